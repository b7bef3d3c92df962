/*
 * Exposes the dialog_coverage_extended layout, whose root is a ScrollView, with typed fields for
 * its date, information and title texts, icon, inner LinearLayout and OK button. Callers either
 * inflate, which forwards to bind, or bind an existing view. bind checks six child ids in order
 * and builds the instance only if all are found; otherwise it throws with the first missing id's
 * name.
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

public final class DialogCoverageExtendedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView coverageExtendedDateTv;

  @NonNull
  public final ImageView coverageExtendedIconIv;

  @NonNull
  public final TextView coverageExtendedInformationTv;

  @NonNull
  public final LinearLayout coverageExtendedLl;

  @NonNull
  public final Button coverageExtendedOkBtn;

  @NonNull
  public final ScrollView coverageExtendedParentSv;

  @NonNull
  public final TextView referralCodeTitleTv;

  private DialogCoverageExtendedBinding(@NonNull ScrollView rootView,
      @NonNull TextView coverageExtendedDateTv, @NonNull ImageView coverageExtendedIconIv,
      @NonNull TextView coverageExtendedInformationTv, @NonNull LinearLayout coverageExtendedLl,
      @NonNull Button coverageExtendedOkBtn, @NonNull ScrollView coverageExtendedParentSv,
      @NonNull TextView referralCodeTitleTv) {
    this.rootView = rootView;
    this.coverageExtendedDateTv = coverageExtendedDateTv;
    this.coverageExtendedIconIv = coverageExtendedIconIv;
    this.coverageExtendedInformationTv = coverageExtendedInformationTv;
    this.coverageExtendedLl = coverageExtendedLl;
    this.coverageExtendedOkBtn = coverageExtendedOkBtn;
    this.coverageExtendedParentSv = coverageExtendedParentSv;
    this.referralCodeTitleTv = referralCodeTitleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoverageExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoverageExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used here to work out the root's layout params. Attachment happens in the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coverage_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoverageExtendedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each search, so a failed lookup leaves the failing view's id
      // behind for the message. The lookups run in the order the fields are declared.
      id = R.id.coverageExtended_date_tv;
      TextView coverageExtendedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (coverageExtendedDateTv == null) {
        break missingId;
      }

      id = R.id.coverageExtended_icon_iv;
      ImageView coverageExtendedIconIv = ViewBindings.findChildViewById(rootView, id);
      if (coverageExtendedIconIv == null) {
        break missingId;
      }

      id = R.id.coverageExtended_information_tv;
      TextView coverageExtendedInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (coverageExtendedInformationTv == null) {
        break missingId;
      }

      id = R.id.coverageExtended_ll;
      // This inner LinearLayout is a descendant looked up by id, unlike the ScrollView parent,
      // which is the root.
      LinearLayout coverageExtendedLl = ViewBindings.findChildViewById(rootView, id);
      if (coverageExtendedLl == null) {
        break missingId;
      }

      id = R.id.coverageExtended_ok_btn;
      Button coverageExtendedOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (coverageExtendedOkBtn == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself, so it is never missing. A root
      // of another type throws ClassCastException here instead.
      ScrollView coverageExtendedParentSv = (ScrollView) rootView;

      id = R.id.referralCode_title_tv;
      TextView referralCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTitleTv == null) {
        break missingId;
      }

      return new DialogCoverageExtendedBinding((ScrollView) rootView, coverageExtendedDateTv,
          coverageExtendedIconIv, coverageExtendedInformationTv, coverageExtendedLl,
          coverageExtendedOkBtn, coverageExtendedParentSv, referralCodeTitleTv);
    }
    // Reached only through a break, so id holds the view that was not found. For instance, if the
    // OK button is absent, id equals R.id.coverageExtended_ok_btn and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
