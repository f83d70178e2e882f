/*
 * Builds CommonAPI requests for a points account (balance, transactions, login, coupons, tickets
 * on receipts, subscriptions, member data, captcha and geo events) and puts them on one of two
 * request queues. It then turns the typed SOAP responses into model objects stored in
 * DataProvider. Most calls first read the stored Authenticate credentials, and outcomes go out
 * through IMessageSender as numeric messages, usually one code for success and one for failure.
 * Failures mostly pass through one shared handler that forwards a code to IErrorHandler and may
 * log the user out. Coupon downloads fill a two-slot array shared with a CMS promotions lookup.
 * Merging, filtering, sorting and saving then run as tasks on one single-thread executor, so they
 * happen strictly in submission order.
 */
package pl.jaltavo.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.Response;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import pl.jaltavo.R;
import pl.jaltavo.api.commonapi.CommonAPIFaultMessageException;
import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.api.commonapi.CommonAPIRequest.CommonAPIListener;
import pl.jaltavo.api.commonapi.CommonAPIRequest.CommonAPIRequestType;
import pl.jaltavo.api.commonapi.CommonAPIRequest.FurtherSubscriptionKey;
import pl.jaltavo.api.commonapi.CommonAPIRequest.SubscriptionStatus;
import pl.jaltavo.api.commonapi.CommonAPIRequest.UpdateMemberSubscriptionsInput;
import pl.jaltavo.api.commonapi.soap.AccountBalanceDetailsType;
import pl.jaltavo.api.commonapi.soap.AccountTransactionDetailType;
import pl.jaltavo.api.commonapi.soap.AccountTransactionEventType;
import pl.jaltavo.api.commonapi.soap.AuthenticateResponseType;
import pl.jaltavo.api.commonapi.soap.BaseMessageResponseType;
import pl.jaltavo.api.commonapi.soap.CouponListItemType;
import pl.jaltavo.api.commonapi.soap.CouponOnReceiptType;
import pl.jaltavo.api.commonapi.soap.CouponType;
import pl.jaltavo.api.commonapi.soap.CreateCaptchaResponseType;
import pl.jaltavo.api.commonapi.soap.FaultMessageType;
import pl.jaltavo.api.commonapi.soap.FurtherSubscriptions;
import pl.jaltavo.api.commonapi.soap.GetAccountBalanceResponseType;
import pl.jaltavo.api.commonapi.soap.GetAccountTransactionsResponseType;
import pl.jaltavo.api.commonapi.soap.GetCouponsOnReceiptResponseType;
import pl.jaltavo.api.commonapi.soap.GetCouponsResponseType;
import pl.jaltavo.api.commonapi.soap.GetMarketingComponentsResponse;
import pl.jaltavo.api.commonapi.soap.GetMemberDashboardResponseType;
import pl.jaltavo.api.commonapi.soap.GetMemberResponseType;
import pl.jaltavo.api.commonapi.soap.GetMemberSubscriptionsResponseType;
import pl.jaltavo.api.commonapi.soap.ImageItemType;
import pl.jaltavo.api.commonapi.soap.MarketingComponentItemType;
import pl.jaltavo.api.commonapi.soap.MarketingComponentType;
import pl.jaltavo.api.commonapi.soap.PartnerDisplayContextType;
import pl.jaltavo.api.commonapi.soap.PostalAddress;
import pl.jaltavo.api.commonapi.soap.TextItemType;
import pl.jaltavo.api.commonapi.soap.UpdateMemberResponseType;
import pl.jaltavo.api.internal.IErrorHandler;
import pl.jaltavo.api.internal.IMessageSender;
import pl.jaltavo.api.internal.IRequestQueue;
import pl.jaltavo.api.internal.RequestCounter;
import pl.jaltavo.api.messages.MembershipExistenceMessageData;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.AccountBalance;
import pl.jaltavo.model.Authenticate;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.CouponAdditionalImage;
import pl.jaltavo.model.CouponPromotion;
import pl.jaltavo.model.CouponsPromotionsResponse;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.model.comparator.CouponComparator;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.util.NSISO8601Utils;

import timber.log.Timber;

/**
 * Results never come back as return values, except the request id from commonAPIMemberExists;
 * everything else arrives later through listener callbacks that send messages. Some flows chain
 * requests: subscriptions are fetched before coupons or tickets, and authentication runs before
 * get-member.
 */
public class CommonAPIGatewayImpl implements CommonAPIGateway {
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. The coupon cache uses DAY / 4,
     * i.e. 21,600,000 ms or six hours, as its maximum age before a new download.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * Page size for the short transaction list, which covers only the last day and is never
     * cached.
     */
    private static final int ACCOUNT_TRANSACTIONS_SHORT_PAGE_SIZE = 5;
    /**
     * Page size for the full transaction list, which covers the last year and is saved in
     * DataProvider.
     */
    private static final int ACCOUNT_TRANSACTIONS_LONG_PAGE_SIZE = 100;

    private final Context mContext;
    private final CMSAPIGateway mCMSAPIGateway;
    private final RequestCounter mRequestCounter;
    private final SettingsProvider mSettingsProvider;
    private final DataProvider mDataProvider;
    private final IMessageSender mMessageSender;
    private final IRequestQueue mRequestQueue;
    /**
     * Second queue, used here only for the listener-less geo event and the background
     * activation-limit refresh, keeping them apart from the requests that drive user-facing
     * messages on mRequestQueue.
     */
    private final IRequestQueue mSecondaryRequestQueue;
    private final IErrorHandler mErrorHandler;
    private final TrackingManager mTrackingManager;
    /**
     * One worker thread: merge, filter and activation-limit tasks queued here run one after
     * another. A merge that queues filterCoupons therefore finishes before that filter starts.
     */
    private final Executor mThreadPoolExecutor = Executors.newSingleThreadExecutor();
    /**
     * Formats transaction dates as two-digit day, two-digit month and four-digit year separated by
     * slashes. The fixed US locale keeps the digits the same whatever the device language.
     */
    private SimpleDateFormat transactionListDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    public CommonAPIGatewayImpl(Context context, CMSAPIGateway cmsApiGateway, RequestCounter requestCounter, SettingsProvider settingsProvider, DataProvider dataProvider, IMessageSender messageSender, IRequestQueue primaryCommonApiRequestQueue, IRequestQueue secondaryCommonApiRequestQueue, IErrorHandler errorHandler, TrackingManager trackingManager) {
        mContext = context;
        mCMSAPIGateway = cmsApiGateway;
        mRequestCounter = requestCounter;
        mSettingsProvider = settingsProvider;
        mDataProvider = dataProvider;
        mMessageSender = messageSender;
        mRequestQueue = primaryCommonApiRequestQueue;
        mSecondaryRequestQueue = secondaryCommonApiRequestQueue;
        mErrorHandler = errorHandler;
        mTrackingManager = trackingManager;
    }

    // -------------------------------------------
    // error handling

    private void handleCommonAPIErrorResponse(CommonAPIRequestType type, Response.ErrorCode responseErrorCode, NetworkException networkException) {
        // A CommonAPI fault passes its own fault code on. Any other failure gets "$AUTH" when the
        // error is AUTH and "$NETWORK" otherwise. That includes a SERVER error with a null
        // exception, which the account-balance flow produces for an empty details list, so it is
        // reported as "$NETWORK".
        if (networkException instanceof CommonAPIFaultMessageException) {
            FaultMessageType faultMessage = (((CommonAPIFaultMessageException) networkException).getFaultMessage());
            // Three fault codes end the session. DataProvider.logout() runs before the handler is
            // called, and the handler receives shouldLogout so it can react. Any other fault code
            // leaves the login in place.
            boolean shouldLogout = "LOY-00039".equals(faultMessage.Code) || "LOY-00068".equals(faultMessage.Code) || "LOY-00069".equals(faultMessage.Code);
            if (shouldLogout) {
                mDataProvider.logout();
            }
            mErrorHandler.handleError(PaybackService.APIType.CommonAPI.name(), type.name(), faultMessage.Code, networkException, shouldLogout);
        } else {
            if (responseErrorCode == Response.ErrorCode.AUTH) {
                mErrorHandler.handleError(PaybackService.APIType.CommonAPI.name(), type.name(), "$AUTH", networkException);
            } else {
                mErrorHandler.handleError(PaybackService.APIType.CommonAPI.name(), type.name(), "$NETWORK", networkException);
            }
        }
    }

    // -------------------------------------------
    // account balance

    @Override
    public void commonAPIAccountBalance(boolean force) {
        // check if we don't already know the account balance and it's not yet time to refresh
        if (!force && mDataProvider.getAccountBalance() != null && !mDataProvider.getAccountBalance().isTimeToRefresh()) {
            // A balance is cached and not yet due for refresh, so the success message goes out
            // with no request. force=true, a missing balance or a due refresh all skip this
            // branch.
            mMessageSender.sendMessage(12005);
            return;
        }

        // Credentials saved by a successful commonAPIAuthenticate. Null means nobody is logged in,
        // which is reported as an AUTH error without any request and without the failure message.
        Authenticate authenticate = mDataProvider.getAuthenticate();

        // prepare and enqueue request
        if (authenticate != null) {
            CommonAPIRequest commonAPIRequest = CommonAPIRequest.getAccountBalance(mContext,
                    authenticate.getCardNumber(),
                    authenticate.getBirthDate(),
                    authenticate.getZipCode(), new CommonAPIRequest.CommonAPIListener() {
                @Override
                public void onSuccess(BaseMessageResponseType data) {
                    GetAccountBalanceResponseType accountBalanceResponse = (GetAccountBalanceResponseType) data;
                    // A response with no details is treated as a SERVER failure with no exception.
                    // It sends the failure message and reaches the shared handler as "$NETWORK".
                    if (accountBalanceResponse.AccountBalanceDetails == null || accountBalanceResponse.AccountBalanceDetails.size() == 0) {
                        onFailure(Response.ErrorCode.SERVER, null);
                        return;
                    }
                    // Only the first details entry is read; any further entries are ignored.
                    AccountBalanceDetailsType accountBalanceDetails = accountBalanceResponse.AccountBalanceDetails.get(0);
                    AccountBalance accountBalance = new AccountBalance();
                    accountBalance.setAvailable(accountBalanceDetails.AvailablePointsAmount);
                    accountBalance.setBalance(accountBalanceDetails.TotalPointsAmount);
                    accountBalance.setBlocked(accountBalanceDetails.BlockedPointsAmount);
                    // Both expiry blocks are optional. When one is absent its setter is not
                    // called, and the new AccountBalance keeps whatever default it starts with.
                    if (accountBalanceDetails.ExpiryAnnouncement != null) {
                        accountBalance.setPointsDueToExpire(accountBalanceDetails.ExpiryAnnouncement.PointsToExpireAmount);
                    }
                    if (accountBalanceDetails.ExpiryStatistics != null) {
                        accountBalance.setExpired(accountBalanceDetails.ExpiryStatistics.ExpiredPointsAmount);
                    }
                    // The current time is recorded so that isTimeToRefresh on a later non-forced
                    // call can decide whether this cached balance is still usable.
                    accountBalance.setLastRefresh(new GregorianCalendar());
                    // Saved before the message is sent, so receivers of the success message can
                    // read the new balance from DataProvider.
                    mDataProvider.saveAccountBalance(accountBalance);

                    mMessageSender.sendMessage(12005);
                }

                @Override
                public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                    mMessageSender.sendMessage(12006);
                    handleCommonAPIErrorResponse(CommonAPIRequestType.GetAccountBalance, errorCode, networkException);
                }
            });
            mRequestQueue.add(commonAPIRequest);
        } else {
            handleCommonAPIErrorResponse(CommonAPIRequestType.GetAccountBalance, Response.ErrorCode.AUTH, null);
        }
    }

    /**
     * The position goes on the secondary queue with no listener, so no outcome of the request
     * produces a message. Only a missing login is reported, as a TrackGeoEvent AUTH error.
     */
    @Override
    public void commonAPITrackGeoEventAutomatic(double latitude, double longitude) {
        Authenticate authenticate = mDataProvider.getAuthenticate();

        // prepare and enqueue request
        if (authenticate != null) {
            mSecondaryRequestQueue.add(
                    CommonAPIRequest.trackGeoEventAutomatic(mContext,
                            authenticate.getCardNumber(),
                            authenticate.getBirthDate(),
                            authenticate.getZipCode(),
                            "unknown",
                            latitude,
                            longitude)
            );
        } else {
            handleCommonAPIErrorResponse(CommonAPIRequestType.TrackGeoEvent, Response.ErrorCode.AUTH, null);
        }
    }

    @Override
    public void commonAPIActivateCoupon(final String couponId) {
        Authenticate authenticate = mDataProvider.getAuthenticate();

        // prepare and enqueue request
        if (authenticate != null) {
            CommonAPIRequest commonAPIRequest = CommonAPIRequest.activateCoupon(mContext,
                    authenticate.getCardNumber(),
                    authenticate.getBirthDate(),
                    authenticate.getZipCode(),
                    couponId,
                    new CommonAPIRequest.CommonAPIListener() {
                        // The local coupon is marked activated before the message. The coupon id
                        // travels with the message so receivers know which coupon changed.
                        @Override
                        public void onSuccess(BaseMessageResponseType data) {
                            mDataProvider.markCouponAsActivated(couponId);
                            mMessageSender.sendMessage(12009, couponId);
                        }

                        @Override
                        public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                            mMessageSender.sendMessage(12010);
                            handleCommonAPIErrorResponse(CommonAPIRequestType.ActivateCoupon, errorCode, networkException);
                        }
                    });
            mRequestQueue.add(commonAPIRequest);
        } else {
            handleCommonAPIErrorResponse(CommonAPIRequestType.ActivateCoupon, Response.ErrorCode.AUTH, null);
        }
    }

    // -------------------------------------------
    // account transactions

    @Override
    public void commonAPIAccountTransactions(boolean force, final boolean shortList) {
        Timber.d("commonAPIAccountTransactions");

        // Only the full list is cached. A short request always goes to the network, while a full
        // request returns early when a list is stored and force is false. That early message
        // carries no list, unlike the one sent after a download.
        if (!shortList) {  // we do not cache short lists
            // check if the transaction list is available cached locally
            List<Transaction> transactionList = mDataProvider.getTransactionList();
            if (!force && transactionList != null) {
                mMessageSender.sendMessage(12003);
                return;
            }
        }

        int numberOfTransactionsToRequest;
        if (shortList) {
            numberOfTransactionsToRequest = ACCOUNT_TRANSACTIONS_SHORT_PAGE_SIZE;
        } else {
            numberOfTransactionsToRequest = ACCOUNT_TRANSACTIONS_LONG_PAGE_SIZE;
        }

        Authenticate authenticate = mDataProvider.getAuthenticate();

        // prepare and enqueue request
        if (authenticate != null) {
            // Request window: the short list starts one day ago and the full list one year ago.
            // Both end one day after now and start at offset 0, with 5 or 100 as the page size.
            final Calendar from = Calendar.getInstance();
            if (shortList) {
                from.add(Calendar.DATE, -1);
            } else {
                from.add(Calendar.YEAR, -1);
            }
            Calendar to = Calendar.getInstance();
            to.add(Calendar.DATE, 1);

            CommonAPIRequest commonAPIRequest = CommonAPIRequest.getAccountTransactions(mContext,
                    authenticate.getCardNumber(),
                    authenticate.getBirthDate(),
                    authenticate.getZipCode(),
                    0,
                    numberOfTransactionsToRequest,
                    from,
                    to,
                    new CommonAPIRequest.CommonAPIListener() {
                        @Override
                        public void onSuccess(BaseMessageResponseType data) {
                            // CommonAPI provides the transaction list in AccountTransactionEvents,
                            // which contain individual transactions like transfer of points,
                            // blocking/unblocking of points or money updates.
                            // We map this complex list to a simple list of transactions for the Transaction Fragment.
                            // We keep the parent receipt number on each transaction.

                            GetAccountTransactionsResponseType transactions = (GetAccountTransactionsResponseType) data;
                            List<Transaction> transactionList = new ArrayList<>();

                            if (transactions.AccountTransactionEvents != null) {
                                for (int i = 0; i < transactions.AccountTransactionEvents.size(); i++) {
                                    AccountTransactionEventType accountTransactionEventType = transactions.AccountTransactionEvents.get(i);
                                    // Events without any detail entry are skipped. For the rest,
                                    // only the first detail supplies description, points and
                                    // blocking, while receipt number, date and partner come from
                                    // the event itself.
                                    if (accountTransactionEventType.AccountTransactionDetails != null && accountTransactionEventType.AccountTransactionDetails.size() != 0) {
                                        AccountTransactionDetailType accountTransactionDetailType = accountTransactionEventType.AccountTransactionDetails.get(0);

                                        Transaction transaction = new Transaction();
                                        transaction.setReceiptNumber(accountTransactionEventType.ReceiptNumber);

                                        // A missing or unparsable EffectiveDate is only logged.
                                        // The transaction is still kept, with neither date field
                                        // set.
                                        try {
                                            ParsePosition pos = new ParsePosition(0);
                                            Calendar calendar = NSISO8601Utils.parse(accountTransactionEventType.EffectiveDate, pos);
                                            // The display string and the epoch milliseconds both
                                            // come from the same parsed calendar, so they always
                                            // describe the same moment.
                                            transaction.setDate(transactionListDateFormat.format(calendar.getTime()));
                                            transaction.setDateTime(calendar.getTime().getTime());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        transaction.setDescription(accountTransactionDetailType.Description);

                                        try {
                                            // A parsed value of exactly zero skips the rest of the
                                            // loop body, so that entry never reaches the list. A
                                            // non-numeric value is logged, and the transaction is
                                            // still added with points not set.
                                            long points = Long.parseLong(accountTransactionDetailType.Value.LoyaltyAmount);
                                            transaction.setPoints(points);

                                            if (points == 0)  // probably BLOCK, UNBLOCK
                                                continue;
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                        // Blocked points default to zero. They become the full
                                        // point amount only when BlockedUntil parses to a moment
                                        // after now. Example: 250 points blocked until tomorrow
                                        // give blockedPoints 250, while the same entry dated
                                        // yesterday gives 0.
                                        transaction.setBlockedPoints(0);
                                        if (!TextUtils.isEmpty(accountTransactionDetailType.BlockedUntil)) {
                                            try {
                                                ParsePosition pos = new ParsePosition(0);
                                                Calendar blockedUntil = NSISO8601Utils.parse(accountTransactionDetailType.BlockedUntil, pos);

                                                Date now = new Date();

                                                // blockedUntil is in the future
                                                if (now.before(blockedUntil.getTime()))
                                                    transaction.setBlockedPoints(transaction.getPoints());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Partner is read without a null check, so every event
                                        // that reaches this point needs a partner context.
                                        transaction.setPartner(accountTransactionEventType.Partner.PartnerShortName);
                                        transaction.setBranch(accountTransactionEventType.Partner.BranchShortName);

                                        transactionList.add(transaction);
                                    }
                                }
                            }

                            // Short lists are only sent, never stored. After the full list is
                            // saved, partner priorities are refreshed only when the response had
                            // an events list. A null events field saves an empty list and skips
                            // the refresh.
                            if (!shortList) {
                                // store the transaction list and refresh the partner popularity list
                                mDataProvider.saveTransactionsList(transactionList);
                                if (transactions.AccountTransactionEvents != null) {
                                    mDataProvider.refreshPartnerPriorities(false);
                                }
                            }

                            mMessageSender.sendMessage(12003, transactionList);
                        }

                        @Override
                        public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                            mMessageSender.sendMessage(12004);

                            handleCommonAPIErrorResponse(CommonAPIRequestType.GetAccountTransactions, errorCode, networkException);
                        }
                    });
            mRequestQueue.add(commonAPIRequest);

        } else {
            handleCommonAPIErrorResponse(CommonAPIRequestType.GetAccountTransactions, Response.ErrorCode.AUTH, null);
        }
    }

    // -----------------------------------------------
    // login / token handling

    @Override
    public void commonAPIAuthenticate(final String cardNumberRaw, final String birthDate, final String zipCode, String captchaId, String captchaAnswer) {
        // A ten-character number gets the prefix, so the saved credential and every later request
        // use the full number.
        final String fullCardNumber = addCardNumberPrefixIfMissing(cardNumberRaw);

        // Captcha id and answer are passed on as given. commonAPIGetMember calls the same factory
        // with both set to null.
        CommonAPIRequest commonAPIRequest = CommonAPIRequest.authenticate(mContext,
                fullCardNumber,
                birthDate,
                zipCode,
                captchaId,
                captchaAnswer,
                new CommonAPIRequest.CommonAPIListener() {
                    @Override
                    public void onSuccess(BaseMessageResponseType data) {
                        Timber.d("Logged in with card");

                        // Credentials are stored only after the server accepts them. Every other
                        // method reads them back through getAuthenticate, so nothing below can run
                        // authenticated before this succeeds.
                        Authenticate authenticate = new Authenticate();
                        authenticate.setCardNumber(fullCardNumber);
                        authenticate.setBirthDate(birthDate);
                        authenticate.setZipCode(zipCode);
                        mDataProvider.saveAuthenticate(authenticate);

                        mTrackingManager.sendEvent(mContext, "PaybackNumberLoggedIn", authenticate.getCardNumber());

                        // The short card number of the last successful login is kept in settings,
                        // separately from the full number stored in Authenticate.
                        mSettingsProvider.putString(SettingsProvider.Keys.ShortCardNumberUsedForLastSuccessfulLogin, authenticate.getShortCardNumber());

                        mMessageSender.sendMessage(12001);
                    }

                    @Override
                    public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                        mMessageSender.sendMessage(12002);
                        handleCommonAPIErrorResponse(CommonAPIRequestType.Authenticate, errorCode, networkException);
                    }
                }
        );

        mRequestQueue.add(commonAPIRequest);
    }

    // ------------------------------------------
    // tickets and coupons on receipt

    @Override
    public void commonAPIGetCouponsOnReceiptWithMemberSubscriptionCheck() {
        // Subscriptions are fetched first, which also stores the marketing permission. Receipt
        // coupons are requested only after that succeeds. A subscriptions failure is reported
        // under GetCouponsOnReceipt, with failure message 12023.
        commonAPIGetMemberSubscriptionsInternal(
                new ParametrizedRunnable<GetMemberSubscriptionsResult>() {
                    @Override
                    void run(GetMemberSubscriptionsResult result) {
                        commonAPIGetCouponsOnReceipt();
                    }
                },
                new ErrorRunnable() {
                    @Override
                    void onError(Response.ErrorCode errorCode, NetworkException networkException) {
                        mMessageSender.sendMessage(12023);
                        handleCommonAPIErrorResponse(CommonAPIRequestType.GetCouponsOnReceipt, errorCode, networkException);
                    }
                });
    }

    private void commonAPIGetCouponsOnReceipt() {
        // When the server config hides the ticketing section, the success message 12022 goes out
        // without a request, and the stored ticket list is left as it is.
        if (!mDataProvider.getServerConfig().isShowTicketingSection()) {
            mMessageSender.sendMessage(12022);
            return;
        }

        Authenticate authenticate = mDataProvider.getAuthenticate();

        if (authenticate != null) {
            CommonAPIRequest commonAPIRequest = CommonAPIRequest.getCouponsOnReceiptRequest(mContext,
                    authenticate.getCardNumber(),
                    authenticate.getBirthDate(),
                    authenticate.getZipCode(),
                    new CommonAPIRequest.CommonAPIListener() {
                        @Override
                        public void onSuccess(BaseMessageResponseType data) {
                            GetCouponsOnReceiptResponseType responseType = (GetCouponsOnReceiptResponseType) data;
                            // A null list is replaced with an empty one. Conversion then yields no
                            // tickets, and the stored ticket list is replaced by an empty list.
                            if (responseType.CouponsOnReceipt == null)
                                responseType.CouponsOnReceipt = new ArrayList<>();

                            List<Ticket> tickets = createTicketsFromGetCouponsOnReceiptResponse(responseType.CouponsOnReceipt);

                            // Show ticket section if user had tickets on the current card at least once
                            if (tickets != null && tickets.size() > 0) {
                                // The flag is keyed by the current card number and is only ever
                                // set to true in this class. A card that once had tickets keeps
                                // the flag even when a later list is empty.
                                mSettingsProvider.putBoolean(SettingsProvider.Keys.TicketsWereAvailable, mDataProvider.getCardNumberOrNull(), true);
                            }
                            mDataProvider.setTicketsList(tickets);

                            mMessageSender.sendMessage(12022);
                        }

                        @Override
                        public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                            mMessageSender.sendMessage(12023);
                            handleCommonAPIErrorResponse(CommonAPIRequestType.GetCouponsOnReceipt, errorCode, networkException);
                        }
                    });

            mRequestQueue.add(commonAPIRequest);

        } else {
            // Without credentials, the failure message is sent as well as the AUTH error, so a
            // caller waiting for 12022 or 12023 always gets one of them.
            mMessageSender.sendMessage(12023);
            handleCommonAPIErrorResponse(CommonAPIRequestType.GetCouponsOnReceipt, Response.ErrorCode.AUTH, null);
        }
    }

    /**
     * Converts receipt coupons into tickets. Only coupons with text content become tickets, and a
     * ticket is kept only if its validity end is after the time of the call.
     */
    private static List<Ticket> createTicketsFromGetCouponsOnReceiptResponse(List<CouponOnReceiptType> couponsOnReceiptListItems) {
        List<Ticket> ticketList = new ArrayList<>();

        long now = System.currentTimeMillis();
        for (CouponOnReceiptType couponOnReceiptType : couponsOnReceiptListItems) {
            if (couponOnReceiptType.CouponContentSet != null && couponOnReceiptType.CouponContentSet.TextItems != null) {
                Ticket ticket = new Ticket();
                ticket.setTicketId(couponOnReceiptType.CouponID);

                for (TextItemType textItemType : couponOnReceiptType.CouponContentSet.TextItems) {
                    // Text keys not listed below are ignored. If a key repeats, the later value
                    // overwrites the earlier one.
                    switch (textItemType.TextKey) {
                        //region Partner
                        case TextItemType.TICKET_CONTENT_PARTNER:
                            // three-letter partner ids are lowercased
                            if (textItemType.TextValue != null && textItemType.TextValue.length() == 3) {
                                ticket.setPartnerId(textItemType.TextValue.toLowerCase());
                            } else {
                                ticket.setPartnerId(textItemType.TextValue);
                            }
                            break;
                        //endregion
                        //region Misc
                        case TextItemType.TICKET_HEADER_1:
                            ticket.setHeader1(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_TREATMENT_1:
                            ticket.setTreatment1(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_ADDITIONAL_INFO:
                            ticket.setAdditionalInfo(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_HEADER_2:
                            ticket.setHeader2(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_TREATMENT_2:
                            ticket.setTreatment2(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_HEADER_3:
                            ticket.setHeader3(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_TREATMENT_3:
                            ticket.setTreatment3(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_BARCODE:
                            ticket.setBarcode(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_TERMS_AND_CONDITIONS:
                            ticket.setTermsAndConditions(textItemType.TextValue);
                            break;
                        case TextItemType.TICKET_TYPE_CODE:
                            ticket.setTypeCode(textItemType.TextValue);
                            break;
                        //endregion
                    }
                }

                //region ValidTo
                try {
                    // A missing Validity block or an unparsable ValidTo is only logged and leaves
                    // validTo unset. The ticket then survives only if getValidToAsLong still
                    // returns a value above now.
                    ParsePosition pos = new ParsePosition(0);
                    Calendar calendar = NSISO8601Utils.parse(couponOnReceiptType.Validity.ValidTo, pos);
                    Date validToDate = calendar.getTime();
                    ticket.setValidTo(Coupon.VALIDITY_DATE_INTERNAL_FORMATTER.format(validToDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //endregion
                if (ticket.getValidToAsLong() > now) {
                    ticketList.add(ticket);
                }
            }
        }

        return ticketList;
    }

    /**
     * @param cardNumberRaw card number in short or full format
     */
    @Override
    public void commonAPIGetMemberDashboard(String cardNumberRaw) {
        // Accepts a short or full number. The request carries only the card number, without birth
        // date or zip code.
        final String fullCardNumber = addCardNumberPrefixIfMissing(cardNumberRaw);

        CommonAPIRequest commonAPIRequest = CommonAPIRequest.getMemberDashboard(mContext,
                fullCardNumber,
                new CommonAPIRequest.CommonAPIListener() {
                    @Override
                    public void onSuccess(BaseMessageResponseType data) {
                        Timber.d("Translating...");
                        GetMemberDashboardResponseType response = (GetMemberDashboardResponseType) data;
                        // AcquiringPartnerContext is read without a null check on the success
                        // path, unlike the fault path below, which checks it.
                        String acquiringPartnerName = response.AcquiringPartnerContext.PartnerShortName;
                        mMessageSender.sendMessage(12024, acquiringPartnerName);
                    }

                    @Override
                    public void onFailure(Response.ErrorCode errorCode, NetworkException e) {
                        if (e instanceof CommonAPIFaultMessageException) {
                            CommonAPIFaultMessageException faultMessageException = (CommonAPIFaultMessageException) e;

                            // A fault can still carry a dashboard response. If it names an
                            // acquiring partner, the caller gets the same success message 12024,
                            // and no error reaches the handler.
                            if (faultMessageException.getMessageResponseType() instanceof GetMemberDashboardResponseType &&
                                    ((GetMemberDashboardResponseType) faultMessageException.getMessageResponseType()).AcquiringPartnerContext != null) {

                                String acquiringPartnerName = ((GetMemberDashboardResponseType) faultMessageException.getMessageResponseType()).AcquiringPartnerContext.PartnerShortName;
                                mMessageSender.sendMessage(12024, acquiringPartnerName);
                                return;
                            }
                        }

                        mMessageSender.sendMessage(12025);
                        handleCommonAPIErrorResponse(CommonAPIRequestType.GetMemberDashboard, errorCode, e);
                    }
                });
        mRequestQueue.add(commonAPIRequest);
    }

    @Override
    public void commonAPIGetMemberSubscriptions() {
        commonAPIGetMemberSubscriptionsInternal(
                new ParametrizedRunnable<GetMemberSubscriptionsResult>() {
                    @Override
                    void run(GetMemberSubscriptionsResult result) {
                        mMessageSender.sendMessage(12026, result);
                    }
                },
                new ErrorRunnable() {
                    @Override
                    void onError(Response.ErrorCode errorCode, NetworkException networkException) {
                        mMessageSender.sendMessage(12027);
                        handleCommonAPIErrorResponse(CommonAPIRequestType.GetMemberSubscriptions, errorCode, networkException);
                    }
                });
    }

    /**
     * @param onSuccess receives the subscriptions result; the marketing permission is also stored in mDataProvider
     * @param onError   receives errorCode, networkException which can be passed to handleCommonAPIErrorResponse()
     */
    private void commonAPIGetMemberSubscriptionsInternal(final ParametrizedRunnable<GetMemberSubscriptionsResult> onSuccess, final ErrorRunnable onError) {
        // Requires stored credentials, because authenticate is dereferenced without a null check.
        // commonAPIGetCouponsWithMemberSubscriptionsCheck checks isLoggedIn before calling here.
        Authenticate authenticate = mDataProvider.getAuthenticate();
        CommonAPIRequest commonAPIRequest = CommonAPIRequest.getMemberSubscriptions(mContext, authenticate.getCardNumber(),
                new CommonAPIRequest.CommonAPIListener() {
                    @Override
                    public void onSuccess(BaseMessageResponseType data) {
                        Timber.d("Translating...");
                        GetMemberSubscriptionsResponseType response = (GetMemberSubscriptionsResponseType) data;
                        // Stays null when the response has no FurtherSubscriptions, so
                        // getFurtherSubscriptions can tell a response that sent none (null) from
                        // one that sent an empty list (an empty map).
                        Map<CommonAPIRequest.FurtherSubscriptionKey, CommonAPIRequest.SubscriptionStatus> furtherSubscriptions = null;
                        if (response.FurtherSubscriptions != null) {
                            furtherSubscriptions = new HashMap<>();
                            for (FurtherSubscriptions furtherSubscription : response.FurtherSubscriptions) {
                                // The numeric key is used as an index into
                                // FurtherSubscriptionKey.values(), so 0 maps to the first
                                // constant; an index outside the enum throws
                                // ArrayIndexOutOfBoundsException. A Subscription of 1 means
                                // GRANTED and any other number NOT_GRANTED. A repeated key keeps
                                // the last entry.
                                furtherSubscriptions.put(CommonAPIRequest.FurtherSubscriptionKey.values()[furtherSubscription.FurtherSubscriptionKey], furtherSubscription.FurtherSubscription.Subscription == 1 ?
                                        CommonAPIRequest.SubscriptionStatus.GRANTED : CommonAPIRequest.SubscriptionStatus.NOT_GRANTED
                                );
                            }
                        }
                        // Marketing permission follows the same rule: 1 means granted. It is saved
                        // to DataProvider before onSuccess runs, so a chained coupon request
                        // already filters its cache by the new permission.
                        GetMemberSubscriptionsResult result = new GetMemberSubscriptionsResult(
                                response.MemberSubscriptions.MarketingPermission.Subscription == 1, furtherSubscriptions);
                        mDataProvider.setMarketingPermissionGranted(result.isMarketingPermissionGranted());
                        // Either callback may be null; the result is still stored and the outcome
                        // is simply dropped.
                        if (onSuccess != null)
                            onSuccess.run(result);
                    }

                    @Override
                    public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                        if (onError != null)
                            onError.onError(errorCode, networkException);
                    }
                }, authenticate.getBirthDate(), authenticate.getZipCode());
        mRequestQueue.add(commonAPIRequest);
    }

    /**
     * Immutable result of a subscriptions fetch: the marketing permission flag plus the map of
     * further subscriptions, which is null when the server sent none.
     */
    public static class GetMemberSubscriptionsResult {
        @Nullable
        private Map<CommonAPIRequest.FurtherSubscriptionKey, CommonAPIRequest.SubscriptionStatus> mFurtherSubscriptions;
        private boolean mIsMarketingPermissionGranted;

        public GetMemberSubscriptionsResult(boolean isMarketingPermissionGranted, Map<CommonAPIRequest.FurtherSubscriptionKey, CommonAPIRequest.SubscriptionStatus> furtherSubscriptions) {
            mIsMarketingPermissionGranted = isMarketingPermissionGranted;
            mFurtherSubscriptions = furtherSubscriptions;
        }

        public boolean isMarketingPermissionGranted() {
            return mIsMarketingPermissionGranted;
        }

        @Nullable
        public Map<CommonAPIRequest.FurtherSubscriptionKey, CommonAPIRequest.SubscriptionStatus> getFurtherSubscriptions() {
            return mFurtherSubscriptions;
        }
    }

    @Override
    public void commonAPIUpdateMemberSubscriptions(SubscriptionStatus marketingPermissionOffer,
                                                   SubscriptionStatus emailOffer, SubscriptionStatus smsOffer, Map<FurtherSubscriptionKey, SubscriptionStatus> furtherSubscriptions) {
        // Requires stored credentials, dereferenced without a check. The three statuses and the
        // optional map are bundled into one UpdateMemberSubscriptionsInput for the request.
        Authenticate authenticate = mDataProvider.getAuthenticate();
        CommonAPIRequest commonAPIRequest = CommonAPIRequest.updateMemberSubscriptions(mContext,
                authenticate.getCardNumber(),
                new CommonAPIListener() {
                    @Override
                    public void onSuccess(BaseMessageResponseType data) {
                        Timber.d("Translating...");

                        // the update response is ignored
                        mMessageSender.sendMessage(12030);
                    }

                    @Override
                    public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                        mMessageSender.sendMessage(12031);
                        handleCommonAPIErrorResponse(CommonAPIRequestType.UpdateMemberSubscriptions, errorCode, networkException);
                    }
                },
                authenticate.getBirthDate(),
                authenticate.getZipCode(),
                new UpdateMemberSubscriptionsInput(marketingPermissionOffer, emailOffer, smsOffer, furtherSubscriptions));
        mRequestQueue.add(commonAPIRequest);
    }

    @Override
    public void commonAPIGetMember() {
        // Requires stored credentials, since no null check guards them. Two requests run in
        // sequence: authentication with no captcha, then get-member using the returned token.
        Authenticate authenticate = mDataProvider.getAuthenticate();

        // authenticating is required to get the security context token
        CommonAPIRequest authRequest = CommonAPIRequest.authenticate(mContext,
                authenticate.getCardNumber(), // full card number with prefix
                authenticate.getBirthDate(),
                authenticate.getZipCode(),
                null,
                null,
                new CommonAPIRequest.CommonAPIListener() {
                    @Override
                    public void onSuccess(BaseMessageResponseType data) {
                        Timber.d("Translating...");
                        AuthenticateResponseType authenticateResponseType = (AuthenticateResponseType) data;

                        // Built only inside the authentication success, with its Token, so the
                        // member request cannot start before a token exists. Both steps report
                        // failure as GetMember with message 12029, so a caller cannot tell which
                        // step failed.
                        CommonAPIRequest commonAPIRequest = CommonAPIRequest.getMember(mContext,
                                new CommonAPIRequest.CommonAPIListener() {
                                    @Override
                                    public void onSuccess(BaseMessageResponseType data) {
                                        Timber.d("Translating...");
                                        GetMemberResponseType getMemberResponseType = (GetMemberResponseType) data;
                                        mMessageSender.sendMessage(12028, getMemberResponseType);
                                    }

                                    @Override
                                    public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                                        mMessageSender.sendMessage(12029);
                                        handleCommonAPIErrorResponse(CommonAPIRequestType.GetMember, errorCode, networkException);
                                    }
                                }, authenticateResponseType.Token);

                        mRequestQueue.add(commonAPIRequest);
                    }

                    @Override
                    public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                        mMessageSender.sendMessage(12029);
                        handleCommonAPIErrorResponse(CommonAPIRequestType.GetMember, errorCode, networkException);
                    }
                });

        mRequestQueue.add(authRequest);
    }

    @Override
    public void commonAPIUpdateMember(String email, String smsPhone, final PostalAddress address) {
        Authenticate authenticate = mDataProvider.getAuthenticate();
        // Requires stored credentials, read without a null check. The success message carries the
        // full update response to the receiver.
        CommonAPIRequest commonAPIRequest = CommonAPIRequest.updateMember(mContext, new CommonAPIRequest.CommonAPIListener() {
            @Override
            public void onSuccess(BaseMessageResponseType data) {
                Timber.d("Translating...");
                UpdateMemberResponseType updateMemberResponse = (UpdateMemberResponseType) data;

                mMessageSender.sendMessage(12032, updateMemberResponse);
            }

            @Override
            public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                // EXTINT-00005 is not treated as an error
                if (networkException instanceof CommonAPIFaultMessageException) {
                    // The message sent here carries no payload, unlike the normal success, which
                    // attaches the response, so receivers of 12032 must handle missing data.
                    FaultMessageType faultMessage = (((CommonAPIFaultMessageException) networkException).getFaultMessage());
                    if ("EXTINT-00005".equals(faultMessage.Code)) {
                        mMessageSender.sendMessage(12032);
                        return;
                    }
                }

                mMessageSender.sendMessage(12033);
                handleCommonAPIErrorResponse(CommonAPIRequestType.UpdateMember, errorCode, networkException);
            }
        }, authenticate.getCardNumber(),
                authenticate.getBirthDate(),
                authenticate.getZipCode(),
                email,
                smsPhone,
                address);
        mRequestQueue.add(commonAPIRequest);
    }

    /**
     * Refreshes the member subscriptions first when logged in, then requests the coupons.
     *
     * @param clearOldCoupons true to download the coupons even if the cached list is still fresh
     */
    @Override
    public void commonAPIGetCouponsWithMemberSubscriptionsCheck(final boolean clearOldCoupons) {
        // Logged-in users get subscriptions refreshed first, which updates the stored marketing
        // permission used to filter the cached coupons. Anonymous users go straight to the coupon
        // logic, which then takes the loginless request path.
        if (mDataProvider.isLoggedIn()) {
            commonAPIGetMemberSubscriptionsInternal(
                    new ParametrizedRunnable<GetMemberSubscriptionsResult>() {
                        @Override
                        void run(GetMemberSubscriptionsResult result) {
                            commonAPIGetCoupons(clearOldCoupons);
                        }
                    },
                    new ErrorRunnable() {
                        @Override
                        void onError(Response.ErrorCode errorCode, NetworkException networkException) {
                            mMessageSender.sendMessage(12008);
                            handleCommonAPIErrorResponse(CommonAPIRequestType.GetCoupons, errorCode, networkException);
                        }
                    });
        } else {
            commonAPIGetCoupons(clearOldCoupons);
        }
    }

    private void commonAPIGetCoupons(boolean clearOldCoupons) {
        // retrieve the cached coupon list
        final List<Coupon> couponList = mDataProvider.getCouponListFilteredByMarketingPermission();

        // A missing timestamp defaults to 0. The difference is then the whole current epoch time,
        // which always exceeds the six-hour limit.
        long timeSinceLastCouponsDownload = System.currentTimeMillis() - mSettingsProvider.getLong(SettingsProvider.Keys.LastCouponsDownloadTimestamp, 0);

        Timber.d("Cached coupons: " + (couponList != null ? couponList.size() : "null") + ", timeSinceLastCouponsDownload: " + timeSinceLastCouponsDownload);

        // Six-hour rule: DAY / 4 is 21,600,000 ms. Example: a cached list of four coupons last
        // merged 7 hours ago (25,200,000 ms) is downloaded again; at 5 hours it is reused unless
        // another condition holds.
        boolean couponListNotAvailable = couponList == null || couponList.size() == 0 || timeSinceLastCouponsDownload > DAY / 4;
        // A list made only of general promos also forces a download. Example: three fresh cached
        // coupons, all general promos, are still refreshed. An empty list passes this test too.
        boolean isListWithoutSpecialCoupons = false;
        if (couponList != null) {
            boolean noSpecialCoupons = true;
            for (Coupon coupon : couponList) {
                if (!coupon.isGeneralPromo()) {
                    noSpecialCoupons = false;
                    break;
                }
            }
            isListWithoutSpecialCoupons = noSpecialCoupons;
        }
        boolean shouldDownloadCoupons = clearOldCoupons || couponListNotAvailable || isListWithoutSpecialCoupons;
        if (shouldDownloadCoupons) {
            Timber.d("Downloading coupons...");

            try {
                // Shared by the CommonAPI listener and the CMS lookup. Slot 0 takes the converted
                // coupons, and slot 1 goes to mergeCouponsData as the CMS promotions.
                // mergeCouponsData does nothing while either slot is null.
                final Object[] couponsData = new Object[2];

                Authenticate authenticate = mDataProvider.getAuthenticate();
                CommonAPIRequest commonAPIRequest;
                if (authenticate != null) {
                    commonAPIRequest = CommonAPIRequest.getCoupons(mContext,
                            authenticate.getCardNumber(),
                            authenticate.getBirthDate(),
                            authenticate.getZipCode(),
                            new CommonAPIRequest.CommonAPIListener() {
                                @Override
                                public void onSuccess(BaseMessageResponseType data) {
                                    Timber.d("Translating...");
                                    GetCouponsResponseType getCouponsResponse = (GetCouponsResponseType) data;

                                    if (getCouponsResponse.CouponListItems == null)
                                        getCouponsResponse.CouponListItems = new ArrayList<>();

                                    // Conversion happens in the callback. The merge is attempted
                                    // right away and only proceeds if slot 1 already holds the
                                    // promotions.
                                    couponsData[0] = createCouponsFromGetCouponsResponse(getCouponsResponse.CouponListItems);

                                    mergeCouponsData(couponList, (List<Coupon>) couponsData[0], couponsData[1]);
                                }

                                @Override
                                public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                                    mMessageSender.sendMessage(12008);
                                    handleCommonAPIErrorResponse(CommonAPIRequestType.GetCoupons, errorCode, networkException);
                                }
                            });

                    mRequestQueue.add(commonAPIRequest);

                } else {
                    // The loginless request runs without card data but feeds the same conversion
                    // and merge as the authenticated branch.
                    commonAPIRequest = CommonAPIRequest.getCouponsLoginless(mContext, new CommonAPIRequest.CommonAPIListener() {
                        @Override
                        public void onSuccess(BaseMessageResponseType data) {
                            Timber.d("Translating...");
                            GetCouponsResponseType getCouponsResponse = (GetCouponsResponseType) data;

                            if (getCouponsResponse.CouponListItems == null)
                                getCouponsResponse.CouponListItems = new ArrayList<>();

                            couponsData[0] = createCouponsFromGetCouponsResponse(getCouponsResponse.CouponListItems);

                            mergeCouponsData(couponList, (List<Coupon>) couponsData[0], couponsData[1]);
                        }

                        @Override
                        public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                            mMessageSender.sendMessage(12008);
                            handleCommonAPIErrorResponse(CommonAPIRequestType.GetCoupons, errorCode, networkException);
                        }
                    });
                    mRequestQueue.add(commonAPIRequest);
                }

                // The CMS promotions lookup starts once the CommonAPI request is queued. It
                // receives the same array, the cached list and this gateway.
                mCMSAPIGateway.getCouponPromotions(couponsData, couponList, this);

            } catch (Exception e) {
                // Any exception raised while building or queueing these requests is wrapped and
                // reported as an UNKNOWN GetCoupons error. No failure message is sent in that
                // case.
                handleCommonAPIErrorResponse(CommonAPIRequestType.GetCoupons, Response.ErrorCode.UNKNOWN, new PaybackService.UnknownErrorException(e));
            }

        } else {
            // The cache is fresh enough: the cached list is filtered and saved on the executor. If
            // some coupons have an activation limit, their remaining counts are refreshed in the
            // background.
            filterCoupons(couponList);
            if (mDataProvider.hasCouponsWithActivationLimit()) {
                commonAPIGetCouponsActivationLimit();
            }
        }
    }

    /**
     * Merges the downloaded coupons with the cached NEW labels and the CMS promotions and images.
     */
    @Override
    public void mergeCouponsData(final List<Coupon> oldCouponList, final List<Coupon> newCouponList, final Object couponPromotionsFromCMSApi) {
        // Returns with nothing changed and no message until both the new coupons and the
        // promotions are present.
        if (newCouponList == null || couponPromotionsFromCMSApi == null)
            return;

        Timber.d("Merging... " + newCouponList.size());
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (Coupon item : newCouponList) {
                    // For each new coupon, the first cached coupon with the same code and partner
                    // id passes its NEW flag on. Unmatched coupons keep the flag they had after
                    // conversion.
                    if (oldCouponList != null) {
                        for (Coupon iterator : oldCouponList) {
                            if (item.getCouponCode().equals(iterator.getCouponCode()) && item.getPartnerId().equals(iterator.getPartnerId())) {
                                // do not whipe the NEW label if any
                                item.setNew(iterator.isNew());
                                break;
                            }
                        }
                    }

                    if (couponPromotionsFromCMSApi != null) {
                        // The promotion id is cleared first, then set from the first CMS promotion
                        // whose coupon code matches and whose id differs from the coupon's current
                        // value. Coupons without a match end up with no promotion.
                        item.removePromotionId();

                        for (CouponPromotion couponPromotion : ((CouponsPromotionsResponse) couponPromotionsFromCMSApi).getPromotions()) {
                            if (TextUtils.equals(couponPromotion.getCouponCode(), item.getCouponCode()) && item.getPromotionId() != couponPromotion.getId()) {
                                item.setPromotionId(couponPromotion.getId());
                                break;
                            }
                        }
                    }
                }

                CouponAdditionalImage[] additionalImages = ((CouponsPromotionsResponse) couponPromotionsFromCMSApi).getImages();
                // Each coupon code maps to an image URL, and for duplicate codes the later image
                // wins. Coupons without an entry get null, which also clears any image set
                // earlier.
                Map<String, String> couponsImages = new HashMap<>();
                // coupon code -> additional image URL
                for (CouponAdditionalImage couponAdditionalImage : additionalImages) {
                    couponsImages.put(couponAdditionalImage.getCouponCode(), couponAdditionalImage.getImageUrl());
                }
                for (Coupon item : newCouponList) {
                    // set the coupon's special image, if any
                    item.setAdditionalImageUrl(couponsImages.containsKey(item.getCouponCode()) ? couponsImages.get(item.getCouponCode()) : null);
                }

                // The timestamp is written only here, after a completed merge. The six-hour age in
                // commonAPIGetCoupons therefore counts from the last merge, not from when a
                // request was sent.
                mSettingsProvider.putLong(SettingsProvider.Keys.LastCouponsDownloadTimestamp, System.currentTimeMillis());

                // This queues another task on the same single-thread executor, which starts only
                // after the current merge task returns.
                filterCoupons(newCouponList);
            }
        });
    }

    /**
     * Edits the given list in place. It drops expired and hidden coupons, clears the NEW flag on
     * coupons that left the initial state, sorts, saves and then sends 12007, all on the executor
     * thread.
     */
    private void filterCoupons(final List<Coupon> couponList) {
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // clear expired coupons for today
                Calendar calendar = Calendar.getInstance();

                List<Coupon> couponsToRemove = new ArrayList<>();
                for (Coupon coupon : couponList) {
                    Timber.d(coupon.toString());
                    // A coupon whose validity end equals the current time counts as expired.
                    if (coupon.getValidToAsLong() <= calendar.getTimeInMillis()) {
                        couponsToRemove.add(coupon);
                    }
                }
                couponList.removeAll(couponsToRemove);

                // remove coupons in state 2 (no longer available)
                List<Coupon> toRemove = new ArrayList<>();
                for (int i = 0; i < couponList.size(); i++) {
                    Coupon coupon = couponList.get(i);
                    // HIDDEN is what the preview status maps to during conversion, so preview
                    // coupons never reach the saved list.
                    if (coupon.getCouponState() == Coupon.HIDDEN) {
                        toRemove.add(coupon);
                    }

                    if (coupon.getCouponState() != Coupon.UNUSED) {  // remove NEW label from coupons not in the initial state
                        coupon.setNew(false);
                    }
                }
                couponList.removeAll(toRemove);

                // Sorting happens after both removals, so the comparator only sees coupons that
                // will be saved.
                Collections.sort(couponList, new CouponComparator(mDataProvider));

                // store the coupons
                mDataProvider.saveCouponsList(couponList);
                mMessageSender.sendMessage(12007);

            }
        });

    }

    /**
     * @param randomMembershipIdRaw card number in short or full format
     * @return unique request ID
     */
    @Override
    public long commonAPIMemberExists(String randomMembershipIdRaw) {
        final String fullCardNumber = addCardNumberPrefixIfMissing(randomMembershipIdRaw);

        // Incrementing and then reading gives this call its own id. The listener captures it, so
        // each 12017 message carries the id of the call that caused it, and callers can match
        // replies to overlapping requests.
        mRequestCounter.increment();
        final long requestId = mRequestCounter.get();

        CommonAPIRequest commonAPIRequest = CommonAPIRequest.memberExists(mContext,
                fullCardNumber,
                new CommonAPIRequest.CommonAPIListener() {
                    @Override
                    public void onSuccess(BaseMessageResponseType data) {
                        // A success with any other response type sends no message at all.
                        if (data instanceof GetMemberDashboardResponseType) {
                            MembershipExistenceMessageData messageData = new MembershipExistenceMessageData(true);
                            messageData.setRequestId(requestId);
                            mMessageSender.sendMessage(12017, messageData);
                        }
                    }

                    @Override
                    public void onFailure(Response.ErrorCode errorCode, NetworkException e) {
                        // Only a SERVER error with fault LOY-00073 counts as an answer: 12017
                        // flagged false. All other failures send 12018 and go to the shared
                        // handler.
                        if (errorCode == Response.ErrorCode.SERVER && e instanceof CommonAPIFaultMessageException) {
                            CommonAPIFaultMessageException faultMessageException = (CommonAPIFaultMessageException) e;
                            if (faultMessageException.getFaultMessage() != null && "LOY-00073".equals(faultMessageException.getFaultMessage().Code)) {
                                MembershipExistenceMessageData messageData = new MembershipExistenceMessageData(false);
                                messageData.setRequestId(requestId);
                                mMessageSender.sendMessage(12017, messageData);
                                return;
                            }
                        }

                        mMessageSender.sendMessage(12018);
                        handleCommonAPIErrorResponse(CommonAPIRequestType.MemberExists, errorCode, e);
                    }
                });
        mRequestQueue.add(commonAPIRequest);
        return requestId;
    }

    @Override
    public void commonAPIGetMarketingComponentsRequest() {
        Authenticate authenticate = mDataProvider.getAuthenticate();
        // Without credentials the method returns with no request and no message.
        if (authenticate == null) {
            return;
        }
        CommonAPIRequest.CommonAPIListener listener = new CommonAPIRequest.CommonAPIListener() {
            @Override
            public void onSuccess(BaseMessageResponseType data) {
                GetMarketingComponentsResponse response = (GetMarketingComponentsResponse) data;
                Map<String, String> mItems = new HashMap<>();
                if (response != null && response.MarketingComponentListItem != null) {
                    for (MarketingComponentType marketingComponentType : response.MarketingComponentListItem) {
                        // Only items of the component named AD_SERVING_SEGMENTS with a non-null
                        // key and value are collected, and a duplicate key keeps its last value.
                        // If nothing matches, an empty map is still sent.
                        if (marketingComponentType.ComponentShortName != null && "AD_SERVING_SEGMENTS".equals(marketingComponentType.ComponentShortName)) { // Ad Serving segment
                            if (marketingComponentType.Items != null) {
                                for (MarketingComponentItemType marketingComponentItemType : marketingComponentType.Items) {
                                    if (marketingComponentItemType.Key != null && marketingComponentItemType.Value != null) {
                                        mItems.put(marketingComponentItemType.Key, marketingComponentItemType.Value);
                                    }
                                }
                            }
                        }
                    }
                }
                mMessageSender.sendMessage(12020, mItems);
            }

            @Override
            public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                // The failure is logged and 12021 sent, but it skips the shared handler, so fault
                // codes here never trigger a logout.
                Timber.e(networkException, errorCode.toString());
                mMessageSender.sendMessage(12021);
            }
        };

        CommonAPIRequest getMarketingComponentsRequest = CommonAPIRequest.getMarketingComponentsRequest(
                mContext,
                authenticate.getCardNumber(),
                authenticate.getBirthDate(),
                authenticate.getZipCode(),
                listener);

        mRequestQueue.add(getMarketingComponentsRequest);
    }

    @Override
    public void commonAPICreateCaptcha() {
        // prepare and enqueue request
        CommonAPIRequest commonAPIRequest = CommonAPIRequest.createCaptcha(mContext, new CommonAPIRequest.CommonAPIListener() {
            @Override
            public void onSuccess(BaseMessageResponseType data) {
                // A success without a Captcha object is reported like a failure (12012), but
                // without calling the error handler.
                if (data != null && data instanceof CreateCaptchaResponseType && ((CreateCaptchaResponseType) data).Captcha != null) {
                    mMessageSender.sendMessage(12011, data);
                } else {
                    mMessageSender.sendMessage(12012);
                }
            }

            @Override
            public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                mMessageSender.sendMessage(12012);
                handleCommonAPIErrorResponse(CommonAPIRequestType.CreateCaptcha, errorCode, networkException);
            }
        });

        mRequestQueue.add(commonAPIRequest);
    }

    /**
     * Refreshes only the activation counts of already stored coupons; it is called after a cached
     * list is filtered. Without credentials it does nothing.
     */
    private void commonAPIGetCouponsActivationLimit() {
        Authenticate authenticate = mDataProvider.getAuthenticate();
        CommonAPIRequest commonAPIRequest;
        if (authenticate != null) {
            commonAPIRequest = CommonAPIRequest.getCoupons(mContext,
                    authenticate.getCardNumber(),
                    authenticate.getBirthDate(),
                    authenticate.getZipCode(),
                    new CommonAPIRequest.CommonAPIListener() {
                        @Override
                        public void onSuccess(BaseMessageResponseType data) {
                            final GetCouponsResponseType couponsResponse = (GetCouponsResponseType) data;

                            // Conversion and the DataProvider update run on the executor, so they
                            // wait for any filter task queued before them.
                            mThreadPoolExecutor.execute(new Runnable() {
                                @Override
                                public void run() {

                                    if (couponsResponse.CouponListItems == null) {
                                        couponsResponse.CouponListItems = new ArrayList<>();
                                    }

                                    List<Coupon> activationLimitCoupons = createCouponsFromGetCouponsResponse(couponsResponse.CouponListItems);

                                    Map<String, Integer> updatedActivationsData = new HashMap<>();
                                    for (Coupon coupon : activationLimitCoupons) {
                                        // Coupons with an empty code or a negative activationsLeft
                                        // are left out of the update. For a repeated code, the
                                        // last count wins.
                                        if (TextUtils.isEmpty(coupon.getCouponCode()) || coupon.getActivationsLeft() < 0) {
                                            continue;
                                        }
                                        updatedActivationsData.put(coupon.getCouponCode(), coupon.getActivationsLeft());
                                    }

                                    mDataProvider.updateCouponsActivationsLeft(updatedActivationsData);
                                    mMessageSender.sendMessage(12019);
                                }
                            });
                        }

                        // Failures are dropped: no message is sent and the shared handler is not
                        // called.
                        @Override
                        public void onFailure(Response.ErrorCode errorCode, NetworkException networkException) {
                        }
                    });

            // Sent on the secondary queue, apart from the user-facing coupon download.
            mSecondaryRequestQueue.add(commonAPIRequest);
        }
    }

    // ----------------------------------------------------------------------------
    // HELPER METHODS

    /**
     * Inserts a dot after the first three characters of the partner short name if it is missing.
     */
    private static String normalizeCouponsPartnerShortNameForGetCouponsResponse(String partnerShortName) {
        // Example: "ABCDEF" becomes "ABC.DEF". "ABC.DEF" and "ABC" (length not above 3) are
        // returned unchanged, and null is returned as null.
        if (partnerShortName != null && partnerShortName.length() > 3 && partnerShortName.charAt(3) != '.')
            return partnerShortName.substring(0, 3) + "." + partnerShortName.substring(3);

        return partnerShortName;
    }

    /**
     * Add version of card number with prefix, if method is called with version without prefix.
     */
    private String addCardNumberPrefixIfMissing(String cardNumberRaw) {
        String cardNumber;
        // Exactly ten characters counts as the short form and gets the prefix from the string
        // resource. Any other length, including an already prefixed number, is returned unchanged.
        // A null argument throws NullPointerException at length().
        if (cardNumberRaw.length() == 10) {
            cardNumber = mContext.getString(R.string.PAYBACK_NUMBER_PREFIX) + cardNumberRaw;
        } else {
            cardNumber = cardNumberRaw;
        }
        return cardNumber;
    }

    /**
     * Converts list items into coupons and skips any item that lacks the coupon, a non-empty
     * partner list, the content set or its text items. The result contains only converted items.
     */
    private List<Coupon> createCouponsFromGetCouponsResponse(List<CouponListItemType> couponListItems) {
        List<Coupon> couponList = new ArrayList<>();

        for (CouponListItemType couponListItem : couponListItems) {
            if (couponListItem.Coupon == null || couponListItem.Coupon.Partners == null || couponListItem.Coupon.Partners.size() == 0 || couponListItem.Coupon.CouponContentSet == null || couponListItem.Coupon.CouponContentSet.TextItems == null)
                continue;

            List<TextItemType> couponTextItems = couponListItem.Coupon.CouponContentSet.TextItems;
            List<PartnerDisplayContextType> couponPartners = couponListItem.Coupon.Partners;
            // Only the first partner is used; further partners on the coupon are ignored.
            PartnerDisplayContextType partner = couponPartners.get(0);

            Coupon coupon = new Coupon();

            coupon.setCouponCode(couponListItem.Coupon.CouponID);
            coupon.setScore(couponListItem.Score);

            coupon.setPartnerId(normalizeCouponsPartnerShortNameForGetCouponsResponse(partner.PartnerShortName));

            // Used-pending and used both map to USED. Preview maps to HIDDEN, which filterCoupons
            // later removes. An unrecognised status leaves the coupon's default state.
            switch (couponListItem.Coupon.CouponStatus) {
                case CouponType.STATUS_PUBLISHED:
                    coupon.setCouponState(Coupon.UNUSED);
                    break;
                case CouponType.STATUS_ACTIVATED:
                    coupon.setCouponState(Coupon.ACTIVATED);
                    break;
                case CouponType.STATUS_USED_PENDING:
                    coupon.setCouponState(Coupon.USED);
                    break;
                case CouponType.STATUS_USED:
                    coupon.setCouponState(Coupon.USED);
                    break;
                case CouponType.STATUS_PREVIEW:
                    coupon.setCouponState(Coupon.HIDDEN);
                    break;
                default:
                    break;
            }

            for (TextItemType couponTextItem : couponTextItems) {
                switch (couponTextItem.TextKey) {
                    case TextItemType.COUPON_CONTENT_NAME:
                        coupon.setCouponName(couponTextItem.TextValue);
                        break;
                    case TextItemType.COUPON_CONTENT_HEADER:
                        coupon.setCouponHeader(couponTextItem.TextValue);
                        break;
                    case TextItemType.COUPON_CONTENT_FRONT:
                        coupon.setCouponFront(couponTextItem.TextValue);
                        break;
                    case TextItemType.COUPON_CONTENT_BACK:
                        coupon.setCouponBack(couponTextItem.TextValue);
                        break;
                    // Phone number and URL share one contact field. When both are present,
                    // whichever comes later in the text items wins.
                    case TextItemType.COUPON_CONTENT_PHONE_NUMBER:
                    case TextItemType.COUPON_CONTENT_URL:
                        coupon.setCouponContact(couponTextItem.TextValue);
                        break;
                    case TextItemType.COUPON_CONTENT_ESCAPE_CLAUSE:
                        coupon.setCouponEscapeClause(couponTextItem.TextValue);
                        break;
                    case TextItemType.COUPON_CONTENT_USAGES_LIMIT_FOR_MEMBER:
                        try {
                            // A non-numeric limit is logged and leaves the field at its default;
                            // the coupon is still added.
                            int usagesLimitForMember = Integer.parseInt(couponTextItem.TextValue);
                            coupon.setUsagesLimitForMember(usagesLimitForMember);
                        } catch (NumberFormatException ex) {
                            Timber.e(ex, ex.getMessage());
                        }
                        break;
                    case TextItemType.COUPON_CONTENT_ACTIVATIONS_LEFT:
                        try {
                            // These counts feed commonAPIGetCouponsActivationLimit, which ignores
                            // negative values. A parse failure is logged and leaves the default.
                            int activationsLeft = Integer.parseInt(couponTextItem.TextValue);
                            coupon.setActivationsLeft(activationsLeft);
                        } catch (NumberFormatException ex) {
                            Timber.e(ex, ex.getMessage());
                        }
                        break;
                }
            }

            if (couponListItem.Coupon.CouponContentSet.ImageItems != null) {
                for (ImageItemType imageItem : couponListItem.Coupon.CouponContentSet.ImageItems) {
                    // Only the FMCG logo key is read. Its ImageURL value is turned into a URL
                    // through the partners dictionary.
                    switch (imageItem.ImageKey) {
                        case ImageItemType.FMCGLogoID:
                            coupon.setFmcgLogoUrl(mDataProvider.getPartnersDictionary().getFMCGLogoUrl(imageItem.ImageURL));
                            break;
                    }
                }
            }

            // parse validFrom and validTo dates
            try {
                // A missing Validity block or an unparsable date is only logged. The coupon is
                // still added with that date unset.
                ParsePosition pos = new ParsePosition(0);
                Calendar calendar = NSISO8601Utils.parse(couponListItem.Coupon.Validity.ValidFrom, pos);
                Date validFromDate = calendar.getTime();
                coupon.setValidFrom(Coupon.VALIDITY_DATE_INTERNAL_FORMATTER.format(validFromDate));
            } catch (Exception e) {
                Timber.e(e, "coupon ValidFrom");
            }

            try {
                ParsePosition pos = new ParsePosition(0);
                Calendar calendar = NSISO8601Utils.parse(couponListItem.Coupon.Validity.ValidTo, pos);
                Date validToDate = calendar.getTime();
                coupon.setValidTo(Coupon.VALIDITY_DATE_INTERNAL_FORMATTER.format(validToDate));
            } catch (Exception e) {
                Timber.e(e, "coupon ValidTo");
            }

            // This flag drives the general-promo download rule in commonAPIGetCoupons.
            boolean isGeneralPromo = couponListItem.Coupon.CouponDisplayClassification == CouponType.CLASSIFICATION_GENERAL_PROMO;
            coupon.setGeneralPromo(isGeneralPromo);

            couponList.add(coupon);
        }

        return couponList;
    }

    /**
     * One-argument callback used as the success hook of commonAPIGetMemberSubscriptionsInternal.
     * Its method is package-private, so implementations must live in the same package.
     */
    public abstract static class ParametrizedRunnable<T> {
        abstract void run(T arg);
    }

    /**
     * Failure hook that receives the same error code and exception as the listener's onFailure,
     * ready to pass to handleCommonAPIErrorResponse.
     */
    public abstract static class ErrorRunnable {
        abstract void onError(Response.ErrorCode errorCode, NetworkException networkException);
    }
}
