/*
 * Every maps delegate is a dynamic proxy whose handler switches on the method name. A non-null
 * answer is returned, the TAKEN marker becomes a void return, and null throws, so a call the
 * engine does not model fails at once. The loader shadow returns ENGINE, which builds one
 * EngineMap per MapView and hands out the shared camera-update and icon factories. Camera updates
 * are CameraMove lambdas wrapped in ObjectWrapper and unwrapped again when the map applies them.
 * Map-ready and animation-finished callbacks are posted to the main looper, so they arrive only
 * when a test runs that looper.
 */
package pl.jaltavo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.internal.maps.zzt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's stand-in for the device's Google Play services maps engine. play-services-maps 17.0.0
 * is only a client: MapView, GoogleMap, MapsInitializer, CameraUpdateFactory and
 * BitmapDescriptorFactory hand each call to delegates that the Play services app provides on a
 * device, which the client's loader (com.google.android.gms.maps.internal.zzbz) fetches from it.
 * Robolectric has no Play services, so {@link Loader} gives that loader this engine and
 * {@link Availability} reports Play services as present; the client's own code runs as it is.
 * The engine holds only what the app's calls reach: for each MapView a map, a plain view of the
 * MapView's size that draws the markers lying wholly inside it, with a camera (target and zoom)
 * and a Web Mercator projection and visible region that follow it; camera updates (to a position,
 * a position and zoom, a zoom, bounds fitted into a size; an animated one ends at once and says
 * so); markers that keep their position and icon and can be removed; icons from bitmaps and
 * resources. UI settings, buildings, my-location, padding and the marker click listener are taken
 * and change nothing here. It calls back on the main thread, as the engine does. Registered for
 * all tests in robolectric.properties.
 */
public class PlayServicesMaps {

    /** A marker as the map shows it. */
    public static class Shown {
        public LatLng position;
        public Bitmap icon;
        /**
         * Anchors are fractions of the icon's size: onDraw subtracts anchorU times the width and
         * anchorV times the height from the projected point, so 0.5 and 1 put the icon's bottom
         * centre on the position.
         */
        float anchorU;
        float anchorV;
    }

    /** What the map inside this MapView shows. */
    public static List<Shown> markers(View mapView) {
        // Expects the engine's view, handed out by getView, as the MapView's first child;
        // otherwise the cast fails. The map's own list is returned, not a copy, so later marker
        // changes show in it.
        return ((EngineMap) ((ViewGroup) mapView).getChildAt(0)).mShown;
    }

    /** The client's loader of the engine. */
    @Implements(zzbz.class)
    public static class Loader {
        @Implementation
        protected static com.google.android.gms.maps.internal.zze zza(Context context) {
            // Every context gets the same ENGINE, so all MapViews share the factory delegates
            // while each still gets its own EngineMap.
            return ENGINE;
        }
    }

    /** Play services' availability check: the device has them, with this engine. */
    @Implements(GooglePlayServicesUtil.class)
    public static class Availability {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * A handler answers with a value to return, TAKEN for a call that returns nothing, or null
     * when it does not support the call.
     */
    private interface Calls {
        Object call(Object self, String name, Object[] args) throws Exception;
    }

    /** Marks a call the engine takes and does nothing with. */
    private static final Object TAKEN = new Object();

    /** An implementation of a delegate interface; a call it has no answer for fails. */
    private static <T> T delegate(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Calls without parameters arrive with args null; an empty array lets every handler
            // index and measure a the same way.
            Object[] a = args == null ? new Object[0] : args;
            // Object's methods and asBinder are answered here, so hashing, printing and binder
            // lookups never reach a handler and never fail; equals is identity.
            switch (method.getName()) {
                case "equals": return proxy == a[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName();
                case "asBinder": return null;
            }
            Object result = calls.call(proxy, method.getName(), a);
            // Null means no handler matched, so the failure names the interface, the method and
            // its arguments.
            if (result == null) {
                throw new UnsupportedOperationException("not in the stand-in: " + type.getName() + "." + method.getName() + Arrays.toString(a));
            }
            // TAKEN is turned back into null, the return value of a void method.
            return result == TAKEN ? null : result;
        }));
    }

    /**
     * Returns the object that ObjectWrapper.wrap put in, such as a Context, a Point or a
     * CameraMove.
     */
    private static Object unwrap(Object wrapper) {
        return ObjectWrapper.unwrap((IObjectWrapper) wrapper);
    }

    private interface Callback {
        void run() throws Exception;
    }

    /**
     * Posting means the callback runs only when the main looper is next run, after the current
     * call has returned. A checked exception from it is rethrown unchecked on the main thread.
     */
    private static void later(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callback.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A camera update: what it does to the map. */
    private interface CameraMove {
        void apply(EngineMap map);
    }

    /**
     * Each factory method only records its arguments in a CameraMove; the map changes when
     * moveCamera or animateCameraWithCallback applies the move.
     */
    private static final ICameraUpdateFactoryDelegate CAMERA_UPDATES = delegate(ICameraUpdateFactoryDelegate.class, (self, name, a) -> {
        CameraMove move;
        switch (name) {
            // newLatLng keeps the zoom and sets the target without going through moveTo.
            case "newLatLng": move = map -> map.mTarget = (LatLng) a[0]; break;
            case "newLatLngZoom": move = map -> map.moveTo((LatLng) a[0], (Float) a[1]); break;
            // zoomTo reads the map's target when the move is applied, not when it is made.
            case "zoomTo": move = map -> map.moveTo(map.mTarget, (Float) a[0]); break;
            // The arguments are bounds, width, height and padding, in that order.
            case "newLatLngBoundsWithSize": move = map -> map.fit((LatLngBounds) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]); break;
            default: return null;
        }
        return ObjectWrapper.wrap(move);
    });

    /**
     * The zza overloads are told apart by the argument's runtime type: a Bitmap is wrapped as it
     * is, and an Integer is decoded as one of the application's resources.
     */
    private static final com.google.android.gms.internal.maps.zze ICONS = delegate(com.google.android.gms.internal.maps.zze.class, (self, name, a) -> {
        if (name.equals("zza") && a[0] instanceof Bitmap) {
            return ObjectWrapper.wrap(a[0]);
        }
        if (name.equals("zza") && a[0] instanceof Integer) {
            return ObjectWrapper.wrap(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), (Integer) a[0]));
        }
        return null;
    });

    /** The engine's entry: a map for each MapView, and the factories' delegates that MapsInitializer sets. */
    private static final com.google.android.gms.maps.internal.zze ENGINE = delegate(com.google.android.gms.maps.internal.zze.class, (self, name, a) -> {
        // The map-creating call is the two-argument zza with GoogleMapOptions second; the options
        // are otherwise ignored, and the first argument unwraps to the context for the new view.
        if (name.equals("zza") && a.length == 2 && a[1] instanceof com.google.android.gms.maps.GoogleMapOptions) {
            return new EngineMap((Context) unwrap(a[0])).mViewDelegate;
        }
        switch (name) {
            // zze and zzf return the shared factories, so the same delegates are given each time.
            case "zze": return CAMERA_UPDATES;
            case "zzf": return ICONS;
            default: return null;
        }
    });

    /**
     * Lifecycle calls that the MapView forwards are accepted and ignored; the engine view keeps no
     * state that depends on them.
     */
    private static final List<String> LIFECYCLE = Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy", "onLowMemory", "onSaveInstanceState");

    /**
     * moveTo clamps every zoom into 2 to 21; a new map starts at the minimum, centred on latitude
     * and longitude 0.
     */
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    /** One map: the view a MapView shows, and its delegates. */
    private static class EngineMap extends View {
        LatLng mTarget = new LatLng(0, 0);
        float mZoom = MIN_ZOOM;
        final List<Shown> mShown = new ArrayList<>();

        final IProjectionDelegate mProjection = delegate(IProjectionDelegate.class, (self, name, a) -> {
            switch (name) {
                // Maps a wrapped screen Point to the LatLng under it at the current camera and
                // view size.
                case "fromScreenLocation": return at((Point) unwrap(a[0]));
                case "getVisibleRegion":
                    // The corners are projected at the current camera. Near is the bottom edge and
                    // far the top, so the bounds run from the bottom-left to the top-right corner.
                    LatLng nearLeft = at(new Point(0, getHeight()));
                    LatLng farRight = at(new Point(getWidth(), 0));
                    return new VisibleRegion(nearLeft, at(new Point(getWidth(), getHeight())), at(new Point(0, 0)), farRight, new LatLngBounds(nearLeft, farRight));
                default: return null;
            }
        });

        /**
         * Only these three settings are accepted; any other UI setting call fails.
         */
        final IUiSettingsDelegate mUiSettings = delegate(IUiSettingsDelegate.class, (self, name, a) ->
                name.equals("setZoomControlsEnabled") || name.equals("setMapToolbarEnabled") || name.equals("setAllGesturesEnabled") ? TAKEN : null);

        final IGoogleMapDelegate mMapDelegate = delegate(IGoogleMapDelegate.class, (self, name, a) -> {
            switch (name) {
                case "setBuildingsEnabled":
                case "setMyLocationEnabled":
                case "setOnMarkerClickListener":
                case "setPadding":
                    return TAKEN;
                case "getUiSettings": return mUiSettings;
                case "getProjection": return mProjection;
                // Bearing and tilt are always 0.
                case "getCameraPosition": return new CameraPosition(mTarget, mZoom, 0, 0);
                // The move is applied immediately and the view redrawn, so the camera position is
                // already new when the call returns.
                case "moveCamera":
                    ((CameraMove) unwrap(a[0])).apply(this);
                    invalidate();
                    return TAKEN;
                // The camera is at its end position as soon as the call returns; onFinish follows
                // later on the main looper.
                case "animateCameraWithCallback":
                    ((CameraMove) unwrap(a[0])).apply(this);
                    invalidate();
                    later(() -> ((zzc) a[1]).onFinish());
                    return TAKEN;
                case "addMarker": return addMarker((MarkerOptions) a[0]);
                default: return null;
            }
        });

        final IMapViewDelegate mViewDelegate = delegate(IMapViewDelegate.class, (self, name, a) -> {
            if (LIFECYCLE.contains(name)) {
                return TAKEN;
            }
            switch (name) {
                case "getView": return ObjectWrapper.wrap(this);
                case "getMapAsync":
                    // The map is delivered only after getMapAsync has returned, so a caller must
                    // run the main looper before it can use the map.
                    later(() -> ((zzap) a[0]).zza(mMapDelegate));
                    return TAKEN;
                default: return null;
            }
        });

        EngineMap(Context context) {
            super(context);
        }

        /**
         * Copies the options into a new Shown and returns a marker delegate bound to it; remove,
         * setPosition and the icon call zzg edit that Shown and redraw.
         */
        private zzt addMarker(MarkerOptions options) {
            Shown shown = new Shown();
            shown.position = options.getPosition();
            // The descriptor wraps whatever ICONS put in, which is always a Bitmap.
            shown.icon = (Bitmap) unwrap(options.getIcon().zzb());
            shown.anchorU = options.getAnchorU();
            shown.anchorV = options.getAnchorV();
            mShown.add(shown);
            invalidate();
            return delegate(zzt.class, (self, name, a) -> {
                switch (name) {
                    case "remove": mShown.remove(shown); break;
                    case "setPosition": shown.position = (LatLng) a[0]; break;
                    case "zzg": shown.icon = (Bitmap) unwrap(a[0]); break;
                    // Marker.hashCode() and Marker.equals(Object)
                    case "zzj": return a.length == 0 ? (Object) System.identityHashCode(shown) : (Object) (a[0] == self);
                    default: return null;
                }
                // Reached only by the three editing calls, which break out of the switch; zzj
                // returns before this and needs no redraw.
                invalidate();
                return TAKEN;
            });
        }

        void moveTo(LatLng target, float zoom) {
            mTarget = target;
            // For example, zoom 25 becomes 21 and zoom 0.5 becomes 2.
            mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        }

        /** Centres the bounds and takes the largest zoom at which they fit into width x height less the padding. */
        void fit(LatLngBounds bounds, int width, int height, int padding) {
            // dx is the width in world units. A negative difference means the bounds cross the
            // antimeridian, so one world width is added: west 170 and east -170 give 0.0278 -
            // 0.9722 = -0.9444, then 0.0556.
            double dx = x(bounds.northeast) - x(bounds.southwest);
            if (dx < 0) {
                dx += 1;
            }
            // y grows southwards, so south-west minus north-east is positive.
            double dy = y(bounds.southwest) - y(bounds.northeast);
            // A span fits at zoom z when span times worldSize(0) times 2^z is at most the pixels
            // left, so z is the base-2 log of that ratio, taken on the tighter axis. With density
            // 1, dx 0.25 and width 1024 without padding, log2(1024 / 64) = 4.
            double zoom = Math.min(Math.log((width - 2 * padding) / (dx * worldSize(0))), Math.log((height - 2 * padding) / (dy * worldSize(0)))) / Math.log(2);
            // The centre is taken in projected coordinates, so it is the middle of the map as
            // drawn; x may pass 1 for bounds that cross the antimeridian. moveTo clamps the zoom
            // afterwards.
            moveTo(at(x(bounds.southwest) + dx / 2, (y(bounds.northeast) + y(bounds.southwest)) / 2), (float) zoom);
        }

        /** The world's width in pixels at this zoom: 256 dp at zoom 0. */
        private double worldSize(float zoom) {
            return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
        }

        /** Web Mercator: the world as a square from 0 to 1, x eastwards, y southwards. */
        private static double x(LatLng position) {
            // Longitude -180 to 180 maps linearly onto 0 to 1.
            return (position.longitude + 180) / 360;
        }

        private static double y(LatLng position) {
            double sin = Math.sin(Math.toRadians(position.latitude));
            // Latitude 0 gives 0.5, and the value grows without limit towards the poles, where sin
            // reaches plus or minus 1.
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        private static LatLng at(double x, double y) {
            // Inverts x and y: latitude is atan(sinh(pi times (1 - 2y))), so y 0.5 gives 0 and x
            // 0.5 gives longitude 0.
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
        }

        private LatLng at(Point screen) {
            double size = worldSize(mZoom);
            // The screen offset from the view's centre, divided by the world's size in pixels, is
            // added to the target in world units.
            return at(x(mTarget) + (screen.x - getWidth() / 2.0) / size, y(mTarget) + (screen.y - getHeight() / 2.0) / size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFE8ECE0);
            double size = worldSize(mZoom);
            for (Shown shown : mShown) {
                // The projected offset from the target in pixels, plus half the view, less the
                // anchor's share of the icon, gives the icon's left and top edges.
                float left = (float) ((x(shown.position) - x(mTarget)) * size + getWidth() / 2.0) - shown.anchorU * shown.icon.getWidth();
                float top = (float) ((y(shown.position) - y(mTarget)) * size + getHeight() / 2.0) - shown.anchorV * shown.icon.getHeight();
                // Only whole ones: Robolectric's legacy canvas fails on a bitmap partly outside.
                if (left >= 0 && top >= 0 && left + shown.icon.getWidth() <= getWidth() && top + shown.icon.getHeight() <= getHeight()) {
                    canvas.drawBitmap(shown.icon, left, top, null);
                }
            }
        }
    }
}
