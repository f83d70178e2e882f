/*
 * Connects the activity's whats_new_button to its onSeeWhatsNewClick handler and disconnects it
 * again. The one-argument constructor binds against the window's decor view. unbind removes the
 * click listener, drops the references and may run only once.
 */
package pl.jaltavo.ui.registration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class WelcomeAgainActivity_ViewBinding implements Unbinder {
  private WelcomeAgainActivity target;

  /**
   * Keeps the bound button so that unbind can remove its listener.
   */
  private View view7f0902e9;

  @UiThread
  public WelcomeAgainActivity_ViewBinding(WelcomeAgainActivity target) {
    // The decor view must already hold the inflated layout. findRequiredView fails when the
    // button's id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeAgainActivity_ViewBinding(final WelcomeAgainActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.whats_new_button, "method 'onSeeWhatsNewClick'");
    view7f0902e9 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeWhatsNewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
  }
}
