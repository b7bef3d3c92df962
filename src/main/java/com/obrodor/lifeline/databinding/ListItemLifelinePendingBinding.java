/*
 * Binds the list_item_lifeline_pending layout, which has the same six required children and lookup
 * order as the accept and failed bindings. inflate creates the view tree and hands it to bind.
 * bind returns a binding only after all children are found; otherwise it throws a
 * NullPointerException naming the first ID whose lookup returned null. Callers then read the views
 * through the final fields and the root through getRoot.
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

public final class ListItemLifelinePendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContactLl;

  /**
   * This is a LinearLayout here, unlike the ImageButton stored under the same ID in the add
   * binding, so code shared between row types must not assume one view class.
   */
  @NonNull
  public final LinearLayout itemLifelineActionIv;

  @NonNull
  public final TextView itemLifelineEmailTv;

  @NonNull
  public final RelativeLayout itemLifelineLl;

  @NonNull
  public final TextView itemLifelineNameTv;

  @NonNull
  public final TextView itemLifelinePhoneTv;

  private ListItemLifelinePendingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContactLl, @NonNull LinearLayout itemLifelineActionIv,
      @NonNull TextView itemLifelineEmailTv, @NonNull RelativeLayout itemLifelineLl,
      @NonNull TextView itemLifelineNameTv, @NonNull TextView itemLifelinePhoneTv) {
    this.rootView = rootView;
    this.itemContactLl = itemContactLl;
    this.itemLifelineActionIv = itemLifelineActionIv;
    this.itemLifelineEmailTv = itemLifelineEmailTv;
    this.itemLifelineLl = itemLifelineLl;
    this.itemLifelineNameTv = itemLifelineNameTv;
    this.itemLifelinePhoneTv = itemLifelinePhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLifelinePendingBinding inflate(@NonNull LayoutInflater inflater) {
    // This call creates a detached root with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLifelinePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching is done only by addView below, and only when asked; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_lifeline_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLifelinePendingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Lookups run from item_contact_ll to item_lifeline_phone_tv. If several are missing, the
    // exception names only the earliest one in this order.
    missingId: {
      id = R.id.item_contact_ll;
      LinearLayout itemContactLl = ViewBindings.findChildViewById(rootView, id);
      if (itemContactLl == null) {
        break missingId;
      }

      id = R.id.item_lifeline_action_iv;
      LinearLayout itemLifelineActionIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineActionIv == null) {
        break missingId;
      }

      id = R.id.item_lifeline_email_tv;
      TextView itemLifelineEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineEmailTv == null) {
        break missingId;
      }

      id = R.id.item_lifeline_ll;
      RelativeLayout itemLifelineLl = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineLl == null) {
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

      // The root cast fails with ClassCastException if the root is not a LinearLayout; the
      // argument order must match the constructor's parameters.
      return new ListItemLifelinePendingBinding((LinearLayout) rootView, itemContactLl,
          itemLifelineActionIv, itemLifelineEmailTv, itemLifelineLl, itemLifelineNameTv,
          itemLifelinePhoneTv);
    }
    // Reached only after a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
