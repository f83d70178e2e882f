/*
 * A NetworkException that carries the SOAP fault together with the response message it arrived in,
 * so error handlers can read both. Neither value is checked for null; the getters return them
 * exactly as they were passed to the constructor.
 */
package pl.jaltavo.api.commonapi;

import com.garlaro.cnl.android.networking.core.NetworkException;

import pl.jaltavo.api.commonapi.soap.BaseMessageResponseType;
import pl.jaltavo.api.commonapi.soap.FaultMessageType;

public class CommonAPIFaultMessageException extends NetworkException {

    private static final long serialVersionUID = 5433155036615697936L;

    private FaultMessageType mFaultMessage;
    private BaseMessageResponseType mMessageResponseType;

    public CommonAPIFaultMessageException(FaultMessageType faultMessage, BaseMessageResponseType message) {
        mFaultMessage = faultMessage;
        mMessageResponseType = message;
    }

    public FaultMessageType getFaultMessage() {
        return mFaultMessage;
    }

    public BaseMessageResponseType getMessageResponseType() {
        return mMessageResponseType;
    }
}
