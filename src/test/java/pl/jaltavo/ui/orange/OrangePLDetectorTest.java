/*
 * Checks isRunningOnOrangeSIM against SIM codes set through Robolectric's resource qualifiers,
 * which put the mcc and mnc into the application's configuration. Country code 260 passes with
 * network code 3 or 5. A wrong network code or a wrong country code each fails on its own.
 */
package pl.jaltavo.ui.orange;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Orange teaser and top-up are offered only on a Polish Orange SIM (MCC 260, MNC 3 or 5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrangePLDetectorTest {

    private boolean onOrange(String qualifiers) {
        // The qualifiers change before the detector reads them, so each call sees only its own
        // pair of codes.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return OrangePLDetector.isRunningOnOrangeSIM(RuntimeEnvironment.getApplication());
    }

    @Test
    public void acceptsBothOrangeNetworkCodesOnlyInPoland() {
        assertTrue(onOrange("mcc260-mnc3"));
        assertTrue(onOrange("mcc260-mnc5"));
        assertFalse(onOrange("mcc260-mnc2"));
        assertFalse(onOrange("mcc262-mnc3"));
    }
}
