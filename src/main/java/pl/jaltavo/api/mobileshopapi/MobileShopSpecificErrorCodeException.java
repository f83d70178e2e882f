/*
 * A NetworkException that carries the reply's numeric error code and its internal code string, and
 * logs both when it is created.
 */
package pl.jaltavo.api.mobileshopapi;

import com.garlaro.cnl.android.networking.core.NetworkException;

import timber.log.Timber;

public class MobileShopSpecificErrorCodeException extends NetworkException {

    private static final long serialVersionUID = 1L;

    private int errorCode;

    private String internalErrorCode;

    /**
     * No super call is written, so NetworkException's no-argument constructor runs and sets no
     * message or cause here; MobileShopAPIRequest passes ErrorMessage separately through
     * Response.error.
     */
    public MobileShopSpecificErrorCodeException(int errorCode, String internalErrorCode) {

        this.errorCode = errorCode;
        this.internalErrorCode = internalErrorCode;

        Timber.d("MobileShop Error Code: " + errorCode + "/" + internalErrorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * errorCode can be changed after construction, but internalErrorCode has no setter.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getInternalErrorCode() {
        return internalErrorCode;
    }
}
