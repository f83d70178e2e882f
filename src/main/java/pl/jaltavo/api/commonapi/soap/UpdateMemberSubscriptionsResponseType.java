/*
 * Adds nothing to BaseMessageResponseType and is used as its own response type.
 */
package pl.jaltavo.api.commonapi.soap;

public class UpdateMemberSubscriptionsResponseType extends BaseMessageResponseType {
}
