/*
 * A toggleable answer chip for a rating question: each tap flips its checked state and restyles
 * the text. The background is positive or negative, with white text when checked and black when
 * not. After every restyle, including the first one in the constructor, it calls the listener
 * passed in, so the owner can recompute its own state.
 */
package pl.jaltavo.ui.home.bprating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.jaltavo.R;

/**
 * Only this three-argument constructor exists, so the view can't be inflated from XML; the lint
 * warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class BPRatingAnswerView extends LinearLayout {

    @BindView(R.id.answer_text)
    TextView mAnswerText;

    private boolean mIsChecked;
    private boolean mPositiveStyle;
    private OnStateChangedListener mOnStateChangedListener;

    public BPRatingAnswerView(Context context, boolean positiveStyle, OnStateChangedListener onStateChangedListener) {
        super(context);
        mPositiveStyle = positiveStyle;
        // The listener must be set and non-null before updateState runs at the end of the
        // constructor, since updateState calls it.
        mOnStateChangedListener = onStateChangedListener;
        LayoutInflater.from(context).inflate(R.layout.list_item_bp_rating_answer, this);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChecked = !mIsChecked;
                updateState();
            }
        });

        // Applies the unchecked style at creation; this also fires the listener once.
        updateState();
    }

    private void updateState() {

        if(mIsChecked) {
            mAnswerText.setBackgroundResource(mPositiveStyle ? R.drawable.bg_bp_rating_answer_positive_checked : R.drawable.bg_bp_rating_answer_negative_checked);
            mAnswerText.setTextColor(getResources().getColor(R.color.brand_white));
        } else {
            mAnswerText.setBackgroundResource(mPositiveStyle ? R.drawable.bg_bp_rating_answer_positive_unchecked : R.drawable.bg_bp_rating_answer_negative_unchecked);
            mAnswerText.setTextColor(getResources().getColor(R.color.brand_black));
        }
        // Fires on every state change, including the initial one, not only on user taps.
        mOnStateChangedListener.onAnswerStateChanged();
    }

    public void setAnswer(String answer) {
        mAnswerText.setText(answer);
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public interface OnStateChangedListener {
        void onAnswerStateChanged();
    }
}
