/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdError {

    private final AdErrorCode mErrorCode;
    private final String mMessage;

    AdError(AdErrorCode errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public AdErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "AdError [errorCode: " + mErrorCode + ", message: " + mMessage + "]";
    }

    public enum AdErrorCode {
        /**
         * The IMA SDK enum has many more codes than this one.
         */
        VAST_EMPTY_RESPONSE
    }
}
