/*
 * Matches the resource configuration's mcc against POLAND_MCC and its mnc against ORANGE_MNC or
 * ORANGE_UMTS_MNC to decide the SIM check.
 */
package pl.jaltavo.ui.orange;

import android.content.Context;
import android.content.res.Configuration;

public class OrangePLDetector
{
    private static final int ORANGE_MNC = 3;
    private static final int ORANGE_UMTS_MNC = 5;
    private static final int POLAND_MCC = 260;

    /**
     * While this is true, every call returns true without reading the configuration.
     */
    private static final boolean FORCE_ORANGE = false;

    public static boolean isRunningOnOrangeSIM(Context context)
    {
        if (FORCE_ORANGE)
        {
            return true;
        }

        Configuration configuration = context.getResources().getConfiguration();
        // A null configuration counts as no match.
        if (configuration != null)
        {
            return (configuration.mnc == ORANGE_MNC || configuration.mnc == ORANGE_UMTS_MNC) && configuration.mcc == POLAND_MCC;
        }

        return false;
    }
}
