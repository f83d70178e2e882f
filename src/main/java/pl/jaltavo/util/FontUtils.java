/*
 * Loads typefaces from the app's "fonts/" asset folder, caches them by file name, and wraps text
 * in a SpannableString with one span that applies the loaded typeface. The resource-id overload of
 * getSpannableString resolves both ids to strings and passes them to the String overload, which
 * calls getTypeface and puts a CustomFontSpan over the whole text.
 */
package pl.jaltavo.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.Hashtable;

import timber.log.Timber;

public class FontUtils {

	// Cache of loaded typefaces
	private static Hashtable<String, Typeface> sFontCache = new Hashtable<String, Typeface>();

	/**
	 * Returns the cached typeface or creates it from "fonts/<fontName>". On failure it logs,
	 * returns null and caches nothing, so a later call tries the load again.
	 */
	public static Typeface getTypeface(String fontName, Context context) {
		Typeface tf = sFontCache.get(fontName);
		if (tf == null) {
			try {
				tf = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", fontName));
			} catch (Exception e) {
				Timber.e(e, "getTypeface");
				return null;
			}
			sFontCache.put(fontName, tf);
		}
		return tf;
	}

    public static SpannableString getSpannableString(int fontName, int text, Context context){
        String font = context.getString(fontName);
        String txt = context.getString(text);
        return getSpannableString(font, txt, context);
    }

    public static class CustomFontSpan extends MetricAffectingSpan {

        Typeface typeface;

        public CustomFontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        /**
         * Both measuring and drawing get the same typeface plus subpixel positioning, so the
         * measured width matches the drawn text.
         */
        @Override public void updateMeasureState(TextPaint p) {
            p.setTypeface(typeface);
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override public void updateDrawState(TextPaint tp) {
            tp.setTypeface(typeface);
            tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    public static SpannableString getSpannableString(String fontName, String text, Context context){
        SpannableString spannableString = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE over 0..length means text inserted later at either end is not
        // styled. A null typeface from a failed load still reaches the span.
        spannableString.setSpan(new CustomFontSpan(getTypeface(fontName, context)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
