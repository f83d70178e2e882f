/*
 * A bottom-sheet layer that shows a WebView page in one of two modes. It needs a
 * HomeScreenActivity context, which supplies settings, data, intent and tracking helpers. show()
 * expands the sheet and loads a mode-specific URL. Closing comes from the close button, the page's
 * JavaScript bridge or the back key routed through the page. The static willShowRenewalZone keeps
 * a persisted show counter and a first-show timestamp in settings, and these decide when the
 * renewal mode may appear again.
 */
package pl.jaltavo.ui.home.link4;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Locale;
import java.util.Map;

import pl.jaltavo.R;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.AccountBalance;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.common.WebBrowserUtils;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.TimeHelper;

public class Link4LayerView extends LinearLayout {

    /**
     * Chooses which URL is loaded. It also controls whether closing reports a cancelled renewal to
     * the activity.
     */
    public enum LayerType {
        Standard,
        Renewal,
    }

    /**
     * Counter value 0 means no renewal show has been counted yet. Value 6 is the last step, so no
     * further shows are allowed.
     */
    private static final int SHOWING_SCENARIO_BEFORE_START_STEP = 0;
    private static final int SHOWING_SCENARIO_LAST_STEP = 6;

    private HomeScreenActivity mHomeScreenActivity;

    /**
     * This flag is set only by show() and hide(). It tracks the sheet state, not the view's actual
     * visibility.
     */
    private boolean mIsLayerVisible;
    private BottomSheetBehavior mBottomSheetBehavior;

    private LayerType mLayerType;

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.content_loading_progress)
    ContentLoadingProgressBar mContentLoadingProgressBar;

    SettingsProvider mSettingsProvider;
    DataProvider mDataProvider;
    IntentHelper mIntentHelper;
    SolidSwallowTracker mSolidSwallowTracker;

    public Link4LayerView(Context context) {
        super(context);
        init(context);
    }

    public Link4LayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Any other context type throws a ClassCastException here.
        mHomeScreenActivity = (HomeScreenActivity) context;
        mSettingsProvider = mHomeScreenActivity.getAppSettings();
        mDataProvider = mHomeScreenActivity.getDataProvider();
        mIntentHelper = mHomeScreenActivity.getIntentHelper();
        mSolidSwallowTracker = mHomeScreenActivity.getSolidSwallowTracker();
        LayoutInflater.from(mHomeScreenActivity).inflate(R.layout.view_link4_layer, this);
        ButterKnife.bind(this);
        MDTintHelper.setTint(mContentLoadingProgressBar, getResources().getColor(R.color.brand_blue));
        mWebView.setWebViewClient(new PaybackWebViewClient());
        WebBrowserUtils.applyWebViewSettings(mWebView, "link4cache");
        // Page scripts reach PaybackJSInterface under the name paybackJSInterface.
        // onBackKeyPressed relies on that name.
        mWebView.addJavascriptInterface(new PaybackJSInterface(), "paybackJSInterface");
    }

    public boolean isVisible() {
        return mIsLayerVisible;
    }

    public void onBackKeyPressed() {
        // Calls the page's appBack() if it defines one and passes the result to goBack. When
        // appBack is missing, null is passed, and goBack then closes the layer.
        mWebView.loadUrl("javascript:paybackJSInterface.goBack(typeof appBack === 'function' ? appBack() : null)");
    }

    private void showProgressIndicator() {
        mContentLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressIndicator() {
        mContentLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Calling this counts a show whenever it returns true, so it must be called only when the
     * renewal layer will actually be shown. Example: the counter is 2 and the first show was 5
     * days ago. Then next is 3, 5 < 7, so it returns false and the counter stays 2. The same case
     * after 8 days stores 3 and returns true.
     */
    public static boolean willShowRenewalZone(Map<String, String> newAccountInstantData, SettingsProvider settingsProvider) {
        // Unless T1 is "1", the scenario is reset, so a later T1 of "1" starts again at step 1
        // with a new timestamp.
        if (!"1".equals(newAccountInstantData.get("T1"))) {
            setRenewalShowingScenarioStep(SHOWING_SCENARIO_BEFORE_START_STEP, settingsProvider);
            return false;
        }

        // default value means 'there'll be always recorded first showing timestamp'
        int showCounter = settingsProvider.getInt(SettingsProvider.Keys.Link4RenewalLayerShowCounter, SHOWING_SCENARIO_BEFORE_START_STEP);

        long now = System.currentTimeMillis();
        if (showCounter == SHOWING_SCENARIO_BEFORE_START_STEP) {
            settingsProvider.putLong(SettingsProvider.Keys.Link4RenewalLayerFirstShowInScenarioTimestamp, now);
        }

        // Steps 1 and 2 show at once. Steps 3 and 4 need at least 7 days since the first show, and
        // steps 5 and 6 need at least 17. From counter 6 the next step is 7, which hits the
        // default case and never shows.
        int nextShowCounter = showCounter + 1;
        switch (nextShowCounter) {
            case 1:
            case 2:
                // no delay
                break;
            case 3:
            case 4:
                int startedDays1 = TimeHelper.daysBetween(settingsProvider.getLong(SettingsProvider.Keys.Link4RenewalLayerFirstShowInScenarioTimestamp, now), now);
                if (startedDays1 < 7) {
                    return false;
                }
                break;
            case 5:
            case 6:
                int startedDays2 = TimeHelper.daysBetween(settingsProvider.getLong(SettingsProvider.Keys.Link4RenewalLayerFirstShowInScenarioTimestamp, now), now);
                if (startedDays2 < 17) {
                    return false;
                }
                break;
            default:
                return false;
        }

        setRenewalShowingScenarioStep(nextShowCounter, settingsProvider);

        return true;
    }

    @OnClick(R.id.close_btn)
    void onCloseWindow() {
        // The click is tracked before hide(), with the layer mode as the label.
        mSolidSwallowTracker.trackClick("Link4LayerClose", mLayerType == LayerType.Renewal ? "renewal" : "standard");
        hide();
        // Empties the loaded document so the closed sheet no longer holds the old page.
        mWebView.loadUrl("javascript:document.open();document.close();");
        if (mLayerType == LayerType.Renewal) {
            mHomeScreenActivity.onLink4RenewalLayerCancelled();
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Any drag is pushed back to expanded, so the user cannot drag the sheet closed. Only
            // hide() collapses it.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

    };

    public void show(LayerType type) {
        mIsLayerVisible = true;
        mLayerType = type;
        // BottomSheetBehavior.from throws unless this view's layout params carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        mBottomSheetBehavior = BottomSheetBehavior.from(this);
        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetCallback);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mWebView.setVisibility(View.VISIBLE);
        // The URL is built and loaded on a later UI pass, after the sheet and WebView have been
        // made visible. It reads mLayerType as set above.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                final String url = getMainContentUrl();
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Must follow at least one show(), because mBottomSheetBehavior is only assigned there.
     */
    public void hide() {
        mIsLayerVisible = false;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private static void setRenewalShowingScenarioStep(int step, SettingsProvider settingsProvider) {
        settingsProvider.putInt(SettingsProvider.Keys.Link4RenewalLayerShowCounter, step);
    }

    private String getMainContentUrl() {
        String shortCardNumber = mDataProvider.getShortCardNumberOrNull();
        // A null or empty card number becomes "", so the URL formats never receive null.
        if (TextUtils.isEmpty(shortCardNumber)) {
            shortCardNumber = "";
        }
        if (mLayerType == LayerType.Standard) {
            return getContext().getString(R.string.LINK4_LAYER_URL, shortCardNumber);
        } else {
            AccountBalance accountBalance = mDataProvider.getAccountBalance();
            // The balance is cast to int before formatting, and 0 is used when there is no
            // balance. Locale.US keeps the number format independent of the device locale.
            int balance = accountBalance != null ? (int) accountBalance.getBalance() : 0;
            return String.format(Locale.US, getContext().getString(R.string.LINK4_RENEWAL_LAYER_URL), balance, shortCardNumber);
        }
    }

    public LayerType getType() {
        return mLayerType;
    }

    private class PaybackJSInterface {

        /**
         * Bridge methods are called off the UI thread, so each one posts its work to the
         * activity's UI thread.
         */
        @JavascriptInterface
        public void trackSolidSwallowClick(final String data) {
            mHomeScreenActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data != null) {
                        mSolidSwallowTracker.trackClick(data, null);
                        // Setting step 6 makes willShowRenewalZone return false from then on,
                        // unless T1 stops being "1" and resets the counter.
                        if ("Link4WebSuccessPage".equals(data)) {
                            setRenewalShowingScenarioStep(SHOWING_SCENARIO_LAST_STEP, mSettingsProvider);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void goBack(final String data) {
            mHomeScreenActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the exact string "true" keeps the layer open. Any other value,
                    // including null, closes it through the same path as the close button.
                    if (!"true".equals(data)) {
                        onCloseWindow();
                    }
                }
            });
        }

        @JavascriptInterface
        public void closeWindow(final String data) {
            mHomeScreenActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCloseWindow();
                }
            });
        }
    }

    private class PaybackWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return WebBrowserUtils.overrideUrlLoading(mHomeScreenActivity, view, url, mDataProvider, mIntentHelper);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressIndicator();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgressIndicator();
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error message appears only once the activity reports it has started. The WebView
            // stays invisible until the next show().
            if (mHomeScreenActivity.isAfterOnStart()) {
                mWebView.setVisibility(View.INVISIBLE);
                mHomeScreenActivity.showNonBlockingMessage(ErrorsDictionary.getMessage(ErrorsDictionary.UIErrorKey.UI_WebViewLoadUrl_NetworkError, mDataProvider));
            }
        }
    }

}
