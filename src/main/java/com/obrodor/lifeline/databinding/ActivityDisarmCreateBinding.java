/*
 * Holds typed references to the views of the activity_disarm_create layout: four numbered EditText
 * fields, a full-code EditText, a Button and the CoordinatorLayout root. inflate builds the tree
 * from that layout and hands its root to bind. bind finds each child by id and throws if any is
 * absent, so every field of a returned instance is set.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;

public final class ActivityDisarmCreateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText disarmCreatePin1Et;

  @NonNull
  public final EditText disarmCreatePin2Et;

  @NonNull
  public final EditText disarmCreatePin3Et;

  @NonNull
  public final EditText disarmCreatePin4Et;

  @NonNull
  public final Button disarmCreatePinBtn;

  @NonNull
  public final EditText disarmCreatePinFullCode;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout verifyConsumerParentCl;

  private ActivityDisarmCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText disarmCreatePin1Et, @NonNull EditText disarmCreatePin2Et,
      @NonNull EditText disarmCreatePin3Et, @NonNull EditText disarmCreatePin4Et,
      @NonNull Button disarmCreatePinBtn, @NonNull EditText disarmCreatePinFullCode,
      @NonNull CoordinatorLayout verifyConsumerParentCl) {
    this.rootView = rootView;
    this.disarmCreatePin1Et = disarmCreatePin1Et;
    this.disarmCreatePin2Et = disarmCreatePin2Et;
    this.disarmCreatePin3Et = disarmCreatePin3Et;
    this.disarmCreatePin4Et = disarmCreatePin4Et;
    this.disarmCreatePinBtn = disarmCreatePinBtn;
    this.disarmCreatePinFullCode = disarmCreatePinFullCode;
    this.verifyConsumerParentCl = verifyConsumerParentCl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisarmCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisarmCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive the root's layout params; attaching happens in the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_disarm_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisarmCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, and a break jumps past the return with id still naming the
    // failed view. For example, if disarm_create_pin_btn is absent, the four pin fields are found
    // first and that button's id is the one reported.
    missingId: {
      id = R.id.disarm_create_pin_1_et;
      EditText disarmCreatePin1Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmCreatePin1Et == null) {
        break missingId;
      }

      id = R.id.disarm_create_pin_2_et;
      EditText disarmCreatePin2Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmCreatePin2Et == null) {
        break missingId;
      }

      id = R.id.disarm_create_pin_3_et;
      EditText disarmCreatePin3Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmCreatePin3Et == null) {
        break missingId;
      }

      id = R.id.disarm_create_pin_4_et;
      EditText disarmCreatePin4Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmCreatePin4Et == null) {
        break missingId;
      }

      id = R.id.disarm_create_pin_btn;
      Button disarmCreatePinBtn = ViewBindings.findChildViewById(rootView, id);
      if (disarmCreatePinBtn == null) {
        break missingId;
      }

      id = R.id.disarm_create_pin_full_code;
      EditText disarmCreatePinFullCode = ViewBindings.findChildViewById(rootView, id);
      if (disarmCreatePinFullCode == null) {
        break missingId;
      }

      // Here the root cast comes after all lookups, so a missing child is reported before a root
      // of the wrong type would raise ClassCastException.
      CoordinatorLayout verifyConsumerParentCl = (CoordinatorLayout) rootView;

      return new ActivityDisarmCreateBinding((CoordinatorLayout) rootView, disarmCreatePin1Et,
          disarmCreatePin2Et, disarmCreatePin3Et, disarmCreatePin4Et, disarmCreatePinBtn,
          disarmCreatePinFullCode, verifyConsumerParentCl);
    }
    // The local missingId shares the label's name without conflict, because Java keeps labels and
    // variables in separate namespaces. getResourceName supplies the package:id/entry form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
