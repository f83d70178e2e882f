/*
 * Looks up the promotion description TextView in the activity's view tree and stores it in
 * mDescription; unbind clears the field again and can run only once.
 */
package pl.jaltavo.ui.partners;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OnlinePromotionDetailsActivity_ViewBinding implements Unbinder {
  private OnlinePromotionDetailsActivity target;

  @UiThread
  public OnlinePromotionDetailsActivity_ViewBinding(OnlinePromotionDetailsActivity target) {
    // Searches the window's decor view, so setContentView must have run first or the required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePromotionDetailsActivity_ViewBinding(OnlinePromotionDetailsActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView, rather than leaving the field
    // null.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.promotion_description, "field 'mDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePromotionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
  }
}
