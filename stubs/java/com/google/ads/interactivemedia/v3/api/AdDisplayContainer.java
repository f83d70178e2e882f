/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It draws no ads,
 * so the container keeps neither the player nor the view.
 */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * This is a class here; in the IMA SDK, AdDisplayContainer is an interface made by ImaSdkFactory.
 */
public class AdDisplayContainer {

    AdDisplayContainer() {
    }

    public void setPlayer(VideoAdPlayer player) {
    }

    public void setAdContainer(ViewGroup container) {
    }
}
