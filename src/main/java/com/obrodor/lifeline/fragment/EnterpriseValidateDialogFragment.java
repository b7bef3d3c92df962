/*
 * Shows a dialog without a title bar, built from the enterprise-validation layout, whose try-again
 * button only closes it. newInstance takes no arguments, so nothing is handed to the dialog.
 */
package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.R;

public class EnterpriseValidateDialogFragment extends DialogFragment {

    public static EnterpriseValidateDialogFragment newInstance() {
        return new EnterpriseValidateDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_enterprise_validate, container,
                false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The try-again button does no retry work here; it only dismisses the dialog.
        view.findViewById(R.id.enterpriseValidate_tryAgain_btn).setOnClickListener(v -> getDialog().dismiss());
        return view;
    }
}
