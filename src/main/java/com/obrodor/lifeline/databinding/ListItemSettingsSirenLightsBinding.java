/*
 * Wraps one inflated siren-lights settings row: a LinearLayout root holding a SwitchCompat and a
 * text view. Both inflate overloads end in bind, which can also wrap an existing row. bind checks
 * the switch first, then the text, and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding has both views.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemSettingsSirenLightsBinding implements ViewBinding {
  /**
   * Returned from getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the AppCompat SwitchCompat, so the view behind this id must be a SwitchCompat or a
   * subclass of it.
   */
  @NonNull
  public final SwitchCompat listItemSettingsEnableSw;

  @NonNull
  public final TextView listItemSettingsEnableTv;

  /**
   * Private; only bind constructs it, once both lookups succeed.
   */
  private ListItemSettingsSirenLightsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat listItemSettingsEnableSw, @NonNull TextView listItemSettingsEnableTv) {
    this.rootView = rootView;
    this.listItemSettingsEnableSw = listItemSettingsEnableSw;
    this.listItemSettingsEnableTv = listItemSettingsEnableTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsSirenLightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsSirenLightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root; attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_settings_siren_lights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsSirenLightsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The switch is checked first, so a row missing both children reports
      // list_item_settings_enable_sw.
      id = R.id.list_item_settings_enable_sw;
      SwitchCompat listItemSettingsEnableSw = ViewBindings.findChildViewById(rootView, id);
      if (listItemSettingsEnableSw == null) {
        break missingId;
      }

      id = R.id.list_item_settings_enable_tv;
      TextView listItemSettingsEnableTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemSettingsEnableTv == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ListItemSettingsSirenLightsBinding((LinearLayout) rootView,
          listItemSettingsEnableSw, listItemSettingsEnableTv);
    }
    // Reports the failed id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
