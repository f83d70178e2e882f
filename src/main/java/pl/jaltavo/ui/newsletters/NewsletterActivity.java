/*
 * Shows a newsletter web page inside a WebView and connects it to native screens. Callers start it
 * through show or showNewsletter. onCreate binds the views, then initFromBundle configures the
 * WebView, builds a URL carrying the last ten characters of the card number, the OS and the app
 * version, loads it and starts polling the page for notification data. The web view client turns
 * voucher and login paths into native screens, and a successful login reloads the page from the
 * URL saved before login. The page calls back through a JavaScript bridge to schedule a
 * notification, mark newsletters as read and decide what back does.
 */
package pl.jaltavo.ui.newsletters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.notifications.NewsletterNotification;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity;

import timber.log.Timber;

@SuppressLint("InlinedApi")
public class NewsletterActivity extends BaseFragmentActivity {
    /**
     * Request code for the login screen opened from a login link; onActivityResult matches on it
     * to reload the page after a successful login.
     */
    public static final int NEWSLETTER_LOGIN_REQUEST_ID = 40012;
    /**
     * Intent extra key, built from the class's simple name, that carries the full card number from
     * show to initFromBundle.
     */
    public static final String EXTRA_CARD_NUMBER = NewsletterActivity.class.getSimpleName() + "_CARD_NUMBER";
    private static final String TAG = NewsletterActivity.class.getSimpleName();
    /**
     * Key in this activity's private preferences for the src query parameter of the last
     * intercepted login link, read back after login.
     */
    private static final String PREFERENCES_LOGIN_URL = "PREFERENCES_LOGIN_URL";

    /**
     * Bound on delayed retries of the notification poll; with the immediate first attempt the
     * script is injected at most 21 times, one second apart.
     */
    private static final int MAX_RETRY_COUNT = 20;
    /**
     * Set once setNotification has handled a non-null response, including an empty or unparsable
     * one, and stops further polling; it is only read and written on the UI thread.
     */
    private boolean mGotNotification;
    private int mGetNotificationsRetryCount;
    /**
     * Created in initFromBundle on the UI thread, so the posted polling runnables run on that
     * thread too.
     */
    private Handler mHandler;

    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.base_toolbar) Toolbar mToolbar;
    private PaybackWebViewClient mWebViewClient;

    /**
     * Filled by NewsletterActivity_MembersInjector; initFromBundle and onResume depend on both
     * fields being set before they run.
     */
    @Inject DataProvider mDataProvider;
    @Inject SolidSwallowTracker mSolidSwallowTracker;

    /**
     * Marks the newsletter referenced by newsletterId as read and opens it.
     *
     * @param activity     the actual UI activity
     */
    public static void showNewsletter(Activity activity, String newsletterId, DataProvider dataProvider) {
        // Marked as read before the screen starts. The page path goes in EXTRA_URL and no
        // card-number extra is set, so initFromBundle takes the number from the data provider.
        dataProvider.markNewsletterAsRead(newsletterId);
        Intent intent = new Intent(activity, NewsletterActivity.class);
        intent.putExtra("EXTRA_URL", "/gazetki/" + newsletterId);
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
    }

    /**
     * Opens the newsletter overview with no page path, so buildUrl falls back to the default path;
     * CLEAR_TOP clears any activities above an existing instance in the task. The card-number
     * extra is added only when an authenticated account returns a non-null number.
     */
    public static void show(Activity activity, DataProvider dataProvider) {
        Intent intent = new Intent(activity, NewsletterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String number = (dataProvider.getAuthenticate() != null) ? dataProvider.getAuthenticate().getCardNumber() : null;
        if (number != null) {
            intent.putExtra(EXTRA_CARD_NUMBER, number);
        }
        activity.startActivity(intent);
        makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
    }

    @Override
    public boolean isServiceNeeded() {
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletters);
        ButterKnife.bind(this);
        initFromBundle();
    }

    /**
     * Concatenates the NEWSLETTER_URL string resource, the page path or the default path, and
     * query parameters, joining with & when the path already has a query. For example path
     * /gazetki/7?a=1 with card 4567890123 gives base +
     * /gazetki/7?a=1&member-id=4567890123&os=ANDROID&app-version= plus versionName. Returns null
     * when the app's own package info cannot be read.
     */
    private String buildUrl(String newsletterUrl, String cardNumber) {
        String urlToOpen = null;
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            urlToOpen = getString(R.string.NEWSLETTER_URL) +
                    ((newsletterUrl == null) ? "/gazetki" : newsletterUrl) +
                    ((newsletterUrl != null && newsletterUrl.contains("?")) ? "&" : "?") +
                    "member-id=" + cardNumber +
                    "&os=ANDROID" +
                    "&app-version=" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Timber.d("buildUrl result: " + urlToOpen);
        return urlToOpen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the login or voucher screen records another
        // display.
        mSolidSwallowTracker.trackDisplayShow("Newsletters");
    }

    /**
     * Turns off zoom and overscroll. On API 14 and up, a touch listener returns true for double
     * taps so the WebView never receives them; events the detector does not handle return false
     * and pass through.
     */
    private void disableGestures() {
        mWebView.getSettings().setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return true;
                }
            });
            gestureDetector.setIsLongpressEnabled(false);
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Must run after ButterKnife.bind because it configures mWebView: the client, JavaScript and
     * DOM storage, a 5 MB app cache under the files directory, a wide viewport, and the bridge
     * under the name that the scripts in onBackPressed and readNotifications call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initFromBundle() {
        mHandler = new Handler();
        mWebViewClient = new PaybackWebViewClient();
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024); // 5MB
        mWebView.getSettings().setAppCachePath(getFilesDir() + "/newsletterscache");
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.addJavascriptInterface(new PaybackJSInterface(), "paybackJSInterface");
        disableGestures();

        // A non-empty extra wins; otherwise the authenticated card number is used, or an empty
        // string when nobody is signed in, which gives an empty member-id.
        String number = getIntent().getStringExtra(EXTRA_CARD_NUMBER);
        if (TextUtils.isEmpty(number)) {
            number = (mDataProvider.getAuthenticate() != null) ? mDataProvider.getAuthenticate().getCardNumber() : "";
        }
        // Only the last ten characters are sent: a 13-character 1234567890123 becomes 4567890123,
        // while ten or fewer pass unchanged.
        String shortenedCardNumber = (number.length() > 10) ?
                number.substring(number.length() - 10, number.length()) : number;
        String url = buildUrl(getIntent().getStringExtra("EXTRA_URL"), shortenedCardNumber);
        if (url != null) {
            loadUrl(url);
        }

        // Polling starts right away, before the page has finished loading; the one-second retries
        // cover the load time.
        readNotifications(mWebView);
    }

    /**
     * Sends the URL through the same interception as page navigation, so a voucher or login path
     * given as the starting URL opens the native screen instead of loading.
     */
    private void loadUrl(String url) {
        Log.d(TAG, "loadUrl: " + url);
        if (mWebViewClient.shouldOverrideUrlLoading(mWebView, url)) {
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login reloads, and a cancelled login leaves the current page. The
        // saved src becomes the path, or the default path when none was stored, and the card
        // number is read again from the data provider.
        if (requestCode == NEWSLETTER_LOGIN_REQUEST_ID && resultCode == RESULT_OK) {
            String number = (mDataProvider.getAuthenticate() != null) ? mDataProvider.getAuthenticate().getCardNumber() : "";
            String shortenedCardNumber = (number.length() > 10) ?
                    number.substring(number.length() - 10, number.length()) : number;
            loadUrl(buildUrl(getPreferences(MODE_PRIVATE).getString(PREFERENCES_LOGIN_URL, null), shortenedCardNumber));
        }
    }

    @Override
    public boolean onActionBarUpPressed() {
        onBackPressed();
        return true;
    }

    /**
     * While the page is visible, back is handed to the page: it calls appBack() if the page
     * defines it and passes the result to goBack. Once an error has hidden the WebView, the
     * default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.getVisibility() == View.VISIBLE) {
            mWebView.loadUrl("javascript:" +
                    "paybackJSInterface.goBack(" +
                    "typeof appBack === 'function' ? appBack() : null" +
                    ")");
            return;
        }

        super.onBackPressed();
    }

    /**
     * Injects a script that calls the page's getNotifications() and passes the result to
     * setNotification. Resetting the counter gives each call a fresh set of retries. Each run
     * schedules itself again one second later until mGotNotification is set or the counter runs
     * out.
     */
    public void readNotifications(final WebView webview) {
        mGetNotificationsRetryCount = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mGotNotification) {
                    webview.loadUrl("javascript:" +
                            "" +
                            "paybackJSInterface.setNotification(getNotifications())");

                    // Post-increment: values 0 through 19 schedule another try, so at most 20
                    // delayed runs follow the first.
                    if (mGetNotificationsRetryCount++ < MAX_RETRY_COUNT) {
                        mHandler.postDelayed(this, 1000); // Retry after 1 sec
                    }
                }
            }
        });
    }

    @Override
    protected int getScreenTitleResId() {
        return R.string.newsletter_activity_title;
    }

    @Override
    public int getOutAnimation()
    {
        return R.anim.fade_out;
    }

    /**
     * Page scripts call these methods on a thread other than the UI thread, so each one posts its
     * work with runOnUiThread before touching activity state.
     */
    private class PaybackJSInterface {
        @JavascriptInterface
        public void onNavigatedTo(final String url) {
        }

        @JavascriptInterface
        public void setNotification(final String response) {
            NewsletterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ignores null, the text null in any letter case, and any response after the
                    // first accepted one.
                    if (!mGotNotification && response != null && !response.toLowerCase().equals("null")) {
                        Log.d(TAG, "notifications: " + response);
                        // Existing newsletter notifications are cancelled before parsing, so an
                        // empty or malformed array still clears them.
                        NewsletterNotification.cancelAll(NewsletterActivity.this);
                        try {
                            JSONArray notifications = new JSONArray(response);
                            if (notifications.length() > 0) {
                                // Only the first entry is used. time is compared with
                                // currentTimeMillis, so it is read as epoch milliseconds, and a
                                // time at or before now schedules nothing.
                                JSONObject notification = notifications.getJSONObject(0);
                                long time = notification.getLong("time");
                                if (time > System.currentTimeMillis()) {
                                    NewsletterNotification.scheduleNotification(NewsletterActivity.this, notification.getString("msg"), notification.getString("url"), time);
                                } else {
                                    Log.w(TAG, "Attempt to schedule notification in past.");
                                }
                            }
                        } catch (JSONException e) {
                            Log.w(TAG, "Newsletter notification parse failed.", e);
                        }
                        // Set after success and after a parse failure alike, so a bad response
                        // also stops polling.
                        mGotNotification = true;
                    }
                }
            });
        }

        @JavascriptInterface
        public void markAsVisited(final String url) {
            NewsletterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the URL string to the data provider as the newsletter key; null or
                    // empty values are skipped.
                    if (!TextUtils.isEmpty(url)) {
                        Timber.d("newsletter markAsVisited: " + url);
                        mDataProvider.markNewsletterAsRead(url);
                    }
                }
            });
        }

        @JavascriptInterface
        public void goBack(final String nativeBackAction) {
            NewsletterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the string true keeps the screen open; any other value, including null
                    // when the page has no appBack function, finishes with the fade-out animation.
                    if (!"true".equals(nativeBackAction)) {
                        finish();
                        makeAnimation(NewsletterActivity.this, R.anim.nothing, R.anim.fade_out);
                    }
                }
            });
        }

    }

    private class PaybackWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + url);
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            // A voucher link is always consumed, but the purchase screen opens only when the
            // number query parameter is non-empty.
            if ("/gazetki/voucher".equals(path)) {
                String productId = uri.getQueryParameter("number");
                if (!TextUtils.isEmpty(productId)) {
                    VoucherBuyConfirmationActivity.show(NewsletterActivity.this, productId, mDataProvider);
                }
                return true;
            }

            // The src parameter is saved before login starts because onActivityResult needs it to
            // rebuild the URL; commit writes it synchronously.
            if ("/gazetki/login".equals(path)) {

                getPreferences(MODE_PRIVATE).edit().putString(PREFERENCES_LOGIN_URL, uri.getQueryParameter("src")).commit();
                LoginActivity.show(NewsletterActivity.this, NEWSLETTER_LOGIN_REQUEST_ID);
                return true;
            }

            // Every other URL loads normally in the WebView.
            return false;
        }

        /**
         * Each page load shows a blocking progress indicator until onPageFinished hides it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showBlockingProgressIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideBlockingProgressIndicator();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // The WebView is hidden on any reported error, which switches back to default back
            // handling. The message is shown only when isAfterOnStart() is true.
            if (isAfterOnStart()) {
                mWebView.setVisibility(View.INVISIBLE);

                // inform the user about the network error
                showNonBlockingMessage(ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_WebViewLoadUrl_NetworkError, mDataProvider));
            }
        }
    }
}
