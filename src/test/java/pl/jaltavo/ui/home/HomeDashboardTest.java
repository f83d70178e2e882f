/*
 * Tests open home logged out and then logged in, compare the texts on screen, and use pull to
 * refresh to bring backend store edits into the panels. The second test waits with Views.await on
 * work that finishes off the main thread. Dictionaries and the splash address follow the versions
 * in serverConfig. After login one geoEvent is logged with the location that was set. A static
 * field is reset by reflection first, so location tracking is not skipped because of an earlier
 * run in the same process.
 */
package pl.jaltavo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.home.cardtutorial.CardTutorialLayerView;

/** The home dashboard: landing logged out and logged in, pull to refresh, what follows the config. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    /**
     * Reads the spinner state of the top activity's SwipeRefreshLayout; false means no refresh is
     * in progress.
     */
    private boolean refreshing() {
        return ((SwipeRefreshLayout) mHost.top().findViewById(R.id.swipe_refresh_layout)).isRefreshing();
    }

    @Test
    public void landsLoggedOutThenLoggedInAndAPullAnswersEveryPanel() {
        // home() returns the activity it landed on, so the landing screen is checked directly.
        assertEquals(HomeScreenActivity.class, mHost.home().getClass());
        List<String> texts = mHost.texts();
        // Logged out: the general promotion only, no tickets, no rating.
        assertTrue(texts.toString(), texts.contains("Log in") && texts.contains("Fruit and vegetables"));
        // The list of texts is the failure message; these texts must be absent while logged out.
        assertFalse(texts.toString(), texts.contains("Fuel") || texts.contains("Coffee for 1 PLN"));
        // The rating panel is checked by its visibility, since the view may exist while hidden.
        assertFalse(Views.shown(mHost.top().findViewById(R.id.home_screen_bp_rating_panel)));

        mHost.logIn("1000000010", "14.03.1985", "00-950");
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
        texts = mHost.texts();
        // The balance, the member's own coupons and a receipt ticket.
        assertTrue(texts.toString(), texts.contains("784 pts") && texts.contains("Books") && texts.contains("Coffee for 1 PLN"));
        // The spinner is already stopped once login has loaded the member's panels.
        assertFalse(refreshing());
        Views.click(mHost, Views.find(mHost, CardTutorialLayerView.class), R.id.close_btn);

        // A voucher promoted on the server since shows after the pull, and the spinner stops.
        ((ObjectNode) mHost.backend.store.data.withArray("vouchers").get(1)).put("Promoted", true);
        // The pull is what makes the app fetch the changed voucher list; without it the promoted
        // voucher would not be read.
        mHost.pullDown(mHost.top().findViewById(R.id.swipe_refresh_layout));
        assertFalse(refreshing());
        assertTrue(mHost.texts().contains("Fuel voucher 30 PLN"));
    }

    @Test
    public void afterTheConfigDictionariesAndSplashFollowItsVersionsAndALoggedInMemberIsTracked() throws Exception {
        mHost.home();
        DataProvider data = mHost.dataProvider();
        SettingsProvider settings = ((BaseFragmentActivity) mHost.top()).getAppSettings();
        // The bundled dictionaries (version 0) are replaced by the server's, the splash downloaded.
        Views.await(mHost, () -> "4".equals(data.getErrorsDictionary().getVersion()) && "7".equals(data.getPartnersDictionary().getVersion())
                && data.getAdditionalBPRatingQuestion() != null && "2".equals(data.getAdditionalBPRatingQuestion().getVersion())
                && settings.getString(SettingsProvider.Keys.CurrentSplashScreenImageUrl, "").endsWith("/splash/spring.png"));

        // The store's serverConfig is edited in place: a newer errors dictionary version and
        // another splash image path.
        ObjectNode config = mHost.backend.store.data.with("serverConfig");
        config.put("errorsDictionaryVersion", "5");
        config.put("splashImageUrl", "/cms/images/splash/summer.png");
        // After the pull the app reads serverConfig again; the await checks that the errors
        // dictionary moves from 4 to 5 and the stored splash address ends in summer.png.
        mHost.pullDown(mHost.top().findViewById(R.id.swipe_refresh_layout));
        Views.await(mHost, () -> "5".equals(data.getErrorsDictionary().getVersion())
                && settings.getString(SettingsProvider.Keys.CurrentSplashScreenImageUrl, "").endsWith("/splash/summer.png"));

        // Logged in: the coupons panel waits for the marketing components to show the member's own;
        // the position is sent (the process is new: no position tracked before).
        Field lastTracked = HomeScreenActivity.class.getDeclaredField("recentlyTrackedLocationTime");
        // setAccessible allows the write whatever the field's access, and the null target works
        // only because the field is static.
        lastTracked.setAccessible(true);
        lastTracked.setLong(null, 0);
        // The location is set before login, so the event sent after login carries it.
        mHost.setLocation(52.2, 21.01);
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        assertTrue(mHost.texts().contains("Books"));
        // The await settles until the backend has logged a geoEvent; the checks below expect
        // exactly one, with latitude "52.2" as text.
        Views.await(mHost, () -> !mHost.backend.store.logged("geoEvent").isEmpty());
        List<ObjectNode> geoEvents = mHost.backend.store.logged("geoEvent");
        assertEquals(1, geoEvents.size());
        assertEquals("52.2", geoEvents.get(0).path("body").path("latitude").asText());
    }
}
