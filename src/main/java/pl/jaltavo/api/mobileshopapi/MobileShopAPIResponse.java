/*
 * Jackson target for the reply envelope: ErrorCode 0 means success, DataRecords holds raw records
 * for conversion per command, and Command maps onto MobileShopRequestType.
 */
package pl.jaltavo.api.mobileshopapi;

import com.fasterxml.jackson.databind.node.ArrayNode;

public class MobileShopAPIResponse {

    public int Length;

    public String Token;

    public int RequestID;

    public ArrayNode DataRecords;

    public MobileShopAPIRequest.MobileShopRequestType Command;

    public int Offset;

    public String CaptchaID;

    public String CaptchaURL;

    public int ErrorCode;

    public String ErrorMessage;

    public String InternalErrorCode;
}
