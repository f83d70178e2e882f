/*
 * Binds BoughtVouchersFragment's five view fields by looking up their ids in the inflated layout,
 * and sets them back to null on unbind. The fragment creates this binding through ButterKnife.bind
 * in onCreateView and calls unbind in onDestroyView.
 */
package pl.jaltavo.ui.vouchers;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class BoughtVouchersFragment_ViewBinding implements Unbinder {
  private BoughtVouchersFragment target;

  @UiThread
  public BoughtVouchersFragment_ViewBinding(BoughtVouchersFragment target, View source) {
    this.target = target;

    // The required lookups throw an error naming the field when an id is missing, and the typed
    // variants also check the view's class.
    target.mVouchersProgress = Utils.findRequiredView(source, R.id.vouchers_progress, "field 'mVouchersProgress'");
    target.mVouchersList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mVouchersList'", ListView.class);
    target.mEmptyListView = Utils.findRequiredView(source, R.id.vouchers_empty_list, "field 'mEmptyListView'");
    target.mUnsyncVouchersGroup = Utils.findRequiredViewAsType(source, R.id.unsync_vouchers_group, "field 'mUnsyncVouchersGroup'", ScrollView.class);
    target.mZipField = Utils.findRequiredViewAsType(source, R.id.edit_zip, "field 'mZipField'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtVouchersFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVouchersProgress = null;
    target.mVouchersList = null;
    target.mEmptyListView = null;
    target.mUnsyncVouchersGroup = null;
    target.mZipField = null;
  }
}
