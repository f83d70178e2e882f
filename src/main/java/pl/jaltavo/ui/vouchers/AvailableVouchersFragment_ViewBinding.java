/*
 * Finds the four views the fragment declares with @BindView in its inflated layout and assigns
 * them to its fields. unbind sets those fields back to null. The fragment binds in onCreateView
 * and unbinds in onDestroyView, so the fields are non-null only between those two calls.
 */
package pl.jaltavo.ui.vouchers;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class AvailableVouchersFragment_ViewBinding implements Unbinder {
  private AvailableVouchersFragment target;

  @UiThread
  public AvailableVouchersFragment_ViewBinding(AvailableVouchersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view has another type. A layout
    // change that drops or retypes one of these views therefore breaks at bind time rather than
    // later.
    target.mVouchersList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mVouchersList'", ListView.class);
    target.mListViewSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mListViewSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyViewSwipeRefreshLayout = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyViewSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyListTextView = Utils.findRequiredViewAsType(source, R.id.empty_vouchers_list_text, "field 'mEmptyListTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fields are nulled through
    // it.
    AvailableVouchersFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVouchersList = null;
    target.mListViewSwipeRefreshLayout = null;
    target.mEmptyViewSwipeRefreshLayout = null;
    target.mEmptyListTextView = null;
  }
}
