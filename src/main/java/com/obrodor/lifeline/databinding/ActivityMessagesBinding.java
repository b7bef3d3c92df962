/*
 * Binds the messages list screen. inflate builds R.layout.activity_messages, and bind collects the
 * root plus a RecyclerView and a Toolbar into one instance, throwing with the id's name when
 * either child is absent. The root appears twice, as rootView and as messagesActivity, and both
 * hold the same LinearLayout object.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messagesActivity;

  @NonNull
  public final RecyclerView messagesActivityRv;

  @NonNull
  public final Toolbar messagesActivityTb;

  private ActivityMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messagesActivity, @NonNull RecyclerView messagesActivityRv,
      @NonNull Toolbar messagesActivityTb) {
    this.rootView = rootView;
    this.messagesActivity = messagesActivity;
    this.messagesActivityRv = messagesActivityRv;
    this.messagesActivityTb = messagesActivityTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    // Attaching only on request keeps the one-argument form free of a parent; a caller passing
    // true must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than searched, since ViewBindings.findChildViewById looks only
      // below the view it is given. A root that is not a LinearLayout throws ClassCastException
      // here, before any lookup.
      LinearLayout messagesActivity = (LinearLayout) rootView;

      id = R.id.messages_activity_rv;
      RecyclerView messagesActivityRv = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityRv == null) {
        break missingId;
      }

      id = R.id.messages_activity_tb;
      Toolbar messagesActivityTb = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityTb == null) {
        break missingId;
      }

      return new ActivityMessagesBinding((LinearLayout) rootView, messagesActivity,
          messagesActivityRv, messagesActivityTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
