/*
 * Shows an indeterminate progress dialog whose title, message and cancelability come from
 * arguments set by newInstance. onCreate copies these into fields before onCreateDialog builds the
 * ProgressDialog. A cancellation is reported to the host activity when it implements
 * ProgressDialogListener. The listener is held only between onAttach and onDetach.
 */
package pl.jaltavo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {
    public final static String TAG = "progress_dialog";

    /**
     * Null when the host does not implement the interface, and again after onDetach.
     */
    private ProgressDialogListener mListener;

    private String mTitle;
    private String mMessage;

    public interface ProgressDialogListener {
        /**
         * The listener receives the fragment itself rather than an id.
         */
        void onProgressDialogCancelled(DialogFragment dialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ProgressDialogFragment.ProgressDialogListener) {
            mListener = (ProgressDialogFragment.ProgressDialogListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    /**
     * Arguments survive re-creation of the fragment, which is why onCreate reads them back instead
     * of using constructor fields.
     */
    public static ProgressDialogFragment newInstance(String title,
                                                     String message,
                                                     boolean cancelable) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("cancelable", cancelable);

        progressDialogFragment.setArguments(args);

        return progressDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments these calls throw, so create the fragment through newInstance.
        mTitle = getArguments().getString("title");
        mMessage = getArguments().getString("message");

        // Cancelability comes only from the argument. A false value blocks cancelling with the
        // back key, so onCancel never runs.
        setCancelable(getArguments().getBoolean("cancelable"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        progressDialog.setTitle(mTitle);
        progressDialog.setMessage(mMessage);

        // Indeterminate mode shows ongoing activity with no progress value; nothing here updates
        // the progress.
        progressDialog.setIndeterminate(true);
        // Touching outside never cancels, even when cancelable is true; only the back key can.
        progressDialog.setCanceledOnTouchOutside(false);

        return progressDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Skipped when there is no listener, so a cancel during detachment is not reported.
        if (mListener != null) {
            mListener.onProgressDialogCancelled(this);
        }
    }
}
