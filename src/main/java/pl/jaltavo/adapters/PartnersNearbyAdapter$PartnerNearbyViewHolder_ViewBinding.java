/*
 * Binds a partner row's holder fields to the child views of an inflated row, and later clears
 * them. The constructor looks up each child by its resource id inside the given source view and
 * assigns it to the matching field of the target holder. unbind drops the target and nulls every
 * field, so each binding can be cleared only once.
 */
package pl.jaltavo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class PartnersNearbyAdapter$PartnerNearbyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; a null value marks a binding that has already been
   * cleared.
   */
  private PartnersNearbyAdapter.PartnerNearbyViewHolder target;

  @UiThread
  public PartnersNearbyAdapter$PartnerNearbyViewHolder_ViewBinding(PartnersNearbyAdapter.PartnerNearbyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception naming the quoted field if the id is
    // missing from the row or the view is not an ImageView, so a layout change surfaces here at
    // bind time.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.coupons_indicator, "field 'indicator'", ImageView.class);
    // Looked up as a plain View with no cast, because the adapter only uses its background and
    // touch events.
    target.selectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'selectionBackground'");
    target.carWashIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_car_wash, "field 'carWashIcon'", ImageView.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_shop, "field 'shopIcon'", ImageView.class);
    target.lpgIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_lpg, "field 'lpgIcon'", ImageView.class);
    target.cafeIcon = Utils.findRequiredViewAsType(source, R.id.bp_partner_cafe, "field 'cafeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second call finds null and fails.
    PartnersNearbyAdapter.PartnerNearbyViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.description = null;
    target.distance = null;
    target.address = null;
    target.indicator = null;
    target.selectionBackground = null;
    target.carWashIcon = null;
    target.shopIcon = null;
    target.lpgIcon = null;
    target.cafeIcon = null;
  }
}
