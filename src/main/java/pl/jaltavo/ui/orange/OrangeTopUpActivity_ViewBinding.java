/*
 * Binds the views of a top-up screen to fields and click handlers on an OrangeTopUpActivity, and
 * releases them again. The constructor looks up each view by id under a root view and writes it
 * into the activity's fields. For six views it also installs a click listener that forwards to a
 * handler method on the activity, and it keeps those views in its own fields. unbind() must run at
 * most once after construction: it nulls the activity's view fields, then detaches and forgets the
 * six listeners.
 */
package pl.jaltavo.ui.orange;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OrangeTopUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how a second unbind() call is
   * detected.
   */
  private OrangeTopUpActivity target;

  /**
   * These six fields exist only so unbind() can remove the click listeners later. Two of them, the
   * recharge button and the change-data link, have no matching field on the activity.
   */
  private View amountClickView;
  private View regAcceptDescClickView;
  private View regPaytelDescClickView;
  private View phoneConfirmDescClickView;
  private View rechargeButtonView;
  private View changeDataLinkView;

  @UiThread
  public OrangeTopUpActivity_ViewBinding(OrangeTopUpActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrangeTopUpActivity_ViewBinding(final OrangeTopUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout. The
    // quoted text only names the field and method in that error message.
    target.mNumberInfoGroup = Utils.findRequiredView(source, R.id.orange_top_up_pb_number_info_group, "field 'mNumberInfoGroup'");
    target.mLoginForm = Utils.findRequiredView(source, R.id.orange_top_up_login_form, "field 'mLoginForm'");
    target.mPhoneNumberField = Utils.findRequiredViewAsType(source, R.id.orange_top_up_tel_number_edit, "field 'mPhoneNumberField'", EditText.class);
    target.mNumberField = Utils.findRequiredViewAsType(source, R.id.orange_top_up_pb_number_edit, "field 'mNumberField'", EditText.class);
    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.orange_top_up_email_edit, "field 'mEmailField'", EditText.class);
    target.mBirthDateField = Utils.findRequiredViewAsType(source, R.id.orange_top_up_birth_date_edit, "field 'mBirthDateField'", EditText.class);
    target.mZipCodeField = Utils.findRequiredViewAsType(source, R.id.orange_top_up_postal_code_edit, "field 'mZipCodeField'", EditText.class);
    // One lookup serves both the field and the click handler, so the same View instance is cast
    // into mAmountField and stored in amountClickView.
    view = Utils.findRequiredView(source, R.id.orange_top_up_money_amount_edit, "field 'mAmountField' and method 'onAmountClick'");
    target.mAmountField = Utils.castView(view, R.id.orange_top_up_money_amount_edit, "field 'mAmountField'", EditText.class);
    amountClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick();
      }
    });
    target.mPromoCodeField = Utils.findRequiredViewAsType(source, R.id.orange_top_up_promo_code_edit, "field 'mPromoCodeField'", EditText.class);
    target.mReadOnlyNumberView = Utils.findRequiredViewAsType(source, R.id.orange_top_up_pb_number_info_text, "field 'mReadOnlyNumberView'", TextView.class);
    target.mPhoneNumberConfirmSwitch = Utils.findRequiredViewAsType(source, R.id.number_confirm, "field 'mPhoneNumberConfirmSwitch'", SwitchCompat.class);
    target.mPaytelRegAcceptSwitch = Utils.findRequiredViewAsType(source, R.id.reg_paytel_accept, "field 'mPaytelRegAcceptSwitch'", SwitchCompat.class);
    target.mRegAcceptSwitch = Utils.findRequiredViewAsType(source, R.id.reg_accept, "field 'mRegAcceptSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.reg_accept_desc, "field 'mRegAcceptDesc' and method 'onRegDescClick'");
    target.mRegAcceptDesc = Utils.castView(view, R.id.reg_accept_desc, "field 'mRegAcceptDesc'", TextView.class);
    regAcceptDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_paytel_accept_desc, "field 'mRegPaytelDesc' and method 'onPaytelRegDescClick'");
    target.mRegPaytelDesc = Utils.castView(view, R.id.reg_paytel_accept_desc, "field 'mRegPaytelDesc'", TextView.class);
    regPaytelDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaytelRegDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_confirm_desc, "field 'mPhoneConfirmDesc' and method 'onPhoneNumberConfirmDescClick'");
    target.mPhoneConfirmDesc = Utils.castView(view, R.id.number_confirm_desc, "field 'mPhoneConfirmDesc'", TextView.class);
    phoneConfirmDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNumberConfirmDescClick();
      }
    });
    // Only a click handler is wired here; the activity gets no reference to this button.
    view = Utils.findRequiredView(source, R.id.orange_top_up_recharge_btn, "method 'onTopUpClick'");
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.orange_top_up_change_data_link, "method 'onChangeDataClick'");
    changeDataLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeDataClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangeTopUpActivity target = this.target;
    // A second unbind() lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the check above catches a repeated call even if a later
    // step throws.
    this.target = null;

    target.mNumberInfoGroup = null;
    target.mLoginForm = null;
    target.mPhoneNumberField = null;
    target.mNumberField = null;
    target.mEmailField = null;
    target.mBirthDateField = null;
    target.mZipCodeField = null;
    target.mAmountField = null;
    target.mPromoCodeField = null;
    target.mReadOnlyNumberView = null;
    target.mPhoneNumberConfirmSwitch = null;
    target.mPaytelRegAcceptSwitch = null;
    target.mRegAcceptSwitch = null;
    target.mRegAcceptDesc = null;
    target.mRegPaytelDesc = null;
    target.mPhoneConfirmDesc = null;

    // Detaching the listeners stops the views, which may outlive this binding, from keeping the
    // anonymous listeners and through them the activity reachable.
    amountClickView.setOnClickListener(null);
    amountClickView = null;
    regAcceptDescClickView.setOnClickListener(null);
    regAcceptDescClickView = null;
    regPaytelDescClickView.setOnClickListener(null);
    regPaytelDescClickView = null;
    phoneConfirmDescClickView.setOnClickListener(null);
    phoneConfirmDescClickView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    changeDataLinkView.setOnClickListener(null);
    changeDataLinkView = null;
  }
}
