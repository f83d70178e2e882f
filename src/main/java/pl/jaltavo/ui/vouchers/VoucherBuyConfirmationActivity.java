/*
 * Shows the buy-confirmation screen for one voucher and sends its redemption request. onCreate
 * turns away users who are not logged in. It then looks the voucher up by the intent's number in
 * the data provider's cached list, and prepares the birth-date field and the remembered email.
 * Once the service is connected, message 110 either fills the voucher views or asks for the
 * voucher list, and a second lookup runs when code 2016 arrives. The buy button checks the email,
 * then the birth date, then the point balance before calling the gift-redemption gateway, and
 * later message codes hide the progress indicator, open the list or close the screen.
 */
package pl.jaltavo.ui.vouchers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.adapters.VouchersAdapter;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.Authenticate;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.util.FormFieldHelper;
import pl.jaltavo.util.PointsHelper;

/**
 * Confirms buying one voucher, picked by the number in the "pl.jaltavo.EXTRA_VOUCHER_NUMBER"
 * extra. It needs a logged-in user. The email format, the birth date match and the point balance
 * are checked before the redemption request is sent.
 */
public class VoucherBuyConfirmationActivity extends BaseFragmentActivity {

    /**
     * Set by findVoucher(). It stays null when the list or the extra is missing or no number
     * matches, and initVoucherView is only reached once it is set.
     */
    private Voucher mVoucher;
    /**
     * Created only after the login check passes, so it stays null if onCreate finished early.
     */
    private FormFieldHelper mFormFieldHelper;

    /**
     * Source of the login state, cached vouchers, account balance and the stored Authenticate
     * profile read throughout the screen.
     */
    @Inject
    DataProvider mDataProvider;
    @Inject
    SettingsProvider mSettingsProvider;
    /**
     * Receives the buy-click event, while mSolidSwallowTracker gets a display event on each
     * resume.
     */
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    /**
     * Bound by ButterKnife.bind in onCreate. The email may be left empty; only a non-empty value
     * must match the address pattern.
     */
    @BindView(R.id.edit_mail)
    EditText mEmailField;
    /**
     * Handed to mFormFieldHelper as the date-of-birth field; its value comes back as
     * retrievedValues.dob.
     */
    @BindView(R.id.edit_dob)
    EditText mBirthDateField;
    @BindView(R.id.name)
    TextView mName;
    /**
     * Shows the voucher's points with grouping separators, not a money amount.
     */
    @BindView(R.id.points)
    TextView mPrice;
    @BindView(R.id.valid_till)
    TextView mValidTill;
    @BindView(R.id.partner_logo)
    ImageView mPartnerLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_buy_confirmation);
        ButterKnife.bind(this);

        // The return stops the setup below, which reads the logged-in user's profile; the screen
        // closes with a message instead.
        if (!mDataProvider.isLoggedIn()) {
            Toast.makeText(this, R.string.voucher_buy_confirmation_not_logged, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // First lookup against the cached list. If it misses, message 110 later fetches the list.
        findVoucher();


        mFormFieldHelper = new FormFieldHelper(this, mDataProvider);
        mFormFieldHelper.setDobField(mBirthDateField, true);


        // The day comes from the stored profile's birth-date day string, and Integer.valueOf
        // throws NumberFormatException if it is not a decimal number.
        mFormFieldHelper.setFixedDayOfMonth(Integer.valueOf(mDataProvider.getAuthenticate().getBirthDateDay()));

        mFormFieldHelper.init();

        // Prefills the address saved when a redemption request was last sent. A null or empty
        // value leaves the field as laid out.
        String lastEmailUsed = mSettingsProvider.getString(SettingsProvider.Keys.VoucherBuyRecentlyUsedEmailAddress, null);
        if (!TextUtils.isEmpty(lastEmailUsed)) {
            mEmailField.setText(lastEmailUsed);
        }

        initOnClicks();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The display event needs the voucher's number and partner id, so it is skipped while the
        // voucher is still unknown, for example before the list arrives.
        if (mVoucher != null) {
            mSolidSwallowTracker.trackDisplayShow("VoucherBuy", mVoucher.getNumber(), mVoucher.getPartnerId());
        }
    }


    private void initOnClicks() {
        findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the voucher is known do nothing, not even the tracking event.
                if (mVoucher == null) {
                    return;
                }
                mTrackingManager.sendEvent(VoucherBuyConfirmationActivity.this, "VoucherBuyConfirmationScreenBuyClick", mVoucher.getNumber());

                final String email = mEmailField.getText().toString();
                // An empty email is accepted. For example, "abc" fails the pattern and stops here,
                // while "" passes on to the next checks.
                if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showBlockingMessage(getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_EmailInvalid, mDataProvider));
                    return;
                }

                // A null result means the helper rejected the date field, and the click then
                // returns with no message shown here.
                FormFieldHelper.RetrievedValues retrievedValues = mFormFieldHelper.retrieveFieldsValues();
                if (retrievedValues == null) {
                    return;
                }

                final Authenticate authenticate = mDataProvider.getAuthenticate();
                // The card number, zip code and birth date of this profile go into the request. A
                // profile missing the zip code or birth date sends the user to log in instead.
                if (authenticate == null || TextUtils.isEmpty(authenticate.getZipCode()) || TextUtils.isEmpty(authenticate.getBirthDate())) {
                    LoginActivity.show(VoucherBuyConfirmationActivity.this);
                    return;
                }

                // Without a known balance the points check is skipped
                long balance = Long.MAX_VALUE;
                if (mDataProvider.getAccountBalance() != null) {
                    balance = mDataProvider.getAccountBalance().getAvailable();
                }
                // Points are stored as a string, so a non-numeric value throws
                // NumberFormatException here.
                long voucherPrice = Long.parseLong(mVoucher.getPoints());

                // The entered date must equal the profile's birth-date string exactly before the
                // balance is looked at. For example, an available balance of 500 and points "800"
                // give 500 < 800 and the not-enough-points message, while equal values pass.
                if (!TextUtils.equals(retrievedValues.dob, authenticate.getBirthDate())) {
                    showBlockingMessage(getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_BirthDateInvalid, mDataProvider));
                } else if (balance < voucherPrice) {
                    showBlockingMessage(getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_NotEnoughPoints, mDataProvider));
                } else {
                    // Hides the keyboard opened by the email field before the blocking progress
                    // indicator appears.
                    InputMethodManager imm = (InputMethodManager) VoucherBuyConfirmationActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEmailField.getWindowToken(), 0);

                    // The address is remembered before the request goes out, whatever its outcome,
                    // and it may be empty.
                    mSettingsProvider.putString(SettingsProvider.Keys.VoucherBuyRecentlyUsedEmailAddress, email);
                    showBlockingProgressIndicator();


                    // The call's outcome is not read here; the progress indicator shown above is
                    // hidden in the handleMessage branches.
                    getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopGiftRedemption(
                            authenticate.getCardNumber(), retrievedValues.dob, authenticate.getZipCode(), email, mVoucher
                    );
                }
            }
        });
    }


    /**
     * Searches the cached list in order for the first voucher whose number equals the extra, so
     * later duplicates are ignored. If the list or the extra is null, or nothing matches, mVoucher
     * keeps its previous value.
     */
    private void findVoucher() {
        String voucherNumber = getIntent().getStringExtra("pl.jaltavo.EXTRA_VOUCHER_NUMBER");

        List<Voucher> vouchers = mDataProvider.getVouchersList();
        if (vouchers == null || voucherNumber == null) {
            return;
        }

        for (Voucher item : vouchers) {
            if (voucherNumber.equals(item.getNumber())) {
                mVoucher = item;
                break;
            }
        }
    }

    /**
     * Dispatches on message codes. It returns true for each code it handles and false for any
     * other.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Code 110 comes from onAfterServiceConnected. It shows the voucher if the first lookup
        // found it; otherwise it blocks the screen and requests the voucher list with the user's
        // card number or null.
        if (msg.what == 110) {
            if (mVoucher != null) {
                initVoucherView();
            } else {
                showBlockingProgressIndicator();
                getPaybackServiceBinder().getMobileShopAPIGateway().mobileShopGetVouchers(mDataProvider.getCardNumberOrNull(), true);
            }
            return true;


        } else if (msg.what == 2017) {

            // Code 2017 only asks the common gateway for the account balance, without touching the
            // views.
            getPaybackServiceBinder().getCommonAPIGateway().commonAPIAccountBalance(true);
            return true;

        } else if (msg.what == 12005) {
            // Code 12005 clears the progress indicator and opens the voucher list screen; this
            // screen is not finished here.
            hideBlockingProgressIndicator();
            VouchersListActivity.show(VoucherBuyConfirmationActivity.this, true);
            return true;


        } else if (msg.what == 2016) {
            // Code 2016 follows the list request made for code 110. It searches the refreshed list
            // again and closes the screen with a message if the voucher is still missing.
            hideBlockingProgressIndicator();

            findVoucher();

            if (mVoucher == null) {
                Toast.makeText(
                        this,
                        ErrorsDictionary.getMessage(this, "UI", "VoucherBuyConfirmation", "VoucherNotFound", mDataProvider, mTrackingManager),
                        Toast.LENGTH_LONG)
                        .show();
                finish();

            } else {
                initVoucherView();

            }

            return true;


        } else if (msg.what == 2020) {
            // Code 2020 closes the screen with the voucher-not-found message from a fixed error
            // key, without hiding the progress indicator first.
            Toast.makeText(
                    this,
                    ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_VoucherBuyConfirmation_VoucherNotFound, mDataProvider),
                    Toast.LENGTH_LONG)
                    .show();
            finish();


            return true;

        }

        return false;
    }


    /**
     * Fills the header views and is only called with mVoucher set. Points go through parseLong and
     * the grouping formatter, so "12500" is shown with the separator the points pattern defines.
     */
    private void initVoucherView() {
        mName.setText(mVoucher.getName());

        mValidTill.setText(getString(R.string.voucher_valid_till_for_use_stub, mVoucher.getValidUntilShort()));


        long price = Long.parseLong(mVoucher.getPoints());
        String formattedPoints = PointsHelper.formatNumberWithGroupingSeparator(getString(R.string.pattern_points), price);
        mPrice.setText(getString(R.string.voucher_points_stub, formattedPoints));

        // Picasso loads the partner logo asynchronously into the image view, from the URL built by
        // VouchersAdapter.
        Picasso.get()
                .load(VouchersAdapter.getVoucherLogoUrl(mVoucher, mDataProvider))
                .into(mPartnerLogo);
    }


    @Override
    public void onAfterServiceConnected() {
        // Starts the code 110 flow in handleMessage once the service binder is available, which
        // its list-fetch branch needs.
        sendMessage(110);
    }


    @Override
    protected int getScreenTitleResId() {
        return R.string.voucher_buy_confirmation_title;
    }


    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }

    /**
     * Opens the screen for one voucher number. A logged-out user is sent to LoginActivity instead,
     * with the prepared intent passed along, and onCreate repeats the login check.
     */
    public static void show(Activity source, String voucherNumber, DataProvider dataProvider) {
        Intent intent = new Intent(source, VoucherBuyConfirmationActivity.class);
        intent.putExtra("pl.jaltavo.EXTRA_VOUCHER_NUMBER", voucherNumber);

        if (dataProvider.isLoggedIn()) {
            source.startActivity(intent);
            BaseFragmentActivity.makeAnimation(source, R.anim.slide_in_from_right, R.anim.nothing);
        } else {
            LoginActivity.show(source, intent);
        }
    }
}
