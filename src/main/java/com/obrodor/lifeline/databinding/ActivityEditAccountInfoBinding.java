/*
 * Wraps the views of the activity_edit_account_info layout, whose root is a LinearLayout, in typed
 * final fields: three EditText fields, three ImageView fields, four TextView fields and a Toolbar.
 * inflate builds the view tree from that layout and hands its root to bind. bind resolves the
 * eleven children by id in a fixed order and returns an instance only when all are present. If any
 * is absent, bind throws, naming the first absent view.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityEditAccountInfoBinding implements ViewBinding {
  /**
   * The only reference to the root; unlike the disarm bindings, no public field aliases it, so
   * callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAccountEmailEt;

  @NonNull
  public final TextView editAccountErrorEmailTv;

  @NonNull
  public final TextView editAccountErrorFullNameTv;

  @NonNull
  public final EditText editAccountLocationEt;

  @NonNull
  public final ImageView editAccountLocationIv;

  @NonNull
  public final EditText editAccountNameEt;

  @NonNull
  public final ImageView editAccountPicIv;

  @NonNull
  public final ImageView editAccountPicPlaceholderIv;

  @NonNull
  public final TextView editInfoCancelTv;

  @NonNull
  public final TextView editInfoSaveTv;

  @NonNull
  public final Toolbar editInfoTb;

  /**
   * Private and called only from bind, after each of the eleven views has been found, so every
   * field is set and never reassigned.
   */
  private ActivityEditAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAccountEmailEt, @NonNull TextView editAccountErrorEmailTv,
      @NonNull TextView editAccountErrorFullNameTv, @NonNull EditText editAccountLocationEt,
      @NonNull ImageView editAccountLocationIv, @NonNull EditText editAccountNameEt,
      @NonNull ImageView editAccountPicIv, @NonNull ImageView editAccountPicPlaceholderIv,
      @NonNull TextView editInfoCancelTv, @NonNull TextView editInfoSaveTv,
      @NonNull Toolbar editInfoTb) {
    this.rootView = rootView;
    this.editAccountEmailEt = editAccountEmailEt;
    this.editAccountErrorEmailTv = editAccountErrorEmailTv;
    this.editAccountErrorFullNameTv = editAccountErrorFullNameTv;
    this.editAccountLocationEt = editAccountLocationEt;
    this.editAccountLocationIv = editAccountLocationIv;
    this.editAccountNameEt = editAccountNameEt;
    this.editAccountPicIv = editAccountPicIv;
    this.editAccountPicPlaceholderIv = editAccountPicPlaceholderIv;
    this.editInfoCancelTv = editInfoCancelTv;
    this.editInfoSaveTv = editInfoSaveTv;
    this.editInfoTb = editInfoTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce the root's layout params; addView below attaches it,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAccountInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the view that
    // was not found. For example, with edit_account_name_et absent, the five lookups before it
    // succeed and the error names edit_account_name_et.
    missingId: {
      id = R.id.edit_account_email_et;
      // findChildViewById returns null when no child has the id, and the check below turns that
      // into a break out of the block.
      EditText editAccountEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (editAccountEmailEt == null) {
        break missingId;
      }

      id = R.id.edit_account_errorEmail_tv;
      TextView editAccountErrorEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (editAccountErrorEmailTv == null) {
        break missingId;
      }

      id = R.id.edit_account_errorFullName_tv;
      TextView editAccountErrorFullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (editAccountErrorFullNameTv == null) {
        break missingId;
      }

      id = R.id.edit_account_location_et;
      EditText editAccountLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (editAccountLocationEt == null) {
        break missingId;
      }

      id = R.id.edit_account_location_iv;
      ImageView editAccountLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (editAccountLocationIv == null) {
        break missingId;
      }

      id = R.id.edit_account_name_et;
      EditText editAccountNameEt = ViewBindings.findChildViewById(rootView, id);
      if (editAccountNameEt == null) {
        break missingId;
      }

      id = R.id.edit_account_pic_iv;
      ImageView editAccountPicIv = ViewBindings.findChildViewById(rootView, id);
      if (editAccountPicIv == null) {
        break missingId;
      }

      id = R.id.edit_account_pic_placeholder_iv;
      ImageView editAccountPicPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
      if (editAccountPicPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.edit_info_cancel_tv;
      TextView editInfoCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (editInfoCancelTv == null) {
        break missingId;
      }

      id = R.id.edit_info_save_tv;
      TextView editInfoSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (editInfoSaveTv == null) {
        break missingId;
      }

      id = R.id.edit_info_tb;
      // Declared as a Toolbar; a view of another class under edit_info_tb makes this assignment
      // throw ClassCastException.
      Toolbar editInfoTb = ViewBindings.findChildViewById(rootView, id);
      if (editInfoTb == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups, so a root that is not a LinearLayout
      // raises ClassCastException only when every child was found.
      return new ActivityEditAccountInfoBinding((LinearLayout) rootView, editAccountEmailEt,
          editAccountErrorEmailTv, editAccountErrorFullNameTv, editAccountLocationEt,
          editAccountLocationIv, editAccountNameEt, editAccountPicIv, editAccountPicPlaceholderIv,
          editInfoCancelTv, editInfoSaveTv, editInfoTb);
    }
    // Gives the full package:id/entry name of the first missing id, which the message below
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partly filled binding, so the @NonNull fields are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
