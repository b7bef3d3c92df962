/*
 * Shows a safety information dialog over a darkly dimmed and tinted background, closed by its own
 * button. onCreate picks the no-action-bar theme, onCreateView inflates the layout and wires the
 * close control, and onStart changes the dim and background because the dialog window exists by
 * then.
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

public class SafetyInfoDialogFragment extends DialogFragment {

    public static SafetyInfoDialogFragment newInstance() {
        return new SafetyInfoDialogFragment();
    }

    public SafetyInfoDialogFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 0.85 sets how strongly everything behind the dialog is darkened; the changed attributes
        // must be set back on the window to apply.
        params.dimAmount = 0.85f;
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
        window.setBackgroundDrawableResource(R.color.transparent_70_blue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.fragment_safety_info_dialog, container, false);

        v.findViewById(R.id.close_info_safety).setOnClickListener(v1 -> {
            getDialog().dismiss();
        });

        return v;
    }
}
