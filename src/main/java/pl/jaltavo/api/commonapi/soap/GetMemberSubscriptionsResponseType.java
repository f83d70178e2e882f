/*
 * Subscription reply with inline FurtherSubscriptions entries, marked nullable because the list
 * stays null when none appear. It also has an optional MemberSubscriptions element that is null
 * when absent.
 */
package pl.jaltavo.api.commonapi.soap;

import androidx.annotation.Nullable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class GetMemberSubscriptionsResponseType extends BaseMessageResponseType {
    @Nullable
    @ElementList(entry = "FurtherSubscriptions", inline = true, required = false)
    public List<FurtherSubscriptions> FurtherSubscriptions;
    @Element(required = false)
    public MemberSubscriptions MemberSubscriptions;
}
