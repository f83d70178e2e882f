/*
 * Handles token refreshes from Firebase by fetching the current instance ID token and logging it.
 * A failure is logged rather than thrown.
 */
package pl.jaltavo.notifications.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

public class PAYBACKFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        try {
            // Locks on the service instance, so overlapping refresh callbacks read the token one
            // at a time.
            synchronized (this) {
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                Timber.d("Refreshed token: %s", refreshedToken);
            }
        } catch (Exception ex) {
            Timber.e(ex, "failed to obtain refreshed token");
        }
    }
}
