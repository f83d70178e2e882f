/*
 * Connects each view field of a coupon list row holder to the view with the matching id under a
 * row's root view, and later drops those references. The constructor looks up every view once and
 * stores it straight into the holder's fields. unbind must follow the constructor and works only
 * once: it clears the stored holder before nulling the fields, so a second call throws.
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

public class CouponsAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CouponsAdapter.CouponViewHolder target;

  @UiThread
  public CouponsAdapter$CouponViewHolder_ViewBinding(CouponsAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view with the id exists under source or it has another type; the
    // quoted field label only feeds that error message.
    target.partnerLogo = Utils.findRequiredViewAsType(source, R.id.coupon_item_logo, "field 'partnerLogo'", ImageView.class);
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.coupon_item_partner_name, "field 'partnerName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_item_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.coupon_item_subtitle, "field 'subTitle'", TextView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.coupon_item_status_label, "field 'statusLabel'", TextView.class);
    target.validTill = Utils.findRequiredViewAsType(source, R.id.coupon_item_valid_till, "field 'validTill'", TextView.class);
    target.fmcgImage = Utils.findRequiredViewAsType(source, R.id.coupon_item_fmcg_logo, "field 'fmcgImage'", ImageView.class);
    target.additionalImage = Utils.findRequiredViewAsType(source, R.id.coupon_item_additional_image, "field 'additionalImage'", ImageView.class);
    target.activateButton = Utils.findRequiredViewAsType(source, R.id.coupon_item_activate_btn, "field 'activateButton'", Button.class);
    // background and selectionBackground are declared as plain View in the holder, so they are
    // fetched without a type check.
    target.background = Utils.findRequiredView(source, R.id.coupon_item_bg, "field 'background'");
    target.selectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'selectionBackground'");
    target.offerTypeLabel = Utils.findRequiredViewAsType(source, R.id.coupon_item_offer_type_label, "field 'offerTypeLabel'", TextView.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.coupon_item_check_icon, "field 'checkIcon'", ImageView.class);
    target.onlineShopTag = Utils.findRequiredViewAsType(source, R.id.coupon_item_online_shop_tag, "field 'onlineShopTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as spent even though the
    // holder object itself stays alive.
    this.target = null;

    target.partnerLogo = null;
    target.partnerName = null;
    target.title = null;
    target.subTitle = null;
    target.statusLabel = null;
    target.validTill = null;
    target.fmcgImage = null;
    target.additionalImage = null;
    target.activateButton = null;
    target.background = null;
    target.selectionBackground = null;
    target.offerTypeLabel = null;
    target.checkIcon = null;
    target.onlineShopTag = null;
  }
}
