/*
 * Opens partner details from the list that setUp reaches after logging in. It checks the sections
 * of a partner with stations, a city partner's promotion, and an online shop's promotion and
 * product, whose button starts an external intent. The last step stops the stub server and binds a
 * socket to the same port that accepts each connection and closes it at once. It then checks that
 * loading a similar shop's details still ends with the refresh spinner off.
 */
package pl.jaltavo.ui.partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;

/** A partner's details with each of its sections, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PartnerDetailsTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
        mHost.home();
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.menu(R.id.menu_partners);
        mHost.click(R.id.list_btn);
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    private boolean refreshing() {
        // False once no load of the top screen's swipe layout is still running, whether the load
        // succeeded or failed.
        return ((SwipeRefreshLayout) mHost.top().findViewById(R.id.swipe_refresh_layout)).isRefreshing();
    }

    @Test
    public void offlinePartnerCityPartnerAndOnlineShopWithTheirDetailScreens() throws IOException {
        mHost.clickText("BP");
        assertTrue(mHost.texts().containsAll(List.of("Pulawska 300", "Coupons", "Fuel", "Tickets", "Coffee for 1 PLN",
                "Vouchers", "Fuel voucher 30 PLN", "Newsletters", "BP station offers")));
        assertFalse(refreshing());
        mHost.back();

        mHost.clickText("Cafe Miejska");
        mHost.clickText("Coffee and cake for 10 PLN");
        assertEquals(PAYBACKCityPromotionDetailsActivity.class, mHost.top().getClass());
        mHost.back();
        // Two backs: from the promotion to the city partner, then from it to the list.
        mHost.back();

        mHost.clickText("Online");
        // The online tab opens with its tutorial, and back closes it, as PartnersBrowseTest
        // checks.
        mHost.back();
        mHost.clickText("Book Corner");
        assertTrue(mHost.texts().containsAll(List.of("Promotions", "5% back in points", "Products", "A novel", "Similar shops", "Reading Room")));
        mHost.clickText("5% back in points");
        assertEquals(OnlinePromotionDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().containsAll(List.of("READ5", "On every order.", "Book Corner")));
        mHost.back();
        mHost.clickText("A novel");
        assertEquals(OnlineProductDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().containsAll(List.of("39.90 zł", "29.90 zł", "+20 bonus points")));
        mHost.click(R.id.go_to_btn);
        assertEquals("http://127.0.0.1:18080/cms/shops/onl.books/novel", mHost.externalIntents.get(mHost.externalIntents.size() - 1).getDataString());
        mHost.back();

        // With the server down (its port answers nothing), the spinner of a shop's details stops.
        mHost.backend.stop();
        // Try-with-resources closes the socket after the click; accept then throws, the thread
        // returns, and it does not outlive the block.
        try (ServerSocket down = new ServerSocket(18080)) {
            Thread refusing = new Thread(() -> {
                while (true) {
                    try {
                        // Each connection is accepted and closed at once, so the app's request
                        // ends without a response instead of hanging.
                        down.accept().close();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            refusing.start();
            // The click runs while the socket is still open, so the failed load happens inside the
            // block and the assertion after it sees the spinner's final state.
            mHost.clickText("Reading Room");
        }
        assertFalse(refreshing());
    }
}
