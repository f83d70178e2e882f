/*
 * Static helpers for the in-app web views. overrideUrlLoading decides where a clicked link goes,
 * prepareUrl substitutes card numbers and a timestamp into URL placeholders, and
 * applyWebViewSettings configures a WebView. Link handling always passes a URL through prepareUrl
 * before loading or opening it, so placeholders are filled whether the link opens in the view or
 * externally.
 */
package pl.jaltavo.ui.common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.util.IntentHelper;

import timber.log.Timber;

public class WebBrowserUtils {
    /**
     * A link must contain this query text to load in the same WebView; any other non-phone,
     * non-mail, non-SMS link goes to the external browser.
     */
    private static final String NAVIGATION_TYPE_KEEP_IN_APP_MARKER = "navigationType=keepInApp";

    public static boolean overrideUrlLoading(Activity activity, WebView webView, String url, DataProvider dataProvider, IntentHelper intentHelper) {
        if (url == null) {
            return true;
        }
        Timber.d("shouldOverrideUrlLoading: " + url);
        if (url == null) {
            return true;
        }
        // The lowercase copy is used only for the scheme tests; the original url is passed on, and
        // the keep-in-app marker test stays case-sensitive.
        String urlLowerCase = url.toLowerCase();
        if (urlLowerCase.startsWith("tel:")) {
            IntentHelper.handleTelUrl(activity, url);
            return true;
        }
        if (urlLowerCase.startsWith("mailto:")) {
            IntentHelper.handleMailToUrl(activity, url);
            return true;
        }
        if (urlLowerCase.startsWith("sms:")) {
            IntentHelper.handleSMSUrl(activity, url);
            return true;
        }
        if (url.contains(NAVIGATION_TYPE_KEEP_IN_APP_MARKER)) {
            webView.loadUrl(prepareUrl(url, dataProvider));
        } else {
            // If launching the external browser throws, the exception is caught and printed, and
            // the click is still consumed with no page change.
            try {
                intentHelper.launchExternalWebBrowser(activity, prepareUrl(url, dataProvider));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Returns null for null input. It builds two values: the current card number, and the
     * registered card, which is the current card when logged in and the registration-form card
     * otherwise; a missing value becomes "". Example: logged out, with form card "123" and no
     * current card, "x?c=${card-number}&r=${registered-card}" becomes "x?c=&r=123".
     */
    public static String prepareUrl(String url, DataProvider dataProvider) {
        if (url == null) {
            return null;
        }

        final String unescapedCardNumber = (dataProvider.getShortCardNumberOrNull() != null) ?
                dataProvider.getShortCardNumberOrNull() :
                "";
        String unescapedRegisteredCardNumber = dataProvider.isLoggedIn() ?
                dataProvider.getShortCardNumberOrNull()
                : dataProvider.getCardEnteredOnCardRegistrationForm();
        unescapedRegisteredCardNumber = (unescapedRegisteredCardNumber != null) ? unescapedRegisteredCardNumber : "";

        // The card placeholder appears in several spellings, including the URL-encoded
        // "%25CARDNUMBER%25"; all except ${registered-card} receive the current card.
        // [pbtimestamp] becomes the current epoch milliseconds, so each call gives a different
        // URL.
        return url.replaceAll("\\$\\{card-number\\}", unescapedCardNumber)
                .replaceAll("\\$\\{registered-card\\}", unescapedRegisteredCardNumber)
                .replace("<pbnumber>", unescapedCardNumber)
                .replace("%CARDNUMBER%", unescapedCardNumber)
                .replace("%25CARDNUMBER%25", unescapedCardNumber)
                .replace("UNESCAPED_CARDNUMBER_PLACEHOLDER", unescapedCardNumber)
                .replace("[pbtimestamp]", String.valueOf(System.currentTimeMillis()));
    }


    public static void applyWebViewSettings(WebView webView, String webViewCacheDirName) {
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);

        // The app cache is capped at 8 * 1024 * 1024 bytes, 8 MiB, and stored in the
        // files-directory subdirectory named by webViewCacheDirName.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAppCachePath(webView.getContext().getFilesDir() + "/" + webViewCacheDirName);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);

        //use the page's viewport and fit it to the screen - it allows responsive pages
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);


        disableGestures(webView);

        // From KitKat on, the view renders in software, and remote content debugging is enabled
        // only when the application flags mark the build debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * This method disable double tap, long press, pinch to zoom issues.
     */
    private static void disableGestures(WebView webView) {
        // Zoom is switched off in settings, and from Gingerbread on the over-scroll effect is
        // removed as well.
        webView.getSettings().setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The detector consumes double taps and has long press turned off. The touch listener
            // returns the detector's result, so a consumed double tap never reaches the WebView,
            // while events the detector does not consume still do.
            final GestureDetector gestureDetector = new GestureDetector(webView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                // disable double tap on web view
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    return true;
                }

            });
            gestureDetector.setIsLongpressEnabled(false);

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }
}
