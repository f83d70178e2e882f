/*
 * Attaches input filters, a birth-date picker and validation to form fields of a
 * BaseFragmentActivity, then collects and checks their values. Callers register fields through the
 * setters and addCardNumberField, then call init() to attach filters and listeners.
 * retrieveFieldsValues runs a chain of FormFieldValidator inner classes that copy each visible
 * field's text into a RetrievedValues. On the first failure a validator shows a blocking message,
 * optionally scrolls to the field, and the whole call returns null. The picker dialog is built
 * once and reused, and it writes text in the format that BirthDateValidator parses.
 */
package pl.jaltavo.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.ui.BaseFragmentActivity;

public class FormFieldHelper {
	private BaseFragmentActivity context;
	private DatePickerDialog dobDialog;
	private InputMethodManager imm;

	/**
	 * When false, the next focus change on the birth-date field does not open the picker. The
	 * focus listener sets it back to true after every focus change.
	 */
	private boolean nextFocus;
	/**
	 * When positive, both the picker's initial day and any day the user picks are forced to this
	 * day of month; 0 leaves the day free. It must be set before the dialog is first shown,
	 * because the dialog is cached.
	 */
	private int fixedDayOfMonth;

	private EditText emailField;
	private EditText phoneField;
	private EditText cvcField;
	private EditText dobField;
    private EditText zipField;
	/**
	 * Receives focus after a date is picked. Only setZipField assigns it, and only the first time.
	 */
	private View dobNextRequestView;
    private ArrayList<TextView> cardNumberFields = new ArrayList<>();

    /**
     * Two digits, a hyphen, then three digits, e.g. "12-345". It is static because isValidZipCode
     * is static.
     */
    private static Pattern zipPattern = Pattern.compile("[0-9]{2}-[0-9]{3}");
    private Pattern zipChars = Pattern.compile("[0-9-]+");
    private Pattern cardChars = Pattern.compile("[0-9]+");
    /**
     * Nine digits, optionally preceded by "+48" or "0048". It is matched after separators are
     * stripped.
     */
    private Pattern phonePattern = Pattern.compile("^((\\+48)|(0048))?\\d{9}$");

	/**
	 * Same layout the picker writes with "%02d.%02d.%d". SimpleDateFormat is lenient by default,
	 * so "31.02.1990" parses as 3 March 1990 instead of failing.
	 */
	private SimpleDateFormat dobFormat = new SimpleDateFormat("dd.MM.yyyy");
	private final DataProvider mDataProvider;
	/**
	 * Order matters: retrieveFieldsValues() stops at the first failing validator. Card numbers are
	 * therefore checked and reported before CVC, birth date, zip, email and phone.
	 */
	private FormFieldValidator[] mDefaultValidators = new FormFieldValidator[]{new CardNumberValidator(), new CVCValidator(), new BirthDateValidator(),
			new ZipCodeValidator(), new EmailValidator(), new PhoneNumberValidator()};

	public FormFieldHelper(BaseFragmentActivity context, DataProvider dataProvider) {
		this.context = context;
		this.mDataProvider = dataProvider;
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Counts full years between the dates: the raw year difference, minus one if last falls before
	 * first's anniversary in that year. E.g. 15.06.2008 to 10.06.2024 gives 16; the months are
	 * equal and 15 > 10, so the result is 15.
	 */
	private static int getDiffYears(Date first, Date last) {
		Calendar a = getCalendar(first);
		Calendar b = getCalendar(last);
		int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
		if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) || (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
			diff--;
		}
		return diff;
	}

	private static Calendar getCalendar(Date date) {
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.setTime(date);
		return cal;
	}

    /**
     * Accepts only 10 or 16 characters, and a 10-character number is first prefixed with
     * R.string.PAYBACK_NUMBER_PREFIX. Non-digit characters count toward the length but the
     * checksum skips them.
     */
    public static boolean validatePaybackNumber(Context c, String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }
        int cardNumberLength = cardNumber.length();
        if (cardNumberLength != 10 && cardNumberLength != 16) {
            return false;
        }
        if (cardNumberLength == 10) {
            cardNumber = c.getString(R.string.PAYBACK_NUMBER_PREFIX) + cardNumber;
        }
        ArrayList<Integer> cardNumbers = new ArrayList<Integer>();
        for (int i = 0; i < cardNumber.length(); i++) {
            char c1 = cardNumber.charAt(i);
            if (Character.isDigit(c1)) {
                cardNumbers.add(Character.getNumericValue(c1));
            }
        }

        // Luhn-style sum from the left: digits at positions 0, 2, 4… are doubled, minus 9 when the
        // product exceeds 9, and the total must be divisible by 10. E.g. for "4111111111111111",
        // the doubled 4 gives 8, the seven doubled 1s give 14 and the eight plain 1s give 8; the
        // total is 30, and 30 % 10 == 0, so it is valid.
        int r = 0;
        boolean odd = true;
        for (int i = 0; i < cardNumbers.size(); i++) {
            int n = cardNumbers.get(i);
            if (odd) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            r += n;
            odd = !odd;
        }
        return !(r % 10 != 0);
    }

	/**
	 * Hides the soft keyboard using the birth-date field's window token; without a registered
	 * field it does nothing.
	 */
	public void onPause() {
		if (dobField != null) {
			imm.hideSoftInputFromWindow(dobField.getWindowToken(), 0);
		}
	}

	/**
	 * Saves only the birth-date text, under key "dob", which onRestore reads back into the field.
	 */
	public void onSave(Bundle savedInstanceState) {
		if (dobField != null) {
			savedInstanceState.putString("dob", dobField.getText().toString());
		}
	}

	public void onRestore(Bundle savedInstanceState) {
		if (dobField != null) {
			String dob = savedInstanceState.getString("dob");
			dobField.setText(dob);
		}
	}

	public void setFixedDayOfMonth(int fixedDayOfMonth) {
		this.fixedDayOfMonth = fixedDayOfMonth;
	}

	public void setEmailField(EditText emailField) {
		this.emailField = emailField;
	}

	public void setPhoneField(EditText phoneField) {
        this.phoneField = phoneField;
        // The watcher inserts separators while the user types; PhoneNumberValidator strips them
        // before matching.
        phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
	}

    public void setCvcField(EditText field) {
        this.cvcField = field;
    }

	public void setDobField(EditText dobField, boolean shouldBeNext) {
		this.dobField = dobField;
		// When shouldBeNext is true, nextFocus starts false, so the first focus gain skips the
		// picker and later focus gains open it.
		nextFocus = !shouldBeNext;
	}

    public void setZipField(EditText field) {
        zipField = field;
        // The first zip field registered becomes the focus target after a date is picked.
        if (dobNextRequestView == null) {
            dobNextRequestView = zipField;
        }
    }

    public void addCardNumberField(TextView v) {
        cardNumberFields.add(v);
    }

    /**
     * Must run after the setters and addCardNumberField calls, because each step reads the
     * registered fields; card fields added later get no filters. Null fields are skipped, and the
     * card list may be empty.
     */
    public void init() {
        initDobField();
        initZipField();
        initCardNumberFields();
        initCvcField();
    }

    private void initCvcField() {
        if (cvcField != null) {
            // LengthFilter(4) caps the length first, then the second filter drops any insertion
            // that is not all digits. A deletion passes an empty source, which fails the match and
            // returns "", so the deletion still applies.
            InputFilter[] cvcFieldFilters = {new InputFilter.LengthFilter(4), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int sourcStart, int srcEnd,
                                           Spanned dest, int destStart, int destEnd) {

                    Matcher matcher = cardChars.matcher(source);
                    if (!matcher.matches()) {
                        return "";
                    }
                    return source;
                }
            }};
            cvcField.setFilters(cvcFieldFilters);
        }
    }

    private void initCardNumberFields() {
        // One filter array is shared by every card field: at most 10 characters, digits only.
        // Because of that cap, typed card numbers take validatePaybackNumber's 10-character path.
        InputFilter[] cardFieldsFilters = {new InputFilter.LengthFilter(10), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int sourcStart, int srcEnd,
                                       Spanned dest, int destStart, int destEnd) {
                Matcher matcher = cardChars.matcher(source);
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        }};
        for (TextView field : cardNumberFields) {
            field.setFilters(cardFieldsFilters);
        }
    }

    private void initZipField() {
        if (zipField != null) {
            InputFilter[] zipFieldFilters = {new InputFilter.LengthFilter(6), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int sourcStart, int srcEnd,
                                           Spanned dest, int destStart, int destEnd) {

                    // An empty source, as in a deletion, fails the match and returns "", so the
                    // deletion still goes through.
                    Matcher matcher = zipChars.matcher(source);
                    if (!matcher.matches()) {
                        return "";
                    }
                    // A typed "-" is kept only when exactly two characters precede it.
                    if (source.equals("-") && dest.length() != 2) {
                        return "";
                    }
                    // Inserts the hyphen automatically: with "12" present and "3" typed, dest has
                    // no "-" and length 2, so "-3" is returned and the text becomes "12-3".
                    if (!dest.toString().contains("-") && dest.length() > 1
                            && !source.equals("") && !source.equals("-")) {
                        return "-" + source;
                    }
                    return source;
                }
            }};
            zipField.setFilters(zipFieldFilters);
        }
    }

    private void initDobField() {
		if (dobField != null) {
			// Opens the picker on focus gain unless nextFocus is false. Either way nextFocus then
			// becomes true, so at most one focus change is skipped.
			dobField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						if (nextFocus) {
							showBirthDatePickerDialog(v);
						}
					}
					nextFocus = true;
				}
			});
			// A click always opens the picker, which covers taps when the field already has focus
			// and no focus change fires.
			dobField.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showBirthDatePickerDialog(v);
				}
			});
		}
	}

	public void showBirthDatePickerDialog(View v) {
		final Locale defaultLocale;
		final boolean samsung;
		// On API 21 Samsung devices, the app resources are switched to Locale.US while the dialog
		// is up. The earlier default locale is restored by the dismiss listener below.
		if (Build.VERSION.SDK_INT == 21 && Build.MANUFACTURER.toUpperCase().equals("SAMSUNG")) {
			samsung = true;
		} else {
			samsung = false;
		}
		defaultLocale = Locale.getDefault();
		if (samsung) {
			Configuration config = new Configuration();
			config.locale = Locale.US;
			v.getContext().getApplicationContext().getResources().updateConfiguration(config, null);
		}
		// The dialog is built once and reused, so its start date, date bounds and dismiss listener
		// are fixed on the first call. It starts at 1 January 1980, or at fixedDayOfMonth January
		// 1980 when that is set.
		if (dobDialog == null) {
			final Calendar calendar = new GregorianCalendar();
			calendar.set(Calendar.DATE, fixedDayOfMonth > 0 ? fixedDayOfMonth : 1);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.YEAR, 1980);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			dobDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// DatePicker months are 0-based, hence the +1. E.g. day 5, month 0, year 1990
					// gives "05.01.1990", the 10-character form BirthDateValidator expects.
					String date = String.format("%02d.%02d.%d", dayOfMonth, (monthOfYear + 1), year);
					dobField.setText(date);
					// Moves focus to the zip field, if one is registered, and forces the keyboard
					// open for it.
					if (dobNextRequestView != null) {
						dobNextRequestView.requestFocus();
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
					}
				}
			}, year, month, day) {
				public void onDateChanged(DatePicker view, int year, int month, int day) {
					// Snaps any picked day back to fixedDayOfMonth; a repeat call that already has
					// the fixed day does nothing.
					if (fixedDayOfMonth > 0 && day != fixedDayOfMonth) {
						updateDate(year, month, fixedDayOfMonth);
					}
				}
			};
			// Range runs from 1 January 1900 to the moment of creation: the Calendar named max
			// supplies the minimum and min supplies the maximum.
			if (Build.VERSION.SDK_INT >= 11) {
				Calendar max = Calendar.getInstance();
                max.set(1900, 0, 1, 0, 0, 0);
                dobDialog.getDatePicker().setMinDate(max.getTimeInMillis());
                Calendar min = Calendar.getInstance();
                dobDialog.getDatePicker().setMaxDate(min.getTimeInMillis());
			}
			if (samsung) {
				dobDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						Configuration config = new Configuration();
						config.locale = defaultLocale;
						v.getContext().getApplicationContext().getResources().updateConfiguration(config, null);
					}
				});
			}
		}
		// dobField must be registered here, since it is dereferenced unconditionally. The keyboard
		// is hidden before the dialog appears.
		imm.hideSoftInputFromWindow(dobField.getWindowToken(), 0);
		dobDialog.setTitle(context.getString(R.string.login_label_dob));
		dobDialog.show();
	}

	/**
	 * Filled by the validators with text from visible fields; values for hidden or unregistered
	 * inputs stay null.
	 */
	public static class RetrievedValues {
		public String email;
		public String phone;
		public String cvc;
		public String dob;
        public String zip;
        public String[] cardNumbers;
	}

    /**
     * Runs all six default validators on a fresh result, with no ScrollView, so nothing scrolls or
     * takes focus. It returns null if any field fails.
     */
    public RetrievedValues retrieveFieldsValues() {
        return retrieveFieldsValues(null, mDefaultValidators, null);
    }

    /**
     * Each provider returns a new inner-class instance bound to this helper, so callers can choose
     * their own order and subset for the three-argument retrieveFieldsValues.
     */
    public CardNumberValidator provideCardNumberValidator() {
        return new CardNumberValidator();
    }

    public CVCValidator provideCVCValidator() {
        return new CVCValidator();
    }

    public BirthDateValidator provideBirthDateValidator() {
        return new BirthDateValidator();
    }

    public ZipCodeValidator provideZipCodeValidator() {
        return new ZipCodeValidator();
    }

    public EmailValidator provideEmailValidator() {
        return new EmailValidator();
    }

    public PhoneNumberValidator providePhoneNumberValidator() {
        return new PhoneNumberValidator();
    }

    /**
     * Needs exactly six characters matching zipPattern: "12-345" passes, while "12345" and
     * "123-45" fail.
     */
    public static boolean isValidZipCode(String zipCode) {
        return !TextUtils.isEmpty(zipCode) && zipCode.length() == 6
                && zipPattern.matcher(zipCode).matches();
    }

	public interface FormFieldValidator {
		boolean validate(RetrievedValues result, ScrollView sv);
	}

    /**
     * Validators run in array order and fill the result as they go. The first false returns null
     * and discards any partial values. An empty array returns the result unfilled, and a result
     * passed in by the caller is filled in place.
     */
    public RetrievedValues retrieveFieldsValues(RetrievedValues result, FormFieldValidator[] validators, ScrollView sv ) {
        if (result == null) {
            result = new RetrievedValues();
        }
        for (FormFieldValidator validator : validators) {
            if (!validator.validate(result, sv)) {
                return null;
            }
        }
        return result;
    }

	public static void hideKeyboard(Context c, View view) {
		InputMethodManager imm = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

    public class PhoneNumberValidator implements FormFieldValidator {
        @Override
        public boolean validate(RetrievedValues result, ScrollView sv) {
            // A hidden or unregistered field is skipped and counts as valid.
            if (phoneField != null && phoneField.isShown()) {
                result.phone = phoneField.getText().toString();
                // E.g. "123 456 789" becomes "123456789", which matches as nine digits; "12345"
                // does not.
                result.phone = PhoneNumberUtils.stripSeparators(result.phone);
                if (TextUtils.isEmpty(result.phone) || !phonePattern.matcher(result.phone).matches()) {
                    // Focus and scrolling happen only when a ScrollView is given, but the error
                    // message is shown either way.
                    if (sv != null) {
                        phoneField.requestFocus();
                        sv.smoothScrollTo(0, phoneField.getBottom());
                    }
                    ErrorsDictionary.UIErrorKey errorKey;
                    if (TextUtils.isEmpty(result.phone)) {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_PhoneNumberMissing;
                    } else {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_PhoneNumberInvalid;
                    }
                    context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(errorKey, mDataProvider));
                    return false;
                }
            }
            return true;
        }
    }

    public class EmailValidator implements FormFieldValidator {
        @Override
        public boolean validate(RetrievedValues result, ScrollView sv) {
            if (emailField != null && emailField.isShown()) {
                result.email = emailField.getText().toString();
                // An empty value selects the "missing" message, and any other mismatch with
                // Patterns.EMAIL_ADDRESS selects "invalid".
                if (TextUtils.isEmpty(result.email) || !Patterns.EMAIL_ADDRESS.matcher(result.email).matches()) {
                    if (sv != null) {
                        emailField.requestFocus();
                        sv.smoothScrollTo(0, emailField.getBottom());
                    }
                    ErrorsDictionary.UIErrorKey errorKey;
                    if (TextUtils.isEmpty(result.email)) {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_EmailMissing;
                    } else {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_EmailInvalid;
                    }
                    context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(errorKey, mDataProvider));
                    return false;
                }
            }
            return true;
        }
    }

    public class ZipCodeValidator implements FormFieldValidator {
        @Override
        public boolean validate(RetrievedValues result, ScrollView sv) {
            if (zipField != null && zipField.isShown()) {
                result.zip = zipField.getText().toString();
                if (!isValidZipCode(result.zip)) {
                    if (sv != null) {
                        zipField.requestFocus();
                        sv.smoothScrollTo(0, zipField.getBottom());
                    }
                    ErrorsDictionary.UIErrorKey errorKey;
                    if (TextUtils.isEmpty(result.zip)) {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_ZipCodeMissing;
                    } else {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_ZipCodeInvalid;
                    }
                    context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(errorKey, mDataProvider));
                    return false;
                }
            }
            return true;
        }
    }

    public class BirthDateValidator implements FormFieldValidator {
        @Override
        public boolean validate(RetrievedValues result, ScrollView sv) {
            if (dobField != null && dobField.isShown()) {
                result.dob = dobField.getText().toString();
                final int yearsFromBirth;
                // Any value that is not 10 characters long is reported as missing rather than
                // invalid; e.g. "5.1.1990" gets the missing message.
                if (!TextUtils.isEmpty(result.dob) && result.dob.length() == 10) {
                    try {
                        // parse can still throw for 10 characters that don't fit dd.MM.yyyy, which
                        // gives the invalid message. getDiffYears against the current date must
                        // give at least 16. These two branches neither focus nor scroll.
                        Date dob = dobFormat.parse(result.dob);
                        //check if user is at least 16
                        yearsFromBirth = getDiffYears(dob, new Date());
                        if (yearsFromBirth < 16) {
                            context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                                    ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_BirthDateTooYoung,
                                            mDataProvider));
                            return false;
                        }
                    } catch (ParseException e) {
                        context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_BirthDateInvalid,
                                        mDataProvider));
                        return false;
                    }
                } else {
                    // Only scrolls to the field's bottom; it does not request focus.
                    if (sv != null) {
                        sv.smoothScrollTo(0, dobField.getBottom());
                    }
                    context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_Validation_BirthDateMissing,
                                    mDataProvider));
                    return false;
                }
            }
            return true;
        }
    }

    public class CVCValidator implements FormFieldValidator {
        @Override
        public boolean validate(RetrievedValues result, ScrollView sv) {
            if (cvcField != null && cvcField.isShown()) {
                result.cvc = cvcField.getText().toString();
                // Exactly four characters are required. The input filter already limits the field
                // to four digits, so a short entry is the usual failure.
                if (TextUtils.isEmpty(result.cvc) || result.cvc.length() != 4) {
                    if (sv != null) {
                        cvcField.requestFocus();
                        // Scrolls to the field's top, while the other single-field validators use
                        // getBottom.
                        sv.smoothScrollTo(0, cvcField.getTop());
                    }
                    ErrorsDictionary.UIErrorKey errorKey;
                    if (TextUtils.isEmpty(result.cvc)) {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_CVCMissing;
                    } else {
                        errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_CVCInvalid;
                    }
                    context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                            ErrorsDictionary.getMessage(errorKey, mDataProvider));
                    return false;
                }
            }
            return true;
        }
    }

    public class CardNumberValidator implements FormFieldValidator {
        @Override
        public boolean validate(RetrievedValues result, ScrollView sv) {
            // Array length equals the number of registered fields, and entries for hidden fields
            // stay null. With no fields registered the array is empty and validation passes.
            result.cardNumbers = new String[cardNumberFields.size()];
            for (int i = 0; i < cardNumberFields.size(); i++) {
                TextView field = cardNumberFields.get(i);
                if (field.isShown()) {
                    result.cardNumbers[i] = field.getText().toString();
                    // Fields are checked in registration order, and the method returns at the
                    // first invalid one, so only that field is focused and reported.
                    if (!validatePaybackNumber(context, result.cardNumbers[i])) {
                        int targetPosition;
                        if (sv != null) {
                            //first invalid - will be scrolled to and focused
                            field.requestFocus();
                            targetPosition = field.getTop();
                            sv.smoothScrollTo(0, targetPosition);
                        }
                        ErrorsDictionary.UIErrorKey errorKey;
                        if (TextUtils.isEmpty(result.cardNumbers[i])) {
                            errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_CardNumberMissing;
                        } else {
                            errorKey = ErrorsDictionary.UIErrorKey.UI_Validation_CardNumberInvalid;
                        }
                        context.showBlockingMessage(context.getString(R.string.titlebar_default_title),
                                ErrorsDictionary.getMessage(errorKey, mDataProvider));
                        return false;
                    }
                }
            }
            return true;
        }
    }

}
