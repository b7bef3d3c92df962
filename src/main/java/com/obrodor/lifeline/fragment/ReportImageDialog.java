/*
 * Shows a bottom sheet that offers two image sources, camera or gallery. It forwards the user's
 * choice to a listener the caller supplies through setOnOptionClickListener, then closes the
 * sheet. The listener is kept only in a field, not in arguments, so it must be set on each
 * instance before either option is tapped.
 */
package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obrodor.lifeline.R;

public class ReportImageDialog extends BottomSheetDialogFragment {

    /**
     * Null until setOnOptionClickListener is called, and both click handlers call it without a
     * null check.
     */
    private OnOptionClickListener onOptionClickListener;

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report_image, container, false);

        view.findViewById(R.id.report_image_from_camera).setOnClickListener(v -> {
            onOptionClickListener.fromCameraClicked();
            this.dismiss();
        });
        // Like the camera option, choosing the gallery closes the sheet.
        view.findViewById(R.id.report_image_from_gallery).setOnClickListener(v -> {
            onOptionClickListener.fromGalleryClicked();
            this.dismiss();
        });

        return view;
    }

    public interface OnOptionClickListener {

        void fromCameraClicked();

        void fromGalleryClicked();
    }
}
