/*
 * Binds the product screen's image, name, price, promo price, bonus points and go-to button from
 * the activity's layout, and routes go-to clicks to onGoToClick. The button is held in two places:
 * as the typed mGoToButton field on the activity and as goToButtonView here. unbind clears the
 * activity's field first and then detaches the listener through the view kept here.
 */
package pl.jaltavo.ui.partners;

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

public class OnlineProductDetailsActivity_ViewBinding implements Unbinder {
  private OnlineProductDetailsActivity target;

  private View goToButtonView;

  @UiThread
  public OnlineProductDetailsActivity_ViewBinding(OnlineProductDetailsActivity target) {
    // Lookups search the whole window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineProductDetailsActivity_ViewBinding(final OnlineProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mName'", TextView.class);
    target.mPromoPrice = Utils.findRequiredViewAsType(source, R.id.product_promo_price, "field 'mPromoPrice'", TextView.class);
    target.mBonusPoints = Utils.findRequiredViewAsType(source, R.id.bonus_points, "field 'mBonusPoints'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPrice'", TextView.class);
    // The go-to button is looked up once and used for both the field and the click handler.
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.go_to_btn, "field 'mGoToButton' and method 'onGoToClick'");
    target.mGoToButton = Utils.castView(view, R.id.go_to_btn, "field 'mGoToButton'", Button.class);
    goToButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mPromoPrice = null;
    target.mBonusPoints = null;
    target.mPrice = null;
    target.mGoToButton = null;

    // Uses the kept view, because target.mGoToButton is already null at this point.
    goToButtonView.setOnClickListener(null);
    goToButtonView = null;
  }
}
