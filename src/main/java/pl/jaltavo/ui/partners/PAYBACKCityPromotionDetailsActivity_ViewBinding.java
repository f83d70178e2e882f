/*
 * Binds the photo ImageView and title TextView of the city promotion layout into the activity's
 * fields and clears both on unbind; a binding can be unbound only once.
 */
package pl.jaltavo.ui.partners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class PAYBACKCityPromotionDetailsActivity_ViewBinding implements Unbinder {
  private PAYBACKCityPromotionDetailsActivity target;

  @UiThread
  public PAYBACKCityPromotionDetailsActivity_ViewBinding(PAYBACKCityPromotionDetailsActivity target) {
    // Uses the window's decor view as the search root, so the layout has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PAYBACKCityPromotionDetailsActivity_ViewBinding(PAYBACKCityPromotionDetailsActivity target,
      View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has another type, so a layout change
    // must keep both ids and types.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.promotion_photo, "field 'mPhoto'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PAYBACKCityPromotionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mTitle = null;
  }
}
