/*
 * Shows a splash image, then sends the user on: to a deep-link dispatcher when started with a push
 * URL, to the card screen when the user is logged in and the start-card setting is on, and
 * otherwise to the home screen or the tutorial after a delay. loadSplashImage picks a downloaded
 * custom image if its URL matches the server config and has not expired, or else a bundled
 * drawable sized to the screen, and then schedules launchHomeScreenActivity. Service messages that
 * reach handleMessage either load the image or force navigation after a timeout. mNavigatedForward
 * and mShouldLaunchHomeScreenOnResume make the forward jump happen once, and only after onStart.
 */
package pl.jaltavo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import javax.inject.Inject;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.model.ServerConfig;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.account.CardActivity;
import pl.jaltavo.ui.common.DeepLinkDispatcherActivity;
import pl.jaltavo.ui.common.TutorialActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.util.DeviceInfo;

import timber.log.Timber;

public class SplashActivity extends BaseFragmentActivity {
    public static final String EXTRA_PUSH_URL = "openUrl";

    /**
     * Set to true by showAsFromLauncher; when true, onCreate skips the redirect to the card
     * screen.
     */
    public static final String EXTRA_IS_LAUNCHED_FROM_CARD = SplashActivity.class.getSimpleName() + "_EXTRA_IS_LAUNCHED_FROM_CARD";
    public static final String CUSTOM_SPLASH_FILE_NAME = "custom_splash";
    /**
     * Delay in milliseconds (6000) before message 100 forces navigation on a push launch.
     */
    private static final int SPLASH_TIMEOUT_WHEN_DOWNLOADING_NEW_IMAGE = 6 * 1000;
    @BindView(R.id.splash_screen_image)
    ImageView mImageView;
    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    SettingsProvider mSettingsProvider;
    @Inject
    DataProvider mDataProvider;
    @Inject
    TrackingManager mTrackingManager;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    /**
     * Milliseconds the splash stays up: 1000 for the bundled image, replaced by the server's
     * duration when a custom image is shown.
     */
    private int mSplashDuration = 1000;
    /**
     * URL of the custom image on screen, passed to trackDisplayShow in onResume; it stays null
     * when the bundled image is used.
     */
    private String mSplashURLForTracking;
    /**
     * Set once navigation has started, so later calls from the delayed runnable, a click or the
     * timeout message do nothing.
     */
    private boolean mNavigatedForward = false;
    /**
     * Set when launchHomeScreenActivity ran before onStart; onResume then calls it again.
     */
    private boolean mShouldLaunchHomeScreenOnResume;
    private boolean mIsLaunchedFromPush;
    private boolean mNavigatingToCard;

    /**
     * Asks the CMS gateway to download the image when the server config names a non-empty splash
     * URL that differs from the stored one, and returns true. It returns false when the remote URL
     * is empty or equal to the stored value, so the caller can show the current image at once.
     */
    public static boolean handleBackgroundSplashDownload(BaseFragmentActivity activity, DataProvider dataProvider) {
        String remoteSplashUrl = dataProvider.getServerConfig().getSplashImageUrl();
        String localSplashUrl = activity.getAppSettings().getString(SettingsProvider.Keys.CurrentSplashScreenImageUrl, null);
        Timber.d("SplashUrl local: " + localSplashUrl + " remote: " + remoteSplashUrl);
        if (!TextUtils.isEmpty(remoteSplashUrl) && !remoteSplashUrl.equals(localSplashUrl)) {
            activity.getPaybackServiceBinder().getCMSAPIGateway().cmsDownloadSplashScreen(remoteSplashUrl);
            return true;
        }
        return false;
    }

    @Override
    public void onAfterServiceConnected() {
        // Posts message 110, which handleMessage acts on, once the service is connected.
        sendMessage(110);
    }

    @Override
    public boolean isServiceNeeded() {
        return mIsLaunchedFromPush;
    }

    @OnClick(R.id.splash_screen_image)
    void onSplashClick() {
        launchHomeScreenActivity();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every case needs a bound service; while unbound, each message is left unhandled and
        // false is returned.
        if (isServiceBound()) {
            switch (msg.what) {
                case 110: {
                    if (mIsLaunchedFromPush) {
                        mTrackingManager.sendEvent(this, "SplashScreenDefaultImageShownFromPush");
                        loadDefaultSplash();
                        // Schedules message 100 so navigation happens after 6000 ms if nothing has
                        // moved on before then.
                        sendMessageDelayed(100, SPLASH_TIMEOUT_WHEN_DOWNLOADING_NEW_IMAGE);
                        getPaybackServiceBinder().getCMSAPIGateway().cmsGetNewsConfigAndNewsletters();
                    }
                    return true;
                }
                case 637: {
                    // If no download is started, the image is shown now; otherwise loading is left
                    // to messages 640, 641 or 642 below.
                    if (!handleBackgroundSplashDownload(this, mDataProvider)) {
                        Timber.d("  using existing splash");
                        loadSplashImage();
                    }
                    return true;
                }
                case 100: {
                    Timber.d("  navigate forward after push timeout");
                    launchHomeScreenActivity();
                    return true;
                }
                case 640: {
                    Timber.d("  cms error");
                    loadSplashImage();
                    return true;
                }
                case 641:
                case 642: {
                    Timber.d("  splash downloaded");
                    loadSplashImage();
                    return true;
                }
            }
        }
        return false;
    }

    private void launchHomeScreenActivity() {
        Timber.d("launchHomeScreenActivity, mNavigatedForward: " + mNavigatedForward);
        // Navigation runs only after onStart and only once; an earlier call just sets
        // mShouldLaunchHomeScreenOnResume so that onResume repeats it.
        if (isAfterOnStart() && !mNavigatedForward) {
            // Set before anything else so that any trigger arriving later falls through.
            mNavigatedForward = true;
            mShouldLaunchHomeScreenOnResume = false;
            mTrackingManager.sendEvent(this, "SplashScreenLaunchHomeScreen");
            if (mDataProvider.isLoggedIn()) {
                mTrackingManager.sendEvent(this, "SplashScreenLaunchHomeScreenLogged");
            } else {
                mTrackingManager.sendEvent(this, "SplashScreenLaunchHomeScreenNotLogged");
            }

            // The home screen is opened only after the tutorial has been shown; until then the
            // tutorial comes first.
            if (mSettingsProvider.getBoolean(SettingsProvider.Keys.TutorialShownV4, false)) {
                Intent i = HomeScreenActivity.getLaunchingIntent(this, false);
                // Passes the push bundle on so the home screen receives it.
                if (getIntent().hasExtra("push_remote_message_extra")) {
                    i.putExtra("push_remote_message_extra", getIntent().getBundleExtra("push_remote_message_extra"));
                }
                startActivity(i);
            } else {
                TutorialActivity.show(this, true, mSettingsProvider);
            }

            Timber.d("finishing splash screen activity");
            // Finishing takes the splash off the back stack, so Back from the next screen does not
            // come back here.
            finish();
        } else if (!mNavigatedForward) {
            mShouldLaunchHomeScreenOnResume = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The push URL is read before super.onCreate, so mIsLaunchedFromPush, which
        // isServiceNeeded returns, already holds its value by then.
        String pushUrl = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            pushUrl = getIntent().getExtras().getString(EXTRA_PUSH_URL);
        }
        mIsLaunchedFromPush = pushUrl != null;
        Timber.d("Launched from push: " + mIsLaunchedFromPush);
        Timber.d("SplashActivity.onCreate : " + getIntent());
        super.onCreate(savedInstanceState);
        // Counted only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null) mTrackingManager.sendEvent(this, "AppLaunch");
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);

        // A push URL hands control to DeepLinkDispatcherActivity in a new, cleared task and ends
        // this screen.
        if (pushUrl != null) {
            Intent intent = new Intent(this, DeepLinkDispatcherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(Uri.parse(pushUrl));
            startActivity(intent);
            finish();
            return;
        }

        // Logged-in users with the start-card setting see the card screen first, unless this
        // launch came from showAsFromLauncher, which sets EXTRA_IS_LAUNCHED_FROM_CARD.
        if (mDataProvider.isLoggedIn() && mSettingsProvider.getBoolean(SettingsProvider.Keys.ShowPAYBACKCardAtStart, false) && !getIntent().getBooleanExtra(EXTRA_IS_LAUNCHED_FROM_CARD, false)) {
            mNavigatingToCard = true;
            Intent intent = CardActivity.getLaunchingIntent(this);
            intent.putExtra(CardActivity.EXTRA_LAUNCHED_BEFORE_SPLASH, true);
            startActivity(intent);
            finish();
            return;
        }

        // If other activities already sit in this task and the intent is a launcher MAIN intent,
        // finishing leaves them on screen instead of running the splash flow again.
        // showAsFromLauncher uses CATEGORY_HOME, so it passes this check.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                Timber.d("Activity is not the root.  Finishing Activity instead of launching.");
                finish();
                return;
            }
        }

        if (!mIsLaunchedFromPush) {
            loadSplashImage();
        } else {
            mTrackingManager.sendEvent(this, "SplashScreenLaunchedFromPush");
        }

        Timber.d("Calling trackers with delay...");
        // Tracker setup runs 500 ms later, on a Handler tied to the thread running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TrackingManager.mainActivityOnCreateDelayed(SplashActivity.this);
            }
        }, 500);

    }

    private void loadSplashImage() {
        Timber.d("loadSplashImage");
        ServerConfig serverConfig = mDataProvider.getServerConfig();
        String splashUrl = mSettingsProvider.getString(SettingsProvider.Keys.CurrentSplashScreenImageUrl, null);
        boolean customSplashShown = false;

        // The custom image is used only when the stored URL equals the server's URL and the
        // current time in seconds is before getSplashExpiration.
        if (serverConfig.getSplashImageUrl() != null && splashUrl != null && splashUrl.equals(serverConfig.getSplashImageUrl()) && System.currentTimeMillis() / 1000 < serverConfig.getSplashExpiration()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 takes 2 bytes per pixel instead of 4, and inScaled=false keeps the file's
            // pixel size, which keeps the memory cost of a large image down.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = false;

            String splashScreenFilePath = new File(getFilesDir(), CUSTOM_SPLASH_FILE_NAME).getAbsolutePath();
            Bitmap bitmap = null;
            try {
                // decodeFile returns null for a missing or unreadable file, and a caught
                // OutOfMemoryError also leaves bitmap null; in both cases the bundled image is
                // shown instead.
                bitmap = BitmapFactory.decodeFile(splashScreenFilePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                customSplashShown = true;
                // The bitmap is set as the background, and the foreground drawable is cleared so
                // it does not cover it.
                mImageView.setImageDrawable(null);
                mImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                mSplashDuration = serverConfig.getSplashDuration();
                mSplashURLForTracking = splashUrl;
                Timber.d("Using custom splash image. Duration: " + mSplashDuration);
                mTrackingManager.sendEvent(this, "SplashScreenCustomImageShown", splashUrl);
            }
        }
        if (!customSplashShown) {
            Timber.d("Using default splash image. Duration: " + mSplashDuration);

            loadDefaultSplash();
            mTrackingManager.sendEvent(this, "SplashScreenDefaultImageShown");
        }
        // Durations of 250 ms or less navigate at once. For example, a server duration of 3000
        // posts launchHomeScreenActivity to run after 3 s, while one of 200 runs it right away.
        if (mSplashDuration > 250) {
            Timber.d("  navigate forward after " + mSplashDuration);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchHomeScreenActivity();
                }
            }, mSplashDuration);
        } else {
            Timber.d("  navigate forward");
            launchHomeScreenActivity();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card redirect has already finished this activity, so none of the steps below run for
        // it.
        if (mNavigatingToCard) {
            return;
        }

        mSolidSwallowTracker.trackDisplayShow("Splash", mSplashURLForTracking);
        if (mShouldLaunchHomeScreenOnResume) {
            Timber.d("  navigate forward on resume");
            launchHomeScreenActivity();
        } else if (mIsLaunchedFromPush && isServiceBound()) {
            sendMessage(110);
        }
    }

    private void loadDefaultSplash() {
        final Point screenSize = mDeviceInfo.getDisplaySize();
        // The longer screen side picks the drawable: 800x480 gives 800, so splash_0k; 1280x720
        // gives splash_1k; 1920x1080 gives splash_2k.
        int maxDimension = (screenSize.x > screenSize.y) ? screenSize.x : screenSize.y;
        try {
            if (mImageView != null) {
                if (maxDimension <= 960) {
                    mImageView.setImageResource(R.drawable.splash_0k);
                } else if (maxDimension <= 1280) {
                    mImageView.setImageResource(R.drawable.splash_1k);
                } else {
                    mImageView.setImageResource(R.drawable.splash_2k);
                }
            }
        } catch (OutOfMemoryError e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts a new splash with EXTRA_IS_LAUNCHED_FROM_CARD set, so onCreate does not redirect to
     * the card again. FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
     */
    public static void showAsFromLauncher(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_LAUNCHED_FROM_CARD, true);
        context.startActivity(intent);
    }
}
