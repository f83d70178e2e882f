package pl.jaltavo.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.TrackingManager;

/**
 * Wrapper and helper for the errors dictionary.
 */
public class ErrorsDictionary {
    /** Auth error key (substitution var in key name) */
    public static final String COMMON_API_AUTH_PROBLEM = "$AUTH";
    /**
     * Key for network failures, with the same substitution-style naming as the auth key.
     */
    public static final String NETWORK_ERROR_CODE = "$NETWORK";

    private String version;

    private Map<String, String> codes = new HashMap<>();

    public enum UIErrorKey {
        UI_VoucherBuyConfirmation_VoucherNotFound,
        UI_Validation_CardNumberInvalid,
        UI_Validation_BirthDateInvalid,
        UI_Validation_BirthDateMissing,
        UI_Validation_BirthDateTooYoung,
        UI_Validation_ZipCodeInvalid,
        UI_Validation_PhoneNumberInvalid,
        UI_Validation_EmailInvalid,
        UI_Validation_SexMissing,
        UI_Validation_CaptchaMissing,
        UI_Validation_CVCInvalid,
        UI_Validation_NotEnoughPoints,
        UI_Validation_NameMissing,
        UI_Validation_SurnameMissing,
        UI_Validation_City_Missing,
        UI_Validation_Street_Missing,
        UI_PartnerDetails_PartnerNotFound,
        UI_WebViewLoadUrl_NetworkError,
        UI_Validation_PhoneNumberMissing,
        UI_Validation_EmailMissing,
        UI_Validation_ZipCodeMissing,
        UI_Validation_CVCMissing,
        UI_Validation_CardNumberMissing,
        UI_CouponDetails_CouponNotFound,
        UI_VideoPlayer_VideoPlayError,
        UI_TicketDetails_TicketNotFound,
        UI_Validation_BuildingNo_Missing,
        UI_Validation_ApartmentNo_Missing
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String,String> getCodes() {
        return codes;
    }

    public void setCodes(Map<String,String> pCodes) {
        codes = pCodes;
    }

    /**
     * Returns the message for the module / controller / action key. If it is not found, the key with
     * "*" as controller name is tried. If that is not found either, the missing key is tracked and
     * the full key is returned.
     *
     * @return human readable message if it was found in errors dictionary or raw key name.
     */
    public static String getMessage(Context context, String module, String controller, String action, DataProvider provider, TrackingManager trackingManager) {
        // Module, controller and action are joined with underscores, so "A", "B", "C" gives
        // "A_B_C".
        String fullKey      = module + "_" + controller + "_" + action;
        String messageKey   = provider.getErrorsDictionary().getCodes().get(fullKey);

        if (messageKey != null) {
            // we have what we asked for
            return messageKey;

        } else {
            // Fallback with "*" as controller, so "A", "B", "C" looks up "A_*_C".
            String wildcardKey = module + "_*_" + action;
            messageKey = provider.getErrorsDictionary().getCodes().get(wildcardKey);

            if (messageKey != null) {
                // found for wildcard key (with "*" as controller name)
                return messageKey;

            } else {
                // missing key
                trackingManager.sendEvent(context, "Internal_MissingErrorsDictionaryKey", fullKey);

                // The raw key is returned so callers always get a non-null string to show.
                return fullKey;
            }
        }
    }

    /**
     * Overload for UI errors; returns the key name if no message is found.
     */
    public static String getMessage(UIErrorKey key, DataProvider dataProvider) {
        // Dictionary keys for UI errors are the enum constant names, so renaming a constant breaks
        // its lookup.
        String messageKey = dataProvider.getErrorsDictionary().getCodes().get(key.name());

        if (messageKey != null) {
            return messageKey;
        } else {
            // Falls back to the constant name without tracking, unlike the
            // module/controller/action overload.
            return key.name();
        }
    }

}
