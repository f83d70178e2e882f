/*
 * Shows coupons in a tabbed pager with three filtered coupon tabs (All, Offline, Online) and a
 * fourth tickets tab that appears only when a stored per-card flag or a successful
 * coupons-on-receipt load allows it. Service messages arrive in handleMessage, which either starts
 * a reload through the service binder or tells the live tab fragments that loading started,
 * finished or failed. The pager adapter records each instantiated fragment in a weak map, and
 * getFragmentAtTab reads that map, so every broadcast to tabs skips tabs not currently
 * instantiated. The tab-strip panel's visibility is mirrored in mIsTabPageIndicatorVisible, which
 * guards the animated hide and show calls.
 */
package pl.jaltavo.ui.coupons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.TabPageIndicator;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.BaseMenuFragmentActivity;

public class CouponListActivity extends BaseMenuFragmentActivity {
    /**
     * Number of filter tabs at positions 0 to 2; every loop that broadcasts loading state to
     * coupon tabs runs this many times, and getItem uses it to split coupon tabs from the tickets
     * tab at position 3.
     */
    private static final int NUMBER_OF_COUPONS_TABS = 3;
    protected static final String TAG = "CouponListActivity";
    /**
     * Total tabs including tickets; also used as the offscreen page limit so the pager keeps pages
     * instantiated instead of destroying them as the user swipes.
     */
    private static final int MAX_NUMBER_OF_TABS = 4;

    @BindView(R.id.coupons_pager)
    ViewPager mViewPager;

    @BindView(R.id.coupons_tab_indicator)
    TabPageIndicator mTabPageIndicator;

    @BindView(R.id.coupons_tab_indicator_panel)
    LinearLayout mTabPageIndicatorPanel;

    @Inject
    SettingsProvider mSettingsProvider;

    @Inject
    DataProvider mDataProvider;

    @Inject
    TrackingManager mTrackingManager;

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    private CouponsPagerAdapter mCouponsPagerAdapter;
    /**
     * Read by the adapter's getCount, so raising it from 3 to 4 adds the tickets tab once
     * updateTabsVisibility notifies the pager; no code in this class lowers it again.
     */
    private int mNumberOfVisibleTabs = NUMBER_OF_COUPONS_TABS;

    /**
     * Indexed by page position in onPageSelected; four entries, one per possible tab, with the
     * tickets action last.
     */
    private String[] mTrackingTabsActions = new String[]{"CouponsScreenAllTabShow",
            "CouponsScreenOfflineTabShow",
            "CouponsScreenOnlineTabShow",
            "CouponsScreenTicketsTabShow"};

    /**
     * Filter handed to each coupon tab's fragment, indexed by position 0 to 2 in getItem; there is
     * no entry for the tickets tab.
     */
    private CouponListFragment.CouponFilter[] mFilters = new CouponListFragment.CouponFilter[]{
            CouponListFragment.CouponFilter.All, CouponListFragment.CouponFilter.Offline,
            CouponListFragment.CouponFilter.Online};

    /**
     * Set before any animation finishes, so a second hide or show call made during an animation
     * returns early.
     */
    private boolean mIsTabPageIndicatorVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons);

        ButterKnife.bind(this);

        // The stored per-card flag restores the tickets tab at start-up, so a user who had tickets
        // before sees four tabs without waiting for the receipt request.
        if (mSettingsProvider.getBoolean(SettingsProvider.Keys.TicketsWereAvailable, mDataProvider.getCardNumberOrNull(), false)) {
            mNumberOfVisibleTabs = MAX_NUMBER_OF_TABS;
        }

        // With a limit of 4 and at most four tabs, every created tab fragment stays alive, which
        // lets the loading-state loops find them through the weak map.
        mViewPager.setOffscreenPageLimit(MAX_NUMBER_OF_TABS);

        mCouponsPagerAdapter = new CouponsPagerAdapter(getSupportFragmentManager());

        // The first tab is reported here because the listener registered below only reports later
        // tab changes.
        mSolidSwallowTracker.trackDisplayShow("CouponsList",
                mCouponsPagerAdapter.getPageTitle(0).toString());

        // Only a fresh start counts as entering the screen; a recreation with saved state, such as
        // after rotation, skips the event.
        if (savedInstanceState == null) {
            mTrackingManager.sendEvent(this, "CouponsScreenEntered");
        }
        mViewPager.setAdapter(mCouponsPagerAdapter);
        mTabPageIndicator.setViewPager(mViewPager);

        mTabPageIndicatorPanel.setVisibility(View.VISIBLE);
        mIsTabPageIndicatorVisible = true;

        // Page changes are received through the indicator's listener rather than directly on the
        // pager.
        mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forcing brings the panel back at once on every tab switch, so a hidden panel
                // never stays hidden on the newly selected tab.
                showTabPageIndicator(true);
                // The bounds check keeps tracking within both the four-entry action array and the
                // current tab count, so position 3 is reported only while the tickets tab is
                // visible.
                if (position >= 0 && position < mTrackingTabsActions.length && position < mCouponsPagerAdapter.getCount()) {
                    mTrackingManager.sendEvent(CouponListActivity.this, mTrackingTabsActions[position]);
                    mSolidSwallowTracker.trackDisplayShow("CouponsList",
                            mCouponsPagerAdapter.getPageTitle(position).toString());
                }
            }
        });

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages are reported as unhandled until the service is bound and onStart has run, since
        // several cases use the service binder or the tab fragments.
        if (!isServiceBound() || !isAfterOnStart()) {
            return false;
        }
        switch (msg.what) {
            // Plain reload without invalidating the cache; onResume and onAfterServiceConnected
            // send this same message.
            case 110: {
                reloadCoupons(false);
                return true;
            }
            // This case and the next break out of the switch and so reach the final return false
            // even after acting on the message.
            case 12023: {
                showErrorOnTicketsTab();
                break;
            }
            case 12022: {
                onGetCouponsOnReceiptSuccess();
                break;
            }
            case 12008: {
                showErrorOnCouponsTab();
                return true;
            }
            // Consumed with no action.
            case 12031: {
                return true;
            }
            // Coupons are marked seen before the unread indicators are refreshed, so the counts
            // reflect this visit; only the three coupon tabs are told loading finished.
            case 12007: {
                mDataProvider.markCurrentCouponsAsSeenOnCouponsList();
                for (int i = 0; i < NUMBER_OF_COUPONS_TABS; i++) {
                    if (CouponListActivity.this.getFragmentAtTab(i) != null) {
                        CouponListActivity.this.getFragmentAtTab(i).onDataLoadingFinished();
                    }
                }
                refreshUnreadItemsIndicators();
                return true;
            }
            // The message object is the coupon id as a String; on a hit the cached coupon is set
            // to ACTIVATED in place and each coupon tab redraws. A non-String object or an unknown
            // id returns false, and the blocking progress is hidden only when the object is a
            // String.
            case 12009: {
                if (msg.obj != null && msg.obj instanceof String) {
                    hideBlockingProgressIndicator();
                    Coupon coupon = mDataProvider.getCouponWithId(((String) msg.obj));
                    if (coupon != null) {
                        coupon.setCouponState(Coupon.ACTIVATED);
                        for (int i = 0; i < NUMBER_OF_COUPONS_TABS; i++) {
                            if (getFragmentAtTab(i) != null) {
                                getFragmentAtTab(i).notifyDataSetChanged();
                            }
                        }
                    } else {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }
            // Unlike case 110 this reload passes invalidateCache as true.
            case 12030: {
                hideBlockingProgressIndicator();
                reloadCoupons(true);
                return true;
            }
            case 12005: {
                updateAccountBalanceOnActionBar();
                return true;
            }
            case 10001: {
                handleServiceErrorMessage(this, msg);
                return true;
            }
            // Ends the loading state on the coupon tabs only, without marking coupons seen or
            // refreshing indicators as case 12007 does.
            case 12019: {
                for (int i = 0; i < NUMBER_OF_COUPONS_TABS; i++) {
                    if (CouponListActivity.this.getFragmentAtTab(i) != null) {
                        CouponListActivity.this.getFragmentAtTab(i).onDataLoadingFinished();
                    }
                }
                return true;
            }
            default: {
                break;
            }
        }

        return false;
    }

    /**
     * Within this class it runs only from handleMessage after the service-bound check, since it
     * calls the binder directly. The tickets request and its progress state are issued only for a
     * logged-in user.
     */
    public void reloadCoupons(boolean invalidateCache) {
        showProgressOnCouponsTab();
        getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsWithMemberSubscriptionsCheck(invalidateCache);

        if (mDataProvider.isLoggedIn()) {
            showProgressOnTicketsTab();
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsOnReceiptWithMemberSubscriptionCheck();
        }
    }

    private void onGetCouponsOnReceiptSuccess() {
        List<Ticket> ticketsList = mDataProvider.getTicketsListFilteredByMarketingPermission();
        // Returns early when the ticket list is null or empty and either the server config hides
        // the ticketing section or the per-card flag is false. For example, an empty list with the
        // section shown and the flag true still reveals the tab.
        if ((ticketsList == null || ticketsList.size() == 0) && (!mDataProvider.getServerConfig().isShowTicketingSection()
                || !mSettingsProvider.getBoolean(SettingsProvider.Keys.TicketsWereAvailable, mDataProvider.getCardNumberOrNull(),
                false))) {
            return;
        }

        // The tickets fragment may not exist yet right after the adapter is notified, hence the
        // null check below.
        mNumberOfVisibleTabs = MAX_NUMBER_OF_TABS;
        updateTabsVisibility();
        TicketsListFragment ticketsListFragment = getTicketsFragment();
        if (ticketsListFragment != null) {
            ticketsListFragment.onDataLoadingFinished();
        }
    }

    private void showProgressOnCouponsTab() {
        for (int i = 0; i < NUMBER_OF_COUPONS_TABS; i++) {
            if (getFragmentAtTab(i) != null) {
                getFragmentAtTab(i).onDataLoadingStarted();
            }
        }
    }

    private void showProgressOnTicketsTab() {
        // Touches the tickets tab only while four tabs are visible.
        if (mNumberOfVisibleTabs == MAX_NUMBER_OF_TABS && getTicketsFragment() != null) {
            getTicketsFragment().onDataLoadingStarted();
        }
    }

    private void showErrorOnTicketsTab() {
        if (mNumberOfVisibleTabs == MAX_NUMBER_OF_TABS && getTicketsFragment() != null) {
            getTicketsFragment().onDataLoadingError();
        }
    }

    private void showErrorOnCouponsTab() {
        for (int i = 0; i < NUMBER_OF_COUPONS_TABS; i++) {
            if (CouponListActivity.this.getFragmentAtTab(i) != null) {
                CouponListActivity.this.getFragmentAtTab(i).onDataLoadingError();
            }
        }
    }

    /**
     * Position 3 holds a TicketsListFragment because getItem returns one for every position from 3
     * up, so the cast matches; null means the tab is not instantiated.
     */
    private TicketsListFragment getTicketsFragment() {
        BaseCouponListFragment baseCouponListFragment = getFragmentAtTab(3);
        if (baseCouponListFragment != null) {
            return ((TicketsListFragment) baseCouponListFragment);
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTrackingManager.sendEvent(this, "CouponsScreenShow");
        // Re-syncs the flag with the panel's actual visibility so the hide and show guards start
        // from the real state.
        mIsTabPageIndicatorVisible = mTabPageIndicatorPanel.getVisibility() == View.VISIBLE;
        // When the service is not yet bound, onAfterServiceConnected sends the same reload message
        // later.
        if (isServiceBound()) {
            sendMessage(110);
        }
    }

    /**
     * Returns null when the pager is unbound, the adapter is unset, or the tab's fragment is not
     * instantiated or already collected.
     */
    private BaseCouponListFragment getFragmentAtTab(int position) {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return null;
        }
        return ((CouponsPagerAdapter) mViewPager.getAdapter()).getFragmentAtPosition(position);
    }

    private void updateTabsVisibility() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        // Both must be notified: the adapter so the pager reads the new getCount, the indicator so
        // it rebuilds its tab strip.
        mTabPageIndicator.notifyDataSetChanged();
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onScrollToTop() {
        int currentItem = mViewPager.getCurrentItem();
        // Skips scrolling when the current page index falls outside the visible tab count.
        if (currentItem >= 0 && currentItem < mNumberOfVisibleTabs) {
            BaseCouponListFragment fragment = getFragmentAtTab(currentItem);
            if (fragment != null) {
                fragment.onScrollToTop();
            }
        }
    }

    @Override
    protected MenuEntry getCurrentScreenMenuEntry() {
        return MenuEntry.Coupons;
    }

    public static void show(Activity activity) {
        activity.startActivity(getLaunchingIntent(activity));
        BaseFragmentActivity.makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
    }

    public static Intent getLaunchingIntent(Context activity) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        // CLEAR_TOP removes activities above an existing instance in the task instead of stacking
        // a second list screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    public void setPanelBackground(@ColorRes int colorId) {
        mTabPageIndicatorPanel.setBackgroundColor(getResources().getColor(colorId));
    }

    /**
     * The flag is cleared before animating so repeated calls do nothing, while the panel becomes
     * GONE only when the animation ends so it stays drawn as it slides out.
     */
    public void hideTabPageIndicator() {
        if (!mIsTabPageIndicatorVisible) {
            return;
        }
        mIsTabPageIndicatorVisible = false;
        Animation showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coupons_hide_tabs);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                mTabPageIndicatorPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {

            }
        });
        mTabPageIndicatorPanel.startAnimation(showAnimation);
    }
    /**
     * With force the panel appears at once with no animation; otherwise it becomes VISIBLE when
     * the show animation starts, so it is drawn while animating in.
     */
    public void showTabPageIndicator(boolean force) {
        if (mIsTabPageIndicatorVisible) {
            return;
        }
        mIsTabPageIndicatorVisible = true;

        if (force) {
            mTabPageIndicatorPanel.setVisibility(View.VISIBLE);
        } else {
            Animation showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coupons_show_tabs);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    mTabPageIndicatorPanel.setVisibility(View.VISIBLE);
                }
            });
            mTabPageIndicatorPanel.startAnimation(showAnimation);
        }
    }

    @Override
    public int getOutAnimation() {
        return R.anim.fade_out;
    }

    @Override
    protected boolean shouldShowNewsIconOnActionBar() {
        return true;
    }

    private class CouponsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references keyed by page position let the activity reach live fragments without
         * holding destroyed ones; destroyItem removes the entry.
         */
        private SparseArray<WeakReference<BaseCouponListFragment>> mTabFragments = new SparseArray<>();

        public CouponsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 get a filtered coupon list; any higher position gets the tickets
            // list.
            if (position < NUMBER_OF_COUPONS_TABS) {
                return CouponListFragment.newInstance(mFilters[position]);
            } else {
                return TicketsListFragment.newInstance();
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Recorded here rather than in getItem because the state adapter may return an already
            // existing fragment without calling getItem, and this method sees both paths.
            BaseCouponListFragment fragment = (BaseCouponListFragment) super.instantiateItem(container, position);
            mTabFragments.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mTabFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Page count follows mNumberOfVisibleTabs, so the tickets tab exists only after that
            // field becomes 4 and the adapter is notified.
            return mNumberOfVisibleTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title by index from the string array, so the array needs an entry for
            // every visible position.
            return getResources().getStringArray(R.array.coupon_list_activity_tabs_titles)[position];
        }

        public BaseCouponListFragment getFragmentAtPosition(int position) {
            WeakReference<BaseCouponListFragment> fragmentWeakReference = mTabFragments.get(position);
            return fragmentWeakReference != null ? fragmentWeakReference.get() : null;
        }
    }
}
