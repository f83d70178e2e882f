/*
 * Binds the views of one transaction row into an AccountDetailsAdapter.TransactionViewHolder and
 * later clears them. The constructor looks each field up by view id in the source view. The points
 * and description lookups are required and throw if the id is absent. The other four are optional
 * and stay null when the layout lacks them. unbind nulls all six fields and can run only once,
 * because the target reference is cleared first.
 */
package pl.jaltavo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class AccountDetailsAdapter$TransactionViewHolder_ViewBinding implements Unbinder {
  private AccountDetailsAdapter.TransactionViewHolder target;

  @UiThread
  public AccountDetailsAdapter$TransactionViewHolder_ViewBinding(
      AccountDetailsAdapter.TransactionViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findOptionalViewAsType(source, R.id.transaction_item_date, "field 'date'", TextView.class);
    target.partner = Utils.findOptionalViewAsType(source, R.id.transaction_item_partner, "field 'partner'", TextView.class);
    // Both layouts this holder is built on, the group header and the in-group row, must contain
    // the points and action text views, or binding fails here.
    target.points = Utils.findRequiredViewAsType(source, R.id.transaction_item_points, "field 'points'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.transaction_item_action, "field 'description'", TextView.class);
    target.couponSectionCheck = Utils.findOptionalViewAsType(source, R.id.transaction_coupon_section_check, "field 'couponSectionCheck'", ImageView.class);
    target.headerBg = Utils.findOptionalViewAsType(source, R.id.transaction_group_bg, "field 'headerBg'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsAdapter.TransactionViewHolder target = this.target;
    // Guards against a second unbind on the same binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields is what makes any later unbind call reach the
    // exception above.
    this.target = null;

    target.date = null;
    target.partner = null;
    target.points = null;
    target.description = null;
    target.couponSectionCheck = null;
    target.headerBg = null;
  }
}
