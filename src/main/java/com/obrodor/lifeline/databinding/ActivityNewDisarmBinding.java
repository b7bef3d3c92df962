/*
 * Binds R.layout.activity_new_disarm, whose root is a CoordinatorLayout. bind looks up a TextView,
 * four EditTexts and a Button, creating an instance only when all six are found. This binding uses
 * the platform android.widget.TextView, and no field aliases the root. A missing view aborts
 * binding with a NullPointerException naming its id.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityNewDisarmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The platform TextView, not the custom one. The view at current_disarm_pin must be an
   * android.widget.TextView or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView currentDisarmPin;

  /**
   * The four EditText fields are separate references numbered 1 to 4. bind finds them in that
   * order, so if several are absent the lowest-numbered missing one is reported.
   */
  @NonNull
  public final EditText disarmPin1Et;

  @NonNull
  public final EditText disarmPin2Et;

  @NonNull
  public final EditText disarmPin3Et;

  @NonNull
  public final EditText disarmPin4Et;

  @NonNull
  public final Button disarmSave;

  private ActivityNewDisarmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView currentDisarmPin, @NonNull EditText disarmPin1Et,
      @NonNull EditText disarmPin2Et, @NonNull EditText disarmPin3Et,
      @NonNull EditText disarmPin4Et, @NonNull Button disarmSave) {
    this.rootView = rootView;
    this.currentDisarmPin = currentDisarmPin;
    this.disarmPin1Et = disarmPin1Et;
    this.disarmPin2Et = disarmPin2Et;
    this.disarmPin3Et = disarmPin3Et;
    this.disarmPin4Et = disarmPin4Et;
    this.disarmSave = disarmSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout; callers needing only a View can reach it through the ViewBinding
    // interface.
    return rootView;
  }

  @NonNull
  public static ActivityNewDisarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDisarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_disarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDisarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.current_disarm_pin;
      TextView currentDisarmPin = ViewBindings.findChildViewById(rootView, id);
      if (currentDisarmPin == null) {
        break missingId;
      }

      id = R.id.disarm_pin_1_et;
      EditText disarmPin1Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin1Et == null) {
        break missingId;
      }

      id = R.id.disarm_pin_2_et;
      EditText disarmPin2Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin2Et == null) {
        break missingId;
      }

      id = R.id.disarm_pin_3_et;
      EditText disarmPin3Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin3Et == null) {
        break missingId;
      }

      id = R.id.disarm_pin_4_et;
      EditText disarmPin4Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin4Et == null) {
        break missingId;
      }

      id = R.id.disarm_save;
      Button disarmSave = ViewBindings.findChildViewById(rootView, id);
      if (disarmSave == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a CoordinatorLayout, and that check comes after the children were
      // found.
      return new ActivityNewDisarmBinding((CoordinatorLayout) rootView, currentDisarmPin,
          disarmPin1Et, disarmPin2Et, disarmPin3Et, disarmPin4Et, disarmSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
