/*
 * Binds a list row layout rooted at a LinearLayout with one image view and one text view. Either
 * inflate overload ends in bind. bind resolves the image and then the text by id, and throws a
 * NullPointerException naming the first one missing.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemAccentureDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAccentureDirectoryIv;

  @NonNull
  public final TextView itemAccentureDirectoryTv;

  private ListItemAccentureDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAccentureDirectoryIv,
      @NonNull TextView itemAccentureDirectoryTv) {
    this.rootView = rootView;
    this.itemAccentureDirectoryIv = itemAccentureDirectoryIv;
    this.itemAccentureDirectoryTv = itemAccentureDirectoryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAccentureDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's layout_ attributes yield no LayoutParams until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAccentureDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view is returned. The manual attach needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_accenture_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAccentureDirectoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is checked before the text. When both are missing, the image's id is the one
      // reported.
      id = R.id.item_accenture_directory_iv;
      ImageView itemAccentureDirectoryIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccentureDirectoryIv == null) {
        break missingId;
      }

      id = R.id.item_accenture_directory_tv;
      TextView itemAccentureDirectoryTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccentureDirectoryTv == null) {
        break missingId;
      }

      // The cast happens only once both children are found. A root of another type throws
      // ClassCastException here.
      return new ListItemAccentureDirectoryBinding((LinearLayout) rootView,
          itemAccentureDirectoryIv, itemAccentureDirectoryTv);
    }
    // The message carries the package:id/entry form of the failing id from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
