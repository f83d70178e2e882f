/*
 * Wires the panel's text and image fields to the views found by id, and routes the skip and rating
 * button clicks to onSkipClick and onRateClick. unbind undoes both steps. The description strings
 * name the field and method in the error thrown when a required view is missing.
 */
package pl.jaltavo.ui.home.bprating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class HomeScreenBPRatingPanel_ViewBinding implements Unbinder {
	private HomeScreenBPRatingPanel target;

	private View mSkipButtonView;
	private View mRate1View;
	private View mRate2View;
	private View mRate3View;

	@UiThread
	public HomeScreenBPRatingPanel_ViewBinding(HomeScreenBPRatingPanel target) {
		// Uses the panel itself as the root to search, which matches ButterKnife.bind(this) after
		// the layout has been inflated into it.
		this(target, target);
	}

	@UiThread
	public HomeScreenBPRatingPanel_ViewBinding(final HomeScreenBPRatingPanel target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is absent or the view has a
		// different type.
		target.mStationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'mStationName'", TextView.class);
		target.mStationCity = Utils.findRequiredViewAsType(source, R.id.station_city, "field 'mStationCity'", TextView.class);
		target.mStationNameHeader = Utils.findRequiredViewAsType(source, R.id.station_name_header, "field 'mStationNameHeader'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.skip_btn, "field 'mSkipButton' and method 'onSkipClick'");
		target.mSkipButton = Utils.castView(view, R.id.skip_btn, "field 'mSkipButton'", TextView.class);
		// Views that hold listeners are kept so that unbind can detach them.
		mSkipButtonView = view;
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// handled, so a fast double tap calls the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSkipClick();
			}
		});
		target.mThanksLabel = Utils.findRequiredViewAsType(source, R.id.thanks_label, "field 'mThanksLabel'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rate_1, "field 'mRate1' and method 'onRateClick'");
		target.mRate1 = Utils.castView(view, R.id.rate_1, "field 'mRate1'", ImageView.class);
		mRate1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed through so onRateClick can switch on its id.
				target.onRateClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rate_2, "field 'mRate2' and method 'onRateClick'");
		target.mRate2 = Utils.castView(view, R.id.rate_2, "field 'mRate2'", ImageView.class);
		mRate2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRateClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rate_3, "field 'mRate3' and method 'onRateClick'");
		target.mRate3 = Utils.castView(view, R.id.rate_3, "field 'mRate3'", ImageView.class);
		mRate3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRateClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeScreenBPRatingPanel target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mStationName = null;
		target.mStationCity = null;
		target.mStationNameHeader = null;
		target.mSkipButton = null;
		target.mThanksLabel = null;
		target.mRate1 = null;
		target.mRate2 = null;
		target.mRate3 = null;

		// Detaching the listeners stops clicks from reaching the panel after its fields have been
		// nulled.
		mSkipButtonView.setOnClickListener(null);
		mSkipButtonView = null;
		mRate1View.setOnClickListener(null);
		mRate1View = null;
		mRate2View.setOnClickListener(null);
		mRate2View = null;
		mRate3View.setOnClickListener(null);
		mRate3View = null;
	}
}
