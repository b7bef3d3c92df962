/*
 * Binds a header layout rooted at a LinearLayout with two text views, an image and a reward
 * button, and exposes the root again under its own field. The inflate overloads create the view
 * tree and pass it to bind. bind resolves the four children by id in fixed order, then casts the
 * root. It returns the binding or throws a NullPointerException naming the first missing id.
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
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class ListHeaderBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awardEarnFreeTv;

  @NonNull
  public final ImageView awardIconDiamonIv;

  @NonNull
  public final TextView awardInformationEarnTv;

  @NonNull
  public final Button awardRewardActionBtn;

  /**
   * This is the same object as rootView, because the root carries this id and bind assigns the
   * cast root to both fields.
   */
  @NonNull
  public final LinearLayout headerBadgeLl;

  private ListHeaderBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awardEarnFreeTv, @NonNull ImageView awardIconDiamonIv,
      @NonNull TextView awardInformationEarnTv, @NonNull Button awardRewardActionBtn,
      @NonNull LinearLayout headerBadgeLl) {
    this.rootView = rootView;
    this.awardEarnFreeTv = awardEarnFreeTv;
    this.awardIconDiamonIv = awardIconDiamonIv;
    this.awardInformationEarnTv = awardInformationEarnTv;
    this.awardRewardActionBtn = awardRewardActionBtn;
    this.headerBadgeLl = headerBadgeLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container LayoutParams are generated, so the root's layout_ attributes
    // wait until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then attached by hand, so root is always the inflated
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_header_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is earn-free text, diamond image, information text, reward button. For
      // example, with only the information text and the button missing, the message names
      // award_informationEarn_tv.
      id = R.id.award_earnFree_tv;
      TextView awardEarnFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (awardEarnFreeTv == null) {
        break missingId;
      }

      id = R.id.award_iconDiamon_iv;
      ImageView awardIconDiamonIv = ViewBindings.findChildViewById(rootView, id);
      if (awardIconDiamonIv == null) {
        break missingId;
      }

      id = R.id.award_informationEarn_tv;
      TextView awardInformationEarnTv = ViewBindings.findChildViewById(rootView, id);
      if (awardInformationEarnTv == null) {
        break missingId;
      }

      id = R.id.award_rewardAction_btn;
      Button awardRewardActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (awardRewardActionBtn == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById does not match rootView itself. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout headerBadgeLl = (LinearLayout) rootView;

      return new ListHeaderBadgeBinding((LinearLayout) rootView, awardEarnFreeTv, awardIconDiamonIv,
          awardInformationEarnTv, awardRewardActionBtn, headerBadgeLl);
    }
    // The message uses getResourceName's package:id/entry form of the id from the lookup that
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
