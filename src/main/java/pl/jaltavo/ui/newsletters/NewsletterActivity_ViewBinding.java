/*
 * Binds NewsletterActivity's WebView and toolbar fields to views found by id, searching the
 * window's decor view when no source view is given, and clears both fields on unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type. A second unbind
 * throws because the first one sets target to null.
 */
package pl.jaltavo.ui.newsletters;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class NewsletterActivity_ViewBinding implements Unbinder {
  private NewsletterActivity target;

  @UiThread
  public NewsletterActivity_ViewBinding(NewsletterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsletterActivity_ViewBinding(NewsletterActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsletterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolbar = null;
  }
}
