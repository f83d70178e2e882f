/*
 * Binds TicketDetailsActivity's views into its fields and connects three clickable views to its
 * handlers. The terms label and the terms check box each call their own method. The show-code view
 * is bound only for its click, with no field, and map_label and nomap_separator are stored as
 * plain View objects without a cast. The three clickable views are kept here so that unbind can
 * detach their listeners before dropping them.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.ContentLoadingPanel;
import pl.jaltavo.view.PartnersMapView;

public class TicketDetailsActivity_ViewBinding implements Unbinder {
  private TicketDetailsActivity target;

  /**
   * The terms label view, kept only so unbind can clear its listener.
   */
  private View termsLabelView;

  private View termsDetailsCheckView;

  /**
   * The show-code view, which the activity never holds; this field is its only reference.
   */
  private View showCodeView;

  @UiThread
  public TicketDetailsActivity_ViewBinding(TicketDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailsActivity_ViewBinding(final TicketDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTicketDetailsTitlesView = Utils.findRequiredViewAsType(source, R.id.ticket_titles, "field 'mTicketDetailsTitlesView'", TicketDetailsTitlesView.class);
    target.mValidTill = Utils.findRequiredViewAsType(source, R.id.ticket_valid_till, "field 'mValidTill'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_label, "field 'mTermsLabel' and method 'onMoreDetailsLabelClick'");
    target.mTermsLabel = Utils.castView(view, R.id.terms_label, "field 'mTermsLabel'", TextView.class);
    termsLabelView = view;
    // The debouncing listener lets one click through per main-thread cycle, so a double tap on the
    // label calls onMoreDetailsLabelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreDetailsLabelClick();
      }
    });
    target.mTermsContent = Utils.findRequiredViewAsType(source, R.id.terms_details_content, "field 'mTermsContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_details_check, "field 'mTermsContentCheck' and method 'onMoreDetailsCheckClick'");
    target.mTermsContentCheck = Utils.castView(view, R.id.terms_details_check, "field 'mTermsContentCheck'", CheckBox.class);
    termsDetailsCheckView = view;
    // Clicking the check box runs onMoreDetailsCheckClick, separate from the label's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreDetailsCheckClick();
      }
    });
    target.mContentLoadingPanel = Utils.findRequiredViewAsType(source, R.id.content_loading_panel, "field 'mContentLoadingPanel'", ContentLoadingPanel.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", PartnersMapView.class);
    target.mMapLabel = Utils.findRequiredView(source, R.id.map_label, "field 'mMapLabel'");
    target.mNoMapSeparator = Utils.findRequiredView(source, R.id.nomap_separator, "field 'mNoMapSeparator'");
    // The description names only the method, because this view is bound to a click and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.ticket_show_code, "method 'onShowCodeClick'");
    showCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketDetailsTitlesView = null;
    target.mValidTill = null;
    target.mDescription = null;
    target.mTermsLabel = null;
    target.mTermsContent = null;
    target.mTermsContentCheck = null;
    target.mContentLoadingPanel = null;
    target.mMapView = null;
    target.mMapLabel = null;
    target.mNoMapSeparator = null;

    // Listeners are removed before the views are dropped, because each anonymous listener holds
    // the activity.
    termsLabelView.setOnClickListener(null);
    termsLabelView = null;
    termsDetailsCheckView.setOnClickListener(null);
    termsDetailsCheckView = null;
    showCodeView.setOnClickListener(null);
    showCodeView = null;
  }
}
