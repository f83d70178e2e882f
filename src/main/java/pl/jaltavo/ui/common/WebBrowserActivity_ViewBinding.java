/*
 * Binds WebBrowserActivity's swipe-refresh layout and web view from the window's decor view or
 * from a given root, and clears both in unbind. There are no click handlers here. A missing or
 * mistyped id throws when the binding is created, and a second unbind throws.
 */
package pl.jaltavo.ui.common;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class WebBrowserActivity_ViewBinding implements Unbinder {
  private WebBrowserActivity target;

  @UiThread
  public WebBrowserActivity_ViewBinding(WebBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowserActivity_ViewBinding(WebBrowserActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run, so the call fails instead of silently doing
    // nothing.
    WebBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mWebView = null;
  }
}
