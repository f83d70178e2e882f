/*
 * Builds analytics events for user actions and queues them for SolidSwallowSender. Every public
 * track method starts from getEventTemplate, which stamps the session id, device id,
 * DataProvider's short card number, app version, foreground and Bluetooth flags, and a timestamp.
 * Each method then sets its own event kind and fields and passes the event to trackEvent.
 * trackEvent queues the event only when the card value is non-empty. Sessions roll over after 30
 * minutes without a session-id request, and geolocation is recorded at most once per session.
 */
package pl.jaltavo.tracking.solidswallow;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.jaltavo.data.DataProvider;

/**
 * Singleton-scoped, so the session id and its last-access time are shared by all injected users.
 */
@Singleton
public class SolidSwallowTracker {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long SESSION_DURATION = 30 * 60 * 1000;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
    private final String mDeviceId;
    private final DataProvider mDataProvider;
    private final ForegroundDetector mForegroundDetector;
    private String mAppVersion;
    private String mSessionId;
    /**
     * Starts at 0, so the first request always exceeds SESSION_DURATION and creates a session; a
     * returned id is never null.
     */
    private long mLastSessionAccess;
    /**
     * Session id under which a geolocation event was last queued.
     */
    private String mLastSessionIdForLocationTracking;

    @Inject
    public SolidSwallowTracker(Context appContext, DataProvider dataProvider, ForegroundDetector foregroundDetector) {
        mDeviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        mDataProvider = dataProvider;
        mForegroundDetector = foregroundDetector;
        try {
            // On lookup failure mAppVersion stays null, and events carry a null app field.
            mAppVersion = "Android " + appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sliding window: each call refreshes the last access. For example, calls at 0, 20 and 45
     * minutes share one id, because each gap is at most 30; a call at 80 minutes is 35 after the
     * last one and starts a new id.
     */
    private String getSessionIdInternal() {
        if (System.currentTimeMillis() - mLastSessionAccess > SESSION_DURATION) {
            mSessionId = createNewSessionId();
        }
        mLastSessionAccess = System.currentTimeMillis();
        return mSessionId;
    }

    private String createNewSessionId() {
        UUID uuid = UUID.randomUUID();
        // Packs a random UUID's 128 bits into 16 bytes, giving a 24-character Base64 string with
        // no line breaks.
        return Base64.encodeToString(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array(), Base64.NO_WRAP);
    }

    public void trackRegistration() {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(1);
        trackEvent(event);
    }

    /**
     * Splits pbNumber on a literal dot: "12.34" gives partner 12 and branch 34. Any other part
     * count, such as "12" or "1.2.3", stores the whole string as partner.
     */
    public void trackDisplayShow(String ek2, String ek3, String pbNumber) {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(2);
        event.setEv1(ek2);
        event.setCntnt(ek3);
        if (pbNumber != null) {
            String[] s = pbNumber.split("\\.");
            if (s.length == 2) {
                event.setPrtnr(s[0]);
                event.setBrnch(s[1]);
            } else {
                event.setPrtnr(pbNumber);
            }
        }
        trackEvent(event);
    }

    /**
     * Unlike the three-argument form, puts ek3 in Ev2 and ev3 in Ev3 and leaves Cntnt unset.
     */
    public void trackDisplayShow(String ek2, String ek3, String ev3, String pbNumber) {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(2);
        event.setEv1(ek2);
        event.setEv2(ek3);
        event.setEv3(ev3);
        if (pbNumber != null) {
            String[] s = pbNumber.split("\\.");
            if (s.length == 2) {
                event.setPrtnr(s[0]);
                event.setBrnch(s[1]);
            } else {
                event.setPrtnr(pbNumber);
            }
        }
        trackEvent(event);
    }

    public void trackClick(String ek2, String ek3) {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(3);
        event.setEv1(ek2);
        event.setCntnt(ek3);
        trackEvent(event);
    }

    public void trackExternalUrlNavigation(String ek2) {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(4);
        event.setEv1(ek2);
        trackEvent(event);
    }

    public void trackGeolocation(double latitude, double longitude) {
        // getSessionId may start a new session first, so the check compares against the current
        // id; a second location in the same session is skipped.
        if (getSessionId().equals(mLastSessionIdForLocationTracking)) return;
        mLastSessionIdForLocationTracking = getSessionId();
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(5);
        event.setLat(latitude);
        event.setLng(longitude);
        trackEvent(event);
    }

    public void trackBeacon(String ek2, String ek3, double latitude, double longitude) {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(6);
        event.setEv1(ek2);
        event.setCntnt(ek3);
        event.setLat(latitude);
        event.setLng(longitude);
        trackEvent(event);
    }

    public void trackUIElementShow(String ek2) {
        trackUIElementShow(ek2, null);
    }

    public void trackUIElementShow(String ek2, String ek3) {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(7);
        event.setEv1(ek2);
        event.setCntnt(ek3);
        trackEvent(event);
    }

    public void trackSystemSettingChange(String ek2, String ek3) {
        SolidSwallowEvent event = getEventTemplate();
        event.setEk1(11);
        event.setEv1(ek2);
        event.setCntnt(ek3);
        trackEvent(event);
    }

    /**
     * Delegates with a null pbNumber, so partner and branch stay null.
     */
    public void trackDisplayShow(String ek2) {
        trackDisplayShow(ek2, null, null);
    }

    public void trackDisplayShow(String ek2, String ek3) {
        trackDisplayShow(ek2, ek3, null);
    }

    public String getSessionId() {
        return getSessionIdInternal();
    }

    private void trackEvent(SolidSwallowEvent event) {
        // Events without a card value are dropped, not queued.
        if (!TextUtils.isEmpty(event.getCid())) SolidSwallowSender.addEvent(event);
    }

    /**
     * Each call refreshes session access. A device without Bluetooth has a null default adapter
     * and gets 0. A null ForegroundDetector counts as background.
     */
    public SolidSwallowEvent getEventTemplate() {
        SolidSwallowEvent event = new SolidSwallowEvent();
        event.setSid(getSessionIdInternal());
        event.setDid(mDeviceId);
        event.setCid(mDataProvider.getShortCardNumberOrNull());
        event.setApp(mAppVersion);
        event.setApp_actve(mForegroundDetector != null && mForegroundDetector.isInForeground() ? 1 : 0);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        event.setBltth(bluetoothAdapter != null && bluetoothAdapter.isEnabled() ? 1 : 0);
        event.setDate(mDateFormat.format(new Date()));
        return event;
    }
}
