/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It has no ads:
 * every ads request is answered with an empty VAST response (see AdsLoader).
 */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public class ImaSdkFactory {

    private static final ImaSdkFactory sInstance = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return sInstance;
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer();
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }

    /**
     * The context and settings are ignored here, so no settings reach the loader.
     */
    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings) {
        return new AdsLoader();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings();
    }
}
