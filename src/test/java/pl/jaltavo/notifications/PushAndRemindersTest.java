/*
 * Exercises the notification paths end to end under Robolectric. It covers pushes handed to
 * FirebaseMessagingService, a refreshed push token reported as a backend event, newsletter
 * reminders set by a leaflet page's script, and long-range reminders left in AlarmManager. Each
 * test gets a fresh AppHost in setUp and closes it in tearDown. Results are read from the top
 * activity and its texts, from the backend store's logged requests, or from the shadow alarm
 * queue.
 */
package pl.jaltavo.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;

/** Push messages, the push token and the local reminders, from the host's event to the screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAndRemindersTest {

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
    public void pushNotificationTapOpensTheLinkedScreenOrTheApp() throws Exception {
        mHost.home();
        // Delivered while the home screen is in front. The openUrl entry in the data map is the
        // deep link the tapped notification follows.
        FirebaseMessagingService.deliver(mHost.app, "cms", Collections.singletonMap("openUrl", "payback://?action=shop&partnerId=KFL"), "KFL", "Double points today");
        mHost.settle();
        // Both pushes in this test are tapped through the same id, 101, so the second push is
        // expected under the id the first one used.
        mHost.tapNotification(101);
        assertEquals(PartnerDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().toString(), mHost.texts().contains("KFL Hypermarket"));
        // Going back lands on the home screen, so the partner screen was stacked over it rather
        // than replacing it.
        mHost.back();
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());

        mHost.closeScreens();
        // This push has no data at all, so its tap can only fall back to opening the app.
        FirebaseMessagingService.deliver(mHost.app, "cms", Collections.<String, String>emptyMap(), "Hello", "News for you");
        mHost.settle();
        mHost.tapNotification(101);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());

        // In the background the system tray shows the push and its tap hands the data to the launcher screen.
        mHost.closeScreens();
        // getLaunchIntentForPackage resolves the app's launcher activity. The deep link here
        // carries a branchId besides the partnerId.
        mHost.app.startActivity(mHost.app.getPackageManager().getLaunchIntentForPackage(mHost.app.getPackageName())
                .putExtra("openUrl", "payback://?action=shop&partnerId=BPP&branchId=0142"));
        mHost.settle();
        assertEquals(PartnerDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().toString(), mHost.texts().contains("BP"));
    }

    @Test
    public void newPushTokenIsSentOnceWithItsChecksum() {
        // The token is refreshed before home() so it exists when the app starts. The login and the
        // second home() give the app more chances to send it again, yet the log must still hold it
        // only once.
        FirebaseInstanceId.refreshToken(mHost.app, "push-token-1");
        mHost.home();
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.closeScreens();
        mHost.home();
        // The stand-in takes a push-token event only with the checksum it computes itself.
        List<String> tokens = new ArrayList<>();
        for (JsonNode line : mHost.backend.store.logged("event")) {
            // path() yields a missing node instead of null, so log lines without a body or ek1
            // read as 0 and are skipped.
            if (line.path("body").path("ek1").asInt() == 8) tokens.add(line.path("body").path("ev1").asText());
        }
        assertEquals(Collections.singletonList("push-token-1"), tokens);
    }

    @Test
    public void newsletterReminderSetByThePageOpensItsNewsletter() throws Exception {
        for (String newsletter : new String[]{"nl-1", "nl-2"}) {
            mHost.closeScreens();
            mHost.home();
            mHost.click(R.id.newsletters_panel);
            // What the leaflet's getNotifications() answers: the reminder of its page, as JSON.
            Matcher reminders = Pattern.compile("var notifications = (.*?); function getNotifications").matcher(mHost.page(mHost.top().getIntent().getStringExtra("EXTRA_URL")));
            // find() is evaluated first, so group(1) is never read without a match.
            assertTrue(reminders.find() && reminders.group(1).contains("/gazetki/" + newsletter));
            mHost.callScript(R.id.webview, "paybackJSInterface", "setNotification", reminders.group(1));
            // Each reminder is fired right after it is set, so two notifications have been posted
            // before the final tap.
            mHost.fireNextAlarm();
        }
        mHost.closeScreens();
        // The underscores are digit separators only; the literal is the int 20022002.
        mHost.tapNotification(200_22_002);
        assertEquals(NewsletterActivity.class, mHost.top().getClass());
        // The later reminder replaced the first one's notification and opens its own newsletter.
        assertEquals("/gazetki/nl-2", mHost.top().getIntent().getStringExtra(NewsletterNotification.EXTRA_URL_PATH));
    }

    @Test
    public void reminders30And60DaysOutOpenTheApp() throws Exception {
        mHost.home();
        mHost.closeScreens();
        AlarmManager alarms = mHost.app.getSystemService(AlarmManager.class);
        for (int days : new int[]{30, 60}) {
            long due = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
            // A due time 2,592,000,000 ms ahead, divided by 86,400,000 ms per day, gives 30.0.
            // Rounding absorbs the milliseconds spent between scheduling and this read.
            assertEquals(days, Math.round((due - System.currentTimeMillis()) / (24 * 3600000.0)));
            // Firing the 30-day alarm must leave the 60-day one next in the queue, and firing that
            // one must leave the queue empty.
            mHost.fireNextAlarm();
        }
        assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());
        mHost.tapNotification(82654);
        // The top screen is checked only after 2000 ms of host time have passed following the tap.
        mHost.advance(2000);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
    }
}
