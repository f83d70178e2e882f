/*
 * Connects OnlinePartnersFragment to its inflated layout: it looks up each view by id, stores it
 * in the matching field, and attaches the item-click and button-click listeners that call the
 * fragment's methods. unbind reverses this by clearing the fields and detaching the listeners.
 */
package pl.jaltavo.ui.partners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OnlinePartnersFragment_ViewBinding implements Unbinder {
  private OnlinePartnersFragment target;

  private View listView;

  private View categoryFilterBtn;

  @UiThread
  public OnlinePartnersFragment_ViewBinding(final OnlinePartnersFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list is looked up once and used both as the mListView field and as the source of item
    // clicks; only the position is passed on to the fragment.
    view = Utils.findRequiredView(source, android.R.id.list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, android.R.id.list, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.mEmptyListText = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyListText'", TextView.class);
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'mCategoryName'", TextView.class);
    target.mCategoryBox = Utils.findRequiredViewAsType(source, R.id.category_box, "field 'mCategoryBox'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.categories_filter_btn, "method 'onCategoryFilterClick'");
    categoryFilterBtn = view;
    // DebouncingOnClickListener ignores a repeated click that comes right after another, so a
    // double tap opens the category dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePartnersFragment target = this.target;
    // A second unbind fails instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mEmptyListText = null;
    target.mCategoryName = null;
    target.mCategoryBox = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    categoryFilterBtn.setOnClickListener(null);
    categoryFilterBtn = null;
  }
}
