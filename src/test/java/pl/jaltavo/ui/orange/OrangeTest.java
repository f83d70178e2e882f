/*
 * Covers the screens that open only on a SIM the detector accepts. setUp therefore sets those SIM
 * codes before AppHost starts the app. The first test logs in, then starts the app again to get
 * the activation teaser, and checks that activating fails until the terms are ticked and then
 * sends an SMS intent. The second test pays a top-up with points, then tries again with changed
 * data and a wrong postal code. It checks that the refused attempt adds nothing to the backend's
 * topUp log.
 */
package pl.jaltavo.ui.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;

/** Orange services: the teaser on an Orange SIM, activating the card by SMS, a prepaid top-up. */
@RunWith(RobolectricTestRunner.class)
public class OrangeTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        // This must come before new AppHost(), so every screen the host starts already sees the
        // accepted SIM.
        RuntimeEnvironment.setQualifiers("mcc260-mnc3");
        mHost = new AppHost();
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    @Test
    public void teaserAtTheNextStartLeadsToTheActivationSms() {
        // A member without Orange transactions; the teaser comes at the start after the log-in.
        mHost.home();
        mHost.logIn("1000000028", "02.11.1990", "31-042");
        // The teaser appears only on a start after the log-in, so every screen is closed and home
        // is opened again.
        mHost.closeScreens();
        mHost.home();
        assertEquals(OrangeActivateCardTeaserActivity.class, mHost.top().getClass());

        mHost.click(R.id.activate_btn);
        assertEquals(OrangeActivateCardActivity.class, mHost.top().getClass());
        // The first press comes before the terms are ticked and gets the not-accepted message;
        // ticking reg_desc afterwards lets the third press send the SMS.
        mHost.click(R.id.activate_btn);
        assertTrue(mHost.texts().contains(mHost.app.getString(R.string.orange_activate_card_reg_not_accepted_desc)));
        mHost.clickText(mHost.app.getString(R.string.ok));
        mHost.click(R.id.reg_desc);
        mHost.click(R.id.activate_btn);
        // The last recorded external intent is the one the final press started.
        Intent sms = mHost.externalIntents.get(mHost.externalIntents.size() - 1);
        assertEquals("smsto:" + mHost.app.getString(R.string.orange_activate_card_phone_number), sms.getDataString());
        // The body is the procedure name, a space, then the short card number used at log-in.
        assertEquals(mHost.app.getString(R.string.orange_activate_card_procedure_name) + " 1000000028", sms.getStringExtra("sms_body"));
    }

    /**
     * Ticks the three consents in order and then presses recharge; both attempts in the test go
     * through it.
     */
    private void topUp() {
        mHost.click(R.id.number_confirm_desc);
        mHost.click(R.id.reg_paytel_accept_desc);
        mHost.click(R.id.reg_accept_desc);
        mHost.click(R.id.orange_top_up_recharge_btn);
    }

    @Test
    public void topUpPaidWithPointsAndAWrongZipRefused() {
        mHost.home();
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.menu(R.id.menu_more);
        mHost.click(R.id.overflow_orange_top_up);
        mHost.type(R.id.orange_top_up_tel_number_edit, "600100200");
        mHost.type(R.id.orange_top_up_email_edit, "anna.nowak@example.com");
        topUp();
        assertTrue(mHost.texts().contains(mHost.app.getString(R.string.orange_top_up_paytel_status_0)));
        // The same member shows 784 pts after log-in in LoginTest, so the top-up cost 500 points:
        // 784 - 500 = 284.
        assertEquals("284 pts", ((TextView) mHost.top().findViewById(R.id.account_balance_text)).getText().toString());
        // The backend logs the card in its long form, which ends in the short number typed at
        // log-in.
        assertEquals("3083591000000010", mHost.backend.store.logged("topUp").get(0).path("body").path("card").asText());
        mHost.clickText(mHost.app.getString(R.string.ok));

        // The change-data form also asks for card number, birth date and postal code, so this
        // attempt checks identity data the log-in did not.
        mHost.click(R.id.orange_top_up_change_data_link);
        mHost.type(R.id.orange_top_up_tel_number_edit, "600100200");
        mHost.type(R.id.orange_top_up_email_edit, "anna.nowak@example.com");
        mHost.type(R.id.orange_top_up_pb_number_edit, "1000000010");
        mHost.type(R.id.orange_top_up_birth_date_edit, "14.03.1985");
        mHost.type(R.id.orange_top_up_postal_code_edit, "00-951");
        topUp();
        assertTrue(mHost.texts().contains(mHost.app.getString(R.string.orange_top_up_paytel_status_5)));
        // Still one logged call, so the refused attempt never reached the backend's topUp handler.
        assertEquals(1, mHost.backend.store.logged("topUp").size());
    }
}
