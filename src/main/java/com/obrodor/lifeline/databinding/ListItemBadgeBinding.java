/*
 * Binds the list_item_badge layout to a description TextView, an icon ImageView, a title TextView
 * and the LinearLayout root. inflate produces the tree and passes the root to bind. bind looks up
 * the three children by id and reuses the root as the item container field. If any child is
 * absent, it throws a NullPointerException with that child's resource name.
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

public final class ListItemBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeDescriptionTv;

  @NonNull
  public final ImageView badgeIconIv;

  @NonNull
  public final LinearLayout badgeItemLl;

  @NonNull
  public final TextView badgeTitleTv;

  private ListItemBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeDescriptionTv, @NonNull ImageView badgeIconIv,
      @NonNull LinearLayout badgeItemLl, @NonNull TextView badgeTitleTv) {
    this.rootView = rootView;
    this.badgeDescriptionTv = badgeDescriptionTv;
    this.badgeIconIv = badgeIconIv;
    this.badgeItemLl = badgeItemLl;
    this.badgeTitleTv = badgeTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the badge root itself; any attaching is done right after.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup. A break therefore reports the view that failed,
    // not the last one that succeeded.
    missingId: {
      id = R.id.badge_description_tv;
      TextView badgeDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescriptionTv == null) {
        break missingId;
      }

      id = R.id.badge_icon_iv;
      ImageView badgeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconIv == null) {
        break missingId;
      }

      // The item container is the root view itself, so it gets no lookup or null check. It also
      // does not change id, and the same object reaches the constructor twice, as rootView and as
      // badgeItemLl.
      LinearLayout badgeItemLl = (LinearLayout) rootView;

      id = R.id.badge_title_tv;
      TextView badgeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitleTv == null) {
        break missingId;
      }

      // Reached only after the description, icon and title lookups have all succeeded.
      return new ListItemBadgeBinding((LinearLayout) rootView, badgeDescriptionTv, badgeIconIv,
          badgeItemLl, badgeTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
