/*
 * Wraps the views of the activity_details_geofence layout in twenty-four typed, final fields:
 * layouts, text views, images, four buttons, one editable field, a toolbar and a scroll view. Both
 * inflate methods build the hierarchy and pass its root to bind. bind looks up twenty-three
 * children by id in a fixed order and throws on the first one absent. Only when all are found does
 * it call the private constructor, and getRoot then returns the same RelativeLayout that bind
 * received.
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

public final class ActivityDetailsGeofenceBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot; bind casts the given view to RelativeLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly; bind does not search for it but takes the root view
   * itself.
   */
  @NonNull
  public final RelativeLayout activityReportDetails;

  /**
   * This container and every other field are required, so a layout that lacks any of them, such as
   * one without the question section, cannot be bound by this class.
   */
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

  /**
   * The four Button fields and the TextView fields use the app's classes from the custom package,
   * so the layout must declare those classes or the casts in bind throw ClassCastException.
   */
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
   * Bound as the app's custom EditText, the only editable view in this binding; a view of another
   * class with this id fails the cast in bind.
   */
  @NonNull
  public final EditText reportDetailsQuestionMessageTv;

  @NonNull
  public final Button reportDetailsQuestionRightBtn;

  @NonNull
  public final Button reportDetailsQuestionThirdBtn;

  @NonNull
  public final TextView reportDetailsQuestionTitleTv;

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

  /**
   * Required like the rest: the layout must hold a ScrollView with the id scrollview1 somewhere
   * below the root.
   */
  @NonNull
  public final ScrollView scrollview1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * just stores the twenty-five references, root included.
   */
  private ActivityDetailsGeofenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityReportDetails,
      @NonNull LinearLayout questionsContainer,
      @NonNull LinearLayout questionsMessageContainer,
      @NonNull LinearLayout reportDetailAboutLl, @NonNull TextView reportDetailCreatedByTv,
      @NonNull TextView reportDetailDatetimeTv, @NonNull ImageView reportDetailProfileIv,
      @NonNull Button reportDetailQuestionDoneBtn, @NonNull TextView reportDetailsAddressTv,
      @NonNull TextView reportDetailsBodyTv,
      @NonNull LinearLayout reportDetailsContainerFl,
      @NonNull ImageView reportDetailsHeaderIv,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_details_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflating and binding an existing view apply the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsGeofenceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the first missing view for
    // the message after the block. Later lookups are skipped: with both questions_container and
    // scrollview1 absent, the error names questions_container, and fixing it then reveals
    // scrollview1 on the next bind.
    missingId: {
      // No lookup is needed here; the root itself fills this field.
      RelativeLayout activityReportDetails = (RelativeLayout) rootView;

      id = R.id.questions_container;
      // The lookup searches below rootView, and its result is cast to the declared type, so a view
      // with this id but another class throws ClassCastException rather than reaching the null
      // check.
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

      id = R.id.report_details_question_message_tv;
      // The variable's type decides the cast, so this id must belong to the app's custom EditText.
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

      id = R.id.scrollview1;
      // This is the last lookup, so any earlier missing view is reported ahead of this one.
      ScrollView scrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview1 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the root is passed twice, once as
      // rootView and once as activityReportDetails.
      return new ActivityDetailsGeofenceBinding((RelativeLayout) rootView, activityReportDetails,
          questionsContainer, questionsMessageContainer, reportDetailAboutLl,
          reportDetailCreatedByTv, reportDetailDatetimeTv, reportDetailProfileIv,
          reportDetailQuestionDoneBtn, reportDetailsAddressTv, reportDetailsBodyTv,
          reportDetailsContainerFl, reportDetailsHeaderIv, reportDetailsQuestionContainer,
          reportDetailsQuestionLeftBtn, reportDetailsQuestionMessageTv,
          reportDetailsQuestionRightBtn, reportDetailsQuestionThirdBtn,
          reportDetailsQuestionTitleTv, reportDetailsTb, reportDetailsTitleTv, reportUrlTv,
          reportsCloseTv, reportsShareTv, scrollview1);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException, never as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
