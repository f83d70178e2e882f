/*
 * Looks up the loading panel and partner list of a CardSelectionActivity, stores them in its
 * fields, and sets those fields back to null on unbind.
 */
package pl.jaltavo.ui.registration;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.ContentLoadingPanel;

public class CardSelectionActivity_ViewBinding implements Unbinder {
  private CardSelectionActivity target;

  @UiThread
  public CardSelectionActivity_ViewBinding(CardSelectionActivity target) {
    // Searching from the decor view requires the content view to be set first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSelectionActivity_ViewBinding(CardSelectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view is not of the
    // requested type.
    target.mContentLoadingPanel = Utils.findRequiredViewAsType(source, R.id.content_loading_panel, "field 'mContentLoadingPanel'", ContentLoadingPanel.class);
    target.mPartnersList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mPartnersList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSelectionActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLoadingPanel = null;
    target.mPartnersList = null;
  }
}
