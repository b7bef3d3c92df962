/*
 * Binds the reports list layout, rooted at a LinearLayout, to final fields for its three required
 * child views. Both inflate overloads finish in bind, which checks the ids in order and throws on
 * the first one missing, so a returned binding never holds a null view.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class FragmentReportsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout alertsContainerFl;

  @NonNull
  public final LinearLayout alertsEmptyView;

  @NonNull
  public final RecyclerView alertsListRv;

  private FragmentReportsListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout alertsContainerFl, @NonNull LinearLayout alertsEmptyView,
      @NonNull RecyclerView alertsListRv) {
    this.rootView = rootView;
    this.alertsContainerFl = alertsContainerFl;
    this.alertsEmptyView = alertsEmptyView;
    this.alertsListRv = alertsListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, even when attachToParent is true, so the result is the layout
    // root. The parent, if given, only supplies its layout params before the addView below.
    View root = inflater.inflate(R.layout.fragment_reports_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if alerts_container_fl is found but alerts_empty_view is not, the block exits with
    // id equal to R.id.alerts_empty_view, and alerts_list_rv is never searched.
    missingId: {
      id = R.id.alerts_container_fl;
      FrameLayout alertsContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (alertsContainerFl == null) {
        break missingId;
      }

      id = R.id.alerts_empty_view;
      LinearLayout alertsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (alertsEmptyView == null) {
        break missingId;
      }

      id = R.id.alerts_list_rv;
      RecyclerView alertsListRv = ViewBindings.findChildViewById(rootView, id);
      if (alertsListRv == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all three lookups, so a root of another type throws
      // ClassCastException only once every id has been found.
      return new FragmentReportsListBinding((LinearLayout) rootView, alertsContainerFl,
          alertsEmptyView, alertsListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
