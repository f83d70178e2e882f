/*
 * Fills the tickets tab for BaseCouponListFragment, which reaches this tab's list view, adapter,
 * swipe layout and row listener through the overridden getters. onSetListData reads the tickets
 * that pass the marketing filter, hands them to the adapter, and picks which empty panel the list
 * shows. onCreateView must run before any of this, because it binds the views and creates the
 * adapter; before that, the getters return null. onDestroyView unbinds the views.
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

import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.TicketsAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.tracking.TrackingManager;

/**
 * The tickets tab of the coupons screen. CouponListActivity loads the tickets and tells this tab
 * when loading starts, ends or fails; a row opens the ticket details, its button the ticket code.
 */
public class TicketsListFragment extends BaseCouponListFragment {

    @Inject DataProvider mDataProvider;
    @Inject TrackingManager mTrackingManager;
    @BindView(R.id.tickets_list) ListView mTicketsListView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_tickets_panel) TextView mNoTicketsEmptyListPanel;

    private TicketsAdapter mAdapter;
    private Unbinder mUnbinder;

    public static TicketsListFragment newInstance() {
        return new TicketsListFragment();
    }

    /**
     * The host must be a CouponListActivity; any other activity makes this cast throw.
     */
    @Override
    protected void onRefresh() {
        ((CouponListActivity) getActivity()).reloadCoupons(true);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that yield no Ticket are ignored, so nothing is tracked or opened for them.
                Ticket ticket = (Ticket) parent.getItemAtPosition(position);
                if (ticket != null) {
                    mTrackingManager.sendEvent(getActivity(), "CouponsListScreenTicketClick", ticket.getTicketId());
                    TicketDetailsActivity.show(getActivity(), ticket.getTicketId());
                }
            }
        };
    }

    @Override
    protected ListView getListView() {
        return mTicketsListView;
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
        super.onDataLoadingError();

        mNoTicketsEmptyListPanel.setVisibility(View.GONE);
        mMarketingPermissionEmptyListPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onSetListData(boolean needInitializeMarketingPermissionPanel) {
        // A null list leaves the adapter and both panels exactly as they were.
        final List<Ticket> tickets = mDataProvider.getTicketsListFilteredByMarketingPermission();
        if (tickets == null)
            return;

        mAdapter.setData(tickets);

        // Tickets are shown only with the marketing permission, so a logged-in user without it
        // gets the permission panel instead of the plain empty text.
        if (tickets.size() == 0) {
            if (mDataProvider.isLoggedIn() && !mDataProvider.isMarketingPermissionGranted()) {
                mNoTicketsEmptyListPanel.setVisibility(View.GONE);
                mMarketingPermissionEmptyListPanel.setVisibility(View.VISIBLE);
                // setEmptyView lets the ListView itself show this panel while the adapter is
                // empty, and hide it once tickets arrive.
                mTicketsListView.setEmptyView(mMarketingPermissionEmptyListPanel);
            } else {
                mMarketingPermissionEmptyListPanel.setVisibility(View.GONE);
                mNoTicketsEmptyListPanel.setVisibility(View.VISIBLE);
                mTicketsListView.setEmptyView(mNoTicketsEmptyListPanel);
            }
        } else {
            mNoTicketsEmptyListPanel.setVisibility(View.GONE);
            mMarketingPermissionEmptyListPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_tickets, container, false);

        // The unbinder is kept so onDestroyView can release these bindings when the view goes.
        mUnbinder = ButterKnife.bind(this, v);

        // The row's button carries its ticket in the tag (TicketsAdapter.fillHolderWithData).
        mAdapter = new TicketsAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the Ticket that the adapter stored in the button's tag, so a click needs
                // no list position.
                Ticket ticket = (Ticket) view.getTag();
                mTrackingManager.sendEvent(getActivity(), "CouponsListScreenTicketShowCodeClick", ticket.getTicketId());
                TicketCodeActivity.show(getActivity(), ticket.getTicketId());
            }
        }, mDataProvider);
        initMarketingPermissionPanel();
        initListView();

        return v;
    }

    @Override
    public void onDestroyView() {
        // mUnbinder is null when onCreateView never ran; the bound views are released before the
        // base class tears down.
        if (mUnbinder != null)
            mUnbinder.unbind();

        super.onDestroyView();
    }
}
