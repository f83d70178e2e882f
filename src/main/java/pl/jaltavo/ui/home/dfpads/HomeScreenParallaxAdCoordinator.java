/*
 * Loads a single ad into a placement view and gives it a parallax offset while the main scroll
 * view scrolls. The spacer is shown when the ad loads and hidden when it fails. Scroll tracking
 * starts only after a successful load. Each scroll event recomputes the placement's translationY
 * from the scroll position and the heights of the viewport, content and placement.
 */
package pl.jaltavo.ui.home.dfpads;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import timber.log.Timber;

/**
 * This class is intended for handling "parallax scrolling ad" in home screen view
 */
public class HomeScreenParallaxAdCoordinator {

    /**
     * Scales how far the ad is shifted relative to the scroll distance. With 0.25, the ad moves a
     * quarter as far as the page.
     */
    private static final float PARALLAX_COEFFICIENT = 0.25f;

    private final ScrollView mMainScrollView;
    private final PublisherAdView mParallaxAdPlacement;
    private final View mParallaxAdSpacer;

    public HomeScreenParallaxAdCoordinator(PublisherAdView placement, View spacer, ScrollView mainScroll) {
        mParallaxAdPlacement = placement;
        mParallaxAdSpacer = spacer;
        mMainScrollView = mainScroll;
    }

    public void loadAd() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mParallaxAdPlacement.loadAd(adRequest);
        // The listener is attached after the load request. It is the only place the spacer's
        // visibility and the scroll tracking are changed.
        mParallaxAdPlacement.setAdListener(mAdListener);
    }

    private AdListener mAdListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Timber.d("parallax ad loaded");
            mParallaxAdSpacer.setVisibility(View.VISIBLE);
            attachParallaxScroll();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Timber.d("parallax ad closed");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Timber.d("parallax ad failed to load: %d", errorCode);
            mParallaxAdSpacer.setVisibility(View.GONE);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Timber.d("parallax ad left application");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Timber.d("parallax ad opened");
        }

    };

    private void attachParallaxScroll() {
        // Removing the listener first keeps a repeated onAdLoaded from registering the same
        // listener twice.
        dettachParallaxScroll();
        mMainScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    private void dettachParallaxScroll() {
        mMainScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

        @Override
        public void onScrollChanged() {
            final int placementHeight = mParallaxAdPlacement.getHeight();
            // Skips scroll events until the placement has been laid out with a height and is
            // visible.
            if (placementHeight <= 0 || mParallaxAdPlacement.getVisibility() != View.VISIBLE) return;

            final int internalHeight = mMainScrollView.getHeight();
            // A ScrollView holds one direct child, so its height is the full scrollable content
            // height.
            final int externalHeight = mMainScrollView.getChildAt(0).getHeight();

            final int maxExternalScroll = externalHeight - internalHeight;
            final int scroll = mMainScrollView.getScrollY();
            // At or past the bottom limit, the last translation is kept unchanged.
            if (scroll >= maxExternalScroll) return;
            // This is how far the bottom of the viewport reaches into the last placementHeight
            // pixels of the content. It is negative while that band is still below the screen.
            final int alignedAdPlacementRelativeBorderY = scroll + internalHeight - (externalHeight - placementHeight);

            // While the band is off screen, no translation is set and the previous value stays.
            if (alignedAdPlacementRelativeBorderY >= 0) {
                final float translateY = (alignedAdPlacementRelativeBorderY - placementHeight) * PARALLAX_COEFFICIENT;
                mParallaxAdPlacement.setTranslationY(translateY);
            }
        }

    };

}
