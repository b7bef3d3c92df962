/*
 * Binds the list_item_country layout to its LinearLayout root and the single custom TextView
 * inside it. inflate creates the tree and calls bind. bind treats the root as the item container
 * and looks up only name_country by id. A missing name view ends in a NullPointerException
 * carrying its resource name.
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

public final class ListItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerEnterpriseItem;

  @NonNull
  public final TextView nameCountry;

  private ListItemCountryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerEnterpriseItem, @NonNull TextView nameCountry) {
    this.rootView = rootView;
    this.containerEnterpriseItem = containerEnterpriseItem;
    this.nameCountry = nameCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so it carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the country row's root. A true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a non-LinearLayout root throws ClassCastException
    // before name_country is checked. The container field is then the same object as rootView.
    LinearLayout containerEnterpriseItem = (LinearLayout) rootView;

    int id;
    missingId: {
      // With only one lookup, any exception from this method names name_country.
      id = R.id.name_country;
      TextView nameCountry = ViewBindings.findChildViewById(rootView, id);
      if (nameCountry == null) {
        break missingId;
      }

      return new ListItemCountryBinding((LinearLayout) rootView, containerEnterpriseItem,
          nameCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
