/*
 * Holds typed references to the views of the activity_details_global_enhanced layout, so callers
 * reach them through fields instead of repeated id lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up 27 child ids in a fixed order and gives the
 * results to the private constructor. If a lookup fails, no instance is created; the first failing
 * id is reported in a NullPointerException, so every returned binding has all its fields filled.
 * The fields are final and fixed to the views found when bind ran.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

/**
 * The private constructor means bind is the only path to an instance, and both inflate overloads
 * end in bind.
 */
public final class ActivityDetailsGlobalEnhancedBinding implements ViewBinding {
  /**
   * Holds the view given to bind, already cast to RelativeLayout. It is reachable from outside
   * only through getRoot and is the same reference as activityReportDetails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind does not look this field up; it assigns the root itself.
   */
  @NonNull
  public final RelativeLayout activityReportDetails;

  @NonNull
  public final ImageView mGlobalDetailIv;

  @NonNull
  public final ImageView mIvSource;

  @NonNull
  public final LinearLayout mLayoutApproximateLocation;

  @NonNull
  public final LinearLayout mLayoutFooterLine;

  @NonNull
  public final LinearLayout mLayoutSource;

  @NonNull
  public final LinearLayout mLinear;

  /**
   * Typed as the androidx NestedScrollView, while scrollview1 is a platform ScrollView. The view
   * under each id must be of the declared class, or bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView mSvPrincipal;

  @NonNull
  public final TextView mTVSource;

  /**
   * bind only finds this RecyclerView; nothing in this class gives it an adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView mTimelineEventsRv;

  @NonNull
  public final TextView mTvApproximateDirection;

  @NonNull
  public final TextView mTvPoweredBy;

  @NonNull
  public final TextView mTvPriorityWithDate;

  @NonNull
  public final TextView mTvProximity;

  @NonNull
  public final TextView mTvSubType;

  @NonNull
  public final LinearLayout reportDetailAboutLl;

  @NonNull
  public final Button reportDetailQuestionDoneBtn;

  @NonNull
  public final TextView reportDetailsBodyTv;

  /**
   * Typed as FrameLayout, so the view under report_details_container_fl_map must be a FrameLayout
   * or a subclass of it.
   */
  @NonNull
  public final FrameLayout reportDetailsContainerFlMap;

  @NonNull
  public final Button reportDetailsQuestionLeftBtn;

  @NonNull
  public final Button reportDetailsQuestionRightBtn;

  @NonNull
  public final Button reportDetailsQuestionThirdBtn;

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
   * Called only from bind, and argument order must match this parameter list exactly. Adding a
   * view means adding a field, a parameter, an assignment and a lookup in bind together.
   */
  private ActivityDetailsGlobalEnhancedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityReportDetails, @NonNull ImageView mGlobalDetailIv,
      @NonNull ImageView mIvSource, @NonNull LinearLayout mLayoutApproximateLocation,
      @NonNull LinearLayout mLayoutFooterLine, @NonNull LinearLayout mLayoutSource,
      @NonNull LinearLayout mLinear, @NonNull NestedScrollView mSvPrincipal,
      @NonNull TextView mTVSource, @NonNull RecyclerView mTimelineEventsRv,
      @NonNull TextView mTvApproximateDirection, @NonNull TextView mTvPoweredBy,
      @NonNull TextView mTvPriorityWithDate, @NonNull TextView mTvProximity,
      @NonNull TextView mTvSubType, @NonNull LinearLayout reportDetailAboutLl,
      @NonNull Button reportDetailQuestionDoneBtn, @NonNull TextView reportDetailsBodyTv,
      @NonNull FrameLayout reportDetailsContainerFlMap, @NonNull Button reportDetailsQuestionLeftBtn,
      @NonNull Button reportDetailsQuestionRightBtn,
      @NonNull Button reportDetailsQuestionThirdBtn, @NonNull Toolbar reportDetailsTb,
      @NonNull TextView reportDetailsTitleTv, @NonNull TextView reportUrlTv,
      @NonNull TextView reportsCloseTv, @NonNull TextView reportsShareTv,
      @NonNull ScrollView scrollview1) {
    // No null checks here; bind has already rejected any missing view before calling this
    // constructor.
    this.rootView = rootView;
    this.activityReportDetails = activityReportDetails;
    this.mGlobalDetailIv = mGlobalDetailIv;
    this.mIvSource = mIvSource;
    this.mLayoutApproximateLocation = mLayoutApproximateLocation;
    this.mLayoutFooterLine = mLayoutFooterLine;
    this.mLayoutSource = mLayoutSource;
    this.mLinear = mLinear;
    this.mSvPrincipal = mSvPrincipal;
    this.mTVSource = mTVSource;
    this.mTimelineEventsRv = mTimelineEventsRv;
    this.mTvApproximateDirection = mTvApproximateDirection;
    this.mTvPoweredBy = mTvPoweredBy;
    this.mTvPriorityWithDate = mTvPriorityWithDate;
    this.mTvProximity = mTvProximity;
    this.mTvSubType = mTvSubType;
    this.reportDetailAboutLl = reportDetailAboutLl;
    this.reportDetailQuestionDoneBtn = reportDetailQuestionDoneBtn;
    this.reportDetailsBodyTv = reportDetailsBodyTv;
    this.reportDetailsContainerFlMap = reportDetailsContainerFlMap;
    this.reportDetailsQuestionLeftBtn = reportDetailsQuestionLeftBtn;
    this.reportDetailsQuestionRightBtn = reportDetailsQuestionRightBtn;
    this.reportDetailsQuestionThirdBtn = reportDetailsQuestionThirdBtn;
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
    // Returns the root as RelativeLayout. That type is safe to declare only because bind casts the
    // root before anything else.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsGlobalEnhancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must add getRoot to a container
    // itself. With no parent, the root element's layout attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsGlobalEnhancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root rather than
    // parent. When parent is non-null, it still decides which LayoutParams the root gets.
    View root = inflater.inflate(R.layout.activity_details_global_enhanced, parent, false);
    // Nothing checks parent for null, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so if a view is missing, the exception is thrown after the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids. rootView must be a RelativeLayout, or the cast
   * below throws ClassCastException before any id is looked up.
   */
  @NonNull
  public static ActivityDetailsGlobalEnhancedBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it survives a break and tells the exception which lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block and skips construction; the return at the
    // block's end is the only successful exit.
    missingId: {
      RelativeLayout activityReportDetails = (RelativeLayout) rootView;

      id = R.id.mGlobalDetail_iv;
      // findChildViewById searches rootView's descendants and returns null when the id is absent.
      // Its result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of returning null.
      ImageView mGlobalDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (mGlobalDetailIv == null) {
        break missingId;
      }

      id = R.id.mIvSource;
      ImageView mIvSource = ViewBindings.findChildViewById(rootView, id);
      if (mIvSource == null) {
        break missingId;
      }

      id = R.id.mLayoutApproximateLocation;
      LinearLayout mLayoutApproximateLocation = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutApproximateLocation == null) {
        break missingId;
      }

      id = R.id.mLayoutFooterLine;
      LinearLayout mLayoutFooterLine = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutFooterLine == null) {
        break missingId;
      }

      id = R.id.mLayoutSource;
      LinearLayout mLayoutSource = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutSource == null) {
        break missingId;
      }

      id = R.id.mLinear;
      LinearLayout mLinear = ViewBindings.findChildViewById(rootView, id);
      if (mLinear == null) {
        break missingId;
      }

      // The lookup order fixes which id gets reported. For example, if both mSvPrincipal and
      // report_details_tb are absent, the exception names mSvPrincipal, because its check runs
      // first.
      id = R.id.mSvPrincipal;
      NestedScrollView mSvPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (mSvPrincipal == null) {
        break missingId;
      }

      id = R.id.mTVSource;
      TextView mTVSource = ViewBindings.findChildViewById(rootView, id);
      if (mTVSource == null) {
        break missingId;
      }

      id = R.id.mTimelineEvents_rv;
      RecyclerView mTimelineEventsRv = ViewBindings.findChildViewById(rootView, id);
      if (mTimelineEventsRv == null) {
        break missingId;
      }

      id = R.id.mTvApproximateDirection;
      TextView mTvApproximateDirection = ViewBindings.findChildViewById(rootView, id);
      if (mTvApproximateDirection == null) {
        break missingId;
      }

      id = R.id.mTvPoweredBy;
      TextView mTvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (mTvPoweredBy == null) {
        break missingId;
      }

      id = R.id.mTvPriorityWithDate;
      TextView mTvPriorityWithDate = ViewBindings.findChildViewById(rootView, id);
      if (mTvPriorityWithDate == null) {
        break missingId;
      }

      id = R.id.mTvProximity;
      TextView mTvProximity = ViewBindings.findChildViewById(rootView, id);
      if (mTvProximity == null) {
        break missingId;
      }

      id = R.id.mTvSubType;
      TextView mTvSubType = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubType == null) {
        break missingId;
      }

      id = R.id.report_detail_about_ll;
      LinearLayout reportDetailAboutLl = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailAboutLl == null) {
        break missingId;
      }

      id = R.id.report_detail_question_done_btn;
      Button reportDetailQuestionDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailQuestionDoneBtn == null) {
        break missingId;
      }

      id = R.id.report_details_body_tv;
      TextView reportDetailsBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsBodyTv == null) {
        break missingId;
      }

      id = R.id.report_details_container_fl_map;
      FrameLayout reportDetailsContainerFlMap = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsContainerFlMap == null) {
        break missingId;
      }

      id = R.id.report_details_question_left_btn;
      Button reportDetailsQuestionLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsQuestionLeftBtn == null) {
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

      // This is the final check; getting past it means all 27 child lookups found a view.
      id = R.id.scrollview1;
      ScrollView scrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview1 == null) {
        break missingId;
      }

      // The root is given twice, as rootView and as activityReportDetails, both the same
      // reference, and the other arguments follow the constructor's parameter order.
      return new ActivityDetailsGlobalEnhancedBinding((RelativeLayout) rootView, activityReportDetails,
          mGlobalDetailIv, mIvSource, mLayoutApproximateLocation, mLayoutFooterLine, mLayoutSource,
          mLinear, mSvPrincipal, mTVSource, mTimelineEventsRv, mTvApproximateDirection, mTvPoweredBy,
          mTvPriorityWithDate, mTvProximity, mTvSubType, reportDetailAboutLl, reportDetailQuestionDoneBtn,
          reportDetailsBodyTv, reportDetailsContainerFlMap, reportDetailsQuestionLeftBtn,
          reportDetailsQuestionRightBtn, reportDetailsQuestionThirdBtn, reportDetailsTb,
          reportDetailsTitleTv, reportUrlTv, reportsCloseTv, reportsShareTv, scrollview1);
    }
    // Only a break reaches this point, so id is the failing lookup's id. getResourceName turns it
    // into its full resource name for the message, and throws Resources.NotFoundException if these
    // resources lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see every missing view as this NullPointerException, with the message naming only
    // the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
