/*
 * Fills the four view fields of a HomeScreenRewardsPanel.RewardViewHolder from one inflated reward
 * item and clears them again on unbind. No click wiring happens here; the panel sets each item's
 * listener itself.
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.PBTextView;

public class HomeScreenRewardsPanel$RewardViewHolder_ViewBinding implements Unbinder {
  private HomeScreenRewardsPanel.RewardViewHolder target;

  /**
   * Only the two-argument form exists because the holder is a plain object, not a view. The source
   * is the inflated item.
   */
  @UiThread
  public HomeScreenRewardsPanel$RewardViewHolder_ViewBinding(
      HomeScreenRewardsPanel.RewardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the item layout lacks the id or the view has
    // another type. The title and both price labels must be PBTextView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'mTitleLabel'", PBTextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'mPriceLabel'", PBTextView.class);
    target.mOldPriceLabel = Utils.findRequiredViewAsType(source, R.id.old_price_label, "field 'mOldPriceLabel'", PBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenRewardsPanel.RewardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes a second unbind throw.
    this.target = null;

    target.mImage = null;
    target.mTitleLabel = null;
    target.mPriceLabel = null;
    target.mOldPriceLabel = null;
  }
}
