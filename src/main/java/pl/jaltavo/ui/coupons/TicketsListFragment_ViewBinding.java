/*
 * Finds the tickets list, the swipe-refresh layout and the empty-list text view in the inflated
 * view and stores them on the fragment. This happens after the BaseCouponListFragment binding has
 * bound its own views. unbind clears them in the reverse order.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pl.jaltavo.R;

public class TicketsListFragment_ViewBinding extends BaseCouponListFragment_ViewBinding {
  private TicketsListFragment target;

  @UiThread
  public TicketsListFragment_ViewBinding(TicketsListFragment target, View source) {
    // The parent binding runs first, so its views are already bound when this class looks up its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.mTicketsListView = Utils.findRequiredViewAsType(source, R.id.tickets_list, "field 'mTicketsListView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoTicketsEmptyListPanel = Utils.findRequiredViewAsType(source, R.id.no_tickets_panel, "field 'mNoTicketsEmptyListPanel'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketsListFragment target = this.target;
    // A second unbind fails here. Nulling target before the fields is what makes this check catch
    // later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketsListView = null;
    target.mSwipeRefreshLayout = null;
    target.mNoTicketsEmptyListPanel = null;

    // The parent's views are released last, which mirrors the constructor's order.
    super.unbind();
  }
}
