/*
 * Stand-in for the Google Tag Manager v4 DataLayer, which no registry here serves: every map pushed
 * is kept, in order, for getPushed().
 */
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {

    private final List<Map<String, Object>> mPushed = new ArrayList<>();

    DataLayer() {
    }

    /**
     * Alternating keys and values.
     */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    public synchronized void push(Map<String, Object> update) {
        // Only stored; nothing is merged or fires tags, as an event key does in Tag Manager.
        mPushed.add(new HashMap<>(update));
    }

    public synchronized List<Map<String, Object>> getPushed() {
        return new ArrayList<>(mPushed);
    }
}
