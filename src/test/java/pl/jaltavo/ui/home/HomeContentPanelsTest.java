/*
 * Tests drive the home screen through an AppHost made fresh for each test and closed after it,
 * reading views from whatever activity top() returns and checking which activity opens or which
 * intent the host recorded. The carousel test reaches pages through openPage by their title, not
 * their index, so it does not depend on page order or on where the automatic rotation left the
 * pager. The second test relaunches with closeScreens and then home to see the next newsletter. It
 * edits the backend store in place and pulls to refresh, so the banner is checked after the app
 * has read the changed data.
 */
package pl.jaltavo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.ui.common.WebBrowserActivity;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.home.cardtutorial.CardTutorialLayerView;
import pl.jaltavo.ui.news.NewsListActivity;
import pl.jaltavo.ui.news.SpecialActionActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;
import pl.jaltavo.ui.partners.PartnersActivity;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity;
import pl.jaltavo.ui.vouchers.VouchersListActivity;

/** The home panels filled from the CMS and the shop: news carousel, newsletter, banner, rewards, vouchers. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentPanelsTest {

    /**
     * Created in setUp and closed in tearDown, so each test has its own host and backend store.
     */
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
     * Looks the id up on the current top activity at every call, so after a back step it finds the
     * view of the screen now showing.
     */
    private View panel(int id) {
        return mHost.top().findViewById(id);
    }

    /** Swipes the pager to the page showing the title and taps it. */
    private void openPage(ViewPager pager, int titleId, String title) {
        // Each page is made current without animation and the host is settled before the children
        // are searched, because a ViewPager keeps views only for pages near the current one.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            mHost.settle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View item = pager.getChildAt(i);
                // Items are matched by the text of their title view, because the pager's child
                // order need not follow page order.
                if (title.equals(((TextView) item.findViewById(titleId)).getText().toString())) {
                    Views.click(mHost, item);
                    return;
                }
            }
        }
        // Reached only when no page had the title, so a missing item fails with the title in the
        // message.
        throw new IllegalStateException("no page " + title);
    }

    @Test
    public void theNewsCarouselRotatesAndOpensEveryKindOfItemAndTheNewsList() throws Exception {
        mHost.home();
        ViewPager pager = mHost.top().findViewById(R.id.home_screen_news_panel_pager);
        // The carousel holds four items: a news page, a partner, a special action and a partner
        // category, all opened below.
        assertEquals(4, pager.getAdapter().getCount());
        int page = pager.getCurrentItem();
        mHost.advance(HomeScreenNewsPanel.NEWS_ROTATION_DELAY_IN_MS);
        // One rotation delay moves the pager on by one and wraps at the end: from page 3 it goes
        // to (3 + 1) % 4 = 0.
        assertEquals((page + 1) % 4, pager.getCurrentItem());

        openPage(pager, R.id.main_menu_news_title, "Double points weekend");
        assertEquals(WebBrowserActivity.class, mHost.top().getClass());
        // The news item passes its CMS address in the WebBrowserActivity_URL extra, and the
        // content that mHost.page returns for that address holds the news text.
        assertTrue(((WebBrowserActivity) mHost.top()).getIntent().getStringExtra("WebBrowserActivity_URL").endsWith("/cms/news/101"));
        assertTrue(mHost.page(((WebBrowserActivity) mHost.top()).getIntent().getStringExtra("WebBrowserActivity_URL")).contains("Double points on every purchase at KFL this weekend."));
        mHost.back();
        openPage(pager, R.id.main_menu_news_title, "Book Corner: 5% back");
        assertEquals(PartnerDetailsActivity.class, mHost.top().getClass());
        mHost.back();
        openPage(pager, R.id.main_menu_news_title, "Spring in the online shops");
        assertEquals(SpecialActionActivity.class, mHost.top().getClass());
        mHost.back();
        // The news panel's own show-all button opens the full list.
        Views.click(mHost, panel(R.id.home_screen_news_panel), R.id.show_all_btn);
        assertEquals(NewsListActivity.class, mHost.top().getClass());
        mHost.back();
        // A partner category replaces the home screen.
        Activity home = mHost.top();
        // The home activity is kept before the tap so its destruction can be checked once the
        // partners screen is on top.
        openPage(pager, R.id.main_menu_news_title, "Fashion shops");
        assertEquals(PartnersActivity.class, mHost.top().getClass());
        assertTrue(home.isDestroyed());
    }

    @Test
    public void oneNewsletterPerLaunchInTurnTheBannerToItsCouponOrUrlAndThreeRewards() {
        mHost.home();
        // The first launch shows this newsletter, and the relaunch below shows the next one.
        assertEquals("KFL leaflet of the week", ((TextView) mHost.top().findViewById(R.id.newsletter_title)).getText().toString());
        // Three of the four rewards, the promotion's old price struck through; a reward opens its page.
        ViewGroup rewards = mHost.top().findViewById(R.id.prizes_container);
        assertEquals(3, rewards.getChildCount());
        TextView oldPrice = rewards.getChildAt(1).findViewById(R.id.old_price_label);
        assertEquals("800 pts", oldPrice.getText().toString());
        // The strike-through flag is tested with a bitwise AND, because other paint flags may be
        // set alongside it.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The new price of the promoted reward appears somewhere on the screen, apart from its
        // struck-through old price.
        assertTrue(mHost.texts().contains("700 pts"));
        Views.click(mHost, rewards.getChildAt(0));
        // A reward opens outside the app, so the last intent in externalIntents is read, and its
        // data ends with the voucher's CMS path.
        Intent page = mHost.externalIntents.get(mHost.externalIntents.size() - 1);
        assertTrue(page.getDataString().endsWith("/cms/vouchers/V-100"));

        mHost.closeScreens();
        mHost.home();
        assertEquals("BP station offers", ((TextView) mHost.top().findViewById(R.id.newsletter_title)).getText().toString());

        // The banner's coupon is for members: the banner shows once logged in.
        assertFalse(Views.shown(panel(R.id.home_screen_banner_panel)));
        // The card tutorial layer shown after login is closed before the banner is tapped.
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        Views.click(mHost, Views.find(mHost, CardTutorialLayerView.class), R.id.close_btn);
        Views.click(mHost, panel(R.id.home_screen_banner_btn));
        assertEquals(CouponDetailsActivity.class, mHost.top().getClass());
        mHost.back();
        // The first banner in the store is changed in place: with couponId removed and a url set,
        // the banner opens the address with ACTION_VIEW after the pull, not coupon details.
        ObjectNode banner = (ObjectNode) mHost.backend.store.data.withArray("homeBanners").get(0);
        banner.remove("couponId");
        banner.put("url", "https://fuel.example/double");
        mHost.pullDown(mHost.top().findViewById(R.id.swipe_refresh_layout));
        Views.click(mHost, panel(R.id.home_screen_banner_btn));
        page = mHost.externalIntents.get(mHost.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://fuel.example/double", page.getDataString());

        Views.click(mHost, panel(R.id.newsletters_panel));
        assertEquals(NewsletterActivity.class, mHost.top().getClass());
    }

    @Test
    public void theVouchersPanelShowsThePromotedVoucherAndOpensItAndTheList() {
        mHost.home();
        View vouchers = panel(R.id.home_screen_vouchers_panel);
        ViewPager pager = vouchers.findViewById(R.id.home_screen_vouchers_panel_pager);
        // Only one voucher is promoted, so the pager has a single page.
        assertEquals(1, pager.getAdapter().getCount());
        List<String> texts = mHost.texts();
        // The list of texts is the failure message, so a failing run shows what the screen held.
        assertTrue(texts.toString(), texts.contains("Coffee at the station") && texts.contains("150 pts"));
        openPage(pager, R.id.voucher_name, "Coffee at the station");
        assertEquals(VoucherDetailsActivity.class, mHost.top().getClass());
        mHost.back();
        Views.click(mHost, vouchers, R.id.show_all_btn);
        assertEquals(VouchersListActivity.class, mHost.top().getClass());
    }
}
