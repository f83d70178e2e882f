/*
 * Drives the app under Robolectric the way a device and its user would. The constructor starts the
 * backend, registers the manifest's content providers and binds PaybackService, and each public
 * action (launch, click, type, back, notifications, alarms) ends in settle. settle repeats step,
 * which idles the main looper, turns the activities and services the app asked to start into
 * controllers on mStack, answers permission requests and destroys finishing screens. start and
 * destroy keep mStack in Android's lifecycle order. They pair screens started for a result with
 * their callers through mResultTo and mResultIntent, so the result is delivered when the called
 * screen finishes. Make one per test and call close at its end, which frees the backend's port.
 */
package pl.jaltavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pl.jaltavo.api.PaybackService;
import pl.jaltavo.api.PaybackServiceBinder;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.ui.common.TutorialActivity;
import stub.backend.BackendServer;

/**
 * The host's part of a run under Robolectric, which plays Android here. It serves PaybackService
 * to bindService as a real service, starts the app's activities as they ask for them (intents for
 * other apps are kept in {@link #externalIntents}), finishes and resumes them as Android would, and
 * runs the main looper, through which the replies of the request queues reach the screens. The
 * stand-in backend of stubs/backend answers at the port of its setting.
 */
public class AppHost {

    /**
     * The constructor writes this into Settings.Secure as ANDROID_ID, so every run sees the same
     * device id.
     */
    public static final String DEVICE_ID = "5f3a9c1e7b2d4086";
    public final Application app;
    public final BackendServer backend;
    /** What PaybackService hands to the screens that bind it. */
    public final PaybackServiceBinder binder;
    /**
     * Intents that name no component, or a component of another package. start records them here
     * in the order they were started, instead of opening a screen.
     */
    public final List<Intent> externalIntents = new ArrayList<>();
    /**
     * The back stack: index 0 is the bottom, and the last entry is the top screen that top()
     * returns and that the actions work on.
     */
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final ServiceController<PaybackService> mService;
    /**
     * The last permission request already answered. getLastRequestedPermission keeps returning the
     * same request, so this stops step from answering it again on every pass.
     */
    private ShadowActivity.PermissionsRequest mAnsweredPermissionsRequest;
    /** Screens started for a result: the screen that asked, and the intent it started them with. */
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> mResultTo = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, Intent> mResultIntent = new HashMap<>();

    /** The backend's port is fixed by the app's settings: a run that holds it is waited for. */
    private static BackendServer startBackend() throws Exception {
        // Waits up to ten minutes (600000 ms), retrying every 200 ms. Past the deadline the
        // BindException is rethrown, and any other failure is not retried.
        long deadline = System.currentTimeMillis() + 600000;
        while (true) {
            try {
                return BackendServer.fromSettings().start();
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(200);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public AppHost() throws Exception {
        backend = startBackend();
        app = RuntimeEnvironment.getApplication();
        // A device has its own id, which the app reads from the system's settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Android creates the content providers of the manifest when the app starts.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Every provider declared in the manifest is instantiated and registered under its
            // authority. A class that doesn't load throws ClassNotFoundException out of the
            // constructor.
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        // A device starts with its own background threads: AsyncTasks do not queue behind the
        // unanswered calls that libraries left on the shared pool in earlier runs of this JVM.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // create() runs onCreate once, and onBind is called directly. Its binder is then
        // registered for the service's component, so every bindService for PaybackService gets
        // this same binder without the service being started again.
        mService = Robolectric.buildService(PaybackService.class).create();
        Intent intent = new Intent(app, PaybackService.class);
        binder = (PaybackServiceBinder) mService.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** Closes every screen, as when the user leaves the app. */
    public void closeScreens() {
        // Destroys from the top down. The screens are not finished, so no results reach callers on
        // the way.
        while (!mStack.isEmpty()) {
            destroy(mStack.get(mStack.size() - 1));
        }
    }

    public void close() {
        closeScreens();
        // The service is unbound and destroyed before the backend stops. Stopping the backend
        // frees the port for a later run waiting in startBackend.
        mService.get().onUnbind(new Intent(app, PaybackService.class));
        mService.destroy();
        backend.stop();
    }

    /** Starts the app as the launcher does and runs it until it settles. */
    public Activity launch() {
        // The launcher intent names the app's main activity, so start treats it as the app's own
        // and pushes it as the first screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle();
        return top();
    }

    /** Starts the app and goes on to the home screen, past the tutorial of a first launch. */
    public Activity home() {
        launch();
        // Two seconds of app clock let delayed work posted during launch run. If a tutorial is
        // then on top, one Back leaves it.
        advance(2000);
        if (top() instanceof TutorialActivity) {
            back();
        }
        return top();
    }

    /** Logs in from the home screen's toolbar button, as a user does. */
    public void logIn(String cardNumber, String birthDate, String zipCode) {
        // Needs the home screen on top: click throws if the screen has no login button. Each field
        // is typed and settled before the next one.
        click(R.id.login_btn);
        type(R.id.login_edit_cardnumber, cardNumber);
        type(R.id.login_edit_dob, birthDate);
        type(R.id.login_edit_zip, zipCode);
        click(R.id.login_button);
    }

    /** The device's position fix, as the platform's location service reports it to the app. */
    public void setLocation(double latitude, double longitude) {
        // Accuracy of 10 m and the current wall-clock time give a precise, current fix, which is
        // delivered through the GPS provider.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Types a text into a field of the top screen and lets the app settle. */
    public void type(int viewId, String text) {
        ((TextView) top().findViewById(viewId)).setText(text);
        // setText has already run the field's TextWatchers; settle lets whatever they posted
        // finish.
        settle();
    }

    /** The app's data, as its Dagger component hands it out. */
    public DataProvider dataProvider() {
        return ((PaybackApplication) app).mDataProvider;
    }

    public Activity top() {
        // Null when no screen has started; most actions call methods on the result and need a
        // screen.
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    /** Moves the app's clock on, running what falls due on the way, then lets it settle. */
    public void advance(long millis) {
        // Time moves in slices of at most 100 ms with a step after each, so screens started or
        // finished by timed work are handled close to when they fall due. For example,
        // advance(250) idles 100, 100 and then 50 ms.
        for (long step = 0; step < millis; step += 100) {
            ShadowLooper.idleMainLooper(Math.min(100, millis - step), TimeUnit.MILLISECONDS);
            step();
        }
        settle();
    }

    /**
     * Runs the main looper until nothing has reached it for a while, with no request in progress
     * at the backend and no reply sent since that could still be on its way to the app.
     */
    public void settle() {
        // Quiet means 500 ms of wall time with no looper work, no start, no busy backend and no
        // change in its answer count. After 30 s it returns anyway, without error. For example, a
        // reply sent at 300 ms resets the quiet start, so the call returns at about 800 ms.
        long deadline = System.currentTimeMillis() + 30000;
        long quietSince = System.currentTimeMillis();
        long answered = backend.answered();
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < deadline) {
            boolean worked = step();
            long sent = backend.answered();
            // A reply counted since the last pass may still be on its way to the app's request
            // queue thread, so it restarts the quiet time just as looper work does.
            if (worked || backend.busy() || sent != answered) {
                answered = sent;
                quietSince = System.currentTimeMillis();
            } else {
                try {
                    // Short sleeps let the app's background threads make progress between passes.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Clicks a view of the top screen and lets the app settle. */
    public void click(int viewId) {
        // Looks only in the top screen's hierarchy, not in dialogs. A missing id throws with its
        // resource name rather than a NullPointerException.
        View view = top().findViewById(viewId);
        if (view == null) {
            throw new IllegalStateException("no view " + app.getResources().getResourceEntryName(viewId) + " on " + top());
        }
        view.performClick();
        settle();
    }

    /** Picks an entry of the top screen's toolbar menu, as a user does, and lets the app settle. */
    public void menu(int itemId) {
        // The menu is read from the toolbar with id base_toolbar, so the top screen must use that
        // toolbar. Hidden entries count as absent.
        Menu menu = ((Toolbar) top().findViewById(R.id.base_toolbar)).getMenu();
        MenuItem item = menu.findItem(itemId);
        if (item == null || !item.isVisible()) {
            throw new IllegalStateException("no menu entry " + app.getResources().getResourceEntryName(itemId) + " on " + top());
        }
        // performIdentifierAction goes through the menu's callback as a tap does, so the screen's
        // item handler runs.
        menu.performIdentifierAction(itemId, 0);
        settle();
    }

    /** Clicks a view of the dialog shown over the top screen and lets the app settle. */
    public void clickDialog(int viewId) {
        // Only the latest dialog is searched, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(viewId) : null;
        if (view == null) {
            throw new IllegalStateException("no view " + app.getResources().getResourceEntryName(viewId) + " in a dialog");
        }
        view.performClick();
        settle();
    }

    /** The system ends the top screen and makes it anew from its saved state, as after it was killed in the background. */
    public void recreate() {
        // Needs a screen. The controller saves state, destroys the activity and creates it again,
        // and it keeps the same stack slot.
        mStack.get(mStack.size() - 1).recreate();
        settle();
    }

    /**
     * The shown view of the top screen (or a dialog over it) with this text, for a look at its row
     * or to click it; null if there is none.
     */
    public TextView find(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView found = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        // The dialog is searched first, so a text shown both there and on the screen below
        // resolves to the dialog's view.
        return found != null ? found : find(top().getWindow().getDecorView(), text);
    }

    /** The shown view inside this view with this text, or null. */
    public static TextView find(View view, String text) {
        // A hidden view hides its whole subtree. The match is on the full text, exactly, and the
        // first hit in depth-first child order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows this text, scrolled into view. */
    public View row(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // A position off screen has no child. setSelection scrolls it in, and settle lets the
            // list lay out its rows before the row is read. For example, with rows 0 to 5 shown, i
            // = 8 gives child index 8, which is null, so the list scrolls.
            if (list.getChildAt(i - list.getFirstVisiblePosition()) == null) {
                list.setSelection(i);
                settle();
            }
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (find(row, text) != null) {
                return row;
            }
        }
        // Throws only after every position has been checked.
        throw new IllegalStateException("no row " + text);
    }

    /** Taps a view: a list row through its list, any other view itself; then lets the app settle. */
    public void click(View view) {
        // A list row gets performItemClick with its position and id, so the list's item listener
        // fires, which performClick on the row would not do.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Taps the shown text: the view that takes the click, or the list row that holds it; then lets the app settle. */
    public void clickText(String text) {
        View view = find(text);
        if (view == null) {
            throw new IllegalStateException("no text '" + text + "' on " + top() + ": " + texts());
        }
        // Climbs from the text to the nearest ancestor with a click listener, stopping at a list
        // row or at the top of the hierarchy. For example, a TextView inside a row layout with no
        // listeners climbs to the row, whose parent is the list.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // A row without a listener of its own is clicked through its list. Otherwise the view
        // reached gets performClick, even if it is the root.
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /**
     * Pulls a view of the top screen down from its top edge, as a user does to refresh it, and lets
     * the app settle. Robolectric draws no frames, so the end of a view animation that the gesture
     * started is reported here, as drawing its last frame would.
     */
    public void pullDown(View view) {
        Activity activity = top();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The drag starts 10 px below the view's top edge, centred. Ten moves, 40 px and 10 ms
        // apart, drag 400 px in all, and the up event comes at 110 ms.
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + 10;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + 400, 0));
        // Ends every animation still set on a view, so the listeners waiting for its end run
        // before settle.
        endAnimations(activity.getWindow().getDecorView());
        settle();
    }

    private static void endAnimations(View view) {
        if (view.getAnimation() != null) {
            view.clearAnimation();
            try {
                // onAnimationEnd is a protected View method, reached by reflection. Any reflective
                // failure becomes an IllegalStateException.
                Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                onAnimationEnd.setAccessible(true);
                onAnimationEnd.invoke(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Presses Back on the top screen and lets the app settle. */
    public void back() {
        // When onBackPressed finishes the screen, the next step destroys it and the screen below
        // resumes.
        top().onBackPressed();
        settle();
    }

    /**
     * Taps a notification the app posted, as the user does in the shade: what its content intent
     * holds starts. Android shows it only on a channel the app created (target SDK 26 and later).
     */
    public void tapNotification(int id) throws PendingIntent.CanceledException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(id);
        // A notification counts as shown only if it has a channel id that the app has created;
        // otherwise the call throws.
        if (notification == null || notification.getChannelId() == null || manager.getNotificationChannel(notification.getChannelId()) == null) {
            throw new IllegalStateException("no notification " + id + " shown");
        }
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            // Auto-cancel notifications are removed before the intent is sent, as a tap in the
            // shade does.
            manager.cancel(id);
        }
        // send() records the activity or service start on the app, and the steps of settle then
        // carry it out.
        notification.contentIntent.send();
        settle();
    }

    /** Fires the app's next alarm: its broadcast reaches the app's receiver, then the app settles. */
    public void fireNextAlarm() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // One alarm fires per call: the next one the shadow reports.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        settle();
    }

    /** A page as the server answers it to a web view of the app (by URL, or by the backend's path): Robolectric's WebView fetches none. */
    public String page(String url) throws Exception {
        try (InputStream in = new URL(url.startsWith("/") ? "http://127.0.0.1:" + backend.port() + url : url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Calls a method of a JavaScript interface a web view of the top screen has, as its page's script does. */
    public void callScript(int webViewId, String name, String method, String argument) throws Exception {
        Object bridge = shadowOf((WebView) top().findViewById(webViewId)).getJavascriptInterface(name);
        // getMethod finds only a public method taking exactly one String. setAccessible lets the
        // call reach it even when the bridge's class is not public.
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, argument);
        settle();
    }

    /**
     * One pass, returning true if anything happened, which keeps settle running. The order
     * matters: looper work first, then the screens and services it asked for, then permissions,
     * then finishing screens.
     */
    private boolean step() {
        boolean worked = false;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        if (!looper.isIdle()) {
            looper.idle();
            worked = true;
        }
        // Robolectric hands the latest first: they start in the order the app asked for them.
        List<Intent> startedActivities = new ArrayList<>();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            startedActivities.add(0, started);
        }
        for (Intent intent : startedActivities) {
            // Looks on the current top for the for-result record of this very intent object,
            // discarding the records of other intents on the way. If none matches, the start is a
            // plain one.
            ShadowActivity.IntentForResult forResult = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            while (forResult != null && forResult.intent != intent) {
                forResult = shadowOf(top()).getNextStartedActivityForResult();
            }
            ActivityController<? extends Activity> caller = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
            start(intent);
            // A result link is made only for a request code of 0 or more, and only when the top
            // afterwards differs from the caller. A start that left the app, or was delivered to
            // the caller itself, records none.
            if (forResult != null && forResult.requestCode >= 0 && caller != null && mStack.get(mStack.size() - 1) != caller) {
                mResultTo.put(mStack.get(mStack.size() - 1), caller);
                mResultIntent.put(mStack.get(mStack.size() - 1), intent);
            }
            worked = true;
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            // Each started service intent is run once, straight away, and this class never stops
            // it.
            startService(service);
            worked = true;
        }
        Activity top = top();
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != mAnsweredPermissionsRequest) {
                // The system's dialog covers the screen while the user allows what the app asks for.
                mAnsweredPermissionsRequest = request;
                ActivityController<? extends Activity> controller = mStack.get(mStack.size() - 1);
                controller.pause();
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A new int array holds zeros, and PackageManager.PERMISSION_GRANTED is 0, so
                // every requested permission is reported as allowed.
                int[] results = new int[request.requestedPermissions.length];
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                controller.resume();
                worked = true;
            }
        }
        // Goes from the top down, so removing an entry doesn't shift the ones still to be checked.
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (mStack.get(i).get().isFinishing()) {
                destroy(mStack.get(i));
                worked = true;
            }
        }
        return worked;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        // An intent with no component, or with another package, is only recorded and no screen
        // changes. The implicit ACTION_VIEW of MarketPermissionEncouragementView's rules link is
        // one such intent.
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            externalIntents.add(intent);
            return;
        }
        Class<? extends Activity> activityClass;
        ActivityInfo info;
        try {
            // The manifest's ActivityInfo supplies launchMode. An unknown class or component fails
            // with IllegalStateException.
            activityClass = (Class<? extends Activity>) Class.forName(component.getClassName());
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        // CLEAR_TASK empties the whole stack first, and the new screen is then pushed as the only
        // one.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!mStack.isEmpty()) {
                destroy(mStack.get(mStack.size() - 1));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            // The last instance of the class is taken, the one nearest the top. For example, with
            // stack A, B, C and a CLEAR_TOP start of B, C is destroyed. Without SINGLE_TOP and
            // with the standard launch mode, B is destroyed too and a new B goes on top of A;
            // otherwise B restarts and gets the intent.
            int existing = -1;
            for (int i = 0; i < mStack.size(); i++) {
                if (mStack.get(i).get().getClass() == activityClass) existing = i;
            }
            boolean onTop = existing == mStack.size() - 1;
            // A singleTop screen below the top, started without CLEAR_TOP, is not reused: a new
            // instance is pushed instead.
            if (existing >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || onTop)) {
                while (mStack.size() > existing + 1) {
                    destroy(mStack.get(mStack.size() - 1));
                }
                ActivityController<? extends Activity> controller = mStack.get(existing);
                // The SINGLE_TOP flag, or any launch mode other than standard, reuses the
                // instance. A reused screen below the top was stopped, so it restarts first.
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                    // The existing instance gets the intent in onNewIntent, as Android does.
                    if (!onTop) controller.restart();
                    controller.pause().newIntent(intent).resume();
                    return;
                }
                destroy(controller);
            }
        }
        if (!mStack.isEmpty()) {
            ActivityController<? extends Activity> current = mStack.get(mStack.size() - 1);
            // The covered screen is paused and stopped before the new one is set up. setup then
            // takes the new screen through create, start, resume and visible.
            current.pause().stop();
        }
        mStack.add(Robolectric.buildActivity(activityClass, intent).setup());
    }

    /** Runs a service of the app's manifest that was asked to start, as Android does. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        // Only services of this app's manifest are run, and intents that resolve to nothing are
        // ignored.
        ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
        // Robolectric lists the intents of bindService as started too: PaybackService is served above.
        if (resolved == null || !resolved.serviceInfo.packageName.equals(app.getPackageName())
                || resolved.serviceInfo.name.equals(PaybackService.class.getName())) {
            return;
        }
        try {
            Class<? extends Service> serviceClass = (Class<? extends Service>) Class.forName(resolved.serviceInfo.name);
            // Each start builds a fresh service instance and runs onCreate and one onStartCommand,
            // with flags 0 and start id 1. No reference to the instance is kept.
            Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void destroy(ActivityController<? extends Activity> controller) {
        // Needs a non-empty stack that holds this controller. Only the top screen is running, so
        // only it needs pause and stop; the lower ones are already stopped.
        boolean wasTop = controller == mStack.get(mStack.size() - 1);
        mStack.remove(controller);
        if (wasTop) {
            controller.pause().stop();
        }
        controller.destroy();
        ActivityController<? extends Activity> caller = mResultTo.remove(controller);
        Intent resultIntent = mResultIntent.remove(controller);
        if (wasTop && !mStack.isEmpty()) {
            // restart brings the screen below back to started; the result comes next, and resume
            // comes last.
            mStack.get(mStack.size() - 1).restart();
        }
        // A result goes only to a caller still on the stack, and only from a screen that finished
        // itself. Screens destroyed without finishing deliver none.
        if (caller != null && mStack.contains(caller) && controller.get().isFinishing()) {
            // The screen that asked gets the result before it comes back, as Android does.
            ShadowActivity finished = shadowOf(controller.get());
            shadowOf(caller.get()).receiveResult(resultIntent, finished.getResultCode(), finished.getResultIntent());
        }
        if (wasTop && !mStack.isEmpty()) {
            mStack.get(mStack.size() - 1).resume();
        }
    }

    /** The texts shown on the top screen, in layout order, then those of a dialog over it. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and a hidden view hides its subtree, so the list holds what
        // find can reach, plus duplicates.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Saves a picture of the top screen's window under target/screens. */
    public File screenshot(String name) throws Exception {
        View decor = top().getWindow().getDecorView();
        // Needs a laid-out window, since a zero width or height makes createBitmap throw. The file
        // path is relative to the working directory, and an existing file is overwritten.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
