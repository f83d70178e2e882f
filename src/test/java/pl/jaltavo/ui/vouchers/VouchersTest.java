/*
 * Covers vouchers from the overflow menu. openVouchers and tab reach the screen and pick a tab,
 * and tab returns the list of the page that is shown. Purchases go through the buy confirmation
 * screen. assertRefused presses buy, dismisses the error dialog and checks that the screen stayed.
 * redemptions reads the stub store's records for one card. The bought-voucher tests sync the list
 * by zip code and complete a voucher whose code comes later. They also inject a voucher with no
 * partner name into the data provider's list and ask the screen to show it again.
 */
package pl.jaltavo.ui.vouchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.model.Voucher;

/** The vouchers bought with points, reached from the overflow menu "More". */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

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

    @Test
    public void availableVouchersAndAVouchersDetails() {
        openVouchers();
        ListView available = tab("Available");
        // The stub data offers three vouchers.
        assertEquals(3, available.getCount());
        // The logo of the voucher's partner branch (bpp.0142).
        assertTrue(((ImageView) mHost.row(available, "Coffee at the station").findViewById(R.id.logo)).getDrawable() != null);
        mHost.click(mHost.row(available, "Coffee at the station"));
        assertEquals(VoucherDetailsActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().containsAll(Arrays.asList("Coffee at the station", "Price: 150 pts", "Any coffee at a BP station.", "One coffee.", "Buy")));
    }

    @Test
    public void buyingAVoucherWithPointsChecksTheFormAndThePoints() {
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        openVouchers();
        // The row's own buy button, not a click on the row, which opens the details as above.
        mHost.row(tab("Available"), "Coffee at the station").findViewById(R.id.voucher_btn).performClick();
        mHost.settle();
        assertEquals(VoucherBuyConfirmationActivity.class, mHost.top().getClass());

        // Each wrong field is refused before the next one is fixed, so every message is checked on
        // its own.
        mHost.type(R.id.edit_mail, "anna@");
        assertRefused("The e-mail address is not valid.");
        mHost.type(R.id.edit_mail, "anna@example.com");
        mHost.type(R.id.edit_dob, "15.03.1985");
        assertRefused("The birth date is not valid.");
        mHost.type(R.id.edit_dob, "14.03.1985");
        mHost.click(R.id.buy_btn);

        // The bought tab shows the voucher, the toolbar the balance after the purchase.
        assertEquals(VouchersListActivity.class, mHost.top().getClass());
        // 784 pts before, minus the 150 pts price shown in the details test: 784 - 150 = 634.
        assertEquals("634 pts", ((TextView) mHost.top().findViewById(R.id.account_balance_text)).getText().toString());
        assertTrue(AppHost.find(mHost.row(tab("Bought"), "Coffee at the station"), "Ready to use") != null);
        // The redemption is stored under the card's long form and keeps the e-mail typed on the
        // form.
        assertEquals("anna@example.com", redemptions("3083591000000010").get(0).path("email").asText());

        mHost.row(tab("Available"), "Fuel voucher 30 PLN").findViewById(R.id.voucher_btn).performClick();
        mHost.settle();
        mHost.type(R.id.edit_dob, "14.03.1985");
        // The balance left after the coffee no longer covers this voucher, and the refusal adds no
        // redemption: the count stays at one.
        assertRefused("You do not have enough points.");
        assertEquals(1, redemptions("3083591000000010").size());
    }

    @Test
    public void boughtVouchersSyncWithTheZipCodeAndPendingOnesComplete() {
        mHost.logIn("1000000044", "29.12.1992", "60-101");
        openVouchers();
        // The list's parent page also holds the zip field and the reload button.
        View bought = (View) tab("Bought").getParent();
        TextView zip = bought.findViewById(R.id.edit_zip);
        // setText sets the field directly, without the host's type helper, so the reload button is
        // what sends it.
        zip.setText("60-102");
        bought.findViewById(R.id.reload_bought_vouchers).performClick();
        mHost.settle();
        assertTrue(mHost.texts().contains("The zip code is not valid (00-000)."));
        // The error dialog must be closed before the next reload click can reach the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_positive_btn).performClick();
        zip.setText("60-101");
        bought.findViewById(R.id.reload_bought_vouchers).performClick();
        mHost.settle();
        mHost.click(mHost.row(tab("Bought"), "Coffee at the station"));
        assertTrue(mHost.texts().containsAll(Arrays.asList("Ready to use", "V-300-5XK2QA7B")));
        mHost.back();

        // A voucher whose code comes later is asked for (GetGift) as soon as the bought tab shows it.
        mHost.row(tab("Available"), "Fuel voucher 30 PLN").findViewById(R.id.voucher_btn).performClick();
        mHost.settle();
        mHost.type(R.id.edit_dob, "29.12.1992");
        mHost.click(R.id.buy_btn);
        // Index 1 assumes this member had exactly one redemption before this purchase; the code
        // starts with V-200- once it has been issued.
        String code = redemptions("3083591000000044").get(1).path("couponCode").asText();
        assertTrue(code.startsWith("V-200-"));
        // Opening the bought tab asks for the missing code, so the details already show the issued
        // code.
        mHost.click(mHost.row(tab("Bought"), "Fuel voucher 30 PLN"));
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(Arrays.asList("Ready to use", code)));
    }

    @Test
    public void aBoughtVoucherWithoutAPartnerNameIsListedWithTheOthers() {
        mHost.logIn("1000000044", "29.12.1992", "60-101");
        openVouchers();
        View bought = (View) tab("Bought").getParent();
        ((TextView) bought.findViewById(R.id.edit_zip)).setText("60-101");
        bought.findViewById(R.id.reload_bought_vouchers).performClick();
        mHost.settle();
        // Same status and expiry as the bought coffee voucher, but no partner name.
        List<Voucher> vouchers = mHost.dataProvider().getBoughtVouchersList();
        // A copy of the first bought voucher; the status is set explicitly so it matches the
        // original's.
        Voucher unnamed = new Voucher(vouchers.get(0));
        unnamed.setStatus(vouchers.get(0).getStatus());
        unnamed.setName("Voucher of no partner");
        unnamed.setPartnerName(null);
        // The voucher is inserted into the provider's own list at index 0, and
        // requestBoughtVouchers makes the screen show the list again.
        vouchers.add(0, unnamed);
        ((VouchersListActivity) mHost.top()).requestBoughtVouchers();
        mHost.settle();
        // The lookup of the row is the test's only check.
        mHost.row(tab("Bought"), "Voucher of no partner");
    }

    private void openVouchers() {
        mHost.menu(R.id.menu_more);
        mHost.click(R.id.overflow_vouchers);
    }

    private void assertRefused(String message) {
        // Each refusal keeps the user on the confirmation screen, which the last line checks after
        // the dialog closes and the host settles.
        mHost.click(R.id.buy_btn);
        assertTrue(mHost.texts().toString(), mHost.texts().contains(message));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_positive_btn).performClick();
        mHost.settle();
        assertEquals(VoucherBuyConfirmationActivity.class, mHost.top().getClass());
    }

    private List<JsonNode> redemptions(String card) {
        // Scans the stub store's redemptions in stored order and keeps those of this card, so
        // indexes follow purchase order.
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode redemption : mHost.backend.store.data.withArray("redemptions")) {
            if (redemption.path("card").asText().equals(card)) {
                found.add(redemption);
            }
        }
        return found;
    }

    /** Picks a tab of the vouchers screen by its title; returns the list of the page it shows. */
    private ListView tab(String title) {
        // Clicks the title inside the tab indicator; the pager then makes the chosen page current.
        mHost.click(AppHost.find(mHost.top().findViewById(R.id.voucher_indicator), title));
        for (Fragment fragment : ((FragmentActivity) mHost.top()).getSupportFragmentManager().getFragments()) {
            // The pager adapter shows the menu only for the current page, so the first fragment
            // with a visible menu and a view is the shown one.
            if (fragment.isMenuVisible() && fragment.getView() != null) {
                return fragment.getView().findViewById(android.R.id.list);
            }
        }
        // Reached when no page is current or none has a view yet.
        throw new IllegalStateException("no page " + title);
    }
}
