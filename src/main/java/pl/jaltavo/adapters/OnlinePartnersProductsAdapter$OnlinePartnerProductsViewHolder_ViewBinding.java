/*
 * Binds each view field of an online-partner product row holder to its view inside a row layout,
 * and later clears those fields. The constructor looks up every field under the given source view
 * and fails, naming the field in its message, if a view is missing or has the wrong type. unbind
 * nulls the same fields and works only once per binding.
 */
package pl.jaltavo.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OnlinePartnersProductsAdapter$OnlinePartnerProductsViewHolder_ViewBinding implements Unbinder {
  private OnlinePartnersProductsAdapter.OnlinePartnerProductsViewHolder target;

  @UiThread
  public OnlinePartnersProductsAdapter$OnlinePartnerProductsViewHolder_ViewBinding(
      OnlinePartnersProductsAdapter.OnlinePartnerProductsViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when R.id.product_name is absent or
    // is not a TextView.
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductShopName = Utils.findRequiredViewAsType(source, R.id.product_shop_name, "field 'mProductShopName'", TextView.class);
    target.mProductPromoPrice = Utils.findRequiredViewAsType(source, R.id.product_promo_price, "field 'mProductPromoPrice'", TextView.class);
    target.mGoToShopButton = Utils.findRequiredViewAsType(source, R.id.go_to_btn, "field 'mGoToShopButton'", Button.class);
    // The selection background is looked up as a plain View with no type check, because the holder
    // field is declared as View.
    target.mSelectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'mSelectionBackground'");
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePartnersProductsAdapter.OnlinePartnerProductsViewHolder target = this.target;
    // The target reference is the only record of whether unbind already ran, so a second call ends
    // up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the holder once unbound.
    this.target = null;

    target.mProductName = null;
    target.mProductPrice = null;
    target.mProductShopName = null;
    target.mProductPromoPrice = null;
    target.mGoToShopButton = null;
    target.mSelectionBackground = null;
    target.mProductIcon = null;
  }
}
