/*
 * Binds HomeScreenRewardsPanel's item container field and routes show-all button clicks to
 * onShowAllBtn. unbind clears the field, detaches the listener and throws if called twice.
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class HomeScreenRewardsPanel_ViewBinding implements Unbinder {
  private HomeScreenRewardsPanel target;

  /**
   * Show-all button, kept so unbind can remove its listener.
   */
  private View view2131296875;

  @UiThread
  public HomeScreenRewardsPanel_ViewBinding(HomeScreenRewardsPanel target) {
    // The panel is both the target and the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public HomeScreenRewardsPanel_ViewBinding(final HomeScreenRewardsPanel target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the container id is missing or the view is not a LinearLayout.
    target.mPrizesContainer = Utils.findRequiredViewAsType(source, R.id.prizes_container, "field 'mPrizesContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_all_btn, "method 'onShowAllBtn'");
    view2131296875 = view;
    // Debouncing drops rapid repeat taps before they reach onShowAllBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenRewardsPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrizesContainer = null;

    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
