/*
 * Holds typed references to the views of the activity_details_global layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order and hands the
 * results to the private constructor. The first id that cannot be found ends the lookup and is
 * reported in a NullPointerException, so a returned instance has every field filled. All fields
 * are final, so the binding holds the views that existed when bind ran.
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
 * Instances can be created only through bind, because the constructor is private; the inflate
 * overloads reach the constructor through bind as well.
 */
public final class ActivityDetailsGlobalBinding implements ViewBinding {
  /**
   * Holds the view that bind received, already cast to RelativeLayout. It is exposed only through
   * getRoot and is the same object as activityReportDetails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind does not look this field up; it assigns the root itself, so this field and getRoot return
   * one view.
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
   * The only field typed as the custom EditText, which makes it the one input view this binding
   * exposes.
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

  @NonNull
  public final ScrollView scrollview1;

  /**
   * Only bind calls this, with arguments in exactly this order. Adding a view therefore means
   * adding a parameter, a field, an assignment and a lookup in bind together.
   */
  private ActivityDetailsGlobalBinding(@NonNull RelativeLayout rootView,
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
    // No null checks here: the non-null guarantee comes from bind, which rejects any missing view
    // before calling this constructor.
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
    // The static type is RelativeLayout rather than View; bind's cast of the root is what makes
    // that type hold.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root ends up attached nowhere and the caller must place it.
   * Without a parent, LayoutInflater does not turn the root element's layout attributes into
   * LayoutParams.
   */
  @NonNull
  public static ActivityDetailsGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent. parent,
    // when non-null, still supplies the LayoutParams type for that root.
    View root = inflater.inflate(R.layout.activity_details_global, parent, false);
    // Nothing checks parent here, so attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate. rootView must be a RelativeLayout, or the
   * cast below throws ClassCastException before any lookup happens.
   */
  @NonNull
  public static ActivityDetailsGlobalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the resource id
    // whose lookup just failed.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips construction and falls
    // through to the exception. The only normal way out is the return at the end of the block.
    missingId: {
      RelativeLayout activityReportDetails = (RelativeLayout) rootView;

      id = R.id.questions_container;
      // findChildViewById searches rootView's descendants for the id and returns null when nothing
      // matches. The declared variable type drives an unchecked cast, so a view of another class
      // under this id throws ClassCastException rather than yielding null.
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

      // When several ids are missing, the exception names the earliest one in this sequence. For
      // example, with both report_detail_profile_iv and report_details_tb absent, the profile
      // image id is reported, because its check comes first.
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

      // This is the final check; getting past it means all 23 child lookups succeeded.
      id = R.id.scrollview1;
      ScrollView scrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview1 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as activityReportDetails, and both arguments are
      // the same reference.
      return new ActivityDetailsGlobalBinding((RelativeLayout) rootView, activityReportDetails,
          questionsContainer, questionsMessageContainer, reportDetailAboutLl,
          reportDetailCreatedByTv, reportDetailDatetimeTv, reportDetailProfileIv,
          reportDetailQuestionDoneBtn, reportDetailsAddressTv, reportDetailsBodyTv,
          reportDetailsContainerFl, reportDetailsHeaderIv, reportDetailsQuestionContainer,
          reportDetailsQuestionLeftBtn, reportDetailsQuestionMessageTv,
          reportDetailsQuestionRightBtn, reportDetailsQuestionThirdBtn,
          reportDetailsQuestionTitleTv, reportDetailsTb, reportDetailsTitleTv, reportUrlTv,
          reportsCloseTv, reportsShareTv, scrollview1);
    }
    // Reached only through a break, so id is the failing lookup's id. getResourceName turns it
    // into its full resource name to give a readable message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
