/*
 * Fills PBFlatInfoButton's icon, label and background fields by view ID and clears them again. The
 * constructor looks up each ID under the source view and throws if a view is missing or of the
 * wrong type.
 */
package pl.jaltavo.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class PBFlatInfoButton_ViewBinding implements Unbinder {
  private PBFlatInfoButton target;

  @UiThread
  public PBFlatInfoButton_ViewBinding(PBFlatInfoButton target) {
    // Uses the button itself as the view to search.
    this(target, target);
  }

  @UiThread
  public PBFlatInfoButton_ViewBinding(PBFlatInfoButton target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, android.R.id.icon, "field 'mIcon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mLabel'", TextView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PBFlatInfoButton target = this.target;
    // After the first unbind the target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mLabel = null;
    target.mBackground = null;
  }
}
