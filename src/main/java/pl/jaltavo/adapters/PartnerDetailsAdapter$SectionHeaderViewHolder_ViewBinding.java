/*
 * Binds a partner-details section header holder's title to the platform android.R.id.text1 view of
 * the header row, and clears it on unbind. A second unbind throws because the target is already
 * null.
 */
package pl.jaltavo.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PartnerDetailsAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  private PartnerDetailsAdapter.SectionHeaderViewHolder target;

  @UiThread
  public PartnerDetailsAdapter$SectionHeaderViewHolder_ViewBinding(
      PartnerDetailsAdapter.SectionHeaderViewHolder target, View source) {
    this.target = target;

    // The header layout must contain a TextView with the platform id text1, or binding fails with
    // an error naming mSectionTitle.
    target.mSectionTitle = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mSectionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerDetailsAdapter.SectionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionTitle = null;
  }
}
