/*
 * Keeps the Firebase push token uploaded to SolidSwallow once per token value. uploadIfNeeded
 * first compares the current token with the one saved in settings; a new token is stored and its
 * sent flag is cleared. It then uploads when a token exists and is not yet marked sent. The upload
 * goes out as one tracking event through the SolidSwallow gateway, and its callbacks either mark
 * the token sent or leave it pending for a later call.
 */
package pl.jaltavo.api;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.solidswallow.SolidSwallowEvent;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.util.CryptoUtil;

import timber.log.Timber;

public class SolidSwallowPushTokenSender {

    private static final String SALT = "SOLID_SWALLOW_SALT_PLACEHOLDER";

    private final SettingsProvider mSettingsProvider;
    private final SolidSwallowTracker mSolidSwallowTracker;
    private final SolidSwallowAPIGateway mSolidSwallowAPIGateway;
    /**
     * Holds the token whose upload is in flight, or null when none is; it stops a second call from
     * sending the same token before the first request has answered.
     */
    private String mTokenWaitingForUpload;

    public SolidSwallowPushTokenSender(SettingsProvider settingsProvider, SolidSwallowTracker solidSwallowTracker, SolidSwallowAPIGateway solidSwallowAPIGateway) {
        mSettingsProvider = settingsProvider;
        mSolidSwallowTracker = solidSwallowTracker;
        mSolidSwallowAPIGateway = solidSwallowAPIGateway;
    }

    public void uploadIfNeeded() {
        if (isTokenWaitingForUpload()) {
            uploadToken();
        }
    }

    /**
     * Not a pure check: it also records a changed token. For example, if settings hold token A
     * marked sent and Firebase now returns B, then B is stored, the flag is reset to false and the
     * method returns true. A null token, or an exception thrown before a token is read, gives
     * false.
     */
    private boolean isTokenWaitingForUpload() {
        String token = null;
        try {
            token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                String lastToken = mSettingsProvider.getString(SettingsProvider.Keys.LastPushNotificationsToken, null);
                if (lastToken == null || !lastToken.equals(token)) {
                    mSettingsProvider.putString(SettingsProvider.Keys.LastPushNotificationsToken, token);
                    mSettingsProvider.putBoolean(SettingsProvider.Keys.LastPushNotificationsTokenSentSuccessfully, false);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return token != null && !mSettingsProvider.getBoolean(SettingsProvider.Keys.LastPushNotificationsTokenSentSuccessfully, false);
    }

    private void uploadToken() {
        // Reads the stored token rather than asking Firebase again, so it uploads exactly the
        // value the check above just saved.
        String tokenToUpload = mSettingsProvider.getString(SettingsProvider.Keys.LastPushNotificationsToken, null);
        if (tokenToUpload == null) {
            return;
        }
        if (mTokenWaitingForUpload != null && mTokenWaitingForUpload.equals(tokenToUpload)) {
            return;
        }

        // The event's ek1 is set to 8 and its ev1 to the token. cntnt is SHA-256 over cid, did,
        // the token and SALT joined as strings, so a null cid or did enters the hash as the text
        // "null".
        SolidSwallowEvent event = mSolidSwallowTracker.getEventTemplate();
        event.setEk1(8);
        event.setEv1(tokenToUpload);
        event.setCntnt(CryptoUtil.INSTANCE.sha256(event.getCid() + event.getDid() + event.getEv1() + SALT));
        List<SolidSwallowEvent> events = new ArrayList<SolidSwallowEvent>();
        events.add(event);

        // Set before the request is queued, so a call made while it is pending returns early at
        // the check above.
        mTokenWaitingForUpload = tokenToUpload;

        mSolidSwallowAPIGateway.solidSwallowSendEvents(events, new Runnable() {
            @Override
            public void run() {
                // Success clears the in-flight mark and records the token as sent, so later checks
                // return false until the token changes.
                mTokenWaitingForUpload = null;
                mSettingsProvider.putBoolean(SettingsProvider.Keys.LastPushNotificationsTokenSentSuccessfully, true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Failure clears only the in-flight mark; the sent flag stays false, so the next
                // uploadIfNeeded call tries again.
                mTokenWaitingForUpload = null;
            }
        });
    }
}
