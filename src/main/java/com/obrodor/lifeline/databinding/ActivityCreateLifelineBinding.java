/*
 * Gives the lifeline creation screen typed access to its form: edit fields, two autocomplete
 * fields, several labels, two buttons and the toolbar. The layout root is a ScrollView, and the
 * LinearLayout kept as activityCreateLifeline is a separate child found by id, unlike bindings
 * whose root doubles as that field. inflate builds activity_create_lifeline and bind resolves
 * thirteen children in order, throwing on the first absent one, before the private constructor
 * stores them. Most text widgets are the app's own classes imported from
 * com.obrodor.lifeline.custom.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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

public final class ActivityCreateLifelineBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the view it receives to that class; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A child of the root, not the root itself, so it is a different view from getRoot.
   */
  @NonNull
  public final LinearLayout activityCreateLifeline;

  @NonNull
  public final Button createLifelineAddBtn;

  @NonNull
  public final EditText createLifelineCountryNameEt;

  @NonNull
  public final Button createLifelineDeleteBtn;

  @NonNull
  public final AutoCompleteTextView createLifelineEmailActv;

  @NonNull
  public final TextView createLifelineMobileErrorTv;

  @NonNull
  public final EditText createLifelineNameEt;

  @NonNull
  public final TextView createLifelineNoteTv;

  @NonNull
  public final TextView createLifelinePhoneCodeTv;

  @NonNull
  public final AutoCompleteTextView createLifelinePhoneNumberActv;

  @NonNull
  public final Toolbar createLifelineTb;

  @NonNull
  public final TextView createLifelineTitleTv;

  /**
   * Declared as the platform TextView, while every other text field here is
   * com.obrodor.lifeline.custom.TextView. The full name is needed because the short name
   * already refers to the custom class.
   */
  @NonNull
  public final android.widget.TextView giftAppInvalidFullError;

  /**
   * Only bind calls this, after each of the thirteen lookups has returned a view, so no field is
   * left null.
   */
  private ActivityCreateLifelineBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityCreateLifeline, @NonNull Button createLifelineAddBtn,
      @NonNull EditText createLifelineCountryNameEt, @NonNull Button createLifelineDeleteBtn,
      @NonNull AutoCompleteTextView createLifelineEmailActv,
      @NonNull TextView createLifelineMobileErrorTv, @NonNull EditText createLifelineNameEt,
      @NonNull TextView createLifelineNoteTv, @NonNull TextView createLifelinePhoneCodeTv,
      @NonNull AutoCompleteTextView createLifelinePhoneNumberActv,
      @NonNull Toolbar createLifelineTb, @NonNull TextView createLifelineTitleTv,
      @NonNull android.widget.TextView giftAppInvalidFullError) {
    this.rootView = rootView;
    this.activityCreateLifeline = activityCreateLifeline;
    this.createLifelineAddBtn = createLifelineAddBtn;
    this.createLifelineCountryNameEt = createLifelineCountryNameEt;
    this.createLifelineDeleteBtn = createLifelineDeleteBtn;
    this.createLifelineEmailActv = createLifelineEmailActv;
    this.createLifelineMobileErrorTv = createLifelineMobileErrorTv;
    this.createLifelineNameEt = createLifelineNameEt;
    this.createLifelineNoteTv = createLifelineNoteTv;
    this.createLifelinePhoneCodeTv = createLifelinePhoneCodeTv;
    this.createLifelinePhoneNumberActv = createLifelinePhoneNumberActv;
    this.createLifelineTb = createLifelineTb;
    this.createLifelineTitleTv = createLifelineTitleTv;
    this.giftAppInvalidFullError = giftAppInvalidFullError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateLifelineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLifelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return parent; the addView
    // below does that step so bind gets the ScrollView root. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_lifeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateLifelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break reports the first absent view in this order;
    // with create_lifeline_tb and the error view both missing, the first ten lookups pass and the
    // message names create_lifeline_tb.
    missingId: {
      // Searched below rootView, since the root here is the ScrollView rather than this
      // LinearLayout.
      id = R.id.activity_create_lifeline;
      LinearLayout activityCreateLifeline = ViewBindings.findChildViewById(rootView, id);
      if (activityCreateLifeline == null) {
        break missingId;
      }

      id = R.id.create_lifeline_add_btn;
      Button createLifelineAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineAddBtn == null) {
        break missingId;
      }

      id = R.id.create_lifeline_countryName_et;
      EditText createLifelineCountryNameEt = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineCountryNameEt == null) {
        break missingId;
      }

      id = R.id.create_lifeline_delete_btn;
      Button createLifelineDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineDeleteBtn == null) {
        break missingId;
      }

      id = R.id.create_lifeline_email_actv;
      AutoCompleteTextView createLifelineEmailActv = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineEmailActv == null) {
        break missingId;
      }

      id = R.id.create_lifeline_mobile_error_tv;
      TextView createLifelineMobileErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineMobileErrorTv == null) {
        break missingId;
      }

      id = R.id.create_lifeline_name_et;
      EditText createLifelineNameEt = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineNameEt == null) {
        break missingId;
      }

      id = R.id.create_lifeline_note_tv;
      TextView createLifelineNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineNoteTv == null) {
        break missingId;
      }

      id = R.id.create_lifeline_phoneCode_tv;
      TextView createLifelinePhoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (createLifelinePhoneCodeTv == null) {
        break missingId;
      }

      id = R.id.create_lifeline_phone_number_actv;
      AutoCompleteTextView createLifelinePhoneNumberActv = ViewBindings.findChildViewById(rootView, id);
      if (createLifelinePhoneNumberActv == null) {
        break missingId;
      }

      id = R.id.create_lifeline_tb;
      Toolbar createLifelineTb = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineTb == null) {
        break missingId;
      }

      id = R.id.create_lifeline_title_tv;
      TextView createLifelineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineTitleTv == null) {
        break missingId;
      }

      id = R.id.giftApp_invalid_full_error;
      // The lookup's type comes from the variable, so this result is taken as the platform
      // TextView to match its field.
      android.widget.TextView giftAppInvalidFullError = ViewBindings.findChildViewById(rootView, id);
      if (giftAppInvalidFullError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView, even when every
      // child was found.
      return new ActivityCreateLifelineBinding((ScrollView) rootView, activityCreateLifeline,
          createLifelineAddBtn, createLifelineCountryNameEt, createLifelineDeleteBtn,
          createLifelineEmailActv, createLifelineMobileErrorTv, createLifelineNameEt,
          createLifelineNoteTv, createLifelinePhoneCodeTv, createLifelinePhoneNumberActv,
          createLifelineTb, createLifelineTitleTv, giftAppInvalidFullError);
    }
    // Reached only through a break; the label and this String share a name without clashing, and
    // getResourceName supplies the package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
