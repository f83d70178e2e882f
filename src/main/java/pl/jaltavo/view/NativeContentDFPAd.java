/*
 * A frame that builds a new PublisherAdView on each loadAd call, fills the request with custom
 * targeting, and shows itself only once the latest request has loaded. The host screen forwards
 * its lifecycle through onResume, onPause and onDestroy, which act on the current ad view if there
 * is one.
 */
package pl.jaltavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.model.Coupon;

import timber.log.Timber;

/**
 * A DFP ad placed among a screen's content. It stays hidden until an ad has loaded, so a screen
 * without an ad shows no gap.
 */
public class NativeContentDFPAd extends FrameLayout {

    private PublisherAdView mAdView;

    public NativeContentDFPAd(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public NativeContentDFPAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Requests an ad for the unit, targeted at the partners of the member's coupons; the hashed
     * card number and the marketing components are sent only with the marketing permission.
     */
    public void loadAd(String hashedCardNumber, String adUnitId, List<Coupon> coupons, DataProvider dataProvider, Map<String, String> marketingComponents) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (coupons != null) {
            List<String> partners = new ArrayList<>();
            for (Coupon coupon : coupons) {
                // Each partner id is gathered once, in first-seen order, and null ids are skipped.
                // An empty or all-null coupon list still sends an empty partners key.
                if (coupon.getPartnerId() != null && !partners.contains(coupon.getPartnerId())) {
                    partners.add(coupon.getPartnerId());
                }
            }
            builder.addCustomTargeting("partners", partners);
        }
        // dataProvider must not be null. Each entry of marketingComponents becomes a targeting key
        // of its own.
        if (dataProvider.isMarketingPermissionGranted()) {
            if (hashedCardNumber != null) {
                builder.addCustomTargeting("card", hashedCardNumber);
            }
            if (marketingComponents != null) {
                for (Map.Entry<String, String> component : marketingComponents.entrySet()) {
                    builder.addCustomTargeting(component.getKey(), component.getValue());
                }
            }
        }

        // A second loadAd first destroys and removes the previous ad view, so the frame never
        // holds two.
        onDestroy();
        mAdView = new PublisherAdView(getContext());
        mAdView.setAdUnitId(adUnitId);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The callbacks only toggle the frame. A failed reload hides an ad shown before,
                // and its error code is only logged.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Timber.d("native ad failed to load: %d", errorCode);
                setVisibility(GONE);
            }
        });
        addView(mAdView);
        mAdView.loadAd(builder.build());
    }

    public void onResume() {
        // Before loadAd, or after onDestroy, there is no ad view and these calls do nothing.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public void onDestroy() {
        if (mAdView != null) {
            // Destroying leaves the frame's visibility as it was, and loadAd may be called again
            // afterwards.
            mAdView.destroy();
            removeView(mAdView);
            mAdView = null;
        }
    }
}
