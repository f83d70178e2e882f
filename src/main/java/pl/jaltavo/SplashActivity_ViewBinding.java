/*
 * Binds SplashActivity's splash_screen_image view to mImageView, sends its clicks to
 * onSplashClick, and undoes both in unbind.
 */
package pl.jaltavo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View splashScreenImageView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View viewBinderHelper;
    viewBinderHelper = Utils.findRequiredView(source, R.id.splash_screen_image, "field 'mImageView' and method 'onSplashClick'");
    target.mImageView = Utils.castView(viewBinderHelper, R.id.splash_screen_image, "field 'mImageView'", ImageView.class);
    splashScreenImageView = viewBinderHelper;
    // The debouncing listener drops clicks that follow one another too closely, so onSplashClick
    // is not run twice in a row.
    viewBinderHelper.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSplashClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    splashScreenImageView.setOnClickListener(null);
    splashScreenImageView = null;
  }
}
