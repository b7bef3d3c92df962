/*
 * Binds the list_item_help_topic layout to its LinearLayout root and a single custom TextView.
 * inflate builds the tree and calls bind, which finds faq_topic_tv by id. It returns the binding
 * when that view exists and otherwise throws a NullPointerException with the id's resource name.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemHelpTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqTopicTv;

  private ListItemHelpTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView faqTopicTv) {
    this.rootView = rootView;
    this.faqTopicTv = faqTopicTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHelpTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a standalone root that carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHelpTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the topic row's own root. A true attachToParent needs parent to
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.list_item_help_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHelpTopicBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is looked up, so any failure message from this method names faq_topic_tv.
    missingId: {
      id = R.id.faq_topic_tv;
      TextView faqTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTopicTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ListItemHelpTopicBinding((LinearLayout) rootView, faqTopicTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
