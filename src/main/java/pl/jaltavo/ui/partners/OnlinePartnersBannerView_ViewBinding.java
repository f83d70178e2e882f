/*
 * Finds the banner ViewPager inside OnlinePartnersBannerView and stores it in mBannerPager. unbind
 * clears that field once and throws on a second call.
 */
package pl.jaltavo.ui.partners;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OnlinePartnersBannerView_ViewBinding implements Unbinder {
  private OnlinePartnersBannerView target;

  /**
   * Uses the view as both the target and the search root, which fits a custom view that inflated
   * its layout into itself.
   */
  @UiThread
  public OnlinePartnersBannerView_ViewBinding(OnlinePartnersBannerView target) {
    this(target, target);
  }

  @UiThread
  public OnlinePartnersBannerView_ViewBinding(OnlinePartnersBannerView target, View source) {
    this.target = target;

    target.mBannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBannerPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePartnersBannerView target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerPager = null;
  }
}
