/*
 * Binds the dialog_preview_image layout, a LinearLayout root with two ImageViews, mCloseIV and
 * mGlobalIv. inflate forwards to bind, which finds the two ids in that order. It throws naming the
 * first one missing; otherwise it returns a binding with both views set.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class DialogPreviewImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIV;

  @NonNull
  public final ImageView mGlobalIv;

  private DialogPreviewImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIV,
      @NonNull ImageView mGlobalIv) {
    this.rootView = rootView;
    this.mCloseIV = mCloseIV;
    this.mGlobalIv = mGlobalIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params at inflation. The addView below attaches the root and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mClose_IV;
      ImageView mCloseIV = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIV == null) {
        break missingId;
      }

      // Reached only after mCloseIV was found, so a layout missing both images reports
      // R.id.mClose_IV, not this one.
      id = R.id.mGlobal_iv;
      ImageView mGlobalIv = ViewBindings.findChildViewById(rootView, id);
      if (mGlobalIv == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout's top view
      // has another type.
      return new DialogPreviewImageBinding((LinearLayout) rootView, mCloseIV, mGlobalIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
