/*
 * Binds a rate-us layout with a ScrollView root and two buttons, and also keeps the root under its
 * own field. The inflate overloads build the view tree and pass it to bind. bind finds the buttons
 * by id, casts the root, and either returns the binding or throws a NullPointerException naming
 * the first absent id.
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

public final class ItemRateusSuggestionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button rateUsNoThanksSuggestionBtn;

  @NonNull
  public final Button rateUsSendFeedbackBtn;

  /**
   * Holds the same object as rootView, since the root itself carries this id and bind assigns the
   * cast root to both fields.
   */
  @NonNull
  public final ScrollView rateUsSuggestionParent;

  private ItemRateusSuggestionBinding(@NonNull ScrollView rootView,
      @NonNull Button rateUsNoThanksSuggestionBtn, @NonNull Button rateUsSendFeedbackBtn,
      @NonNull ScrollView rateUsSuggestionParent) {
    this.rootView = rootView;
    this.rateUsNoThanksSuggestionBtn = rateUsNoThanksSuggestionBtn;
    this.rateUsSendFeedbackBtn = rateUsSendFeedbackBtn;
    this.rateUsSuggestionParent = rateUsSuggestionParent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateusSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no container LayoutParams are applied to the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateusSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the inflated view is returned. Attaching is then done
    // here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rateus_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateusSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The no-thanks button is looked up before the send-feedback button. If both are missing,
      // the message names rateUs_noThanksSuggestion_btn.
      id = R.id.rateUs_noThanksSuggestion_btn;
      Button rateUsNoThanksSuggestionBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsNoThanksSuggestionBtn == null) {
        break missingId;
      }

      id = R.id.rateUs_sendFeedback_btn;
      Button rateUsSendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsSendFeedbackBtn == null) {
        break missingId;
      }

      // The cast runs only after both buttons are found. A root that is not a ScrollView throws
      // ClassCastException here rather than the missing-view exception.
      ScrollView rateUsSuggestionParent = (ScrollView) rootView;

      return new ItemRateusSuggestionBinding((ScrollView) rootView, rateUsNoThanksSuggestionBtn,
          rateUsSendFeedbackBtn, rateUsSuggestionParent);
    }
    // Converts the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
