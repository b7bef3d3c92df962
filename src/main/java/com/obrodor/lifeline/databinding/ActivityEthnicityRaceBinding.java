/*
 * Binds the activity_ethnicity_race layout, whose root is a LinearLayout, to typed references for
 * its list and its toolbar. Both inflate overloads lead into bind. bind looks up each child by ID
 * and either builds an instance holding every view or throws. Callers use getRoot as the content
 * view and read the public fields directly.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityEthnicityRaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ethnicityRaceListRv;

  @NonNull
  public final Toolbar ethnicityRaceTb;

  private ActivityEthnicityRaceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ethnicityRaceListRv, @NonNull Toolbar ethnicityRaceTb) {
    this.rootView = rootView;
    this.ethnicityRaceListRv = ethnicityRaceListRv;
    this.ethnicityRaceTb = ethnicityRaceTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEthnicityRaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthnicityRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only lets it build layout params, and
    // attaching happens below through addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_ethnicity_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthnicityRaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was
    // absent.
    missingId: {
      id = R.id.ethnicity_race_list_rv;
      RecyclerView ethnicityRaceListRv = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityRaceListRv == null) {
        break missingId;
      }

      id = R.id.ethnicity_race_tb;
      Toolbar ethnicityRaceTb = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityRaceTb == null) {
        break missingId;
      }

      return new ActivityEthnicityRaceBinding((LinearLayout) rootView, ethnicityRaceListRv,
          ethnicityRaceTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
