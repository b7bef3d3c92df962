/*
 * Binds a layout with a ScrollView root that holds an icon, an information text, a LinearLayout, a
 * title text and a try-again button. Either inflate overload creates the view tree and delegates
 * to bind. bind searches below the root for five ids in a fixed order and stops at the first one
 * that is not found. Only when all five exist does it call the private constructor, so each public
 * field of a returned instance refers to a live view and never changes afterwards.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class DialogfragmentEnterpriseValidateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView enterpriseValidateIconNotEmailIv;

  @NonNull
  public final TextView enterpriseValidateInformationTv;

  @NonNull
  public final LinearLayout enterpriseValidateLl;

  @NonNull
  public final TextView enterpriseValidateTitleTv;

  @NonNull
  public final Button enterpriseValidateTryAgainBtn;

  private DialogfragmentEnterpriseValidateBinding(@NonNull ScrollView rootView,
      @NonNull ImageView enterpriseValidateIconNotEmailIv,
      @NonNull TextView enterpriseValidateInformationTv,
      @NonNull LinearLayout enterpriseValidateLl, @NonNull TextView enterpriseValidateTitleTv,
      @NonNull Button enterpriseValidateTryAgainBtn) {
    this.rootView = rootView;
    this.enterpriseValidateIconNotEmailIv = enterpriseValidateIconNotEmailIv;
    this.enterpriseValidateInformationTv = enterpriseValidateInformationTv;
    this.enterpriseValidateLl = enterpriseValidateLl;
    this.enterpriseValidateTitleTv = enterpriseValidateTitleTv;
    this.enterpriseValidateTryAgainBtn = enterpriseValidateTryAgainBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params and is left for the caller to place.
   */
  @NonNull
  public static DialogfragmentEnterpriseValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise the addView call below
   * throws.
   */
  @NonNull
  public static DialogfragmentEnterpriseValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogfragment_enterprise_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentEnterpriseValidateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path after it. The order
    // of the five checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.enterpriseValidate_iconNotEmail_iv;
      // The result type is inferred from the variable. A view that has this id but a different
      // class therefore fails with ClassCastException rather than returning null.
      ImageView enterpriseValidateIconNotEmailIv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseValidateIconNotEmailIv == null) {
        break missingId;
      }

      id = R.id.enterpriseValidate_information_tv;
      TextView enterpriseValidateInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseValidateInformationTv == null) {
        break missingId;
      }

      id = R.id.enterpriseValidate_ll;
      LinearLayout enterpriseValidateLl = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseValidateLl == null) {
        break missingId;
      }

      id = R.id.enterpriseValidate_title_tv;
      TextView enterpriseValidateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseValidateTitleTv == null) {
        break missingId;
      }

      id = R.id.enterpriseValidate_tryAgain_btn;
      Button enterpriseValidateTryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseValidateTryAgainBtn == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child has been found. With a wrong root
      // type and an absent child, the absent-child error is the one seen.
      return new DialogfragmentEnterpriseValidateBinding((ScrollView) rootView,
          enterpriseValidateIconNotEmailIv, enterpriseValidateInformationTv,
          enterpriseValidateLl, enterpriseValidateTitleTv, enterpriseValidateTryAgainBtn);
    }
    // getResourceName turns the numeric id left by the last lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
