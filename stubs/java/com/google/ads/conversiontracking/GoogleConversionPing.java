/*
 * Stand-in for the AdWords conversion tracking SDK, which no registry here serves: it sends no
 * ping; every ping recorded is kept, in order, for getSentPings().
 */
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleConversionPing {

    private static final List<Map<String, Object>> sSentPings = new ArrayList<>();

    public static void recordRemarketingPing(Context context, String conversionId, String label, String screenName, Map<String, Object> customParameters) {
        Map<String, Object> ping = new HashMap<>();
        if (customParameters != null)
            ping.putAll(customParameters);
        ping.put("conversionId", conversionId);
        ping.put("label", label);
        ping.put("screenName", screenName);
        record(ping);
    }

    public static synchronized List<Map<String, Object>> getSentPings() {
        return new ArrayList<>(sSentPings);
    }

    static synchronized void record(Map<String, Object> ping) {
        sSentPings.add(ping);
    }
}
