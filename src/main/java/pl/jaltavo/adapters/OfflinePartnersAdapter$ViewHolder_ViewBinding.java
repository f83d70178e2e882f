/*
 * Fills the ten view fields of OfflinePartnersAdapter.ViewHolder from an inflated row view and
 * sets them back to null on unbind. Every label, image and item lookup is optional, so a layout
 * lacking an id leaves that field null. This lets one holder class serve the single, triple,
 * header and footer row layouts.
 */
package pl.jaltavo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class OfflinePartnersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfflinePartnersAdapter.ViewHolder target;

  @UiThread
  public OfflinePartnersAdapter$ViewHolder_ViewBinding(OfflinePartnersAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent instead of throwing. It still
    // checks the type of a view that is found, and the quoted field name appears in its error
    // message.
    target.label1 = Utils.findOptionalViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findOptionalViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.label3 = Utils.findOptionalViewAsType(source, R.id.label3, "field 'label3'", TextView.class);
    target.image1 = Utils.findOptionalViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findOptionalViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findOptionalViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.item1 = Utils.findOptionalViewAsType(source, R.id.item1, "field 'item1'", ViewGroup.class);
    target.item2 = Utils.findOptionalViewAsType(source, R.id.item2, "field 'item2'", ViewGroup.class);
    target.item3 = Utils.findOptionalViewAsType(source, R.id.item3, "field 'item3'", ViewGroup.class);
    // The divider is looked up with plain findViewById, so any View type is accepted, and it is
    // null when the layout has no such id.
    target.topListDivider1 = source.findViewById(R.id.list_divider1);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePartnersAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once per binding. The target is nulled right after this check, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.topListDivider1 = null;
  }
}
