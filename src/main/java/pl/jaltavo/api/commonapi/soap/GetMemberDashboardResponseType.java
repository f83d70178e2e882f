/*
 * Dashboard reply whose acquiring partner context is optional and null when absent.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class GetMemberDashboardResponseType extends BaseMessageResponseType {
    @Element(required = false)
    public AcquiringPartnerContextType AcquiringPartnerContext;
}
