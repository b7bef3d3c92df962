/*
 * Wraps one inflated messages settings row: a LinearLayout root and a single text view for the
 * message count. The inflate overloads build the row and hand it to bind, which finds that one
 * child or throws a NullPointerException naming its id.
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

public final class ListItemSettingsMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSettingsMessagesCountTv;

  private ListItemSettingsMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSettingsMessagesCountTv) {
    this.rootView = rootView;
    this.itemSettingsMessagesCountTv = itemSettingsMessagesCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attaching returns a standalone row root.
   */
  @NonNull
  public static ListItemSettingsMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the row root comes back; attaching is manual and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_settings_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsMessagesBinding bind(@NonNull View rootView) {
    // With only one child, no labeled block is used: a failed lookup throws immediately, naming
    // item_settings_messages_count_tv.
    int id = R.id.item_settings_messages_count_tv;
    TextView itemSettingsMessagesCountTv = ViewBindings.findChildViewById(rootView, id);
    if (itemSettingsMessagesCountTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ListItemSettingsMessagesBinding((LinearLayout) rootView,
        itemSettingsMessagesCountTv);
  }
}
