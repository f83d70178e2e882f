package pl.jaltavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import pl.jaltavo.util.CustomFontHelper;

/**
 * This class is used to add styling different than the one inferred by current theme
 */
public class PBButton extends Button {
    /**
     * This constructor has no attributes, so no custom font is applied.
     */
    public PBButton(Context context) {
        super(context);
    }

    public PBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is read from the XML attributes, so it applies only when inflated from a
        // layout.
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public PBButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
