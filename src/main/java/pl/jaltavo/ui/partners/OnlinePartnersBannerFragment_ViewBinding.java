/*
 * Binds an OnlinePartnersBannerFragment to its layout. The image view gets a debounced click
 * listener that calls onImageClick and a touch listener that returns onImageTouch's result, and
 * the progress bar is found by id. unbind nulls both fields and removes both listeners from the
 * image, throwing if called twice.
 */
package pl.jaltavo.ui.partners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OnlinePartnersBannerFragment_ViewBinding implements Unbinder {
  private OnlinePartnersBannerFragment target;

  /**
   * Holds the image view so unbind can remove its click and touch listeners after the fragment's
   * field is cleared.
   */
  private View view7f090117;

  /**
   * Lint warns about a touch listener on a clickable view; taps still reach onImageClick through
   * the separate click listener.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public OnlinePartnersBannerFragment_ViewBinding(final OnlinePartnersBannerFragment target,
      View source) {
    this.target = target;

    View view;
    // The image id is found once and shared by the field, the click handler and the touch handler.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImageView', method 'onImageClick', and method 'onImageTouch'");
    target.mImageView = Utils.castView(view, R.id.image, "field 'mImageView'", ImageView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's result decides whether the touch is consumed. Because it returns false,
        // the click listener still fires.
        return target.onImageTouch(p0, p1);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePartnersBannerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mProgressBar = null;

    view7f090117.setOnClickListener(null);
    view7f090117.setOnTouchListener(null);
    view7f090117 = null;
  }
}
