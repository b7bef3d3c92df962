/*
 * Binds a layout rooted at a ConstraintLayout that holds a single environment button. Both inflate
 * overloads end in bind. bind either finds that button and returns the binding, or throws a
 * NullPointerException naming its id.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;

public final class ItemViewEnvironmentSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button environmentButton;

  private ItemViewEnvironmentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button environmentButton) {
    this.rootView = rootView;
    this.environmentButton = environmentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEnvironmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEnvironmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view is what bind receives. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_view_environment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEnvironmentSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so the button must be a
      // descendant of the root.
      id = R.id.environmentButton;
      Button environmentButton = ViewBindings.findChildViewById(rootView, id);
      if (environmentButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the button was
      // found.
      return new ItemViewEnvironmentSelectorBinding((ConstraintLayout) rootView, environmentButton);
    }
    // id can only be environmentButton here, since that is the one lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
