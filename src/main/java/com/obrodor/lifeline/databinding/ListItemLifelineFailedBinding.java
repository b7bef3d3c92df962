/*
 * Binds the list_item_lifeline_failed layout. Its fields, their types and the lookup order match
 * the accept and pending bindings; only the layout resource differs. inflate builds the tree and
 * passes it to bind. bind finds the six required children one after another and throws a
 * NullPointerException naming the first missing ID. Otherwise it returns a binding whose fields
 * are all non-null.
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

public final class ListItemLifelineFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContactLl;

  /**
   * This field is typed as LinearLayout, as in the accept and pending bindings. If the layout's
   * view with this ID is of another class, bind throws ClassCastException.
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

  private ListItemLifelineFailedBinding(@NonNull LinearLayout rootView,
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
  public static ListItemLifelineFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root is created detached and without a
    // parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLifelineFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below decides attachment; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_lifeline_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLifelineFailedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break always leaves id pointing at the view that
    // was not found.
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

      // The constructor's parameters match the order of the lookups above. Keep the two in step
      // when adding or removing a view, because the TextViews are interchangeable to the compiler.
      return new ListItemLifelineFailedBinding((LinearLayout) rootView, itemContactLl,
          itemLifelineActionIv, itemLifelineEmailTv, itemLifelineLl, itemLifelineNameTv,
          itemLifelinePhoneTv);
    }
    // For example, if the contact, action and email lookups succeed but item_lifeline_ll is
    // missing, this resolves and reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
