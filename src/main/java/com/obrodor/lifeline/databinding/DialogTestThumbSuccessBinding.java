/*
 * Wraps one inflated layout whose root is a ScrollView and gives typed access to a done button and
 * two text views inside it. inflate builds the view tree and hands it to bind. bind finds each
 * child below the root and passes them, with the root, to the private constructor. A layout
 * lacking any of those ids fails in bind with an exception that names the first one not found, so
 * a returned object always has every field set.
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
import com.obrodor.lifeline.custom.TextView;

public final class DialogTestThumbSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the same object as rootView, because bind takes both from the root by casting; the child
   * lookup searches only below the root and never matches the root itself.
   */
  @NonNull
  public final ScrollView dialogFragmentTestThumbSuccess;

  @NonNull
  public final Button dialogTestThumbDone;

  @NonNull
  public final TextView dialogTestThumbInformationTv;

  @NonNull
  public final TextView dialogTestThumbRetry;

  private DialogTestThumbSuccessBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView dialogFragmentTestThumbSuccess, @NonNull Button dialogTestThumbDone,
      @NonNull TextView dialogTestThumbInformationTv, @NonNull TextView dialogTestThumbRetry) {
    this.rootView = rootView;
    this.dialogFragmentTestThumbSuccess = dialogFragmentTestThumbSuccess;
    this.dialogTestThumbDone = dialogTestThumbDone;
    this.dialogTestThumbInformationTv = dialogTestThumbInformationTv;
    this.dialogTestThumbRetry = dialogTestThumbRetry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestThumbSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static DialogTestThumbSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // for the root; attaching happens on the next lines, and only on request.
    View root = inflater.inflate(R.layout.dialog_test_thumb_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestThumbSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // holding the resource that was not found.
    missingId: {
      // Throws ClassCastException if the root is not a ScrollView; no null check guards this cast.
      ScrollView dialogFragmentTestThumbSuccess = (ScrollView) rootView;

      id = R.id.dialog_test_thumb_done;
      Button dialogTestThumbDone = ViewBindings.findChildViewById(rootView, id);
      if (dialogTestThumbDone == null) {
        break missingId;
      }

      id = R.id.dialog_test_thumb_information_tv;
      TextView dialogTestThumbInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTestThumbInformationTv == null) {
        break missingId;
      }

      id = R.id.dialog_test_thumb_retry;
      TextView dialogTestThumbRetry = ViewBindings.findChildViewById(rootView, id);
      if (dialogTestThumbRetry == null) {
        break missingId;
      }

      return new DialogTestThumbSuccessBinding((ScrollView) rootView,
          dialogFragmentTestThumbSuccess, dialogTestThumbDone, dialogTestThumbInformationTv,
          dialogTestThumbRetry);
    }
    // Reached only through a break. For example, if the done and information views exist but the
    // retry view does not, id still holds R.id.dialog_test_thumb_retry and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
