/*
 * Binds the altitude test screen's layout to typed fields. Either inflate method loads the layout
 * and hands its root to bind, which looks up each required child by id and passes them all to the
 * private constructor. If any child cannot be found, bind throws a NullPointerException naming
 * that child's resource, so a binding object exists only when every view was found. The fields are
 * set once, and each holds a reference to a view inside the tree under the root.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;

public final class ActivityTestAltitudeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView altitudeBarometric;

  /**
   * Typed as the app's own Button class, so the layout must declare that class for
   * altitude_button, or bind throws a ClassCastException.
   */
  @NonNull
  public final Button altitudeButton;

  @NonNull
  public final TextView altitudeFloor;

  @NonNull
  public final TextView altitudeFloorFormula;

  @NonNull
  public final TextView altitudeFloorLevel;

  @NonNull
  public final TextView altitudeSeaLevel;

  @NonNull
  public final TextView altitudeStreetLevel;

  @NonNull
  public final TextView altitudeStreetLevelApi;

  @NonNull
  public final TextView altitudeX;

  private ActivityTestAltitudeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView altitudeBarometric, @NonNull Button altitudeButton,
      @NonNull TextView altitudeFloor, @NonNull TextView altitudeFloorFormula,
      @NonNull TextView altitudeFloorLevel, @NonNull TextView altitudeSeaLevel,
      @NonNull TextView altitudeStreetLevel, @NonNull TextView altitudeStreetLevelApi,
      @NonNull TextView altitudeX) {
    this.rootView = rootView;
    this.altitudeBarometric = altitudeBarometric;
    this.altitudeButton = altitudeButton;
    this.altitudeFloor = altitudeFloor;
    this.altitudeFloorFormula = altitudeFloorFormula;
    this.altitudeFloorLevel = altitudeFloorLevel;
    this.altitudeSeaLevel = altitudeSeaLevel;
    this.altitudeStreetLevel = altitudeStreetLevel;
    this.altitudeStreetLevelApi = altitudeStreetLevelApi;
    this.altitudeX = altitudeX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAltitudeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens separately, so attachToParent set to true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_test_altitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestAltitudeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with the id of that child.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the child that failed.
    // For example, if altitude_barometric is found but altitude_button is not, the break leaves id
    // at R.id.altitude_button, the message names that resource, and the later children are never
    // looked up.
    missingId: {
      id = R.id.altitude_barometric;
      TextView altitudeBarometric = ViewBindings.findChildViewById(rootView, id);
      if (altitudeBarometric == null) {
        break missingId;
      }

      id = R.id.altitude_button;
      Button altitudeButton = ViewBindings.findChildViewById(rootView, id);
      if (altitudeButton == null) {
        break missingId;
      }

      id = R.id.altitude_floor;
      TextView altitudeFloor = ViewBindings.findChildViewById(rootView, id);
      if (altitudeFloor == null) {
        break missingId;
      }

      id = R.id.altitude_floor_formula;
      TextView altitudeFloorFormula = ViewBindings.findChildViewById(rootView, id);
      if (altitudeFloorFormula == null) {
        break missingId;
      }

      id = R.id.altitude_floor_level;
      TextView altitudeFloorLevel = ViewBindings.findChildViewById(rootView, id);
      if (altitudeFloorLevel == null) {
        break missingId;
      }

      id = R.id.altitude_sea_level;
      TextView altitudeSeaLevel = ViewBindings.findChildViewById(rootView, id);
      if (altitudeSeaLevel == null) {
        break missingId;
      }

      id = R.id.altitude_street_level;
      TextView altitudeStreetLevel = ViewBindings.findChildViewById(rootView, id);
      if (altitudeStreetLevel == null) {
        break missingId;
      }

      id = R.id.altitude_street_level_api;
      TextView altitudeStreetLevelApi = ViewBindings.findChildViewById(rootView, id);
      if (altitudeStreetLevelApi == null) {
        break missingId;
      }

      id = R.id.altitude_x;
      TextView altitudeX = ViewBindings.findChildViewById(rootView, id);
      if (altitudeX == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityTestAltitudeBinding((LinearLayout) rootView, altitudeBarometric,
          altitudeButton, altitudeFloor, altitudeFloorFormula, altitudeFloorLevel, altitudeSeaLevel,
          altitudeStreetLevel, altitudeStreetLevelApi, altitudeX);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
