/*
 * Browses partners from the main menu, starting in setUp, which opens the partners screen and
 * advances the clock. The test shows offline partners as a list, then the online tab with its
 * one-time tutorial. It filters online shops by category, marks one as favourite and filters by
 * favourites. Finally it searches, and checks that an offline result opens the offline tab and the
 * partner's details. The row helper lets a row's own buttons be clicked rather than the text found
 * in it.
 */
package pl.jaltavo.ui.partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;

/** Partners from the main menu: offline grid and list, online shops with their filters, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PartnersBrowseTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = new AppHost();
        mHost.home();
        mHost.menu(R.id.menu_partners);
        // Advances the app's clock by 1000 ms so delayed work started by opening the screen has
        // run before a test begins.
        mHost.advance(1000);
    }

    @After
    public void tearDown() {
        mHost.close();
    }

    /**
     * Walks up from the view that shows the text until its parent is an AdapterView, and returns
     * that row. If no such ancestor exists, the cast fails with an exception once the walk leaves
     * the view tree.
     */
    private View row(String text) {
        View view = mHost.find(text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void offlineAsListOnlineFilteredByCategoryAndFavouritesThenSearched() {
        mHost.click(R.id.list_btn);
        assertTrue(mHost.texts().containsAll(List.of("BP", "KFL Hypermarket", "Orange", "Cafe Miejska")));

        // The online tab opens with its tutorial once; closing it leaves the super shops only.
        mHost.clickText("Online");
        assertEquals(View.VISIBLE, mHost.top().findViewById(R.id.tutorial_frame).getVisibility());
        mHost.back();
        assertTrue(mHost.texts().containsAll(List.of("Book Corner", "Shop of the month", "1 promotion", "Show all shops")));
        assertFalse(mHost.texts().contains("Reading Room"));

        mHost.click(R.id.categories_filter_btn);
        mHost.clickText("Fashion");
        assertTrue(mHost.texts().contains("Shoe Street"));
        assertFalse(mHost.texts().contains("Book Corner"));
        // The favourites button is taken from this shop's own row, so the click marks that shop
        // and not another.
        row("Shoe Street").findViewById(R.id.favorites_btn).performClick();
        mHost.click(R.id.categories_filter_btn);
        mHost.clickText("Favourites");
        assertTrue(mHost.texts().contains("Shoe Street"));
        assertFalse(mHost.texts().contains("Reading Room"));

        // An offline result in a row that showed an online shop before still opens the offline tab.
        ViewPager pager = mHost.top().findViewById(R.id.partners_pager);
        // "b" matches both an online and an offline partner; narrowing to "bp" leaves the offline
        // one in a row that held the online shop before.
        mHost.type(R.id.search_phrase_edit, "b");
        assertTrue(mHost.texts().containsAll(List.of("Book Corner", "BP")));
        mHost.type(R.id.search_phrase_edit, "bp");
        mHost.clickText("BP");
        // Page 0 of the pager is the offline tab.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(PartnerDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().contains("Fuel stations."));
    }
}
