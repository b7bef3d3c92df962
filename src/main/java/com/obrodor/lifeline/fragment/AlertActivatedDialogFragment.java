/*
 * Shows a non-cancelable dialog when an alert fires. The close button logs a timer-mode event
 * unless the mode is -1. It relaunches MonitoringActivity when BaseActivity.mRestartingTimer is
 * set. It then clears the shared BaseActivity.mTimerContinue flag and finishes the host activity.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.BaseActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;

public class AlertActivatedDialogFragment extends DialogFragment {
    /**
     * Static, so every instance shares it. onDestroy clears it only if it still points at this
     * fragment's activity, so a newer instance's activity is kept.
     */
    static Activity mActivity;
    Analytics mAnalytics;
    /**
     * Set only by newInstance and not kept in arguments, so after re-creation it is 0.
     */
    int mTimerModeValue;

    public AlertActivatedDialogFragment() {
    }

    public static AlertActivatedDialogFragment newInstance(int timerModeValue) {
        final AlertActivatedDialogFragment fragment = new AlertActivatedDialogFragment();
        fragment.mTimerModeValue = timerModeValue;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_alert_activated_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog; only the close button can.
        setCancelable(false);

        view.findViewById(R.id.alertActivated_close_btn).setOnClickListener(v -> {
            if (mTimerModeValue != -1)
                mAnalytics.logInteractionEvent("timer mode", "alert activated");
            if (BaseActivity.mRestartingTimer) {
                final Intent intent = new Intent(mActivity, MonitoringActivity.class);
                mActivity.startActivity(intent);
                getDialog().dismiss();
            }

            // Runs on every close, whether or not MonitoringActivity was started.
            BaseActivity.mTimerContinue = false;
            getActivity().finish();
        });

        return view;
    }

    @Override
    public void onDestroy() {
        if (mActivity == getActivity())
            mActivity = null;
        super.onDestroy();
    }

}
