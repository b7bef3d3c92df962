package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.databinding.DialogSupportTicketSuccessBinding;

/**
 * Confirmation shown once a support ticket has been sent; it logs a screen view when created.
 */
public class SupportTicketSuccessDialogFragment extends DialogFragment {

    Analytics mAnalytics;

    public static SupportTicketSuccessDialogFragment newInstance() {
        return new SupportTicketSuccessDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogSupportTicketSuccessBinding binding = DialogSupportTicketSuccessBinding.inflate(inflater, container, false);

        // The ticket is sent, so closing also leaves the support request screen.
        binding.supportTicketBtn.setOnClickListener(view -> {
            getDialog().dismiss();
            getActivity().finish();
        });

        mAnalytics = new Analytics(getActivity());
        mAnalytics.logScreenView("support ticket sent");

        // The no-title feature must be requested before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return binding.getRoot();
    }
}
