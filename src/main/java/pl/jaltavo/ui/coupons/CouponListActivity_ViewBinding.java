/*
 * Binds the activity's three view fields to views found by id and clears them again on unbind.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.TabPageIndicator;

import pl.jaltavo.R;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.coupons_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.coupons_tab_indicator, "field 'mTabPageIndicator'", TabPageIndicator.class);
    target.mTabPageIndicatorPanel = Utils.findRequiredViewAsType(source, R.id.coupons_tab_indicator_panel, "field 'mTabPageIndicatorPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabPageIndicator = null;
    target.mTabPageIndicatorPanel = null;
  }
}
