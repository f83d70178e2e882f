/*
 * Starts the app from the launcher through a fresh host per test, closed again in tearDown so no
 * screens carry over. The first launch passes the splash to the tutorial, and backing out lands on
 * home with texts served by the backend. A second launch after closing every screen goes from the
 * splash straight to home.
 */
package pl.jaltavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pl.jaltavo.ui.common.TutorialActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;

/** The app started from the launcher, as the README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
    public void firstLaunchShowsTheTutorialThenHomeWithTheBackendsContent() {
        assertEquals(SplashActivity.class, mHost.launch().getClass());
        // Two seconds of host time are advanced so that the splash's delay has elapsed before the
        // top screen is checked.
        mHost.advance(2000);
        assertEquals(TutorialActivity.class, mHost.top().getClass());

        mHost.back();
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
        List<String> texts = mHost.texts();
        // A news item, a general coupon and a voucher of stubs/backend/data.json.
        assertTrue(texts.toString(), texts.contains("Spring in the online shops"));
        assertTrue(texts.toString(), texts.contains("Fruit and vegetables"));
        assertTrue(texts.toString(), texts.contains("Coffee at the station"));

        // Every screen is closed before relaunching, so the check below sees what a new start
        // chooses: home, with no second tutorial.
        mHost.closeScreens();
        mHost.launch();
        mHost.advance(2000);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
    }
}
