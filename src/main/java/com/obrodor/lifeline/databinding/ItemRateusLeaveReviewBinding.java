/*
 * Binds a rate-us layout whose root is a ScrollView holding two buttons, and exposes that root a
 * second time under its own field. Both inflate overloads end in bind, which resolves the buttons
 * by id and throws a NullPointerException naming the first absent one.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;

public final class ItemRateusLeaveReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button rateUsLeaveReviewBtn;

  /**
   * This is the same object as rootView. The root carries this id itself and is taken by cast
   * rather than lookup, and this copy is public where rootView is not.
   */
  @NonNull
  public final ScrollView rateUsLeavereviewParent;

  @NonNull
  public final Button rateUsNoThanksReviewBtn;

  private ItemRateusLeaveReviewBinding(@NonNull ScrollView rootView,
      @NonNull Button rateUsLeaveReviewBtn, @NonNull ScrollView rateUsLeavereviewParent,
      @NonNull Button rateUsNoThanksReviewBtn) {
    this.rootView = rootView;
    this.rateUsLeaveReviewBtn = rateUsLeaveReviewBtn;
    this.rateUsLeavereviewParent = rateUsLeavereviewParent;
    this.rateUsNoThanksReviewBtn = rateUsNoThanksReviewBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateusLeaveReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateusLeaveReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated view because the inflater gets false. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_rateus_leave_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateusLeaveReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The leave-review button is checked first, so it is the id reported when both buttons are
      // missing.
      id = R.id.rateUs_leaveReview_btn;
      Button rateUsLeaveReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLeaveReviewBtn == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a ScrollView but contains the
      // first button therefore throws ClassCastException before the no-thanks button is checked.
      ScrollView rateUsLeavereviewParent = (ScrollView) rootView;

      id = R.id.rateUs_noThanksReview_btn;
      Button rateUsNoThanksReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsNoThanksReviewBtn == null) {
        break missingId;
      }

      return new ItemRateusLeaveReviewBinding((ScrollView) rootView, rateUsLeaveReviewBtn,
          rateUsLeavereviewParent, rateUsNoThanksReviewBtn);
    }
    // Reached only through a break, with id holding the failed lookup's id. The message reads as
    // that id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
