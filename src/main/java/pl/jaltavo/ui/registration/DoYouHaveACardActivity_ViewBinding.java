/*
 * Connects the yes and no buttons of a DoYouHaveACardActivity to onYesClick and onNoClick, and
 * keeps each button so unbind can remove its listener.
 */
package pl.jaltavo.ui.registration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class DoYouHaveACardActivity_ViewBinding implements Unbinder {
  private DoYouHaveACardActivity target;

  private View view2131296342;

  private View view2131296341;

  @UiThread
  public DoYouHaveACardActivity_ViewBinding(DoYouHaveACardActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoYouHaveACardActivity_ViewBinding(final DoYouHaveACardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_yes. The same holds for btn_no below.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onYesClick'");
    view2131296342 = view;
    // Debouncing drops repeated taps in quick succession, so a fast double tap opens the next
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onNoClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the first one clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
