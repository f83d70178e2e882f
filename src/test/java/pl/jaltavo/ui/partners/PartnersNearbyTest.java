package pl.jaltavo.ui.partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;

/**
 * Partners near the device's position. Robolectric has no Google Play services: the map screen
 * shows their error dialog, and the venue nearest to the position comes from the Location API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PartnersNearbyTest {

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
    public void nearbyScreenFromTheActionBarAndTheNearestVenueOfAPartner() {
        mHost.home();
        // Near the Mokotow hypermarket, further from the one in Wola.
        mHost.setLocation(52.181, 21.004);

        mHost.menu(R.id.menu_nearby);
        assertEquals(PartnersMapActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().contains(mHost.app.getString(R.string.partners_map_title)));
        assertEquals(View.GONE, mHost.top().findViewById(R.id.partners_map).getVisibility());
        mHost.click(R.id.list_btn);
        assertEquals(View.VISIBLE, mHost.top().findViewById(R.id.partners_list).getVisibility());
        mHost.back();

        mHost.menu(R.id.menu_partners);
        mHost.click(R.id.list_btn);
        mHost.clickText("KFL Hypermarket");
        assertTrue(mHost.texts().contains("Woloska 12"));
    }
}
