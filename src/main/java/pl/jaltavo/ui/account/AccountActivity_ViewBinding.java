/*
 * Connects six views of an AccountActivity layout to the activity's fields and disconnects them
 * again. The constructor looks each view up by id under a root view and stores it in the matching
 * field. unbind() later sets those fields back to null and can run only once per binding object.
 */
package pl.jaltavo.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.NativeContentDFPAd;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so a layout that lacks any of these ids cannot be bound.
    target.mBalanceDateView = Utils.findRequiredViewAsType(source, R.id.account_balance_date, "field 'mBalanceDateView'", TextView.class);
    target.mTotalPoints = Utils.findRequiredViewAsType(source, R.id.account_total_points, "field 'mTotalPoints'", TextView.class);
    target.mBlockedPoints = Utils.findRequiredViewAsType(source, R.id.account_blocked_points, "field 'mBlockedPoints'", TextView.class);
    target.mWelcomeLabel = Utils.findRequiredViewAsType(source, R.id.welcome_label, "field 'mWelcomeLabel'", TextView.class);
    target.mNativeContentDFPAd = Utils.findRequiredViewAsType(source, R.id.dfp_ad, "field 'mNativeContentDFPAd'", NativeContentDFPAd.class);
    target.mTotalPointsHeader = Utils.findRequiredViewAsType(source, R.id.account_total_points_header, "field 'mTotalPointsHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceDateView = null;
    target.mTotalPoints = null;
    target.mBlockedPoints = null;
    target.mWelcomeLabel = null;
    target.mNativeContentDFPAd = null;
    target.mTotalPointsHeader = null;
  }
}
