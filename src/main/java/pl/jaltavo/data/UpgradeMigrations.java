/*
 * Runs a one-time data migration when the installed version code differs from the one last saved
 * in SettingsProvider. handle() compares the two codes and returns early if they match. When the
 * saved code is below 300000, it moves legacy login fields from an old SharedPreferences file into
 * DataProvider and then clears that file. It always ends by saving the current code, so a second
 * call on the same install does nothing.
 */
package pl.jaltavo.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.jaltavo.model.Authenticate;

import timber.log.Timber;

@Singleton
public class UpgradeMigrations {

    /**
     * A saved code below this value marks data from before the 3.x layout and triggers the
     * credentials migration.
     */
    private static final long PAYBACK_3_0_VERSION_CODE = 300000;

    private final Context mContext;
    private final SettingsProvider mSettingsProvider;
    private final DataProvider mDataProvider;

    @Inject
    public UpgradeMigrations(final Context context, final SettingsProvider settingsProvider, final DataProvider dataProvider) {
        mContext = context;
        mSettingsProvider = settingsProvider;
        mDataProvider = dataProvider;
    }

    public void handle() {
        Timber.d("UpgradeMigrations.handle()");
        // Defaults to 0 when nothing is saved yet, so a first run also falls below the threshold
        // and takes the migration branch.
        int oldVersionCode = mSettingsProvider.getInt(SettingsProvider.Keys.ApplicationVersionCode, 0);
        int versionCode = 0;
        try {
            // If this lookup throws, versionCode stays 0, and 0 is the value saved at the end.
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (final Exception exc) {
            exc.printStackTrace();
        }

        if (oldVersionCode == versionCode) {
            return;
        }

        if (oldVersionCode < PAYBACK_3_0_VERSION_CODE) {
            try {
                Timber.d("Data migration from 1.x-2.x to 3.x...");
                final SharedPreferences sp = mContext.getSharedPreferences("payback.authenticate", Context.MODE_PRIVATE);
                // An existing login is never overwritten; legacy fields are copied only when
                // nobody is logged in.
                if (!mDataProvider.isLoggedIn()) {
                    String cardNumber = sp.getString("cardnumber","");
                    String birthDate = sp.getString("dob","");
                    String zipCode = sp.getString("zip","");
                    if (!TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(birthDate) && !TextUtils.isEmpty(zipCode)) {
                        final Authenticate authenticate = new Authenticate();
                        authenticate.setBirthDate(birthDate);
                        authenticate.setZipCode(zipCode);
                        // A 16-character number keeps only its last 10 characters, e.g.
                        // "1234567890123456" becomes "7890123456"; other lengths pass through
                        // unchanged.
                        if (cardNumber.length() == 16) {
                            cardNumber = cardNumber.substring(6);
                        }
                        authenticate.setCardNumber(cardNumber);
                        Timber.d("Migrating credentials");
                        mDataProvider.saveAuthenticate(authenticate);
                    }
                }

                // Cleared even when nothing was copied, so the legacy fields are not read on a
                // later run.
                sp.edit().clear().apply();
            }
            catch (final Exception exc) {
                // The error is only printed; the new version code is still saved below, so the
                // migration is not retried.
                exc.printStackTrace();
            }

        }

        mSettingsProvider.putInt(SettingsProvider.Keys.ApplicationVersionCode, versionCode);
    }

}
