/*
 * Wraps one inflated lifeline-selection row, holding typed references to its root LinearLayout and
 * five children so callers avoid repeated id lookups. Both inflate overloads end in bind, and
 * callers holding an existing row view can call bind directly. bind resolves each child once and
 * throws a NullPointerException naming the first id it cannot find, so any instance that is built
 * holds all five views.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemLifelineSelectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContactLl;

  @NonNull
  public final RelativeLayout itemLifelineActionRl;

  @NonNull
  public final TextView itemLifelineEmailTv;

  @NonNull
  public final TextView itemLifelineNameTv;

  @NonNull
  public final TextView itemLifelinePhoneTv;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ListItemLifelineSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContactLl, @NonNull RelativeLayout itemLifelineActionRl,
      @NonNull TextView itemLifelineEmailTv, @NonNull TextView itemLifelineNameTv,
      @NonNull TextView itemLifelinePhoneTv) {
    this.rootView = rootView;
    this.itemContactLl = itemContactLl;
    this.itemLifelineActionRl = itemLifelineActionRl;
    this.itemLifelineEmailTv = itemLifelineEmailTv;
    this.itemLifelineNameTv = itemLifelineNameTv;
    this.itemLifelinePhoneTv = itemLifelinePhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLifelineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is created detached, with no container supplying its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLifelineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the row root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching happens below instead, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_lifeline_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLifelineSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both the contact layout and the email view were absent,
      // the exception would name item_contact_ll.
      id = R.id.item_contact_ll;
      LinearLayout itemContactLl = ViewBindings.findChildViewById(rootView, id);
      if (itemContactLl == null) {
        break missingId;
      }

      id = R.id.item_lifeline_action_rl;
      RelativeLayout itemLifelineActionRl = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineActionRl == null) {
        break missingId;
      }

      id = R.id.item_lifeline_email_tv;
      TextView itemLifelineEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineEmailTv == null) {
        break missingId;
      }

      id = R.id.item_lifeline_name_tv;
      TextView itemLifelineNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineNameTv == null) {
        break missingId;
      }

      id = R.id.item_lifeline_phone_tv;
      TextView itemLifelinePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelinePhoneTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListItemLifelineSelectBinding((LinearLayout) rootView, itemContactLl,
          itemLifelineActionRl, itemLifelineEmailTv, itemLifelineNameTv, itemLifelinePhoneTv);
    }
    // Turns the numeric id into its resource name, so the message names the view by its layout id
    // rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
