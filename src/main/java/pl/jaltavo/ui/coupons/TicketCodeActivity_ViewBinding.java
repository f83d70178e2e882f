/*
 * Looks up four views of a TicketCodeActivity by id and stores them in its fields, failing at once
 * when one is missing or of the wrong type. unbind clears the same four fields and works only once
 * per binding.
 */
package pl.jaltavo.ui.coupons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class TicketCodeActivity_ViewBinding implements Unbinder {
  private TicketCodeActivity target;

  @UiThread
  public TicketCodeActivity_ViewBinding(TicketCodeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketCodeActivity_ViewBinding(TicketCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name only goes into that error message.
    target.mTicketDetailsTitlesView = Utils.findRequiredViewAsType(source, R.id.ticket_titles, "field 'mTicketDetailsTitlesView'", TicketDetailsTitlesView.class);
    target.mCodeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'mCodeImage'", ImageView.class);
    target.mValidTill = Utils.findRequiredViewAsType(source, R.id.ticket_valid_till, "field 'mValidTill'", TextView.class);
    target.mEANCode = Utils.findRequiredViewAsType(source, R.id.ean_code, "field 'mEANCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind reach the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.mTicketDetailsTitlesView = null;
    target.mCodeImage = null;
    target.mValidTill = null;
    target.mEANCode = null;
  }
}
