/*
 * Shows a follow-up question with selectable answers after a rating, revealed by a circular
 * animation centred on the rating view. show picks the positive or negative variant, builds one
 * BPRatingAnswerView per answer and keeps sending disabled until an answer is checked. Send
 * reports the rating, the question and one checked flag per answer, in answer order, to the
 * listener. Close hides the layer and reports a cancel. Only show sets the listener, so both
 * buttons depend on show having run first.
 */
package pl.jaltavo.ui.home.bprating;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.R;
import pl.jaltavo.model.AdditionalBPRatingQuestion;

public class BPRatingQuestionsLayerView extends LinearLayout {

    @BindView(R.id.question_text)
    TextView mQuestionText;

    @BindView(R.id.send_btn)
    TextView mSendButton;

    @BindView(R.id.answers_container)
    LinearLayout mAnswersContainer;

    @BindView(R.id.answers_scroll_view)
    ScrollView mAnswersScrollView;

    /**
     * The rating given to show, passed back unchanged when answers are sent.
     */
    private String mRating;
    private AdditionalBPRatingQuestion mAdditionalBPRatingQuestion;
    private OnAdditionalBPRatingQuestionLayerListener mOnAdditionalBPRatingQuestionLayerListener;

    /**
     * Replaced by a fresh list in setAnswers; its order matches the displayed answers and the
     * flags that are sent.
     */
    private List<BPRatingAnswerView> mAnswersViews = new ArrayList<>();

    /**
     * Scans every answer on each change, so send is enabled exactly when at least one answer is
     * checked.
     */
    private BPRatingAnswerView.OnStateChangedListener mOnAnswerStateChangedListener = new BPRatingAnswerView.OnStateChangedListener() {
        @Override
        public void onAnswerStateChanged() {
            boolean isAnyAnswerChecked = false;

            // While setAnswers builds a view, its constructor fires this before the view joins the
            // list, but it starts unchecked, so the result is unaffected.
            for (int i = 0; i < mAnswersViews.size(); i++) {
                if(mAnswersViews.get(i).isChecked()) {
                    isAnyAnswerChecked = true;
                }
            }
            mSendButton.setEnabled(isAnyAnswerChecked);
        }
    };

    public BPRatingQuestionsLayerView(Context context) {
        super(context);
        init(context);
    }

    public BPRatingQuestionsLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BPRatingQuestionsLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bp_rating_questions_layer, this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces View.isShown with this view's own visibility; INVISIBLE and GONE both count as not
     * shown.
     */
    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    public void show(View starRatingView, String rating, AdditionalBPRatingQuestion question, boolean positive, OnAdditionalBPRatingQuestionLayerListener listener) {
        mAdditionalBPRatingQuestion = question;
        mOnAdditionalBPRatingQuestionLayerListener = listener;
        mRating = rating;

        // Resets scrolling so a reused layer starts at the first answer.
        mAnswersScrollView.scrollTo(0, 0);

        // The question and its chosen variant must be non-null here.
        AdditionalBPRatingQuestion.Question bpQuestion = positive ? question.getPositiveQuestion() : question.getNegativeQuestion();
        mQuestionText.setText(bpQuestion.getQuestion());
        setAnswers(bpQuestion.getAnswers(), positive);

        // Starts disabled because every new answer begins unchecked.
        mSendButton.setEnabled(false);

        setVisibility(VISIBLE);
        // Circular reveal needs API 21; older devices just see the layer appear without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupRevealAnimation(starRatingView);
        }
    }

    private void setupRevealAnimation(final View startRatingView) {
        ViewTreeObserver vto = getViewTreeObserver();
        // Waits for the next pre-draw pass so the layer has a measured size before the reveal
        // starts.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onPreDraw() {
                // Removed first so the reveal runs only once per show.
                BPRatingQuestionsLayerView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                // The larger of height and width; a 1080 by 600 layer gets a radius of 1080.
                int finalRadius = Math.max(getMeasuredHeight(), getMeasuredWidth());
                int[] coordinates = new int[2];
                // The centre is the middle of the rating view in window coordinates; a view at
                // left 100 with width 200 gives x = 200.
                startRatingView.getLocationInWindow(coordinates);

                Animator anim = ViewAnimationUtils.createCircularReveal(BPRatingQuestionsLayerView.this,
                        coordinates[0] + startRatingView.getWidth() / 2,
                        coordinates[1] + startRatingView.getHeight() / 2, 0, finalRadius);
                anim.setDuration(750);
                anim.start();
                return true;
            }
        });
    }

    private void setAnswers(List<String> answers, boolean positive) {
        mAnswersContainer.removeAllViews();
        // A new list rather than clear, so the previous question's views are no longer counted.
        mAnswersViews = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            BPRatingAnswerView answerView = new BPRatingAnswerView(getContext(), positive, mOnAnswerStateChangedListener);
            mAnswersViews.add(answerView);
            answerView.setAnswer(answers.get(i));
            mAnswersContainer.addView(answerView);
        }
    }

    @OnClick(R.id.send_btn)
    void onSendClick() {
        // One flag per answer in display order; three answers with only the second checked give
        // [false, true, false].
        List<Boolean> selectedQuestions = new ArrayList<>();

        for (int i = 0; i < mAnswersViews.size(); i++) {
            selectedQuestions.add(mAnswersViews.get(i).isChecked());
        }
        mOnAdditionalBPRatingQuestionLayerListener.onBPRatingQuestionsLayerAnswersSelected(mRating, mAdditionalBPRatingQuestion, selectedQuestions);
    }

    @OnClick(R.id.close_btn)
    public void cancel() {
        // Hides the layer before notifying the listener of the cancel.
        hide();
        mOnAdditionalBPRatingQuestionLayerListener.onBPRatingQuestionsLayerCanceled();
    }

    /**
     * Package-private, so code in this package can hide the layer without firing the cancel
     * callback.
     */
    void hide() {
        setVisibility(View.GONE);
    }

    public interface OnAdditionalBPRatingQuestionLayerListener {
        void onBPRatingQuestionsLayerAnswersSelected(String rating, AdditionalBPRatingQuestion question, List<Boolean> answers);
        void onBPRatingQuestionsLayerCanceled();
    }
}
