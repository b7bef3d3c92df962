/*
 * Shows a non-cancelable confirmation after a successful disarm, whose OK button records the use
 * in shared preferences and then closes the host activity. It increments the disarm counter and
 * sets the success flag. When BaseActivity's restarting flag is set, it also starts
 * MonitoringActivity and dismisses the dialog. It clears BaseActivity's timer-continue flag before
 * finishing the activity. The static activity field is captured in onCreate and cleared on detach.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.BaseActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;

public class SuccessDisarmDialogFragment extends DialogFragment {
    /**
     * The field is static, so it holds the activity from the most recently created instance
     * while that instance is attached.
     */
    static Activity mActivity;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    public static SuccessDisarmDialogFragment newInstance() {
        return new SuccessDisarmDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        // Clears the shared field only if it still holds this fragment's activity, so detaching an
        // older instance does not wipe a newer one's value.
        if (mActivity == getActivity()) {
            mActivity = null;
        }
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_success_disarm_dialog, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Without cancel by back key or outside touch, the OK button is the only way out.
        setCancelable(false);
        v.findViewById(R.id.successDisarm_ok_btn).setOnClickListener(ok -> {
            mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
            mEditor = mSettings.edit();
            // Example: a stored count of 2 becomes 3; a missing key counts from 0. apply writes
            // asynchronously.
            int times = mSettings.getInt("disarm_times_used", 0) + 1;
            mEditor.putBoolean("disarm_success_used", true);
            mEditor.putInt("disarm_times_used", times);
            mEditor.apply();

            if (BaseActivity.mRestartingTimer) {
                Intent intent = new Intent(mActivity, MonitoringActivity.class);
                mActivity.startActivity(intent);
                // Dismissed only in the restart branch; in every case the host activity is
                // finished next.
                getDialog().dismiss();
            }
            BaseActivity.mTimerContinue = false;
            getActivity().finish();
        });

        return v;
    }
}
