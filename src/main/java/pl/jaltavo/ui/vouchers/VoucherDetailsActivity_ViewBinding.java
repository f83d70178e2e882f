/*
 * Connects VoucherDetailsActivity's annotated view fields and its buy click handler to the views
 * of its layout, and undoes that on unbind. The constructor looks up each required view by id,
 * casts it and stores it in the activity; it also attaches a debounced listener that forwards buy
 * button clicks to onBuyClick. unbind nulls those fields and detaches the listener, and it can run
 * only once.
 */
package pl.jaltavo.ui.vouchers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class VoucherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private VoucherDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View buyButtonView;

  @UiThread
  public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target) {
    // Searches the whole window, starting from the decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherDetailsActivity_ViewBinding(final VoucherDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.mPartnerLogo = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'mPartnerLogo'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPoints'", TextView.class);
    target.mValidTill = Utils.findRequiredViewAsType(source, R.id.valid_till, "field 'mValidTill'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.voucher_status, "field 'mStatus'", TextView.class);
    target.mCouponCode = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'mCouponCode'", TextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.details, "field 'mDetails'", TextView.class);
    target.mSpecification = Utils.findRequiredViewAsType(source, R.id.specification, "field 'mSpecification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'mBuyButton' and method 'onBuyClick'");
    target.mBuyButton = Utils.castView(view, R.id.buy_btn, "field 'mBuyButton'", Button.class);
    buyButtonView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap triggers a single
    // onBuyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPartnerLogo = null;
    target.mName = null;
    target.mPoints = null;
    target.mValidTill = null;
    target.mStatus = null;
    target.mCouponCode = null;
    target.mDetails = null;
    target.mSpecification = null;
    target.mBuyButton = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
