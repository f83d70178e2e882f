/*
 * Connects HomeScreenNewslettersPanel's annotated members to its view tree. It fills the icon and
 * title fields. It routes clicks on the show-all button and on the newsletters panel view to their
 * handlers. unbind clears the fields, detaches both listeners and drops the target; a second call
 * throws.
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

public class HomeScreenNewslettersPanel_ViewBinding implements Unbinder {
  private HomeScreenNewslettersPanel target;

  /**
   * Show-all button, kept so unbind can remove its listener.
   */
  private View view2131296875;

  /**
   * Clickable panel view, kept so unbind can remove its listener.
   */
  private View view2131296706;

  @UiThread
  public HomeScreenNewslettersPanel_ViewBinding(HomeScreenNewslettersPanel target) {
    // The panel itself serves as the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public HomeScreenNewslettersPanel_ViewBinding(final HomeScreenNewslettersPanel target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is absent or the view has another type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.newsletter_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.newsletter_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_all_btn, "method 'onShowAllBtnClick'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllBtnClick();
      }
    });
    // A tap anywhere on this view opens the chosen newsletter.
    view = Utils.findRequiredView(source, R.id.newsletters_panel, "method 'showNewslettersDetails'");
    view2131296706 = view;
    // Both listeners are debouncing, so a quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewslettersDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenNewslettersPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;

    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
