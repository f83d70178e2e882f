/*
 * Shows the vouchers screen as a tab pager: an available-vouchers page always, plus a
 * bought-vouchers page only while the user is logged in. The launch intent can ask for the bought
 * tab. That request is stored as a flag and applied in onResume, once the tab count has been
 * recomputed. Tab changes and resumes report screen events to both trackers. Voucher requests go
 * through the bound service, and every message handled by the activity is forwarded to the
 * fragments.
 */
package pl.jaltavo.ui.vouchers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.TabPageIndicator;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;

public class VouchersListActivity extends BaseFragmentActivity {

    /**
     * Action marking an intent that asks to open on the bought tab; processIntent honours it only
     * while the user is logged in.
     */
    public static final String ACTION_SHOW_BOUGHT_VOUCHERS = "pl.jaltavo.ui.vouchers.VouchersListActivity.ACTION_SHOW_BOUGHT_VOUCHERS";
    @BindView(R.id.voucher_indicator_panel) LinearLayout mTabPageIndicatorPanel;
    /**
     * These injected fields must stay non-private, because the members injector in this package
     * assigns them directly.
     */
    @Inject DataProvider mDataProvider;
    @Inject TrackingManager mTrackingManager;
    @Inject SolidSwallowTracker mSolidSwallowTracker;
    private ViewPager mVouchersPager;
    /**
     * Page count read by the adapter's getCount: 1 when logged out, 2 when logged in. It starts at
     * 1 and is recomputed in each onResume.
     */
    private int mVisibleTabs = 1;
    /**
     * Pending request to switch to the bought tab, set by processIntent and cleared by onResume
     * once the switch happens.
     */
    private boolean mSelectBoughtTab;

    public static void show(Activity activity) {
        show(activity, false);
    }

    public static void show(Activity activity, boolean selectBoughtTab) {
        Intent intent = new Intent(activity, VouchersListActivity.class);
        // With CLEAR_TOP, any activities above an existing instance of this screen in the task are
        // removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (selectBoughtTab) {
            intent.setAction(ACTION_SHOW_BOUGHT_VOUCHERS);
        }
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
    }

    @Override
    public int getOutAnimation() {
        return R.anim.fade_out;
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.vouchers_title;
    }

    private class VouchersPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references let this lookup table find live page fragments without keeping destroyed
         * ones in memory.
         */
        private SparseArray<WeakReference<Fragment>> mTabFragments = new SparseArray<>();

        public VouchersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses a fragment it already holds for this position or
            // creates one through getItem; either way the result is recorded here.
            final Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mTabFragments.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before the superclass drops the fragment, so
            // getFragmentAtPosition cannot return a page that is being destroyed.
            mTabFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null if the page was never instantiated, has been destroyed, or its fragment has
         * been garbage-collected.
         */
        public Fragment getFragmentAtPosition(int position) {
            final WeakReference<Fragment> reference = mTabFragments.get(position);
            return reference != null ? reference.get() : null;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are reachable because getCount is at most 2; any non-zero
            // position builds the bought page.
            if ( position == 0 ) {
                return new AvailableVouchersFragment();
            } else {
                return new BoughtVouchersFragment();
            }
        }

        @Override
        public int getCount() {
            // A change to mVisibleTabs only reaches the pager after notifyDataSetChanged, which
            // onResume calls.
            return mVisibleTabs;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if ( position == 0 ) {
                return getString( R.string.voucher_available_title );
            } else {
                return getString( R.string.voucher_bought_title );
            }
        }
    }

    /**
     * Guards both animations so repeated hide or show calls do nothing while the panel is already
     * in that state.
     */
    private boolean mIsTabPageIndicatorVisible = true;

    public void hideTabPageIndicator() {
        if (!mIsTabPageIndicatorVisible) {
            return;
        }
        mIsTabPageIndicatorVisible = false;
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coupons_hide_tabs);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is set to GONE only after the animation ends, so the slide-out stays
                // visible while it plays.
                mTabPageIndicatorPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTabPageIndicatorPanel.startAnimation(a);
    }

    /**
     * A true argument skips the animation and shows the panel at once; false plays the show
     * animation.
     */
    public void showTabPageIndicator(boolean show) {
        if (mIsTabPageIndicatorVisible) {
            return;
        }
        mIsTabPageIndicatorVisible = true;
        if (show) {
            mTabPageIndicatorPanel.setVisibility(View.VISIBLE);
            return;
        }
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coupons_show_tabs);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel is made visible when the animation starts, since a panel that is still
                // GONE would not display the animation.
                mTabPageIndicatorPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTabPageIndicatorPanel.startAnimation(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_list);
        ButterKnife.bind( this );
        initTabs();
        // Runs after initTabs but only sets a flag; the actual tab switch waits for onResume,
        // where the logged-in tab count is known.
        processIntent(getIntent());

        // A non-null bundle means the activity is being recreated, so the entry event is sent once
        // per real visit.
        if (savedInstanceState == null) {
            mTrackingManager.sendEvent(this, "VouchersScreenEntered");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the latest launch; Android calls onResume after
        // onNewIntent, and that call applies the flag.
        setIntent(intent);
        processIntent(intent);
    }

    private void processIntent(Intent intent) {
        // The flag is only ever set here, never cleared; a logged-out user cannot have it set,
        // because the bought tab would not exist.
        if (ACTION_SHOW_BOUGHT_VOUCHERS.equals(intent.getAction()) && mDataProvider.isLoggedIn() ) {
            mSelectBoughtTab = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume so that logging in or out elsewhere adds or removes the bought
        // tab.
        mVisibleTabs = mDataProvider.isLoggedIn()? 2 : 1;

        mTrackingManager.sendEvent(this, "VouchersScreenShow");

        // Message 110 is also sent from onAfterServiceConnected, so it goes out whether the
        // service is already bound here or binds later.
        if (isServiceBound()) {
            sendMessage(110);
        }

        if (mVouchersPager != null && mVouchersPager.getAdapter() != null) {
            // The pager adapter and the tab indicator each need their own notify call to pick up
            // the new page count.
            mVouchersPager.getAdapter().notifyDataSetChanged();
            TabPageIndicator indicator = findViewById(R.id.voucher_indicator);
            indicator.notifyDataSetChanged();
            // Example: logged in and launched with show(activity, true) gives flag true and
            // mVisibleTabs 2, so page 1 is selected, the flag is cleared and the tracker reports
            // VoucherBoughtList.
            if (mSelectBoughtTab && mVisibleTabs == 2) {
                mVouchersPager.setCurrentItem(1);
                mSelectBoughtTab = false;
            }
            mSolidSwallowTracker.trackDisplayShow(mVouchersPager.getCurrentItem() == 0 ? "VoucherList" :
                                                          "VoucherBoughtList");
        }
    }

    private void initTabs() {
        mVouchersPager = findViewById(R.id.voucher_pager);
        // A limit of 2 keeps both pages alive when the user switches tabs.
        mVouchersPager.setOffscreenPageLimit(2);
        final VouchersPagerAdapter adapter = new VouchersPagerAdapter(getSupportFragmentManager());
        mVouchersPager.setAdapter(adapter);


        final TabPageIndicator indicator = findViewById(R.id.voucher_indicator);
        indicator.setViewPager(mVouchersPager);
        // The listener is set on the indicator, which forwards the pager's page events after
        // setViewPager has been called.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page shows a hidden tab panel again at once, without animation.
                showTabPageIndicator(true);
                mTrackingManager.sendEvent(VouchersListActivity.this, position == 0 ? "VouchersScreenAvailableShow" :
                                                                              "VouchersScreenBoughtShow");
                mSolidSwallowTracker.trackDisplayShow(position == 0 ? "VoucherList" :
                                                              "VoucherBoughtList");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Service connection
    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message is handed to the fragments and reported as handled.
        dispatchMessageToFragments(message);
        return true;
    }

    /**
     * Each request method does nothing when the service is not bound; the caller gets no error or
     * retry.
     */
    public void requestGetVouchers(boolean getOnline) {
        if (isServiceBound()) {
            getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopGetVouchers(mDataProvider.getCardNumberOrNull(), getOnline);
        }
    }

    public void requestGetGift(Voucher voucher) {
        if (isServiceBound()) {
            getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopGetGift(mDataProvider.getCardNumberOrNull(), voucher);
        }
    }

    public void requestBoughtVouchers() {
        if (isServiceBound()) {
            getPaybackServiceBinder().getMobileShopAPIGateway().getBoughtVouchers();
        }
    }

    public void requestGetUserVouchers(String secretCardNumber) {
        if (isServiceBound()) {
            getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopGetUserVouchers(mDataProvider.getAuthenticate().getCardNumber(), secretCardNumber);
        }
    }
}
