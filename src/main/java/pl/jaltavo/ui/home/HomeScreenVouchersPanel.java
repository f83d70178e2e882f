/*
 * Builds the home-screen voucher pager, keeps only the promoted vouchers from the DataProvider,
 * and schedules rotation through the hosting activity's message queue. The activity must call
 * prepareContent to load the pages and onResume to restart rotation, and must forward its messages
 * to handleMessage. Every send is preceded by a remove, so at most one rotation message is pending
 * at a time.
 */
package pl.jaltavo.ui.home;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.adapters.HomeScreenVouchersPagerAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.ui.vouchers.VouchersListActivity;

/**
 * Panel that pages through the promoted vouchers and, while the user has not touched it, advances
 * one page every VOUCHERS_ROTATION_DELAY_IN_MS via message 4002 posted on the hosting
 * HomeScreenActivity.
 */
public class HomeScreenVouchersPanel extends LinearLayout {

	public static final int VOUCHERS_ROTATION_DELAY_IN_MS = 3000;

	private static final int MESSAGE_ROTATE_VOUCHERS = 4002;

	private ViewPager mVouchersPager;

	/**
	 * Starts true and is only ever cleared, by the first touch on the pager. Once cleared,
	 * rotation stays off for the rest of this panel's life.
	 */
	private boolean mAutorotateVouchers = true;
	private HomeScreenActivity mContext;
	private HomeScreenVouchersPagerAdapter mVouchersPagerAdapter;

	DataProvider mDataProvider;

	public HomeScreenVouchersPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Like the news panel, this panel lives only in a HomeScreenActivity.
		mContext = (HomeScreenActivity) context;
		mDataProvider = mContext.getDataProvider();

		LayoutInflater.from(context).inflate(R.layout.home_screen_vouchers_panel, this);

		mVouchersPager = (ViewPager) findViewById(R.id.home_screen_vouchers_panel_pager);
		mVouchersPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event to the ViewPager, so swiping still works while
				// rotation stops.
				mAutorotateVouchers = false;
				return false;
			}
		});

		mVouchersPagerAdapter = new HomeScreenVouchersPagerAdapter(mContext.getSupportFragmentManager());
		mVouchersPager.setAdapter(mVouchersPagerAdapter);

		findViewById(R.id.show_all_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.getTrackingManager().sendEvent(getContext(), "HomeVouchersPanelShowAllBtnClick");
				VouchersListActivity.show(mContext);
			}
		});
	}

	private void setVouchers(List<Voucher> vouchers) {
		mVouchersPagerAdapter.setVouchers(vouchers);

		// A single page has nothing to rotate to, so no message is posted for it.
		if (vouchers.size() > 1) {
			mContext.removeMessage(MESSAGE_ROTATE_VOUCHERS);
			mContext.sendMessageDelayed(MESSAGE_ROTATE_VOUCHERS, VOUCHERS_ROTATION_DELAY_IN_MS);
		}
	}

	private boolean canAutorotate() {
		// Uses the adapter's current count, so it reflects the last list passed to setVouchers.
		return mVouchersPagerAdapter.getCount() > 1;
	}

	public void onResume() {
		// Rotation restarts only when there is more than one page. A panel that was stopped by a
		// touch still gets a message here, which handleMessage then drops.
		if (canAutorotate()) {
			mContext.removeMessage(MESSAGE_ROTATE_VOUCHERS);
			mContext.sendMessageDelayed(MESSAGE_ROTATE_VOUCHERS, VOUCHERS_ROTATION_DELAY_IN_MS);
		}
	}

	/**
	 * Returns true only for message 4002, so the activity can pass other messages on.
	 */
	public boolean handleMessage(Message msg) {
		if (MESSAGE_ROTATE_VOUCHERS == msg.what) {
			mContext.removeMessage(MESSAGE_ROTATE_VOUCHERS);
			// If rotation is off or only one page is left, the chain ends here because no new
			// message is posted.
			if (!mAutorotateVouchers || !canAutorotate())
				return true;

			// Wraps back to the first page: with 3 pages and current index 2, (2+1)%3 = 0, and the
			// change is animated.
			mVouchersPager.setCurrentItem((mVouchersPager.getCurrentItem() + 1) % mVouchersPagerAdapter.getCount(), true);

			mContext.sendMessageDelayed(MESSAGE_ROTATE_VOUCHERS, VOUCHERS_ROTATION_DELAY_IN_MS);
			return true;
		}

		return false;
	}

	/**
	 * Shows only the promoted vouchers; returns false when there are none.
	 */
	public boolean prepareContent() {
		List<Voucher> allVouchers = mDataProvider.getVouchersList();
		ArrayList<Voucher> promoted = new ArrayList<>();
		if (allVouchers != null) {
			for (Voucher voucher : allVouchers) {
				if (voucher.isPromoted()) {
					promoted.add(voucher);
				}
			}
		}

		// When this returns false, the adapter keeps whatever vouchers it had before.
		if (promoted.size() > 0) {
			setVouchers(promoted);
			return true;
		}

		return false;
	}
}
