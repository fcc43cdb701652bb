/*
 * Builds a two-button confirmation dialog whose title and message travel in the fragment
 * arguments, so they are still there when the fragment is recreated. Each button reports back to
 * the host Activity, which must implement OnDialogFragmentClickListener or the cast in
 * onCreateDialog throws ClassCastException.
 */
package br.com.alnerel.comanda_bar_free;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Yes/no dialog; the host Activity implements OnDialogFragmentClickListener and dismisses it.
 */
public class GeneralDialogFragment extends DialogFragment {

    public interface OnDialogFragmentClickListener {
        void onOkClicked(GeneralDialogFragment dialog);

        void onCancelClicked(GeneralDialogFragment dialog);
    }

    public static GeneralDialogFragment newInstance(String title, String message) {
        GeneralDialogFragment fragment = new GeneralDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is looked up from the Activity each time the dialog is built rather than
        // kept in a field, so a recreated dialog reports to its current host.
        OnDialogFragmentClickListener listener = (OnDialogFragmentClickListener) requireActivity();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(R.string.btnok, (d, w) -> listener.onOkClicked(this))
                .setNegativeButton(R.string.btncancelar, (d, w) -> listener.onCancelClicked(this))
                .create();
    }
}
