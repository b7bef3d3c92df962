/*
 * Wraps the dialog_access_requested layout so callers reach its root LinearLayout and its one
 * required Button through typed fields instead of repeated id lookups. Callers either inflate the
 * layout, which hands the new view to bind, or call bind directly on a view they already hold.
 * Both paths end in the private constructor, so every instance has all fields set.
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

public final class DialogAccessRequestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accessRequestedDoneBtn;

  private DialogAccessRequestedBinding(@NonNull LinearLayout rootView,
      @NonNull Button accessRequestedDoneBtn) {
    this.rootView = rootView;
    this.accessRequestedDoneBtn = accessRequestedDoneBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessRequestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessRequestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while the check below does the adding. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_access_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessRequestedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.accessRequested_done_btn;
      Button accessRequestedDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (accessRequestedDoneBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogAccessRequestedBinding((LinearLayout) rootView, accessRequestedDoneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
