/*
 * Binds the wearable-type layout: a LinearLayout root that holds a RecyclerView and a Toolbar.
 * inflate creates the tree and hands its root to bind, which resolves the two children in order,
 * then either returns the binding or throws with the id of the first child it could not find.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityWearableTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, the same object getRoot returns; bind fills it by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout activityWearableType;

  @NonNull
  public final RecyclerView wearableTypeListRv;

  @NonNull
  public final Toolbar wearableTypeTb;

  private ActivityWearableTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWearableType, @NonNull RecyclerView wearableTypeListRv,
      @NonNull Toolbar wearableTypeTb) {
    this.rootView = rootView;
    this.activityWearableType = activityWearableType;
    this.wearableTypeListRv = wearableTypeListRv;
    this.wearableTypeTb = wearableTypeTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wearable_type, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first with no null check: a root of another type fails here with ClassCastException
      // before either lookup runs.
      LinearLayout activityWearableType = (LinearLayout) rootView;

      // Checked first, so if both children are missing the error names wearable_type_list_rv.
      id = R.id.wearable_type_list_rv;
      RecyclerView wearableTypeListRv = ViewBindings.findChildViewById(rootView, id);
      if (wearableTypeListRv == null) {
        break missingId;
      }

      id = R.id.wearable_type_tb;
      Toolbar wearableTypeTb = ViewBindings.findChildViewById(rootView, id);
      if (wearableTypeTb == null) {
        break missingId;
      }

      // Both root arguments carry the same reference, obtained from the cast above.
      return new ActivityWearableTypeBinding((LinearLayout) rootView, activityWearableType,
          wearableTypeListRv, wearableTypeTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
