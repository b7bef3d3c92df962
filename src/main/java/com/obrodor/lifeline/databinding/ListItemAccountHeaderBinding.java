/*
 * Binds the list_item_account_header layout, whose root is a LinearLayout, to nine typed fields:
 * two containers, an edit Button, four custom TextViews and two ImageViews. The inflate overloads
 * only create the view tree; bind does the work. It looks up every child by id in declaration
 * order and constructs the binding once all nine are present. The first absent id stops the search
 * and turns into a NullPointerException carrying that id's resource name. Nothing is rebound
 * later, so a binding stays tied to the tree it was made from.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemAccountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountContainerLl;

  @NonNull
  public final RelativeLayout accountContainerRl;

  @NonNull
  public final Button accountEditBtn;

  @NonNull
  public final TextView accountEmailTv;

  @NonNull
  public final TextView accountLocationTv;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView accountPhoneTv;

  @NonNull
  public final ImageView accountPicIv;

  @NonNull
  public final ImageView accountPicPlaceholderIv;

  private ListItemAccountHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountContainerLl, @NonNull RelativeLayout accountContainerRl,
      @NonNull Button accountEditBtn, @NonNull TextView accountEmailTv,
      @NonNull TextView accountLocationTv, @NonNull TextView accountNameTv,
      @NonNull TextView accountPhoneTv, @NonNull ImageView accountPicIv,
      @NonNull ImageView accountPicPlaceholderIv) {
    this.rootView = rootView;
    this.accountContainerLl = accountContainerLl;
    this.accountContainerRl = accountContainerRl;
    this.accountEditBtn = accountEditBtn;
    this.accountEmailTv = accountEmailTv;
    this.accountLocationTv = accountLocationTv;
    this.accountNameTv = accountNameTv;
    this.accountPhoneTv = accountPhoneTv;
    this.accountPicIv = accountPicIv;
    this.accountPicPlaceholderIv = accountPicPlaceholderIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached header with no parent layout params; the caller is left to add getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the header's root instead of parent. If
    // attachToParent is true, parent.addView runs on the next line, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAccountHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the nine null checks leave through a single break. The code
    // after the block then reports whichever id was assigned last before that break.
    missingId: {
      id = R.id.account_container_ll;
      // The assignment casts the found view to this field's type, so a view of another class under
      // this id throws ClassCastException rather than taking the missing-view path.
      LinearLayout accountContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (accountContainerLl == null) {
        break missingId;
      }

      id = R.id.account_container_rl;
      RelativeLayout accountContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (accountContainerRl == null) {
        break missingId;
      }

      id = R.id.account_edit_btn;
      Button accountEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountEditBtn == null) {
        break missingId;
      }

      id = R.id.account_email_tv;
      TextView accountEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTv == null) {
        break missingId;
      }

      id = R.id.account_location_tv;
      TextView accountLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (accountLocationTv == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.account_phone_tv;
      TextView accountPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneTv == null) {
        break missingId;
      }

      id = R.id.account_pic_iv;
      ImageView accountPicIv = ViewBindings.findChildViewById(rootView, id);
      if (accountPicIv == null) {
        break missingId;
      }

      id = R.id.account_pic_placeholder_iv;
      ImageView accountPicPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
      if (accountPicPlaceholderIv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The root cast to LinearLayout
      // is the last check before construction.
      return new ListItemAccountHeaderBinding((LinearLayout) rootView, accountContainerLl,
          accountContainerRl, accountEditBtn, accountEmailTv, accountLocationTv, accountNameTv,
          accountPhoneTv, accountPicIv, accountPicPlaceholderIv);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
