/*
 * Binds TutorialActivity's image view and wires both close controls to onCloseClick, then undoes
 * all of it on unbind. The two clickable views are kept in fields only so unbind can remove their
 * listeners.
 */
package pl.jaltavo.ui.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View view7f090075;

  private View view7f090076;

  /**
   * Searches from the window's decor view, so setContentView must run first. onCreate calls bind
   * right after it.
   */
  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
    view7f090075 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled an
    // earlier one, so a quick double tap on either control calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // Second control with the same handler, so both views close the screen the same way.
    view = Utils.findRequiredView(source, R.id.close_btn_bg, "method 'onCloseClick'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  /**
   * Throws on a second call. Removing the listeners stops the views from still reaching the
   * activity through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
