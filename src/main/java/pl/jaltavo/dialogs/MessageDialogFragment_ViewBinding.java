/*
 * Connects MessageDialogFragment's view fields and click handlers to views found inside a given
 * root view, and undoes both in unbind. The constructor looks up each view by id and casts it to
 * the field's type. For the four clickable views it installs a DebouncingOnClickListener that
 * forwards to the matching fragment method. It keeps those four views so that unbind can later
 * remove their listeners. unbind works only once: it clears the target reference first, so a
 * second call throws.
 */
package pl.jaltavo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class MessageDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it serves as the marker that the bindings were cleared.
   */
  private MessageDialogFragment target;

  /**
   * Holds the positive button so unbind can clear its listener; the next three fields do the same
   * for the negative, neutral and close buttons.
   */
  private View view2131296680;

  private View view2131296678;

  private View view2131296679;

  private View view2131296675;

  @UiThread
  public MessageDialogFragment_ViewBinding(final MessageDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so both message layouts need every id used here.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'mMessageView'", TextView.class);
    // One lookup serves both the field and the click handler, so the descriptive string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.message_positive_btn, "field 'mPositiveButton' and method 'onPositiveButtonClick'");
    target.mPositiveButton = Utils.castView(view, R.id.message_positive_btn, "field 'mPositiveButton'", Button.class);
    view2131296680 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_negative_btn, "field 'mNegativeButton' and method 'onNegativeButtonClick'");
    target.mNegativeButton = Utils.castView(view, R.id.message_negative_btn, "field 'mNegativeButton'", Button.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_neutral_btn, "field 'mNeutralButton' and method 'onNeutralButtonClick'");
    target.mNeutralButton = Utils.castView(view, R.id.message_neutral_btn, "field 'mNeutralButton'", Button.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeutralButtonClick();
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.message_image, "field 'mImage'", ImageView.class);
    // The close button has no field in the fragment, so only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.message_close_btn, "method 'onClose'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialogFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of on the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mMessageView = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.mNeutralButton = null;
    target.mImage = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, which they
    // captured as the final target.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
