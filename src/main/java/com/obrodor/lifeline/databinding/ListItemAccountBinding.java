/*
 * Binds the list_item_account layout to typed fields: a LinearLayout root, two ImageViews and two
 * custom TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child by id in a fixed order and builds the binding only when all four exist;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAccountAwardIv;

  @NonNull
  public final ImageView itemAccountIv;

  @NonNull
  public final TextView itemAccountSubtitleTv;

  @NonNull
  public final TextView itemAccountTitleTv;

  private ListItemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAccountAwardIv, @NonNull ImageView itemAccountIv,
      @NonNull TextView itemAccountSubtitleTv, @NonNull TextView itemAccountTitleTv) {
    this.rootView = rootView;
    this.itemAccountAwardIv = itemAccountAwardIv;
    this.itemAccountIv = itemAccountIv;
    this.itemAccountSubtitleTv = itemAccountSubtitleTv;
    this.itemAccountTitleTv = itemAccountTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id on the first view not found. For
    // example, if item_account_iv is absent, the award image passes, the break happens there, and
    // the message names item_account_iv.
    missingId: {
      id = R.id.item_account_award_iv;
      ImageView itemAccountAwardIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountAwardIv == null) {
        break missingId;
      }

      id = R.id.item_account_iv;
      ImageView itemAccountIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountIv == null) {
        break missingId;
      }

      id = R.id.item_account_subtitle_tv;
      TextView itemAccountSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountSubtitleTv == null) {
        break missingId;
      }

      id = R.id.item_account_title_tv;
      TextView itemAccountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new ListItemAccountBinding((LinearLayout) rootView, itemAccountAwardIv, itemAccountIv,
          itemAccountSubtitleTv, itemAccountTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
