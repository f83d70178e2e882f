/*
 * Shows the coupon list for one CouponFilter chosen when the fragment is created, in a
 * swipe-to-refresh ListView. The overrides hand the list view, adapter, refresh layout, click
 * listener and data hook to BaseCouponListFragment. newInstance stores the filter in the arguments
 * and onCreate restores it. onCreateView binds the views and builds the adapter. onSetListData
 * then reads coupons from DataProvider, narrows them with filterCoupons and decides which empty
 * panel or footer to show. Refresh and coupon activation go through the host activity, which must
 * be a CouponListActivity and a BaseMenuFragmentActivity.
 */
package pl.jaltavo.ui.coupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.CouponsAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.BaseMenuFragmentActivity;

public class CouponListFragment extends BaseCouponListFragment {
    /**
     * Bundle key for the filter; the value stored under it is the enum ordinal, not the constant's
     * name.
     */
    private static String ARG_FILTER = "ARG_FILTER";

    /**
     * Filled by CouponListFragment_MembersInjector, which writes the field directly, so it stays
     * package-visible and is null until injection has run.
     */
    @Inject DataProvider mDataProvider;
    @BindView(R.id.coupons_list) ListView mCouponsListView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_coupons_panel) TextView mNoCouponsEmptyListPanel;
    @Inject TrackingManager mTrackingManager;

    private CouponsAdapter mAdapter;
    private Unbinder mUnbinder;
    private CouponFilter mFilter;

    /**
     * Stores the filter as its ordinal, e.g. Online is stored as 2 because the constants are
     * declared All, Offline, Online; onCreate maps it back with values()[ordinal].
     */
    public static CouponListFragment newInstance(CouponFilter filter) {
        CouponListFragment fragment = new CouponListFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_FILTER, filter.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to All when the argument is absent; reordering the enum constants would
        // change which filter a stored ordinal restores.
        mFilter = CouponFilter.values()[getArguments().getInt(ARG_FILTER, CouponFilter.All.ordinal())];
    }

    /**
     * Pull-to-refresh asks the host to reload with the flag set to true; the cast throws
     * ClassCastException if any other activity hosts the fragment.
     */
    @Override
    protected void onRefresh() {
        ((CouponListActivity) getActivity()).reloadCoupons(true);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // A footer added with addFooterView(View) has a null item, so a tap on the
                // encouragement footer fails the null check and does nothing.
                final Coupon coupon = (Coupon) parent.getItemAtPosition(position);
                if (coupon != null) {
                    mTrackingManager.sendEvent(getActivity(), "CouponsListScreenCouponClick", coupon.getCouponCode());
                    CouponDetailsActivity.showDetails(getActivity(), coupon.getCouponCode(), false);
                }
            }
        };
    }

    @Override
    protected ListView getListView() {
        return mCouponsListView;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }


    @Override
    public void onDataLoadingError() {
        // After the base handling, both empty-state panels are hidden, so neither message claims
        // there are no coupons when loading actually failed.
        super.onDataLoadingError();

        mNoCouponsEmptyListPanel.setVisibility(View.GONE);
        mMarketingPermissionEmptyListPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onSetListData(boolean forceReload) {
        // A null list means no data yet; returning here leaves the adapter, the empty view and the
        // footer as they were.
        final List<Coupon> coupons = mDataProvider.getCouponListFilteredByMarketingPermission();
        if (coupons == null)
            return;

        final List<Coupon> filteredCoupons = filterCoupons(coupons);

        mAdapter.setData(filteredCoupons);
        // The footer is always removed first so repeated calls never add a second copy; it is
        // added again below only if it is still needed.
        mCouponsListView.removeFooterView(mMarketPermissionEncouragementView);

        // With nothing to show, a logged-in user without marketing permission gets the permission
        // panel and everyone else gets the plain no-coupons text; making it the list's empty view
        // lets the ListView show it while the adapter is empty.
        if (filteredCoupons.size() == 0) {
            if (mDataProvider.isLoggedIn() && !mDataProvider.isMarketingPermissionGranted()) {
                mNoCouponsEmptyListPanel.setVisibility(View.GONE);
                mMarketingPermissionEmptyListPanel.setVisibility(View.VISIBLE);
                mCouponsListView.setEmptyView(mMarketingPermissionEmptyListPanel);
            }else{
                mMarketingPermissionEmptyListPanel.setVisibility(View.GONE);
                mNoCouponsEmptyListPanel.setVisibility(View.VISIBLE);
                mCouponsListView.setEmptyView(mNoCouponsEmptyListPanel);
            }
        } else {
            mNoCouponsEmptyListPanel.setVisibility(View.GONE);
            mMarketingPermissionEmptyListPanel.setVisibility(View.GONE);

            // With coupons shown, the same logged-in-without-permission case adds the
            // encouragement view as a footer below the list instead.
            if (mDataProvider.isLoggedIn() && !mDataProvider.isMarketingPermissionGranted())
                mCouponsListView.addFooterView(mMarketPermissionEncouragementView);
        }
    }


    /**
     * For All it returns the input list itself, not a copy; Online and Offline build a new list. A
     * coupon whose partner has a null online flag is dropped by both. Example: partners flagged
     * true, false and null give 3 coupons for All, 1 for Online and 1 for Offline.
     */
    private List<Coupon> filterCoupons(List<Coupon> allCoupons) {
        final List<Coupon> filteredCoupons = new ArrayList<>();
        if (mFilter == CouponFilter.All)
            return allCoupons;

        else if (mFilter == CouponFilter.Online) {
            for (Coupon coupon : allCoupons) {
                Boolean isOnline = mDataProvider.getPartnersDictionary().isPartnerOnline(coupon.getPartnerId());
                // isPartnerOnline gives a nullable Boolean, so it is checked for null before
                // unboxing, which would otherwise throw NullPointerException.
                if (isOnline != null && isOnline)
                    filteredCoupons.add(coupon);
            }
        } else if (mFilter == CouponFilter.Offline) {
            for (Coupon coupon : allCoupons) {
                Boolean isOnline = mDataProvider.getPartnersDictionary().isPartnerOnline(coupon.getPartnerId());
                if (isOnline != null && !isOnline)
                    filteredCoupons.add(coupon);
            }
        }

        return filteredCoupons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_coupons, container, false);

        // Fills the @BindView fields; the Unbinder is kept so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, v);

        // The activate callback first clears the coupon's new flag and refreshes the unread
        // indicators, then tracks the event, shows a blocking progress indicator and sends the
        // activation by coupon code through the host's service binder. The host must be both a
        // BaseMenuFragmentActivity and a BaseFragmentActivity.
        mAdapter = new CouponsAdapter(getActivity(), new CouponsAdapter.CouponActivateListener() {
            @Override
            public void onCouponActivateClick(Coupon coupon) {
                coupon.setNew(false);
                ((BaseMenuFragmentActivity) getActivity()).refreshUnreadItemsIndicators();
                mTrackingManager.sendEvent(getActivity(), "CouponsListScreenCouponActivate", coupon.getCouponCode());
                ((BaseFragmentActivity) getActivity()).showBlockingProgressIndicator();
                ((BaseFragmentActivity) getActivity()).getPaybackServiceBinder().getCommonAPIGateway().commonAPIActivateCoupon(coupon.getCouponCode());
            }
        }, mDataProvider);
        // These run after mAdapter is assigned, so getAdapter() already returns it, not null, if
        // they use it.
        initMarketingPermissionPanel();
        initListView();
        initMarketPermissionEncouragementView();

        return v;
    }


    @Override
    public void onDestroyView() {
        // Null when onCreateView did not reach the binding step, so no unbind is attempted.
        if (mUnbinder != null)
            mUnbinder.unbind();

        super.onDestroyView();
    }

    /**
     * The order of the constants matters because the arguments store ordinals.
     */
    public enum CouponFilter
    {
        All, Offline, Online
    }
}
