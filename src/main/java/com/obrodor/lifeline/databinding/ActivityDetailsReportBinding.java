/*
 * Holds typed references to the views of the activity_details_report layout, so code reaches them
 * as fields rather than by repeated id searches. inflate inflates that layout, optionally adds it
 * to a parent and then hands the root to bind; callers with an existing view tree can call bind
 * directly. bind casts the root to RelativeLayout and searches for twenty-three descendants by id,
 * one after another. A complete set goes to the private constructor, while the first id not found
 * produces a NullPointerException carrying that id's resource name.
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
 * The constructor is private, so bind is the only source of instances, and every field below is
 * set once to a view that bind located.
 */
public final class ActivityDetailsReportBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same object that bind also stores as
   * activityReportDetails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root view itself after a cast, not from an id lookup, so it always equals
   * getRoot().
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
   * Typed as the app's custom EditText rather than the platform widget, so the layout must use
   * that class for this id.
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
   * The appcompat Toolbar class; a view of an unrelated class under this id makes the assignment
   * in bind fail with ClassCastException.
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
   * Receives the found views in field order and copies them without checks; bind guarantees none
   * is null before calling it.
   */
  private ActivityDetailsReportBinding(@NonNull RelativeLayout rootView,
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
   * Returns the root captured at construction, as ViewBinding requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attaching, so the root comes back detached and without layout
   * parameters derived from any container.
   */
  @NonNull
  public static ActivityDetailsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, and the root is added manually
   * afterwards, so the parent only shapes layout parameters during inflation. When attachToParent
   * is true, parent must not be null, or addView throws a NullPointerException. The root is
   * attached before bind runs, so a missing id throws with the view already added.
   */
  @NonNull
  public static ActivityDetailsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true instead of false, inflate would return the parent, and bind would cast that parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_details_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout containing every id looked up below. Any other
   * root fails at the first cast with ClassCastException before any search is made.
   */
  @NonNull
  public static ActivityDetailsReportBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      RelativeLayout activityReportDetails = (RelativeLayout) rootView;

      // The sequence is fixed and ends at the first null, so only the earliest missing view is
      // named. For example, with report_url_tv and reports_close_tv both absent, the message names
      // report_url_tv.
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

      // The generic lookup is cast to EditText on assignment, so a view of another class with this
      // id raises ClassCastException here.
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

      // This is the final lookup; getting past it means every one of the twenty-three ids resolved
      // to a view.
      id = R.id.scrollview1;
      ScrollView scrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview1 == null) {
        break missingId;
      }

      // The root is passed both as the binding root and as activityReportDetails, which makes
      // those two fields the same view.
      return new ActivityDetailsReportBinding((RelativeLayout) rootView, activityReportDetails,
          questionsContainer, questionsMessageContainer, reportDetailAboutLl, reportDetailCreatedByTv,
          reportDetailDatetimeTv, reportDetailProfileIv, reportDetailQuestionDoneBtn,
          reportDetailsAddressTv, reportDetailsBodyTv, reportDetailsContainerFl,
          reportDetailsHeaderIv, reportDetailsQuestionContainer, reportDetailsQuestionLeftBtn,
          reportDetailsQuestionMessageTv, reportDetailsQuestionRightBtn, reportDetailsQuestionThirdBtn,
          reportDetailsQuestionTitleTv, reportDetailsTb, reportDetailsTitleTv, reportUrlTv,
          reportsCloseTv, reportsShareTv, scrollview1);
    }
    // getResourceName converts the numeric id to a name of the form package:id/entry. For example,
    // it ends in id/scrollview1 when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This path returns no binding; the caller instead gets the readable name of the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
