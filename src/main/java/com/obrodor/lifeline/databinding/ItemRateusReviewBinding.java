/*
 * Binds a rate-us layout rooted at a ScrollView with four choice buttons, and also exposes the
 * root under its own field. Either inflate call ends in bind. bind resolves the buttons in a fixed
 * order, takes the root by cast, and throws a NullPointerException naming the first missing id.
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

public final class ItemRateusReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button rateUsBetterBtn;

  @NonNull
  public final Button rateUsLaterBtn;

  @NonNull
  public final Button rateUsLoveBtn;

  @NonNull
  public final Button rateUsNeverBtn;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ScrollView rateUsReviewParent;

  private ItemRateusReviewBinding(@NonNull ScrollView rootView, @NonNull Button rateUsBetterBtn,
      @NonNull Button rateUsLaterBtn, @NonNull Button rateUsLoveBtn,
      @NonNull Button rateUsNeverBtn, @NonNull ScrollView rateUsReviewParent) {
    this.rootView = rootView;
    this.rateUsBetterBtn = rateUsBetterBtn;
    this.rateUsLaterBtn = rateUsLaterBtn;
    this.rateUsLoveBtn = rateUsLoveBtn;
    this.rateUsNeverBtn = rateUsNeverBtn;
    this.rateUsReviewParent = rateUsReviewParent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateusReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes produce no LayoutParams until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateusReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the inflated view, not parent. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_rateus_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateusReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is better, later, love, never. For example, if the later and never buttons are both
      // missing, the exception names rateUs_later_btn.
      id = R.id.rateUs_better_btn;
      Button rateUsBetterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBetterBtn == null) {
        break missingId;
      }

      id = R.id.rateUs_later_btn;
      Button rateUsLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLaterBtn == null) {
        break missingId;
      }

      id = R.id.rateUs_love_btn;
      Button rateUsLoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLoveBtn == null) {
        break missingId;
      }

      id = R.id.rateUs_never_btn;
      Button rateUsNeverBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsNeverBtn == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing button is reported before a wrong root
      // type would raise ClassCastException.
      ScrollView rateUsReviewParent = (ScrollView) rootView;

      return new ItemRateusReviewBinding((ScrollView) rootView, rateUsBetterBtn, rateUsLaterBtn,
          rateUsLoveBtn, rateUsNeverBtn, rateUsReviewParent);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources.
    // Otherwise it yields package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
