package pl.jaltavo.util;

import android.os.Build;
import android.provider.Settings.Secure;
import android.text.TextUtils;

public class DeviceUtil{

    /**
     * Returns an empty string when neither branch applies, so callers must handle an empty id.
     */
    public static String getDeviceId() {
        String UID = "";

        if(!TextUtils.isEmpty(Build.SERIAL)){
            UID = "SER:" + Build.SERIAL;
        } else if(!TextUtils.isEmpty(Secure.ANDROID_ID)){
            // uses the settings key name itself, not the device's value
            UID = "AID:" + Secure.ANDROID_ID;
        }

        return UID;
    }

}
