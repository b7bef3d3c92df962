/*
 * Binds the resend dialog layout, rooted in a ScrollView, to six typed children: a country-code
 * EditText, a phone-entry AutoCompleteTextView, a cancel view typed as TextView, a resend button,
 * and two text views for user info and the phone code. The inflate overloads build the tree from
 * R.layout.dialog_request_resend and call bind, which resolves the children one at a time in
 * declaration order. Only a fully resolved set yields an instance; the first missing child ends
 * binding with a NullPointerException.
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
import com.obrodor.lifeline.custom.AutoCompleteTextView;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class DialogRequestResendBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText dialogLifelineCountryCodeEt;

  @NonNull
  public final AutoCompleteTextView dialogLifelineEnterPhoneEt;

  @NonNull
  public final TextView dialogLifelineFailedCancelBtn;

  @NonNull
  public final Button dialogLifelineFailedResendBtn;

  @NonNull
  public final TextView dialogLifelineInfoUserTv;

  @NonNull
  public final TextView dialogLifelinePhoneCodeTv;

  private DialogRequestResendBinding(@NonNull ScrollView rootView,
      @NonNull EditText dialogLifelineCountryCodeEt,
      @NonNull AutoCompleteTextView dialogLifelineEnterPhoneEt,
      @NonNull TextView dialogLifelineFailedCancelBtn,
      @NonNull Button dialogLifelineFailedResendBtn, @NonNull TextView dialogLifelineInfoUserTv,
      @NonNull TextView dialogLifelinePhoneCodeTv) {
    this.rootView = rootView;
    this.dialogLifelineCountryCodeEt = dialogLifelineCountryCodeEt;
    this.dialogLifelineEnterPhoneEt = dialogLifelineEnterPhoneEt;
    this.dialogLifelineFailedCancelBtn = dialogLifelineFailedCancelBtn;
    this.dialogLifelineFailedResendBtn = dialogLifelineFailedResendBtn;
    this.dialogLifelineInfoUserTv = dialogLifelineInfoUserTv;
    this.dialogLifelinePhoneCodeTv = dialogLifelinePhoneCodeTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestResendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, so bind
    // always receives the dialog's own root. Attachment is a separate addView, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_resend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestResendBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still names the lookup that failed.
    // For example, if the country-code and phone fields resolve but the cancel view does not, the
    // message reports dialogLifeline_failed_cancel_btn.
    missingId: {
      id = R.id.dialogLifeline_country_code_et;
      EditText dialogLifelineCountryCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelineCountryCodeEt == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_enterPhone_et;
      AutoCompleteTextView dialogLifelineEnterPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelineEnterPhoneEt == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_failed_cancel_btn;
      TextView dialogLifelineFailedCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelineFailedCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_failed_resend_btn;
      Button dialogLifelineFailedResendBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelineFailedResendBtn == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_infoUser_tv;
      TextView dialogLifelineInfoUserTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelineInfoUserTv == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_phoneCode_tv;
      TextView dialogLifelinePhoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelinePhoneCodeTv == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new DialogRequestResendBinding((ScrollView) rootView, dialogLifelineCountryCodeEt,
          dialogLifelineEnterPhoneEt, dialogLifelineFailedCancelBtn, dialogLifelineFailedResendBtn,
          dialogLifelineInfoUserTv, dialogLifelinePhoneCodeTv);
    }
    // The resource name, not the raw integer, is appended to the message so the missing view can
    // be traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
