/*
 * Binds the splash image view of a DeepLinkDispatcherActivity to its mImageView field and clears
 * that field again on unbind.
 */
package pl.jaltavo.ui.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class DeepLinkDispatcherActivity_ViewBinding implements Unbinder {
  private DeepLinkDispatcherActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set or the required-view
   * lookup fails.
   */
  @UiThread
  public DeepLinkDispatcherActivity_ViewBinding(DeepLinkDispatcherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepLinkDispatcherActivity_ViewBinding(DeepLinkDispatcherActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.splash_screen_image, "field 'mImageView'", ImageView.class);
  }

  /**
   * Nulls target before clearing the field, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeepLinkDispatcherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
