/*
 * Binds R.layout.activity_organization_check, whose root is a LinearLayout holding a RecyclerView
 * and a Toolbar. bind finds both by id and wraps them with the root, and inflate builds the tree
 * and then calls bind. No extra field aliases the root, so getRoot is the only way to reach it
 * from an instance.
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

public final class ActivityOrganizationCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView organizationCheckListRv;

  @NonNull
  public final Toolbar organizationCheckTb;

  private ActivityOrganizationCheckBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView organizationCheckListRv, @NonNull Toolbar organizationCheckTb) {
    this.rootView = rootView;
    this.organizationCheckListRv = organizationCheckListRv;
    this.organizationCheckTb = organizationCheckTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent instead of the new root, which bind
    // needs to search.
    View root = inflater.inflate(R.layout.activity_organization_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is looked up first, so a layout missing both views reports
      // organizationCheck_list_rv.
      id = R.id.organizationCheck_list_rv;
      RecyclerView organizationCheckListRv = ViewBindings.findChildViewById(rootView, id);
      if (organizationCheckListRv == null) {
        break missingId;
      }

      id = R.id.organizationCheck_tb;
      Toolbar organizationCheckTb = ViewBindings.findChildViewById(rootView, id);
      if (organizationCheckTb == null) {
        break missingId;
      }

      // The cast is the last check: a root of another class throws ClassCastException only after
      // both children were found.
      return new ActivityOrganizationCheckBinding((LinearLayout) rootView, organizationCheckListRv,
          organizationCheckTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
