/*
 * Shows one voucher as a pager page: its logo, its name and, when present, a formatted points
 * value. A tap opens the voucher's details. The fragment must be created through newInstance,
 * because onCreate reads the voucher from the arguments and onCreateView depends on it and on the
 * injected DataProvider.
 */
package pl.jaltavo.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.jaltavo.R;
import pl.jaltavo.adapters.VouchersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.PointsHelper;

/**
 * One promoted voucher of the home screen's vouchers panel. The voucher travels through the
 * arguments Bundle, wrapped with Parceler, so it survives fragment recreation.
 */
public class HomeScreenVouchersItemFragment extends DaggerFragment {

	public static final String ARG_VOUCHER = "voucher";

	private Voucher mVoucher;

	public static HomeScreenVouchersItemFragment newInstance(Voucher voucher) {
		HomeScreenVouchersItemFragment fragment = new HomeScreenVouchersItemFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_VOUCHER, Parcels.wrap(voucher));
		fragment.setArguments(args);
		return fragment;
	}

	@Inject
	DataProvider mDataProvider;
	@Inject
	TrackingManager mTrackingManager;
	@Inject
	IntentHelper mIntentHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is non-null only when the fragment came from newInstance. mVoucher is set
		// here, before onCreateView reads it.
		mVoucher = Parcels.unwrap(getArguments().getParcelable(ARG_VOUCHER));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.home_screen_vouchers_panel_item, container, false);
		ImageView logo = (ImageView) rootView.findViewById(R.id.voucher_logo);
		String logoUrl = VouchersAdapter.getVoucherLogoUrl(mVoucher, mDataProvider);
		// When there is no logo URL, the ImageView keeps whatever the layout gives it. Otherwise
		// Picasso loads the image into it asynchronously.
		if (!TextUtils.isEmpty(logoUrl)) {
			Picasso.get().load(logoUrl).into(logo);
		}
		((TextView) rootView.findViewById(R.id.voucher_name)).setText(mVoucher.getName());
		// Points are held as a string. When it is non-empty it must parse as a long: for example,
		// "12500" becomes 12500 and goes to the grouping formatter with the pattern_points string.
		if (!TextUtils.isEmpty(mVoucher.getPoints())) {
			((TextView) rootView.findViewById(R.id.voucher_points)).setText(PointsHelper.formatNumberWithGroupingSeparator(
				getString(R.string.pattern_points), Long.parseLong(mVoucher.getPoints())));
		}
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is tracked with the voucher number before the details screen opens.
				mTrackingManager.sendEvent(getActivity(), "HomeScreenVoucherClick", mVoucher.getNumber());
				VoucherDetailsActivity.showVoucherDetails(getActivity(), mVoucher.getNumber(), mDataProvider);
			}
		});
		return rootView;
	}
}
