/*
 * Gives the codes screen typed access to its toolbar, an EditText, two buttons and several text
 * views. inflate creates the activity_codes tree and bind resolves seven children in a fixed
 * order, stopping at the first missing one with a NullPointerException that names its resource.
 * The root RelativeLayout is passed twice, once as the private rootView behind getRoot and once as
 * the public activityCodes, so both refer to the same view.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityCodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCodes;

  @NonNull
  public final Toolbar codesToolbarTb;

  @NonNull
  public final TextView currentPasscodeTv;

  @NonNull
  public final EditText newPasscode;

  @NonNull
  public final TextView newSecretPasscode;

  @NonNull
  public final Button revealSecretAlarmButton;

  @NonNull
  public final Button saveChangesButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView thumbText;

  /**
   * Reached only from bind, so every field is non-null once an instance exists.
   */
  private ActivityCodesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCodes, @NonNull Toolbar codesToolbarTb,
      @NonNull TextView currentPasscodeTv, @NonNull EditText newPasscode,
      @NonNull TextView newSecretPasscode, @NonNull Button revealSecretAlarmButton,
      @NonNull Button saveChangesButton, @NonNull TextView textView3,
      @NonNull TextView thumbText) {
    this.rootView = rootView;
    this.activityCodes = activityCodes;
    this.codesToolbarTb = codesToolbarTb;
    this.currentPasscodeTv = currentPasscodeTv;
    this.newPasscode = newPasscode;
    this.newSecretPasscode = newSecretPasscode;
    this.revealSecretAlarmButton = revealSecretAlarmButton;
    this.saveChangesButton = saveChangesButton;
    this.textView3 = textView3;
    this.thumbText = thumbText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller later places the root, as
    // setContentView does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind below always works on
    // the layout's own root; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the listed order, and id is set before each, so if both new_passcode and
    // thumb_text were absent the message would name new_passcode, the first checked.
    missingId: {
      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException before any lookup.
      RelativeLayout activityCodes = (RelativeLayout) rootView;

      id = R.id.codes_toolbar_tb;
      Toolbar codesToolbarTb = ViewBindings.findChildViewById(rootView, id);
      if (codesToolbarTb == null) {
        break missingId;
      }

      id = R.id.current_passcode_tv;
      TextView currentPasscodeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPasscodeTv == null) {
        break missingId;
      }

      id = R.id.new_passcode;
      EditText newPasscode = ViewBindings.findChildViewById(rootView, id);
      if (newPasscode == null) {
        break missingId;
      }

      id = R.id.new_secret_passcode;
      TextView newSecretPasscode = ViewBindings.findChildViewById(rootView, id);
      if (newSecretPasscode == null) {
        break missingId;
      }

      id = R.id.reveal_secret_alarm_button;
      Button revealSecretAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (revealSecretAlarmButton == null) {
        break missingId;
      }

      id = R.id.save_changes_button;
      Button saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.thumb_text;
      TextView thumbText = ViewBindings.findChildViewById(rootView, id);
      if (thumbText == null) {
        break missingId;
      }

      return new ActivityCodesBinding((RelativeLayout) rootView, activityCodes, codesToolbarTb,
          currentPasscodeTv, newPasscode, newSecretPasscode, revealSecretAlarmButton,
          saveChangesButton, textView3, thumbText);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
