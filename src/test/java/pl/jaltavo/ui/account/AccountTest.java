/*
 * Walks the member's own screens, starting from the home screen that setUp opens. They are the
 * balance and grouped history with show-more and coupon activation, the card barcode and its
 * start-up option, merging card numbers, and the agreements screen. Each test logs in its own
 * member. The helpers read views from whatever activity is on top, so they must run after
 * navigation has settled. Backend effects are checked in the backend store and app-side state
 * through the data provider.
 */
package pl.jaltavo.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.oned.EAN13Reader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.AppHost;
import pl.jaltavo.R;
import pl.jaltavo.adapters.AccountDetailsAdapter;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.ui.OverflowMenuActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;

/** The member's own screens, reached from the toolbar's balance and the menus, against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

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

    private String text(int viewId) {
        // Casts to TextView, so an id that is missing from the top screen fails with
        // NullPointerException, and an id of a non-text view fails with ClassCastException.
        return ((TextView) mHost.top().findViewById(viewId)).getText().toString();
    }

    private int visibility(int viewId) {
        return mHost.top().findViewById(viewId).getVisibility();
    }

    private ListView list() {
        return mHost.top().findViewById(android.R.id.list);
    }

    /** The rows of the account's history, without the list's header. */
    private List<AccountDetailsAdapter.ListItem> rows(AccountDetailsAdapter.ItemTypes type) {
        // The list has a header, so its adapter is a HeaderViewListAdapter. Unwrapping it gives
        // positions without the header and the app's own item types.
        AccountDetailsAdapter adapter = (AccountDetailsAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
        List<AccountDetailsAdapter.ListItem> rows = new ArrayList<>();
        // Walks every adapter item rather than the visible rows, so items scrolled off screen
        // count too.
        for (int i = 0; i < adapter.getCount(); i++) {
            AccountDetailsAdapter.ListItem row = (AccountDetailsAdapter.ListItem) adapter.getItem(i);
            if (row.getItemType() == type) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void theAccountShowsBalanceAndHistoryByDayAndPartnerAndACouponIsActivatedThere() {
        mHost.logIn("1000000051", "30.09.1975", "90-001");
        mHost.click(R.id.account_balance_text);
        assertEquals(AccountActivity.class, mHost.top().getClass());
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Hello, Tomasz!"));
        assertEquals("235 pts available", text(R.id.account_total_points));
        assertEquals("Blocked: 40 pts", text(R.id.account_blocked_points));

        // Thirteen transactions in twelve groups: two receipts of one shop on one day make one.
        List<AccountDetailsAdapter.ListItem> groups = rows(AccountDetailsAdapter.ItemTypes.GroupHeader);
        // Before show-more is pressed the adapter holds ten group headers; pressing it later
        // brings the count to twelve.
        assertEquals(10, groups.size());
        // Groups are read by position, so these checks depend on the order in which the adapter
        // sorts them.
        Transaction collected = (Transaction) groups.get(2).getContent();
        assertEquals("Points collected", collected.getDescription());
        assertEquals(45, collected.getPoints());
        // A transaction holds a partner key, which the partners dictionary turns into the display
        // name.
        assertEquals("Orange", mHost.dataProvider().getPartnersDictionary().getPartnerName(((Transaction) groups.get(3).getContent()).getPartner()));

        // Scrolling to the last row lays out the show-more button so the click can find it.
        list().setSelection(list().getCount() - 1);
        mHost.settle();
        mHost.click(R.id.show_more_btn);
        assertEquals(12, rows(AccountDetailsAdapter.ItemTypes.GroupHeader).size());
        // Once the rest is loaded, no show-more row remains.
        assertTrue(rows(AccountDetailsAdapter.ItemTypes.ShowMore).isEmpty());

        // The fuel bought an hour ago has a coupon of its partner next to it.
        list().setSelection(0);
        mHost.settle();
        // Clicks the first group, whose expansion adds its coupon rows to the adapter.
        mHost.click(R.id.transaction_group_bg);
        List<AccountDetailsAdapter.ListItem> coupons = rows(AccountDetailsAdapter.ItemTypes.CouponItem);
        assertEquals(1, coupons.size());
        assertEquals("C-1002", ((Coupon) coupons.get(0).getContent()).getCouponCode());
        mHost.click(R.id.coupon_item_activate_btn);
        // After one activation the backend holds status 2 while the app's copy reports state 1, so
        // each side is checked against its own value.
        assertEquals(2, mHost.backend.store.member("1000000051").path("coupons").path("C-1002").path("status").asInt());
        assertEquals(1, mHost.dataProvider().getCouponWithId("C-1002").getCouponState());
    }

    @Test
    public void theCardIsABarcodeFromTheMenuAndAtStartWhenChosen() throws Exception {
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.menu(R.id.menu_card);
        assertEquals(CardActivity.class, mHost.top().getClass());
        // The displayed number is grouped as three, three and four digits.
        assertEquals("100 000 0010", text(R.id.code_value));
        Bitmap code = ((BitmapDrawable) ((ImageView) mHost.top().findViewById(R.id.code_image)).getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array whose stride equals the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The barcode is checked by scanning the rendered bitmap with ZXing's EAN-13 reader, not
        // by reading the number the app was given.
        BinaryBitmap scanned = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // "048", the short card number without its last digit and the EAN-13 check digit.
        assertEquals("0481000000014", new EAN13Reader().decode(scanned).getText());

        mHost.menu(R.id.menu_more);
        // The switch is flipped on the overflow screen. Closing every screen and relaunching must
        // then start at the card.
        mHost.click(R.id.overflow_card_at_start_switch);
        mHost.closeScreens();
        assertEquals(CardActivity.class, mHost.launch().getClass());
        mHost.back();
        // The home screen is checked after back only once 2000 ms of host time have passed.
        mHost.advance(2000);
        assertEquals(HomeScreenActivity.class, mHost.top().getClass());
    }

    @Test
    public void twoCardNumbersAreMergedFromTheMoreMenu() {
        mHost.logIn("1000000010", "14.03.1985", "00-950");
        mHost.menu(R.id.menu_more);
        mHost.click(R.id.overflow_merge_numbers);
        assertEquals(MergeNumbersActivity.class, mHost.top().getClass());
        assertEquals("1000000010", text(R.id.label_cardnumber));
        // The first join is tried without a CVC, so the dialog asking for one must appear and be
        // dismissed before the second try.
        mHost.type(R.id.other_edit_cardnumber, "2000000026");
        mHost.type(R.id.edit_mail, "anna.nowak@example.com");
        mHost.click(R.id.join_btn);
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Please enter the CVC."));
        mHost.clickDialog(R.id.message_positive_btn);

        mHost.type(R.id.edit_cvc, "4567");
        mHost.click(R.id.join_btn);
        assertTrue(mHost.texts().toString(), mHost.texts().contains(mHost.app.getString(R.string.merge_numbers_activity_info_dialog_msg)));
        mHost.clickDialog(R.id.message_positive_btn);
        assertEquals(OverflowMenuActivity.class, mHost.top().getClass());
        // Exactly one mergeCard request must be logged, so the attempt without a CVC sent nothing.
        List<com.fasterxml.jackson.databind.node.ObjectNode> merged = mHost.backend.store.logged("mergeCard");
        assertEquals(1, merged.size());
        JsonNode request = merged.get(0).path("body");
        // The body carries the other card as cardnumber and the logged-in card as paybacknumber.
        assertEquals(request.toString(), "2000000026", request.path("cardnumber").asText());
        assertEquals(request.toString(), "1000000010", request.path("paybacknumber").asText());
    }

    @Test
    public void myAgreementsAreReadFromTheServerAndSavedBack() {
        mHost.logIn("1000000028", "02.11.1990", "31-042");
        mHost.menu(R.id.menu_more);
        mHost.click(R.id.overflow_my_agreements);
        assertEquals(MyAgreementsActivity.class, mHost.top().getClass());
        // The member has an e-mail address but no mobile number and no marketing permission.
        assertEquals(View.GONE, visibility(R.id.email_section));
        assertEquals(View.VISIBLE, visibility(R.id.phone_section));
        assertEquals(View.VISIBLE, visibility(R.id.agreement_section));
        assertFalse(((Checkable) mHost.top().findViewById(R.id.marketing_checkbox)).isChecked());

        mHost.type(R.id.phone_field, "600111222");
        mHost.click(R.id.marketing_checkbox);
        // A single save sends the phone and the marketing tick; the backend then also holds the
        // sms subscription, which was never clicked.
        mHost.click(R.id.save_btn);
        JsonNode member = mHost.backend.store.member("1000000028");
        assertEquals("600111222", member.path("mobile").asText());
        assertEquals(1, member.path("subscriptions").path("marketing").asInt());
        assertEquals(1, member.path("subscriptions").path("sms").asInt());
        // Read again after saving.
        assertEquals(View.GONE, visibility(R.id.phone_section));
        assertEquals(View.GONE, visibility(R.id.agreement_section));
    }

    @Test
    public void myAgreementsLoadWhenTheServiceConnectedBeforeTheScreenWasResumed() {
        mHost.logIn("1000000028", "02.11.1990", "31-042");
        // The service connection reaches the screen before its onResume, as when another screen
        // comes up over it while it is created.
        ActivityController<MyAgreementsActivity> screen = Robolectric.buildActivity(MyAgreementsActivity.class).create().start();
        // Idling the main looper here lets the pending service connection arrive while the screen
        // has only started.
        shadowOf(Looper.getMainLooper()).idle();
        screen.postCreate(null).resume();
        mHost.settle();
        assertEquals(View.GONE, screen.get().findViewById(R.id.email_section).getVisibility());
        // Runs the rest of the lifecycle so the hand-built screen is not left alive after the
        // test.
        screen.pause().stop().destroy();
    }
}
