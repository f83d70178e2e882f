/*
 * Stand-in for Google Analytics v4 (play-services-analytics), which no registry here serves: its
 * trackers send nothing over the network; every hit they send is kept, in order, for getSentHits().
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final List<Map<String, String>> mSentHits = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null)
            sInstance = new GoogleAnalytics();
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /**
     * The stand-in sends no automatic screen views, so the activity reports are not recorded.
     */
    public void enableAutoActivityReports(Application application) {
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(mSentHits);
    }

    synchronized void record(Map<String, String> hit) {
        mSentHits.add(hit);
    }
}
