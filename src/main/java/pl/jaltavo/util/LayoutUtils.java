/*
 * Converts dp to pixels for the context's display density; for example, 16dp at density 2.0 gives
 * 32f.
 */
package pl.jaltavo.util;

import android.content.Context;
import android.util.TypedValue;

public abstract class LayoutUtils {

    public static float dipToPixels(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
}
