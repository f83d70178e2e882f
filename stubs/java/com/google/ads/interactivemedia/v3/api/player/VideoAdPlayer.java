/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. The player the app
 * hands to the ad display container.
 */
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    interface VideoAdPlayerCallback {

        void onPlay();

        void onPause();

        void onResume();

        void onEnded();

        void onError();
    }
}
