/*
 * Wraps one inflated support-request topic row: a LinearLayout root and one text view. The inflate
 * overloads create the row and pass it to bind, which finds the text view or throws a
 * NullPointerException naming its id.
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

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemSupportRequestTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSupportRequestTopicTv;

  /**
   * Private, so instances exist only after bind has found the text view.
   */
  private ListItemSupportRequestTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSupportRequestTopicTv) {
    this.rootView = rootView;
    this.itemSupportRequestTopicTv = itemSupportRequestTopicTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSupportRequestTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the row is inflated standalone and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSupportRequestTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the row root; a true attachToParent adds it by hand and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_support_request_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSupportRequestTopicBinding bind(@NonNull View rootView) {
    // A single child needs no labeled block; a miss throws at once with
    // item_support_request_topic_tv in the message.
    int id = R.id.item_support_request_topic_tv;
    TextView itemSupportRequestTopicTv = ViewBindings.findChildViewById(rootView, id);
    if (itemSupportRequestTopicTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout root must be a LinearLayout, or the cast throws ClassCastException.
    return new ListItemSupportRequestTopicBinding((LinearLayout) rootView,
        itemSupportRequestTopicTv);
  }
}
