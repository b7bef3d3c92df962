/*
 * Binds the support-request form layout: inflate loads R.layout.activity_support_request, and bind
 * resolves fourteen child views by id, plus the root itself, into public final fields. The fields
 * cover text inputs for body, country, mail, name and phone; error text views for email, name and
 * phone; a phone code label; topic-selection views; a send button; a toolbar; and a user-data
 * container. Callers read these fields directly and use getRoot as the content view. If any of the
 * fourteen ids is absent, bind throws a NullPointerException naming it, and no binding is created.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.AutoCompleteTextView;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivitySupportRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout itself, not a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout activitySupportRequest;

  @NonNull
  public final EditText supportRequestBodyEt;

  @NonNull
  public final EditText supportRequestCountryNameEt;

  @NonNull
  public final TextView supportRequestErrorEmailTv;

  @NonNull
  public final TextView supportRequestErrorNameTv;

  @NonNull
  public final TextView supportRequestErrorPhoneTv;

  @NonNull
  public final EditText supportRequestMailEt;

  @NonNull
  public final EditText supportRequestNameEt;

  @NonNull
  public final TextView supportRequestPhoneCodeTv;

  /**
   * Typed as the app's custom AutoCompleteTextView, unlike the other inputs, which are the custom
   * EditText; code touching the phone input must use that type.
   */
  @NonNull
  public final AutoCompleteTextView supportRequestPhoneEt;

  @NonNull
  public final LinearLayout supportRequestSelectTopicLl;

  @NonNull
  public final TextView supportRequestSelectTopicTv;

  @NonNull
  public final Button supportRequestSendBtn;

  @NonNull
  public final Toolbar supportRequestTb;

  @NonNull
  public final LinearLayout supportRequestUserDataLl;

  /**
   * Private, with bind as its only caller, after every argument has been checked for null.
   */
  private ActivitySupportRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySupportRequest, @NonNull EditText supportRequestBodyEt,
      @NonNull EditText supportRequestCountryNameEt,
      @NonNull TextView supportRequestErrorEmailTv, @NonNull TextView supportRequestErrorNameTv,
      @NonNull TextView supportRequestErrorPhoneTv, @NonNull EditText supportRequestMailEt,
      @NonNull EditText supportRequestNameEt, @NonNull TextView supportRequestPhoneCodeTv,
      @NonNull AutoCompleteTextView supportRequestPhoneEt,
      @NonNull LinearLayout supportRequestSelectTopicLl,
      @NonNull TextView supportRequestSelectTopicTv, @NonNull Button supportRequestSendBtn,
      @NonNull Toolbar supportRequestTb, @NonNull LinearLayout supportRequestUserDataLl) {
    this.rootView = rootView;
    this.activitySupportRequest = activitySupportRequest;
    this.supportRequestBodyEt = supportRequestBodyEt;
    this.supportRequestCountryNameEt = supportRequestCountryNameEt;
    this.supportRequestErrorEmailTv = supportRequestErrorEmailTv;
    this.supportRequestErrorNameTv = supportRequestErrorNameTv;
    this.supportRequestErrorPhoneTv = supportRequestErrorPhoneTv;
    this.supportRequestMailEt = supportRequestMailEt;
    this.supportRequestNameEt = supportRequestNameEt;
    this.supportRequestPhoneCodeTv = supportRequestPhoneCodeTv;
    this.supportRequestPhoneEt = supportRequestPhoneEt;
    this.supportRequestSelectTopicLl = supportRequestSelectTopicLl;
    this.supportRequestSelectTopicTv = supportRequestSelectTopicTv;
    this.supportRequestSendBtn = supportRequestSendBtn;
    this.supportRequestTb = supportRequestTb;
    this.supportRequestUserDataLl = supportRequestUserDataLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater create layout parameters for the root. Attaching is done
   * separately so bind receives the layout root instead of the parent that an attaching inflate
   * would return.
   */
  @NonNull
  public static ActivitySupportRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support_request, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a LinearLayout holding all
   * fourteen ids. findChildViewById searches beneath the root, and a match of the wrong class
   * throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivitySupportRequestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a wrong root type fails with ClassCastException
      // at once, before the missing-view checks run.
      LinearLayout activitySupportRequest = (LinearLayout) rootView;

      id = R.id.support_request_body_et;
      EditText supportRequestBodyEt = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestBodyEt == null) {
        break missingId;
      }

      id = R.id.support_request_countryName_et;
      EditText supportRequestCountryNameEt = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestCountryNameEt == null) {
        break missingId;
      }

      id = R.id.support_request_errorEmail_tv;
      TextView supportRequestErrorEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestErrorEmailTv == null) {
        break missingId;
      }

      id = R.id.support_request_errorName_tv;
      TextView supportRequestErrorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestErrorNameTv == null) {
        break missingId;
      }

      id = R.id.support_request_errorPhone_tv;
      TextView supportRequestErrorPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestErrorPhoneTv == null) {
        break missingId;
      }

      id = R.id.support_request_mail_et;
      EditText supportRequestMailEt = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestMailEt == null) {
        break missingId;
      }

      id = R.id.support_request_name_et;
      EditText supportRequestNameEt = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestNameEt == null) {
        break missingId;
      }

      id = R.id.support_request_phoneCode_tv;
      TextView supportRequestPhoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestPhoneCodeTv == null) {
        break missingId;
      }

      id = R.id.support_request_phone_et;
      AutoCompleteTextView supportRequestPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestPhoneEt == null) {
        break missingId;
      }

      id = R.id.support_request_select_topic_ll;
      LinearLayout supportRequestSelectTopicLl = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestSelectTopicLl == null) {
        break missingId;
      }

      id = R.id.support_request_select_topic_tv;
      TextView supportRequestSelectTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestSelectTopicTv == null) {
        break missingId;
      }

      id = R.id.support_request_send_btn;
      Button supportRequestSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestSendBtn == null) {
        break missingId;
      }

      id = R.id.support_request_tb;
      Toolbar supportRequestTb = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestTb == null) {
        break missingId;
      }

      // Last lookup. The order of these blocks decides which id is reported when several are
      // missing; for example, support_request_body_et is named before support_request_tb.
      id = R.id.support_request_userData_ll;
      LinearLayout supportRequestUserDataLl = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestUserDataLl == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as activitySupportRequest, both referring to the
      // same LinearLayout.
      return new ActivitySupportRequestBinding((LinearLayout) rootView, activitySupportRequest,
          supportRequestBodyEt, supportRequestCountryNameEt, supportRequestErrorEmailTv,
          supportRequestErrorNameTv, supportRequestErrorPhoneTv, supportRequestMailEt,
          supportRequestNameEt, supportRequestPhoneCodeTv, supportRequestPhoneEt,
          supportRequestSelectTopicLl, supportRequestSelectTopicTv, supportRequestSendBtn,
          supportRequestTb, supportRequestUserDataLl);
    }
    // The message carries the full resource name, for example
    // "com.obrodor.lifeline:id/support_request_tb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
