/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It plays no ads,
 * so no ad event is sent; this is the type the app's listener receives.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    AdEventType getType();

    Ad getAd();

    enum AdEventType {
        LOADED,
        STARTED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
