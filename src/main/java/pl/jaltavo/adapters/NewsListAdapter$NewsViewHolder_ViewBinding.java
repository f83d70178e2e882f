/*
 * Connects the five view fields of a news list row holder to views found by id under a row's root
 * view, and clears them on unbind. The constructor must run first; unbind works once, since it
 * nulls the stored holder before the fields and throws if that holder is already null.
 */
package pl.jaltavo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class NewsListAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsViewHolder target;

  @UiThread
  public NewsListAdapter$NewsViewHolder_ViewBinding(NewsListAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.item_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'button'", Button.class);
    target.selectionBackground = Utils.findRequiredView(source, R.id.selection_bg, "field 'selectionBackground'");
    // item_container must be a ViewGroup because the holder field has that type; selection_bg is
    // fetched as a plain View with no type check.
    target.background = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'background'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first marks the binding as spent before any field is nulled.
    this.target = null;

    target.logo = null;
    target.title = null;
    target.button = null;
    target.selectionBackground = null;
    target.background = null;
  }
}
