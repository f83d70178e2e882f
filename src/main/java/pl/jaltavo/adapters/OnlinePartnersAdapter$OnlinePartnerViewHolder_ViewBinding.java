/*
 * Attaches the views of a partner row to the fields of an OnlinePartnerViewHolder, and later
 * detaches them. The constructor finds each view by id in the given root and writes it into the
 * holder. unbind nulls all of those fields, can succeed only once, and leaves this object with no
 * reference to the holder.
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

public class OnlinePartnersAdapter$OnlinePartnerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which lets a repeated unbind be detected.
   */
  private OnlinePartnersAdapter.OnlinePartnerViewHolder target;

  @UiThread
  public OnlinePartnersAdapter$OnlinePartnerViewHolder_ViewBinding(OnlinePartnersAdapter.OnlinePartnerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // of another type. A row layout missing any of these views therefore fails as soon as it is
    // bound.
    target.partnerLogo = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'partnerLogo'", ImageView.class);
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'partnerName'", TextView.class);
    target.pointsInfo = Utils.findRequiredViewAsType(source, R.id.points_info, "field 'pointsInfo'", TextView.class);
    target.shopOfMonthBadge = Utils.findRequiredViewAsType(source, R.id.shop_of_month_badge, "field 'shopOfMonthBadge'", TextView.class);
    target.promotionsCount = Utils.findRequiredViewAsType(source, R.id.promotions_count, "field 'promotionsCount'", TextView.class);
    target.goToBtn = Utils.findRequiredViewAsType(source, R.id.go_to_btn, "field 'goToBtn'", Button.class);
    target.superShopBadge = Utils.findRequiredViewAsType(source, R.id.badge_super_shop, "field 'superShopBadge'", ImageView.class);
    target.newShopBadge = Utils.findRequiredViewAsType(source, R.id.badge_new_shop, "field 'newShopBadge'", ImageView.class);
    target.favoritesBtn = Utils.findRequiredViewAsType(source, R.id.favorites_btn, "field 'favoritesBtn'", ImageView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.selectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'selectionBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePartnersAdapter.OnlinePartnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so any further unbind call throws above.
    this.target = null;

    target.partnerLogo = null;
    target.partnerName = null;
    target.pointsInfo = null;
    target.shopOfMonthBadge = null;
    target.promotionsCount = null;
    target.goToBtn = null;
    target.superShopBadge = null;
    target.newShopBadge = null;
    target.favoritesBtn = null;
    target.selectionBackground = null;
  }
}
