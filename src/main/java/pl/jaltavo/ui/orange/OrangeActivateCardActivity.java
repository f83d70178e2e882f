/*
 * Shows a form where the user enters a card number and accepts the regulations, then opens the SMS
 * app with a message built from string resources and that card number. onCreate binds the views,
 * prefills the field with the card number saved after the last successful login, and registers the
 * field with FormFieldHelper. onActivateClick reads and checks the form through that helper, then
 * checks the regulations switch, sends a tracking event and hands the recipient and message text
 * to IntentHelper.
 */
package pl.jaltavo.ui.orange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.FormFieldHelper;
import pl.jaltavo.util.IntentHelper;

public class OrangeActivateCardActivity extends BaseFragmentActivity
{

    @BindView(R.id.edit_cardnumber) EditText mCardNumberField;
    @BindView(R.id.reg_checkbox) SwitchCompat mRegulationsSwitch;
    @BindView(R.id.reg_desc) TextView mRegulationsDescription;
    @Inject SettingsProvider mSettingsProvider;
    @Inject TrackingManager mTrackingManager;
    @Inject DataProvider mDataProvider;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    FormFieldHelper mFormFieldHelper;

    /**
     * Starts this screen with a slide-in-from-right entry animation; getOutAnimation supplies the
     * matching slide-out when it closes.
     */
    public static void show(Activity activity)
    {
        final Intent intent = new Intent(activity, OrangeActivateCardActivity.class);
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orange_activate_card);
        ButterKnife.bind(this);

        // The empty-string default leaves the field blank when no card number has been saved yet.
        mCardNumberField.setText(mSettingsProvider.getString(SettingsProvider.Keys.ShortCardNumberUsedForLastSuccessfulLogin, ""));

        // Only one card number field is registered with the helper, which is why onActivateClick
        // reads just cardNumbers[0].
        mFormFieldHelper = new FormFieldHelper(this, mDataProvider);
        mFormFieldHelper.addCardNumberField(mCardNumberField);
        mFormFieldHelper.init();

        // The link movement method lets links inside the regulations text respond to taps, while
        // the click binding on this same view toggles the switch.
        mRegulationsDescription.setClickable(true);
        mRegulationsDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mSolidSwallowTracker.trackDisplayShow("OrangeCollectPoints");
    }

    @Override
    protected int getScreenTitleResId()
    {
        return R.string.orange_activate_card_title;
    }

    @OnClick(R.id.reg_desc)
    void onRegClick()
    {
        // Flipping the current state lets the description text act as a tappable label for the
        // switch.
        mRegulationsSwitch.setChecked(!mRegulationsSwitch.isChecked());
    }

    @OnClick(R.id.activate_btn)
    public void onActivateClick()
    {
        // A null result ends the click here, before the regulations check, the tracking event or
        // the SMS.
        final FormFieldHelper.RetrievedValues retrievedValues = mFormFieldHelper.retrieveFieldsValues();
        if (retrievedValues == null)
        {
            return;
        }
        // The form values are checked before this, so the regulations prompt only appears once the
        // card number has been read.
        if (!mRegulationsSwitch.isChecked())
        {
            showBlockingMessage(R.string.orange_activate_card_reg_not_accepted_title, R.string.orange_activate_card_reg_not_accepted_desc);
            return;
        }
        String cardNumber = retrievedValues.cardNumbers[0];
        mTrackingManager.sendEvent(this, "OrangeServicesActivateCardActivateClick");
        // Example message text: the procedure name string, one space, then the entered card
        // number; the recipient number comes from resources.
        IntentHelper.showSMSApp(this, getString(R.string.orange_activate_card_phone_number), getString(R.string.orange_activate_card_procedure_name) + " " + cardNumber);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Returns false so that no message is reported as handled by this screen.
        return false;
    }

    @Override
    public boolean isServiceNeeded()
    {
        // No service binding is requested, so the connection hook below has nothing to do.
        return false;
    }

    @Override
    public void onAfterServiceConnected()
    {

    }

    /**
     * The slide-out to the right mirrors the slide-in from the right that show applies.
     */
    @Override
    public int getOutAnimation()
    {
        return R.anim.slide_out_to_right;
    }
}
