/*
 * Binds a layout with a ConstraintLayout root that holds two text views and a RecyclerView.
 * inflate creates the view tree and hands it to bind. bind looks up the three children below the
 * root in a fixed order and builds the holder only if all are present. Otherwise it throws with
 * the name of the first absent id.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class FragmentEnvironmentSelectorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView envSelected;

  @NonNull
  public final RecyclerView environmentListRecyclerView;

  /**
   * Looked up under R.id.title. The search covers the whole subtree of the root, so the first
   * match found among its descendants is the one bound.
   */
  @NonNull
  public final TextView title;

  private FragmentEnvironmentSelectorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView envSelected, @NonNull RecyclerView environmentListRecyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.envSelected = envSelected;
    this.environmentListRecyclerView = environmentListRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnvironmentSelectorBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvironmentSelectorBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so a non-null parent only supplies layout params; attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_environment_selector_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvironmentSelectorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each search, so a break leaves it naming the failing view for the
      // message below.
      id = R.id.envSelected;
      TextView envSelected = ViewBindings.findChildViewById(rootView, id);
      if (envSelected == null) {
        break missingId;
      }

      id = R.id.environmentListRecyclerView;
      RecyclerView environmentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (environmentListRecyclerView == null) {
        break missingId;
      }

      // Checked last; when several views are absent, an earlier one is reported instead of this.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups pass; another root type
      // throws ClassCastException here.
      return new FragmentEnvironmentSelectorBottomSheetBinding((ConstraintLayout) rootView,
          envSelected, environmentListRecyclerView, title);
    }
    // For example, if the selected-text and list views exist but the title does not, id holds
    // R.id.title and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
