/*
 * Shows a title-less dialog telling the user that access was requested, with a single done button
 * that dismisses it.
 */
package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.R;

public class AccessRequestedDialogFragment extends DialogFragment {


    /*
        Public Methods
     */
    public AccessRequestedDialogFragment() {
    }

    public static AccessRequestedDialogFragment newInstance() {
        return new AccessRequestedDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_access_requested, container, false);

        // This must run before the dialog's content view is installed, which happens after
        // onCreateView returns. Calling it here is early enough to remove the title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        view.findViewById(R.id.accessRequested_done_btn).setOnClickListener(v -> getDialog().dismiss());

        return view;
    }

}
