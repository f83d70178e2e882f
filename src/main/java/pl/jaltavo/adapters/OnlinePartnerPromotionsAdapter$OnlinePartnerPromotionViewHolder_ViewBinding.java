/*
 * Attaches the views of a promotion row to the fields of an OnlinePartnerPromotionViewHolder, and
 * later detaches them. The constructor finds each view by id inside the given root and writes it
 * into the holder. unbind nulls every one of those fields and may be called only once, after which
 * this object no longer refers to the holder.
 */
package pl.jaltavo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OnlinePartnerPromotionsAdapter$OnlinePartnerPromotionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private OnlinePartnerPromotionsAdapter.OnlinePartnerPromotionViewHolder target;

  @UiThread
  public OnlinePartnerPromotionsAdapter$OnlinePartnerPromotionViewHolder_ViewBinding(
      OnlinePartnerPromotionsAdapter.OnlinePartnerPromotionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name goes into the message. A layout that lacks one of these views therefore
    // fails here, at bind time, rather than on first use.
    target.mPromotionIcon = Utils.findRequiredViewAsType(source, R.id.promotion_logo, "field 'mPromotionIcon'", ImageView.class);
    target.mPromotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'mPromotionTitle'", TextView.class);
    target.mPromotionSubTitle = Utils.findRequiredViewAsType(source, R.id.promotion_subtitle, "field 'mPromotionSubTitle'", TextView.class);
    target.mPromotionCode = Utils.findRequiredViewAsType(source, R.id.promotion_code, "field 'mPromotionCode'", TextView.class);
    target.mPromotionEndDate = Utils.findRequiredViewAsType(source, R.id.promotion_time_to_end, "field 'mPromotionEndDate'", TextView.class);
    target.mGoToShopButton = Utils.findRequiredViewAsType(source, R.id.go_to_btn, "field 'mGoToShopButton'", Button.class);
    target.mPromotionCodePanel = Utils.findRequiredViewAsType(source, R.id.list_item_online_partner_promotion_code_panel, "field 'mPromotionCodePanel'", ViewGroup.class);
    // Looked up without a type check because the field is a plain View.
    target.selectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'selectionBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePartnerPromotionsAdapter.OnlinePartnerPromotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // exception above.
    this.target = null;

    target.mPromotionIcon = null;
    target.mPromotionTitle = null;
    target.mPromotionSubTitle = null;
    target.mPromotionCode = null;
    target.mPromotionEndDate = null;
    target.mGoToShopButton = null;
    target.mPromotionCodePanel = null;
    target.selectionBackground = null;
  }
}
