/*
 * Frame layout whose measured height is forced to equal its measured width, so it always ends up
 * square and sized by the width.
 */
package pl.jaltavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Make the view square, using the measured width as height
        int finalDimen = getMeasuredWidth();
        // For example, a measured width of 300 px gives 300 x 300 whatever height the parent's
        // spec allowed, though children were already measured against that original height spec.
        setMeasuredDimension(finalDimen, finalDimen);
    }
}
