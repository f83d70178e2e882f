/*
 * Checks two start-up decisions that follow the backend's server config. After a first launch, the
 * splash shows the picture saved from the CMS as the view's background. A latest supported version
 * above the app's own keeps every launch on the force-update screen, whose button sends an intent
 * for the backend's app page.
 */
package pl.jaltavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pl.jaltavo.ui.ForceUpdateActivity;
import pl.jaltavo.ui.common.TutorialActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;

/** What the server's config decides at the start: the custom splash picture and a forced update. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndForceUpdateTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    /** In NATIVE graphics, as the start command runs: the saved picture is decoded from its file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customSplashFromTheCmsIsShownOnTheNextLaunch() {
        // On the first launch the image view still has its own drawable; no saved picture exists
        // yet.
        ImageView image = mHost.launch().findViewById(R.id.splash_screen_image);
        assertNotNull(image.getDrawable());
        mHost.advance(2000);
        assertEquals(TutorialActivity.class, mHost.top().getClass());
        mHost.back();

        mHost.closeScreens();
        image = mHost.launch().findViewById(R.id.splash_screen_image);
        assertEquals(SplashActivity.class, mHost.top().getClass());
        // The saved picture replaces the default: the drawable is cleared and the bitmap is set as
        // the background.
        assertNull(image.getDrawable());
        assertTrue(image.getBackground() instanceof BitmapDrawable);
        mHost.advance(2000);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
    }

    @Test
    public void newerLatestSupportedVersionStopsTheAppAtForceUpdate() {
        // Raising the config's latest supported version to 5.1 before home() is enough to send the
        // app to ForceUpdateActivity.
        mHost.backend.store.data.with("serverConfig").put("latestSupportedAppVersionAndroid", "5.1");
        assertEquals(ForceUpdateActivity.class, mHost.home().getClass());
        assertTrue(mHost.texts().contains("A new version of the app is available."));
        mHost.click(R.id.force_update_btn);
        // The newest of the intents the host recorded as leaving the app is the one the button
        // sent.
        Intent update = mHost.externalIntents.get(mHost.externalIntents.size() - 1);
        assertEquals("http://127.0.0.1:" + mHost.backend.port() + "/cms/app", update.getDataString());

        mHost.closeScreens();
        // The decision holds across starts: a relaunch after closing every screen ends on force
        // update again.
        mHost.launch();
        mHost.advance(2000);
        assertEquals(ForceUpdateActivity.class, mHost.top().getClass());
    }
}
