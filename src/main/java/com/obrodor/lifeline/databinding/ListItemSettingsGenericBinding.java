/*
 * Wraps one inflated generic settings row, holding its LinearLayout root plus an icon ImageView
 * and a text view. The inflate overloads build the row and pass it to bind; bind can also wrap an
 * existing view. bind checks the icon first and then the text, throwing a NullPointerException
 * that names whichever id is missing first.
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

public final class ListItemSettingsGenericBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSettingsGenericIconIv;

  @NonNull
  public final TextView itemSettingsGenericTextTv;

  /**
   * Private; bind is the only caller, and it calls only after both lookups succeed.
   */
  private ListItemSettingsGenericBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSettingsGenericIconIv, @NonNull TextView itemSettingsGenericTextTv) {
    this.rootView = rootView;
    this.itemSettingsGenericIconIv = itemSettingsGenericIconIv;
    this.itemSettingsGenericTextTv = itemSettingsGenericTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the row is inflated standalone and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the row root is returned; a true attachToParent adds it manually and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_settings_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both children are absent, the icon's id is the one reported, since it is checked first.
      id = R.id.item_settings_generic_icon_iv;
      ImageView itemSettingsGenericIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingsGenericIconIv == null) {
        break missingId;
      }

      id = R.id.item_settings_generic_text_tv;
      TextView itemSettingsGenericTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingsGenericTextTv == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new ListItemSettingsGenericBinding((LinearLayout) rootView, itemSettingsGenericIconIv,
          itemSettingsGenericTextTv);
    }
    // The resource name of the failed id makes the message identify the layout view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
