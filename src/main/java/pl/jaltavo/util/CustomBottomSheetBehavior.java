/*
 * Wraps the material BottomSheetBehavior and adds a switch for user dragging plus a typed lookup
 * of the behavior from a view. from reads the behavior out of the view's CoordinatorLayout layout
 * params and insists that it is this class. setAllowUserDragging maps straight onto setDraggable.
 */
package pl.jaltavo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The material bottom sheet, with the user's dragging switched on and off by the app (the video
 * player moves it only from code).
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * For creating the behavior in code.
     */
    public CustomBottomSheetBehavior() {
    }

    /**
     * Used when a layout names this class as its layout_behavior.
     */
    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing false leaves the sheet movable only through state changes made in code.
     */
    public void setAllowUserDragging(boolean allowUserDragging) {
        setDraggable(allowUserDragging);
    }

    /**
     * The behavior of a view that is a child of a CoordinatorLayout and names this class as its
     * layout_behavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> CustomBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only CoordinatorLayout children carry a behavior, so any other parent fails here instead
        // of returning null.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // A plain BottomSheetBehavior or none at all is rejected, so callers always get this
        // subclass.
        if (!(behavior instanceof CustomBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CustomBottomSheetBehavior");
        }
        // The element type is not checked at runtime; callers get the V they asked for.
        return (CustomBottomSheetBehavior<V>) behavior;
    }
}
