/*
 * Tests log a member in through the home screen and work on the rows of the coupons panel, found
 * through Views.row by the coupon code or ticket id in each row's tag. Results are checked on
 * screen and in the backend store's member record. There, activation sets a coupon's status to 2
 * and the marketing permission sets subscriptions.marketing to 1. The last test changes the store
 * behind the app's back, so the activation reaches a server that has already activated the coupon.
 */
package pl.jaltavo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.coupons.TicketCodeActivity;
import pl.jaltavo.ui.coupons.TicketDetailsActivity;
import pl.jaltavo.ui.home.cardtutorial.CardTutorialLayerView;
import pl.jaltavo.view.NativeContentDFPAd;

/** The home coupons panel: coupons and receipt tickets of a member, activation, the marketing permission. */
@RunWith(RobolectricTestRunner.class)
public class HomeCouponsPanelTest {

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
     * Found fresh on each call rather than kept, so each use reads the rows of the screen
     * currently on top.
     */
    private View rows() {
        return mHost.top().findViewById(R.id.home_screen_coupons_panel).findViewById(R.id.coupons_container);
    }

    /**
     * Opens home, logs in with card number, birth date and zip code, then closes the card tutorial
     * layer that login brings up.
     */
    private void logIn(String card, String birthDate, String zipCode) {
        mHost.home();
        mHost.logIn(card, birthDate, zipCode);
        Views.click(mHost, Views.find(mHost, CardTutorialLayerView.class), R.id.close_btn);
    }

    @Test
    public void aMembersCouponsAndTicketActivateOpenAndShowTheCode() {
        logIn("1000000010", "14.03.1985", "00-950");
        Views.click(mHost, Views.row(rows(), "C-1003"), R.id.coupon_item_activate_btn);
        // The store keys members by a longer number ending in the card number: card 1000000010 is
        // member 3083591000000010.
        assertEquals(2, mHost.backend.store.member("3083591000000010").path("coupons").path("C-1003").path("status").asInt());
        assertTrue(Views.shown(Views.row(rows(), "C-1003").findViewById(R.id.coupon_item_status_label)));

        // "501" is matched against a ticket's id and the "C-" codes against coupon codes, since
        // Views.row checks both kinds of tag.
        Views.click(mHost, Views.row(rows(), "501"));
        assertEquals(TicketDetailsActivity.class, mHost.top().getClass());
        mHost.back();
        Views.click(mHost, Views.row(rows(), "501"), R.id.coupon_item_show_code_btn);
        assertEquals(TicketCodeActivity.class, mHost.top().getClass());
        // A non-null drawable means the code image has been drawn.
        assertTrue(((ImageView) mHost.top().findViewById(R.id.code_image)).getDrawable() != null);
        mHost.back();
        Views.click(mHost, Views.row(rows(), "C-1002"));
        assertEquals(CouponDetailsActivity.class, mHost.top().getClass());

        // Back without a network the panel is redrawn from what it has, with its ad (after the 4th row) kept.
        shadowOf((ConnectivityManager) mHost.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        mHost.back();
        // Views.find returns the first NativeContentDFPAd under the rows, and one child in it
        // means its content is still there after the offline redraw.
        assertEquals(1, Views.find(rows(), NativeContentDFPAd.class).getChildCount());
    }

    @Test
    public void grantingTheMarketingPermissionFromThePanelBringsThePersonalCoupons() {
        // This member has not given the marketing permission: the permission view shows, and only
        // general coupons such as Fruit and vegetables are listed, without Fuel.
        logIn("1000000028", "02.11.1990", "31-042");
        View permission = mHost.top().findViewById(R.id.market_permission_view);
        assertTrue(Views.shown(permission));
        List<String> texts = mHost.texts();
        assertTrue(texts.toString(), texts.contains("Fruit and vegetables") && !texts.contains("Fuel"));

        // A single tick sends the permission, hides the view and brings in the personal coupons,
        // with no refresh by the test.
        Views.click(mHost, permission, R.id.marketing_checkbox);
        assertEquals(1, mHost.backend.store.member("3083591000000028").path("subscriptions").path("marketing").asInt());
        assertFalse(Views.shown(permission));
        assertTrue(mHost.texts().contains("Fuel"));
    }

    @Test
    public void aCouponActivatedMeanwhileElsewhereShowsTheServersError() {
        logIn("1000000010", "14.03.1985", "00-950");
        // Writing status 2 into the store stands for an activation made elsewhere; the screen is
        // not refreshed, so the row still offers activation.
        mHost.backend.store.member("3083591000000010").with("coupons").with("C-1002").put("status", 2);
        Views.click(mHost, Views.row(rows(), "C-1002"), R.id.coupon_item_activate_btn);
        // The message is looked for among all texts on the screen, not in a particular view.
        assertTrue(mHost.texts().contains("This coupon is already activated."));
    }
}
