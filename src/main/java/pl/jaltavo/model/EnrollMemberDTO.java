/*
 * Collects the data for a member enrollment through grouped setters, each of which overwrites only
 * its own group of fields. Getters read the fields back one at a time. Nothing is validated or
 * reformatted here, so every String stays null until its group setter runs and every flag defaults
 * to false.
 */
package pl.jaltavo.model;

public class EnrollMemberDTO
{

	/**
	 * Set together by setCardInfo; the card number and CVC are kept exactly as passed.
	 */
	private String mPartnerCode;
	private String mCardNumber;
	private String mCvcNumber;

	private String mName;
	private String mSurname;
	private String mSalutation;
	/**
	 * Date of birth is kept as a raw string, and no format is checked here.
	 */
	private String mDob;

	private String mEmail;
	private String mPhoneNumber;

	private String mCity;
	private String mStreet;
	private String mZip;
	/**
	 * Captcha id and the answer given for it, always set as a pair by setCaptcha.
	 */
	private String mCaptchaId;
	private String mCaptchaAnswer;

	/**
	 * All six consent flags stay false until setConsents or setPartnerInfo runs.
	 */
	private boolean mConsentPersonalData;
	private boolean mConsentEmail;
	private boolean mConsentSMS;

	private boolean mPartnerConsentEmail;
	private boolean mPartnerConsentPersonalData;
	private boolean mPartnerConsentSMS;

	public void setCardInfo(String partnerCode, String cardNumber, String cvcNumber)
	{
		mPartnerCode = partnerCode;
		mCardNumber = cardNumber;
		mCvcNumber = cvcNumber;
	}

	public void setPersonalInfo(String name, String surname, String salutation, String dob)
	{
		mName = name;
		mSurname = surname;
		mSalutation = salutation;
		mDob = dob;
	}

	public void setAddress(String city, String street, String zip)
	{
		mCity = city;
		mStreet = street;
		mZip = zip;
	}

	public void setContactInfo(String email, String phoneNumber)
	{
		mEmail = email;
		mPhoneNumber = phoneNumber;
	}

	public void setCaptcha(String id, String answer)
	{
		mCaptchaId = id;
		mCaptchaAnswer = answer;
	}

	/**
	 * The argument order is email, SMS, personal data, which differs from the field order above;
	 * swapped arguments store the wrong consent without any error.
	 */
	public void setConsents(boolean consentEmail, boolean consentSMS, boolean personalDataConsent)
	{
		mConsentEmail = consentEmail;
		mConsentSMS = consentSMS;
		mConsentPersonalData = personalDataConsent;
	}

	/**
	 * Sets the three partner consent flags, taking them in the same email, SMS, personal-data
	 * order as setConsents.
	 */
	public void setPartnerInfo(boolean partnerConsentEmail, boolean partnerConsentSMS, boolean partnerDataConsent)
	{
		mPartnerConsentEmail = partnerConsentEmail;
		mPartnerConsentSMS = partnerConsentSMS;
		mPartnerConsentPersonalData = partnerDataConsent;
	}

	public String getPartnerCode()
	{
		return mPartnerCode;
	}

	public String getCardNumber()
	{
		return mCardNumber;
	}

	public String getCvcNumber()
	{
		return mCvcNumber;
	}

	public String getName()
	{
		return mName;
	}

	public String getSurname()
	{
		return mSurname;
	}

	public String getSalutation()
	{
		return mSalutation;
	}

	public String getDob()
	{
		return mDob;
	}

	public String getEmail()
	{
		return mEmail;
	}

	public String getPhoneNumber()
	{
		return mPhoneNumber;
	}

	public String getCity()
	{
		return mCity;
	}

	public String getStreet()
	{
		return mStreet;
	}

	public String getZip()
	{
		return mZip;
	}

	public String getCaptchaId()
	{
		return mCaptchaId;
	}

	public String getCaptchaAnswer()
	{
		return mCaptchaAnswer;
	}

	public boolean isConsentPersonalData()
	{
		return mConsentPersonalData;
	}

	public boolean isPartnerConsentEmail()
	{
		return mPartnerConsentEmail;
	}

	public boolean isPartnerConsentPersonalData()
	{
		return mPartnerConsentPersonalData;
	}

	public boolean isPartnerConsentSMS()
	{
		return mPartnerConsentSMS;
	}

	public boolean isConsentEmail()
	{
		return mConsentEmail;
	}

	public boolean isConsentSMS()
	{
		return mConsentSMS;
	}
}
