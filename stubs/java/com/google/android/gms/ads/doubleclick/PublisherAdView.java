/*
 * Stand-in for the DFP banner view of the Google Mobile Ads SDK, which no registry here serves. It
 * has no ads: each load is answered on the main thread with "no fill", through the listener set by
 * then, unless the view was destroyed.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class PublisherAdView extends FrameLayout {

    /**
     * The code the ad service reports when it has no ad to serve.
     */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mAdListener;
    private boolean mDestroyed;

    /**
     * Stored but never read here; every unit, or none, gets the same no-fill reply.
     */
    private String mAdUnitId;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mAdListener != null)
                    mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * A no-op here; the SDK pauses and resumes the view's ad processing.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mDestroyed = true;
    }
}
