/*
 * Binds the register button of a CardRegistrationActivity so that a click calls onRegisterClick,
 * in addition to the views the parent binding handles.
 */
package pl.jaltavo.ui.registration;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class CardRegistrationActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  private CardRegistrationActivity target;

  private View view2131296826;

  @UiThread
  public CardRegistrationActivity_ViewBinding(CardRegistrationActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRegistrationActivity_ViewBinding(final CardRegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no register_button.
    view = Utils.findRequiredView(source, R.id.register_button, "method 'onRegisterClick'");
    view2131296826 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one clears target. The parent is unbound last.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296826.setOnClickListener(null);
    view2131296826 = null;

    super.unbind();
  }
}
