/*
 * Sends the mobile shop's JSON requests and turns each outcome into stored data and numeric
 * messages for the rest of the app. Each public method builds an anonymous MobileShopAPIRequest
 * aimed at the endpoint from resources, sets a body from a static MobileShopAPIRequest builder,
 * and adds the request to the injected queue. The request's onDataLoaded and onErrorResponse
 * callbacks then write to DataProvider and SettingsProvider and send a code through
 * IMessageSender. Failures go through handleMobileShopErrorResponse, including an IOException
 * while building a body; the exception is the gift call, which marks the voucher cancelled
 * instead. Voucher merges, saves and sorts run on one single-thread executor, so they never
 * overlap one another.
 */
package pl.jaltavo.api;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import pl.jaltavo.R;
import pl.jaltavo.api.internal.IErrorHandler;
import pl.jaltavo.api.internal.IMessageSender;
import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.api.mobileshopapi.MobileShopAPIRequest;
import pl.jaltavo.api.mobileshopapi.MobileShopAPIResponse;
import pl.jaltavo.api.mobileshopapi.MobileShopSpecificErrorCodeException;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.Authenticate;
import pl.jaltavo.model.EnrollMemberDTO;
import pl.jaltavo.model.EnrollMemberResponse;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.model.VoucherStatus;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;

import timber.log.Timber;

public class MobileShopAPIGateway {
    /**
     * Thirty minutes in milliseconds (1,800,000); mobileShopGetVouchers downloads a cached voucher
     * list again once it is older than this.
     */
    private static final long HALF_AN_HOUR = 30 * 60_000;

    private final Context mContext;
    private final DataProvider mDataProvider;
    private final ObjectMapper mJsonMapper;
    private final SettingsProvider mSettingsProvider;
    private final IRequestQueue mRequestQueue;
    private final IMessageSender mMessageSender;
    private final IErrorHandler mErrorHandler;
    private final SolidSwallowTracker mSolidSwallowTracker;
    /**
     * One worker thread runs every background task of this gateway in submission order, so a merge
     * in mobileShopGetUserVouchers and a sort in getBoughtVouchers cannot interleave with each
     * other on the stored bought-voucher list.
     */
    private final Executor mThreadPoolExecutor = Executors.newSingleThreadExecutor();

    public MobileShopAPIGateway(Context context, DataProvider dataProvider, ObjectMapper jsonMapper,
                                SettingsProvider settingsProvider, IMessageSender messageSender,
                                IRequestQueue requestQueue, IErrorHandler errorHandler,
                                SolidSwallowTracker solidSwallowTracker) {
        this.mContext = context;
        this.mDataProvider = dataProvider;
        this.mJsonMapper = jsonMapper;
        this.mSettingsProvider = settingsProvider;
        this.mMessageSender = messageSender;
        this.mRequestQueue = requestQueue;
        this.mErrorHandler = errorHandler;
        this.mSolidSwallowTracker = solidSwallowTracker;
    }

    /**
     * On success, sends 2011 with a two-element array holding the captcha id and then the URL; on
     * failure, sends 2012 before the error is reported.
     */
    public void mobileShopCreateCaptcha() {
        Timber.d("mobileShopCreateCaptcha");

        MobileShopAPIRequest request = new MobileShopAPIRequest(getMobileShopEndPointUrl(), mJsonMapper) {
            @Override
            protected void onDataLoaded(Object response) {
                MobileShopAPIResponse mobileShopAPIResponse = (MobileShopAPIResponse) response;
                mMessageSender.sendMessage(2011,
                        new String[]{mobileShopAPIResponse.CaptchaID, mobileShopAPIResponse.CaptchaURL});
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException exception) {
                mMessageSender.sendMessage(2012);
                handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.CreateCaptcha,
                        errorCode, errorMessage, exception);
            }
        };

        // The body is built and attached before queueing. If building it throws, the request is
        // never queued, and the failure is reported with a TIMEOUT code and an
        // UnknownErrorException wrapping the cause.
        try {
            byte[] requestBody = MobileShopAPIRequest.createCaptcha(mJsonMapper);
            request.setJsonBody(requestBody);
            mRequestQueue.add(request);
        } catch (IOException exception) {
            handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.CreateCaptcha,
                    Response.ErrorCode.TIMEOUT, null, new PaybackService.UnknownErrorException(exception));
        }
    }

    public void mobileShopEnrollMember(EnrollMemberDTO enrollMemberDTO) {
        // On success, stores login data derived from the enrolment: the resolved card number with
        // the form's birth date and zip code, the short card number, and the form's contact
        // details.
        MobileShopAPIRequest request = new MobileShopAPIRequest(getMobileShopEndPointUrl(), mJsonMapper) {
            @Override
            protected void onDataLoaded(Object response) {
                EnrollMemberResponse enrollMemberResponse = (EnrollMemberResponse) response;
                String cardNumber = enrollMemberResponse.getCardnumber();

                // An empty card number in the response falls back to the generated member alias.
                if (TextUtils.isEmpty(cardNumber)) {
                    cardNumber = enrollMemberResponse.getGeneratedMemberAlias();
                }

                // In MobileShopAPI register card number is 308359xxxxxxxxxx - only ten last digits are visible on the card.
                // Prepend them.
                if (cardNumber.length() == 10) {
                    cardNumber = "308359" + cardNumber;
                }

                Authenticate authenticate = new Authenticate();
                authenticate.setBirthDate(enrollMemberDTO.getDob());
                authenticate.setZipCode(enrollMemberDTO.getZip());
                authenticate.setCardNumber(cardNumber);

                mDataProvider.saveAuthenticate(authenticate);

                // Keeps only the last ten characters. For example, a 16-digit number made of
                // 308359 plus ten digits gives beginIndex 16 - 10 = 6, leaving the ten digits
                // after the prefix; a number of ten or fewer characters is stored whole.
                int cardNumberLength = cardNumber.length();
                String shortCarNumber;
                if (cardNumberLength > 10) {
                    int beginIndex = cardNumberLength - 10;
                    shortCarNumber = cardNumber.substring(beginIndex, cardNumberLength);
                } else {
                    shortCarNumber = cardNumber;
                }
                mSettingsProvider.putString(SettingsProvider.Keys.ShortCardNumberUsedForLastSuccessfulLogin, shortCarNumber);

                // The e-mail address and phone number come from the submitted form, not from the
                // response, and are saved as the recently used values.
                mSettingsProvider.putString(SettingsProvider.Keys.RecentlyUsedEmailAddress, enrollMemberDTO.getEmail());
                mSettingsProvider.putString(SettingsProvider.Keys.RecentlyUsedPhoneNumber, enrollMemberDTO.getPhoneNumber());

                mSolidSwallowTracker.trackRegistration();

                mMessageSender.sendMessage(2008);
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException exception) {
                mMessageSender.sendMessage(2009);
                handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.EnrollMember,
                        errorCode, errorMessage, exception);
            }
        };

        try {
            // The resource boolean is read on each call and passed to the body builder as the flag
            // for disabling captcha validation.
            byte[] requestBody = MobileShopAPIRequest.enrollMember(mJsonMapper, enrollMemberDTO,
                    mContext.getResources().getBoolean(R.bool.MOBILE_SHOP_DISABLE_CAPTCHA_VALIDATION));
            request.setJsonBody(requestBody);
            mRequestQueue.add(request);
        } catch (IOException exception) {
            handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.EnrollMember,
                    Response.ErrorCode.UNKNOWN, null,
                    new PaybackService.UnknownErrorException(exception));
        }
    }

    public void mobileShopGetUserVouchers(String masterSessionId, String shortCardNumber) {
        MobileShopAPIRequest request = new MobileShopAPIRequest(getMobileShopEndPointUrl(), mJsonMapper) {
            @Override
            protected void onDataLoaded(Object response) {
                // Unchecked cast of the parsed response to a voucher list. The downloaded flag is
                // set even when the list is null, so getBoughtVouchers will then keep the stored
                // list rather than remove it.
                List<Voucher> newlyDownloadedUserVouchers = (List<Voucher>) response;

                mSettingsProvider.putBoolean(SettingsProvider.Keys.BoughtVouchersDownloadedFromServer, true);

                if (newlyDownloadedUserVouchers != null) {
                    mThreadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Merges by coupon code: each downloaded voucher whose code matches no
                            // stored voucher is marked FOR_USE and appended, and TextUtils.equals
                            // treats two null codes as equal. Appended vouchers join the list
                            // being searched, so a code repeated within one download is added only
                            // once; for example, downloads A, B, A onto stored [B] yield [B, A].
                            List<Voucher> oldVoucherList = mDataProvider.getBoughtVouchersList();
                            boolean isNewVoucher;

                            for (Voucher newVoucher : newlyDownloadedUserVouchers) {
                                isNewVoucher = true;
                                for (Voucher oldVoucher : oldVoucherList) {
                                    if (TextUtils.equals(oldVoucher.getCouponCode(), newVoucher.getCouponCode())) {
                                        isNewVoucher = false;
                                        break;
                                    }
                                }

                                if (isNewVoucher) {
                                    newVoucher.setStatus(Voucher.Status.FOR_USE);
                                    oldVoucherList.add(newVoucher);
                                }
                            }

                            // Saves the merged list and sends 2010 from the executor thread, not
                            // from the request callback.
                            mDataProvider.saveBoughtVouchersList(oldVoucherList);
                            mMessageSender.sendMessage(2010);
                        }
                    });
                }
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException exception) {
                handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.GetUserVouchers,
                        errorCode, errorMessage, exception);
            }
        };

        try {
            byte[] body = MobileShopAPIRequest.getUserVouchers(mJsonMapper, masterSessionId, shortCardNumber);
            request.setJsonBody(body);
            mRequestQueue.add(request);
        } catch (IOException exception) {
            handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.GetUserVouchers,
                    Response.ErrorCode.UNKNOWN, null,
                    new PaybackService.UnknownErrorException(exception));
        }
    }

    public void mobileShopGetGift(String masterSessionId, Voucher voucher) {
        Timber.d("PaybackServiceBinder - getGift");

        MobileShopAPIRequest request = new MobileShopAPIRequest(getMobileShopEndPointUrl(), mJsonMapper) {
            // The caller's voucher object is updated in place, so any holder of that reference
            // sees the new status once message 2012 is sent.
            @Override
            protected void onDataLoaded(Object response) {
                VoucherStatus voucherStatus = (VoucherStatus) response;

                // The status is always taken from the response. The coupon code and transaction id
                // are replaced only when the response carries a non-empty value, so an empty field
                // keeps the previous value.
                voucher.setStatus(voucherStatus.getVoucherStatus());

                if (!TextUtils.isEmpty(voucherStatus.getCouponcode())) {
                    voucher.setCouponCode(voucherStatus.getCouponcode());
                }
                if (!TextUtils.isEmpty(voucherStatus.getTransactionId())) {
                    voucher.setTransactionId(voucherStatus.getTransactionId());
                }

                mMessageSender.sendMessage(2012);
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException exception) {
                // Any failure, including an IOException while building the body below, marks the
                // voucher CANCELLED and sends the same 2012 as success, without calling
                // handleMobileShopErrorResponse.
                voucher.setStatus(Voucher.Status.CANCELLED);
                mMessageSender.sendMessage(2012);
            }
        };

        try {
            byte[] body = MobileShopAPIRequest.getGift(mJsonMapper, masterSessionId, voucher);
            request.setJsonBody(body);
            mRequestQueue.add(request);
        } catch (IOException exception) {
            voucher.setStatus(Voucher.Status.CANCELLED);
            mMessageSender.sendMessage(2012);
        }
    }

    public void mobileShopGiftRedemption(String mastersessionId, String shortcardnumber, String dob, String zip, Voucher voucher) {
        Timber.d("PaybackServiceBinder - giftRedemption");

        MobileShopAPIRequest request = new MobileShopAPIRequest(getMobileShopEndPointUrl(), mJsonMapper) {
            @Override
            protected void onDataLoaded(Object response) {
                VoucherStatus voucherStatus = (VoucherStatus) response;
                // The stored voucher is a new object built from the caller's voucher, and only
                // that new object receives the status, code or id set below.
                Voucher boughtVoucher = new Voucher(voucher);

                // A non-empty coupon code gives FOR_USE with that code; otherwise the voucher is
                // AWAITING and keeps the transaction id. For example, a response with only a
                // transaction id yields an AWAITING voucher carrying that id.
                if (!TextUtils.isEmpty(voucherStatus.getCouponcode())) {
                    boughtVoucher.setStatus(Voucher.Status.FOR_USE);
                    boughtVoucher.setCouponCode(voucherStatus.getCouponcode());
                } else {
                    boughtVoucher.setStatus(Voucher.Status.AWAITING);
                    boughtVoucher.setTransactionId(voucherStatus.getTransactionId());
                }

                // Setting the downloaded flag keeps getBoughtVouchers from removing the stored
                // list that now holds this voucher.
                mSettingsProvider.putBoolean(SettingsProvider.Keys.BoughtVouchersDownloadedFromServer, true);
                mDataProvider.addNewBoughtVoucher(boughtVoucher);

                mMessageSender.sendMessage(2017);
            }

            @Override
            protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException exception) {
                handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.GiftRedemption,
                        errorCode, errorMessage, exception);
            }
        };

        try {
            byte[] body = MobileShopAPIRequest.giftRedemption(mJsonMapper, mastersessionId, shortcardnumber, dob, zip, voucher);
            request.setJsonBody(body);
            mRequestQueue.add(request);
        } catch (IOException exception) {
            handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.GiftRedemption,
                    Response.ErrorCode.UNKNOWN, null,
                    new PaybackService.UnknownErrorException(exception));
        }
    }

    /**
     * Read from string resources each time a request is built, not cached.
     */
    private String getMobileShopEndPointUrl() {
        return mContext.getString(R.string.ENDPOINT_MOBILESHOP);
    }

    /**
     * Chooses the code reported to the error handler. For a MobileShopSpecificErrorCodeException
     * it is the internal code when non-empty, else the numeric error code as text; for example, an
     * empty internal code with error code 500 gives "500". Any other exception, including
     * UnknownErrorException, is reported as "$NETWORK".
     */
    private void handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType mobileShopRequestType,
                                               Response.ErrorCode errorCode, String responseMessage,
                                               NetworkException exception) {
        if (exception instanceof MobileShopSpecificErrorCodeException) {
            MobileShopSpecificErrorCodeException specificErrorCodeException = (MobileShopSpecificErrorCodeException) exception;
            String code = TextUtils.isEmpty(specificErrorCodeException.getInternalErrorCode()) ?
                    String.valueOf(specificErrorCodeException.getErrorCode()) :
                    specificErrorCodeException.getInternalErrorCode();

            // Enrolment errors pass an extra button label from resources to the handler; other
            // request types use the four-argument form.
            if (mobileShopRequestType == MobileShopAPIRequest.MobileShopRequestType.EnrollMember) {
                mErrorHandler.handleError(PaybackService.APIType.MobileShopAPI.name(),
                        MobileShopAPIRequest.MobileShopRequestType.EnrollMember.name(),
                        code, exception,
                        mContext.getString(R.string.mobile_shop_enroll_member_error_btn_label));
            } else {
                mErrorHandler.handleError(PaybackService.APIType.MobileShopAPI.name(), mobileShopRequestType.name(),
                        code, exception);
            }
        } else {
            mErrorHandler.handleError(PaybackService.APIType.MobileShopAPI.name(), mobileShopRequestType.name(),
                    "$NETWORK", exception);
        }
    }

    public void mobileShopGetVouchers(String shortcardnumber, boolean reload) {
        // Refreshes when forced, when nothing is cached, or when the last download is more than
        // half an hour old. The timestamp defaults to 0, so with no recorded download the age
        // check is always true. For example, a non-empty cache downloaded 20 minutes ago with
        // reload false is served from the cache.
        List<Voucher> vouchersLiset = mDataProvider.getVouchersList();
        long lastVoucherDownloadTimestamp = mSettingsProvider.getLong(SettingsProvider.Keys.LastVoucherDownloadTimestamp, 0);
        boolean shouldRefreshVouchers = (reload || vouchersLiset == null || vouchersLiset.size() == 0)
                || System.currentTimeMillis() - lastVoucherDownloadTimestamp > HALF_AN_HOUR;

        if (shouldRefreshVouchers) {
            MobileShopAPIRequest request = new MobileShopAPIRequest(getMobileShopEndPointUrl(), mJsonMapper) {
                @Override
                protected void onDataLoaded(Object response) {
                    // The timestamp is recorded before saving, so the 30-minute window starts when
                    // this response arrives.
                    mSettingsProvider.putLong(SettingsProvider.Keys.LastVoucherDownloadTimestamp, System.currentTimeMillis());
                    List<Voucher> vouchers = (List<Voucher>) response;
                    // The list is saved here on the callback thread and again by finishVouchers on
                    // the executor before 2016 is sent.
                    mDataProvider.saveVouchersList(vouchers);
                    finishVouchers(vouchers);
                }

                @Override
                protected void onErrorResponse(Response.ErrorCode errorCode, String errorMessage, NetworkException exception) {
                    // Sends 2020 before the error handler runs; no cached list is delivered on
                    // failure.
                    mMessageSender.sendMessage(2020);
                    handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.GetVouchers,
                            errorCode, errorMessage, exception);
                }
            };

            try {
                byte[] requestBody = MobileShopAPIRequest.getVouchers(mJsonMapper, shortcardnumber);
                request.setJsonBody(requestBody);
                mRequestQueue.add(request);
            } catch (IOException exception) {
                handleMobileShopErrorResponse(MobileShopAPIRequest.MobileShopRequestType.GetVouchers,
                        Response.ErrorCode.UNKNOWN, null,
                        new PaybackService.UnknownErrorException(exception));
            }
        } else {
            // On the cached path, the stored list is saved back and 2016 is sent, the same finish
            // used after a download.
            finishVouchers(vouchersLiset);
        }
    }

    /**
     * Both paths of mobileShopGetVouchers end here, so 2016 is sent only after the save has run on
     * the executor thread.
     */
    private void finishVouchers(final List<Voucher> vouchers) {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDataProvider.saveVouchersList(vouchers);
                mMessageSender.sendMessage(2016);
            }
        });
    }

    /**
     * Sorts the stored bought vouchers on the executor. It then either saves them and sends 2010,
     * or, if no server download has been recorded, removes the stored list and sends 2004.
     */
    public void getBoughtVouchers() {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<Voucher> boughtVouchers = mDataProvider.getBoughtVouchersList();
                boolean vouchersDownloaded = mSettingsProvider.getBoolean(SettingsProvider.Keys.BoughtVouchersDownloadedFromServer, false);
                // Sorting mutates the list returned by getBoughtVouchersList before that list is
                // saved back.
                Collections.sort(boughtVouchers, new Comparator<Voucher>() {
                    @Override
                    public int compare(Voucher voucher1, Voucher voucher2) {
                        // FOR_USE and AWAITING vouchers are compared with each other as if their
                        // statuses were equal. Together they form one group ordered by expiry,
                        // ahead of USED and then CANCELLED.
                        if (voucher1.getStatus() == voucher2.getStatus() ||
                                voucher1.getStatus() == Voucher.Status.AWAITING && voucher2.getStatus() == Voucher.Status.FOR_USE ||
                                voucher1.getStatus() == Voucher.Status.FOR_USE && voucher2.getStatus() == Voucher.Status.AWAITING) {

                            // The earlier validUntil comes first; a tie falls through to the
                            // partner name.
                            long diff = voucher1.getValidUntilMillis() - voucher2.getValidUntilMillis();

                            if (diff < 0) {
                                return -1;
                            } else if (diff > 0) {
                                return 1;
                                // If the sort criteria are equal, then sort alphabetically.
                            } else if (voucher1.getPartnerName() != null || voucher2.getPartnerName() != null) {
                                // A voucher without a partner name sorts after one that has a name.
                                if(voucher1.getPartnerName() == null) {
                                    return 1;
                                } else if (voucher2.getPartnerName() == null) {
                                    return -1;
                                }
                                // Uses case-sensitive String.compareTo, so for example "Zeta"
                                // sorts before "alpha".
                                return voucher1.getPartnerName().compareTo(voucher2.getPartnerName());
                            } else {
                                return 0;
                            }
                        }

                        // Order of the vouchers
                        // 1. FOR_USE
                        // 2. AWAITING
                        // 3. USED
                        // 4. CANCELLED
                        if (voucher1.getStatus() == Voucher.Status.FOR_USE) {
                            return -1;
                        } else if (voucher2.getStatus() == Voucher.Status.FOR_USE) {
                            return 1;
                        } else if (voucher1.getStatus() == Voucher.Status.AWAITING) {
                            return -1;
                        } else if (voucher2.getStatus() == Voucher.Status.AWAITING) {
                            return 1;
                        } else if (voucher1.getStatus() == Voucher.Status.USED) {
                            return -1;
                        } else if (voucher2.getStatus() == Voucher.Status.USED) {
                            return 1;
                        } else if (voucher1.getStatus() == Voucher.Status.CANCELLED) {
                            return -1;
                        } else if (voucher2.getStatus() == Voucher.Status.CANCELLED) {
                            return 1;
                        } else {
                            // A pair in which neither status is one of the four checked above
                            // compares as 0.
                            return 0;
                        }
                    }
                });

                // The flag is set by the user-vouchers download and by a successful gift
                // redemption; without it, the locally stored bought vouchers are removed.
                if (vouchersDownloaded) {
                    mDataProvider.saveBoughtVouchersList(boughtVouchers);
                    mMessageSender.sendMessage(2010);
                } else {
                    mDataProvider.removeBoughtVouchersList();
                    mMessageSender.sendMessage(2004);
                }
            }
        });
    }
}
