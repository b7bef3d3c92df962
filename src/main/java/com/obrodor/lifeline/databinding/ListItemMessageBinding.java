/*
 * Wraps one inflated message row, holding typed references to its RelativeLayout root and four
 * children. Both inflate overloads end in bind, and bind can also be called on a row view that
 * already exists. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first missing one, so a returned binding never holds a null view.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemMessageBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemMessageReadV;

  @NonNull
  public final TextView itemMessageSubtitleTv;

  @NonNull
  public final LinearLayout itemMessageTitleContainerLl;

  @NonNull
  public final TextView itemMessageTitleTv;

  /**
   * Private, so instances are only built by bind once all four lookups have succeeded.
   */
  private ListItemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemMessageReadV, @NonNull TextView itemMessageSubtitleTv,
      @NonNull LinearLayout itemMessageTitleContainerLl, @NonNull TextView itemMessageTitleTv) {
    this.rootView = rootView;
    this.itemMessageReadV = itemMessageReadV;
    this.itemMessageSubtitleTv = itemMessageSubtitleTv;
    this.itemMessageTitleContainerLl = itemMessageTitleContainerLl;
    this.itemMessageTitleTv = itemMessageTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the row root itself; a true attachToParent then adds
    // it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.list_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_message_read_v;
      // Typed as a plain View, so whatever view carries this id satisfies the check.
      View itemMessageReadV = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageReadV == null) {
        break missingId;
      }

      // A row that has the read marker but lacks the subtitle fails here, and the exception names
      // item_message_subtitle_tv.
      id = R.id.item_message_subtitle_tv;
      TextView itemMessageSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageSubtitleTv == null) {
        break missingId;
      }

      id = R.id.item_message_title_container_ll;
      LinearLayout itemMessageTitleContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitleContainerLl == null) {
        break missingId;
      }

      id = R.id.item_message_title_tv;
      TextView itemMessageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitleTv == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ListItemMessageBinding((RelativeLayout) rootView, itemMessageReadV,
          itemMessageSubtitleTv, itemMessageTitleContainerLl, itemMessageTitleTv);
    }
    // Reports the id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
