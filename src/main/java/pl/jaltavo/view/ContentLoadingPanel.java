/*
 * A frame that inflates a spinner and an error panel and shows one of them over the content: show
 * while loading, error after a failure, hide when done. Its retry button forwards to a listener
 * that can be set at any time.
 */
package pl.jaltavo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import pl.jaltavo.R;

/**
 * Covers a screen's content while it loads: a spinner, or after a failure a message with a retry
 * button.
 */
public class ContentLoadingPanel extends FrameLayout {

    public interface OnContentLoadingRetryListener {
        void onRetryClick();
    }

    private final View mProgress;
    private final View mErrorPanel;
    private OnContentLoadingRetryListener mOnContentLoadingRetryListener;

    public ContentLoadingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_content_loading_panel, this);
        mProgress = findViewById(R.id.content_loading_progress);
        mErrorPanel = findViewById(R.id.content_loading_error_panel);
        // The listener is read at click time, so it may be set after inflation or cleared with
        // null.
        findViewById(R.id.content_loading_retry_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContentLoadingRetryListener != null) {
                    mOnContentLoadingRetryListener.onRetryClick();
                }
            }
        });
    }

    public void setOnContentLoadingRetryListener(OnContentLoadingRetryListener listener) {
        mOnContentLoadingRetryListener = listener;
    }

    public void show() {
        mProgress.setVisibility(VISIBLE);
        // Resetting the error panel here lets a retry after error() go back to the spinner.
        mErrorPanel.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // The children keep their state; the next show or error sets them again.
        setVisibility(GONE);
    }

    public void error() {
        mProgress.setVisibility(GONE);
        mErrorPanel.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }
}
