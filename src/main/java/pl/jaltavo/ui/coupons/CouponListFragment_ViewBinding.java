/*
 * Finds the three views that CouponListFragment declares with @BindView in the inflated layout,
 * and clears them again on unbind. The superclass binding runs first for BaseCouponListFragment's
 * own fields; unbind clears this level's fields before passing up to the superclass.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pl.jaltavo.R;

public class CouponListFragment_ViewBinding extends BaseCouponListFragment_ViewBinding {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.mCouponsListView = Utils.findRequiredViewAsType(source, R.id.coupons_list, "field 'mCouponsListView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoCouponsEmptyListPanel = Utils.findRequiredViewAsType(source, R.id.no_coupons_panel, "field 'mNoCouponsEmptyListPanel'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponListFragment target = this.target;
    // Unbinding twice is an error: target is set to null here, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponsListView = null;
    target.mSwipeRefreshLayout = null;
    target.mNoCouponsEmptyListPanel = null;

    super.unbind();
  }
}
