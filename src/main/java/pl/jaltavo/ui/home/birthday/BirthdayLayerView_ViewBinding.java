/*
 * Connects a BirthdayLayerView to its layout by assigning the coupon container field. It also
 * attaches debounced click listeners that call onCloseClick and onSeeAllBirthdayCoupons. unbind
 * reverses this, clearing the field and both listeners, and throws if called a second time.
 */
package pl.jaltavo.ui.home.birthday;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class BirthdayLayerView_ViewBinding implements Unbinder {
  private BirthdayLayerView target;

  /**
   * Kept so unbind can remove the close button's listener.
   */
  private View view2131296373;

  /**
   * Kept so unbind can remove the see-all button's listener.
   */
  private View view2131296860;

  @UiThread
  public BirthdayLayerView_ViewBinding(BirthdayLayerView target) {
    this(target, target);
  }

  @UiThread
  public BirthdayLayerView_ViewBinding(final BirthdayLayerView target, View source) {
    this.target = target;

    View view;
    // Throws during binding if the layout lacks the view, instead of leaving the field null.
    target.mCouponContainer = Utils.findRequiredViewAsType(source, R.id.coupons_container, "field 'mCouponContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all_birthday_coupons, "method 'onSeeAllBirthdayCoupons'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllBirthdayCoupons();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayLayerView target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponContainer = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
  }
}
