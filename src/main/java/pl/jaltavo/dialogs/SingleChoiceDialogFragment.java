/*
 * Presents a list of strings as a single-choice dialog and reports the tapped position to the host
 * activity when it implements SingleItemChoiceListener. newInstance packs the title, the choices
 * and the preselected index into arguments. onCreate reads them back, preferring a saved index
 * over the original one, and onSaveInstanceState writes that index out again. Any tap notifies the
 * listener and then dismisses the dialog.
 */
package pl.jaltavo.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import pl.jaltavo.R;

public class SingleChoiceDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static String TAG = "single_choice_dialog";
    private static final String ARG_TITLE          = "title";
    private static final String ARG_CHOICES        = "choices";
    private static final String ARG_SELECTED_INDEX = "selected_index";

    private SingleItemChoiceListener mListener;

    private String mTitle;
    /**
     * Read back from the arguments in onCreate; onCreateDialog adds every entry to the adapter in
     * order, so an index here is also a row position.
     */
    private String mChoices[];
    /**
     * Passed to setSingleChoiceItems as the checked row; -1 means no row is checked.
     */
    private int mSelectedIndex;

    public interface SingleItemChoiceListener {
        void onItemChoosed(int fieldPosition);
    }

    public static SingleChoiceDialogFragment newInstance(String title,
                                                     String[] choices,
                                                     int selectedIndex) {
        // An index past the end becomes -1, so no row is checked. For example, 3 choices with
        // selectedIndex 5 store -1. choices must not be null, or this line throws.
        if(selectedIndex >= choices.length) {
            selectedIndex = -1;
        }

        SingleChoiceDialogFragment singleChoiceDialogFragment = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putStringArray(ARG_CHOICES, choices);
        args.putInt(ARG_SELECTED_INDEX, selectedIndex);

        singleChoiceDialogFragment.setArguments(args);

        return singleChoiceDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof SingleItemChoiceListener) {
            mListener = (SingleItemChoiceListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitle = getArguments().getString(ARG_TITLE);
        mChoices = getArguments().getStringArray(ARG_CHOICES);

        // On first creation the arguments supply the index; after re-creation the value from
        // onSaveInstanceState is used. Both use the same key.
        if(savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        mSelectedIndex = savedInstanceState.getInt(ARG_SELECTED_INDEX);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The same key as the argument, so onCreate can read either Bundle the same way.
        outState.putInt(ARG_SELECTED_INDEX, mSelectedIndex);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(mTitle);
        // Each row uses list_item_single_choice_dialog, with the text placed in its
        // android.R.id.text1 view.
        final ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.list_item_single_choice_dialog, android.R.id.text1);
        for(String choice : mChoices) {
            adapter.add(choice);
        }
        // This fragment is the click listener, so onClick receives the position of the tapped row.
        builder.setSingleChoiceItems(adapter, mSelectedIndex, this);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemPosition) {
        if (mListener != null) {
            mListener.onItemChoosed(itemPosition);
        }
        dismiss();
    }
}
