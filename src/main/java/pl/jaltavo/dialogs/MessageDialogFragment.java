/*
 * Shows a custom alert dialog with a title, a message, an optional image and up to three optional
 * buttons, all built from arguments that newInstance puts into a Bundle. onCreate reads the dialog
 * id and tag. onCreateDialog picks one of two layouts, binds its views with ButterKnife and fills
 * them in. Each button and each cancel path reports that id and tag to the host activity if the
 * activity implements MessageDialogListener. The listener lives from onAttach to onDetach, and
 * onDestroyView releases the view bindings.
 */
package pl.jaltavo.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pl.jaltavo.R;

public class MessageDialogFragment extends DialogFragment {
    /**
     * A constant tag for the fragment; it is separate from the per-instance mTag that comes from
     * the arguments.
     */
    public final static String TAG = "message_dialog";
    /**
     * A caller-chosen id that is echoed back in every listener callback, so one listener that
     * handles several dialogs can tell them apart.
     */
    private int mMessageId;
    private String mTag;

    /**
     * Null when the host activity does not implement the interface, and again after onDetach, so
     * every use is null-checked.
     */
    MessageDialogListener mListener;

    /**
     * ButterKnife fills these in onCreateDialog; they are null before that and after unbind.
     */
    @BindView(R.id.message_title) TextView mTitleView;
    @BindView(R.id.message_content) TextView mMessageView;
    @BindView(R.id.message_positive_btn) Button mPositiveButton;
    @BindView(R.id.message_negative_btn) Button mNegativeButton;
    @BindView(R.id.message_neutral_btn) Button mNeutralButton;
    @BindView(R.id.message_image) ImageView mImage;

    private Unbinder mUnbinder;

    /**
     * Every callback receives the messageId and tag that were passed to newInstance.
     */
    public interface MessageDialogListener {
        void onMessagePositiveButtonClick(int dialogId, String tag);
        void onMessageNegativeButtonClick(int dialogId, String tag);
        void onMessageNeutralButtonClick(int dialogId, String tag);
        void onMessageCancelled(int dialogId, String tag);
    }

    /**
     * All values go into the arguments Bundle, so they survive re-creation of the fragment. A null
     * label keeps that button hidden, and an imageRes of 0 means no image.
     */
    public static MessageDialogFragment newInstance(int messageId, String title,
                                                    String message,
                                                    String positiveButtonLabel,
                                                    String neutralButtonLabel,
                                                    String negativeButtonLabel,
                                                    int imageRes,
                                                    String tag) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("messageId", messageId);
        args.putString("positiveButtonLabel", positiveButtonLabel);
        args.putString("negativeButtonLabel", negativeButtonLabel);
        args.putString("neutralButtonLabel", neutralButtonLabel);
        args.putInt("imageRes", imageRes);
        args.putString("tag", tag);
        messageDialogFragment.setArguments(args);

        return messageDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only hosts that implement the listener get callbacks; for any other host, events are
        // dropped without error.
        if (activity instanceof MessageDialogFragment.MessageDialogListener) {
            mListener = (MessageDialogFragment.MessageDialogListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference stops callbacks into an activity that is no longer attached.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        // A missing messageId falls back to 0. Without arguments this line throws, so the fragment
        // must be created through newInstance.
        mMessageId = getArguments().getInt("messageId", 0);
        mTag = getArguments().getString("tag");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        String positiveButtonLabel = getArguments().getString("positiveButtonLabel");
        String negativeButtonLabel = getArguments().getString("negativeButtonLabel");
        String neutralButtonLabel = getArguments().getString("neutralButtonLabel");

        final View dialogView;
        // Any label longer than 10 characters switches to the vertical layout. For example, a
        // 12-character positive label picks dialog_message_vertical even if the other labels are
        // short, while three labels of exactly 10 characters keep dialog_message.
        if ((positiveButtonLabel != null && positiveButtonLabel.length() > 10) ||
                (negativeButtonLabel != null && negativeButtonLabel.length() > 10) ||
                (neutralButtonLabel != null && neutralButtonLabel.length() > 10)) {
            dialogView = inflater.inflate(R.layout.dialog_message_vertical, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_message, null);
        }

        // Binding has to come before any view field below is used; it also sets mUnbinder, which
        // onDestroyView releases.
        mUnbinder = ButterKnife.bind(this, dialogView);
        mTitleView.setText(getArguments().getString("title"));
        mMessageView.setText(getArguments().getString("message"));

        // 0 is the no-image value; the image view is made visible only here, otherwise it keeps
        // the visibility the layout gives it.
        int imageRes = getArguments().getInt("imageRes", 0);
        if (imageRes != 0) {
            mImage.setImageResource(imageRes);
            mImage.setVisibility(View.VISIBLE);
        }

        // A button is shown only when its label is non-null; an empty string still shows a blank
        // button, because only null is checked.
        if (positiveButtonLabel != null) {
            mPositiveButton.setText(positiveButtonLabel);
            mPositiveButton.setVisibility(View.VISIBLE);
        }

        if (negativeButtonLabel != null) {
            mNegativeButton.setText(negativeButtonLabel);
            mNegativeButton.setVisibility(View.VISIBLE);
        }

        if (neutralButtonLabel != null) {
            mNeutralButton.setText(neutralButtonLabel);
            mNeutralButton.setVisibility(View.VISIBLE);
        }

        builder.setView(dialogView);

        return builder.create();
    }

    /**
     * Runs when the dialog is cancelled, for example with the back key, which is possible because
     * onCreate made the fragment cancelable.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onMessageCancelled(mMessageId, mTag);
        }
    }

    /**
     * The close button also reports a cancellation. It goes through dismiss(), which does not
     * trigger onCancel, so the listener hears about it only once.
     */
    @OnClick(R.id.message_close_btn)
    public void onClose() {
        dismiss();
        if (mListener != null) {
            mListener.onMessageCancelled(mMessageId, mTag);
        }
    }

    /**
     * The listener is notified first and the dialog is dismissed after; the negative and neutral
     * handlers use the same order.
     */
    @OnClick(R.id.message_positive_btn)
    public void onPositiveButtonClick() {
        if (mListener != null) {
            mListener.onMessagePositiveButtonClick(mMessageId, mTag);
        }
        dismiss();
    }

    @OnClick(R.id.message_negative_btn)
    public void onNegativeButtonClick() {
        if (mListener != null) {
            mListener.onMessageNegativeButtonClick(mMessageId, mTag);
        }
        dismiss();
    }

    @OnClick(R.id.message_neutral_btn)
    public void onNeutralButtonClick() {
        if (mListener != null) {
            mListener.onMessageNeutralButtonClick(mMessageId, mTag);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if onCreateDialog never ran. unbind clears the view fields and
        // removes the click listeners.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
