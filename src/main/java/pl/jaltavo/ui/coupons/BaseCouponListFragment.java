/*
 * Provides the shared behaviour of a coupon list screen whose adapter, list view, refresh layout,
 * click listener, data-setting and refresh steps come from a subclass. initListView wires these
 * parts together and links list scrolling to the host activity's tab page indicator and to whether
 * pull-to-refresh is allowed. The onDataLoadingStarted, onDataLoadingFinished and
 * onDataLoadingError callbacks move the refresh spinner and its enabled state between loading and
 * idle. Two marketing permission views, when the permission is granted, show a blocking progress
 * indicator and send a GRANTED subscription update through the activity's common API gateway, and
 * they send a tracking event when their link is clicked. The host activity is cast to
 * BaseFragmentActivity throughout and to CouponListActivity for the scroll callbacks.
 */
package pl.jaltavo.ui.coupons;

import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dagger.android.support.DaggerFragment;

import pl.jaltavo.R;
import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.LayoutUtils;
import pl.jaltavo.view.MarketPermissionEncouragementView;
import pl.jaltavo.view.OnScrollTopPanelListener;

public abstract class BaseCouponListFragment extends DaggerFragment {

    /**
     * Passed as the first argument of OnScrollTopPanelListener in initListView.
     */
    private static final int TAB_BAR_HIDE_ITEM_THRESHOLD = 1;

    /**
     * Assigned by BaseCouponListFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.marketing_permission_panel)
    CouponListMarketingPermissionPanel mMarketingPermissionEmptyListPanel;

    /**
     * Stays null until initMarketPermissionEncouragementView runs.
     */
    protected MarketPermissionEncouragementView mMarketPermissionEncouragementView;

    protected abstract BaseAdapter getAdapter();

    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    protected abstract ListView getListView();

    protected abstract AdapterView.OnItemClickListener getOnItemClickListener();

    /**
     * onDataLoadingFinished always passes true here.
     */
    protected abstract void onSetListData(boolean needInitializeMarketingPermissionPanel);

    /**
     * Called by the swipe refresh listener that initListView registers.
     */
    protected abstract void onRefresh();

    /**
     * Run only while the fragment is attached: getActivity() is cast to BaseFragmentActivity here,
     * and the scroll callbacks cast it to CouponListActivity, so any other host throws
     * ClassCastException.
     */
    protected void initListView() {
        ListView listView = getListView();
        final SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        BaseAdapter adapter = getAdapter();

        //set list adapter and click listener
        listView.setOnItemClickListener(getOnItemClickListener());
        // With no empty view the ListView stays visible even when the adapter has no rows.
        listView.setEmptyView(null);
        listView.setAdapter(adapter);

        //init swipe refresh layout
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The qualified call is needed because this listener's own onRefresh
                        // shadows the fragment's, so an unqualified call would recurse into
                        // itself.
                        BaseCouponListFragment.this.onRefresh();
                    }
                }
        );

        // The first argument, false, turns off scaling, and the spinner moves between 16 dp and 72
        // dp from the top, with both values converted through LayoutUtils.dipToPixels.
        swipeRefreshLayout.setProgressViewOffset(
                false,
                (int)LayoutUtils.dipToPixels(getActivity(), 16f),
                (int)LayoutUtils.dipToPixels(getActivity(), 72f)
        );
        ((BaseFragmentActivity) getActivity()).applySwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        //init scroll listener for tabPageIndicator hiding and swipe refresh layout activation
        listView.setOnScrollListener(
                new OnScrollTopPanelListener(TAB_BAR_HIDE_ITEM_THRESHOLD, listView) {
                    @Override
                    public void onScroll(
                            AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount
                    ) {
                        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                        // Pull-to-refresh is allowed only while the top row's vertical position is
                        // zero or more, so a downward swipe anywhere else scrolls the list
                        // instead.
                        swipeRefreshLayout.setEnabled(getTopRowVerticalPosition() >= 0);
                    }

                    @Override
                    protected void onShowTopPanel(final boolean hasAnyItemScrolledAfterOpening) {
                        ((CouponListActivity) BaseCouponListFragment.this.getActivity()).showTabPageIndicator(hasAnyItemScrolledAfterOpening);
                    }

                    @Override
                    protected void onHideTopPanel() {
                        ((CouponListActivity) BaseCouponListFragment.this.getActivity()).hideTabPageIndicator();
                    }
                }
        );
    }

    public void onScrollToTop() {
        getListView().smoothScrollToPosition(0);
    }

    /**
     * When the fragment is not resumed the result is dropped, so neither the list data nor the
     * spinner state changes.
     */
    public void onDataLoadingFinished() {
        if (!isResumed()) {
            return;
        }
        this.onSetListData(true);
        getSwipeRefreshLayout().setRefreshing(false);
        // This undoes the disabling done in onDataLoadingStarted.
        getSwipeRefreshLayout().setEnabled(true);
    }

    /**
     * Unlike onDataLoadingFinished, this has no isResumed check and leaves the list data as it is.
     */
    public void onDataLoadingError() {
        getSwipeRefreshLayout().setRefreshing(false);
        getSwipeRefreshLayout().setEnabled(true);
        getListView().setEmptyView(null);
    }

    /**
     * The null check covers a subclass whose adapter has not been created yet.
     */
    public void notifyDataSetChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void onDataLoadingStarted() {
        getSwipeRefreshLayout().setRefreshing(true);
        // Refresh stays disabled during loading so that a second pull cannot start another
        // refresh.
        getSwipeRefreshLayout().setEnabled(false);
        getListView().setEmptyView(null);
    }

    /**
     * mMarketingPermissionEmptyListPanel must already be bound, otherwise this throws
     * NullPointerException.
     */
    protected void initMarketingPermissionPanel() {
        this.mMarketingPermissionEmptyListPanel.setOnMarketingPermissionPanelPermissionEnabledListener(
                new CouponListMarketingPermissionPanel.OnMarketingPermissionPanelPermissionEnabledListener() {
                    @Override
                    public void onMarketingPermissionPanelPermissionGranted() {
                        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
                        // The indicator is only shown here, and nothing in this method hides it
                        // again.
                        activity.showBlockingProgressIndicator();
                        activity.getPaybackServiceBinder().getCommonAPIGateway().commonAPIUpdateMemberSubscriptions(
                                CommonAPIRequest.SubscriptionStatus.GRANTED, null, null, null
                        );
                    }

                    // getContext() of an attached fragment is its host, so the cast matches the
                    // getActivity() casts used elsewhere.
                    @Override
                    public void onMarketingPermissionPanelLinkClick() {
                        ((BaseFragmentActivity) getContext()).getTrackingManager()
                                .sendEvent(getContext(), "CouponsScreenMarketingPermissionMoreClick");
                    }
                }
        );
    }

    /**
     * Each call makes a new view and replaces the earlier reference, and the view is not added to
     * any layout here.
     */
    protected void initMarketPermissionEncouragementView() {
        this.mMarketPermissionEncouragementView = new MarketPermissionEncouragementView(getContext());
        this.mMarketPermissionEncouragementView.setListener(
                new MarketPermissionEncouragementView.MarketPermissionEncouragementViewListener() {
                    @Override
                    public void onPermissionGranted() {
                        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
                        activity.showBlockingProgressIndicator();
                        activity.getPaybackServiceBinder().getCommonAPIGateway().commonAPIUpdateMemberSubscriptions(
                                CommonAPIRequest.SubscriptionStatus.GRANTED, null, null, null
                        );
                    }

                    @Override
                    public void onLinkClick() {
                        ((BaseFragmentActivity) getContext()).getTrackingManager()
                                .sendEvent(getContext(), "CouponsScreenMarketingPermissionMoreClick");
                    }
                }
        );
    }
}
