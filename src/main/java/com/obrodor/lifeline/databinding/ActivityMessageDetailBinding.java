/*
 * Binds the message detail screen's layout to typed references. inflate builds the tree from
 * R.layout.activity_message_detail and hands its root to bind. bind looks up six child views by id
 * and either wraps them all in a new instance or throws, naming the first id it could not find.
 * Because the constructor is private, every instance comes out of bind, so each public field is a
 * non-null view from one tree, set once. getRoot gives the LinearLayout to install as content.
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
import com.obrodor.lifeline.custom.TextView;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messagesActivityClose;

  /**
   * Holds the TextView class from the app's custom package, not android.widget.TextView; the
   * assignment in bind casts to it, so a plain platform TextView at this id would fail with
   * ClassCastException.
   */
  @NonNull
  public final TextView messagesActivityDateTv;

  @NonNull
  public final TextView messagesActivityMessageTv;

  @NonNull
  public final TextView messagesActivityNameTv;

  @NonNull
  public final Toolbar messagesActivityTb;

  @NonNull
  public final TextView messagesActivityTitleTv;

  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messagesActivityClose, @NonNull TextView messagesActivityDateTv,
      @NonNull TextView messagesActivityMessageTv, @NonNull TextView messagesActivityNameTv,
      @NonNull Toolbar messagesActivityTb, @NonNull TextView messagesActivityTitleTv) {
    this.rootView = rootView;
    this.messagesActivityClose = messagesActivityClose;
    this.messagesActivityDateTv = messagesActivityDateTv;
    this.messagesActivityMessageTv = messagesActivityMessageTv;
    this.messagesActivityNameTv = messagesActivityNameTv;
    this.messagesActivityTb = messagesActivityTb;
    this.messagesActivityTitleTv = messagesActivityTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params against parent
    // without adding it, and makes it return the new root rather than parent. A caller passing
    // true must also pass a non-null parent, because the add just below uses it.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path with id still set to that
    // lookup's id. For example, if the close view is found but messages_activity_date_tv is not,
    // the exception names the date view and the later four are never searched.
    missingId: {
      id = R.id.messages_activity_close;
      ImageView messagesActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityClose == null) {
        break missingId;
      }

      id = R.id.messages_activity_date_tv;
      TextView messagesActivityDateTv = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityDateTv == null) {
        break missingId;
      }

      id = R.id.messages_activity_message_tv;
      TextView messagesActivityMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityMessageTv == null) {
        break missingId;
      }

      id = R.id.messages_activity_name_tv;
      TextView messagesActivityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityNameTv == null) {
        break missingId;
      }

      id = R.id.messages_activity_tb;
      Toolbar messagesActivityTb = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityTb == null) {
        break missingId;
      }

      id = R.id.messages_activity_title_tv;
      TextView messagesActivityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityTitleTv == null) {
        break missingId;
      }

      return new ActivityMessageDetailBinding((LinearLayout) rootView, messagesActivityClose,
          messagesActivityDateTv, messagesActivityMessageTv, messagesActivityNameTv,
          messagesActivityTb, messagesActivityTitleTv);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
