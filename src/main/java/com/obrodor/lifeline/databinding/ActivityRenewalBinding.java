/*
 * Gives typed access to the views of R.layout.activity_renewal, either by inflating that layout or
 * by wrapping a view tree that already exists. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and throws a NullPointerException naming the first
 * one that is absent; otherwise it passes every view to the private constructor. The root must be
 * a CoordinatorLayout, and it is stored twice, as rootView for getRoot and as renewalActivityCl.
 * The fields are final, so a binding keeps the views found at bind time and does not follow later
 * changes to the tree.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

/**
 * Instances come only from bind, because the constructor is private, and bind never builds one
 * with a view missing, so every public field is non-null once a binding exists.
 */
public final class ActivityRenewalBinding implements ViewBinding {
  /**
   * Same object as renewalActivityCl; kept private and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not found by id: bind takes it from the root by cast, so it changes whenever the layout's root
   * changes.
   */
  @NonNull
  public final CoordinatorLayout renewalActivityCl;

  @NonNull
  public final ImageView renewalBackgroundIv;

  @NonNull
  public final TextView renewalCancellationInstructions;

  @NonNull
  public final TextView renewalCancellationInstructions1;

  @NonNull
  public final EditText renewalEnterCodeTv;

  @NonNull
  public final FrameLayout renewalHelpRl;

  @NonNull
  public final TextView renewalInformationTv;

  @NonNull
  public final View renewalLine1V;

  @NonNull
  public final View renewalLine2V;

  @NonNull
  public final RadioButton renewalMonthCb;

  @NonNull
  public final LinearLayout renewalMonthParentLl;

  @NonNull
  public final TextView renewalMonthsFreeTv;

  @NonNull
  public final TextView renewalMoreInfo;

  @NonNull
  public final TextView renewalPriceMonthTv;

  @NonNull
  public final TextView renewalPriceYearTv;

  @NonNull
  public final LinearLayout renewalReferralParentLl;

  @NonNull
  public final Button renewalRenewSubscriptionBtn;

  @NonNull
  public final Toolbar renewalTb;

  @NonNull
  public final TextView renewalTitleTv;

  @NonNull
  public final RadioButton renewalYearCb;

  @NonNull
  public final LinearLayout renewalYearParentLl;

  /**
   * Only stores references and checks nothing; bind must pass the views in this parameter order,
   * so any reordering here has to be matched at the call in bind.
   */
  private ActivityRenewalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout renewalActivityCl, @NonNull ImageView renewalBackgroundIv,
      @NonNull TextView renewalCancellationInstructions,
      @NonNull TextView renewalCancellationInstructions1, @NonNull EditText renewalEnterCodeTv,
      @NonNull FrameLayout renewalHelpRl, @NonNull TextView renewalInformationTv,
      @NonNull View renewalLine1V, @NonNull View renewalLine2V, @NonNull RadioButton renewalMonthCb,
      @NonNull LinearLayout renewalMonthParentLl, @NonNull TextView renewalMonthsFreeTv,
      @NonNull TextView renewalMoreInfo, @NonNull TextView renewalPriceMonthTv,
      @NonNull TextView renewalPriceYearTv, @NonNull LinearLayout renewalReferralParentLl,
      @NonNull Button renewalRenewSubscriptionBtn, @NonNull Toolbar renewalTb,
      @NonNull TextView renewalTitleTv, @NonNull RadioButton renewalYearCb,
      @NonNull LinearLayout renewalYearParentLl) {
    this.rootView = rootView;
    this.renewalActivityCl = renewalActivityCl;
    this.renewalBackgroundIv = renewalBackgroundIv;
    this.renewalCancellationInstructions = renewalCancellationInstructions;
    this.renewalCancellationInstructions1 = renewalCancellationInstructions1;
    this.renewalEnterCodeTv = renewalEnterCodeTv;
    this.renewalHelpRl = renewalHelpRl;
    this.renewalInformationTv = renewalInformationTv;
    this.renewalLine1V = renewalLine1V;
    this.renewalLine2V = renewalLine2V;
    this.renewalMonthCb = renewalMonthCb;
    this.renewalMonthParentLl = renewalMonthParentLl;
    this.renewalMonthsFreeTv = renewalMonthsFreeTv;
    this.renewalMoreInfo = renewalMoreInfo;
    this.renewalPriceMonthTv = renewalPriceMonthTv;
    this.renewalPriceYearTv = renewalPriceYearTv;
    this.renewalReferralParentLl = renewalReferralParentLl;
    this.renewalRenewSubscriptionBtn = renewalRenewSubscriptionBtn;
    this.renewalTb = renewalTb;
    this.renewalTitleTv = renewalTitleTv;
    this.renewalYearCb = renewalYearCb;
    this.renewalYearParentLl = renewalYearParentLl;
  }

  /**
   * Returns the field set from the view handed to bind, the same reference for the life of the
   * binding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is neither attached nor given layout params by a container, so the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false so that attaching happens in the next step, and the same root is bound either way.
    View root = inflater.inflate(R.layout.activity_renewal, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids, not only one made by inflate; rootView must be a
   * CoordinatorLayout or the first statement throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityRenewalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so code after it runs only through a break, and each break
    // follows an assignment to id; that is why id needs no initial value and always holds the id
    // that failed.
    missingId: {
      CoordinatorLayout renewalActivityCl = (CoordinatorLayout) rootView;

      id = R.id.renewal_background_iv;
      // findChildViewById is generic, so the cast to the declared type happens on assignment; a
      // view with this id but of another class throws ClassCastException here instead of being
      // reported as missing.
      ImageView renewalBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (renewalBackgroundIv == null) {
        break missingId;
      }

      id = R.id.renewal_cancellationInstructions;
      TextView renewalCancellationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (renewalCancellationInstructions == null) {
        break missingId;
      }

      id = R.id.renewal_cancellationInstructions1;
      TextView renewalCancellationInstructions1 = ViewBindings.findChildViewById(rootView, id);
      if (renewalCancellationInstructions1 == null) {
        break missingId;
      }

      // The first null wins: if renewal_EnterCode_tv and renewal_tb were both absent, the break
      // happens here, only renewal_EnterCode_tv is reported, and the later lookups never run.
      id = R.id.renewal_EnterCode_tv;
      EditText renewalEnterCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalEnterCodeTv == null) {
        break missingId;
      }

      id = R.id.renewal_help_rl;
      FrameLayout renewalHelpRl = ViewBindings.findChildViewById(rootView, id);
      if (renewalHelpRl == null) {
        break missingId;
      }

      id = R.id.renewal_information_tv;
      TextView renewalInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalInformationTv == null) {
        break missingId;
      }

      id = R.id.renewal_line1_v;
      View renewalLine1V = ViewBindings.findChildViewById(rootView, id);
      if (renewalLine1V == null) {
        break missingId;
      }

      id = R.id.renewal_line2_v;
      View renewalLine2V = ViewBindings.findChildViewById(rootView, id);
      if (renewalLine2V == null) {
        break missingId;
      }

      id = R.id.renewal_month_cb;
      RadioButton renewalMonthCb = ViewBindings.findChildViewById(rootView, id);
      if (renewalMonthCb == null) {
        break missingId;
      }

      id = R.id.renewal_monthParent_ll;
      LinearLayout renewalMonthParentLl = ViewBindings.findChildViewById(rootView, id);
      if (renewalMonthParentLl == null) {
        break missingId;
      }

      id = R.id.renewal_monthsFree_tv;
      TextView renewalMonthsFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalMonthsFreeTv == null) {
        break missingId;
      }

      id = R.id.renewal_more_info;
      TextView renewalMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (renewalMoreInfo == null) {
        break missingId;
      }

      id = R.id.renewal_priceMonth_tv;
      TextView renewalPriceMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalPriceMonthTv == null) {
        break missingId;
      }

      id = R.id.renewal_priceYear_tv;
      TextView renewalPriceYearTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalPriceYearTv == null) {
        break missingId;
      }

      id = R.id.renewal_referralParent_ll;
      LinearLayout renewalReferralParentLl = ViewBindings.findChildViewById(rootView, id);
      if (renewalReferralParentLl == null) {
        break missingId;
      }

      id = R.id.renewal_renewSubscription_btn;
      Button renewalRenewSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewalRenewSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.renewal_tb;
      Toolbar renewalTb = ViewBindings.findChildViewById(rootView, id);
      if (renewalTb == null) {
        break missingId;
      }

      id = R.id.renewal_title_tv;
      TextView renewalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalTitleTv == null) {
        break missingId;
      }

      id = R.id.renewal_year_cb;
      RadioButton renewalYearCb = ViewBindings.findChildViewById(rootView, id);
      if (renewalYearCb == null) {
        break missingId;
      }

      id = R.id.renewal_yearParent_ll;
      LinearLayout renewalYearParentLl = ViewBindings.findChildViewById(rootView, id);
      if (renewalYearParentLl == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and renewalActivityCl are
      // one object.
      return new ActivityRenewalBinding((CoordinatorLayout) rootView, renewalActivityCl,
          renewalBackgroundIv, renewalCancellationInstructions, renewalCancellationInstructions1,
          renewalEnterCodeTv, renewalHelpRl, renewalInformationTv, renewalLine1V, renewalLine2V,
          renewalMonthCb, renewalMonthParentLl, renewalMonthsFreeTv, renewalMoreInfo,
          renewalPriceMonthTv, renewalPriceYearTv, renewalReferralParentLl,
          renewalRenewSubscriptionBtn, renewalTb, renewalTitleTv, renewalYearCb,
          renewalYearParentLl);
    }
    // The full form is "package:type/entry", for example "com.obrodor.lifeline:id/renewal_tb",
    // so the message names the id as written in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here, at bind time, rather than leaving a null field
    // for later code to reach.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
