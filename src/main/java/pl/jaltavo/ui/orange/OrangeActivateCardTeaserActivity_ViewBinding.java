/*
 * Connects OrangeActivateCardTeaserActivity to its layout. The constructor looks up the
 * remind-later text and sends its clicks to onReminderLaterClick. It also sends clicks on the
 * activate button to onActivateClick. unbind clears the field and both listeners and may be called
 * only once.
 */
package pl.jaltavo.ui.orange;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OrangeActivateCardTeaserActivity_ViewBinding implements Unbinder {
  private OrangeActivateCardTeaserActivity target;

  /**
   * Holds the remind-later view so that unbind can remove its listener.
   */
  private View view2131296828;

  private View view2131296289;

  @UiThread
  public OrangeActivateCardTeaserActivity_ViewBinding(OrangeActivateCardTeaserActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrangeActivateCardTeaserActivity_ViewBinding(final OrangeActivateCardTeaserActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the view is missing.
    view = Utils.findRequiredView(source, R.id.remind_later_link, "field 'mRemindLaterText' and method 'onReminderLaterClick'");
    target.mRemindLaterText = Utils.castView(view, R.id.remind_later_link, "field 'mRemindLaterText'", TextView.class);
    view2131296828 = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not advance the postpone counter
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReminderLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_btn, "method 'onActivateClick'");
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OrangeActivateCardTeaserActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemindLaterText = null;

    // Removing the listeners ends the views' reference to the activity through the anonymous
    // listeners.
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
