/*
 * Shows a confirmation dialog with no title. Its single button closes the dialog and then notifies
 * the OnConfirmDismiss listener set through setOnConfirmDismiss.
 */
package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.R;

public class VerifyConfirmationDialogFragment extends DialogFragment {

    private OnConfirmDismiss mOnConfirmDismiss;

    public void setOnConfirmDismiss(VerifyConfirmationDialogFragment.OnConfirmDismiss onConfirmDismiss) {
        this.mOnConfirmDismiss = onConfirmDismiss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before the layout is inflated into the dialog
        // window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.dialog_fragment_verify_confirmation, container, false);


        rootView.findViewById(R.id.verify_confirmation_dismiss).setOnClickListener(view -> {
            dismiss();
            // The listener runs after dismiss(). setOnConfirmDismiss must be called before the
            // button is tapped, or this call throws NullPointerException.
            mOnConfirmDismiss.onDismiss();
        });


        return rootView;
    }

    /**
     * Implemented by the caller to react once the user confirms and the dialog has closed.
     */
    public interface OnConfirmDismiss {
        void onDismiss();
    }
}
