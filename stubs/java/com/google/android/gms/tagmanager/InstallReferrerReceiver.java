/*
 * Stand-in for the Google Tag Manager v4 install referrer receiver, which no registry here serves:
 * the referrer of the install broadcast goes to the data layer.
 */
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null)
            TagManager.getInstance(context).getDataLayer().push(DataLayer.mapOf("referrer", referrer));
    }
}
