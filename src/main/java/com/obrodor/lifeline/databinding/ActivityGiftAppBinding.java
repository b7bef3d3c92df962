/*
 * Holds typed references to the views of the activity_gift_app layout, so callers reach them as
 * fields instead of repeating id lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up every required child by id and builds the immutable binding. If any child is absent, bind
 * throws instead of returning a partial binding, so every public field is non-null once an
 * instance exists. The root must be a LinearLayout, because bind casts it.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.AutoCompleteTextView;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;

public final class ActivityGiftAppBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout giftApp1YearParentLl;

  @NonNull
  public final LinearLayout giftApp1YearParentPromotionLl;

  /**
   * Same object as rootView: bind fills this field by casting the root, not by an id lookup, so it
   * has no null check of its own.
   */
  @NonNull
  public final LinearLayout giftAppActivity;

  /**
   * The EditText, AutoCompleteTextView and Button fields are the app's own classes from
   * com.obrodor.lifeline.custom, as the imports show.
   */
  @NonNull
  public final EditText giftAppCountryNameEt;

  @NonNull
  public final EditText giftAppEmailRecipientEt;

  @NonNull
  public final EditText giftAppFullNameRecipientEt;

  /**
   * The three error fields are android.widget.TextView, while the fields typed
   * com.obrodor.lifeline.custom.TextView need the app's class. A layout that swaps these types
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView giftAppInvalidEmailError;

  @NonNull
  public final TextView giftAppInvalidNameError;

  @NonNull
  public final TextView giftAppInvalidPhoneError;

  @NonNull
  public final AutoCompleteTextView giftAppMobileNumberRecipientEt;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView giftAppMonthsFree1Tv;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView giftAppOnePriceYearTv;

  @NonNull
  public final RadioButton giftAppOneYearCb;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView giftAppPhoneCodeTv;

  @NonNull
  public final Button giftAppPurchaseGiftBtn;

  @NonNull
  public final ImageView giftAppSelectLifeLineIv;

  @NonNull
  public final Toolbar giftAppTb;

  /**
   * Private, so instances come only from bind, after every view has been found; it only stores the
   * references.
   */
  private ActivityGiftAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout giftApp1YearParentLl,
      @NonNull LinearLayout giftApp1YearParentPromotionLl,
      @NonNull LinearLayout giftAppActivity, @NonNull EditText giftAppCountryNameEt,
      @NonNull EditText giftAppEmailRecipientEt, @NonNull EditText giftAppFullNameRecipientEt,
      @NonNull TextView giftAppInvalidEmailError, @NonNull TextView giftAppInvalidNameError,
      @NonNull TextView giftAppInvalidPhoneError,
      @NonNull AutoCompleteTextView giftAppMobileNumberRecipientEt,
      @NonNull com.obrodor.lifeline.custom.TextView giftAppMonthsFree1Tv,
      @NonNull com.obrodor.lifeline.custom.TextView giftAppOnePriceYearTv,
      @NonNull RadioButton giftAppOneYearCb,
      @NonNull com.obrodor.lifeline.custom.TextView giftAppPhoneCodeTv,
      @NonNull Button giftAppPurchaseGiftBtn, @NonNull ImageView giftAppSelectLifeLineIv,
      @NonNull Toolbar giftAppTb) {
    this.rootView = rootView;
    this.giftApp1YearParentLl = giftApp1YearParentLl;
    this.giftApp1YearParentPromotionLl = giftApp1YearParentPromotionLl;
    this.giftAppActivity = giftAppActivity;
    this.giftAppCountryNameEt = giftAppCountryNameEt;
    this.giftAppEmailRecipientEt = giftAppEmailRecipientEt;
    this.giftAppFullNameRecipientEt = giftAppFullNameRecipientEt;
    this.giftAppInvalidEmailError = giftAppInvalidEmailError;
    this.giftAppInvalidNameError = giftAppInvalidNameError;
    this.giftAppInvalidPhoneError = giftAppInvalidPhoneError;
    this.giftAppMobileNumberRecipientEt = giftAppMobileNumberRecipientEt;
    this.giftAppMonthsFree1Tv = giftAppMonthsFree1Tv;
    this.giftAppOnePriceYearTv = giftAppOnePriceYearTv;
    this.giftAppOneYearCb = giftAppOneYearCb;
    this.giftAppPhoneCodeTv = giftAppPhoneCodeTv;
    this.giftAppPurchaseGiftBtn = giftAppPurchaseGiftBtn;
    this.giftAppSelectLifeLineIv = giftAppSelectLifeLineIv;
    this.giftAppTb = giftAppTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is created without layout params from
   * any container.
   */
  @NonNull
  public static ActivityGiftAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the root. Parent is still given so the
    // root gets layout params for that container. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_gift_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view still throws, possibly
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGiftAppBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view. It
    // is declared outside the labeled block so the code after the block can still read it.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in the order written, so only the first missing view is reported. For
    // example, if both the purchase button and the toolbar are absent, the message names the
    // button.
    missingId: {
      id = R.id.giftApp_1YearParent_ll;
      LinearLayout giftApp1YearParentLl = ViewBindings.findChildViewById(rootView, id);
      if (giftApp1YearParentLl == null) {
        break missingId;
      }

      id = R.id.giftApp_1YearParent_promotion_ll;
      LinearLayout giftApp1YearParentPromotionLl = ViewBindings.findChildViewById(rootView, id);
      if (giftApp1YearParentPromotionLl == null) {
        break missingId;
      }

      // Not looked up; the root itself is this view, and the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout giftAppActivity = (LinearLayout) rootView;

      id = R.id.giftApp_countryName_et;
      EditText giftAppCountryNameEt = ViewBindings.findChildViewById(rootView, id);
      if (giftAppCountryNameEt == null) {
        break missingId;
      }

      id = R.id.giftApp_emailRecipient_et;
      EditText giftAppEmailRecipientEt = ViewBindings.findChildViewById(rootView, id);
      if (giftAppEmailRecipientEt == null) {
        break missingId;
      }

      id = R.id.giftApp_fullNameRecipient_et;
      EditText giftAppFullNameRecipientEt = ViewBindings.findChildViewById(rootView, id);
      if (giftAppFullNameRecipientEt == null) {
        break missingId;
      }

      id = R.id.giftApp_invalid_email_error;
      TextView giftAppInvalidEmailError = ViewBindings.findChildViewById(rootView, id);
      if (giftAppInvalidEmailError == null) {
        break missingId;
      }

      id = R.id.giftApp_invalid_name_error;
      TextView giftAppInvalidNameError = ViewBindings.findChildViewById(rootView, id);
      if (giftAppInvalidNameError == null) {
        break missingId;
      }

      id = R.id.giftApp_invalid_phone_error;
      TextView giftAppInvalidPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (giftAppInvalidPhoneError == null) {
        break missingId;
      }

      id = R.id.giftApp_mobileNumberRecipient_et;
      AutoCompleteTextView giftAppMobileNumberRecipientEt = ViewBindings.findChildViewById(rootView, id);
      if (giftAppMobileNumberRecipientEt == null) {
        break missingId;
      }

      id = R.id.giftApp_monthsFree_1_tv;
      com.obrodor.lifeline.custom.TextView giftAppMonthsFree1Tv = ViewBindings.findChildViewById(rootView, id);
      if (giftAppMonthsFree1Tv == null) {
        break missingId;
      }

      id = R.id.giftApp_onePriceYear_tv;
      com.obrodor.lifeline.custom.TextView giftAppOnePriceYearTv = ViewBindings.findChildViewById(rootView, id);
      if (giftAppOnePriceYearTv == null) {
        break missingId;
      }

      id = R.id.giftApp_oneYear_cb;
      RadioButton giftAppOneYearCb = ViewBindings.findChildViewById(rootView, id);
      if (giftAppOneYearCb == null) {
        break missingId;
      }

      id = R.id.giftApp_phoneCode_tv;
      com.obrodor.lifeline.custom.TextView giftAppPhoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (giftAppPhoneCodeTv == null) {
        break missingId;
      }

      id = R.id.giftApp_purchaseGift_btn;
      Button giftAppPurchaseGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftAppPurchaseGiftBtn == null) {
        break missingId;
      }

      id = R.id.giftApp_selectLifeLine_iv;
      ImageView giftAppSelectLifeLineIv = ViewBindings.findChildViewById(rootView, id);
      if (giftAppSelectLifeLineIv == null) {
        break missingId;
      }

      id = R.id.giftApp_tb;
      Toolbar giftAppTb = ViewBindings.findChildViewById(rootView, id);
      if (giftAppTb == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, and giftAppActivity passes the same
      // object.
      return new ActivityGiftAppBinding((LinearLayout) rootView, giftApp1YearParentLl,
          giftApp1YearParentPromotionLl, giftAppActivity, giftAppCountryNameEt,
          giftAppEmailRecipientEt, giftAppFullNameRecipientEt, giftAppInvalidEmailError,
          giftAppInvalidNameError, giftAppInvalidPhoneError, giftAppMobileNumberRecipientEt,
          giftAppMonthsFree1Tv, giftAppOnePriceYearTv, giftAppOneYearCb, giftAppPhoneCodeTv,
          giftAppPurchaseGiftBtn, giftAppSelectLifeLineIv, giftAppTb);
    }
    // Reached only through a break. Turns the numeric id into its resource name for the message,
    // e.g. com.obrodor.lifeline:id/giftApp_tb when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
