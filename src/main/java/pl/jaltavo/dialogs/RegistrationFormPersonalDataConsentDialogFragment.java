/*
 * Shows a consent dialog built from a layout whose two buttons ButterKnife binds to the click
 * handlers. Each handler reports the choice to the listener captured in onAttach, if there is one,
 * and then dismisses the dialog. The listener is cleared on detach and the view bindings are
 * undone in onDestroyView, so no callback reaches an activity that has gone.
 */
package pl.jaltavo.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pl.jaltavo.R;

/**
 * Asks the person registering to agree to the processing of personal data. The answer goes to
 * the host activity, if it implements RegistrationFormPersonalDataConsentDialogListener.
 */
public class RegistrationFormPersonalDataConsentDialogFragment extends DialogFragment {

    public interface RegistrationFormPersonalDataConsentDialogListener {
        void onPersonalDataConsentDialogPositiveButtonClick();

        void onPersonalDataConsentDialogNegativeButtonClick();
    }

    private RegistrationFormPersonalDataConsentDialogListener mListener;
    private Unbinder mUnbinder;

    public static RegistrationFormPersonalDataConsentDialogFragment newInstance() {
        return new RegistrationFormPersonalDataConsentDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that does not implement the listener can still show the dialog; its buttons
        // then only dismiss it.
        if (context instanceof RegistrationFormPersonalDataConsentDialogListener) {
            mListener = (RegistrationFormPersonalDataConsentDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog places the view itself through
        // setView.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_personal_data_consent, null);
        // Binding here connects the @OnClick methods below to the inflated buttons. The Unbinder
        // is kept so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, dialogView);
        return new AlertDialog.Builder(getActivity()).setView(dialogView).create();
    }

    @OnClick(R.id.message_positive_btn)
    void onPositiveButtonClick() {
        if (mListener != null) {
            mListener.onPersonalDataConsentDialogPositiveButtonClick();
        }
        dismiss();
    }

    @OnClick(R.id.message_negative_btn)
    void onNegativeButtonClick() {
        if (mListener != null) {
            mListener.onPersonalDataConsentDialogNegativeButtonClick();
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where no binding was ever made.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
