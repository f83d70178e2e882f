/*
 * Wraps an injected Context to answer device questions: installer source, display size and aspect
 * ratio, and whether an active network exists; getScreenRatio builds on getDisplaySize.
 */
package pl.jaltavo.util;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.view.Display;
import android.view.WindowManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceInfo{

    private Context mContext;

    @Inject
    public DeviceInfo(Context context){
        mContext = context;
    }

    public boolean isInstalledFromGooglePlay() {
        // True only when the recorded installer package is the Play Store's; a null installer also
        // gives false.
        return "com.android.vending".equals(mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName()));
    }

    public Point getDisplaySize(){
        final Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();

        point.x = display.getWidth();
        point.y = display.getHeight();

        return point;
    }

    public double getScreenRatio(){
        Point point = getDisplaySize();
        // Width over height, so 1080x1920 gives 0.5625; the casts keep the division from being
        // integer division.
        return (double)point.x / (double)point.y;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null;
    }
}
