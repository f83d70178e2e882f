/*
 * Binds the answer text view of a BPRatingAnswerView from its layout and clears it again on
 * unbind; a second unbind throws IllegalStateException.
 */
package pl.jaltavo.ui.home.bprating;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class BPRatingAnswerView_ViewBinding implements Unbinder {
  private BPRatingAnswerView target;

  @UiThread
  public BPRatingAnswerView_ViewBinding(BPRatingAnswerView target) {
    this(target, target);
  }

  @UiThread
  public BPRatingAnswerView_ViewBinding(BPRatingAnswerView target, View source) {
    this.target = target;

    // Throws during binding if the layout has no TextView with this id.
    target.mAnswerText = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'mAnswerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BPRatingAnswerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerText = null;
  }
}
