/*
 * Binds the two-slot partner row views into a CardPartnerAdapter.ViewHolder and clears them again.
 * Every typed field is looked up as optional, so an id missing from the layout leaves its field
 * null instead of failing here. The two dividers use plain findViewById because their field type
 * is View, so no cast is needed. unbind nulls all ten fields after clearing the target. A second
 * call on the same instance therefore throws IllegalStateException.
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

public class CardPartnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardPartnerAdapter.ViewHolder target;

  @UiThread
  public CardPartnerAdapter$ViewHolder_ViewBinding(CardPartnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups: any null left here surfaces later as a NullPointerException in
    // CardPartnerAdapter.fillHolderWithData, which uses these fields without checks.
    target.label1 = Utils.findOptionalViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findOptionalViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.image1 = Utils.findOptionalViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findOptionalViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.item1 = Utils.findOptionalViewAsType(source, R.id.item1, "field 'item1'", ViewGroup.class);
    target.item2 = Utils.findOptionalViewAsType(source, R.id.item2, "field 'item2'", ViewGroup.class);
    target.partnerName1 = Utils.findOptionalViewAsType(source, R.id.partner_name1, "field 'partnerName1'", TextView.class);
    target.partnerName2 = Utils.findOptionalViewAsType(source, R.id.partner_name2, "field 'partnerName2'", TextView.class);
    // Plain lookup with no type check, because the divider fields are declared as View.
    target.topDivider1 = source.findViewById(R.id.top_divider1);
    target.topDivider2 = source.findViewById(R.id.top_divider2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPartnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields lets the null check above catch repeated
    // unbind calls.
    this.target = null;

    target.label1 = null;
    target.label2 = null;
    target.image1 = null;
    target.image2 = null;
    target.item1 = null;
    target.item2 = null;
    target.partnerName1 = null;
    target.partnerName2 = null;
    target.topDivider1 = null;
    target.topDivider2 = null;
  }
}
