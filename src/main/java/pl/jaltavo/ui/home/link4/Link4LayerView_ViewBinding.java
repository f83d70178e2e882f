/*
 * Connects Link4LayerView's fields and close button to the views in its layout, and undoes this
 * once. The constructor fills the WebView and progress bar fields and routes close-button clicks
 * to onCloseWindow. unbind() clears those fields, detaches the click listener and rejects a second
 * call.
 */
package pl.jaltavo.ui.home.link4;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class Link4LayerView_ViewBinding implements Unbinder {
  private Link4LayerView target;

  private View closeBtn;

  @UiThread
  public Link4LayerView_ViewBinding(Link4LayerView target) {
    // Uses the target itself as the root, so the lookups search the view's own inflated children.
    this(target, target);
  }

  @UiThread
  public Link4LayerView_ViewBinding(final Link4LayerView target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the expected class. The description string names
    // the field in the error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.content_loading_progress, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseWindow'");
    closeBtn = view;
    // The debouncing listener ignores rapid repeat taps, so onCloseWindow is not triggered twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the target's fields can still be cleared after this.target is
    // nulled.
    Link4LayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind() the target's view fields are null, so any later call that touches mWebView or
    // the progress bar fails.
    target.mWebView = null;
    target.mContentLoadingProgressBar = null;

    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
