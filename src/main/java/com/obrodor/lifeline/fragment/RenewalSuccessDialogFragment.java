/*
 * Shows a no-title confirmation dialog and logs a "subscription updated" screen view when its view
 * is built. Its close button dismisses the dialog and then finishes the host activity, so closing
 * it also leaves the screen behind it.
 */
package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;

public class RenewalSuccessDialogFragment extends DialogFragment {

    Analytics mAnalytics;

    public static RenewalSuccessDialogFragment newInstance() {
        return new RenewalSuccessDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_renewal_success, container, false);

        rootView.findViewById(R.id.renewalSuccess_close_btn).setOnClickListener(view -> {
            getDialog().dismiss();
            getActivity().finish();
        });

        mAnalytics = new Analytics(getActivity());
        mAnalytics.logScreenView("subscription updated");

        // Requested during view creation, before the dialog's content is set, as requestFeature
        // requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return rootView;
    }
}
