/*
 * Binds the list_item_help_generic layout to a LinearLayout root holding an icon ImageView and a
 * custom TextView. Both inflate overloads inflate the layout and delegate to bind. bind finds the
 * icon and then the text by id, returning a binding only when both are present. Otherwise it
 * throws a NullPointerException naming whichever id was missing first.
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

public final class ListItemHelpGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHelpGenericIconIv;

  @NonNull
  public final TextView itemHelpGenericTextTv;

  private ListItemHelpGenericBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHelpGenericIconIv, @NonNull TextView itemHelpGenericTextTv) {
    this.rootView = rootView;
    this.itemHelpGenericIconIv = itemHelpGenericIconIv;
    this.itemHelpGenericTextTv = itemHelpGenericTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHelpGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a standalone root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHelpGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is this layout's root. When attachToParent is true, the
    // root is added to parent by hand, which must then be non-null.
    View root = inflater.inflate(R.layout.list_item_help_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHelpGenericBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the text, so if both are absent the exception names
    // item_help_generic_icon_iv.
    missingId: {
      id = R.id.item_help_generic_icon_iv;
      ImageView itemHelpGenericIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpGenericIconIv == null) {
        break missingId;
      }

      id = R.id.item_help_generic_text_tv;
      TextView itemHelpGenericTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpGenericTextTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException here.
      return new ListItemHelpGenericBinding((LinearLayout) rootView, itemHelpGenericIconIv,
          itemHelpGenericTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
