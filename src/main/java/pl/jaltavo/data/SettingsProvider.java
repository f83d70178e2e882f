/*
 * Keeps app settings in one private SharedPreferences file named AppSettings, keyed by the names
 * of the Keys constants. Every put writes through commit(), which blocks until the value reaches
 * disk. Every get returns the supplied default when the key is absent. Boolean settings can also
 * be scoped per partner by adding a suffix to the key.
 */
package pl.jaltavo.data;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SettingsProvider {

    /**
     * Constant names are the stored keys, so renaming a constant loses access to its saved value,
     * while reordering constants has no effect.
     */
    public enum Keys {
        UpdateReminderCloseCounter,
        UpdateReminderNextTimestamp,
        PushNotificationsEnabled,
        CurrentSplashScreenImageUrl,
        HomeScreenRecentlyPromotedVoucherId,
        HomeScreenRecentlyPromotedNewsletterId,
        ShortCardNumberUsedForLastSuccessfulLogin,
        RecentlyUsedEmailAddress,
        RecentlyUsedPhoneNumber,
        IsRatedOnPlayStore,
        PlayStoreRateAppCounter,
        BoughtVouchersDownloadedFromServer,
        LastVoucherDownloadTimestamp,
        LastCouponsDownloadTimestamp,
        VoucherBuyRecentlyUsedEmailAddress,
        ShowPartnersAsList,
        ApplicationVersionCode,
        TutorialShownV4,
        OrangeTopUpRecentlyUsedPhoneNumber,
        OrangeTopUpRecentlyUsedEmailAddress,
        OrangeActivateCardTeaserCounterActivate,
        OrangeActivateCardTeaserCounterPostpone,
        OrangeActivateCardTeaserNextPresentationTimestamp,
        LastBPTransactionRatingTimestamp,
        TutorialOnlinePartnersShown,
        LastNewsfeedVisitTimestamp,
        ShowVideoAds,
        ShowVideoAdsErrorDialog,
        PrizesPanelBackgroundChangeTimeStamp,
        PrizesPanelBackgroundImage,
        ShowPAYBACKCardAtStart,
        TutorialCardShown,
        Link4RenewalLayerShowCounter,
        Link4RenewalLayerFirstShowInScenarioTimestamp,
        ShowLink4Layer,
        TicketsWereAvailable,
        LastPushNotificationsToken,
        LastPushNotificationsTokenSentSuccessfully,
    }

    private SharedPreferences mPreferences;

    @Inject
    public SettingsProvider(Context context) {
        Timber.d("SettingsProvider.initialize()");
        mPreferences = context.getApplicationContext().getSharedPreferences("AppSettings",
                Context.MODE_PRIVATE);
    }

    public void putInt(Keys key, int value) {
        // commit() writes synchronously on the calling thread and returns only after the disk
        // write; its boolean result is not checked.
        mPreferences.edit().putInt(key.name(), value).commit();
    }

    public int getInt(Keys key, int defValue) {
        // Reading a key that was stored with a different type makes SharedPreferences throw
        // ClassCastException.
        return mPreferences.getInt(key.name(), defValue);
    }

    public void putLong(Keys key, long value) {
        mPreferences.edit().putLong(key.name(), value).commit();
    }

    public long getLong(Keys key, long defValue) {
        return mPreferences.getLong(key.name(), defValue);
    }

    public boolean getBoolean(Keys key, String partnerId, boolean defValue) {
        // The partner-scoped key is the name, "_" and the partnerId, e.g. IsRatedOnPlayStore with
        // partner bpp becomes IsRatedOnPlayStore_bpp; a null partnerId becomes the text "null".
        return mPreferences.getBoolean(key.name() + "_" + partnerId, defValue);
    }

    public boolean getBoolean(Keys key, boolean def) {
        return mPreferences.getBoolean(key.name(), def);
    }

    public void putBoolean(Keys key, boolean value) {
        mPreferences.edit().putBoolean(key.name(), value).commit();
    }

    public void putBoolean(Keys key, String partnerId, boolean value) {
        mPreferences.edit().putBoolean(key.name() + "_" + partnerId, value).commit();
    }

    public void putString(Keys key, String value) {
        mPreferences.edit().putString(key.name(), value).commit();
    }

    public String getString(Keys key, String def) {
        return mPreferences.getString(key.name(), def);
    }
}
