/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It has no ads,
 * so a request is only answered (see AdsLoader).
 */
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {

    AdsRequest() {
    }

    public void setAdWillAutoPlay(boolean autoPlay) {
    }

    public void setAdTagUrl(String adTagUrl) {
    }

    public void setAdDisplayContainer(AdDisplayContainer container) {
    }
}
