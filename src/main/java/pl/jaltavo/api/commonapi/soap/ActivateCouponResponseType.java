/*
 * Adds no fields; only the inherited optional FaultMessage is read.
 */
package pl.jaltavo.api.commonapi.soap;

public class ActivateCouponResponseType extends BaseMessageResponseType {}
