/*
 * Connects the panel's two bound views and the balance tap listener to its fields, and clears them
 * all on unbind. The one-argument constructor looks the views up inside the panel itself.
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class HomeScreenAccountPanel_ViewBinding implements Unbinder {
  private HomeScreenAccountPanel target;

  /**
   * Keeps the balance view so unbind() can remove its click listener.
   */
  private View view7f09003b;

  @UiThread
  public HomeScreenAccountPanel_ViewBinding(HomeScreenAccountPanel target) {
    this(target, target);
  }

  @UiThread
  public HomeScreenAccountPanel_ViewBinding(final HomeScreenAccountPanel target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    // The balance view serves both the field and the click handler, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.balance, "field 'mAccountBalance' and method 'onClick'");
    target.mAccountBalance = Utils.castView(view, R.id.balance, "field 'mAccountBalance'", TextView.class);
    view7f09003b = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenAccountPanel target = this.target;
    // A second unbind() fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.mAccountBalance = null;

    view7f09003b.setOnClickListener(null);
    view7f09003b = null;
  }
}
