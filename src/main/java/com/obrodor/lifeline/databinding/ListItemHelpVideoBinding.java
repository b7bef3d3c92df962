/*
 * Binds the list_item_help_video layout: a LinearLayout root holding a YouTube thumbnail view and
 * a text view. inflate builds the view tree and hands it to bind. bind looks up each required
 * child in turn. It returns a binding with both children in final fields, or throws a
 * NullPointerException naming the first ID it could not find.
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

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemHelpVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YouTubeThumbnailView itemHelpVideoIconYttv;

  @NonNull
  public final TextView itemHelpVideoTextTv;

  private ListItemHelpVideoBinding(@NonNull LinearLayout rootView,
      @NonNull YouTubeThumbnailView itemHelpVideoIconYttv,
      @NonNull TextView itemHelpVideoTextTv) {
    this.rootView = rootView;
    this.itemHelpVideoIconYttv = itemHelpVideoIconYttv;
    this.itemHelpVideoTextTv = itemHelpVideoTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHelpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout parameters are not resolved against any container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHelpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be created for it; the view is added to
    // the parent separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_help_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHelpVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Lookups run icon first, then text. If both children are missing, only the icon's ID appears
    // in the exception.
    missingId: {
      id = R.id.item_help_video_icon_yttv;
      YouTubeThumbnailView itemHelpVideoIconYttv = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpVideoIconYttv == null) {
        break missingId;
      }

      id = R.id.item_help_video_text_tv;
      TextView itemHelpVideoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpVideoTextTv == null) {
        break missingId;
      }

      return new ListItemHelpVideoBinding((LinearLayout) rootView, itemHelpVideoIconYttv,
          itemHelpVideoTextTv);
    }
    // Reached only by a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
