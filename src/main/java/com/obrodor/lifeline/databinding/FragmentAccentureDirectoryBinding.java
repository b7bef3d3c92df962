/*
 * Wraps a layout with a LinearLayout root that holds a single RecyclerView. inflate builds the
 * view tree and hands it to bind. bind looks up the list below the root and either returns a
 * holder with it set or throws an exception naming the absent id.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class FragmentAccentureDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id anywhere beneath the root, not necessarily as a direct child; it is never null
   * once the object exists.
   */
  @NonNull
  public final RecyclerView accentureDirectoryFragmentRv;

  private FragmentAccentureDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accentureDirectoryFragmentRv) {
    this.rootView = rootView;
    this.accentureDirectoryFragmentRv = accentureDirectoryFragmentRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccentureDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccentureDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; a non-null parent only provides its layout params,
    // and attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_accenture_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccentureDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only leave id as the list's id, so that id is the one
    // reported.
    missingId: {
      id = R.id.accentureDirectory_fragment_rv;
      RecyclerView accentureDirectoryFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryFragmentRv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new FragmentAccentureDirectoryBinding((LinearLayout) rootView,
          accentureDirectoryFragmentRv);
    }
    // Reached only when the list lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
