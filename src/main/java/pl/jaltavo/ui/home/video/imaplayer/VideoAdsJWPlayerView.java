/*
 * Plays IMA SDK ads through a JW Player view. init wraps a JWPlayerBasedVideoAdPlayer built on
 * this view in an ad display container, and creates an AdsLoader that uses the listener fields
 * below. loadAd sends a request. The loaded listener stores the AdsManager, attaches the event and
 * error listeners, and initialises it with no IMA UI elements. On each LOADED event the ad's title
 * and click-through URL go to the VideoPlayerStateCallback and the manager is started; the first
 * STARTED event after that pauses the ad and tells the callback. init must run before loadAd or
 * isMuted, and pauseAd and resumeAd need an AdsManager to have been loaded.
 */
package pl.jaltavo.ui.home.video.imaplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;

import java.util.HashSet;

import pl.jaltavo.ui.home.video.VideoPlayerStateCallback;
import pl.jaltavo.ui.home.video.jwplayer.CustomFullScreenHandler;
import pl.jaltavo.ui.home.video.jwplayer.JWPlayerScreenOnHandler;
import pl.jaltavo.util.OrientationUtil;

import timber.log.Timber;

/**
 * View that combines AdsLoader & VideoPlayer
 * to extract video ins and outs from JWPlayer
 * to fill in ads into IMA SDK.
 */
public class VideoAdsJWPlayerView extends JWPlayerView {
    /**
     * True from construction and set true again on every LOADED event; the first STARTED event
     * after it clears it, so only that one start triggers the automatic pause.
     */
    private boolean mFirstPlayAfterLoad=true;
    private VideoPlayerStateCallback mVideoPlayerStateCallback;
    private JWPlayerBasedVideoAdPlayer mJwPlayerIMAVideoAdPlayer;
    private AdsManager mAdsManager;
    private AdsLoader mAdsLoader;
    private AdDisplayContainer mAdDisplayContainer;
    private ImaSdkFactory mImaSdkFactory;

    private AdEvent.AdEventListener mAdEventListener=new AdEvent.AdEventListener() {

        @Override
        public void onAdEvent(AdEvent adEvent) {
            Timber.d(" onAdEvent: %s",adEvent.toString());
            // Event types other than STARTED and LOADED are only logged.
            switch (adEvent.getType()){
                case STARTED:
                    Timber.d("firstPlayAfterLoad: %s",mFirstPlayAfterLoad);
                    if(mFirstPlayAfterLoad) {
                        mFirstPlayAfterLoad=false;
                        if(mAdsManager != null){
                            //if this is too quick then pause is irrelevant
                            Timber.d("firstPlayAfterLoad: auto pause");
                            mVideoPlayerStateCallback.onPlayerAdAutoPaused();
                            pauseAd();
                        }
                    }
                    break;
                case LOADED:
                    Ad ad=adEvent.getAd();
                    String adTitle=ad.getTitle();
                    // Parsed from the ad's toString text, so it is null when the expected tokens
                    // are absent.
                    String clickThroughUrl= getClickThroughUrlFromAd(ad);
                    mVideoPlayerStateCallback.onPlayerAdLoaded(adTitle,clickThroughUrl);
                    mFirstPlayAfterLoad=true;
                    // The request in loadAd sets adWillAutoPlay to false, so playback begins here,
                    // and the STARTED event that follows is the one paused above.
                    mAdsManager.start();
                    break;
            }
        }
    };

    private AdErrorEvent.AdErrorListener mAdErrorListener = new AdErrorEvent.AdErrorListener(){

        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            Timber.d("onAdError: %s",adErrorEvent.getError().toString());
            // The same listener is registered on the AdsLoader in init and on each loaded
            // AdsManager, so both request and playback errors arrive here. An empty VAST response
            // is reported as EMPTY_VAST with a null message, and any other error as OTHER with the
            // error's text.
            if(adErrorEvent.getError().getErrorCode()== AdError.AdErrorCode.VAST_EMPTY_RESPONSE){
                mVideoPlayerStateCallback.onPlayerAdError(VideoPlayerStateCallback.ErrorTypes.EMPTY_VAST,null);
            }else{
                mVideoPlayerStateCallback.onPlayerAdError(VideoPlayerStateCallback.ErrorTypes.OTHER,adErrorEvent.getError().toString());
            }
        }
    };

    private AdsLoader.AdsLoadedListener mAdsLoadedListener=new AdsLoader.AdsLoadedListener() {
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            Timber.d("onAdsManagerLoaded");
            mAdsManager=adsManagerLoadedEvent.getAdsManager();
            //add listeners
            mAdsManager.addAdErrorListener(mAdErrorListener);
            mAdsManager.addAdEventListener(mAdEventListener);

            //hide ad UI elements
            AdsRenderingSettings adsRenderingSettings=mImaSdkFactory.createAdsRenderingSettings();
            adsRenderingSettings.setUiElements(new HashSet<>());
            //init
            mAdsManager.init(adsRenderingSettings);
        }
    };

    public VideoAdsJWPlayerView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public VideoAdsJWPlayerView(Context context, PlayerConfig playerConfig){
        super(context,playerConfig);
    }

    public void init( Activity activity,
                      ViewGroup adUiContainer,
                      String ppid,
                      VideoPlayerStateCallback videoPlayerStateCallback){
        Timber.d("IMAVideoAdPlayer.init");
        mVideoPlayerStateCallback=videoPlayerStateCallback;

        // On a repeated init the previous ad player is cleaned up before a new one is built on
        // this view with the new callback.
        if(mJwPlayerIMAVideoAdPlayer != null) {
            mJwPlayerIMAVideoAdPlayer.cleanUp();
        }
        mJwPlayerIMAVideoAdPlayer=new JWPlayerBasedVideoAdPlayer(this,mVideoPlayerStateCallback);

        new JWPlayerScreenOnHandler(this,activity.getWindow());
        setFullscreenHandler(new CustomFullScreenHandler(activity,this));

        mImaSdkFactory=ImaSdkFactory.getInstance();
        //for ads manager intercepting
        mAdDisplayContainer = mImaSdkFactory.createAdDisplayContainer();
        //inject player to ads container
        mAdDisplayContainer.setPlayer(mJwPlayerIMAVideoAdPlayer);
        mAdDisplayContainer.setAdContainer(adUiContainer);

        //Ima Settings
        ImaSdkSettings imaSdkSettings=mImaSdkFactory.createImaSdkSettings();
        //to restrict for custom playing, pretty obligatory
        imaSdkSettings.setRestrictToCustomPlayer(true);
        imaSdkSettings.setPpid(ppid);

        // The loader is created with the settings above, so the custom-player restriction and the
        // PPID go with the requests it sends.
        mAdsLoader=mImaSdkFactory.createAdsLoader(activity, imaSdkSettings);
        mAdsLoader.addAdErrorListener(mAdErrorListener);
        mAdsLoader.addAdsLoadedListener(mAdsLoadedListener);
    }

    public void setFullscreen(boolean isFullscreen) {
        // The second argument is true only when OrientationUtil reports that orientation is not
        // locked.
        setFullscreen(isFullscreen,!OrientationUtil.isOrientationLocked());
    }

    /**
     * Requires init to have set mImaSdkFactory, mAdsLoader and mAdDisplayContainer; the outcome
     * comes back later through mAdsLoadedListener or mAdErrorListener.
     */
    public void loadAd(String tagUrl){
        Timber.d("loadAd: %s",tagUrl);
        AdsRequest request = mImaSdkFactory.createAdsRequest();
        request.setAdWillAutoPlay(false);
        request.setAdTagUrl(tagUrl);
        request.setAdDisplayContainer(mAdDisplayContainer);
        mAdsLoader.requestAds(request);
    }

    /**
     * Stops the JW player first, then destroys the current AdsManager if one has been loaded.
     */
    public void stopAd(){
        //IMPORTANT - stop jw player
        stop();
        if(mAdsManager != null) {
            mAdsManager.destroy();
        }
    }

    /**
     * Precondition: an AdsManager has been loaded by onAdsManagerLoaded, because mAdsManager is
     * used here without a null check.
     */
    public void pauseAd(){
        Timber.d("pauseAd");
        mAdsManager.pause();
    }

    /**
     * Same precondition as pauseAd.
     */
    public void resumeAd(){
        Timber.d("resumeAd");
        mAdsManager.resume();
    }

    /**
     * Delegates to the ad player created in init, so init must have run first.
     */
    public boolean isMuted(){
        return mJwPlayerIMAVideoAdPlayer.isMuted();
    }

    /**
     * Returns the text between the end of the first "clickThroughUrl=" and the first ", duration="
     * in ad.toString(). Example: for "..., clickThroughUrl=abc, duration=15.0, ..." with the token
     * at index p, the start is p+16 and "abc" is returned. Null comes back when either token is
     * missing, and ", duration=" must come after the URL start or substring throws.
     */
    private static String getClickThroughUrlFromAd(Ad ad){
        String adstring=ad.toString();
        if(adstring == null) {
            return null;
        }

        int clickThroughTokenPos= adstring.indexOf("clickThroughUrl=");
        if(clickThroughTokenPos==-1){
            return null;
        }

        int adDurationTokenPos= adstring.indexOf(", duration=");
        if(adDurationTokenPos==-1){
            return null;
        }
        //length of "clickThroughUrl="
        int clickThroughUrlStartPos=clickThroughTokenPos+16;
        return adstring.substring(clickThroughUrlStartPos,adDurationTokenPos);
    }

    /**
     * Returns this view itself, for callers that need it as a plain View.
     */
    public View getView(){
        return this;
    }
}
