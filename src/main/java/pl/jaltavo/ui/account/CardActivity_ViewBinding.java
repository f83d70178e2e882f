/*
 * Looks up the four views of the card screen by id and assigns them to CardActivity's code image,
 * code text, EAN text and ad fields; unbind() reverses this once by nulling the fields.
 */
package pl.jaltavo.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.NativeContentDFPAd;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // The decor view is used as the search root, so setContentView must have run first;
    // CardActivity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(CardActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.mCodeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'mCodeImage'", ImageView.class);
    target.mCodeValue = Utils.findRequiredViewAsType(source, R.id.code_value, "field 'mCodeValue'", TextView.class);
    target.mEANCodeValue = Utils.findRequiredViewAsType(source, R.id.ean_card_number, "field 'mEANCodeValue'", TextView.class);
    target.mNativeContentDFPAd = Utils.findRequiredViewAsType(source, R.id.dfp_ad, "field 'mNativeContentDFPAd'", NativeContentDFPAd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeImage = null;
    target.mCodeValue = null;
    target.mEANCodeValue = null;
    target.mNativeContentDFPAd = null;
  }
}
