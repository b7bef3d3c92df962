/*
 * Holds typed references to the views of the activity_disarm_edit layout: a TextView, a full-code
 * EditText, four numbered EditText fields, a Button, a Toolbar and the CoordinatorLayout root.
 * inflate builds the tree from that layout and passes the root to bind. bind looks up the eight
 * children by id in a fixed order and returns an instance only if all are present; otherwise it
 * throws with the name of the first one missing.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityDisarmEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView disarmEditCurrentPinTv;

  @NonNull
  public final EditText disarmEditFullCode;

  @NonNull
  public final EditText disarmEditPin1Et;

  @NonNull
  public final EditText disarmEditPin2Et;

  @NonNull
  public final EditText disarmEditPin3Et;

  @NonNull
  public final EditText disarmEditPin4Et;

  @NonNull
  public final Button disarmEditPinBtn;

  /**
   * Declared as a Toolbar; the assignment in bind casts to this type, so a view of another class
   * under disarm_edit_tb fails there with ClassCastException.
   */
  @NonNull
  public final Toolbar disarmEditTb;

  /**
   * Filled by bind with the root itself rather than a found child, so it is the same object as the
   * one getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout verifyConsumerParentCl;

  /**
   * Only bind calls this private constructor, after every view has been found and checked for
   * null, so no field here is ever null.
   */
  private ActivityDisarmEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView disarmEditCurrentPinTv, @NonNull EditText disarmEditFullCode,
      @NonNull EditText disarmEditPin1Et, @NonNull EditText disarmEditPin2Et,
      @NonNull EditText disarmEditPin3Et, @NonNull EditText disarmEditPin4Et,
      @NonNull Button disarmEditPinBtn, @NonNull Toolbar disarmEditTb,
      @NonNull CoordinatorLayout verifyConsumerParentCl) {
    this.rootView = rootView;
    this.disarmEditCurrentPinTv = disarmEditCurrentPinTv;
    this.disarmEditFullCode = disarmEditFullCode;
    this.disarmEditPin1Et = disarmEditPin1Et;
    this.disarmEditPin2Et = disarmEditPin2Et;
    this.disarmEditPin3Et = disarmEditPin3Et;
    this.disarmEditPin4Et = disarmEditPin4Et;
    this.disarmEditPinBtn = disarmEditPinBtn;
    this.disarmEditTb = disarmEditTb;
    this.verifyConsumerParentCl = verifyConsumerParentCl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the root is always the returned
    // view, even when it is attached; a parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_disarm_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisarmEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step sets id before its lookup, so leaving the block by break carries the failed id to
    // the error code after it. For example, if only disarm_edit_pin_btn is absent, the six views
    // before it are found and that button's id is reported.
    missingId: {
      id = R.id.disarm_edit_current_pin_tv;
      TextView disarmEditCurrentPinTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditCurrentPinTv == null) {
        break missingId;
      }

      id = R.id.disarm_edit_full_code;
      EditText disarmEditFullCode = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditFullCode == null) {
        break missingId;
      }

      id = R.id.disarm_edit_pin_1_et;
      EditText disarmEditPin1Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditPin1Et == null) {
        break missingId;
      }

      id = R.id.disarm_edit_pin_2_et;
      EditText disarmEditPin2Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditPin2Et == null) {
        break missingId;
      }

      id = R.id.disarm_edit_pin_3_et;
      EditText disarmEditPin3Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditPin3Et == null) {
        break missingId;
      }

      id = R.id.disarm_edit_pin_4_et;
      EditText disarmEditPin4Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditPin4Et == null) {
        break missingId;
      }

      id = R.id.disarm_edit_pin_btn;
      Button disarmEditPinBtn = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditPinBtn == null) {
        break missingId;
      }

      id = R.id.disarm_edit_tb;
      Toolbar disarmEditTb = ViewBindings.findChildViewById(rootView, id);
      if (disarmEditTb == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups have succeeded, so a missing child is reported
      // before a root that is not a CoordinatorLayout could raise ClassCastException.
      CoordinatorLayout verifyConsumerParentCl = (CoordinatorLayout) rootView;

      return new ActivityDisarmEditBinding((CoordinatorLayout) rootView, disarmEditCurrentPinTv,
          disarmEditFullCode, disarmEditPin1Et, disarmEditPin2Et, disarmEditPin3Et, disarmEditPin4Et,
          disarmEditPinBtn, disarmEditTb, verifyConsumerParentCl);
    }
    // Converts the id to its package:id/entry resource name, so the exception message names the
    // view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
