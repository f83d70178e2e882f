/*
 * A contract for reporting a failed call by error group, command and specific code, together with
 * the NetworkException. The overloads add a button label or a forced-logout flag. The string
 * constants are key names for those same values.
 */
package pl.jaltavo.api.internal;

import com.garlaro.cnl.android.networking.core.NetworkException;

public interface IErrorHandler {
    String ERROR_CODE_KEY_GROUP = "ERROR_CODE_KEY_GROUP";
    String ERROR_CODE_KEY_COMMAND = "ERROR_CODE_KEY_COMMAND";
    String ERROR_CODE_KEY_SPECIFIC_CODE = "ERROR_CODE_KEY_SPECIFIC_CODE";
    String ERROR_CODE_FORCE_LOGOUT_FLAG = "ERROR_CODE_FORCE_LOGOUT_FLAG";
    String ERROR_BUTTON_LABEL = "ERROR_BUTTON_LABEL";

    void handleError(String errorGroup, String errorCommand, String specificErrorCode, NetworkException error);

    void handleError(String errorGroup, String errorCommand, String specificErrorCode, NetworkException error, String buttonLabel);

    void handleError(String errorGroup, String errorCommand, String specificErrorCode, NetworkException error, boolean forceLogout);
}
