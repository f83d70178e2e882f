/*
 * Shows the list of vouchers that can be bought, with pull-to-refresh on both the list and its
 * empty view. Loading is driven by messages: handleMessage either starts a reload through the
 * hosting VouchersListActivity or finishes one through onVouchersAvailable. Finishing stops both
 * spinners, sets the empty-state text and copies DataProvider's voucher list into the adapter.
 * Tapping a row opens voucher details, and a row's buy button opens a purchase confirmation.
 * onCreateView and the scroll callbacks cast the activity to VouchersListActivity without
 * checking, so the fragment must be hosted by one.
 */
package pl.jaltavo.ui.vouchers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.VouchersAdapter;
import pl.jaltavo.api.PaybackService;
import pl.jaltavo.api.mobileshopapi.MobileShopAPIRequest;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.BaseFragment;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.view.OnScrollTopPanelListener;

public class AvailableVouchersFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Passed only as the first argument of OnScrollTopPanelListener.
	 */
	private static final int TAB_BAR_HIDE_ITEM_THRESHOLD = 1;
	
	@BindView(android.R.id.list) ListView mVouchersList;
	@BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mListViewSwipeRefreshLayout;
	/**
	 * The empty view is itself a SwipeRefreshLayout, so a pull still works when the list has no
	 * rows. Both layouts share one refresh listener.
	 */
	@BindView(android.R.id.empty) SwipeRefreshLayout mEmptyViewSwipeRefreshLayout;
	@BindView(R.id.empty_vouchers_list_text) TextView mEmptyListTextView;
	
	@Inject DeviceInfo mDeviceInfo;
	@Inject DataProvider mDataProvider;
	@Inject TrackingManager mTrackingManager;
	private VouchersAdapter mAdapter;
	private Unbinder mUnbinder;
	private Handler mHandler;


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The adapter is created before any view exists. onCreateView attaches it to each new
		// list, and reloadVouchers rebuilds it if it is still null.
		mAdapter = new VouchersAdapter(getActivity(), VouchersAdapter.Type.AVAILALBLE_VOUCHERS, mBuyVoucherClickListener, mDataProvider);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears both spinners, so a reload that is still pending does not leave them showing when
		// the fragment comes back.
		mListViewSwipeRefreshLayout.setRefreshing(false);
		mEmptyViewSwipeRefreshLayout.setRefreshing(false);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_vouchers_available, container, false);
		// Fills the @BindView fields. After onDestroyView unbinds, those fields are null, and any
		// method that touches them must not run.
		mUnbinder = ButterKnife.bind(this, view);
		
		mListViewSwipeRefreshLayout.setOnRefreshListener(mOnSwipeRefreshListener);
		mEmptyViewSwipeRefreshLayout.setOnRefreshListener(mOnSwipeRefreshListener);
		((VouchersListActivity)getActivity()).applySwipeRefreshLayoutColorScheme(mListViewSwipeRefreshLayout);
		((VouchersListActivity)getActivity()).applySwipeRefreshLayoutColorScheme(mEmptyViewSwipeRefreshLayout);
		
		mVouchersList.setOnItemClickListener(this);
		if (mAdapter != null) {
			mVouchersList.setAdapter(mAdapter);
		}
		
		// Hides the tab indicator while scrolled past the threshold and shows it again through
		// onShowTopPanel.
		mVouchersList.setOnScrollListener(new OnScrollTopPanelListener(TAB_BAR_HIDE_ITEM_THRESHOLD, mVouchersList) {
			@Override
			protected void onShowTopPanel(final boolean b) {
				((VouchersListActivity) getActivity()).showTabPageIndicator(b);
			}
			@Override
			protected void onHideTopPanel() {
				((VouchersListActivity) getActivity()).hideTabPageIndicator();
			}
		});
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		if (mUnbinder != null)
			mUnbinder.unbind();
		super.onDestroyView();
	}


	/**
	 * hasChanged is true for a user pull and false when message 110 triggers the load. If the
	 * activity is not a VouchersListActivity, no request is made and the spinners stay on until
	 * onVouchersAvailable or onStop.
	 */
	private void reloadVouchers(final boolean hasChanged) {
		mListViewSwipeRefreshLayout.setRefreshing(true);
		mEmptyViewSwipeRefreshLayout.setRefreshing(true);
		
		final FragmentActivity activity = getActivity();
		if (activity instanceof VouchersListActivity) {
			if (mAdapter == null) {
				mAdapter = new VouchersAdapter(activity, VouchersAdapter.Type.AVAILALBLE_VOUCHERS, mBuyVoucherClickListener, mDataProvider);
				mVouchersList.setAdapter(mAdapter);
			}
			((VouchersListActivity)activity).requestGetVouchers(hasChanged);
		}
	}
	
	
	private SwipeRefreshLayout.OnRefreshListener mOnSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		
		@Override
		public void onRefresh() {
			reloadVouchers(true);
		}
	};
	
	
	public void onScrollToTop() {
		mVouchersList.smoothScrollToPosition(0);
	}
	
	
	private View.OnClickListener mBuyVoucherClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(final View view) {
			// Only a Voucher stored in the button's tag triggers a purchase. Any other tag is
			// ignored.
			if (view.getTag() instanceof Voucher) {
				final Voucher voucher = (Voucher) view.getTag();
				VoucherBuyConfirmationActivity.show(getActivity(), voucher.getNumber(), mDataProvider);
			}
		}
	};
	

	/**
	 * With hasError true, the text comes from ErrorsDictionary for the GetVouchers request with
	 * the "$NETWORK" key. With false, the no-vouchers string is shown. If DataProvider returns a
	 * null list, the adapter keeps its previous rows.
	 */
	private void onVouchersAvailable(final boolean hasError) {
		mListViewSwipeRefreshLayout.setRefreshing(false);
		mEmptyViewSwipeRefreshLayout.setRefreshing(false);
		if (hasError) {
			String errorMessage = ErrorsDictionary.getMessage(getActivity(), PaybackService.APIType.MobileShopAPI.name(), MobileShopAPIRequest.MobileShopRequestType.GetVouchers.name(), "$NETWORK", mDataProvider, mTrackingManager);
			mEmptyListTextView.setText(errorMessage);
		} else {
			mEmptyListTextView.setText(R.string.voucher_list_no_vouchers);
		}
		mEmptyViewSwipeRefreshLayout.setVisibility(View.VISIBLE);
		mVouchersList.setEmptyView(mEmptyViewSwipeRefreshLayout);
		
		final List<Voucher> vouchers = mDataProvider.getVouchersList();
		if (vouchers != null && mAdapter != null) {
			mAdapter.setVouchersList(vouchers);
		}
	}
	
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Assumes every adapter item is a Voucher. Rows whose voucher or number is null do
		// nothing.
		final Voucher voucher = (Voucher) parent.getItemAtPosition(position);
		if (voucher != null && voucher.getNumber() != null) {
			mTrackingManager.sendEvent(getActivity(), "VouchersScreenAvailableVoucherClick", voucher.getNumber());
			VoucherDetailsActivity.showVoucherDetails(getActivity(), voucher.getNumber(), mDataProvider);
		}
	}


	@Override
	public boolean handleMessage(final Message msg) {
		// Returning true marks the message handled, and codes not listed return false. For 110 the
		// fragment reloads when the network is up, and otherwise shows the error state at once.
		// 2020 shows the error state and 2016 shows the loaded list.
		if (msg.what == 110) {
			if (mDeviceInfo != null && mDeviceInfo.isNetworkAvailable()) {
				reloadVouchers(false);				
			} else { 
				onVouchersAvailable(true);
			}
			return true;
		} else if (msg.what == 2020) {
			onVouchersAvailable(true);
			return true;
		} else if (msg.what == 2016) {
			onVouchersAvailable(false);
			return true;
		} else if (msg.what == 10001) {
			((BaseFragmentActivity) getActivity()).hideBlockingProgressIndicator();
			// The blocking indicator is always hidden. The error is forwarded to the activity only
			// when DataProvider reports vouchers available, and the message counts as handled
			// either way.
			if (mDataProvider.areVouchersAvailable()) {
				((BaseFragmentActivity)getActivity()).handleServiceErrorMessage(getActivity(), msg);
				return true;
			} else {
				return true;
			}
		}
		return false;
	}
}
