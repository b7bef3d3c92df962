/*
 * Inflates the report-image dialog layout and keeps typed references to its LinearLayout root and
 * to the camera and gallery text views. inflate builds the view tree and passes it to bind, which
 * looks up each child by ID and throws if one is absent.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class DialogReportImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportImageFromCamera;

  @NonNull
  public final TextView reportImageFromGallery;

  private DialogReportImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportImageFromCamera, @NonNull TextView reportImageFromGallery) {
    this.rootView = rootView;
    this.reportImageFromCamera = reportImageFromCamera;
    this.reportImageFromGallery = reportImageFromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only supplies layout parameters, because attaching is done
    // separately below; as a result, attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportImageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the first missing view. For
    // example, if the camera view is found and the gallery view is absent, the message reports
    // report_image_from_gallery.
    missingId: {
      id = R.id.report_image_from_camera;
      TextView reportImageFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (reportImageFromCamera == null) {
        break missingId;
      }

      id = R.id.report_image_from_gallery;
      TextView reportImageFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (reportImageFromGallery == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after both
      // lookups have passed.
      return new DialogReportImageBinding((LinearLayout) rootView, reportImageFromCamera,
          reportImageFromGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
