/*
 * Tests log-in from the home screen's toolbar button. setUp enters the card number and birth date,
 * and each test supplies the zip through logIn. One test checks the card-number lookup and the
 * balance after a successful log-in. The other sends a missing zip and then wrong zips until the
 * screen asks for a captcha. It then logs in with the answer read from the stub server's store.
 */
package pl.jaltavo.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.ui.home.HomeScreenActivity;

/** Log-in from the home screen's toolbar button with a member of stubs/backend/data.json. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
        mHost.home();
        mHost.click(R.id.login_btn);
        mHost.type(R.id.login_edit_cardnumber, "1000000010");
        mHost.type(R.id.login_edit_dob, "14.03.1985");
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    /**
     * Types the zip into the form left by setUp and submits it; the caller checks which screen or
     * dialog follows.
     */
    private void logIn(String zipCode) {
        mHost.type(R.id.login_edit_zip, zipCode);
        mHost.click(R.id.login_button);
    }

    @Test
    public void theNumberIsCheckedAsItIsTypedAndTheBalanceShowsAfterLogIn() {
        // The check of the typed number has come back from the server.
        assertEquals(Boolean.TRUE, ((BaseLoginActivity) mHost.top()).getCardNumberExists());

        logIn("00-950");
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
        assertTrue(mHost.dataProvider().isLoggedIn());
        // The points of the member's ledger that are not blocked.
        assertEquals("784 pts", ((TextView) mHost.top().findViewById(R.id.account_balance_text)).getText().toString());
    }

    @Test
    public void aWrongZipShowsTheDictionaryTextAndRepeatedFailuresAskForTheCaptcha() {
        logIn("");
        // The assertion message lists every text on screen, so a failure shows what was shown
        // instead.
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Please enter your zip code."));
        mHost.clickDialog(R.id.message_positive_btn);

        logIn("00-951");
        assertTrue(mHost.texts().toString(), mHost.texts().contains("The birth date or zip code does not match the card number."));
        mHost.clickDialog(R.id.message_positive_btn);
        // Pressing log-in again resubmits the same wrong zip; after the third wrong zip the screen
        // asks for the captcha.
        mHost.click(R.id.login_button);
        mHost.clickDialog(R.id.message_positive_btn);
        mHost.click(R.id.login_button);
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Too many attempts. Please type the digits from the picture."));
        mHost.clickDialog(R.id.message_positive_btn);
        assertEquals(View.VISIBLE, mHost.top().findViewById(R.id.captcha_panel).getVisibility());
        // The picture's loader hands it over in batches, a moment later.
        mHost.advance(1000);
        assertEquals(View.VISIBLE, mHost.top().findViewById(R.id.captcha_img).getVisibility());

        // The user reads the digits of the picture the server made.
        mHost.type(R.id.edit_captcha, mHost.backend.store.captchas.values().iterator().next());
        logIn("00-950");
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
        assertTrue(mHost.dataProvider().isLoggedIn());
    }
}
