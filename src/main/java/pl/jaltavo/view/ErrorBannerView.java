/*
 * A TextView that starts hidden. show sets the trimmed message, makes it visible and schedules one
 * hide after BaseFragmentActivity's interval.
 */
package pl.jaltavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.jaltavo.ui.BaseFragmentActivity;

/**
 * A strip in a screen's layout that shows a non-blocking message for a while and hides again.
 */
public class ErrorBannerView extends TextView {

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ErrorBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show(String message) {
        setText(message.trim());
        setVisibility(VISIBLE);
        // Dropping the pending hide first restarts the timer, so a new message stays up for the
        // full interval.
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, BaseFragmentActivity.NON_BLOCKING_MESSAGE_MIN_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, a hide still pending would run on a view that has left its window.
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}
