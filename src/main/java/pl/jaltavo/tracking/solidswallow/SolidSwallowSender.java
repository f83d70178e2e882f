/*
 * Batches tracked events and delivers them from a background thread. Events go into a static
 * lock-free queue. After start(), a low-priority thread wakes every 10 seconds and skips the round
 * when the network is unavailable. Otherwise it drains the queue into a list and passes it to the
 * API provider. stop() sets a volatile flag that is checked once per loop, so the thread ends only
 * after finishing its current sleep and round.
 */
package pl.jaltavo.tracking.solidswallow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

import pl.jaltavo.util.DeviceInfo;

import timber.log.Timber;

public class SolidSwallowSender {
    private static final int WAITING_FOR_EVENTS_DELAY = 10000;
    /**
     * Static, so events added before start() or through any sender instance share one queue.
     */
    private static final ConcurrentLinkedQueue<SolidSwallowEvent> sEvents = new ConcurrentLinkedQueue<>();

    public static void addEvent(SolidSwallowEvent event) {
        sEvents.offer(event);
    }

    private SolidSwallowAPIProvider mApiProvider;
    private final DeviceInfo mDeviceInfo;

    @Inject
    public SolidSwallowSender(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void start(SolidSwallowAPIProvider apiProvider) {
        // Assigned before thread.start(), which makes the value visible to the new thread.
        mApiProvider = apiProvider;
        Thread thread = new Thread(mBackgroundRunnable);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    public void stop() {
        mShouldStop = true;
    }

    private volatile boolean mShouldStop;

    private Runnable mBackgroundRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.d("SolidSwallowSender thread start");
            while (!mShouldStop) {
                try {
                    // Sleeps first, so the first batch goes out no sooner than 10 seconds after
                    // start; an interrupt ends the thread for good.
                    Thread.sleep(WAITING_FOR_EVENTS_DELAY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                // While offline, events keep accumulating in the queue until a later round finds a
                // network.
                if (!mDeviceInfo.isNetworkAvailable()) continue;

                List<SolidSwallowEvent> events = new ArrayList<>();
                while (!sEvents.isEmpty()) events.add(sEvents.poll());
                if (events.size() > 0) mApiProvider.solidSwallowSendEvents(events);
            }
            Timber.d("SolidSwallowSender thread end");
        }
    };
}
