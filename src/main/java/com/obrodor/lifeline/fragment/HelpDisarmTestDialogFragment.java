/*
 * Shows a dialog without a title bar, with a help text that has the given code formatted into it
 * and an OK button that dismisses it.
 */
package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public class HelpDisarmTestDialogFragment extends DialogFragment {

    /**
     * The code is held in a plain field and also in the arguments bundle, so a fragment recreated
     * by the system can restore mCode from its arguments.
     */
    public static HelpDisarmTestDialogFragment newInstance(String code) {
        HelpDisarmTestDialogFragment frag = new HelpDisarmTestDialogFragment();
        frag.mCode = code;
        Bundle args = new Bundle();
        args.putString("code", code);
        frag.setArguments(args);
        return frag;
    }

    String mCode;

    TextView mHelpPin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help_disarm_test, container,
                false);
        mHelpPin = view.findViewById(R.id.disarm_help_pin_tv);
        if (getArguments() != null) {
            mCode = getArguments().getString("code");
        }

        // requestFeature has to run before the window gets its content, so it is called while the
        // view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The code fills the help_disarm_pin format string; if neither the field nor the arguments
        // set it, null is passed to the format.
        mHelpPin.setText(String.format(getResources().getString(R.string.help_disarm_pin), mCode));


        // OK only dismisses the dialog; nothing is reported back to the caller.
        view.findViewById(R.id.help_ok_btn).setOnClickListener(v -> getDialog().dismiss());
        return view;
    }
}
