/*
 * Binds the activity's indicator panel field to its view from the layout and clears it again on
 * unbind.
 */
package pl.jaltavo.ui.vouchers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class VouchersListActivity_ViewBinding implements Unbinder {
  private VouchersListActivity target;

  @UiThread
  public VouchersListActivity_ViewBinding(VouchersListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VouchersListActivity_ViewBinding(VouchersListActivity target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is not a LinearLayout.
    target.mTabPageIndicatorPanel = Utils.findRequiredViewAsType(source, R.id.voucher_indicator_panel, "field 'mTabPageIndicatorPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabPageIndicatorPanel = null;
  }
}
