/*
 * Binds the fragment's marketing permission panel from a root view and clears it again on unbind.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class BaseCouponListFragment_ViewBinding implements Unbinder {
  private BaseCouponListFragment target;

  @UiThread
  public BaseCouponListFragment_ViewBinding(BaseCouponListFragment target, View source) {
    this.target = target;

    // This throws if the view with that id is missing or is not a
    // CouponListMarketingPermissionPanel, and the quoted field name appears in that error.
    target.mMarketingPermissionEmptyListPanel = Utils.findRequiredViewAsType(source, R.id.marketing_permission_panel, "field 'mMarketingPermissionEmptyListPanel'", CouponListMarketingPermissionPanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCouponListFragment target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketingPermissionEmptyListPanel = null;
  }
}
