/*
 * Shows a title-less dialog with a new coverage expiration date and an OK button that dismisses
 * it.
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
import com.obrodor.lifeline.custom.TextView;

public class CoverageExtendedDialogFragment extends DialogFragment {
    TextView mNewDate;
    /**
     * Set only in newInstance and not stored in arguments, so the value is lost when the framework
     * re-creates the dialog.
     */
    String newExpirationDate;

    public CoverageExtendedDialogFragment() {
    }

    public static CoverageExtendedDialogFragment newInstance(String newDate) {
        final CoverageExtendedDialogFragment fragment = new CoverageExtendedDialogFragment();
        fragment.newExpirationDate = newDate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_coverage_extended, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden while the dialog is shown.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mNewDate = (TextView) view.findViewById(R.id.coverageExtended_date_tv);

        view.findViewById(R.id.coverageExtended_ok_btn).setOnClickListener(v -> getDialog().dismiss());

        // Displays the date string exactly as it was passed in, without any formatting.
        mNewDate.setText(newExpirationDate);
        return view;
    }

}
