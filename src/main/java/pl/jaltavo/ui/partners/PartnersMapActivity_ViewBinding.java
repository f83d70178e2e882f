/*
 * Copies the views of a PartnersMapActivity layout into the activity's fields and wires three
 * handlers. The map and list buttons call the activity's view-type switch methods, and list item
 * taps call onItemClick with only the row position. The filter checkboxes, panels and empty-list
 * text are bound without listeners, so reacting to them is left to the activity. Lookups throw if
 * a required view is missing or has the wrong type. unbind reverses all of this exactly once, and
 * a second call throws.
 */
package pl.jaltavo.ui.partners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.PartnersMapView;

public class PartnersMapActivity_ViewBinding implements Unbinder {

  /**
   * Activity receiving the views. It is cleared by unbind, and that null blocks a repeated unbind.
   */
  private PartnersMapActivity target;

  /**
   * These three views are kept only so unbind can detach the listeners attached to them.
   */
  private View mapBtnView;
  private View listBtnView;
  private View listViewView;

  @UiThread
  public PartnersMapActivity_ViewBinding(PartnersMapActivity target) {
    // Searches the window's decor view, so the layout must already be inflated or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnersMapActivity_ViewBinding(final PartnersMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.partners_map, "field 'mMapView'", PartnersMapView.class);
    // Fetched untyped once so the same view is both cast into mMapButton and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.map_btn, "field 'mMapButton' and method 'onMapViewTypeClick'");
    target.mMapButton = Utils.castView(view, R.id.map_btn, "field 'mMapButton'", ImageButton.class);
    mapBtnView = view;
    // Debounced, so rapid repeated taps switch the display mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapViewTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_btn, "field 'mListButton' and method 'onListViewTypeClick'");
    target.mListButton = Utils.castView(view, R.id.list_btn, "field 'mListButton'", ImageButton.class);
    listBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListViewTypeClick();
      }
    });
    target.mPartnersListContainer = Utils.findRequiredViewAsType(source, R.id.partners_list, "field 'mPartnersListContainer'", LinearLayout.class);
    // Framework list id. The view doubles as field and item-click source, so its failure message
    // names both.
    view = Utils.findRequiredView(source, android.R.id.list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, android.R.id.list, "field 'mListView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.mEmptyPartnersTextView = Utils.findRequiredViewAsType(source, R.id.empty_partners_list_text, "field 'mEmptyPartnersTextView'", TextView.class);
    target.mDisplayModeBar = Utils.findRequiredViewAsType(source, R.id.display_mode_bar, "field 'mDisplayModeBar'", LinearLayout.class);
    // These checkboxes get no listener from this binding.
    target.mCarWashFilterCheckBox = Utils.findRequiredViewAsType(source, R.id.car_wash_filter_cb, "field 'mCarWashFilterCheckBox'", CheckBox.class);
    target.mShopFilterCheckBox = Utils.findRequiredViewAsType(source, R.id.shop_filter_cb, "field 'mShopFilterCheckBox'", CheckBox.class);
    target.mLpgFilterCheckBox = Utils.findRequiredViewAsType(source, R.id.lpg_filter_cb, "field 'mLpgFilterCheckBox'", CheckBox.class);
    target.mCafeFilterCheckBox = Utils.findRequiredViewAsType(source, R.id.cafe_filter_cb, "field 'mCafeFilterCheckBox'", CheckBox.class);
    target.mFiltersPanel = Utils.findRequiredViewAsType(source, R.id.filters_panel, "field 'mFiltersPanel'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PartnersMapActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mMapButton = null;
    target.mListButton = null;
    target.mPartnersListContainer = null;
    target.mListView = null;
    target.mEmptyPartnersTextView = null;
    target.mDisplayModeBar = null;
    target.mCarWashFilterCheckBox = null;
    target.mShopFilterCheckBox = null;
    target.mLpgFilterCheckBox = null;
    target.mCafeFilterCheckBox = null;
    target.mFiltersPanel = null;

    mapBtnView.setOnClickListener(null);
    mapBtnView = null;
    listBtnView.setOnClickListener(null);
    listBtnView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
  }
}
