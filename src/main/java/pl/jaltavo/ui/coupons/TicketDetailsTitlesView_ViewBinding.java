/*
 * Binds TicketDetailsTitlesView's six text views by id and nulls them again in unbind. The
 * single-argument constructor uses the view itself as the root, because its rows were inflated
 * straight into it. Each lookup is required, and a second unbind throws.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class TicketDetailsTitlesView_ViewBinding implements Unbinder {
  private TicketDetailsTitlesView target;

  @UiThread
  public TicketDetailsTitlesView_ViewBinding(TicketDetailsTitlesView target) {
    // The target serves as its own root, since init inflates the children into the view itself.
    this(target, target);
  }

  @UiThread
  public TicketDetailsTitlesView_ViewBinding(TicketDetailsTitlesView target, View source) {
    this.target = target;

    // The treatment and header ids must all exist in the inflated layout; the first missing one
    // throws with the field name.
    target.mTreatment1 = Utils.findRequiredViewAsType(source, R.id.ticket_treatment1, "field 'mTreatment1'", TextView.class);
    target.mHeader1 = Utils.findRequiredViewAsType(source, R.id.ticket_header1, "field 'mHeader1'", TextView.class);
    target.mTreatment2 = Utils.findRequiredViewAsType(source, R.id.ticket_treatment2, "field 'mTreatment2'", TextView.class);
    target.mHeader2 = Utils.findRequiredViewAsType(source, R.id.ticket_header2, "field 'mHeader2'", TextView.class);
    target.mTreatment3 = Utils.findRequiredViewAsType(source, R.id.ticket_treatment3, "field 'mTreatment3'", TextView.class);
    target.mHeader3 = Utils.findRequiredViewAsType(source, R.id.ticket_header3, "field 'mHeader3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns any later unbind into an IllegalStateException.
    TicketDetailsTitlesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreatment1 = null;
    target.mHeader1 = null;
    target.mTreatment2 = null;
    target.mHeader2 = null;
    target.mTreatment3 = null;
    target.mHeader3 = null;
  }
}
