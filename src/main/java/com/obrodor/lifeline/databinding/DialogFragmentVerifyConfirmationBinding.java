/*
 * Binds the dialog_fragment_verify_confirmation layout, exposing its root LinearLayout and a
 * single dismiss Button. Both inflate overloads end in bind. bind looks the button up by id and
 * either builds the instance or throws, naming the missing id.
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
import com.obrodor.lifeline.custom.Button;

public final class DialogFragmentVerifyConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button verifyConfirmationDismiss;

  private DialogFragmentVerifyConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button verifyConfirmationDismiss) {
    this.rootView = rootView;
    this.verifyConfirmationDismiss = verifyConfirmationDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVerifyConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVerifyConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching is done just below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_verify_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVerifyConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.verify_confirmation_dismiss;
      // Searches the views under rootView for the id and yields null when none matches, which
      // triggers the break.
      Button verifyConfirmationDismiss = ViewBindings.findChildViewById(rootView, id);
      if (verifyConfirmationDismiss == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the button lookup
      // has passed.
      return new DialogFragmentVerifyConfirmationBinding((LinearLayout) rootView,
          verifyConfirmationDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
