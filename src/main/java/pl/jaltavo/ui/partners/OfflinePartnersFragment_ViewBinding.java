/*
 * Wires an OfflinePartnersFragment to its inflated view hierarchy. The constructor finds the list,
 * the empty view, the grid and list buttons and the filter container by id, stores them in the
 * fragment's fields, and attaches debounced click listeners that forward to the fragment's grid
 * and list handlers. unbind reverses all of this and may succeed only once per binding.
 */
package pl.jaltavo.ui.partners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OfflinePartnersFragment_ViewBinding implements Unbinder {
  private OfflinePartnersFragment target;

  /**
   * Kept so unbind can still reach the grid button and detach its listener after the fragment's
   * own field has been nulled.
   */
  private View view7f0900f4;

  private View view7f09014b;

  @UiThread
  public OfflinePartnersFragment_ViewBinding(final OfflinePartnersFragment target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when the id is absent, so a layout without android.R.id.list
    // fails at bind time instead of leaving a null field.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mEmptyList = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyList'");
    view = Utils.findRequiredView(source, R.id.grid_btn, "field 'mGridButton' and method 'onGridButtonClick'");
    target.mGridButton = Utils.castView(view, R.id.grid_btn, "field 'mGridButton'", ImageButton.class);
    view7f0900f4 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGridButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_btn, "field 'mListButton' and method 'onListButtonClick'");
    target.mListButton = Utils.castView(view, R.id.list_btn, "field 'mListButton'", ImageButton.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListButtonClick();
      }
    });
    target.mFilterBox = Utils.findRequiredViewAsType(source, R.id.filter_box, "field 'mFilterBox'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePartnersFragment target = this.target;
    // The first call sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyList = null;
    target.mGridButton = null;
    target.mListButton = null;
    target.mFilterBox = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by the
    // buttons.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
