/*
 * Tests log members in and check the layers and panels stacked over the home screen, found by type
 * with Views.find and driven by clicks. The host's clock is advanced to get past fades and undo
 * windows, and the app is relaunched with closeScreens and home to see what comes back. Timing
 * state lives in the top activity's SettingsProvider. The tests read it, such as the next reminder
 * timestamp or the rating wait, or write it between launches, moving a due date back or setting
 * the rate-app counter. The backend store's logs show what was sent, such as a rating or nothing
 * at all.
 */
package pl.jaltavo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.OverflowMenuActivity;
import pl.jaltavo.ui.home.birthday.BirthdayLayerView;
import pl.jaltavo.ui.home.bprating.BPRatingAnswerView;
import pl.jaltavo.ui.home.bprating.BPRatingQuestionsLayerView;
import pl.jaltavo.ui.home.bprating.HomeScreenBPRatingPanel;
import pl.jaltavo.ui.home.cardtutorial.CardTutorialLayerView;
import pl.jaltavo.ui.home.link4.Link4LayerView;
import pl.jaltavo.ui.home.video.AdPlayerView;
import pl.jaltavo.ui.news.NewsListActivity;

/** The home screen's layers: birthday, BP station rating, update reminder, Link4, card tutorial, app rating. */
@RunWith(RobolectricTestRunner.class)
public class HomeLayersTest {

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
     * Opens home, logs in, then closes the card tutorial layer that follows login, so the layer
     * under test is the one in front.
     */
    private void logIn(String card, String birthDate, String zipCode) {
        mHost.home();
        mHost.logIn(card, birthDate, zipCode);
        Views.click(mHost, Views.find(mHost, CardTutorialLayerView.class), R.id.close_btn);
    }

    /**
     * Read from the current top activity at each call; that activity must be a
     * BaseFragmentActivity or the cast fails.
     */
    private SettingsProvider settings() {
        return ((BaseFragmentActivity) mHost.top()).getAppSettings();
    }

    /** The undo strip that follows a rating, once faded in. */
    private View rollbackLayer() {
        // 2300 ms are let pass before the strip is searched for.
        mHost.advance(2000 + 300);
        String label = mHost.app.getString(R.string.bp_rating_rollback_label);
        View layer = null;
        // The whole window is searched for a TextView carrying the label, and its parent is taken
        // as the strip. The last match wins, and with no match null is returned, which Views.shown
        // reports as not shown.
        for (View view : Views.all(mHost.top().getWindow().getDecorView(), TextView.class)) {
            if (label.contentEquals(((TextView) view).getText())) {
                layer = (View) view.getParent();
            }
        }
        return layer;
    }

    @Test
    public void theLastBPVisitIsRatedWithTheQuestionUndoableAndThenSentOnce() {
        logIn("1000000010", "14.03.1985", "00-950");
        HomeScreenBPRatingPanel panel = Views.find(mHost, HomeScreenBPRatingPanel.class);
        assertTrue(Views.shown(panel));
        List<String> texts = mHost.texts();
        // The panel names the station and town of the member's last BP visit.
        assertTrue(texts.toString(), texts.contains("BP Warszawa Pulawska Pulawska 300") && texts.contains("Warszawa"));
        // The update reminder is held back while the rating panel is up.
        assertFalse(Views.shown(mHost.top().findViewById(R.id.home_screen_update_panel)));

        // Neutral, then undone: the panel is back and nothing is sent.
        Views.click(mHost, panel, R.id.rate_2);
        // The neutral rate_2 button leaves the panel hidden and the undo strip shown in its place.
        View undo = rollbackLayer();
        assertTrue(Views.shown(undo) && !Views.shown(panel));
        Views.click(mHost, undo);
        // Even 3000 ms after the undo the rating log stays empty, so an undone rating is not sent
        // late.
        mHost.advance(3000);
        assertTrue(Views.shown(panel));
        assertTrue(mHost.backend.store.logged("rating").isEmpty());

        // Negative, with the extra question answered: sent once the undo time is over.
        Views.click(mHost, panel, R.id.rate_3);
        // The negative rate_3 button brings up the extra question layer instead of going straight
        // to the undo strip.
        BPRatingQuestionsLayerView questions = Views.find(mHost, BPRatingQuestionsLayerView.class);
        assertTrue(mHost.texts().contains("What should we improve?"));
        // The third answer is picked, which is sent below as [0,0,1]: one flag per answer, with
        // only the picked one set.
        Views.click(mHost, Views.all(questions, BPRatingAnswerView.class).get(2));
        Views.click(mHost, questions, R.id.send_btn);
        assertTrue(Views.shown(rollbackLayer()));
        mHost.advance(3000);
        Views.await(mHost, () -> !mHost.backend.store.logged("rating").isEmpty());
        List<ObjectNode> ratings = mHost.backend.store.logged("rating");
        assertEquals(1, ratings.size());
        JsonNode rating = ratings.get(0).path("body");
        // The rate_3 button is sent as rate "1", the station's branch and transaction id come from
        // the last visit, and the survey version "2" is the extra question's version.
        assertEquals("1", rating.path("rate").asText());
        assertEquals("0142", rating.path("brnch").asText());
        assertEquals("BP-58231", rating.path("tid").asText());
        assertEquals("2", rating.path("survey").path("version").asText());
        assertEquals("[0,0,1]", rating.path("survey").path("answers").toString());

        // The next rating waits a week.
        assertFalse(HomeScreenBPRatingPanel.isEnoughTimeSinceLastRating(settings()));
    }

    private boolean updateReminderShown() {
        return Views.shown(mHost.top().findViewById(R.id.home_screen_update_panel));
    }

    /** Closes the reminder; returns in how many days it comes back. */
    private long closeUpdateReminder(int buttonId) {
        Views.click(mHost, mHost.top().findViewById(R.id.home_screen_update_panel), buttonId);
        assertFalse(updateReminderShown());
        // The stored next-show time is in epoch milliseconds and is turned into whole days. For
        // example, a time 7 days ahead gives 604800000 / 86400000.0 = 7.0, and rounding absorbs
        // the milliseconds spent between storing and reading. An absent key reads as 0, which
        // gives a large negative number.
        long next = settings().getLong(SettingsProvider.Keys.UpdateReminderNextTimestamp, 0);
        return Math.round((next - System.currentTimeMillis()) / (24 * 3600 * 1000.0));
    }

    /** The app started again, and again once the reminder's time has come (its date moved back). */
    private void relaunchOnceAndWhenDue() {
        // A relaunch straight after closing must not show the reminder, since its time has not
        // come.
        mHost.closeScreens();
        mHost.home();
        assertFalse(updateReminderShown());
        // A time one second in the past makes the reminder due at the next launch.
        settings().putLong(SettingsProvider.Keys.UpdateReminderNextTimestamp, System.currentTimeMillis() - 1000);
        mHost.closeScreens();
        mHost.home();
    }

    @Test
    public void theUpdateReminderWaitsForTheBPRatingAndBacksOffWithEveryClose() {
        logIn("1000000010", "14.03.1985", "00-950");
        assertFalse(updateReminderShown());
        // Skipping the rating starts the rating wait, and only then does the next launch show the
        // update reminder.
        Views.click(mHost, Views.find(mHost, HomeScreenBPRatingPanel.class), R.id.skip_btn);
        assertFalse(HomeScreenBPRatingPanel.isEnoughTimeSinceLastRating(settings()));

        mHost.closeScreens();
        mHost.home();
        assertTrue(updateReminderShown());
        assertTrue(mHost.texts().contains("A new version of the app is available."));
        // Each close pushes the reminder further out, 7, 21 and then 45 days, whether it was
        // closed with the close button or the update button.
        assertEquals(7, closeUpdateReminder(R.id.close_btn));
        relaunchOnceAndWhenDue();
        assertTrue(updateReminderShown());
        assertEquals(21, closeUpdateReminder(R.id.update_btn));
        // The update button opens the app page as an external intent, and its data ends with
        // /cms/app.
        assertTrue(mHost.externalIntents.get(mHost.externalIntents.size() - 1).getDataString().endsWith("/cms/app"));
        relaunchOnceAndWhenDue();
        assertEquals(45, closeUpdateReminder(R.id.close_btn));
        relaunchOnceAndWhenDue();
        // After the third close the reminder stays away even though it is due.
        assertFalse(updateReminderShown());
    }

    @Test
    public void onTheMembersBirthdayTheGreetingOffersTheBirthdayCouponThenTheLink4RenewalLayer() {
        // A birth date exactly 36 years before today makes the login day the member's birthday, in
        // the dd.MM.yyyy format the other logins use.
        logIn("1000000069", LocalDate.now().minusYears(36).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), "02-495");
        BirthdayLayerView birthday = Views.find(mHost, BirthdayLayerView.class);
        assertTrue(Views.shown(birthday));
        View rows = birthday.findViewById(R.id.coupons_container);
        // The birthday coupon is activated from inside the greeting, and the store records status
        // 2 for it.
        Views.click(mHost, Views.row(rows, "C-1004"), R.id.coupon_item_activate_btn);
        assertEquals(2, mHost.backend.store.member("3083591000000069").path("coupons").path("C-1004").path("status").asInt());

        // The renewal layer waits behind the greeting and opens with the member's balance.
        Views.click(mHost, birthday, R.id.close_btn);
        assertFalse(Views.shown(birthday));
        Link4LayerView link4 = Views.find(mHost, Link4LayerView.class);
        // The Link4 layer is checked with its own isVisible, not with Views.shown.
        assertTrue(link4.isVisible());
        assertEquals(Link4LayerView.LayerType.Renewal, link4.getType());
        // Where the renewal layer came first, the greeting is the one on top.
        ViewGroup layers = (ViewGroup) birthday.getParent();
        // In a ViewGroup a child with a higher index is drawn above those before it, so the
        // greeting is in front of the renewal layer.
        assertTrue(layers.indexOfChild(birthday) > layers.indexOfChild(link4));
        String url = shadowOf((WebView) link4.findViewById(R.id.webview)).getLastLoadedUrl();
        // The renewal page is loaded with the member's balance 260 and the card number as query
        // parameters.
        assertTrue(url, url.endsWith("/cms/link4/renewal?balance=260&card=1000000069"));
        Views.click(mHost, link4, R.id.close_btn);
        assertFalse(link4.isVisible());

        // Once a year; the renewal layer a second time at once, a third only a week after the first.
        mHost.closeScreens();
        mHost.home();
        assertFalse(Views.shown(Views.find(mHost, BirthdayLayerView.class)));
        // On the second launch the greeting is hidden but the renewal layer is visible again.
        assertTrue(Views.find(mHost, Link4LayerView.class).isVisible());
        mHost.closeScreens();
        mHost.home();
        // On the third launch find returns null, so the layer is not added at all rather than
        // merely hidden.
        assertEquals(null, Views.find(mHost, Link4LayerView.class));
    }

    @Test
    public void theCardTutorialShowsOnceAndLeadsToTheMenu() {
        mHost.home();
        // Logged in without the logIn helper, which would close the tutorial under test.
        mHost.logIn("1000000044", "29.12.1992", "60-101");
        CardTutorialLayerView tutorial = Views.find(mHost, CardTutorialLayerView.class);
        assertTrue(Views.shown(tutorial));
        // A tap on the tutorial itself, not on a button inside it, opens the menu.
        Views.click(mHost, tutorial);
        assertEquals(OverflowMenuActivity.class, mHost.top().getClass());
        mHost.back();
        assertFalse(Views.shown(tutorial));
        mHost.closeScreens();
        mHost.home();
        // On the next launch no tutorial view exists at all.
        assertEquals(null, Views.find(mHost, CardTutorialLayerView.class));
    }

    private void relaunch() {
        mHost.closeScreens();
        mHost.home();
    }

    private void clickInDialog(int buttonId) {
        // Robolectric's latest dialog is the rating question, and the host is settled so whatever
        // the button starts has finished.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        mHost.settle();
    }

    @Test
    public void theAppInstalledFromTheStoreAsksToBeRatedOnTheSecondStartAndEveryTenth() {
        mHost.home();
        String question = mHost.app.getString(R.string.rate_message);
        // The first start asks nothing, and the app is not yet marked as installed by the store.
        assertFalse(mHost.texts().contains(question));
        // Installed by the store.
        mHost.app.getPackageManager().setInstallerPackageName(mHost.app.getPackageName(), "com.android.vending");
        // As if the app had been started once more.
        settings().putInt(SettingsProvider.Keys.PlayStoreRateAppCounter, 2);
        // With the counter at 2 and the store as installer, this launch asks the question.
        relaunch();
        assertTrue(mHost.texts().contains(question));
        clickInDialog(R.id.message_neutral_btn);
        // After the neutral answer the next launch does not ask again.
        relaunch();
        assertFalse(mHost.texts().contains(question));

        settings().putInt(SettingsProvider.Keys.PlayStoreRateAppCounter, 10);
        relaunch();
        // With the counter at 10 the question is back, and the positive button opens the store
        // page for the package.
        clickInDialog(R.id.message_positive_btn);
        assertEquals("market://details?id=pl.jaltavo", mHost.externalIntents.get(mHost.externalIntents.size() - 1).getDataString());
        settings().putInt(SettingsProvider.Keys.PlayStoreRateAppCounter, 20);
        relaunch();
        // A counter of 20 would be another tenth start, yet after the positive answer the question
        // no longer appears.
        assertFalse(mHost.texts().contains(question));
    }

    @Test
    public void withNoVideoAdToServeThePlayerStaysDownShowingNoMoreVideosAndTheScreenStaysUsable() {
        logIn("1000000044", "29.12.1992", "60-101");
        // The video waits for the marketing permission, which comes with the member's subscriptions;
        // the first components reply can come before them, and then the member's refresh shows it.
        mHost.pullDown(mHost.top().findViewById(R.id.swipe_refresh_layout));
        // The player view is found even though it is not shown.
        AdPlayerView player = Views.find(mHost, AdPlayerView.class);
        // The no-movie content inside the player is visible while the player itself is hidden.
        assertTrue(Views.shown(player.findViewById(R.id.no_movie_content)));
        assertFalse(Views.shown(player));
        // The news panel's show-all button still opens the list, so the screen can still be used
        // without a video.
        Views.click(mHost, mHost.top().findViewById(R.id.home_screen_news_panel), R.id.show_all_btn);
        assertEquals(NewsListActivity.class, mHost.top().getClass());
    }
}
