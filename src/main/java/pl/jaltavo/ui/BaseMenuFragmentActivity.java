/*
 * Subclasses supply their own menu entry and a scroll-to-top action. This class inflates
 * main_menu, refreshes the nearby icon, the counters and the checked item in onPrepareOptionsMenu,
 * and routes clicks either to another screen or back to onScrollToTop. mActionBar, mDataProvider
 * and mTrackingManager come from BaseFragmentActivity.
 */
package pl.jaltavo.ui;

import android.view.Menu;
import android.view.MenuItem;

import pl.jaltavo.R;
import pl.jaltavo.ui.account.CardActivity;
import pl.jaltavo.ui.coupons.CouponListActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.ui.partners.PartnersActivity;
import pl.jaltavo.ui.partners.PartnersMapActivity;

/**
 * Base of the screens reached from the main menu (the action bar's options menu): Start, Card,
 * Partners and Coupons, the nearby map icon and the overflow menu with the other screens. Picking
 * the screen that is already open scrolls it to the top.
 */
public abstract class BaseMenuFragmentActivity extends BaseFragmentActivity {

    public enum MenuEntry {
        Start, Card, Partners, Coupons
    }

    /**
     * Menu screens have no Up button unless going back is forced on.
     */
    private boolean mForcedGoingBackEnabled;

    /**
     * @return the menu entry of this screen, or null for a screen that has none
     */
    protected abstract MenuEntry getCurrentScreenMenuEntry();

    /**
     * Called when the user picks the menu entry of the screen that is already open.
     */
    protected abstract void onScrollToTop();

    /**
     * Subclasses override this to hide the nearby map icon.
     */
    protected boolean shouldShowNearbyIconOnActionBar() {
        return true;
    }

    public void setForcedGoingBackEnabled(boolean forcedGoingBackEnabled) {
        mForcedGoingBackEnabled = forcedGoingBackEnabled;
        // The action bar may not exist yet when this is called early; then only the flag is
        // stored, and isDisplayingHomeAsUp returns it.
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(forcedGoingBackEnabled);
            mActionBar.setHomeButtonEnabled(forcedGoingBackEnabled);
        }
    }

    @Override
    protected boolean isDisplayingHomeAsUp() {
        return mForcedGoingBackEnabled;
    }

    /**
     * Redraws the menu with the numbers of new coupons and unread vouchers.
     */
    public void refreshUnreadItemsIndicators() {
        // Invalidating makes the framework call onPrepareOptionsMenu again, which reads fresh
        // counts from the data provider.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_nearby).setVisible(shouldShowNearbyIconOnActionBar());
        setTitleWithCount(menu.findItem(R.id.menu_coupons), R.string.menu_coupons,
                mDataProvider.getNumberOfCouponsSinceLastVisitInCouponsList());
        setTitleWithCount(menu.findItem(R.id.menu_more), R.string.menu_more, mDataProvider.getUnreadVouchers());

        // A screen with a null entry leaves all four items unchecked.
        MenuEntry current = getCurrentScreenMenuEntry();
        menu.findItem(R.id.menu_start).setChecked(current == MenuEntry.Start);
        menu.findItem(R.id.menu_card).setChecked(current == MenuEntry.Card);
        menu.findItem(R.id.menu_partners).setChecked(current == MenuEntry.Partners);
        menu.findItem(R.id.menu_coupons).setChecked(current == MenuEntry.Coupons);
        return super.onPrepareOptionsMenu(menu);
    }

    private void setTitleWithCount(MenuItem item, int titleResId, int count) {
        // Example: a count of 3 formats menu_item_with_count with the title and 3; a count of 0 or
        // less shows the plain title.
        item.setTitle(count > 0 ? getString(R.string.menu_item_with_count, getString(titleResId), count) : getString(titleResId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_start) {
            openMenuEntry(MenuEntry.Start);
        } else if (id == R.id.menu_card) {
            openMenuEntry(MenuEntry.Card);
        } else if (id == R.id.menu_partners) {
            openMenuEntry(MenuEntry.Partners);
        } else if (id == R.id.menu_coupons) {
            openMenuEntry(MenuEntry.Coupons);
        } else if (id == R.id.menu_nearby) {
            mTrackingManager.sendEvent(this, "AppToolbarNearbyClick");
            PartnersMapActivity.show(this, null, null, null, PartnersMapActivity.DEFAULT_ZOOM_LEVEL, false);
        } else if (id == R.id.menu_more) {
            OverflowMenuActivity.show(this, false);
        } else {
            // Items not handled here, such as the Up button, go to the base class; every other
            // branch returns true to mark the click as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void openMenuEntry(MenuEntry entry) {
        // The event is sent before the current-screen check, so re-selecting the open screen is
        // tracked as well.
        mTrackingManager.sendEvent(this, "MenuClick", entry.name());
        // Re-selecting the open screen does not start a second copy of it; for example, Coupons
        // chosen on the coupon list only calls onScrollToTop.
        if (entry == getCurrentScreenMenuEntry()) {
            onScrollToTop();
            return;
        }
        switch (entry) {
            case Start:
                HomeScreenActivity.show(this, true);
                break;
            case Card:
                CardActivity.show(this, mDataProvider);
                break;
            case Partners:
                PartnersActivity.show(this, null);
                break;
            case Coupons:
                CouponListActivity.show(this);
                break;
        }
    }
}
