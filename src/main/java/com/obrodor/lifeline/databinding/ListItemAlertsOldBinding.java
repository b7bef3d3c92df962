/*
 * Binds the list_item_alerts_old layout, rooted at a RelativeLayout, to two plain TextViews, an
 * ImageView, a nested RelativeLayout and a third TextView. inflate creates the tree and delegates
 * to bind. bind resolves the five children by id, in the field order, and either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ListItemAlertsOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout mainRowLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ListItemAlertsOldBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull ImageView icon, @NonNull RelativeLayout mainRowLayout, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.mainRowLayout = mainRowLayout;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAlertsOldBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload yields a root that has no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAlertsOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to this layout's
    // RelativeLayout root. parent may be null unless attachToParent is true, when addView is
    // called on it.
    View root = inflater.inflate(R.layout.list_item_alerts_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAlertsOldBinding bind(@NonNull View rootView) {
    int id;
    // The order of the five lookups decides which id is reported. For example, if both message and
    // title are absent, the break happens at message, so that is the name in the exception.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_row_layout;
      RelativeLayout mainRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRowLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout. bind therefore fails with
      // ClassCastException when given a view from a layout with a different root type.
      return new ListItemAlertsOldBinding((RelativeLayout) rootView, date, icon, mainRowLayout,
          message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
