/*
 * Connects HomeScreenNewsPanel's annotated members to its view tree. It assigns the pager field
 * and routes show-all button clicks to onShowAllClick. unbind undoes both steps and then drops the
 * target.
 */
package pl.jaltavo.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class HomeScreenNewsPanel_ViewBinding implements Unbinder {
  private HomeScreenNewsPanel target;

  /**
   * Show-all button, kept so unbind can detach its listener.
   */
  private View view2131296875;

  @UiThread
  public HomeScreenNewsPanel_ViewBinding(HomeScreenNewsPanel target) {
    // The panel itself is both the target and the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public HomeScreenNewsPanel_ViewBinding(final HomeScreenNewsPanel target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.home_screen_news_panel_pager, "field 'mNewsPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.show_all_btn, "method 'onShowAllClick'");
    view2131296875 = view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenNewsPanel target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsPager = null;

    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
