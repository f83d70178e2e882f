/*
 * Wires the positive and negative buttons found in a root view to
 * RegistrationFormPersonalDataConsentDialogFragment's onPositiveButtonClick and
 * onNegativeButtonClick, through debounced click listeners. Nothing is assigned into the
 * fragment's fields. The two views are kept only so that unbind can remove their listeners, and
 * unbind throws if it is called a second time.
 */
package pl.jaltavo.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class RegistrationFormPersonalDataConsentDialogFragment_ViewBinding implements Unbinder {
  private RegistrationFormPersonalDataConsentDialogFragment target;

  /**
   * Holds the positive button for unbind; the next field holds the negative button.
   */
  private View view2131296680;

  private View view2131296678;

  @UiThread
  public RegistrationFormPersonalDataConsentDialogFragment_ViewBinding(final RegistrationFormPersonalDataConsentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the root view does not contain this id, naming the handler method in the message.
    view = Utils.findRequiredView(source, R.id.message_positive_btn, "method 'onPositiveButtonClick'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_negative_btn, "method 'onNegativeButtonClick'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationFormPersonalDataConsentDialogFragment target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners releases the fragment reference held by the anonymous handlers.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
