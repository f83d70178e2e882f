/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

    private final AdError mError;

    AdErrorEvent(AdError error) {
        mError = error;
    }

    public AdError getError() {
        return mError;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
