/*
 * Holds typed references to the views of the activity_details_mass layout, so callers reach them
 * as fields instead of looking each one up by id. A caller either uses inflate, which inflates
 * that layout, optionally adds it to a parent and then calls bind, or calls bind directly on a
 * view tree it already has. bind casts the root to RelativeLayout and looks up twenty-three
 * descendants by id in a fixed order. Only if every lookup succeeds does it pass them all to the
 * private constructor; the first missing id instead ends in a NullPointerException that names it.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

/**
 * Every instance comes from bind, since the constructor is private, so each field below refers to
 * a view that was actually found in the layout, and none of them changes after construction.
 */
public final class ActivityDetailsMassBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind passes the same object here and as
   * activityReportDetails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind takes the root view itself and casts it, so this field and getRoot()
   * are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityReportDetails;

  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final LinearLayout questionsMessageContainer;

  @NonNull
  public final LinearLayout reportDetailAboutLl;

  @NonNull
  public final TextView reportDetailCreatedByTv;

  @NonNull
  public final TextView reportDetailDatetimeTv;

  @NonNull
  public final ImageView reportDetailProfileIv;

  @NonNull
  public final Button reportDetailQuestionDoneBtn;

  @NonNull
  public final TextView reportDetailsAddressTv;

  @NonNull
  public final TextView reportDetailsBodyTv;

  @NonNull
  public final LinearLayout reportDetailsContainerFl;

  @NonNull
  public final ImageView reportDetailsHeaderIv;

  @NonNull
  public final LinearLayout reportDetailsQuestionContainer;

  @NonNull
  public final Button reportDetailsQuestionLeftBtn;

  /**
   * Uses the app's own EditText type from the custom package rather than the platform widget, so
   * the view with this id must be of that class.
   */
  @NonNull
  public final EditText reportDetailsQuestionMessageTv;

  @NonNull
  public final Button reportDetailsQuestionRightBtn;

  @NonNull
  public final Button reportDetailsQuestionThirdBtn;

  @NonNull
  public final TextView reportDetailsQuestionTitleTv;

  /**
   * The AndroidX appcompat Toolbar, so the layout must declare that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final Toolbar reportDetailsTb;

  @NonNull
  public final TextView reportDetailsTitleTv;

  @NonNull
  public final TextView reportUrlTv;

  @NonNull
  public final TextView reportsCloseTv;

  @NonNull
  public final TextView reportsShareTv;

  @NonNull
  public final ScrollView scrollview1;

  /**
   * Takes the views in the same order as the fields and stores them without checks, relying on
   * bind having already rejected every null.
   */
  private ActivityDetailsMassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityReportDetails, @NonNull LinearLayout questionsContainer,
      @NonNull LinearLayout questionsMessageContainer, @NonNull LinearLayout reportDetailAboutLl,
      @NonNull TextView reportDetailCreatedByTv, @NonNull TextView reportDetailDatetimeTv,
      @NonNull ImageView reportDetailProfileIv, @NonNull Button reportDetailQuestionDoneBtn,
      @NonNull TextView reportDetailsAddressTv, @NonNull TextView reportDetailsBodyTv,
      @NonNull LinearLayout reportDetailsContainerFl, @NonNull ImageView reportDetailsHeaderIv,
      @NonNull LinearLayout reportDetailsQuestionContainer,
      @NonNull Button reportDetailsQuestionLeftBtn,
      @NonNull EditText reportDetailsQuestionMessageTv,
      @NonNull Button reportDetailsQuestionRightBtn,
      @NonNull Button reportDetailsQuestionThirdBtn,
      @NonNull TextView reportDetailsQuestionTitleTv, @NonNull Toolbar reportDetailsTb,
      @NonNull TextView reportDetailsTitleTv, @NonNull TextView reportUrlTv,
      @NonNull TextView reportsCloseTv, @NonNull TextView reportsShareTv,
      @NonNull ScrollView scrollview1) {
    this.rootView = rootView;
    this.activityReportDetails = activityReportDetails;
    this.questionsContainer = questionsContainer;
    this.questionsMessageContainer = questionsMessageContainer;
    this.reportDetailAboutLl = reportDetailAboutLl;
    this.reportDetailCreatedByTv = reportDetailCreatedByTv;
    this.reportDetailDatetimeTv = reportDetailDatetimeTv;
    this.reportDetailProfileIv = reportDetailProfileIv;
    this.reportDetailQuestionDoneBtn = reportDetailQuestionDoneBtn;
    this.reportDetailsAddressTv = reportDetailsAddressTv;
    this.reportDetailsBodyTv = reportDetailsBodyTv;
    this.reportDetailsContainerFl = reportDetailsContainerFl;
    this.reportDetailsHeaderIv = reportDetailsHeaderIv;
    this.reportDetailsQuestionContainer = reportDetailsQuestionContainer;
    this.reportDetailsQuestionLeftBtn = reportDetailsQuestionLeftBtn;
    this.reportDetailsQuestionMessageTv = reportDetailsQuestionMessageTv;
    this.reportDetailsQuestionRightBtn = reportDetailsQuestionRightBtn;
    this.reportDetailsQuestionThirdBtn = reportDetailsQuestionThirdBtn;
    this.reportDetailsQuestionTitleTv = reportDetailsQuestionTitleTv;
    this.reportDetailsTb = reportDetailsTb;
    this.reportDetailsTitleTv = reportDetailsTitleTv;
    this.reportUrlTv = reportUrlTv;
    this.reportsCloseTv = reportsCloseTv;
    this.reportsShareTv = reportsShareTv;
    this.scrollview1 = scrollview1;
  }

  /**
   * Meets the ViewBinding contract by returning the root stored at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and the inflater
   * has no container from which to build its layout parameters.
   */
  @NonNull
  public static ActivityDetailsMassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always calls the inflater with attachToParent false and adds the root itself afterwards, so
   * the parent only supplies layout parameters during inflation. If attachToParent is true, parent
   * must be non-null or addView throws a NullPointerException. Because the view is added before
   * bind runs, a missing id throws while the view stays attached.
   */
  @NonNull
  public static ActivityDetailsMassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent, and bind would then cast the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_details_mass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout that holds every id below. The cast at the start
   * throws ClassCastException for any other root before a single lookup runs.
   */
  @NonNull
  public static ActivityDetailsMassBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      RelativeLayout activityReportDetails = (RelativeLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the earliest one is reported. For example, if both report_details_tb and scrollview1
      // are missing, the exception names report_details_tb.
      id = R.id.questions_container;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.questions_message_container;
      LinearLayout questionsMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsMessageContainer == null) {
        break missingId;
      }

      id = R.id.report_detail_about_ll;
      LinearLayout reportDetailAboutLl = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailAboutLl == null) {
        break missingId;
      }

      id = R.id.report_detail_created_by_tv;
      TextView reportDetailCreatedByTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailCreatedByTv == null) {
        break missingId;
      }

      id = R.id.report_detail_datetime_tv;
      TextView reportDetailDatetimeTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailDatetimeTv == null) {
        break missingId;
      }

      id = R.id.report_detail_profile_iv;
      ImageView reportDetailProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailProfileIv == null) {
        break missingId;
      }

      id = R.id.report_detail_question_done_btn;
      Button reportDetailQuestionDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailQuestionDoneBtn == null) {
        break missingId;
      }

      id = R.id.report_details_address_tv;
      TextView reportDetailsAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsAddressTv == null) {
        break missingId;
      }

      id = R.id.report_details_body_tv;
      TextView reportDetailsBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsBodyTv == null) {
        break missingId;
      }

      id = R.id.report_details_container_fl;
      LinearLayout reportDetailsContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsContainerFl == null) {
        break missingId;
      }

      id = R.id.report_details_header_iv;
      ImageView reportDetailsHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsHeaderIv == null) {
        break missingId;
      }

      id = R.id.report_details_question_container;
      LinearLayout reportDetailsQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsQuestionContainer == null) {
        break missingId;
      }

      id = R.id.report_details_question_left_btn;
      Button reportDetailsQuestionLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsQuestionLeftBtn == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment casts the found view to EditText. A view
      // of another class under this id throws ClassCastException here, not the missing-view
      // exception.
      id = R.id.report_details_question_message_tv;
      EditText reportDetailsQuestionMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsQuestionMessageTv == null) {
        break missingId;
      }

      id = R.id.report_details_question_right_btn;
      Button reportDetailsQuestionRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsQuestionRightBtn == null) {
        break missingId;
      }

      id = R.id.report_details_question_third_btn;
      Button reportDetailsQuestionThirdBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsQuestionThirdBtn == null) {
        break missingId;
      }

      id = R.id.report_details_question_title_tv;
      TextView reportDetailsQuestionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsQuestionTitleTv == null) {
        break missingId;
      }

      id = R.id.report_details_tb;
      Toolbar reportDetailsTb = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsTb == null) {
        break missingId;
      }

      id = R.id.report_details_title_tv;
      TextView reportDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.report_url_tv;
      TextView reportUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (reportUrlTv == null) {
        break missingId;
      }

      id = R.id.reports_close_tv;
      TextView reportsCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (reportsCloseTv == null) {
        break missingId;
      }

      id = R.id.reports_share_tv;
      TextView reportsShareTv = ViewBindings.findChildViewById(rootView, id);
      if (reportsShareTv == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-three lookups found
      // a view.
      id = R.id.scrollview1;
      ScrollView scrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview1 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as activityReportDetails, so
      // both fields refer to the same view.
      return new ActivityDetailsMassBinding((RelativeLayout) rootView, activityReportDetails,
          questionsContainer, questionsMessageContainer, reportDetailAboutLl, reportDetailCreatedByTv,
          reportDetailDatetimeTv, reportDetailProfileIv, reportDetailQuestionDoneBtn,
          reportDetailsAddressTv, reportDetailsBodyTv, reportDetailsContainerFl,
          reportDetailsHeaderIv, reportDetailsQuestionContainer, reportDetailsQuestionLeftBtn,
          reportDetailsQuestionMessageTv, reportDetailsQuestionRightBtn, reportDetailsQuestionThirdBtn,
          reportDetailsQuestionTitleTv, reportDetailsTb, reportDetailsTitleTv, reportUrlTv,
          reportsCloseTv, reportsShareTv, scrollview1);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/entry. For example, the name ends in id/reports_share_tv when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the caller gets the readable name of the first view
    // that could not be found, rather than a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
