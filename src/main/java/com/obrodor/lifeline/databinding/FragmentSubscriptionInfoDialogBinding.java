/*
 * Binds the subscription info dialog layout to typed fields for its image, text and button views,
 * so callers use fields instead of id searches. Inflate builds the tree from the layout resource
 * and passes its root to bind. Bind looks up twelve views by id in a fixed order and returns an
 * instance only when all are present; otherwise it throws an exception naming the first missing
 * id.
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

/**
 * Every public field is non-null for the life of the instance, because the only constructor call
 * in bind follows a successful null check for each view.
 */
public final class FragmentSubscriptionInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeInfoSubscription;

  @NonNull
  public final TextView infoThumbMode;

  @NonNull
  public final TextView infoTimerMode;

  @NonNull
  public final TextView ppTv;

  @NonNull
  public final ImageView subsImageLogo;

  @NonNull
  public final TextView subsInfoTv;

  @NonNull
  public final TextView subsPriceTitle;

  @NonNull
  public final TextView subsPrices;

  /**
   * Typed with the app's own Button class, so the view under this id must be that class or a
   * subclass; otherwise the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final Button subscriptionBtn;

  @NonNull
  public final TextView subscriptionPurchaseAgreementTv;

  @NonNull
  public final TextView tosTv;

  @NonNull
  public final TextView tvAnd;

  /**
   * Private, so instances come only from bind. Most parameters are TextViews in a row, so a
   * swapped argument would still compile but would bind the wrong text to a field; the order must
   * match the call in bind.
   */
  private FragmentSubscriptionInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeInfoSubscription, @NonNull TextView infoThumbMode,
      @NonNull TextView infoTimerMode, @NonNull TextView ppTv, @NonNull ImageView subsImageLogo,
      @NonNull TextView subsInfoTv, @NonNull TextView subsPriceTitle, @NonNull TextView subsPrices,
      @NonNull Button subscriptionBtn, @NonNull TextView subscriptionPurchaseAgreementTv,
      @NonNull TextView tosTv, @NonNull TextView tvAnd) {
    this.rootView = rootView;
    this.closeInfoSubscription = closeInfoSubscription;
    this.infoThumbMode = infoThumbMode;
    this.infoTimerMode = infoTimerMode;
    this.ppTv = ppTv;
    this.subsImageLogo = subsImageLogo;
    this.subsInfoTv = subsInfoTv;
    this.subsPriceTitle = subsPriceTitle;
    this.subsPrices = subsPrices;
    this.subscriptionBtn = subscriptionBtn;
    this.subscriptionPurchaseAgreementTv = subscriptionPurchaseAgreementTv;
    this.tosTv = tosTv;
    this.tvAnd = tvAnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. Passing
   * parent to the inflater only lets it build layout parameters for the root.
   */
  @NonNull
  public static FragmentSubscriptionInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookups, the root is cast to LinearLayout only in the final constructor call. A
   * root of the wrong class is therefore detected after all twelve lookups succeed, as a
   * ClassCastException.
   */
  @NonNull
  public static FragmentSubscriptionInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names exactly the view that was
      // missing.
      id = R.id.close_info_subscription;
      ImageView closeInfoSubscription = ViewBindings.findChildViewById(rootView, id);
      if (closeInfoSubscription == null) {
        break missingId;
      }

      id = R.id.info_thumb_mode;
      TextView infoThumbMode = ViewBindings.findChildViewById(rootView, id);
      if (infoThumbMode == null) {
        break missingId;
      }

      id = R.id.info_timer_mode;
      TextView infoTimerMode = ViewBindings.findChildViewById(rootView, id);
      if (infoTimerMode == null) {
        break missingId;
      }

      id = R.id.pp_tv;
      TextView ppTv = ViewBindings.findChildViewById(rootView, id);
      if (ppTv == null) {
        break missingId;
      }

      id = R.id.subs_image_logo;
      ImageView subsImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (subsImageLogo == null) {
        break missingId;
      }

      id = R.id.subs_info_tv;
      TextView subsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (subsInfoTv == null) {
        break missingId;
      }

      id = R.id.subs_price_title;
      TextView subsPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsPriceTitle == null) {
        break missingId;
      }

      id = R.id.subs_prices;
      TextView subsPrices = ViewBindings.findChildViewById(rootView, id);
      if (subsPrices == null) {
        break missingId;
      }

      // Checks stop at the first failure. If subs_prices and subscription_btn were both absent,
      // the message would name subs_prices, since it is checked first.
      id = R.id.subscription_btn;
      Button subscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBtn == null) {
        break missingId;
      }

      id = R.id.subscription_purchase_agreement_tv;
      TextView subscriptionPurchaseAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPurchaseAgreementTv == null) {
        break missingId;
      }

      id = R.id.tos_tv;
      TextView tosTv = ViewBindings.findChildViewById(rootView, id);
      if (tosTv == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      return new FragmentSubscriptionInfoDialogBinding((LinearLayout) rootView,
          closeInfoSubscription, infoThumbMode, infoTimerMode, ppTv, subsImageLogo, subsInfoTv,
          subsPriceTitle, subsPrices, subscriptionBtn, subscriptionPurchaseAgreementTv, tosTv,
          tvAnd);
    }
    // Converts the failing id into its package:type/entry resource name for the message. The
    // NullPointerException that follows carries the fixed prefix plus that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
