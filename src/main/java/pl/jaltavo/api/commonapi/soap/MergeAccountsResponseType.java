/*
 * Adds nothing to BaseMessageResponseType; it exists only as a distinct response type.
 */
package pl.jaltavo.api.commonapi.soap;

public class MergeAccountsResponseType extends BaseMessageResponseType {
}
