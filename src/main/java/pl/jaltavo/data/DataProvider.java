/*
 * Caches the app's account, content and partner data in memory on top of DataSerializer and
 * several SharedPreferences files. Each getter loads its field on first use and keeps it, and each
 * save method replaces the field and writes or removes the stored copy, so changes only survive a
 * restart if they go through a save method. Dictionaries fall back from the stored copy to a
 * bundled JSON asset and then to an empty instance. Read, seen, rated and favourite flags are keys
 * in separate preference files. Coupons are filtered by login and marketing permission, partner
 * priorities are built on a single background thread, and per-partner unread counts are
 * precomputed into maps that later lookups only read.
 */
package pl.jaltavo.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.jaltavo.model.AccountBalance;
import pl.jaltavo.model.AdditionalBPRatingQuestion;
import pl.jaltavo.model.Authenticate;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.model.HomeBanner;
import pl.jaltavo.model.HomeReward;
import pl.jaltavo.model.NewsHeader;
import pl.jaltavo.model.NewsletterHeader;
import pl.jaltavo.model.OnlinePartnersCategories;
import pl.jaltavo.model.PartnersDictionary;
import pl.jaltavo.model.ServerConfig;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.model.Transaction;
import pl.jaltavo.model.TransactionsDescriptionsDictionary;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.model.comparator.CouponComparator;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity;
import pl.jaltavo.util.CryptoUtil;

import timber.log.Timber;

/**
 * One shared instance per injection graph, so every screen sees the same in-memory caches and the
 * constructor's counter increment happens once per process.
 */
@Singleton
public class DataProvider {
    /**
     * Bundled asset files read through readJSONObjectFromAssets only when no stored copy exists;
     * the transactions descriptions file has no stored copy and is read from assets on every call.
     */
    private static final String ERRORS_DICTIONARY_JSON_ASSETS_FILE = "errorsDictionary.json";
    private static final String TRANSACTIONS_DESCRIPTIONS_JSON_ASSETS_FILE = "transactionsDescriptionsDictionary.json";
    private static final String PARTNERS_DICTIONARY_JSON_ASSETS_FILE = "partnersDictionary.json";
    private static final String ONLINE_PARTNERS_CATEGORIES_JSON_ASSETS_FILE = "onlinePartnersCategories.json";
    /**
     * Names of the flag files: each stores item ids as keys, and the code only checks whether a
     * key is present, never the value stored under it.
     */
    private static final String NEWS_READ_SHARED_PREFERENCES_NAME = "newsRead";
    private static final String TICKETS_READ_SHARED_PREFERENCES_NAME = "ticketsRead";
    private static final String NEWSLETTERS_READ_SHARED_PREFERENCES_NAME = "newslettersRead";
    private static final String RATED_BP_TRANSACTION_SHARED_PREFERENCES_NAME = "ratedBPTransaction";
    private static final String COUPONS_SHOWN_ON_COUPONS_LIST_SHARED_PREFERENCES_NAME = "couponsShown";
    /**
     * Used only as a prefix; the short card number is appended, so each card keeps its own video
     * ad counter file.
     */
    private static final String VIDEO_ADS_PLAYED_TODAY_SHARED_PREDERENCES_NAME = "videoAdsPlayed";
    private static final String VOUCHERS_READ_SHARED_PREFERENCES_NAME = "vouchersRead";
    private static final String FAVOURITES_ONLINE_PARTNERS_SHARED_PREFERENCES_NAME = "favouriteOnlinePartners";
    private static final String NEW_ONLINE_PARTNERS_SHARED_PREFERENCES_NAME = "newOnlinePartners";
    private static final String PERMISSIONS_SHARED_PREFERENCES_NAME = "permissions";
    private static final String MARKETING_PERMISSION_KEY = "marketingPermissionKey";
    /**
     * Turns the current date into a day-month-year key, so the video ad counter key changes when
     * the local day changes and yesterday's count is not found under today's key.
     */
    private static final SimpleDateFormat VIDEO_ADS_COUNTER_KEY_FORMATTER = new SimpleDateFormat("ddMMyyyy", Locale.US);
    private final SettingsProvider mSettingsProvider;
    private final TrackingManager mTrackingManager;
    private DataSerializer mDataSerializer;
    private Context mContext;

    /**
     * Null means logged out (isLoggedIn tests it), and it also means not yet loaded, so while
     * nobody is logged in every getAuthenticate call reads the serializer again.
     */
    private Authenticate mAuthenticate;
    private ServerConfig mServerConfig;
    /**
     * Held only in memory and never written to the serializer or preferences, so it is lost when
     * the process ends.
     */
    private String mCardNumberEnteredOnCardRegistrationForm;
    private ErrorsDictionary mErrorsDictionary;

    /**
     * These cached lists stay null until their getter runs, and stay null after it if nothing is
     * stored, so the getter retries the read on each later call.
     */
    private List<NewsHeader> mNewsList;
    private List<NewsletterHeader> mNewslettersList;
    private List<HomeBanner> mHomeBanners;
    private List<HomeReward> mHomeRewards;

    private List<Voucher> mVouchersList;
    private List<Voucher> mBoughtVouchersList;
    private List<Coupon> mCouponList;
    /**
     * Starts empty and is never persisted; only setTicketsList replaces it, so tickets exist only
     * for the lifetime of this instance.
     */
    private List<Ticket> mTicketsList = new ArrayList<>();
    private List<Transaction> mTransactionList;
    private AccountBalance mAccountBalance;

    private PartnersDictionary mPartnersDictionary;
    private OnlinePartnersCategories mOnlinePartnersCategories;
    /**
     * Filled only by calculateUnreadCouponsVoucherNewsAndNewslettersForPartners, which builds new
     * maps and swaps them in whole. Keys are partner ids, some with a dot and a branch id
     * appended.
     */
    private Map<String, Integer> mUnreadCouponsVoucherNewsAndNewslettersForPartners = new HashMap<>();
    private Map<String, Integer> mUnreadCouponsForPartners = new HashMap<>();

    /**
     * Concurrent because it is filled by a task on mBackgroundExecutor. Values are per-partner
     * transaction counts, or dictionary priorities for partners with no transactions.
     */
    private ConcurrentHashMap<String, Integer> mPartnerPriorities = new ConcurrentHashMap<>();

    private SharedPreferences mReadNewsSharedPreferences;
    private SharedPreferences mReadTicketsSharedPreferences;
    private SharedPreferences mReadVouchersSharedPreferences;
    private SharedPreferences mReadNewslettersSharedPreferences;
    private SharedPreferences mRatedBPTransactionsSharedPreferences;
    private SharedPreferences mFavouriteOnlinePartnersSharedPreferences;
    private SharedPreferences mNewOnlinePartnersSharedPreferences;
    private SharedPreferences mCouponsShownOnCouponsListSharedPreferences;
    private SharedPreferences mPermissionSharedPreferences;
    /**
     * A single worker thread, so priority refreshes run one at a time in the order they are
     * submitted.
     */
    private ExecutorService mBackgroundExecutor;

    /**
     * Every field the priority refresh uses must be set before the last line schedules that
     * refresh, which is why the serializer, executor and preference files are assigned first.
     */
    @Inject
    public DataProvider(Context context, SettingsProvider settingsProvider, DataSerializer dataSerializer, TrackingManager trackingManager) {
        Timber.d("DataProvider.initialize()");
        mSettingsProvider = settingsProvider;
        mTrackingManager = trackingManager;
        // Adds one to the stored start counter each time this singleton is built;
        // isTimeToRateApplicationOnPlayStore decides when to ask for a rating from this value.
        mSettingsProvider.putInt(SettingsProvider.Keys.PlayStoreRateAppCounter,
                mSettingsProvider.getInt(SettingsProvider.Keys.PlayStoreRateAppCounter, 0) + 1);
        mContext = context;
        mDataSerializer = dataSerializer;

        // Must exist before refreshPartnerPriorities(true) below, which submits its work to this
        // executor.
        mBackgroundExecutor = Executors.newSingleThreadExecutor();

        mReadNewsSharedPreferences = context.getSharedPreferences(NEWS_READ_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mReadVouchersSharedPreferences = context.getSharedPreferences(VOUCHERS_READ_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mReadNewslettersSharedPreferences = context.getSharedPreferences(NEWSLETTERS_READ_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mRatedBPTransactionsSharedPreferences = context.getSharedPreferences(RATED_BP_TRANSACTION_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mFavouriteOnlinePartnersSharedPreferences = context.getSharedPreferences(FAVOURITES_ONLINE_PARTNERS_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mNewOnlinePartnersSharedPreferences = context.getSharedPreferences(NEW_ONLINE_PARTNERS_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mCouponsShownOnCouponsListSharedPreferences = context.getSharedPreferences(COUPONS_SHOWN_ON_COUPONS_LIST_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mReadTicketsSharedPreferences = context.getSharedPreferences(TICKETS_READ_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mPermissionSharedPreferences = context.getSharedPreferences(PERMISSIONS_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        Timber.d("read items sets loaded");
        // Run asynchronously so building the provider does not wait for the transaction list and
        // partners dictionary to load; the task locks this instance and so may wait for, or make
        // wait, other synchronized callers.
        refreshPartnerPriorities(true);
    }

    /**
     * Loads the stored login data once; when nothing is stored the method returns null and tries
     * the serializer again on the next call.
     */
    public synchronized Authenticate getAuthenticate() {
        if (mAuthenticate == null) {
            mAuthenticate = mDataSerializer.readObject(DataSerializer.DataType.AUTHENTICATE, Authenticate.class);
        }
        return mAuthenticate;
    }

    public synchronized AccountBalance getAccountBalance() {
        if (mAccountBalance == null) {
            mAccountBalance = mDataSerializer.readObject(DataSerializer.DataType.ACCOUNT_BALANCE, AccountBalance.class);
        }
        return mAccountBalance;
    }

    /**
     * A null balance deletes the stored copy instead of saving null, so a later getAccountBalance
     * reads nothing back.
     */
    public synchronized void saveAccountBalance(AccountBalance accountBalance) {
        mAccountBalance = accountBalance;
        if (mAccountBalance != null) {
            mDataSerializer.saveObject(DataSerializer.DataType.ACCOUNT_BALANCE, accountBalance);
        } else {
            mDataSerializer.removeObject(DataSerializer.DataType.ACCOUNT_BALANCE);
        }
    }

    /**
     * Same rule as saveAccountBalance: null removes the stored login data, which makes isLoggedIn
     * return false.
     */
    public synchronized void saveAuthenticate(Authenticate authenticate) {
        mAuthenticate = authenticate;
        if (mAuthenticate == null) {
            mDataSerializer.removeObject(DataSerializer.DataType.AUTHENTICATE);
        } else {
            mDataSerializer.saveObject(DataSerializer.DataType.AUTHENTICATE, authenticate);
        }
    }

    /**
     * Null when logged out; otherwise whatever the stored login data holds as its card number.
     */
    public String getCardNumberOrNull() {
        Authenticate authenticate = getAuthenticate();
        if (authenticate != null) {
            return authenticate.getCardNumber();
        } else {
            return null;
        }
    }

    // get short card number if exists or null
    public String getShortCardNumberOrNull() {
        // Null when logged out. The formatted number, the video ad counter file and the hashed
        // card number all derive from this value.
        Authenticate authenticate = getAuthenticate();

        if (authenticate != null) {
            return authenticate.getShortCardNumber();
        } else {
            return null;
        }
    }

    /**
     * Never returns null: when nothing is stored, an empty ServerConfig is cached in memory but
     * not written back, so it is replaced only by saveServerConfig.
     */
    public synchronized ServerConfig getServerConfig() {
        if (mServerConfig == null) {
            mServerConfig = mDataSerializer.readObject(DataSerializer.DataType.SERVER_CONFIG, ServerConfig.class);
            if (mServerConfig == null) {
                mServerConfig = new ServerConfig();
            }
        }
        return mServerConfig;
    }

    /**
     * Clears per-user settings, login data, balance, coupons, vouchers, transactions and bought
     * vouchers in memory and in storage, and resets the tracking user id. News, newsletters,
     * banners, dictionaries, flag files and partner priorities are kept. Running under the lock
     * means no synchronized reader sees a half-cleared state.
     */
    public synchronized void logout() {

        mSettingsProvider.putString(SettingsProvider.Keys.VoucherBuyRecentlyUsedEmailAddress, null);
        mSettingsProvider.putBoolean(SettingsProvider.Keys.ShowPAYBACKCardAtStart, false);
        mSettingsProvider.putInt(SettingsProvider.Keys.Link4RenewalLayerShowCounter, 0);
        OrangeActivateCardTeaserActivity.logout(mSettingsProvider);

        mAuthenticate = null;
        // The field and the stored copy are both cleared; clearing only the field would let the
        // next getter read the old login back from storage.
        mDataSerializer.removeObject(DataSerializer.DataType.AUTHENTICATE);
        mAccountBalance = null;
        mDataSerializer.removeObject(DataSerializer.DataType.ACCOUNT_BALANCE);
        removeCouponsList();
        mVouchersList = null;
        mDataSerializer.removeObject(DataSerializer.DataType.VOUCHER);
        mTransactionList = null;
        mDataSerializer.removeObject(DataSerializer.DataType.TRANSACTIONS);
        // Also resets the BoughtVouchersDownloadedFromServer setting, so the bought vouchers are
        // treated as not yet downloaded.
        removeBoughtVouchersList();
        mTrackingManager.updateUserId(null);
    }

    public synchronized void removeCouponsList() {
        mCouponList = null;
        mDataSerializer.removeObject(DataSerializer.DataType.COUPON);
    }

    /**
     * Loads the stored news list once. The list returned is the cached one itself, so changes made
     * by a caller affect what others see but are not stored.
     */
    public synchronized List<NewsHeader> getNewsList() {
        if (mNewsList == null) {
            mNewsList = mDataSerializer.readObject(DataSerializer.DataType.NEWS_LIST, new TypeReference<List<NewsHeader>>() {
            });
        }
        return mNewsList;
    }

    /**
     * True only for a loaded, non-empty list; calling it loads mNewsList as a side effect, which
     * getNumberOfNewsSinceLastVisitInNewsfeed relies on.
     */
    public boolean areNewsAvailable() {
        List<NewsHeader> newsList = getNewsList();
        if (newsList != null && newsList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as areNewsAvailable; it loads the cached transaction list as a side effect.
     */
    public boolean isTransactionHistoryAvailable() {
        List<Transaction> transactionList = getTransactionList();
        if (transactionList != null && transactionList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when either partner id is null. The comparison is case-sensitive, so
     * getVouchersList lowercases the voucher's id before calling.
     */
    private boolean isBelongingToPartner(String itemPartnerId, String itemBranchId, String partnerId, String branchId) {
        // Partner ids are treated as paths: an item belongs to a partner
        // when the item's partner path is a prefix of the partner's path.
        if (itemPartnerId != null && partnerId != null) {
            // TextUtils.isEmpty treats null and an empty string alike, so neither adds a dot
            // suffix.
            if (!TextUtils.isEmpty(itemBranchId)) {
                itemPartnerId += "." + itemBranchId;
            }
            if (!TextUtils.isEmpty(branchId)) {
                partnerId += "." + branchId;
            }
            Timber.d("isBelongingToPartner item: " + itemPartnerId + ", partner: " + partnerId);
            // Examples: item "abc" with no branch against partner "abc" with branch "12" gives
            // "abc.12".startsWith("abc"), true; item "abc" with branch "12" against partner "abc"
            // with no branch gives "abc".startsWith("abc.12"), false. It is a plain string prefix,
            // so item "ab" also matches partner "abc".
            return partnerId.startsWith(itemPartnerId);
        } else {
            return false;
        }
    }

    /**
     * Never returns null: the result is a new list, empty when nothing is stored or nothing
     * matches, with the stored order kept.
     */
    public synchronized List<NewsHeader> getNewsList(String partnerId, String branchId) {
        Timber.d("getNewsList, partner: " + partnerId + ", branch: " + branchId);
        List<NewsHeader> newsList = getNewsList();
        List<NewsHeader> result = new ArrayList<>();

        if (newsList != null) {
            for (NewsHeader newsHeader : newsList) {
                if (isBelongingToPartner(newsHeader.getPartnerId(), newsHeader.getBranchId(), partnerId, branchId)) {
                    result.add(newsHeader);
                }
            }
        }

        return result;
    }

    /**
     * Normalizes each header's aggregating partner id before saving, so the cache and the stored
     * copy hold the same ids. The caller's list and header objects are kept and changed directly,
     * not copied.
     */
    public synchronized void saveNewsList(List<NewsHeader> newsList) {
        mNewsList = newsList;
        if (mNewsList != null) {
            for (NewsHeader header : mNewsList) {
                header.normalizeAgregattingPartnerId();
            }
            mDataSerializer.saveObject(DataSerializer.DataType.NEWS_LIST, mNewsList);
        } else {
            mDataSerializer.removeObject(DataSerializer.DataType.NEWS_LIST);
        }
    }

    /**
     * Loads the stored newsletter list once, on the same pattern as getNewsList.
     */
    public synchronized List<NewsletterHeader> getNewslettersList() {
        if (mNewslettersList == null) {
            mNewslettersList = mDataSerializer.readObject(DataSerializer.DataType.NEWLETTERS_LIST, new TypeReference<List<NewsletterHeader>>() {
            });
        }
        return mNewslettersList;
    }

    public synchronized List<NewsletterHeader> getNewslettersList(String partnerId) {
        Timber.d("getNewsletterList, partner: " + partnerId);
        List<NewsletterHeader> newslettersList = getNewslettersList();
        List<NewsletterHeader> result = new ArrayList<>();

        if (newslettersList != null) {
            //there is no branchId in news letter header
            for (NewsletterHeader newsLetterHeader : newslettersList) {
                // Passing null for both branches means only the partner ids are compared.
                if (isBelongingToPartner(newsLetterHeader.getPartnerId(), null, partnerId, null)) {
                    result.add(newsLetterHeader);
                }
            }
        }

        return result;
    }

    /**
     * Null removes the stored copy; any other list is cached as given and saved.
     */
    public synchronized void saveNewslettersList(List<NewsletterHeader> newslettersList) {
        mNewslettersList = newslettersList;
        if (mNewslettersList != null) {
            mDataSerializer.saveObject(DataSerializer.DataType.NEWLETTERS_LIST, mNewslettersList);
        } else {
            mDataSerializer.removeObject(DataSerializer.DataType.NEWLETTERS_LIST);
        }
    }

    /**
     * Banners follow the same save-or-remove rule, keyed by HOME_BANNERS.
     */
    public synchronized void saveHomeBanners(List<HomeBanner> homeBanners) {
        mHomeBanners = homeBanners;
        if (mHomeBanners != null) {
            mDataSerializer.saveObject(DataSerializer.DataType.HOME_BANNERS, mHomeBanners);
        } else {
            mDataSerializer.removeObject(DataSerializer.DataType.HOME_BANNERS);
        }
    }

    /**
     * Loads once and returns the cached list; null when nothing is stored, in which case the read
     * is tried again next time.
     */
    public synchronized List<HomeBanner> getHomeBanners() {
        if (mHomeBanners == null) {
            mHomeBanners = mDataSerializer.readObject(DataSerializer.DataType.HOME_BANNERS, new TypeReference<List<HomeBanner>>() {
            });
        }
        return mHomeBanners;
    }

    /**
     * Rewards follow the same save-or-remove rule, keyed by HOME_REWARDS.
     */
    public synchronized void saveHomeRewards(List<HomeReward> homeRewards) {
        mHomeRewards = homeRewards;
        if (mHomeRewards != null) {
            mDataSerializer.saveObject(DataSerializer.DataType.HOME_REWARDS, mHomeRewards);
        } else {
            mDataSerializer.removeObject(DataSerializer.DataType.HOME_REWARDS);
        }
    }

    public synchronized List<HomeReward> getHomeRewards() {
        if (mHomeRewards == null) {
            mHomeRewards = mDataSerializer.readObject(DataSerializer.DataType.HOME_REWARDS, new TypeReference<List<HomeReward>>() {
            });
        }
        return mHomeRewards;
    }


    /**
     * False until explicitly granted. This flag decides whether the full coupon list and the
     * tickets list are shown.
     */
    public synchronized boolean isMarketingPermissionGranted() {
        return mPermissionSharedPreferences.getBoolean(MARKETING_PERMISSION_KEY, false);
    }

    public synchronized void setMarketingPermissionGranted(boolean isPermissionGranted) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read already sees the new value.
        mPermissionSharedPreferences.edit().putBoolean(MARKETING_PERMISSION_KEY, isPermissionGranted).apply();
    }

    public synchronized boolean isNewsRead(String newsHeaderKey) {
        // A news item counts as read when its key is present at all; the stored value is never
        // used.
        return mReadNewsSharedPreferences.contains(newsHeaderKey);
    }

    public synchronized void markNewsAsRead(String newsHeaderKey) {
        // The contains check skips an editor commit when the key is already present.
        if (!mReadNewsSharedPreferences.contains(newsHeaderKey)) {
            mReadNewsSharedPreferences.edit().putInt(newsHeaderKey, 1).apply();
        }
    }

    // tickets
    public synchronized boolean isTicketRead(String ticketId) {
        // Presence of the ticket id is the read flag; entries for tickets that leave the list are
        // pruned by cleanUpVisitedTicketsList.
        return mReadTicketsSharedPreferences.contains(ticketId);
    }

    public synchronized void markTicketAsRead(String ticketId) {
        if (!mReadTicketsSharedPreferences.contains(ticketId)) {
            mReadTicketsSharedPreferences.edit().putInt(ticketId, 1).apply();
        }
    }

    public synchronized void markNewsletterAsRead(String newsletterHeaderKey) {
        // Same presence-only flag as news; the 1 written is never read.
        if (!mReadNewslettersSharedPreferences.contains(newsletterHeaderKey)) {
            mReadNewslettersSharedPreferences.edit().putInt(newsletterHeaderKey, 1).apply();
        }
    }

    public synchronized boolean isNewsletterRead(String newsletterHeaderKey) {
        // Must be queried with the same key that markNewsletterAsRead was given; the unread count
        // uses NewsletterHeader.getId for this lookup.
        return mReadNewslettersSharedPreferences.contains(newsletterHeaderKey);
    }

    public synchronized void markTransactionAsRated(String transactionId) {
        // Empty or null ids are never recorded, which matches isTransactionRated returning false
        // for them.
        if (TextUtils.isEmpty(transactionId)) {
            return;
        }

        if (!mRatedBPTransactionsSharedPreferences.contains(transactionId)) {
            mRatedBPTransactionsSharedPreferences.edit().putInt(transactionId, 1).apply();
        }
    }

    public synchronized boolean isTransactionRated(Transaction transaction) {
        // The receipt number is the key, so callers of markTransactionAsRated must pass the
        // receipt number for the two methods to agree.
        String transactionId = transaction.getReceiptNumber();

        if (TextUtils.isEmpty(transactionId)) {
            return false;
        }

        return mRatedBPTransactionsSharedPreferences.contains(transactionId);
    }

    /**
     * Counts news published strictly after the last newsfeed visit. With last visit 1000 and items
     * published at 999, 1000 and 1001, only the last counts; with no stored visit the default 0
     * counts every item with a positive timestamp.
     */
    public synchronized int getNumberOfNewsSinceLastVisitInNewsfeed() {

        if (!areNewsAvailable()) {
            return 0;
        }

        long lastVisitTimestamp = mSettingsProvider.getLong(SettingsProvider.Keys.LastNewsfeedVisitTimestamp, 0);
        int numberOfUnreadNews = 0;
        // mNewsList is not null here because areNewsAvailable above loaded it and returned false
        // if it was empty.
        for (NewsHeader newsHeader : mNewsList) {
            long publishAtTimestamp = newsHeader.getPublishAtTimestamp();
            if (publishAtTimestamp > lastVisitTimestamp) {
                numberOfUnreadNews++;
            }
        }

        return numberOfUnreadNews;
    }

    /**
     * Counts coupons in the cached full list whose codes are not yet in the coupons-shown file;
     * with five coupons of which two were marked seen, it returns 3.
     */
    public synchronized int getNumberOfCouponsSinceLastVisitInCouponsList() {

        if (!areCouponsAvailable()) {
            return 0;
        }

        int alreadySeenCoupons = 0;
        for (Coupon coupon : mCouponList) {
            if (mCouponsShownOnCouponsListSharedPreferences.contains(coupon.getCouponCode())) {
                alreadySeenCoupons++;
            }
        }

        return mCouponList.size() - alreadySeenCoupons;
    }

    public synchronized void markCurrentCouponsAsSeenOnCouponsList() {
        if (!areCouponsAvailable()) {
            return;
        }

        // Clearing first means the file holds exactly the current coupon codes, so codes of
        // coupons that left the list do not build up; the stored 0 is never read.
        SharedPreferences.Editor editor = mCouponsShownOnCouponsListSharedPreferences.edit().clear();
        for (Coupon coupon : mCouponList) {
            editor.putInt(coupon.getCouponCode(), 0);
        }

        editor.apply();
    }

    // vouchers
    public synchronized void markVoucherAsRead(String voucherNumber) {
        if (!isVoucherRead(voucherNumber)) {
            // Presence of the voucher number is the read flag; the stored value is never used.
            mReadVouchersSharedPreferences.edit().putString(voucherNumber, "").apply();
        }
    }

    public synchronized boolean isVoucherRead(String voucherId) {
        return mReadVouchersSharedPreferences.contains(voucherId);
    }

    /**
     * Reads only the cached field and does not load it, so it returns 0 until getVouchersList or
     * saveVouchersList has filled the field. With four vouchers of which one is read, it returns
     * 3.
     */
    public synchronized int getUnreadVouchers() {
        if (mVouchersList == null) {
            return 0;
        }
        int unreadCount = mVouchersList.size();
        for (Voucher voucher : mVouchersList) {
            if (isVoucherRead(voucher.getNumber())) {
                unreadCount--;
            }
        }

        return unreadCount;
    }

    /**
     * Loads the stored transactions once; calculatePartnerPrioritiesFromCachedTransactionList
     * reads its input through this getter.
     */
    public synchronized List<Transaction> getTransactionList() {
        if (mTransactionList == null) {
            mTransactionList = mDataSerializer.readObject(DataSerializer.DataType.TRANSACTIONS, new TypeReference<List<Transaction>>() {
            });
        }
        return mTransactionList;
    }

    /**
     * Always saves, with no remove branch for null. Partner priorities are not recomputed here;
     * they change only when refreshPartnerPriorities runs.
     */
    public synchronized void saveTransactionsList(List<Transaction> transactions) {
        mTransactionList = transactions;
        mDataSerializer.saveObject(DataSerializer.DataType.TRANSACTIONS, mTransactionList);
    }

    /**
     * On the first load, vouchers expired for more than a day are removed and the shorter list is
     * saved back. When nothing is stored, a new empty list is returned without being cached, so
     * the next call tries the load again and anything added to that list is not kept. Later calls
     * return the cached list without pruning.
     */
    public synchronized List<Voucher> getBoughtVouchersList() {
        if (mBoughtVouchersList == null) {
            mBoughtVouchersList = mDataSerializer.readObject(DataSerializer.DataType.BOUGHT_VOUCHER, new TypeReference<List<Voucher>>() {
            });
            if (mBoughtVouchersList == null) {
                return new ArrayList<>();
            }
            boolean boughtVouchersChanged = clearExpiredBoughtVouchers(mBoughtVouchersList);
            if (boughtVouchersChanged) {
                saveBoughtVouchersList();
            }
        }
        return mBoughtVouchersList;
    }

    /**
     * Prunes the caller's own list in place before caching it, so the caller also loses the
     * expired entries; null removes the stored copy.
     */
    public synchronized void saveBoughtVouchersList(List<Voucher> bouthVouchers) {
        Timber.d("saveBoughtVouchersList " + bouthVouchers);
        clearExpiredBoughtVouchers(bouthVouchers);
        mBoughtVouchersList = bouthVouchers;

        if (mBoughtVouchersList != null) {
            mDataSerializer.saveObject(DataSerializer.DataType.BOUGHT_VOUCHER, mBoughtVouchersList);
        } else {
            mDataSerializer.removeObject(DataSerializer.DataType.BOUGHT_VOUCHER);
        }
    }

    /**
     * Loads the stored voucher list once and caches it; getUnreadVouchers and the unread-count
     * calculation depend on this field being filled.
     */
    public synchronized List<Voucher> getVouchersList() {
        if (mVouchersList == null) {
            mVouchersList = mDataSerializer.readObject(DataSerializer.DataType.VOUCHER, new TypeReference<List<Voucher>>() {
            });
        }
        return mVouchersList;
    }

    public boolean areVouchersAvailable() {
        List<Voucher> voucherList = getVouchersList();
        if (voucherList != null && voucherList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Voucher partner ids are lowercased before matching, since the prefix test is case-sensitive.
     * A voucher with branch ids is added when any one branch matches, and the break stops it being
     * added twice. Example: partner "ABC" with branches "1" and "2", queried with partner "abc"
     * and branch "2": "abc.1" does not match "abc.2", "abc.2" does, so the voucher is added once.
     */
    public synchronized List<Voucher> getVouchersList(String partnerId, String branchId) {
        Timber.d("getVoucherList, partner: " + partnerId + ", branch: " + branchId);
        List<Voucher> vouchersList = getVouchersList();
        List<Voucher> result = new ArrayList<>();

        if (vouchersList != null) {
            for (Voucher voucher : vouchersList) {
                if (voucher.getPartnerId() != null) {
                    if (voucher.getBranchIds() != null && voucher.getBranchIds().length > 0) {
                        for (String branchIdFromVoucher : voucher.getBranchIds()) {
                            if (isBelongingToPartner(
                                    voucher.getPartnerId().toLowerCase(), branchIdFromVoucher,
                                    partnerId, branchId)) {
                                result.add(voucher);
                                break;
                            }
                        }
                    } else {
                        //there is no branchId in voucher
                        if (isBelongingToPartner(voucher.getPartnerId().toLowerCase(), null, partnerId, branchId)) {
                            result.add(voucher);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Always saves, even null, because this method has no remove branch.
     */
    public synchronized void saveVouchersList(List<Voucher> voucherList) {
        mVouchersList = voucherList;
        mDataSerializer.saveObject(DataSerializer.DataType.VOUCHER, mVouchersList);
    }

    // coupons
    public boolean areCouponsAvailable() {
        // Uses the permission-filtered list, so a logged-out user with only non-promo coupons gets
        // false.
        List<Coupon> couponList = getCouponListFilteredByMarketingPermission();
        if (couponList != null && couponList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A logged-in user who granted marketing permission gets the full sorted list; everyone else
     * gets only the general promo coupons grouped by partner type. The result is null only when no
     * coupon list is stored.
     */
    public synchronized List<Coupon> getCouponListFilteredByMarketingPermission() {
        if (isLoggedIn() && isMarketingPermissionGranted()) {
            return getAllCouponsList();
        } else {
            return getGeneralPromoCouponList();
        }
    }

    /**
     * Loads the stored coupons once and sorts them in place with CouponComparator; the list
     * returned by sortCoupons is not kept here.
     */
    private synchronized List<Coupon> getAllCouponsList() {
        if (mCouponList == null) {
            mCouponList = mDataSerializer.readObject(DataSerializer.DataType.COUPON, new TypeReference<ArrayList<Coupon>>() {
            });
            if (mCouponList != null) {
                sortCoupons(mCouponList);
            }
        }

        return mCouponList;
    }

    /**
     * Matches only on partner id, since tickets are compared without branches; the result is empty
     * whenever marketing permission is off.
     */
    public synchronized List<Ticket> getTicketsListFilteredByMarketingPermission(String partnerId) {
        List<Ticket> ticketsListFilteredByMarketingPermission = getTicketsListFilteredByMarketingPermission();
        List<Ticket> result = new ArrayList<>();
        if (ticketsListFilteredByMarketingPermission != null) {
            for (Ticket ticket : ticketsListFilteredByMarketingPermission) {
                if (isBelongingToPartner(ticket.getPartnerId(), null, partnerId, null)) {
                    result.add(ticket);
                }
            }
        }
        return result;
    }

    /**
     * Keeps the type-group order of the general promo list while dropping coupons of other
     * partners; never returns null.
     */
    private synchronized List<Coupon> getGeneralPromoCouponList(String partnerId) {
        List<Coupon> generalPromoCouponList = getGeneralPromoCouponList();
        List<Coupon> result = new ArrayList<>();
        if (generalPromoCouponList != null) {
            for (Coupon coupon : generalPromoCouponList) {
                if (isBelongingToPartner(coupon.getPartnerId(), null, partnerId, null)) {
                    result.add(coupon);
                }
            }
        }
        return result;
    }

    /**
     * With login and permission, the partner's coupons are sorted by score from high to low.
     * Collections.sort is stable, so equal scores keep their earlier order: scores 5, 9, 5 become
     * 9, 5, 5. Otherwise the general promo coupons for the partner are returned.
     */
    public synchronized List<Coupon> getCouponList(String partnerId) {
        Timber.d("getCouponList, partner: " + partnerId);
        List<Coupon> result;
        if (isLoggedIn() && isMarketingPermissionGranted()) {
            List<Coupon> couponList = getAllCouponsList();
            result = new ArrayList<>();

            if (couponList != null) {
                for (Coupon coupon : couponList) {
                    if (isBelongingToPartner(coupon.getPartnerId(), null, partnerId, null)) {
                        result.add(coupon);
                        Timber.d(coupon.toString());
                    }
                }
            }
            Collections.sort(result, new Comparator<Coupon>() {
                @Override
                public int compare(Coupon c1, Coupon c2) {
                    if (c1.getScore() == c2.getScore()) {
                        return 0;
                    } else {
                        return (c1.getScore() > c2.getScore()) ? -1 : 1;
                    }
                }
            });
        } else {
            result = getGeneralPromoCouponList(partnerId);
        }
        return result;
    }

    /**
     * Searches only the cached full list and does not load it, so it returns null before the
     * coupons have been loaded, as well as for a null or unknown code.
     */
    public synchronized Coupon getCouponWithId(String code) {
        if (mCouponList == null || code == null) {
            return null;
        }

        for (Coupon coupon : mCouponList) {
            if (code.equals(coupon.getCouponCode())) {
                return coupon;
            }
        }

        return null;
    }

    public synchronized boolean hasCouponsWithActivationLimit() {
        List<Coupon> couponListFilteredByMarketingPermission = getCouponListFilteredByMarketingPermission();
        if (couponListFilteredByMarketingPermission == null) {
            return false;
        }

        boolean isLimited = false;
        for (Coupon coupon : couponListFilteredByMarketingPermission) {
            // A coupon counts as limited when activationsLeft is zero or more; any negative value
            // means it has no limit.
            if (coupon.getActivationsLeft() >= 0) {
                isLimited = true;
                break;
            }
        }

        return isLimited;
    }

    /**
     * Sets activationsLeft on every cached coupon whose code is a key of the map, and saves only
     * when something changed. With the map {"A": 2}, coupon A gets 2 and the list is saved and
     * sorted again. Coupons with empty codes are skipped. The filtered call at the start loads
     * mCouponList and returns early when no coupons are stored.
     */
    public synchronized void updateCouponsActivationsLeft(Map<String, Integer> couponsActivationsLeft) {
        List<Coupon> couponList = getCouponListFilteredByMarketingPermission();
        if (couponList == null) {
            return;
        }

        boolean hasUpdated = false;
        for (Coupon coupon : mCouponList) {
            if (TextUtils.isEmpty(coupon.getCouponCode())) {
                continue;
            }
            if (couponsActivationsLeft.containsKey(coupon.getCouponCode())) {
                coupon.setActivationsLeft(couponsActivationsLeft.get(coupon.getCouponCode()));
                hasUpdated = true;
            }
        }

        if (hasUpdated) {
            saveCouponsList();
        }
    }

    /**
     * The cached list becomes the result of sortCoupons, which is a new list with birthday coupons
     * first inside the birthday window. The argument itself has been sorted in place by that call,
     * and it is that argument which is written.
     */
    public synchronized void saveCouponsList(List<Coupon> couponList) {
        mCouponList = couponList;

        if (mCouponList != null) {
            mCouponList = sortCoupons(mCouponList);
        }

        mDataSerializer.saveObject(DataSerializer.DataType.COUPON, couponList);
    }

    // get general coupons if user logged but denies giving marketing permission
    // or anonymous user
    private synchronized List<Coupon> getGeneralPromoCouponList() {
        // Keeps only general promo coupons and puts each into one bucket: the first match among
        // MAIN, OFFICIAL, super shop, online and city partner types, with unknown partners going
        // to the other bucket.
        List<Coupon> couponList = getAllCouponsList();
        if (couponList == null) {
            return null;
        }

        List<Coupon> result = new ArrayList<>();

        List<Coupon> mainPartnerCoupons = new ArrayList<>();
        List<Coupon> officialPartnerCoupons = new ArrayList<>();
        List<Coupon> superShopCoupons = new ArrayList<>();
        List<Coupon> paybackCityCoupons = new ArrayList<>();
        List<Coupon> onlinePartnerCoupons = new ArrayList<>();
        List<Coupon> otherGeneralCoupons = new ArrayList<>();

        for (Coupon coupon : couponList) {
            if (!coupon.isGeneralPromo()) {
                continue;
            }
            // getPartnersDictionary never returns null, because it falls back to an empty
            // dictionary; a partner id missing from it gives a null descriptor here.
            PartnersDictionary.PartnerDescriptor partner = getPartnersDictionary().getPartner(coupon.getPartnerId());
            if (partner != null) {
                if (partner.getPartnerType() == PartnersDictionary.PartnerDescriptor.PartnerType.MAIN) {
                    mainPartnerCoupons.add(coupon);
                } else if (partner.getPartnerType() == PartnersDictionary.PartnerDescriptor.PartnerType.OFFICIAL) {
                    officialPartnerCoupons.add(coupon);
                } else if (partner.isSuperShop()) {
                    superShopCoupons.add(coupon);
                } else if (partner.isOnline()) {
                    onlinePartnerCoupons.add(coupon);
                } else if (partner.isPAYBACKCity()) {
                    paybackCityCoupons.add(coupon);
                } else {
                    otherGeneralCoupons.add(coupon);
                }
            } else {
                otherGeneralCoupons.add(coupon);
            }
        }

        // Orders coupons by partner name when both partners are in the dictionary, and otherwise
        // by raw partner id. For example, a known partner compared with an unknown one is ordered
        // by the two ids, not by name.
        Comparator<Coupon> couponsComparator = new Comparator<Coupon>() {
            @Override
            public int compare(Coupon lhs, Coupon rhs) {
                PartnersDictionary.PartnerDescriptor lhsPartnerDescriptor = getPartnersDictionary().getPartner(lhs.getPartnerId());
                PartnersDictionary.PartnerDescriptor rhsPartnerDescriptor = getPartnersDictionary().getPartner(rhs.getPartnerId());

                if (lhsPartnerDescriptor == null || rhsPartnerDescriptor == null) {
                    return lhs.getPartnerId().compareTo(rhs.getPartnerId());
                } else {
                    return lhsPartnerDescriptor.getName().compareTo(rhsPartnerDescriptor.getName());
                }
            }
        };

        Collections.sort(mainPartnerCoupons, couponsComparator);
        Collections.sort(officialPartnerCoupons, couponsComparator);
        Collections.sort(superShopCoupons, couponsComparator);
        Collections.sort(onlinePartnerCoupons, couponsComparator);
        Collections.sort(paybackCityCoupons, couponsComparator);
        Collections.sort(otherGeneralCoupons, couponsComparator);

        // Joins the buckets in a fixed order: main, official, super shop, online, city, then the
        // rest. Online comes before city here even though city is checked last in the loop above.
        result.addAll(mainPartnerCoupons);
        result.addAll(officialPartnerCoupons);
        result.addAll(superShopCoupons);
        result.addAll(onlinePartnerCoupons);
        result.addAll(paybackCityCoupons);
        result.addAll(otherGeneralCoupons);

        return result;
    }

    // sorts in place; when birthday sorting is enabled returns a new list with birthday coupons first
    private List<Coupon> sortCoupons(List<Coupon> couponList) {
        List<Coupon> priorityCouponsList;

        // The comparator is given this provider to work with; the sort changes the caller's list
        // directly.
        Collections.sort(couponList, new CouponComparator(this));

        if (isBirthdayCouponSortingEnabled()) {
            Timber.d("sorting by birthday first");
            priorityCouponsList = new ArrayList<>();
            // Two passes keep the comparator order inside each group: [X, B1, Y, B2], with B1 and
            // B2 as birthday coupons, becomes [B1, B2, X, Y].
            for (int i = 0; i < couponList.size(); i++) {
                if (couponList.get(i).isBirthdayCoupon()) {
                    priorityCouponsList.add(couponList.get(i));
                }
            }

            for (int i = 0; i < couponList.size(); i++) {
                if (!couponList.get(i).isBirthdayCoupon()) {
                    priorityCouponsList.add(couponList.get(i));
                }
            }
        } else {
            priorityCouponsList = couponList;
        }

        return priorityCouponsList;
    }

    // show birthday coupons 3 days from birthday
    private boolean isBirthdayCouponSortingEnabled() {
        // Without login data or a parsed birth date, there is no window, so birthday coupons get
        // no priority.
        Authenticate authenticate = getAuthenticate();
        if (authenticate == null) {
            return false;
        }

        Date parsedBirthDate = authenticate.getParsedBirthDate();
        if (parsedBirthDate == null) {
            return false;
        }

        Calendar birthdayCalendar = GregorianCalendar.getInstance();
        birthdayCalendar.setTime(parsedBirthDate);

        // Moves the birth date into the current year and keeps its time of day. The window runs
        // from that moment up to three days later, with both ends excluded. Only the current
        // year's birthday is used, so after a birthday near the end of a year, the days that fall
        // in the next year do not match.
        birthdayCalendar.set(Calendar.YEAR, GregorianCalendar.getInstance().get(Calendar.YEAR));
        Date dateAfterChecking = birthdayCalendar.getTime();
        birthdayCalendar.add(Calendar.DAY_OF_YEAR, 3);
        // now birthdaycalendar contains  birthday + 3 days

        Date dateBeforeChecking = birthdayCalendar.getTime();
        Date today = new Date();
        if (today.after(dateAfterChecking) && today.before(dateBeforeChecking)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Changes only the first coupon with the given code, and only in the cached list; nothing is
     * done if the coupons have not been loaded.
     */
    public synchronized void markCouponAsActivated(String couponCode) {

        if (mCouponList == null) {
            return;
        }
        for (Coupon coupon : mCouponList) {
            if (coupon.getCouponCode() != null && coupon.getCouponCode().equals(couponCode)) {
                coupon.setNew(false);
                coupon.setCouponState(Coupon.ACTIVATED);
                saveCouponsList();
                // Stops right after saving, because the save sorts this same list again and going
                // on with the loop could throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Saves the cached list again, which also sorts it again and may replace it with a new
     * birthday-first list.
     */
    public synchronized void saveCouponsList() {
        saveCouponsList(mCouponList);
    }

    /**
     * Partners with no transactions and no dictionary entry get 0.
     */
    public synchronized int getPartnerPriority(String partnerId) {
        if (mPartnerPriorities.containsKey(partnerId)) {
            return mPartnerPriorities.get(partnerId);
        }
        return 0;
    }

    /**
     * Counts transactions per partner name. With partners A, B, A it stores A=2 and B=1. When no
     * transactions are cached it returns before clearing, so the previous priorities stay in
     * place.
     */
    private synchronized void calculatePartnerPrioritiesFromCachedTransactionList() {
        Timber.d("Calculating partner priorities using list of transactions when available...");

        List<Transaction> transactionList = getTransactionList();
        if (transactionList == null || transactionList.size() == 0) {
            return;
        }

        int priority;

        // Clearing first means the counts are built from scratch and do not add on top of an
        // earlier run.
        mPartnerPriorities.clear();

        for (Transaction transaction : transactionList) {
            String partnerName = transaction.getPartner();

            if (mPartnerPriorities.containsKey(partnerName)) {
                priority = mPartnerPriorities.get(partnerName);
            } else {
                priority = 0;
            }
            priority++;
            mPartnerPriorities.put(partnerName, priority);
        }
    }

    /**
     * The same two steps run in the same order either way, on the background thread or on the
     * caller's thread. Transaction counts come first, so dictionary priorities only fill in
     * partners that have no transactions.
     */
    public void refreshPartnerPriorities(boolean async) {
        if (async) {
            mBackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    calculatePartnerPrioritiesFromCachedTransactionList();
                    addMissingPartnerPrioritiesFromPartnersDictionary();
                }
            });
        } else {
            calculatePartnerPrioritiesFromCachedTransactionList();
            addMissingPartnerPrioritiesFromPartnersDictionary();
        }
    }

    /**
     * Adds dictionary priorities only for keys not yet present. With dictionary {A: 5, C: 3} and
     * counts {A: 2}, the result is A=2, C=3.
     */
    private synchronized void addMissingPartnerPrioritiesFromPartnersDictionary() {
        Timber.d("Calculating partner priorities using partners dictionary...");
        Map<String, PartnersDictionary.PartnerDescriptor> partners = getPartnersDictionary().getPartners();
        for (String key : partners.keySet()) {
            if (!mPartnerPriorities.containsKey(key)) {
                mPartnerPriorities.put(key, partners.get(key).getPriority());
            }
        }
    }

    /**
     * Tries the stored copy, then the bundled asset, then an empty dictionary, so it never returns
     * null; a value taken from the asset or the empty fallback is cached but not stored.
     */
    public synchronized ErrorsDictionary getErrorsDictionary() {
        if (mErrorsDictionary == null) {
            mErrorsDictionary = mDataSerializer.readObject(DataSerializer.DataType.ERRORS_DICTIONARY, ErrorsDictionary.class);
            if (mErrorsDictionary == null) {
                mErrorsDictionary = mDataSerializer.readJSONObjectFromAssets(ERRORS_DICTIONARY_JSON_ASSETS_FILE, ErrorsDictionary.class);
            }
            if (mErrorsDictionary == null) {
                mErrorsDictionary = new ErrorsDictionary();
            }
        }
        return mErrorsDictionary;
    }

    public synchronized void saveErrorsDictionary(ErrorsDictionary errorsDictionary) {
        mErrorsDictionary = errorsDictionary;
        mDataSerializer.saveObject(DataSerializer.DataType.ERRORS_DICTIONARY, mErrorsDictionary);
    }

    /**
     * Not cached and not synchronized: every call goes straight to the serializer.
     */
    public void saveAdditionalBPRatingQuestion(AdditionalBPRatingQuestion question) {
        mDataSerializer.saveObject(DataSerializer.DataType.ADDITIONAL_BP_RATING_QUESTION, question);
    }

    public void removeAdditionalBPRatingQuestion() {
        mDataSerializer.removeObject(DataSerializer.DataType.ADDITIONAL_BP_RATING_QUESTION);
    }

    /**
     * Reads storage on every call; null when nothing has been saved or after
     * removeAdditionalBPRatingQuestion.
     */
    public AdditionalBPRatingQuestion getAdditionalBPRatingQuestion() {
        return mDataSerializer.readObject(DataSerializer.DataType.ADDITIONAL_BP_RATING_QUESTION, AdditionalBPRatingQuestion.class);
    }

    /**
     * Adds up the partner's own new-coupon count and up to two parent counts. It reads only the
     * maps built by the last calculateUnreadCouponsVoucherNewsAndNewslettersForPartners run, so it
     * returns false until that has run.
     */
    public synchronized boolean hasUnreadCouponsForPartner(String partnerId) {

        Integer unreadCouponsNumberObject = mUnreadCouponsForPartners.get(partnerId);
        if (unreadCouponsNumberObject == null) {
            unreadCouponsNumberObject = 0;
        }

        // "mpb".length() is 3, so a branch id longer than three characters also counts its first
        // three characters' entry; the length check keeps the substring in range.
        if (PartnersDictionary.isBranchOfAgregattingPartner(partnerId)
                && partnerId.length() > "mpb".length()) {
            Integer unreadAgregattingPartnerNews = mUnreadCouponsForPartners.get(partnerId.substring(0, "mpb".length()));
            if (unreadAgregattingPartnerNews == null) {
                unreadAgregattingPartnerNews = 0;
            }
            unreadCouponsNumberObject += unreadAgregattingPartnerNews;
        }

        // A city partner id exactly 12 characters long also counts the entry of its city: "mpb."
        // plus characters 4 to 8. For example, "mpb.ABCDE123" adds the count stored under
        // "mpb.ABCDE".
        if (PartnersDictionary.isPAYBACKCityPartner(partnerId) && partnerId.length() == "mpb.01234567".length()) {
            String paybackCityId = partnerId.substring("mpb.".length(), "mpb.01234".length());
            Integer unreadCitiesPartnerHeaders = mUnreadCouponsForPartners.get("mpb." + paybackCityId);
            if (unreadCitiesPartnerHeaders == null) {
                unreadCitiesPartnerHeaders = 0;
            }
            unreadCouponsNumberObject += unreadCitiesPartnerHeaders;
        }

        if (unreadCouponsNumberObject > 0) {
            return true;
        } else {
            return false;
        }
    }

    // unread coupons, vouchers, news and newsletters count for one partner, or null when there are none
    public synchronized Integer getUnreadCouponsVoucherNewsAndNewslettersForPartner(String partnerId) {
        // Combines the partner's own count with the same two parent lookups as
        // hasUnreadCouponsForPartner, but on the combined map; it returns null instead of 0 when
        // the total is not positive.
        Integer unreadCouponsOrVouchersOrNewsNumberObject = mUnreadCouponsVoucherNewsAndNewslettersForPartners.get(partnerId);

        if (unreadCouponsOrVouchersOrNewsNumberObject == null) {
            unreadCouponsOrVouchersOrNewsNumberObject = 0;
        }

        if (PartnersDictionary.isBranchOfAgregattingPartner(partnerId)
                && partnerId.length() > "mpb".length()) {
            Integer unreadAgregattingPartnerNews = mUnreadCouponsVoucherNewsAndNewslettersForPartners.get(partnerId.substring(0, "mpb".length()));
            if (unreadAgregattingPartnerNews == null) {
                unreadAgregattingPartnerNews = 0;
            }
            unreadCouponsOrVouchersOrNewsNumberObject += unreadAgregattingPartnerNews;
        }

        if (PartnersDictionary.isPAYBACKCityPartner(partnerId) && partnerId.length() == "mpb.01234567".length()) {
            String paybackCityId = partnerId.substring("mpb.".length(), "mpb.01234".length());
            Integer unreadCitiesPartnerHeaders = mUnreadCouponsVoucherNewsAndNewslettersForPartners.get("mpb." + paybackCityId);
            if (unreadCitiesPartnerHeaders == null) {
                unreadCitiesPartnerHeaders = 0;
            }
            unreadCouponsOrVouchersOrNewsNumberObject += unreadCitiesPartnerHeaders;
        }

        if (unreadCouponsOrVouchersOrNewsNumberObject > 0) {
            return unreadCouponsOrVouchersOrNewsNumberObject;
        } else {
            return null;
        }
    }

    // calculate unread news/coupons & vouchers & newsletters number for partners
    public synchronized void calculateUnreadCouponsVoucherNewsAndNewslettersForPartners() {
        // Builds both maps locally and publishes them by assignment, so readers never see a map
        // that is half built. Coupons go into both maps; vouchers, news and newsletters go only
        // into the combined one.
        Map<String, Integer> unreadCouponsVouchersNewsAndNewsletters = new HashMap<>();
        Map<String, Integer> unreadCoupons = new HashMap<>();

        List<Coupon> couponList = getCouponListFilteredByMarketingPermission();
        if (couponList != null) {
            for (Coupon coupon : couponList) {
                // Only coupons flagged as new count, under their exact partner id with no
                // lowercasing.
                if (coupon.getPartnerId() != null && coupon.isNew()) {
                    Integer unreadCouponsNumberObject = unreadCouponsVouchersNewsAndNewsletters.get(coupon.getPartnerId());
                    if (unreadCouponsNumberObject == null) {
                        unreadCouponsNumberObject = 0;
                    }
                    unreadCouponsVouchersNewsAndNewsletters.put(coupon.getPartnerId(), ++unreadCouponsNumberObject);
                    unreadCoupons.put(coupon.getPartnerId(), ++unreadCouponsNumberObject);
                }
            }
        }
        // The coupon map is published here, before the voucher and news steps, since nothing below
        // changes it.
        mUnreadCouponsForPartners = unreadCoupons;
        List<Voucher> voucherList = getVouchersList();
        if (voucherList != null) {
            for (Voucher voucher : voucherList) {
                // Skips vouchers that have no partner or whose number is already in the
                // read-vouchers file.
                if (voucher.getPartnerId() == null || mReadVouchersSharedPreferences.contains(voucher.getNumber())) {
                    continue;
                }

                // A voucher of an aggregating partner with branch ids counts once under each
                // lowercased "partner.branch" key: partner "XYZ" with branches 1 and 2 adds one to
                // "xyz.1" and one to "xyz.2". Any other voucher counts under its lowercased
                // partner id.
                if (PartnersDictionary.isAgregattingPartner(voucher.getPartnerId().toLowerCase()) && voucher.getBranchIds() != null && voucher.getBranchIds().length > 0) {
                    for (String branchId : voucher.getBranchIds()) {
                        String patchedPartnerId = voucher.getPartnerId().toLowerCase() + "." + branchId;
                        Integer unreadVouchersNumber = unreadCouponsVouchersNewsAndNewsletters.get(patchedPartnerId);
                        if (unreadVouchersNumber == null) {
                            unreadVouchersNumber = 0;
                        }
                        unreadCouponsVouchersNewsAndNewsletters.put(patchedPartnerId, ++unreadVouchersNumber);
                    }
                } else {
                    Integer unreadVouchersNumber = voucher.getPartnerId() != null ? unreadCouponsVouchersNewsAndNewsletters.get(voucher.getPartnerId().toLowerCase()) : null;
                    if (unreadVouchersNumber == null) {
                        unreadVouchersNumber = 0;
                    }
                    unreadCouponsVouchersNewsAndNewsletters.put(voucher.getPartnerId().toLowerCase(), ++unreadVouchersNumber);
                }
            }
        }

        List<NewsHeader> newsList = getNewsList();
        if (newsList != null) {
            for (NewsHeader newsHeader : newsList) {
                // A news item counts while its news key is absent from the read-news file, the
                // same key that markNewsAsRead stores.
                if (newsHeader.getPartnerId() != null && !mReadNewsSharedPreferences.contains(newsHeader.getNewsKey())) {
                    Integer unreadNewsNumberObject = unreadCouponsVouchersNewsAndNewsletters.get(newsHeader.getPartnerId());
                    if (unreadNewsNumberObject == null) {
                        unreadNewsNumberObject = 0;
                    }
                    unreadCouponsVouchersNewsAndNewsletters.put(newsHeader.getPartnerId().toLowerCase(), ++unreadNewsNumberObject);
                }
            }
        }

        List<NewsletterHeader> newsletterList = getNewslettersList();
        if (newsletterList != null) {
            for (NewsletterHeader newsletterHeader : newsletterList) {
                // A newsletter's read flag is looked up by its id, so markNewsletterAsRead must be
                // given that id for the newsletter to stop counting.
                if (newsletterHeader.getPartnerId() != null && !mReadNewslettersSharedPreferences.contains(newsletterHeader.getId())) {
                    Integer unreadNewsNumberObject = unreadCouponsVouchersNewsAndNewsletters.get(newsletterHeader.getPartnerId());
                    if (unreadNewsNumberObject == null) {
                        unreadNewsNumberObject = 0;
                    }
                    unreadCouponsVouchersNewsAndNewsletters.put(newsletterHeader.getPartnerId().toLowerCase(), ++unreadNewsNumberObject);
                }
            }
        }

        // Replaces the combined map in one assignment; partner lookups see the new counts from
        // here on.
        mUnreadCouponsVoucherNewsAndNewslettersForPartners = unreadCouponsVouchersNewsAndNewsletters;
    }

    /**
     * Same fallback chain as the errors dictionary, from stored copy to asset to empty instance,
     * so it never returns null.
     */
    public synchronized OnlinePartnersCategories getOnlinePartnersCategories() {
        if (mOnlinePartnersCategories == null) {
            mOnlinePartnersCategories = mDataSerializer.readObject(DataSerializer.DataType.ONLINE_PARTNERS_CATEGORIES, OnlinePartnersCategories.class);
            if (mOnlinePartnersCategories == null) {
                mOnlinePartnersCategories = mDataSerializer.readJSONObjectFromAssets(ONLINE_PARTNERS_CATEGORIES_JSON_ASSETS_FILE, OnlinePartnersCategories.class);
            }
            if (mOnlinePartnersCategories == null) {
                mOnlinePartnersCategories = new OnlinePartnersCategories();
            }
        }
        return mOnlinePartnersCategories;
    }

    public synchronized void saveOnlinePartnersCategories(OnlinePartnersCategories onlinePartnersCategories) {
        mOnlinePartnersCategories = onlinePartnersCategories;
        mDataSerializer.saveObject(DataSerializer.DataType.ONLINE_PARTNERS_CATEGORIES, mOnlinePartnersCategories);
    }

    /**
     * Builds the dictionary once from the stored copy, then the asset, then an empty instance. It
     * copies each map key into its descriptor's partnerId, since the descriptors are keyed by map
     * entry, and then calls init with the context and this provider.
     */
    public synchronized PartnersDictionary getPartnersDictionary() {
        if (mPartnersDictionary == null) {
            PartnersDictionary partnersDictionary = mDataSerializer.readObject(DataSerializer.DataType.PARTNERS_DICTIONARY, PartnersDictionary.class);
            if (partnersDictionary == null) {
                partnersDictionary = mDataSerializer.readJSONObjectFromAssets(PARTNERS_DICTIONARY_JSON_ASSETS_FILE, PartnersDictionary.class);
            }
            if (partnersDictionary == null) {
                partnersDictionary = new PartnersDictionary();
            }
            for (String partnerId : partnersDictionary.getPartners().keySet()) {
                partnersDictionary.getPartner(partnerId).setPartnerId(partnerId);
            }
            // The field is set before init runs, so any getPartnersDictionary call on this thread
            // during init gets this instance instead of starting a second load.
            mPartnersDictionary = partnersDictionary;
            mPartnersDictionary.init(mContext, this);
        }
        return mPartnersDictionary;
    }

    /**
     * Does the same key-to-id copy and init as the loader before caching and storing. Partner
     * priorities taken from the old dictionary stay until refreshPartnerPriorities runs.
     */
    public synchronized void savePartnersDictionary(PartnersDictionary partnersDictionary) {
        for (String partnerId : partnersDictionary.getPartners().keySet()) {
            partnersDictionary.getPartner(partnerId).setPartnerId(partnerId);
        }
        partnersDictionary.init(mContext, this);
        mPartnersDictionary = partnersDictionary;
        mDataSerializer.saveObject(DataSerializer.DataType.PARTNERS_DICTIONARY, mPartnersDictionary);
    }


    /**
     * Replaces the cached config; a null here caches null, and getServerConfig then loads from
     * storage again on its next call.
     */
    public synchronized void saveServerConfig(ServerConfig serverConfig) {
        mServerConfig = serverConfig;
        mDataSerializer.saveObject(DataSerializer.DataType.SERVER_CONFIG, mServerConfig);
    }

    public synchronized void saveBoughtVouchersList() {
        saveBoughtVouchersList(mBoughtVouchersList);
    }

    /**
     * Appends to the cached list and saves it, and saving prunes expired vouchers, so a voucher
     * already more than a day past its end is dropped at once.
     */
    public synchronized void addNewBoughtVoucher(Voucher boughtVoucher) {
        if (mBoughtVouchersList == null) {
            mBoughtVouchersList = new ArrayList<>();
        }
        mBoughtVouchersList.add(boughtVoucher);
        saveBoughtVouchersList();
    }

    // removes vouchers expired for more than a day; returns true if any were removed
    private boolean clearExpiredBoughtVouchers(List<Voucher> vouchers) {
        // A null or empty list is left as it is and reported as unchanged.
        if (vouchers != null && vouchers.size() != 0) {
            Timber.d("clearExpiredBoughtVouchers: " + new Date().toString());
            Iterator<Voucher> i = vouchers.iterator();
            boolean wasListModified = false;
            while (i.hasNext()) {
                Voucher voucherToCheck = i.next();
                Timber.d("Voucher valid to: " + voucherToCheck.getValidUntil());
                // 86400000 ms is one day: a voucher that ended 25 hours ago is removed and one
                // that ended 23 hours ago is kept. The iterator's remove deletes entries during
                // the loop without causing ConcurrentModificationException.
                if (voucherToCheck.getValidUntilMillis() < System.currentTimeMillis() - 86400000L) {
                    Timber.d("removing voucher " + voucherToCheck.getName() + "," + voucherToCheck.getValidUntil() + " from bought vouchers list");
                    i.remove();
                    wasListModified = true;
                }
            }
            return wasListModified;
        } else {
            return false;
        }
    }

    /**
     * Also resets the downloaded-from-server setting, so the bought vouchers are treated as not
     * yet fetched.
     */
    public synchronized void removeBoughtVouchersList() {
        mBoughtVouchersList = null;
        mDataSerializer.removeObject(DataSerializer.DataType.BOUGHT_VOUCHER);
        mSettingsProvider.putBoolean(SettingsProvider.Keys.BoughtVouchersDownloadedFromServer, false);
    }

    /**
     * Never true once the app is marked as rated. Otherwise it is true on the second start and
     * then on every tenth: starts 2, 10, 20, 30 and so on. The check for a positive counter keeps
     * 0 out of the modulo case.
     */
    public boolean isTimeToRateApplicationOnPlayStore() {

        if (mSettingsProvider.getBoolean(SettingsProvider.Keys.IsRatedOnPlayStore, false)) {
            return false;
        }

        int appStartCounter = mSettingsProvider.getInt(SettingsProvider.Keys.PlayStoreRateAppCounter, 0);

        if (appStartCounter == 2) {
            return true;
        }

        if (appStartCounter > 0 && appStartCounter % 10 == 0) {
            return true;
        }

        return false;
    }

    public synchronized boolean isLoggedIn() {
        // May read the serializer, because getAuthenticate retries the load whenever no login data
        // is cached.
        return getAuthenticate() != null;
    }

    public String getCardEnteredOnCardRegistrationForm() {
        return mCardNumberEnteredOnCardRegistrationForm;
    }

    public void setCardNumberEnteredOnCardRegistrationForm(String cardNumberEnteredOnCardRegistrationForm) {
        mCardNumberEnteredOnCardRegistrationForm = cardNumberEnteredOnCardRegistrationForm;
    }

    /**
     * Not cached: the asset is parsed again on every call.
     */
    public synchronized TransactionsDescriptionsDictionary getTransactionsDecsriptionsDictionary() {
        return mDataSerializer.readJSONObjectFromAssets(TRANSACTIONS_DESCRIPTIONS_JSON_ASSETS_FILE, TransactionsDescriptionsDictionary.class);
    }

    /**
     * Splits the short card number into groups of 3, 3 and 4 characters, so "1234567890" becomes
     * "123 456 7890". The number must have at least 10 characters, and anything after the tenth is
     * dropped.
     */
    public String getFormattedCardNumberOrNull() {
        String cardNumber = getShortCardNumberOrNull();
        String formattedCardNumber = null;
        if (cardNumber == null) {
            formattedCardNumber = null;
        } else {
            formattedCardNumber = cardNumber.substring(0, 3) + " "
                    + cardNumber.substring(3, 6) + " "
                    + cardNumber.substring(6, 10);
        }

        return formattedCardNumber;
    }

    public void addOnlinePartnerToFavourites(String partnerId) {
        // Only true is ever written, and removal deletes the key, so the number of keys equals the
        // number of favourites.
        mFavouriteOnlinePartnersSharedPreferences.edit().putBoolean(partnerId, true).apply();
    }

    public boolean isOnlinePartnerFavourite(String partnerId) {
        return mFavouriteOnlinePartnersSharedPreferences.getBoolean(partnerId, false);
    }

    public boolean hasFavouriteOnlinePartners() {
        // Counts every key in the file, which only holds favourites, since unfavouriting removes
        // the key rather than writing false.
        return mFavouriteOnlinePartnersSharedPreferences.getAll().size() > 0;
    }

    public void removeOnlinePartnerFromFavourites(String partnerId) {
        mFavouriteOnlinePartnersSharedPreferences.edit().remove(partnerId).apply();
    }

    private long getOnlinePartnerNewBadgeDueToTime(String partnerId) {
        // Returns 0 for a partner never seen, which setOnlinePartnerNewBadgeDueTime treats as "not
        // yet recorded".
        return mNewOnlinePartnersSharedPreferences.getLong(partnerId, 0);
    }

    public boolean isOnlinePartnerNew(String partnerId) {
        long dueToTimestamp = getOnlinePartnerNewBadgeDueToTime(partnerId);
        // The badge shows only while the stored deadline is still ahead of the clock; an
        // unrecorded partner has 0 and so never counts as new.
        return dueToTimestamp > System.currentTimeMillis();
    }

    public void setOnlinePartnerNewBadgeDueTime(String partnerId) {

        //do not overwrite any due time, if partner is already set, it is old partner
        long dateTime = getOnlinePartnerNewBadgeDueToTime(partnerId);
        if (dateTime != 0) {
            return;
        }

        // The first recording gives a badge that lasts one day from now. Any later call returns
        // early above, so the badge never comes back for that partner.
        long onlinePartnerNewBadgeDueTime = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;

        mNewOnlinePartnersSharedPreferences.edit().putLong(partnerId, onlinePartnerNewBadgeDueTime).apply();
    }

    /**
     * Checks only marketing permission, not login. When permission is granted the cached list
     * itself is returned, so a caller's changes to it affect the cache; otherwise a new empty list
     * is returned.
     */
    public List<Ticket> getTicketsListFilteredByMarketingPermission() { // Tickets
        List<Ticket> ticketsList;
        if (isMarketingPermissionGranted()) {
            ticketsList = mTicketsList;
        } else {
            ticketsList = new ArrayList<>();
        }
        return ticketsList;
    }

    public void setTicketsList(List<Ticket> ticketsList) {
        // Keeps the caller's list and sorts it in place, then prunes read flags against it;
        // mTicketsList must be assigned before cleanUpVisitedTicketsList, which reads that field.
        mTicketsList = ticketsList;
        Collections.sort(mTicketsList, new Comparator<Ticket>() {
            @Override
            public int compare(Ticket ticket1, Ticket ticket2) {
                long ticket1ValidToAsLong = ticket1.getValidToAsLong();
                long ticket2ValidToAsLong = ticket2.getValidToAsLong();

                // Orders by valid-to time from earliest to latest, with ties broken by numeric
                // ticket id: two tickets valid to the same time with ids 7 and 3 come out as 3, 7.
                if (ticket1ValidToAsLong == ticket2ValidToAsLong) {
                    return Long.compare(ticket1.getTicketIdAsLong(), ticket2.getTicketIdAsLong());
                } else {
                    return Long.compare(ticket1ValidToAsLong, ticket2ValidToAsLong);
                }
            }
        });
        cleanUpVisitedTicketsList();
    }

    // Get ticket
    public Ticket getTicketWithId(String ticketId) {
        if (ticketId == null || mTicketsList == null) {
            return null;
        }

        for (Ticket ticket : mTicketsList) {
            if (ticketId.equals(ticket.getTicketId())) {
                return ticket;
            }
        }
        return null;
    }

    /**
     * Deletes read flags of tickets no longer in the list, so the file does not keep growing. With
     * flags for ids 1, 2, 3 and current tickets 2, 3, 4, only id 1 is removed.
     */
    private void cleanUpVisitedTicketsList() {
        Set<String> keys = new HashSet<>();
        for (Ticket ticket : mTicketsList) {
            keys.add(ticket.getTicketId());
        }

        Set<String> allKeys = mReadTicketsSharedPreferences.getAll().keySet();
        allKeys.removeAll(keys);
        // Opens an editor only when there is something to delete.
        if (allKeys.size() > 0) {
            SharedPreferences.Editor editor = mReadTicketsSharedPreferences.edit();
            for (String key : allKeys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    public void incrementNumberOfVideoAdsShowedToday() {
        String shortCardNumber = getShortCardNumberOrNull();
        // Today's count is read before the file is cleared; reversing the order would always write
        // 1.
        int numberOfAdsShowedToday = getNumberOfVideoAdsShowedToday();
        String key = VIDEO_ADS_COUNTER_KEY_FORMATTER.format(new Date());
        // When logged out, the short card number is null and string concatenation gives a name
        // ending in "null", so all logged-out counts share one file.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(VIDEO_ADS_PLAYED_TODAY_SHARED_PREDERENCES_NAME + shortCardNumber, Context.MODE_PRIVATE);
        // Clearing the whole file before writing means only today's key survives. A count left
        // under yesterday's key is deleted by the first increment of a new day.
        sharedPreferences.edit().clear().putInt(key, numberOfAdsShowedToday + 1).apply();
    }

    public int getNumberOfVideoAdsShowedToday() {
        String shortCardNumber = getShortCardNumberOrNull();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(VIDEO_ADS_PLAYED_TODAY_SHARED_PREDERENCES_NAME + shortCardNumber, Context.MODE_PRIVATE);
        String key = VIDEO_ADS_COUNTER_KEY_FORMATTER.format(new Date());
        // A new day has a new key, so the count starts at 0 without any reset step.
        return sharedPreferences.getInt(key, 0);
    }

    public String getHashedCardNumber() {
        String cardNumber = getShortCardNumberOrNull();

        // Hashes the short card number with CryptoUtil's sha256; null when logged out.
        return cardNumber != null ? CryptoUtil.INSTANCE.sha256(cardNumber) : null;
    }
}
