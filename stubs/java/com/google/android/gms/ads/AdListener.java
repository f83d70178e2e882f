/*
 * Stand-in for the AdListener of the Google Mobile Ads SDK (play-services-ads), which no registry
 * here serves. The stand-in ad views call only onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
