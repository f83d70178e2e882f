/*
 * Connects CouponListMarketingPermissionPanel's label and switch fields to its inflated children
 * and sends switch clicks to onPersonalDataSwitchClick. It keeps the switch in view2131296613 so
 * that unbind can remove the click listener after clearing the fields.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.PBTextView;

public class CouponListMarketingPermissionPanel_ViewBinding implements Unbinder {
  private CouponListMarketingPermissionPanel target;

  private View view2131296613;

  /**
   * Uses the panel as both target and search root, since init inflates the layout into the panel
   * itself.
   */
  @UiThread
  public CouponListMarketingPermissionPanel_ViewBinding(CouponListMarketingPermissionPanel target) {
    this(target, target);
  }

  @UiThread
  public CouponListMarketingPermissionPanel_ViewBinding(final CouponListMarketingPermissionPanel target,
      View source) {
    this.target = target;

    View view;
    target.mPersonalDataLabel = Utils.findRequiredViewAsType(source, R.id.personal_data_label, "field 'mPersonalDataLabel'", PBTextView.class);
    // Looked up once as a plain View, so the same reference fills the field after the cast and
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.marketing_checkbox, "field 'mPersonalDataCheckBox' and method 'onPersonalDataSwitchClick'");
    target.mPersonalDataCheckBox = Utils.castView(view, R.id.marketing_checkbox, "field 'mPersonalDataCheckBox'", SwitchCompat.class);
    view2131296613 = view;
    // DebouncingOnClickListener drops clicks that follow one another very quickly, so a single tap
    // calls onPersonalDataSwitchClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalDataSwitchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListMarketingPermissionPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonalDataLabel = null;
    target.mPersonalDataCheckBox = null;

    // Removing the listener drops the anonymous listener's reference to the panel.
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
