/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It loads no ads
 * manager; this is the type the app's listener receives.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {

    AdsManager getAdsManager();
}
