/*
 * Connects a RegistrationFormActivity to the views of its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward clicks on four views to the activity's handler methods. The four clicked views are
 * also kept in this object's own fields so that unbind can detach their listeners later. unbind
 * clears every field it set on the activity and every listener it attached, and a second call
 * throws IllegalStateException, so it must run once.
 */
package pl.jaltavo.ui.registration;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.jaltavo.R;

public class RegistrationFormActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set by the constructor and nulled by unbind, which treats null here as a
     * sign that unbinding already happened.
     */
    private RegistrationFormActivity target;

    /**
     * Each of these four view fields is kept only so unbind can remove the click listener the
     * constructor attached to that view.
     */
    private View captchaRefreshView;

    private View nextButtonView;

    /**
     * The CVC info view and the new-captcha link have no field on the activity, so these
     * references are the only hold this object has on them.
     */
    private View cvcInfoView;

    private View newCaptchaLinkView;

    /**
     * Uses the window's decor view as the root, so every id below is searched in the whole
     * activity hierarchy, and the content view must already be set or the lookups fail.
     */
    @UiThread
    public RegistrationFormActivity_ViewBinding(RegistrationFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationFormActivity_ViewBinding(final RegistrationFormActivity target, View source) {
        this.target = target;

        // Reused for the four click targets, which need an untyped reference for the listener and,
        // for two of them, a cast into an activity field.
        View view;
        // Each findRequiredViewAsType call throws if the id is missing from source or the view is
        // not of the given class, and the quoted text names the field in that error.
        target.mCardNumberField = Utils.findRequiredViewAsType(source, R.id.edit_cardnumber, "field 'mCardNumberField'", TextView.class);
        target.mCVCField = Utils.findRequiredViewAsType(source, R.id.edit_cvc, "field 'mCVCField'", EditText.class);
        target.mNameField = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNameField'", EditText.class);
        target.mSurnameField = Utils.findRequiredViewAsType(source, R.id.edit_surname, "field 'mSurnameField'", EditText.class);
        target.mGenderField = Utils.findRequiredViewAsType(source, R.id.gender_toggle, "field 'mGenderField'", RadioGroup.class);
        target.mBirthDateField = Utils.findRequiredViewAsType(source, R.id.edit_dob, "field 'mBirthDateField'", EditText.class);
        target.mZipCodeField = Utils.findRequiredViewAsType(source, R.id.edit_zip, "field 'mZipCodeField'", EditText.class);
        target.mEmailField = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'mEmailField'", EditText.class);
        target.mPhoneNumberField = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneNumberField'", EditText.class);
        target.mCityField = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'mCityField'", EditText.class);
        target.mStreetField = Utils.findRequiredViewAsType(source, R.id.edit_street, "field 'mStreetField'", EditText.class);
        target.mBuildingNoField = Utils.findRequiredViewAsType(source, R.id.edit_building_no, "field 'mBuildingNoField'", EditText.class);
        target.mApartmentNoField = Utils.findRequiredViewAsType(source, R.id.edit_apartment_no, "field 'mApartmentNoField'", EditText.class);
        // The id must resolve to a SwitchCompat, so putting a plain CheckBox under this id in the
        // layout would make this lookup throw.
        target.mPersonalDataCheckbox = Utils.findRequiredViewAsType(source, R.id.consent_personal_data_checkbox, "field 'mPersonalDataCheckbox'", SwitchCompat.class);
        target.mConsentPersonalDataLabel = Utils.findRequiredViewAsType(source, R.id.consent_personal_data_label, "field 'mConsentPersonalDataLabel'", TextView.class);
        target.mCaptchaImg = Utils.findRequiredViewAsType(source, R.id.captcha_img, "field 'mCaptchaImg'", ImageView.class);
        target.mCaptchaProgress = Utils.findRequiredViewAsType(source, R.id.captcha_img_progress, "field 'mCaptchaProgress'", ProgressBar.class);
        target.mCaptchaField = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'mCaptchaField'", EditText.class);
        // The captcha refresh view fills a field and also gets a listener, so it is first found
        // untyped, then cast, and the untyped reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.captcha_refresh, "field 'mCaptchaRefreshButton' and method 'onCaptchaRefresh'");
        target.mCaptchaRefreshButton = Utils.castView(view, R.id.captcha_refresh, "field 'mCaptchaRefreshButton'", Button.class);
        captchaRefreshView = view;
        // The debouncing listener ignores a click that follows another in quick succession, so a
        // rapid double tap calls onCaptchaRefresh once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCaptchaRefresh();
            }
        });
        target.mEmailDisclaimer = Utils.findRequiredViewAsType(source, R.id.email_disclaimer, "field 'mEmailDisclaimer'", TextView.class);
        target.mPhoneDisclaimer = Utils.findRequiredViewAsType(source, R.id.phone_disclaimer, "field 'mPhoneDisclaimer'", TextView.class);
        target.mPersonalDataObligationDisclaimer = Utils.findRequiredViewAsType(source, R.id.personal_data_obligation_disclaimer, "field 'mPersonalDataObligationDisclaimer'", TextView.class);
        target.mTermsDisclaimer = Utils.findRequiredViewAsType(source, R.id.terms_disclaimer, "field 'mTermsDisclaimer'", TextView.class);
        // The next button follows the same find, cast and listen pattern, and its clicks go to
        // onFinishButtonClick.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextButton' and method 'onFinishButtonClick'");
        target.mNextButton = Utils.castView(view, R.id.next_btn, "field 'mNextButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishButtonClick();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'mScrollView'", ScrollView.class);
        target.mOffersSection = Utils.findRequiredViewAsType(source, R.id.offers_section, "field 'mOffersSection'", ViewGroup.class);
        target.mOffersEmailCheckbox = Utils.findRequiredViewAsType(source, R.id.offers_email_checkbox, "field 'mOffersEmailCheckbox'", SwitchCompat.class);
        target.mOffersPhoneCheckbox = Utils.findRequiredViewAsType(source, R.id.offers_phone_checkbox, "field 'mOffersPhoneCheckbox'", SwitchCompat.class);
        target.mOffersConsentPersonalDataLabel = Utils.findRequiredViewAsType(source, R.id.offers_consent_personal_data_label, "field 'mOffersConsentPersonalDataLabel'", TextView.class);
        target.mOffersConsentPersonalDataCheckbox = Utils.findRequiredViewAsType(source, R.id.offers_consent_personal_data_checkbox, "field 'mOffersConsentPersonalDataCheckbox'", SwitchCompat.class);
        target.mContentForm = Utils.findRequiredViewAsType(source, R.id.content_form, "field 'mContentForm'", ViewGroup.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Only the click is bound here, so this view is never checked against any type narrower
        // than View.
        view = Utils.findRequiredView(source, R.id.cvc_info, "method 'onCVCInfoClick'");
        cvcInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCVCInfoClick();
            }
        });
        // Bound for clicks only, and a tap calls onCreateNewCaptcha, which is separate from the
        // refresh button's onCaptchaRefresh.
        view = Utils.findRequiredView(source, R.id.new_captcha_link, "method 'onCreateNewCaptcha'");
        newCaptchaLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateNewCaptcha();
            }
        });
    }

    /**
     * Clears the target reference before anything else, then nulls every view field so that the
     * activity stops holding views from its discarded layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegistrationFormActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardNumberField = null;
        target.mCVCField = null;
        target.mNameField = null;
        target.mSurnameField = null;
        target.mGenderField = null;
        target.mBirthDateField = null;
        target.mZipCodeField = null;
        target.mEmailField = null;
        target.mPhoneNumberField = null;
        target.mCityField = null;
        target.mStreetField = null;
        target.mBuildingNoField = null;
        target.mApartmentNoField = null;
        target.mPersonalDataCheckbox = null;
        target.mConsentPersonalDataLabel = null;
        target.mCaptchaImg = null;
        target.mCaptchaProgress = null;
        target.mCaptchaField = null;
        target.mCaptchaRefreshButton = null;
        target.mEmailDisclaimer = null;
        target.mPhoneDisclaimer = null;
        target.mPersonalDataObligationDisclaimer = null;
        target.mTermsDisclaimer = null;
        target.mNextButton = null;
        target.mScrollView = null;
        target.mOffersSection = null;
        target.mOffersEmailCheckbox = null;
        target.mOffersPhoneCheckbox = null;
        target.mOffersConsentPersonalDataLabel = null;
        target.mOffersConsentPersonalDataCheckbox = null;
        target.mContentForm = null;
        target.mSwipeRefreshLayout = null;

        // Each anonymous listener captured the activity, so a listener left attached would keep
        // the activity reachable from its view.
        captchaRefreshView.setOnClickListener(null);
        captchaRefreshView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        cvcInfoView.setOnClickListener(null);
        cvcInfoView = null;
        newCaptchaLinkView.setOnClickListener(null);
        newCaptchaLinkView = null;
    }
}
