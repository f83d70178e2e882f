/*
 * Wires a BPRatingQuestionsLayerView to its layout, filling the question text, send button,
 * answers container and scroll view fields. It also attaches debounced listeners so the send
 * button calls onSendClick and the close button calls cancel. unbind clears all four fields and
 * both listeners, and throws if the bindings were already cleared.
 */
package pl.jaltavo.ui.home.bprating;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class BPRatingQuestionsLayerView_ViewBinding implements Unbinder {
  private BPRatingQuestionsLayerView target;

  /**
   * The send button, kept so unbind can detach its listener.
   */
  private View view2131296864;

  /**
   * The close button, kept so unbind can detach its listener.
   */
  private View view2131296373;

  @UiThread
  public BPRatingQuestionsLayerView_ViewBinding(BPRatingQuestionsLayerView target) {
    this(target, target);
  }

  @UiThread
  public BPRatingQuestionsLayerView_ViewBinding(final BPRatingQuestionsLayerView target,
      View source) {
    this.target = target;

    View view;
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'mQuestionText'", TextView.class);
    // One lookup serves both the mSendButton field and the onSendClick handler.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendButton' and method 'onSendClick'");
    // Checks that the found view is a TextView before assigning the field.
    target.mSendButton = Utils.castView(view, R.id.send_btn, "field 'mSendButton'", TextView.class);
    view2131296864 = view;
    // Debounced so a quick repeated tap does not call onSendClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.mAnswersContainer = Utils.findRequiredViewAsType(source, R.id.answers_container, "field 'mAnswersContainer'", LinearLayout.class);
    target.mAnswersScrollView = Utils.findRequiredViewAsType(source, R.id.answers_scroll_view, "field 'mAnswersScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'cancel'");
    view2131296373 = view;
    // The close button has no field and only triggers cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BPRatingQuestionsLayerView target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionText = null;
    target.mSendButton = null;
    target.mAnswersContainer = null;
    target.mAnswersScrollView = null;

    // Removing the listeners stops the views from calling into the unbound target.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
