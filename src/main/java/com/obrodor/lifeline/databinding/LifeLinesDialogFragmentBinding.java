/*
 * Inflates or wraps a layout whose root is a FrameLayout with no child views referenced. bind only
 * checks for null and casts the root.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrodor.lifeline.R;

public final class LifeLinesDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LifeLinesDialogFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeLinesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeLinesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.life_lines_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the view returned by the inflater, so its null check passes on this path.
    return bind(root);
  }

  @NonNull
  public static LifeLinesDialogFragmentBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently and yield a binding with a null root, so the null case
    // is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new LifeLinesDialogFragmentBinding((FrameLayout) rootView);
  }
}
