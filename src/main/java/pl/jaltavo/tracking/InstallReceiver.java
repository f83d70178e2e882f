package pl.jaltavo.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tagmanager.InstallReferrerReceiver;

import timber.log.Timber;

/**
 * Forwards the install referrer broadcast to the Tag Manager and conversion tracking receivers.
 */
public class InstallReceiver extends BroadcastReceiver {
    /**
     * Each receiver runs in its own try block, so a failure in the Tag Manager receiver still lets
     * the conversion tracking receiver see the same intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("InstallReceiver.onReceive");
        try {
            new InstallReferrerReceiver().onReceive(context, intent);
        } catch (Exception e){
            // no exception log
        }
        try {
            new com.google.ads.conversiontracking.InstallReceiver().onReceive(context, intent);
        } catch (Exception e){
            // no exception log
        }
    }
}
