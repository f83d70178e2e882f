/*
 * Connects the coupons panel's three annotated fields to views found under a source view and
 * routes clicks on the show-all button to onShowAllBtn through a debouncing listener. unbind
 * reverses this: it nulls the fields, detaches the click listener, and throws if called a second
 * time.
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.MarketPermissionEncouragementView;

public class HomeScreenCouponsPanel_ViewBinding implements Unbinder {
	private HomeScreenCouponsPanel target;

	private View showAllButton;

	@UiThread
	public HomeScreenCouponsPanel_ViewBinding(HomeScreenCouponsPanel target) {
		// Uses the panel itself as the root for looking views up.
		this(target, target);
	}

	@UiThread
	public HomeScreenCouponsPanel_ViewBinding(final HomeScreenCouponsPanel target, View source) {
		this.target = target;

		View view;
		target.mCouponContainer = Utils.findRequiredViewAsType(source, R.id.coupons_container, "field 'mCouponContainer'", LinearLayout.class);
		target.mMarketPermissionEncouragementView = Utils.findRequiredViewAsType(source, R.id.market_permission_view, "field 'mMarketPermissionEncouragementView'", MarketPermissionEncouragementView.class);
		// Throws when the id is missing under the source; the string names the field and method in
		// that error.
		view = Utils.findRequiredView(source, R.id.show_all_btn, "field 'mShowAllBtn' and method 'onShowAllBtn'");
		target.mShowAllBtn = Utils.castView(view, R.id.show_all_btn, "field 'mShowAllBtn'", TextView.class);
		// Kept so unbind can detach the listener.
		showAllButton = view;
		// ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap opens the
		// list only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShowAllBtn();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeScreenCouponsPanel target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCouponContainer = null;
		target.mMarketPermissionEncouragementView = null;
		target.mShowAllBtn = null;

		showAllButton.setOnClickListener(null);
		showAllButton = null;
	}
}
