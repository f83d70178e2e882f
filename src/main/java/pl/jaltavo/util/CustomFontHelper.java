/*
 * Applies a named custom typeface to a TextView, either from an explicit name or from the first
 * attribute of the CustomFont styleable in a layout's attribute set.
 */
package pl.jaltavo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.jaltavo.R;

public class CustomFontHelper {
    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        setCustomFont(textView, a.getString(0), context);
        // Recycled only after the font name has been read out of the TypedArray.
        a.recycle();
    }

    public static void setCustomFont(TextView textView, String customFont, Context context) {
        // A missing font name leaves the view's current typeface unchanged, as does a null lookup
        // result.
        if (customFont == null)
            return;

        Typeface tf = FontUtils.getTypeface(customFont, context);
        if (tf != null)
            textView.setTypeface(tf);
    }
}
