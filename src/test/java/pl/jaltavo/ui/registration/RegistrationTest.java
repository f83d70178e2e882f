/*
 * Robolectric tests that drive the app through an AppHost, which clicks, types and reads the top
 * screen, while an in-memory backend store serves and records the registration data. Each test
 * starts on the card question reached from the log-in screen. From there it follows either the
 * existing-card path or the new-account path through the form and summary to the home screen.
 * Assertions read both the screens and the store, so each registration is also checked on the
 * server side.
 */
package pl.jaltavo.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.ui.home.HomeScreenActivity;

/** "Do you have a card?" from the log-in screen: an existing card or a new account, against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Created anew in setUp and closed in tearDown, so no screens or backend data carry over from
     * one test to the next.
     */
    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
        mHost.home();
        mHost.click(R.id.login_btn);
        // The order matters: home first, then the log-in button, then the card question that every
        // test starts from.
        mHost.click(R.id.no_card_button);
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    private void enterCard(String cardNumber, String birthDate, String zipCode) {
        // btn_yes picks the existing-card path; the register button then submits the three fields,
        // and each caller asserts which screen follows.
        mHost.click(R.id.btn_yes);
        mHost.type(R.id.login_edit_cardnumber, cardNumber);
        mHost.type(R.id.login_edit_dob, birthDate);
        mHost.type(R.id.login_edit_zip, zipCode);
        mHost.click(R.id.register_button);
    }

    /** Name, salutation, address and e-mail. */
    private void fillForm() {
        // Leaves the captcha, consent and card-specific fields to the caller, because the two
        // paths differ there.
        mHost.type(R.id.edit_name, "Piotr");
        mHost.type(R.id.edit_surname, "Wisniewski");
        mHost.click(R.id.male_radio);
        mHost.type(R.id.edit_city, "Warszawa");
        mHost.type(R.id.edit_street, "Marszalkowska");
        mHost.type(R.id.edit_building_no, "10");
        mHost.type(R.id.edit_mail, "piotr@example.com");
    }

    /** The digits of the one captcha picture the server has given out and not checked yet. */
    private String captchaAnswer() {
        // Reads the answer from the store instead of the picture and takes the first entry, so it
        // relies on exactly one pending captcha; an empty map makes next() throw
        // NoSuchElementException.
        return mHost.backend.store.captchas.values().iterator().next();
    }

    private String text(int viewId) {
        // The view must be a TextView on the current top activity, or the cast fails.
        return ((TextView) mHost.top().findViewById(viewId)).getText().toString();
    }

    @Test
    public void aKnownCardIsWelcomedBackAndLoggedIn() {
        // The stub already knows this card, so the flow skips the form; the home screen then shows
        // the stub's balance of 40 pts.
        enterCard("1000000028", "02.11.1990", "31-042");
        assertEquals(WelcomeAgainActivity.class, mHost.top().getClass());

        mHost.click(R.id.whats_new_button);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
        assertEquals("40 pts", text(R.id.account_balance_text));
    }

    @Test
    public void anUnknownCardIsRegisteredOnTheFormInCardMode() {
        // An unknown card opens the form with the number already filled in.
        enterCard("2000000018", "05.06.1988", "02-001");
        assertEquals(RegistrationFormActivity.class, mHost.top().getClass());
        assertEquals("2000000018", text(R.id.edit_cardnumber));
        // The dashboard names the card's partner, whose offers the form asks about.
        assertEquals(View.VISIBLE, mHost.top().findViewById(R.id.offers_section).getVisibility());

        mHost.type(R.id.edit_cvc, "1234");
        fillForm();
        mHost.type(R.id.edit_captcha, captchaAnswer());
        mHost.click(R.id.consent_personal_data_checkbox);
        mHost.click(R.id.next_btn);
        assertEquals(RegistrationSummaryActivity.class, mHost.top().getClass());
        assertEquals("Congratulations! Your card is registered:", text(R.id.congrats_label));
        // The summary groups the ten digits 3-3-4, so 2000000018 is shown as 200 000 0018.
        assertEquals("200 000 0018", text(R.id.card_number));
        assertEquals(View.GONE, mHost.top().findViewById(R.id.new_number_info).getVisibility());

        mHost.click(R.id.back_to_menu_btn);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
        assertTrue(mHost.dataProvider().isLoggedIn());
        // The partner picked up in card mode is stored with the member on the backend.
        assertEquals("kfl", mHost.backend.store.member("2000000018").path("acquiringPartner").asText());
    }

    @Test
    public void aNewAccountGetsANumberItCanLogInWithAgain() {
        mHost.click(R.id.btn_no);
        // The issuers of the CMS; the Orange one has its own label.
        assertTrue(mHost.texts().contains("Only for Orange clients"));
        // Issuer rows are found by their tag, the issuer code, and clicked; settle lets the screen
        // change finish before the next check.
        mHost.top().getWindow().getDecorView().findViewWithTag("kfl").performClick();
        mHost.settle();
        assertEquals(RegistrationFormActivity.class, mHost.top().getClass());

        mHost.type(R.id.edit_dob, "05.06.1988");
        mHost.type(R.id.edit_zip, "02-001");
        fillForm();
        // The wrong answer is kept through the consent dialog, so that the second submit reaches
        // the server and fails only on the captcha.
        mHost.type(R.id.edit_captcha, "wrong");
        mHost.click(R.id.next_btn);
        // Without the consent the dialog asks for it; agreeing ticks it.
        mHost.clickDialog(R.id.message_positive_btn);
        assertTrue(((Checkable) mHost.top().findViewById(R.id.consent_personal_data_checkbox)).isChecked());
        mHost.click(R.id.next_btn);
        // On failure, the message lists every visible text.
        assertTrue(mHost.texts().toString(), mHost.texts().contains("The digits from the picture are wrong. Please try again."));
        mHost.clickDialog(R.id.message_positive_btn);

        // A new picture came with the error.
        mHost.type(R.id.edit_captcha, captchaAnswer());
        mHost.click(R.id.next_btn);
        assertEquals(RegistrationSummaryActivity.class, mHost.top().getClass());
        assertEquals("Congratulations! This is your new card number:", text(R.id.congrats_label));
        assertEquals(View.VISIBLE, mHost.top().findViewById(R.id.new_number_info).getVisibility());
        // The new number comes from the logged-in session and must exist as a member in the store.
        String cardNumber = mHost.dataProvider().getAuthenticate().getShortCardNumber();
        assertNotNull(mHost.backend.store.member(cardNumber));

        mHost.click(R.id.back_to_menu_btn);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
        assertEquals("0 pts", text(R.id.account_balance_text));

        // On another phone, say: the new member logs in with the number, birth date and zip code.
        mHost.closeScreens();
        // Logging out after the screens are closed makes the next home start as a fresh,
        // logged-out session.
        mHost.dataProvider().logout();
        mHost.home();
        mHost.logIn(cardNumber, "05.06.1988", "02-001");
        assertTrue(mHost.dataProvider().isLoggedIn());
        assertEquals("0 pts", text(R.id.account_balance_text));
    }

    @Test
    public void anIssuerWithoutALogoKeepsItsNameWhenItsRowIsShownAgain() {
        // "xyz" has no logo on the server; the partners after it make the list longer than the screen.
        ArrayNode issuers = mHost.backend.store.data.putArray("cardIssuers").add("xyz");
        for (int i = 0; i < 2; i++) {
            mHost.backend.store.data.with("partners").fieldNames().forEachRemaining(issuers::add);
        }
        mHost.click(R.id.btn_no);
        assertTrue(mHost.texts().contains("xyz"));

        ListView list = mHost.top().findViewById(android.R.id.list);
        // Scrolling to the end and back makes the list recycle the first row, which is the case
        // under test.
        list.setSelection(list.getCount() - 1);
        mHost.settle();
        list.setSelection(0);
        mHost.settle();
        assertTrue(mHost.texts().toString(), mHost.texts().contains("xyz"));
    }

    @Test
    public void theOrangeIssuerOpensItsPageAndTheAppComesBackHome() {
        mHost.click(R.id.btn_no);
        mHost.top().getWindow().getDecorView().findViewWithTag("ora").performClick();
        mHost.settle();
        mHost.clickDialog(R.id.message_positive_btn);
        List<Intent> external = mHost.externalIntents;
        // The newest outside intent must be a VIEW, the issuer page opened outside the app.
        assertEquals(Intent.ACTION_VIEW, external.get(external.size() - 1).getAction());

        // The system may end the screen while the browser is shown.
        mHost.recreate();
        // After the screen is recreated, the app lands on the home screen rather than the issuer
        // list.
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
    }
}
