/*
 * Connects OrangeActivateCardActivity to its layout. The constructor looks up the card number
 * field, the regulations switch and the regulations description. It routes clicks on the
 * description to onRegClick and clicks on the activate button to onActivateClick. unbind reverses
 * all of this and may be called only once.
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

public class OrangeActivateCardActivity_ViewBinding implements Unbinder {
  private OrangeActivateCardActivity target;

  /**
   * Holds the activate button so that unbind can remove its listener.
   */
  private View view2131296289;

  /**
   * Holds the regulations description view for the same reason.
   */
  private View view2131296823;

  @UiThread
  public OrangeActivateCardActivity_ViewBinding(OrangeActivateCardActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrangeActivateCardActivity_ViewBinding(final OrangeActivateCardActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the view is missing or has another type.
    target.mCardNumberField = Utils.findRequiredViewAsType(source, R.id.edit_cardnumber, "field 'mCardNumberField'", EditText.class);
    target.mRegulationsSwitch = Utils.findRequiredViewAsType(source, R.id.reg_checkbox, "field 'mRegulationsSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.reg_desc, "field 'mRegulationsDescription' and method 'onRegClick'");
    target.mRegulationsDescription = Utils.castView(view, R.id.reg_desc, "field 'mRegulationsDescription'", TextView.class);
    view2131296823 = view;
    // Debouncing listeners drop clicks that arrive in quick succession, so a double tap does not
    // toggle the switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_btn, "method 'onActivateClick'");
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OrangeActivateCardActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumberField = null;
    target.mRegulationsSwitch = null;
    target.mRegulationsDescription = null;

    // Removing the listeners ends the views' reference to the activity through the anonymous
    // listeners.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
