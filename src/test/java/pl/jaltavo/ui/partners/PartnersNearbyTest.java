/*
 * Exercises the map and list of nearby partners, the station map with its service filter, and a
 * partner's nearest venue, all with a fixed device position. Markers come from PlayServicesMaps,
 * which records what was put on the top screen's map view. couponDot inspects a marker's icon
 * pixels. The test advances the app's clock between checks so logos loaded in the background
 * replace the plain icons. Its steps share the logged-in member and the position, so they must run
 * in the order written.
 */
package pl.jaltavo.ui.partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import pl.jaltavo.AppHost;
import pl.jaltavo.PlayServicesMaps;
import pl.jaltavo.R;

/**
 * Partners near the device's position, on the map and in the list, and BP stations with a service
 * filter, from the Location API; the venue nearest to the position on a partner's details.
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

    private List<PlayServicesMaps.Shown> markers() {
        // Reads the markers recorded for the top screen's map view, so it is valid only while a
        // map screen is on top.
        return PlayServicesMaps.markers(mHost.top().findViewById(R.id.internal_map));
    }

    private Set<LatLng> markerPositions() {
        return markers().stream().map(shown -> shown.position).collect(Collectors.toSet());
    }

    /** Whether the marker at this position shows the coupon dot. */
    private boolean couponDot(LatLng position) {
        // get() throws if no marker sits at exactly this position. The loops then compare every
        // pixel with brand_red, and a single matching pixel counts as the dot.
        Bitmap icon = markers().stream().filter(shown -> shown.position.equals(position)).findFirst().get().icon;
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                if (icon.getPixel(x, y) == mHost.app.getColor(R.color.brand_red)) return true;
            }
        }
        return false;
    }

    @Test
    public void nearbyMapAndListFromTheActionBarBPStationsFromTheMenuAndTheNearestVenueOfAPartner() {
        mHost.home();
        // A member with unread coupons of KFL.
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        // Near the Mokotow hypermarket, further from the one in Wola.
        mHost.setLocation(52.181, 21.004);

        mHost.menu(R.id.menu_nearby);
        assertEquals(PartnersMapActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().contains(mHost.app.getString(R.string.partners_map_title)));
        // The position and the partners' venues around it; not the station 15 km away nor the
        // venue of a company that is no partner.
        assertEquals(Set.of(new LatLng(52.181, 21.004), new LatLng(52.18, 21.005), new LatLng(52.1986, 21.0205),
                new LatLng(52.232, 21.018), new LatLng(52.235, 20.96)), markerPositions());
        // The coupon dot only on the markers of partners with unread coupons: on the plain icons
        // shown while the logos load, then on the logos.
        LatLng hypermarket = new LatLng(52.18, 21.005);
        LatLng cafe = new LatLng(52.232, 21.018);
        // Checked before the clock advances, while the plain icons are still shown.
        assertTrue(couponDot(hypermarket));
        assertFalse(couponDot(cafe));
        // Lets the logos load and the markers be redrawn, so the same checks now look at the logo
        // icons.
        mHost.advance(1000);
        assertTrue(couponDot(hypermarket));
        assertFalse(couponDot(cafe));

        mHost.click(R.id.list_btn);
        // Keeps only the known venue addresses, in the order the screen shows them. The equality
        // below therefore checks both which venues are in range and their order by distance.
        List<String> addresses = mHost.texts().stream()
                .filter(Set.of("Woloska 12", "Pulawska 300", "Nowy Swiat 20", "Gorczewska 124", "Marynarska 2", "Modlinska 200")::contains)
                .collect(Collectors.toList());
        assertEquals(List.of("Woloska 12", "Pulawska 300", "Nowy Swiat 20", "Gorczewska 124"), addresses);
        assertTrue(mHost.texts().containsAll(List.of("131 m", "6.7 km")));
        // The city partner's logo, which the CMS has for its merchant; Picasso hands loaded
        // images on in batches 200 ms (of the app's clock) apart.
        mHost.advance(1000);
        // The text's parent's parent is the row that holds the logo; this depends on the row
        // layout's nesting.
        assertTrue(((ImageView) ((View) mHost.find("Nowy Swiat 20").getParent().getParent()).findViewById(R.id.logo)).getDrawable() != null);
        mHost.clickText("Nowy Swiat 20");
        assertEquals(PartnerDetailsActivity.class, mHost.top().getClass());
        mHost.back();
        mHost.back();

        // BP stations from the menu: all within 500 km of the position, then those with LPG.
        mHost.menu(R.id.menu_more);
        mHost.click(R.id.overflow_bp_map);
        assertTrue(mHost.texts().contains(mHost.app.getString(R.string.bp_map_title)));
        // All four stations lie within 500 km of the position, including the one near latitude 50.
        assertEquals(Set.of(new LatLng(52.181, 21.004), new LatLng(52.1986, 21.0205), new LatLng(52.3129, 20.9747),
                new LatLng(50.0311, 19.976)), markerPositions());
        mHost.click(R.id.lpg_filter_cb);
        assertTrue(((CheckBox) mHost.top().findViewById(R.id.lpg_filter_cb)).isChecked());
        // The filter drops one of the four stations, the one without LPG.
        assertEquals(Set.of(new LatLng(52.181, 21.004), new LatLng(52.3129, 20.9747), new LatLng(50.0311, 19.976)), markerPositions());
        mHost.back();
        mHost.back();

        mHost.menu(R.id.menu_partners);
        mHost.click(R.id.list_btn);
        mHost.clickText("KFL Hypermarket");
        // The details show the address of the partner's venue nearest to the position set above.
        assertTrue(mHost.texts().contains("Woloska 12"));
    }
}
