/*
 * Binds the success-disarm dialog layout, a ScrollView root with an OK button. inflate builds the
 * tree and calls bind, which checks for the button and exposes the root twice, through getRoot and
 * through successDisarmParentSv.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;

public final class DialogSuccessDisarmDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button successDisarmOkBtn;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ScrollView successDisarmParentSv;

  private DialogSuccessDisarmDialogBinding(@NonNull ScrollView rootView,
      @NonNull Button successDisarmOkBtn, @NonNull ScrollView successDisarmParentSv) {
    this.rootView = rootView;
    this.successDisarmOkBtn = successDisarmOkBtn;
    this.successDisarmParentSv = successDisarmParentSv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessDisarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessDisarmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself. attachToParent is applied by addView, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_success_disarm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessDisarmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.successDisarm_ok_btn;
      Button successDisarmOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (successDisarmOkBtn == null) {
        break missingId;
      }

      // The parent ScrollView is the root itself, so it needs no lookup and cannot be missing. A
      // root of another type throws ClassCastException here.
      ScrollView successDisarmParentSv = (ScrollView) rootView;

      return new DialogSuccessDisarmDialogBinding((ScrollView) rootView, successDisarmOkBtn,
          successDisarmParentSv);
    }
    // Reached only when successDisarm_ok_btn is not found, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
