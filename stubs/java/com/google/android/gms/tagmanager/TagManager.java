/*
 * Stand-in for Google Tag Manager v4 (play-services-tagmanager), which no registry here serves: it
 * fetches no container (the load yields the bundled default at once) and keeps what is pushed to
 * its data layer.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class TagManager {

    private static TagManager sInstance;

    private final DataLayer mDataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new TagManager();
        return sInstance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        // The ids are ignored, and the holder's status is always success.
        ContainerHolder holder = () -> Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult(holder);
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}
