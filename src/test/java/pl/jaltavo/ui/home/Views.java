/*
 * Static helpers walk the view tree depth-first, taking children in index order, to find views by
 * type or a row by the coupon or ticket in its tag. Each helper that changes the app ends with
 * host.settle, so the caller's next check reads a settled screen. await keeps settling until the
 * given condition holds.
 */
package pl.jaltavo.ui.home;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pl.jaltavo.AppHost;
import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.Ticket;

/** Finds the views of a panel or layer of the top screen and clicks them, for the home screen's tests. */
final class Views {

    private Views() {
    }

    /** The first view of the type on the top screen, or null. */
    static <T extends View> T find(AppHost host, Class<T> type) {
        // Starting at the window's decor view covers everything in the top activity's window,
        // layers included.
        return find(host.top().getWindow().getDecorView(), type);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so the result is the first match in
        // pre-order, and a view of the type returns itself.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every view of the type inside the view, in layout order. */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // All matches are collected, including one nested inside another of the same type.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The row of a container that shows the coupon or ticket of the id. */
    static View row(View container, String id) {
        // The container must be a ViewGroup or the cast fails, and rows whose tag is neither a
        // Coupon nor a Ticket are skipped.
        ViewGroup rows = (ViewGroup) container;
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object tag = rows.getChildAt(i).getTag();
            // A coupon matches on its coupon code and a ticket on its ticket id, so one container
            // can hold both.
            if ((tag instanceof Coupon && id.equals(((Coupon) tag).getCouponCode()))
                    || (tag instanceof Ticket && id.equals(((Ticket) tag).getTicketId()))) {
                return rows.getChildAt(i);
            }
        }
        // Unlike find, a missing row throws instead of returning null.
        throw new IllegalStateException("no row " + id);
    }

    /** Lets the app settle until the condition holds (work that ends off the main thread), or fails. */
    static void await(AppHost host, BooleanSupplier condition) {
        // The condition is checked before each settle, so at most 20 settles are run, and none
        // when it already holds.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
        // The final check throws AssertionError, so a condition that never holds counts as a test
        // failure.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there");
        }
    }

    static boolean shown(View view) {
        // Null counts as not shown; only the view's own visibility is read, not its parents'.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Clicks the view (a view inside it, when an id is given) and lets the app settle. */
    static void click(AppHost host, View view, int... id) {
        (id.length == 0 ? view : view.findViewById(id[0])).performClick();
        // Only the first id is used, and the host is settled so a screen the click opens is on top
        // when the caller goes on.
        host.settle();
    }
}
