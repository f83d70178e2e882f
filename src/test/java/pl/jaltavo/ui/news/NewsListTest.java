/*
 * Tests reach the news list from the toolbar's news button and open items by their visible text,
 * once after logging in and once logged out. The w400dp-h3000dp qualifier gives a very tall screen
 * for the list. The second test strips the products from every online partner in the backend
 * store. It then pulls the special action's list down, so the screen shows what the changed data
 * offers.
 */
package pl.jaltavo.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.ui.common.WebBrowserActivity;

/** The news list from the toolbar's news icon, a news page and a special action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NewsListTest {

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
    public void newsItemOpensItsPageAndASpecialActionItsShops() {
        mHost.home();
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        // The news button is clicked by its id on the current top screen.
        mHost.click(R.id.news_btn);
        assertEquals(NewsListActivity.class, mHost.top().getClass());
        // Published items only: the one dated in five days is not shown.
        assertTrue(mHost.texts().containsAll(List.of("Spring in the online shops", "Book Corner: 5% back", "Double points weekend", "Fashion shops")));
        // The future-dated item "Coming soon" must be absent.
        assertTrue(!mHost.texts().contains("Coming soon"));

        mHost.clickText("Double points weekend");
        assertEquals(WebBrowserActivity.class, mHost.top().getClass());
        mHost.back();

        mHost.clickText("Spring in the online shops");
        assertEquals(SpecialActionActivity.class, mHost.top().getClass());
        // The special action lists its description, a product and the shop offering it.
        assertTrue(mHost.texts().containsAll(List.of("More points until the end of the month", "A novel", "Book Corner")));
    }

    @Test
    public void aSpecialActionRefreshedWithOtherKindsOfItemsShowsThem() {
        mHost.home();
        mHost.click(R.id.news_btn);
        mHost.clickText("Spring in the online shops");
        // Before the change the action lists the shops' products, such as "A novel".
        assertTrue(mHost.texts().contains("A novel"));
        // The shops no longer offer products: the action lists their promotions instead.
        for (JsonNode shop : mHost.backend.store.data.withArray("onlinePartners")) {
            ((ObjectNode) shop).remove("products");
        }
        // The special action's list uses the platform list id, and pulling it down reloads the
        // edited partners.
        mHost.pullDown(mHost.top().findViewById(android.R.id.list));
        // The list of texts is the failure message, so a miss shows what the refreshed screen
        // holds.
        assertTrue(mHost.texts().toString(), mHost.texts().contains("5% back in points"));
    }
}
