/*
 * Fills the view fields of a TicketsAdapter.TicketViewHolder from a row view, and later clears
 * them. The constructor looks up each of the eleven ids in the source view and stores the typed
 * view on the holder. unbind drops those references and detaches from the holder, so it can
 * succeed only once for each binding.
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

/**
 * ButterKnife view binding for the TicketViewHolder class.
 */
public class TicketsAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private TicketsAdapter.TicketViewHolder target;

  @UiThread
  public TicketsAdapter$TicketViewHolder_ViewBinding(TicketsAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // requested class. The quoted text names the field in that error.
    target.partnerLogo = Utils.findRequiredViewAsType(source, R.id.coupon_item_logo, "field 'partnerLogo'", ImageView.class);
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.coupon_item_partner_name, "field 'partnerName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_item_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.coupon_item_subtitle, "field 'subTitle'", TextView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.coupon_item_status_label, "field 'statusLabel'", TextView.class);
    target.validTill = Utils.findRequiredViewAsType(source, R.id.coupon_item_valid_till, "field 'validTill'", TextView.class);
    target.additionalImage = Utils.findRequiredViewAsType(source, R.id.coupon_item_additional_image, "field 'additionalImage'", ImageView.class);
    target.showCodeBtn = Utils.findRequiredViewAsType(source, R.id.coupon_item_show_code_btn, "field 'showCodeBtn'", Button.class);
    target.background = Utils.findRequiredView(source, R.id.coupon_item_bg, "field 'background'");
    target.selectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'selectionBackground'");
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.coupon_item_check_icon, "field 'checkIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsAdapter.TicketViewHolder target = this.target;
    // A binding can be cleared only once, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partnerLogo = null;
    target.partnerName = null;
    target.title = null;
    target.subTitle = null;
    target.statusLabel = null;
    target.validTill = null;
    target.additionalImage = null;
    target.showCodeBtn = null;
    target.background = null;
    target.selectionBackground = null;
    target.checkIcon = null;
  }
}
