/*
 * Binds the activity_award layout, whose root LinearLayout is itself exposed as awardActivity
 * alongside a RecyclerView and a Toolbar. inflate builds the tree and bind checks the two required
 * children before construction.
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

public final class ActivityAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout awardActivity;

  @NonNull
  public final RecyclerView awardListBadgeRv;

  @NonNull
  public final Toolbar awardTb;

  private ActivityAwardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout awardActivity,
      @NonNull RecyclerView awardListBadgeRv, @NonNull Toolbar awardTb) {
    this.rootView = rootView;
    this.awardActivity = awardActivity;
    this.awardListBadgeRv = awardListBadgeRv;
    this.awardTb = awardTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so bind receives the layout root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the two child lookups can break out; on a break, id holds whichever of them failed
    // first, and its resource name goes into the thrown message.
    missingId: {
      // The root is reused rather than searched for, so awardActivity and getRoot return the same
      // view; the cast fails with ClassCastException for any other root type.
      LinearLayout awardActivity = (LinearLayout) rootView;

      id = R.id.award_listBadge_rv;
      RecyclerView awardListBadgeRv = ViewBindings.findChildViewById(rootView, id);
      if (awardListBadgeRv == null) {
        break missingId;
      }

      id = R.id.award_tb;
      Toolbar awardTb = ViewBindings.findChildViewById(rootView, id);
      if (awardTb == null) {
        break missingId;
      }

      return new ActivityAwardBinding((LinearLayout) rootView, awardActivity, awardListBadgeRv,
          awardTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
