/*
 * Binds the list_item_lifeline_add layout, whose LinearLayout root holds eight required children,
 * including an ImageButton and a CircularProgressBar. inflate builds the tree and passes it to
 * bind. bind looks up the children in a fixed order, stops at the first one it cannot find, and
 * reports that ID in a NullPointerException. Only when every lookup succeeds does bind build the
 * binding, with each view in a final field.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class ListItemLifelineAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContactLl;

  /**
   * This is a RelativeLayout kept separately from itemLifelineActionIv; the two fields have
   * different types and different IDs.
   */
  @NonNull
  public final RelativeLayout itemLifelineActionCIv;

  /**
   * In this layout item_lifeline_action_iv is an ImageButton, while the accept, failed and pending
   * bindings read the same ID as a LinearLayout. A shared ID name therefore does not guarantee the
   * same view class across layouts.
   */
  @NonNull
  public final ImageButton itemLifelineActionIv;

  @NonNull
  public final TextView itemLifelineEmailTv;

  @NonNull
  public final RelativeLayout itemLifelineLl;

  @NonNull
  public final TextView itemLifelineNameTv;

  @NonNull
  public final TextView itemLifelinePhoneTv;

  /**
   * This view comes from the circularprogressbar library; bind requires it like any other child,
   * so the layout must contain it.
   */
  @NonNull
  public final CircularProgressBar itemLifelineProgressCpb;

  private ListItemLifelineAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContactLl, @NonNull RelativeLayout itemLifelineActionCIv,
      @NonNull ImageButton itemLifelineActionIv, @NonNull TextView itemLifelineEmailTv,
      @NonNull RelativeLayout itemLifelineLl, @NonNull TextView itemLifelineNameTv,
      @NonNull TextView itemLifelinePhoneTv, @NonNull CircularProgressBar itemLifelineProgressCpb) {
    this.rootView = rootView;
    this.itemContactLl = itemContactLl;
    this.itemLifelineActionCIv = itemLifelineActionCIv;
    this.itemLifelineActionIv = itemLifelineActionIv;
    this.itemLifelineEmailTv = itemLifelineEmailTv;
    this.itemLifelineLl = itemLifelineLl;
    this.itemLifelineNameTv = itemLifelineNameTv;
    this.itemLifelinePhoneTv = itemLifelinePhoneTv;
    this.itemLifelineProgressCpb = itemLifelineProgressCpb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLifelineAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLifelineAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_lifeline_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLifelineAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Eight lookups run in field order. For example, if only the progress bar is missing, all
    // seven earlier checks pass and the last break reports item_lifeline_progress_cpb.
    missingId: {
      id = R.id.item_contact_ll;
      LinearLayout itemContactLl = ViewBindings.findChildViewById(rootView, id);
      if (itemContactLl == null) {
        break missingId;
      }

      id = R.id.item_lifeline_action_c_iv;
      RelativeLayout itemLifelineActionCIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineActionCIv == null) {
        break missingId;
      }

      id = R.id.item_lifeline_action_iv;
      ImageButton itemLifelineActionIv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.item_lifeline_progress_cpb;
      CircularProgressBar itemLifelineProgressCpb = ViewBindings.findChildViewById(rootView, id);
      if (itemLifelineProgressCpb == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order. The two RelativeLayouts could be
      // swapped without a compile error, so any reordering must keep both lists in step.
      return new ListItemLifelineAddBinding((LinearLayout) rootView, itemContactLl,
          itemLifelineActionCIv, itemLifelineActionIv, itemLifelineEmailTv, itemLifelineLl,
          itemLifelineNameTv, itemLifelinePhoneTv, itemLifelineProgressCpb);
    }
    // id holds the ID of the lookup that broke out, because each step assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
