/*
 * Binds the support-topic list screen: inflate loads R.layout.activity_support_request_topics, and
 * bind checks for a RecyclerView and a Toolbar below the LinearLayout root. The resulting binding
 * exposes those two views plus the root. bind throws if either id is missing.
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

public final class ActivitySupportRequestTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root view itself, so it and getRoot return one object.
   */
  @NonNull
  public final LinearLayout activitySupportRequestTopics;

  @NonNull
  public final RecyclerView supportRequestTopicsListRv;

  @NonNull
  public final Toolbar supportRequestTopicsTb;

  private ActivitySupportRequestTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySupportRequestTopics,
      @NonNull RecyclerView supportRequestTopicsListRv,
      @NonNull Toolbar supportRequestTopicsTb) {
    this.rootView = rootView;
    this.activitySupportRequestTopics = activitySupportRequestTopics;
    this.supportRequestTopicsListRv = supportRequestTopicsListRv;
    this.supportRequestTopicsTb = supportRequestTopicsTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportRequestTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportRequestTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below; when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_support_request_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportRequestTopicsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before the lookups means a root of another type fails with ClassCastException
      // before any id is checked.
      LinearLayout activitySupportRequestTopics = (LinearLayout) rootView;

      id = R.id.support_request_topics_list_rv;
      RecyclerView supportRequestTopicsListRv = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestTopicsListRv == null) {
        break missingId;
      }

      // Checked after the list, so if both are missing the error names
      // support_request_topics_list_rv.
      id = R.id.support_request_topics_tb;
      Toolbar supportRequestTopicsTb = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestTopicsTb == null) {
        break missingId;
      }

      // Reached only when both lookups found their views; the root is passed twice, as rootView
      // and as activitySupportRequestTopics.
      return new ActivitySupportRequestTopicsBinding((LinearLayout) rootView,
          activitySupportRequestTopics, supportRequestTopicsListRv, supportRequestTopicsTb);
    }
    // For example, a layout without the list gives "Missing required view with ID:
    // com.obrodor.lifeline:id/support_request_topics_list_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
