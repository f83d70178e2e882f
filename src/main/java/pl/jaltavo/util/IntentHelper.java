/*
 * Hands content over to other apps on the device: web links, mail, SMS, phone numbers, map
 * locations and the clipboard. Only launchExternalWebBrowser uses the injected state, filling in
 * the link through WebBrowserUtils with DataProvider and reporting it to SolidSwallowTracker.
 * Every launch goes through the private startActivity, which adds NEW_TASK for non-Activity
 * contexts and logs the error, without throwing, when no app can handle the intent.
 */
package pl.jaltavo.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.common.WebBrowserUtils;

import timber.log.Timber;

/**
 * Hands links, phone numbers, messages and places over to the other apps of the device.
 */
@Singleton
public class IntentHelper {

    private final DataProvider mDataProvider;
    private final SolidSwallowTracker mSolidSwallowTracker;

    @Inject
    public IntentHelper(DataProvider dataProvider, SolidSwallowTracker solidSwallowTracker) {
        mDataProvider = dataProvider;
        mSolidSwallowTracker = solidSwallowTracker;
    }

    /**
     * Opens the link in the device's browser, with the card number placeholders filled in, and
     * records the navigation.
     */
    public void launchExternalWebBrowser(Context context, String url) {
        // A null link is ignored without any tracking.
        if (url == null) {
            return;
        }
        String preparedUrl = WebBrowserUtils.prepareUrl(url, mDataProvider);
        // The link is tracked after preparation, so the recorded URL is the one actually opened.
        mSolidSwallowTracker.trackExternalUrlNavigation(preparedUrl);
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(preparedUrl)));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void handleMailToUrl(Activity activity, String url) {
        // The url is expected to be a full mailto: URI; the SMS variant below builds the same
        // SENDTO intent from an sms: URI.
        startActivity(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }

    public static void handleSMSUrl(Activity activity, String url) {
        startActivity(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }

    public static void handleTelUrl(Activity activity, String url) {
        // ACTION_DIAL fills in the dialer and places no call by itself.
        startActivity(activity, new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }

    /**
     * Asks a maps or navigation app to show the place, e.g. geo:0,0?q=52.23,21.01(Shop).
     */
    public static void launchExternalNavigationApp(Context context, double latitude, double longitude, String label) {
        // Doubles print through Java's toString, so 52.23, 21.01 and "Shop" give
        // "52.23,21.01(Shop)"; with a null label the parentheses are left out. The whole query is
        // then URI-encoded.
        String query = latitude + "," + longitude + (label != null ? "(" + label + ")" : "");
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query))));
    }

    public static void showSMSApp(Activity activity, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        // "sms_body" is the extra that messaging apps read to prefill the message text.
        intent.putExtra("sms_body", body);
        startActivity(activity, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device with no matching app just gets a log entry, and the caller sees nothing.
            Timber.e(e, "no app for %s", intent.getData());
        }
    }
}
