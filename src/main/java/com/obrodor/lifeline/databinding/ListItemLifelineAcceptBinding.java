/*
 * Binds the list_item_lifeline_accept layout, whose LinearLayout root holds six required children:
 * two LinearLayouts, a RelativeLayout and three custom TextViews. inflate creates the tree and
 * always passes it to bind. bind looks up the children one by one and builds the binding only
 * after all six are found. The first missing child stops the lookup, and bind throws a
 * NullPointerException carrying that child's resource name.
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

public final class ListItemLifelineAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContactLl;

  /**
   * This field is typed as LinearLayout. findChildViewById returns it as this type, so if the
   * layout's view with this ID has another class, bind throws ClassCastException.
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

  private ListItemLifelineAcceptBinding(@NonNull LinearLayout rootView,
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
  public static ListItemLifelineAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLifelineAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_lifeline_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLifelineAcceptBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // The lookup order is item_contact_ll, item_lifeline_action_iv, item_lifeline_email_tv,
    // item_lifeline_ll, item_lifeline_name_tv, then item_lifeline_phone_tv. When several children
    // are missing, only the first in this order is reported.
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

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two TextViews, would still compile but would bind the wrong views.
      return new ListItemLifelineAcceptBinding((LinearLayout) rootView, itemContactLl,
          itemLifelineActionIv, itemLifelineEmailTv, itemLifelineLl, itemLifelineNameTv,
          itemLifelinePhoneTv);
    }
    // Reached only by a break. For example, if the contact and action views are found but the
    // email view is not, id holds R.id.item_lifeline_email_tv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
