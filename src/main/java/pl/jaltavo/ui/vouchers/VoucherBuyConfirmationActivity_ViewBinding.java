/*
 * Binds the six views of VoucherBuyConfirmationActivity by id through ButterKnife and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one takes any root view.
 */
package pl.jaltavo.ui.vouchers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class VoucherBuyConfirmationActivity_ViewBinding implements Unbinder {
  private VoucherBuyConfirmationActivity target;

  @UiThread
  public VoucherBuyConfirmationActivity_ViewBinding(VoucherBuyConfirmationActivity target) {
    // Uses the decor view as the root, so setContentView must have run first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherBuyConfirmationActivity_ViewBinding(VoucherBuyConfirmationActivity target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type or ButterKnife throws, naming the field in
    // its message.
    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'mEmailField'", EditText.class);
    target.mBirthDateField = Utils.findRequiredViewAsType(source, R.id.edit_dob, "field 'mBirthDateField'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPrice'", TextView.class);
    target.mValidTill = Utils.findRequiredViewAsType(source, R.id.valid_till, "field 'mValidTill'", TextView.class);
    target.mPartnerLogo = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'mPartnerLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherBuyConfirmationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailField = null;
    target.mBirthDateField = null;
    target.mName = null;
    target.mPrice = null;
    target.mValidTill = null;
    target.mPartnerLogo = null;
  }
}
