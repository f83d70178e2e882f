/*
 * Shows one web page in a WebView inside a pull-to-refresh layout. It is started through showUrl
 * or getLaunchingIntent, which carry a URL, a title resource and a cache flag as intent extras.
 * onCreate reads the cache flag, configures the view through WebBrowserUtils and installs a
 * client. onPostCreate then resolves the URL from either a paybackWebView data URI or the URL
 * extra, fills in card placeholders and loads it. The client keeps the refresh spinner in step
 * with page loads, routes link clicks through WebBrowserUtils, and hides the page with a message
 * when a load fails. A pull to refresh picks the cache mode again and reloads.
 */
package pl.jaltavo.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

import timber.log.Timber;

/**
 * Displays web content.
 */
public class WebBrowserActivity extends BaseFragmentActivity {

    public static final String PAYBACK_WEB_VIEW_SCHEME = "paybackWebView";
    /**
     * Extra keys are prefixed with the class's simple name, giving for example
     * "WebBrowserActivity_URL", which keeps them apart from other extras on the same intent.
     */
    private static final String EXTRA_URL = WebBrowserActivity.class.getSimpleName() + "_URL";
    private static final String EXTRA_TITLE = WebBrowserActivity.class.getSimpleName() + "_TITLE";
    private static final String EXTRA_NO_CACHE = WebBrowserActivity.class.getSimpleName() + "_EXTRA_NO_CACHE";

    @Inject
    DeviceInfo mDeviceInfo;

    @Inject
    DataProvider mDataProvider;

    @Inject
    IntentHelper mIntentHelper;

    @Inject
    TrackingManager mTrackingManager;

    @Inject
    SolidSwallowTracker mSolidSwallowTracker;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Read once from the intent in onCreate; when true, every load bypasses the cache whatever the
     * network state.
     */
    private boolean mCacheDisabled;

    /**
     * Starts the browser, then applies the slide-in-from-right entrance; getOutAnimation supplies
     * the matching slide out to the right.
     */
    public static void showUrl(final Activity activity, int screenTitleResId, String url, boolean disableCache) {
        activity.startActivity(getLaunchingIntent(activity, screenTitleResId, url, disableCache));
        makeAnimation(activity, R.anim.slide_in_from_right, R.anim.nothing);
    }

    /**
     * The title is stored as an int extra that getScreenTitleResId reads back, giving 0 when
     * absent; a null url reaches prepareUrl unchanged.
     */
    public static Intent getLaunchingIntent(final Activity activity, int screenTitleResId, String url, boolean disableCache) {
        final Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, screenTitleResId);
        intent.putExtra(EXTRA_NO_CACHE, disableCache);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before updateCacheSettings runs at the end of onCreate, which depends on
        // it.
        mCacheDisabled = getIntent().getBooleanExtra(EXTRA_NO_CACHE, false);
        setContentView(R.layout.activity_webbrowser);
        // Binding has to follow setContentView because the bound views come from that layout;
        // until then both view fields are null.
        ButterKnife.bind(this);
        applySwipeRefreshLayoutColorScheme(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cache mode is chosen again on each pull, so a page first shown from cache
                // while offline loads normally once the network is back.
                updateCacheSettings();
                // When offline the reload is skipped, and the spinner the gesture turned on is
                // cleared here, because no page event will arrive to clear it.
                if (!mDeviceInfo.isNetworkAvailable()) {
                    showNonBlockingMessage(ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_WebViewLoadUrl_NetworkError, mDataProvider));
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mWebView.reload();
                // The view is INVISIBLE only after onReceivedError has hidden it; otherwise the
                // reload refreshes in place.
                if (mWebView.getVisibility() != View.VISIBLE) {
                    //show the hidden web view again with a fade shortly after reloading starts
                    mWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view stays hidden if isAfterOnStart reports false when the task
                            // runs after its 333 ms delay.
                            if (isAfterOnStart()) {
                                mWebView.setVisibility(View.VISIBLE);
                                mWebView.startAnimation(AnimationUtils.loadAnimation(WebBrowserActivity.this, R.anim.fade_in));
                            }
                        }
                    }, 333);
                }
            }
        });
        // Applied before the first load; "webviewcache" names the app-cache subdirectory under the
        // files directory.
        WebBrowserUtils.applyWebViewSettings(mWebView, "webviewcache");
        updateCacheSettings();
        mWebView.setWebViewClient(mWebViewClient);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading waits until onCreate has set up the view, the client and the cache mode;
        // extractUrlFromIntent may also send tracking events and change the title here.
        String url = WebBrowserUtils.prepareUrl(extractUrlFromIntent(), mDataProvider);
        Timber.d("loadUrl: " + url);
        mWebView.loadUrl(url);
    }

    /**
     * Three cases: with caching disabled it uses LOAD_NO_CACHE; offline it uses
     * LOAD_CACHE_ELSE_NETWORK so earlier cached copies can still show; online it uses
     * LOAD_DEFAULT.
     */
    private void updateCacheSettings() {
        if (mCacheDisabled) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            if (!mDeviceInfo.isNetworkAvailable()) {
                Timber.d(" network is not available");
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only screens launched with the news title are reported, and this happens on every
        // resume, so returning to the screen reports it again.
        if (getScreenTitleResId() == R.string.title_news) {
            mSolidSwallowTracker.trackDisplayShow("NewsDetails", extractUrlFromIntent());
        }
    }

    /**
     * The field initialiser runs before onCreate, so the client exists when it is installed; its
     * callbacks use the bound views and so assume onCreate has completed.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // WebBrowserUtils returns true in every case, so the WebView never follows a link by
            // itself; in-app navigation happens only through its explicit loadUrl.
            return WebBrowserUtils.overrideUrlLoading(WebBrowserActivity.this, webView, url, mDataProvider, mIntentHelper);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            Timber.d("onPageStarted: " + url);
            super.onPageStarted(webView, url, favicon);
            // The spinner shows for first loads and reloads alike; onPageFinished or
            // onReceivedError turns it off.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            Timber.d("onPageFinished: " + url);
            super.onPageFinished(webView, url);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Timber.d("onReceivedError: " + errorCode);
            super.onReceivedError(webView, errorCode, description, failingUrl);
            mSwipeRefreshLayout.setRefreshing(false);
            if (isAfterOnStart()) {
                // The page is hidden rather than left showing error content; only the refresh
                // listener's delayed fade-in makes it visible again.
                mWebView.setVisibility(View.INVISIBLE);
                showNonBlockingMessage(ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_WebViewLoadUrl_NetworkError, mDataProvider));
            }
        }
    };

    @Override
    protected boolean shouldShowAccountBalanceOnActionBar() {
        // The balance shows only for a visitor who is neither logged in nor holding a card entered
        // on the registration form.
        return !mDataProvider.isLoggedIn() && mDataProvider.getCardEnteredOnCardRegistrationForm() == null;
    }

    @Override
    protected int getScreenTitleResId() {
        // Gives 0 when the intent has no title extra, for example when it was launched by a data
        // URI alone.
        return getIntent().getIntExtra(EXTRA_TITLE, 0);
    }

    @Override
    public void onAfterServiceConnected() {}

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int getOutAnimation() {
        return R.anim.slide_out_to_right;
    }


    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // nothing left to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private String extractUrlFromIntent() {

        final Uri data = getIntent().getData();
        if (data != null && data.toString() != null && data.toString().startsWith(PAYBACK_WEB_VIEW_SCHEME)) {
            String url = data.toString();

            final boolean isCardRegistrationFromWebView = mDataProvider.getCardEnteredOnCardRegistrationForm() != null;

            // Branches are tested in order, so a URL containing both "/terms/rules/" and
            // "/terms/sms/" is tracked only as a rules view.
            if (url.contains("/terms/rules/")) {
                updateTitle(getString(R.string.help_button_regulation));
                mTrackingManager.sendEvent(this, isCardRegistrationFromWebView ?
                        "CardRegistrationScreenReadRegulationsClick" : "AccountRegistrationScreenReadRegulationsClick");
            } else if (url.contains("/terms/sms/") || url.contains("/terms/email/")) {
                mTrackingManager.sendEvent(this, isCardRegistrationFromWebView ?
                        "CardRegistrationScreenReadMailClick" : "AccountRegistrationScreenReadMailClick");
            } else if (url.contains("/terms/mkt/")) {
                mTrackingManager.sendEvent(this, isCardRegistrationFromWebView ?
                        "CardRegistrationScreenReadPersonalDataClick" : "AccountRegistrationScreenReadPersonalDataClick");
            } else if (url.contains("/warunki.htm?")) {
                updateTitle(getString(R.string.menu_item_terms));
            }
            // replace swaps every occurrence of the prefix in the URL, not only the leading
            // scheme.
            return url.replace(PAYBACK_WEB_VIEW_SCHEME, "http");
        } else {
            return getIntent().getStringExtra(EXTRA_URL);
        }
    }
}
