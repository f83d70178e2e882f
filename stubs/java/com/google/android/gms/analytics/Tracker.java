/*
 * Stand-in for the Google Analytics v4 Tracker, which no registry here serves: a sent hit is the
 * tracker's own parameters (tracking id and what set() stored) with the hit's on top, kept by
 * GoogleAnalytics.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mParams = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mParams.put("&tid", trackingId);
    }

    /**
     * The stand-in sends no automatic screen views.
     */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    /**
     * A null value removes the parameter.
     */
    public synchronized void set(String key, String value) {
        if (value == null)
            mParams.remove(key);
        else
            mParams.put(key, value);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        hit.putAll(params);
        mAnalytics.record(hit);
    }
}
