/*
 * Base activity that binds to PaybackService (when isServiceNeeded), receives the service's
 * messages through a single Handler and routes them to subclasses. It also supplies shared
 * toolbar, dialog, toast and progress helpers. The binder gets the Handler only after both the
 * connection and onResume have happened, whichever arrives first, and onAfterServiceConnected runs
 * at that point. Incoming messages pass through MyHandler. It drops them unless the activity is
 * started and bound, refreshes the balance label, lets the subclass claim them, and otherwise
 * handles service errors itself. Fragments can register handlers to receive messages passed to
 * dispatchMessageToFragments.
 */
package pl.jaltavo.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import dagger.android.support.DaggerAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import pl.jaltavo.PaybackApplication;
import pl.jaltavo.R;
import pl.jaltavo.api.PaybackService;
import pl.jaltavo.api.PaybackServiceBinder;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.dialogs.MessageDialogFragment;
import pl.jaltavo.model.AccountBalance;
import pl.jaltavo.model.ErrorsDictionary;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.account.AccountActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.ui.news.NewsListActivity;
import pl.jaltavo.ui.registration.BaseLoginActivity;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.util.FontUtils;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.PointsHelper;
import pl.jaltavo.view.ErrorBannerView;

import timber.log.Timber;

public abstract class BaseFragmentActivity extends DaggerAppCompatActivity
        implements MessageDialogFragment.MessageDialogListener {

    /**
     * Set in onPostCreate. It stays null when there is no support action bar, and updateTitle then
     * does nothing.
     */
    protected ActionBar mActionBar;
    protected Toolbar mToolbar;
    @Inject
    DataProvider mDataProvider;
    @Inject
    IntentHelper mIntentHelper;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    @Inject
    SettingsProvider mSettingsProvider;
    private PaybackApplication mApplication;
    /**
     * Non-null once the service has connected; isServiceBound and every message helper below
     * depend on it.
     */
    private PaybackServiceBinder mBinder;
    /**
     * True between onResume and onPause. It gates the binder hand-over, showing dialogs and
     * dismissing the progress indicator.
     */
    private boolean mIsAfterOnResume;
    /**
     * True between onStart and onStop; MyHandler discards messages while it is false.
     */
    private boolean mIsAfterOnStart;
    /**
     * Set when the connection arrives before onResume, so that onResume can finish the hand-over
     * and call onAfterServiceConnected then.
     */
    private boolean mServiceConnectedPending;
    /**
     * The MyHandler created in onCreate; the binder receives it as its callback handler and the
     * sendMessage helpers post to it.
     */
    private Handler mHandler;
    private TextView mAccountBalanceLabel;
    private Button mLoginBtn;
    /**
     * Minimum number of milliseconds between two toasts from showNonBlockingMessage; banner
     * messages are not throttled.
     */
    public static final int NON_BLOCKING_MESSAGE_MIN_INTERVAL = 3500;
    /**
     * Static, so the throttle is shared by every instance of every subclass: a toast on one screen
     * suppresses toasts on the next screen for the interval.
     */
    private static long sRecentNonBlockingMessageShowTimestamp = 0;
    private MaterialDialog mBlockingProgressDialog;

    private ErrorBannerView mErrorBannerView;
    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Timber.d("onServiceConnected in " + BaseFragmentActivity.this.getComponentName()
                    + ", isResumed: " + isAfterOnResume());

            // The cast requires the service's onBind to return a PaybackServiceBinder.
            mBinder = (PaybackServiceBinder) service;

            // hand over the callback handler if onResume() has already been called
            if (isAfterOnResume()) {
                Timber.d("setCallbackHandler");
                mBinder.setCallbackHandler(mHandler);
                onAfterServiceConnected();
            } else {
                // onResume sees this flag and completes the hand-over, so onAfterServiceConnected
                // waits until the screen is resumed.
                mServiceConnectedPending = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Timber.d("onServiceDisconnected in " + BaseFragmentActivity.this.getComponentName());
        }
    };

    /**
     * Handlers of started BaseFragments. Each dispatched message goes to all of them in
     * registration order, and a handler registered twice receives it twice.
     */
    private ArrayList<Handler> mFragmentHandlers = new ArrayList<>();

    public IntentHelper getIntentHelper() {
        return mIntentHelper;
    }

    public TrackingManager getTrackingManager() {
        return mTrackingManager;
    }

    public SolidSwallowTracker getSolidSwallowTracker() {
        return mSolidSwallowTracker;
    }

    /**
     * Takes effect only when called right after startActivity or finish, which is how the Up and
     * back handlers below use it.
     */
    public static void makeAnimation(Activity activity, int beginAnim, int endAnim) {
        activity.overridePendingTransition(beginAnim, endAnim);
    }

    /**
     * Subclasses return false to skip both the bind in onCreate and the unbind and stopService in
     * onDestroy. The value must be the same at both points, because unbindService is matched to
     * bindService only through it.
     */
    public boolean isServiceNeeded() {
        return true;
    }


    /**
     * Opens the force-update screen when PointsHelper.compareVersionNames returns -1 for the
     * hard-coded version name against the server's latest supported version.
     */
    public void showForceUpdateScreenIfNeeded() {
        int result = 0;
        // A null server value leaves result at 0, so nothing happens.
        if (mDataProvider.getServerConfig().getLatestSupportedAppVersionAndroid() != null) {
            result = PointsHelper.compareVersionNames("5.0.5",
                    mDataProvider.getServerConfig().getLatestSupportedAppVersionAndroid());
        }
        if (result == -1) {
            // ForceUpdateActivity is excluded so that it does not finish and relaunch itself.
            if (!(this instanceof ForceUpdateActivity)) {
                finish();
                ForceUpdateActivity.show(this);
            }
        }
    }

    /**
     * Called once the binder holds the callback handler, either from onServiceConnected or from
     * onResume.
     */
    public abstract void onAfterServiceConnected();

    /**
     * Subclass hook for every message that MyHandler lets through. Returning false leaves the
     * message to the base handling, which shows service errors for what 10001.
     */
    public abstract boolean handleMessage(Message message);

    protected void updateTitle(String title) {
        if (mActionBar == null)
            return;
        // Only the SDK 16 LGE case gets a plain title; everywhere else the title is wrapped in the
        // bold font span.
        if (Build.VERSION.SDK_INT == 16 && Build.MANUFACTURER.toUpperCase().equals("LGE")) {
            mActionBar.setTitle(title);
        } else
            mActionBar.setTitle(FontUtils.getSpannableString(getString(R.string.pb2_font_bold), title, this));
    }

    /**
     * Returning 0 makes onPostCreate set an empty title instead of calling updateTitle.
     */
    protected int getScreenTitleResId() {
        return R.string.titlebar_default_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the handler forwards messages to handleMessage() - this enables
        // message interception in derived classes
        mHandler = new MyHandler(this);

        Timber.d("onCreate()");

        mApplication = (PaybackApplication) getApplication();

        // Bind to PaybackService
        if (isServiceNeeded()) {
            Timber.d("binding to service");
            Intent intent = new Intent(this, PaybackService.class);
            // BIND_AUTO_CREATE starts the service if needed. onServiceConnected arrives
            // asynchronously, before or after onResume, which is why the pending flag exists.
            bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }

        // Runs after binding, so if this calls finish(), onDestroy still unbinds.
        showForceUpdateScreenIfNeeded();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toolbar is optional. Layouts without base_toolbar skip all balance, login and news
        // wiring, and mAccountBalanceLabel stays null.
        mToolbar = (Toolbar) findViewById(R.id.base_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // A layout that includes base_toolbar must also contain account_balance_text and
            // login_btn, since both are used below without null checks.
            mAccountBalanceLabel = (TextView) mToolbar.findViewById(R.id.account_balance_text);

            mLoginBtn = (Button) mToolbar.findViewById(R.id.login_btn);

            mAccountBalanceLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTrackingManager.sendEvent(BaseFragmentActivity.this, "AppToolbarAccountBalanceClick");
                    if (mDataProvider.isLoggedIn()) {
                        AccountActivity.show(BaseFragmentActivity.this, mDataProvider);
                    } else {
                        LoginActivity.show(BaseFragmentActivity.this);
                    }
                }
            });

            mLoginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent homeScreenIntent = new Intent(BaseFragmentActivity.this, HomeScreenActivity.class);
                    // These flags, when the intent is started, replace the whole task with the
                    // home screen; the intent is handed to LoginActivity.
                    homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LoginActivity.show(BaseFragmentActivity.this, homeScreenIntent);
                }
            });

            updateNewsOnActionBar();
            // updateAccountBalanceOnActionBar then refines this, hiding the label again when
            // logged out.
            if (shouldShowAccountBalanceOnActionBar()) {
                mAccountBalanceLabel.setVisibility(View.VISIBLE);
                updateAccountBalanceOnActionBar();
            }
        }

        // set up the action bar
        mActionBar = getSupportActionBar();

        // Read after setSupportActionBar, so with a toolbar this is the toolbar-backed bar;
        // isDisplayingHomeAsUp overrides the Up setting made above.
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(isDisplayingHomeAsUp());
            mActionBar.setHomeButtonEnabled(isDisplayingHomeAsUp());
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);

            if (getScreenTitleResId() != 0) {
                updateTitle(getString(getScreenTitleResId()));
            } else {
                mActionBar.setTitle("");
            }
        }

        // May be null, in which case showNonBlockingMessage falls back to a toast.
        mErrorBannerView = (ErrorBannerView) findViewById(R.id.error_banner);

    }

    public void applySwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.brand_blue
                , R.color.brand_red
                , R.color.brand_light_blue
                , R.color.brand_gray);
    }

    protected boolean shouldShowBackButtonOnActionBar() {
        return false;
    }

    protected boolean shouldShowAccountBalanceOnActionBar() {
        return true;
    }

    protected boolean shouldShowNewsIconOnActionBar() {
        return false;
    }

    protected boolean isDisplayingHomeAsUp() {
        return true;
    }

    /**
     * Return true to consume the Up press; otherwise the activity finishes.
     */
    public boolean onActionBarUpPressed() {
        return false;
    }

    /**
     * Reads the three error-code parts from the message bundle and turns them into text through
     * ErrorsDictionary, then picks one of three outcomes. A $NETWORK code only shows a banner or
     * toast. A force-logout flag outside login screens shows the text and returns to the home
     * screen, or opens login when already on it. Anything else replaces the message dialog. The
     * activity parameter only feeds ErrorsDictionary.
     */
    public void handleServiceErrorMessage(Activity activity, Message msg) {

        // Dismissed first (when resumed) so an error is not left behind a spinner.
        hideBlockingProgressIndicator();

        Bundle bundle = msg.getData();

        if (bundle == null) {
            return;
        }

        String errorCodeGroup = bundle.getString(
                "ERROR_CODE_KEY_GROUP");
        String errorCodeCommand = bundle.getString(
                "ERROR_CODE_KEY_COMMAND");
        String errorCodeSpecific = bundle.getString(
                "ERROR_CODE_KEY_SPECIFIC_CODE");

        String message = ErrorsDictionary.getMessage(activity, errorCodeGroup,
                errorCodeCommand, errorCodeSpecific, mDataProvider, mTrackingManager);
        // A null label falls back to the standard OK text below.
        String dialogButtonText = bundle.getString("ERROR_BUTTON_LABEL", null);
        boolean shouldLogout = bundle.getBoolean("ERROR_CODE_FORCE_LOGOUT_FLAG", false);
        if ("$NETWORK".equals(errorCodeSpecific)) {
            showNonBlockingMessage(message);
        } else if (!(this instanceof BaseLoginActivity) && shouldLogout) {
            hideBlockingMessage();
            showNonBlockingMessage(message);
            if (this instanceof HomeScreenActivity) {
                LoginActivity.show(this);
            } else {
                // Finishing and then starting HomeScreenActivity with CLEAR_TOP drops every
                // activity above an existing home screen in the task.
                finish();

                Intent intent = new Intent().setClass(this, HomeScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            // Both the hide and the show use the message_dialog tag, so the new dialog takes the
            // old one's place.
            hideBlockingMessage();
            if (dialogButtonText == null) {
                showBlockingMessage(getString(R.string.titlebar_default_title)
                        , message
                        , getString(R.string.ok));
            } else {
                showBlockingMessage(getString(R.string.titlebar_default_title)
                        , message
                        , dialogButtonText);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first, so showDialogFragment ignores requests and a connection arriving now
        // waits for the next onResume.
        mIsAfterOnResume = false;

        Timber.d("onPause()");

        hideBlockingProgressIndicator();

        TrackingManager.activityOnPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set before the binder check, so a connection arriving after this point hands over the
        // handler immediately.
        mIsAfterOnResume = true;
        Timber.d("onResume()");
        TrackingManager.activityOnResume(this);
        if (mBinder != null) {
            Timber.d("setCallbackHandler");
            // Handed over on every resume, not just the first.
            mBinder.setCallbackHandler(mHandler);
            if (mServiceConnectedPending) {
                mServiceConnectedPending = false;
                onAfterServiceConnected();
            }
        }

        // Refreshed on each resume, so a login or logout made on another screen shows up here.
        updateAccountBalanceOnActionBar();
        updateNewsOnActionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Timber.d("onDestroy()");

        if (isServiceNeeded()) {
            // Unbind from the service
            unbindService(mServiceConnection);
            // Also stops the service, so it ends unless another component still has it bound.
            stopService(new Intent(this, PaybackService.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsAfterOnStart = true;
        TrackingManager.activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsAfterOnStart = false;
        TrackingManager.activityStop(this);
    }

    public boolean isAfterOnStart() {
        return mIsAfterOnStart;
    }

    public boolean isAfterOnResume() {
        return mIsAfterOnResume;
    }

    public PaybackApplication getPaybackApplication() {
        return mApplication;
    }

    public PaybackServiceBinder getPaybackServiceBinder() {
        return mBinder;
    }

    /**
     * The message helpers below depend on this. Messages sent before the connection, or from
     * screens with isServiceNeeded false, are dropped silently.
     */
    public boolean isServiceBound() {
        return mBinder != null;
    }

    /**
     * Posts an empty message whose what is the given value. The message is queued on the looper of
     * the thread that ran onCreate and reaches MyHandler there.
     */
    public void sendMessage(int delay) {
        if (isServiceBound()) {
            Message msg = new Message();
            msg.what = delay;
            mHandler.sendMessage(msg);
        }
    }

    public void sendMessage(int what, Object obj) {
        if (isServiceBound()) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Like sendMessage, but delivered after millis. removeMessage with the same value cancels it
     * while it is still queued.
     */
    public void sendMessageDelayed(int delay, long millis) {
        if (isServiceBound()) {
            Message msg = new Message();
            msg.what = delay;
            mHandler.sendMessageDelayed(msg, millis);
        }
    }

    public void removeMessage(int delay) {
        if (isServiceBound()) {
            mHandler.removeMessages(delay);
        }

    }

    public void addFragmentHandler(Handler fragmentHandler) {
        mFragmentHandlers.add(fragmentHandler);
    }

    public void removeFragmentHandler(Handler fragmentHandler) {
        mFragmentHandlers.remove(fragmentHandler);
    }

    /**
     * Runs each registered fragment's callback synchronously on the calling thread. Callbacks must
     * not add or remove fragment handlers, since changing the list during the loop throws
     * ConcurrentModificationException.
     */
    public void dispatchMessageToFragments(Message msg) {
        for (Handler handler : mFragmentHandlers) {
            handler.dispatchMessage(msg);
        }
    }

    /**
     * The label null check covers layouts without a toolbar. When logged in, the label shows, the
     * login button hides, and the text comes from the cached balance formatted with
     * pattern_points; a null balance keeps the previous text. When logged out, the visibility is
     * reversed.
     */
    public void updateAccountBalanceOnActionBar() {
        if (shouldShowAccountBalanceOnActionBar()) {
            if (mAccountBalanceLabel != null) {
                mAccountBalanceLabel.setVisibility(mDataProvider.isLoggedIn() ? View.VISIBLE : View.GONE);
                mLoginBtn.setVisibility(mDataProvider.isLoggedIn() ? View.GONE : View.VISIBLE);
                if (mDataProvider.isLoggedIn()) {
                    AccountBalance accountBalance = mDataProvider.getAccountBalance();
                    if (accountBalance != null) {
                        mAccountBalanceLabel
                                .setText(accountBalance
                                        .getAvailableAsString(getString(R.string.pattern_points)));
                    }
                }
            }
        }
    }

    /**
     * Subclasses that return true here must have a toolbar, because mToolbar is used unchecked.
     * Each call replaces the click listener.
     */
    public void updateNewsOnActionBar() {
        if (shouldShowNewsIconOnActionBar()) {
            final View newsLayout = mToolbar.findViewById(R.id.news_btn);
            if (mDataProvider.isLoggedIn()) {
                newsLayout.setVisibility(View.VISIBLE);
                newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTrackingManager.sendEvent(BaseFragmentActivity.this, "AppToolbarNewsClick");
                        NewsListActivity.show(BaseFragmentActivity.this);
                    }
                });
            } else {
                newsLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Does nothing unless resumed, so no transaction runs after state is saved. A fragment already
     * under the tag is removed in the same transaction, so a tag holds one dialog.
     * executePendingTransactions makes the new dialog findable by tag at once, which
     * hideBlockingMessage relies on.
     */
    public void showDialogFragment(String tag, DialogFragment fragment) {
        if (!isAfterOnResume())
            return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment oldFragment;
        oldFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFragment != null) // remove the fragment if it is already shown
            transaction.remove(oldFragment);

        try {
            fragment.show(transaction, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        getSupportFragmentManager().executePendingTransactions();
    }

    public void showNonBlockingMessage(String message) {
        showNonBlockingMessage(message, true);
    }

    /**
     * Empty or null text shows nothing. With a banner view and useBannerView true, the banner
     * shows every message. Otherwise a long custom toast appears unless the last toast was under
     * 3500 ms ago: a toast at 10000 ms blocks one at 12000 ms (2000 < 3500) but allows one at
     * 13600 ms.
     */
    public void showNonBlockingMessage(String message, boolean useBannerView) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mErrorBannerView != null && useBannerView) {
            mErrorBannerView.show(message);
        } else {
            if (System.currentTimeMillis() - sRecentNonBlockingMessageShowTimestamp < NON_BLOCKING_MESSAGE_MIN_INTERVAL) {
                Timber.d("non blocking message skipped: " + message);
                return;
            }

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.light_toast, null);

            TextView text = (TextView) layout.findViewById(R.id.toast_text);
            text.setText(message.trim());

            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();

            // Stamped only when a toast actually shows, so skipped calls do not extend the quiet
            // period.
            sRecentNonBlockingMessageShowTimestamp = System.currentTimeMillis();

        }
    }

    public void showBlockingMessage(String title, String message) {
        showBlockingMessage(0, title, message);
    }

    public void showBlockingMessage(int titleId, int messageId) {
        showBlockingMessage(0, titleId, messageId);
    }

    public void showBlockingMessage(int requestCode, int titleId, int messageId) {
        showBlockingMessage(requestCode, getString(titleId), getString(messageId));
    }

    /**
     * All overloads end in the eight-argument version; those without a requestCode pass 0.
     */
    public void showBlockingMessage(int requestCode, String title, String message) {
        showBlockingMessage(requestCode, title, message, getString(R.string.ok), null, null, 0, null);
    }

    public void showBlockingImage(String title, int imageId) {
        showBlockingMessage(0, title, null, null, null, null, imageId, null);
    }

    public void showBlockingMessage(String title,
                                    String message, String buttonTitle) {
        showBlockingMessage(0, title, message, buttonTitle, null, null, 0, null);
    }

    /**
     * Every blocking message uses the message_dialog tag, so a new one replaces any visible one
     * and hideBlockingMessage can find it.
     */
    public void showBlockingMessage(int requestCode,
                                    String title, String message, String buttonTitle, String negativeButtonTitle, String neutralButtonTitle, int imageResId, String buttonType) {
        DialogFragment dialogFragment = MessageDialogFragment.newInstance(requestCode, title, message,
                buttonTitle, negativeButtonTitle, neutralButtonTitle, imageResId, buttonType);
        showDialogFragment("message_dialog", dialogFragment);

    }

    /**
     * No-op when no message dialog is present.
     */
    public void hideBlockingMessage() {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("message_dialog");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Empty defaults; subclasses override these to react to the dialog's buttons, told apart by
     * the requestCode given when the dialog was shown.
     */
    @Override
    public void onMessagePositiveButtonClick(int requestCode, String buttonType) {

    }

    @Override
    public void onMessageNegativeButtonClick(int requestCode, String buttonType) {

    }

    @Override
    public void onMessageNeutralButtonClick(int requestCode, String buttonType) {

    }

    @Override
    public void onMessageCancelled(int requestCode, String buttonType) {
    }

    /**
     * Replaces the current indicator with an indeterminate progress dialog; cancelable decides
     * whether the user can dismiss it.
     */
    public void showBlockingProgressIndicator(boolean cancelable) {
        hideBlockingProgressIndicator();
        mBlockingProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.progress_please_wait)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public void showBlockingProgressIndicator() {
        showBlockingProgressIndicator(true);
    }

    /**
     * Skipped while not resumed. The field is cleared only after a dismiss, so a later call can
     * still close the dialog.
     */
    public void hideBlockingProgressIndicator() {
        if (!isAfterOnResume())
            return;
        if (mBlockingProgressDialog != null) {
            mBlockingProgressDialog.dismiss();
            mBlockingProgressDialog = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (onActionBarUpPressed()) {
                    return true;
                }
                finish();
                // 0 means no custom exit animation. Otherwise the closing screen uses it while the
                // next screen uses R.anim.nothing.
                if (getOutAnimation() != 0) {
                    makeAnimation(BaseFragmentActivity.this, R.anim.nothing, getOutAnimation());
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A nonzero exit animation finishes the activity directly instead of using the default
        // back handling.
        if (getOutAnimation() != 0) {
            finish();
            makeAnimation(BaseFragmentActivity.this, R.anim.nothing, getOutAnimation());
        } else
            super.onBackPressed();
    }

    /**
     * Subclasses return an animation resource id to animate closing by Up or back.
     */
    public int getOutAnimation() {
        return 0;
    }

    public SettingsProvider getAppSettings() {
        return mSettingsProvider;
    }

    public DataProvider getDataProvider() {
        return mDataProvider;
    }

    /**
     * Holds the activity weakly, so queued or delayed messages do not keep a finished activity
     * reachable; a cleared reference drops the message.
     */
    private static class MyHandler extends Handler {
        WeakReference<BaseFragmentActivity> mActivity;

        public MyHandler(BaseFragmentActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseFragmentActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }

            // Messages arriving while stopped or before the binder exists are discarded, not kept
            // for later.
            if (!activity.isAfterOnStart() || !activity.isServiceBound())
                return;

            // account balance has been refreshed
            if (msg.what == 12005) {
                activity.updateAccountBalanceOnActionBar();
            }
            // The base error handling runs for 10001 only when the subclass returns false.
            if (!activity.handleMessage(msg)) {
                super.handleMessage(msg);
                // service error not handled by the derived class
                if (msg.what == 10001) {
                    activity.handleServiceErrorMessage(activity, msg);
                }
            }
        }
    }
}
