/*
 * Binds the update panel's message text view and wires its update and close buttons to
 * onUpdateClick and onCloseClick. The two button views are kept in fields only so that unbind can
 * detach their click listeners. unbind may run once, and after it the panel's message field is
 * null.
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class HomeScreenUpdatePanel_ViewBinding implements Unbinder {
  private HomeScreenUpdatePanel target;

  private View view7f090315;

  private View view7f0902de;

  @UiThread
  public HomeScreenUpdatePanel_ViewBinding(HomeScreenUpdatePanel target) {
    // The panel is its own root view, so every lookup searches the panel's own children.
    this(target, target);
  }

  @UiThread
  public HomeScreenUpdatePanel_ViewBinding(final HomeScreenUpdatePanel target, View source) {
    this.target = target;

    View view;
    target.mUpdateMessage = Utils.findRequiredViewAsType(source, R.id.update_message, "field 'mUpdateMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'onUpdateClick'");
    view7f090315 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onUpdateClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    // The close button is wired the same way, and its view is kept in view7f0902de for unbind.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenUpdatePanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateMessage = null;

    // Clearing the listeners removes the anonymous classes' references to the panel.
    view7f090315.setOnClickListener(null);
    view7f090315 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
  }
}
