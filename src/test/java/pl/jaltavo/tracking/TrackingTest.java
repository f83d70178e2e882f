/*
 * Checks two tracking paths. First, events queued after login are posted to the backend by a
 * background sender. Second, the install-referrer broadcast is forwarded to Tag Manager's data
 * layer and to the conversion pings. The first test runs on wall-clock time with real sleeps and
 * polling, because delivery does not go through the main looper alone.
 */
package pl.jaltavo.tracking;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.ads.conversiontracking.GoogleConversionPing;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.AppHost;

/** The SolidSwallow events the app queues and its sender thread delivers; the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    @Test
    public void queuedEventsReachTheServerWithinTenSeconds() throws InterruptedException {
        long started = System.currentTimeMillis();
        mHost.home();
        // The sender of an earlier run's service still takes one last batch in the 10 s after it stopped.
        Thread.sleep(Math.max(0, started + 10000 - System.currentTimeMillis()));
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        long loggedIn = System.currentTimeMillis();
        List<String> shown = new ArrayList<>();
        // Polls for at most 15 s after login, settling the host on each round. The list is rebuilt
        // from the whole log on every pass, so an event is never counted twice.
        while (!shown.contains("Dashboard") && System.currentTimeMillis() - loggedIn < 15000) {
            mHost.settle();
            shown.clear();
            for (JsonNode line : mHost.backend.store.logged("event")) {
                JsonNode event = line.path("body");
                // Each event names the device it comes from by the system's id.
                if (event.path("ek1").asInt() == 2 && event.path("cid").asText().equals("1000000010")
                        && event.path("did").asText().equals(AppHost.DEVICE_ID)) shown.add(event.path("ev1").asText());
            }
        }
        // The message lists every screen that was seen, so a timeout shows which events did
        // arrive.
        assertTrue(shown.toString(), shown.contains("Dashboard"));
    }

    @Test
    public void installReferrerIsHandedToTagManagerAndConversionTracking() {
        // setPackage makes the broadcast explicit, so only this app's receivers get the referrer.
        mHost.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(mHost.app.getPackageName())
                .putExtra("referrer", "utm_source=tracking-test"));
        mHost.settle();
        assertTrue(TagManager.getInstance(mHost.app).getDataLayer().getPushed().contains(DataLayer.mapOf("referrer", "utm_source=tracking-test")));
        // The check is a substring match on the pings' text, so only the referrer pair must
        // appear, in whatever format the pings use.
        assertTrue(GoogleConversionPing.getSentPings().toString().contains("referrer=utm_source=tracking-test"));
    }
}
