/*
 * Binds the list_item_ethnicity_race layout to its LinearLayout root and one custom TextView.
 * inflate builds the tree and hands its root to bind. bind casts the root into the container
 * field, then finds item_ethnicity_race_tv by id. It returns a binding when that view exists and
 * otherwise throws a NullPointerException with the id's resource name.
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

public final class ListItemEthnicityRaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerEnterpriseItem;

  @NonNull
  public final TextView itemEthnicityRaceTv;

  private ListItemEthnicityRaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerEnterpriseItem, @NonNull TextView itemEthnicityRaceTv) {
    this.rootView = rootView;
    this.containerEnterpriseItem = containerEnterpriseItem;
    this.itemEthnicityRaceTv = itemEthnicityRaceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEthnicityRaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEthnicityRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the row's own root, not the container. Manual
    // attaching follows and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_ethnicity_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEthnicityRaceBinding bind(@NonNull View rootView) {
    // The root doubles as the container item and is cast first, so a root of another type fails
    // with ClassCastException before the text view is looked up.
    LinearLayout containerEnterpriseItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.item_ethnicity_race_tv;
      TextView itemEthnicityRaceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemEthnicityRaceTv == null) {
        break missingId;
      }

      // rootView and containerEnterpriseItem refer to the same LinearLayout.
      return new ListItemEthnicityRaceBinding((LinearLayout) rootView, containerEnterpriseItem,
          itemEthnicityRaceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
