/*
 * Drives the tabbed coupons screen through the host. It covers which coupons each tab lists for
 * logged-out, logged-in and non-consenting members, activation from a row and from the details
 * screen, the details map and the button's second role, and a ticket's code screen. The helpers at
 * the end click a tab by title and find the page it shows, then read its list either as coupon
 * names or as a row scrolled into view. Some tests also write the backend store's data directly.
 */
package pl.jaltavo.ui.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.PlayServicesMaps;
import pl.jaltavo.R;
import pl.jaltavo.model.Coupon;

/** Coupons and receipt tickets, reached from the main menu's "Coupons" entry. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
        mHost.home();
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    /** In NATIVE graphics, which measure the tab titles' text as a device does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void couponsByTabLoggedOutOnlyGeneralPromotionsAndPullToRefresh() {
        mHost.menu(R.id.menu_coupons);
        // Logged out, the All tab lists a single coupon.
        assertEquals(Arrays.asList("Fruit and vegetables"), coupons(tab("All")));

        // Logging in from the toolbar lands on the home screen.
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.menu(R.id.menu_coupons);
        // Each of the four tab titles whole on its line, and dark enough to read on the white tab panel.
        View panel = mHost.top().findViewById(R.id.coupons_tab_indicator_panel);
        // The indicator wraps its titles in one container, so the titles are the children of its
        // first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mHost.top().findViewById(R.id.coupons_tab_indicator)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) tabs.getChildAt(i);
            // A title wrapped onto two lines fails here. getLayout is set only once the view is
            // measured, and NATIVE graphics measures with real text metrics.
            assertEquals(title.getText().toString(), 1, title.getLayout().getLineCount());
            // ColorUtils.calculateContrast requires an opaque background and throws otherwise. The
            // ratio between text and panel color must reach 4.5.
            assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), ((ColorDrawable) panel.getBackground()).getColor()) >= 4.5);
        }
        assertEquals(Arrays.asList("Fuel", "Fruit and vegetables", "Birthday gift", "Books"), coupons(tab("All")));
        assertEquals(Arrays.asList("Fuel", "Fruit and vegetables", "Birthday gift"), coupons(tab("In shops")));
        assertEquals(Arrays.asList("Books"), coupons(tab("Online")));
        // The Tickets page is read through tickets_list, because list() picks that id when
        // coupons_list is absent.
        row(tab("Tickets"), "Coffee for 1 PLN");

        // A coupon the server has published since shows after pulling the list down.
        ObjectNode coupon = mHost.backend.store.data.withArray("coupons").addObject();
        coupon.put("id", "C-1006").put("offerId", "O-1006").put("partner", "bpp").put("validFrom", "-1d").put("validTo", "+5d");
        coupon.withArray("channels").add(2);
        coupon.with("texts").put("5", "Car wash");
        // The All page is held in a variable so that the pull and both later reads use the same
        // page view.
        View all = tab("All");
        mHost.pullDown(all.findViewById(R.id.swipe_refresh_layout));
        assertTrue(coupons(all).toString(), coupons(all).contains("Car wash"));
    }

    @Test
    public void activatingACouponFromTheListTurnsItsRowActiveAndTheServerKeepsIt() {
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.menu(R.id.menu_coupons);
        View row = row(tab("All"), "Birthday gift");
        TextView button = row.findViewById(R.id.coupon_item_activate_btn);
        assertEquals("Activate", button.getText().toString());

        // Clicked on the view directly, so the host is settled before the reply updates the row.
        button.performClick();
        mHost.settle();
        // The row is looked up again because the list may rebind its rows after the change.
        assertEquals("Active", ((TextView) row(tab("All"), "Birthday gift").findViewById(R.id.coupon_item_activate_btn)).getText().toString());
        assertEquals(2, mHost.backend.store.member("1000000010").path("coupons").path("C-1004").path("status").asInt());
    }

    @Test
    public void grantingTheMarketingPermissionShowsThePersonalisedCoupons() {
        mHost.logIn("1000000028", "02.11.1990", "31-042");
        mHost.menu(R.id.menu_coupons);
        assertEquals(Arrays.asList("Fruit and vegetables"), coupons(tab("All")));

        View online = tab("Online");
        assertEquals(View.VISIBLE, online.findViewById(R.id.marketing_permission_panel).getVisibility());
        // Ticking the box sends the permission to the backend, and the All list then also shows
        // Fuel.
        online.findViewById(R.id.marketing_checkbox).performClick();
        mHost.settle();
        assertEquals(1, mHost.backend.store.member("1000000028").path("subscriptions").path("marketing").asInt());
        assertEquals(Arrays.asList("Fuel", "Fruit and vegetables"), coupons(tab("All")));
    }

    @Test
    public void couponDetailsNearestShopActivateThenTheContactCallsThePartner() {
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        // Near the station in Modlinska street, far from the one in Pulawska street.
        mHost.setLocation(52.30, 20.98);
        mHost.menu(R.id.menu_coupons);
        mHost.click(row(tab("All"), "Fuel"));
        assertEquals(CouponDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().containsAll(Arrays.asList("Fuel", "Double points", "On every fuel purchase", "Activate", "Nearest shop")));
        // LatLng equality compares exact doubles, so the first marker must sit exactly at the
        // nearer station's coordinates.
        assertEquals(new LatLng(52.3129, 20.9747), PlayServicesMaps.markers(mHost.top().findViewById(R.id.internal_map)).get(0).position);

        mHost.click(R.id.activate_btn);
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Coupon activated"));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_positive_btn).performClick();
        mHost.settle();
        assertEquals(2, mHost.backend.store.member("1000000010").path("coupons").path("C-1002").path("status").asInt());

        // Once the coupon is active the same button dials the partner; the intent is read from the
        // host's record of intents leaving the app.
        mHost.click(R.id.activate_btn);
        Intent dial = mHost.externalIntents.get(mHost.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+48220000000", dial.getDataString());
    }

    @Test
    public void ticketDetailsAndItsBarcodeAtTheTill() {
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.menu(R.id.menu_coupons);
        mHost.click(row(tab("Tickets"), "Coffee for 1 PLN"));
        assertEquals(TicketDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().containsAll(Arrays.asList("Coffee for 1 PLN", "With any fuel purchase", "One per receipt")));

        mHost.click(R.id.ticket_show_code);
        assertEquals(TicketCodeActivity.class, mHost.top().getClass());
        // Spaces are removed because the screen shows the digits in groups.
        assertEquals("2900000005013", ((TextView) mHost.top().findViewById(R.id.ean_code)).getText().toString().replace(" ", ""));
        assertTrue(((ImageView) mHost.top().findViewById(R.id.code_image)).getDrawable() != null);
    }

    /** Picks a tab of the coupons screen by its title; returns the page it shows. */
    private View tab(String title) {
        // Clicks the title found under the indicator, then returns the first fragment whose menu
        // is visible and whose view exists, which the pager grants to the page in front.
        mHost.click(AppHost.find(mHost.top().findViewById(R.id.coupons_tab_indicator), title));
        for (Fragment fragment : ((FragmentActivity) mHost.top()).getSupportFragmentManager().getFragments()) {
            if (fragment.isMenuVisible() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        // Reached when no shown fragment has a view, as when the pager has not created the page
        // yet.
        throw new IllegalStateException("no page " + title);
    }

    private static ListView list(View page) {
        // Coupon pages contain coupons_list and the Tickets page contains tickets_list, so the id
        // is chosen by which one the page holds.
        return page.findViewById(page.findViewById(R.id.coupons_list) != null ? R.id.coupons_list : R.id.tickets_list);
    }

    private static List<String> coupons(View page) {
        List<String> names = new ArrayList<>();
        ListView list = list(page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items that are not Coupon objects are skipped, so only coupon names are returned.
            if (list.getItemAtPosition(i) instanceof Coupon) {
                names.add(((Coupon) list.getItemAtPosition(i)).getCouponName());
            }
        }
        return names;
    }

    /** The list row of the page that shows this text, scrolled into view. */
    private View row(View page, String text) {
        return mHost.row(list(page), text);
    }
}
