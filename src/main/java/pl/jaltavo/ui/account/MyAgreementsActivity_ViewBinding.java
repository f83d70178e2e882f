/*
 * Binds MyAgreementsActivity's views into its fields and connects its cancel and save buttons to
 * the activity's click handlers. The constructor looks up each view by id under a root view, and
 * unbind undoes the work. Every lookup is required, so a layout that lacks an id, or has the wrong
 * view type for it, fails with an IllegalStateException that names the field. The two clickable
 * views are kept in this object so that unbind can remove their listeners. unbind may run only
 * once per binding.
 */
package pl.jaltavo.ui.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;
import pl.jaltavo.view.PBTextView;

public class MyAgreementsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, and that null marks the binding as
   * cleared.
   */
  private MyAgreementsActivity target;

  /**
   * The cancel button view, kept only so unbind can detach its listener.
   */
  private View view7f0902b0;

  /**
   * The save button view, kept only so unbind can detach its listener.
   */
  private View view7f0902af;

  @UiThread
  public MyAgreementsActivity_ViewBinding(MyAgreementsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgreementsActivity_ViewBinding(final MyAgreementsActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLabel1 = Utils.findRequiredViewAsType(source, R.id.label_1, "field 'mLabel1'", PBTextView.class);
    target.mLabel2 = Utils.findRequiredViewAsType(source, R.id.label_2, "field 'mLabel2'", PBTextView.class);
    target.mLabel3 = Utils.findRequiredViewAsType(source, R.id.label_3, "field 'mLabel3'", PBTextView.class);
    target.mLabel4 = Utils.findRequiredViewAsType(source, R.id.label_4, "field 'mLabel4'", PBTextView.class);
    target.mLabel5 = Utils.findRequiredViewAsType(source, R.id.label_5, "field 'mLabel5'", PBTextView.class);
    target.mLabel6 = Utils.findRequiredViewAsType(source, R.id.label_6, "field 'mLabel6'", PBTextView.class);
    target.mLabel8 = Utils.findRequiredViewAsType(source, R.id.label_8, "field 'mLabel8'", PBTextView.class);
    target.mLabel9 = Utils.findRequiredViewAsType(source, R.id.label_9, "field 'mLabel9'", PBTextView.class);
    target.mLabel10 = Utils.findRequiredViewAsType(source, R.id.label_10, "field 'mLabel10'", PBTextView.class);
    target.mLabel11 = Utils.findRequiredViewAsType(source, R.id.label_11, "field 'mLabel11'", PBTextView.class);
    // mLabel7 is bound to personal_data_label, not to a label_7 id, so renaming that id in the
    // layout breaks this lookup.
    target.mLabel7 = Utils.findRequiredViewAsType(source, R.id.personal_data_label, "field 'mLabel7'", PBTextView.class);
    // Finding the view and casting it are separate steps because the same view feeds both the
    // field and the listener; the description names both, so a failure points at each.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onCancelBtnClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", PBTextView.class);
    view7f0902b0 = view;
    // DebouncingOnClickListener drops further clicks until the reset it posts to the main thread
    // has run, so a quick double tap calls onCancelBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onSaveBtnClick'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    view7f0902af = view;
    // Same debouncing for save, so a double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnClick();
      }
    });
    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'mEmailField'", EditText.class);
    target.mPhoneField = Utils.findRequiredViewAsType(source, R.id.phone_field, "field 'mPhoneField'", EditText.class);
    target.mMarketingCheckbox = Utils.findRequiredViewAsType(source, R.id.marketing_checkbox, "field 'mMarketingCheckbox'", SwitchCompat.class);
    target.mFurtherEmailCheckbox = Utils.findRequiredViewAsType(source, R.id.further_email_checkbox, "field 'mFurtherEmailCheckbox'", SwitchCompat.class);
    target.mFurtherAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.further_agreement_checkbox, "field 'mFurtherAgreementCheckbox'", SwitchCompat.class);
    target.mFurtherPhoneCheckbox = Utils.findRequiredViewAsType(source, R.id.further_phone_checkbox, "field 'mFurtherPhoneCheckbox'", SwitchCompat.class);
    target.mEmailSection = Utils.findRequiredViewAsType(source, R.id.email_section, "field 'mEmailSection'", ViewGroup.class);
    target.mPhoneSection = Utils.findRequiredViewAsType(source, R.id.phone_section, "field 'mPhoneSection'", ViewGroup.class);
    target.mAgreementSection = Utils.findRequiredViewAsType(source, R.id.agreement_section, "field 'mAgreementSection'", ViewGroup.class);
    target.mKflSection = Utils.findRequiredViewAsType(source, R.id.kfl_section, "field 'mKflSection'", ViewGroup.class);
  }

  /**
   * Second and later calls throw because target is already null; target is cleared first so the
   * check holds even if a later step fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAgreementsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be freed while the activity object is still
    // around.
    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mLabel1 = null;
    target.mLabel2 = null;
    target.mLabel3 = null;
    target.mLabel4 = null;
    target.mLabel5 = null;
    target.mLabel6 = null;
    target.mLabel8 = null;
    target.mLabel9 = null;
    target.mLabel10 = null;
    target.mLabel11 = null;
    target.mLabel7 = null;
    target.mCancelBtn = null;
    target.mSaveBtn = null;
    target.mEmailField = null;
    target.mPhoneField = null;
    target.mMarketingCheckbox = null;
    target.mFurtherEmailCheckbox = null;
    target.mFurtherAgreementCheckbox = null;
    target.mFurtherPhoneCheckbox = null;
    target.mEmailSection = null;
    target.mPhoneSection = null;
    target.mAgreementSection = null;
    target.mKflSection = null;

    // Removes the listeners, whose anonymous classes hold the activity, then drops the views
    // themselves.
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
  }
}
