/*
 * Stand-in for the AdWords conversion tracking install receiver, which no registry here serves: the
 * referrer of the install broadcast is kept as an install ping by GoogleConversionPing.
 */
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null)
            return;
        Map<String, Object> ping = new HashMap<>();
        ping.put("referrer", referrer);
        GoogleConversionPing.record(ping);
    }
}
