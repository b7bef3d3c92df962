/*
 * Binds the dialog_organization_email layout: a LinearLayout with an error text, an information
 * text, an email input field, a continue Button and a cancel view typed as TextView. Inflating
 * hands the view to bind, which resolves five ids in order and constructs the instance only after
 * every one is found. The first missing id ends the block and is reported by name in a
 * NullPointerException.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class DialogOrganizationEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView organizationCheckErrorEmailTv;

  /**
   * Declared as the custom TextView, matching how bind resolves it, so callers see it as a
   * TextView rather than the Button type used for the continue view.
   */
  @NonNull
  public final TextView organizationEmailCancelBtn;

  @NonNull
  public final Button organizationEmailContinueBtn;

  @NonNull
  public final EditText organizationEmailEmailEt;

  @NonNull
  public final TextView organizationInformationTv;

  private DialogOrganizationEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView organizationCheckErrorEmailTv,
      @NonNull TextView organizationEmailCancelBtn, @NonNull Button organizationEmailContinueBtn,
      @NonNull EditText organizationEmailEmailEt, @NonNull TextView organizationInformationTv) {
    this.rootView = rootView;
    this.organizationCheckErrorEmailTv = organizationCheckErrorEmailTv;
    this.organizationEmailCancelBtn = organizationEmailCancelBtn;
    this.organizationEmailContinueBtn = organizationEmailContinueBtn;
    this.organizationEmailEmailEt = organizationEmailEmailEt;
    this.organizationInformationTv = organizationInformationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrganizationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrganizationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to compute layout params during inflation. The root is attached by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_organization_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrganizationEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is written before its lookup. Because the break jumps past every later assignment,
      // the id left after a failure is the first one not found in the tree.
      id = R.id.organizationCheck_errorEmail_tv;
      TextView organizationCheckErrorEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (organizationCheckErrorEmailTv == null) {
        break missingId;
      }

      id = R.id.organizationEmail_cancel_btn;
      TextView organizationEmailCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (organizationEmailCancelBtn == null) {
        break missingId;
      }

      id = R.id.organizationEmail_continue_btn;
      Button organizationEmailContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (organizationEmailContinueBtn == null) {
        break missingId;
      }

      id = R.id.organizationEmail_email_et;
      // The generic findChildViewById returns the type the variable asks for. A view under this id
      // of another class would therefore fail with ClassCastException rather than null.
      EditText organizationEmailEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (organizationEmailEmailEt == null) {
        break missingId;
      }

      id = R.id.organization_information_tv;
      TextView organizationInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (organizationInformationTv == null) {
        break missingId;
      }

      return new DialogOrganizationEmailBinding((LinearLayout) rootView,
          organizationCheckErrorEmailTv, organizationEmailCancelBtn, organizationEmailContinueBtn,
          organizationEmailEmailEt, organizationInformationTv);
    }
    // Converts the stored numeric id into its resource name, so the exception text identifies the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
