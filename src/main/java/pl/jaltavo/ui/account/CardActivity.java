/*
 * Shows the signed-in user's card: a formatted card number, a formatted EAN number, a barcode
 * image drawn from the EAN code, and a native ad below them. The screen is forced to full
 * brightness while it is visible. Entry goes through show(), which opens the screen directly when
 * the user is logged in and routes through login otherwise. Once the background service connects,
 * message 110 asks its gateway for coupons and marketing components. Replies arrive in
 * handleMessage, which stores the components and tries loadAd(), so the ad is requested only after
 * the components are known. Back navigation returns to the splash flow when the screen was opened
 * before it.
 */
package pl.jaltavo.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pl.jaltavo.R;
import pl.jaltavo.SplashActivity;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity;
import pl.jaltavo.ui.BaseMenuFragmentActivity;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.util.BarCodeGenerator;
import pl.jaltavo.view.NativeContentDFPAd;

public class CardActivity extends BaseMenuFragmentActivity {

    /**
     * Extra keys are prefixed with the class's simple name, so they read as
     * "CardActivity_EXTRA_...".
     */
    public static final String EXTRA_LAUNCHED_BEFORE_SPLASH = CardActivity.class.getSimpleName() + "_EXTRA_LAUNCHED_BEFORE_SPLASH";
    public static final String EXTRA_ALLOW_GOING_BACK = CardActivity.class.getSimpleName() + "_EXTRA_ALLOW_GOING_BACK";

    @BindView(R.id.code_image)
    ImageView mCodeImage;
    @BindView(R.id.code_value)
    TextView mCodeValue;
    @BindView(R.id.ean_card_number)
    TextView mEANCodeValue;
    @BindView(R.id.dfp_ad)
    NativeContentDFPAd mNativeContentDFPAd;
    /**
     * loadAd() requests the ad only while this is false; the 12007 message case clears it before
     * loading.
     */
    private boolean mFlgWaitingForCoupons;
    @Inject
    DataProvider mDataProvider;
    @Inject
    SolidSwallowTracker mSolidSwallowTracker;
    @Inject
    ViewModelProvider.Factory mViewModelProviderFactory;

    private CardViewModel mCardViewModel;
    /**
     * Filled by the 12020 message case; it stays null until that message arrives, and loadAd()
     * does nothing while it is null.
     */
    private Map<String, String> mMarketingComponents;

    public static void show(Activity activity, DataProvider dataProvider) {
        show(activity, dataProvider, false);
    }

    public static void show(Activity activity, DataProvider dataProvider, boolean allowGoingBack) {
        Intent intent = getLaunchingIntent(activity);
        intent.putExtra(EXTRA_ALLOW_GOING_BACK, allowGoingBack);
        // When the user is logged out, the prepared intent, with its extra, is handed to
        // LoginActivity instead of being started here.
        if (dataProvider.isLoggedIn()) {
            activity.startActivity(intent);
            BaseFragmentActivity.makeAnimation(activity, R.anim.fade_in, R.anim.nothing);
        } else {
            LoginActivity.show(activity, intent);
        }
    }

    public static Intent getLaunchingIntent(Activity activity) {
        Intent intent = new Intent(activity, CardActivity.class);
        // CLEAR_TOP removes activities above an existing card screen in the task instead of
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // Views are bound before the login check, so onDestroy(), which still runs after the early
        // finish(), finds the ad view set.
        ButterKnife.bind(this);

        if (!mDataProvider.isLoggedIn()) {
            finish();
            return;
        }

        mCardViewModel = ViewModelProviders.of(this, mViewModelProviderFactory).get(CardViewModel.class);
        if (getIntent() != null) {
            // A missing extra defaults to false.
            setForcedGoingBackEnabled(getIntent().getBooleanExtra(EXTRA_ALLOW_GOING_BACK, false));
        }

        mEANCodeValue.setText(mCardViewModel.getFormattedEANCode());
        mCodeValue.setText(mCardViewModel.getFormattedCardNumber());
        // The barcode image is rendered from the raw EAN code, while the two text views show
        // formatted versions.
        new BarCodeGenerator.CodeRendererTask(mCardViewModel.getEanCode(), mCodeImage, false).execute();
    }

    private void loadAd() {
        // Coupons are read on every call, even when the check below skips the ad request.
        List<Coupon> coupons = mDataProvider.getCouponListFilteredByMarketingPermission();
        if (!mFlgWaitingForCoupons && mMarketingComponents != null) {
            mNativeContentDFPAd.loadAd(mDataProvider.getHashedCardNumber(), getString(R.string.card_ad_unit_id), coupons, mDataProvider, mMarketingComponents);
        }
    }

    private boolean isLaunchedBeforeSplash() {
        return getIntent().getBooleanExtra(CardActivity.EXTRA_LAUNCHED_BEFORE_SPLASH, false);
    }

    @Override
    public void onBackPressed() {
        if (isLaunchedBeforeSplash()) {
            SplashActivity.showAsFromLauncher(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onScrollToTop() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive before the service is bound and onStart has run are left unhandled,
        // and false is returned.
        if (isServiceBound() && isAfterOnStart()) {
            switch (msg.what) {
                case 110: {
                    // Message 110, sent from onAfterServiceConnected(), fires both gateway
                    // requests together.
                    getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetCouponsWithMemberSubscriptionsCheck(false);
                    getPaybackServiceBinder().getCommonAPIGateway().commonAPIGetMarketingComponentsRequest();
                    return true;
                }
                case 12007: {
                    mFlgWaitingForCoupons = false;
                    // Both this case and 12020 call loadAd(), so the ad loads from whichever
                    // message finds the other condition already met.
                    loadAd();
                    return true;
                }
                case 12020: {
                    // The cast is checked only against HashMap, so any other payload type throws
                    // ClassCastException here.
                    mMarketingComponents = (HashMap<String, String>) msg.obj;
                    loadAd();
                    return true;
                }
                case 12005: {
                    updateAccountBalanceOnActionBar();
                    updateNewsOnActionBar();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected BaseMenuFragmentActivity.MenuEntry getCurrentScreenMenuEntry() {
        return BaseMenuFragmentActivity.MenuEntry.Card;
    }

    @Override
    public int getOutAnimation() {
        return R.anim.fade_out;
    }

    @Override
    public void onAfterServiceConnected() {
        sendMessage(110);
    }

    private void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 1.0f is the maximum window brightness, and it lasts only while the screen is started.
        setScreenBrightness(1.0f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad view is told of resume, pause and destroy alongside the activity.
        mNativeContentDFPAd.onResume();
        mSolidSwallowTracker.trackDisplayShow("PAYBACKCard");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNativeContentDFPAd.onPause();
    }

    @Override
    protected void onStop() {
        // -1.0f removes the window override so the system brightness setting applies again. It is
        // set before super.onStop().
        setScreenBrightness(-1.0f);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNativeContentDFPAd.onDestroy();
    }

    @Override
    protected boolean shouldShowNewsIconOnActionBar() {
        return true;
    }
}
