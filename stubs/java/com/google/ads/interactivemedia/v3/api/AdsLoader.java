/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It has no ads:
 * each request is answered on the main thread with an empty VAST response, through the error
 * listeners added by then. No ads manager is ever loaded.
 */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> mAdErrorListeners = new ArrayList<>();

    AdsLoader() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        mAdErrorListeners.add(listener);
    }

    /**
     * The listener is dropped here, while the IMA SDK calls it with the loaded ads manager.
     */
    public void addAdsLoadedListener(AdsLoadedListener listener) {
    }

    public void requestAds(AdsRequest request) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdErrorEvent event = new AdErrorEvent(new AdError(AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "no ad to serve"));
                for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(mAdErrorListeners))
                    listener.onAdError(event);
            }
        });
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
