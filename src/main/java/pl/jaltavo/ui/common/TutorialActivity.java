/*
 * Full-screen tutorial that shows one image chosen to fit the screen size, plus close controls.
 * show stores in settings that the tutorial was seen and starts the activity with a flag. onCreate
 * reads that flag and waits for the first layout pass, which gives the content view its real size,
 * before setting the image picked by getTutorialImageResource. Closing by either button or by back
 * press uses the same flag to decide whether HomeScreenActivity opens before this screen finishes.
 * Each resume reports a display event to the SolidSwallowTracker.
 */
package pl.jaltavo.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.util.DeviceInfo;

public class TutorialActivity extends BaseFragmentActivity {
    /**
     * Intent extra key, written only by show and read only by onCreate.
     */
    private static final String EXTRA_HOME_SCREEN_ON_CLOSE = TutorialActivity.class.getSimpleName() + "_EXTRA_HOME_SCREEN_ON_CLOSE";

    @BindView(R.id.tutorial_image) ImageView mImage;

    /**
     * Copied from the intent in onCreate, and false when the extra is absent.
     */
    private boolean mHomeScreenOnClose;
    @Inject DeviceInfo mDeviceInfo;
    @Inject SettingsProvider mSettingsProvider;
    @Inject SolidSwallowTracker mSolidSwallowTracker;

    /**
     * Shows the application tutorial.
     */
    public static void show(final Context iContext, final boolean iHomeScreenOnClose, final SettingsProvider iSettingsProvider) {
        // Stored before startActivity, so the flag is already saved if the launch then throws.
        iSettingsProvider.putBoolean(SettingsProvider.Keys.TutorialShownV4, true);
        final Intent lTutorialIntent = new Intent(iContext, TutorialActivity.class);
        lTutorialIntent.putExtra(EXTRA_HOME_SCREEN_ON_CLOSE, iHomeScreenOnClose);
        iContext.startActivity(lTutorialIntent);
    }

    /**
     * No service connection is needed, so the service and message callbacks below do nothing.
     */
    @Override
    public boolean isServiceNeeded() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        // Choosing the image waits for the first global layout, because before it the content view
        // reports a width and height of zero.
        mHomeScreenOnClose = getIntent().getBooleanExtra(EXTRA_HOME_SCREEN_ON_CLOSE, false);
        final View lContentView = getWindow().findViewById(android.R.id.content);
        if (lContentView != null) {
            lContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once, so the image is chosen once and not on every later layout.
                    lContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // An OutOfMemoryError while loading the drawable is caught and printed, which
                    // leaves the view without an image instead of ending the activity.
                    try {
                        mImage.setImageResource(getTutorialImageResource());
                    } catch (OutOfMemoryError aError) {
                        aError.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Chooses a drawable by width in pixels first and, in two bands, by width-to-height ratio.
     */
    private int getTutorialImageResource() {
        final View lContentView = getWindow().findViewById(android.R.id.content);
        int lWidth = 0;
        int lHeight = 0;
        if (lContentView != null) {
            lWidth = lContentView.getWidth();
            lHeight = lContentView.getHeight();
        }
        // Uses the display size when the content view is missing or not yet measured.
        if (lWidth == 0 || lHeight == 0) {
            final Point lDisplaySize = mDeviceInfo.getDisplaySize();
            lWidth = lDisplaySize.x;
            lHeight = lDisplaySize.y;
        }
        // Example: 1080x1920 gives a ratio of 0.5625. The width is above 920 and within 1440, and
        // 0.5625 < 0.65, so tutorial_1440_062 is returned.
        final double lRatio = (double) lWidth / (double) lHeight;
        // Example: 600x1024 gives 0.586, below 0.625, so tutorial_640_06. For 640x960 the ratio is
        // 0.667, so tutorial_640_072.
        if (lWidth <= 640) {
            if (lRatio < 0.625f) {
                return R.drawable.tutorial_640_06;
            }
            if (lRatio < 0.655f) {
                return R.drawable.tutorial_640_065;
            }
            return R.drawable.tutorial_640_072;
        }
        // Widths from 641 to 720, and from 721 to 920, each map to one image whatever the ratio.
        if (lWidth <= 720) {
            return R.drawable.tutorial_720_062;
        }
        if (lWidth <= 920) {
            return R.drawable.tutorial_960_065;
        }
        if (lWidth <= 1440) {
            if (lRatio < 0.65f) {
                return R.drawable.tutorial_1440_062;
            }
            if (lRatio < 0.7f) {
                return R.drawable.tutorial_1440_068;
            }
            return R.drawable.tutorial_1440_073;
        }
        // Any width above 1440 pixels gets this image.
        return R.drawable.tutorial_2160_06;
    }

    /**
     * Bound to both the button and its background, so a tap on either closes the screen.
     */
    @OnClick({R.id.close_btn, R.id.close_btn_bg})
    void onCloseClick() {
        if (mHomeScreenOnClose) {
            HomeScreenActivity.showAfterApplicationTutorial(this);
        }
        finish();
    }

    @Override
    public void onAfterServiceConnected() {
    }

    /**
     * Returns false, so this screen handles no message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reports it again.
        mSolidSwallowTracker.trackDisplayShow("Tutorial");
    }

    @Override
    public void onBackPressed() {
        // Without the flag the default back behaviour runs and HomeScreenActivity is not started.
        if (mHomeScreenOnClose) {
            HomeScreenActivity.showAfterApplicationTutorial(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
