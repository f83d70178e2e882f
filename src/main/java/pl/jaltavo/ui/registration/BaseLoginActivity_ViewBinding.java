/*
 * Binds the views of a BaseLoginActivity by id into its annotated fields and wires the captcha
 * refresh button to onCaptchaRefresh. The one-argument constructor searches the window's decor
 * view; unbind clears all eight view fields and the click listener and may run only once.
 */
package pl.jaltavo.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  /**
   * Kept so unbind can remove the click listener from the refresh button.
   */
  private View view7f090063;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has the wrong type, so
    // the activity's layout must contain every one of these views.
    target.mCardNumberField = Utils.findRequiredViewAsType(source, R.id.login_edit_cardnumber, "field 'mCardNumberField'", EditText.class);
    target.mBirthDateField = Utils.findRequiredViewAsType(source, R.id.login_edit_dob, "field 'mBirthDateField'", EditText.class);
    target.mZipCodeField = Utils.findRequiredViewAsType(source, R.id.login_edit_zip, "field 'mZipCodeField'", EditText.class);
    target.mCaptchaPanel = Utils.findRequiredView(source, R.id.captcha_panel, "field 'mCaptchaPanel'");
    target.mCaptchaImg = Utils.findRequiredViewAsType(source, R.id.captcha_img, "field 'mCaptchaImg'", ImageView.class);
    target.mCaptchaProgress = Utils.findRequiredViewAsType(source, R.id.captcha_img_progress, "field 'mCaptchaProgress'", ProgressBar.class);
    target.mCaptchaField = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'mCaptchaField'", EditText.class);
    // The refresh button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.captcha_refresh, "field 'mCaptchaRefreshButton' and method 'onCaptchaRefresh'");
    target.mCaptchaRefreshButton = Utils.castView(view, R.id.captcha_refresh, "field 'mCaptchaRefreshButton'", Button.class);
    view7f090063 = view;
    // The debouncing listener filters rapid repeated clicks, so quick taps do not start several
    // captcha requests together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptchaRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumberField = null;
    target.mBirthDateField = null;
    target.mZipCodeField = null;
    target.mCaptchaPanel = null;
    target.mCaptchaImg = null;
    target.mCaptchaProgress = null;
    target.mCaptchaField = null;
    target.mCaptchaRefreshButton = null;

    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
