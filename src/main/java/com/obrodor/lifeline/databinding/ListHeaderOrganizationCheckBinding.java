/*
 * Binds a header layout rooted at a LinearLayout with a continue button and a title text. The
 * inflate overloads build the view tree and hand it to bind. bind finds the button and then the
 * text by id, and throws a NullPointerException naming whichever is missing first.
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
import com.obrodor.lifeline.custom.TextView;

public final class ListHeaderOrganizationCheckBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot with the narrowed LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button organizationHeaderContinueBtn;

  @NonNull
  public final TextView organizationHeaderTitleFoundTv;

  private ListHeaderOrganizationCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button organizationHeaderContinueBtn,
      @NonNull TextView organizationHeaderTitleFoundTv) {
    this.rootView = rootView;
    this.organizationHeaderContinueBtn = organizationHeaderContinueBtn;
    this.organizationHeaderTitleFoundTv = organizationHeaderTitleFoundTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderOrganizationCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container LayoutParams are applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderOrganizationCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the inflated view, then added by hand. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_header_organization_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderOrganizationCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is looked up before the title text. If both are absent, the message names
      // organizationHeader_continue_btn.
      id = R.id.organizationHeader_continue_btn;
      Button organizationHeaderContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (organizationHeaderContinueBtn == null) {
        break missingId;
      }

      id = R.id.organizationHeader_title_found_tv;
      TextView organizationHeaderTitleFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (organizationHeaderTitleFoundTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after both children were
      // found.
      return new ListHeaderOrganizationCheckBinding((LinearLayout) rootView,
          organizationHeaderContinueBtn, organizationHeaderTitleFoundTv);
    }
    // Converts the id left by the failed lookup into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
