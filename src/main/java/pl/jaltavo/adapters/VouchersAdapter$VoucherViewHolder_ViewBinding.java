/*
 * Fills the six view fields of a VouchersAdapter.VoucherViewHolder from a row view and clears them
 * again on unbind. The same holder is used for both voucher layouts, so every id looked up here
 * must exist in each layout or the constructor throws.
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
 * ButterKnife view binding for the VoucherViewHolder class.
 */
public class VouchersAdapter$VoucherViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private VouchersAdapter.VoucherViewHolder target;

  @UiThread
  public VouchersAdapter$VoucherViewHolder_ViewBinding(VouchersAdapter.VoucherViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class throws, with the quoted field name in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.background = Utils.findRequiredView(source, R.id.voucher_item_bg, "field 'background'");
    target.selectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'selectionBackground'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.voucher_btn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersAdapter.VoucherViewHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.background = null;
    target.selectionBackground = null;
    target.logo = null;
    target.description = null;
    target.button = null;
  }
}
