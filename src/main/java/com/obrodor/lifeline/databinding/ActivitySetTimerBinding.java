/*
 * Binds the views of R.layout.activity_set_timer, whose root is a LinearLayout, to final typed
 * fields. inflate builds the tree and hands it to bind. bind looks up ten children by id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first
 * absent id. The WheelCurvedPicker and ProgressWheel children are found the same way as the
 * platform views.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.util.ProgressWheel;

public final class ActivitySetTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind takes it from the root by cast, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout activitySetTimer;

  @NonNull
  public final ImageView setTimerAddTimeIv;

  @NonNull
  public final RelativeLayout setTimerCountdownRl;

  @NonNull
  public final TextView setTimerCountdownTextTv;

  @NonNull
  public final WheelCurvedPicker setTimerListMinutesRv;

  @NonNull
  public final ProgressWheel setTimerProgressWheelPw;

  @NonNull
  public final Button setTimerStartMonitoringBtn;

  @NonNull
  public final ImageView setTimerSubtractTimeIv;

  @NonNull
  public final Toolbar setTimerTb;

  @NonNull
  public final TextView setTimerTitleTv;

  @NonNull
  public final TextView setTimerUnitTimeTv;

  /**
   * Only stores what bind passes, in this parameter order; no null checks are repeated here.
   */
  private ActivitySetTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetTimer, @NonNull ImageView setTimerAddTimeIv,
      @NonNull RelativeLayout setTimerCountdownRl, @NonNull TextView setTimerCountdownTextTv,
      @NonNull WheelCurvedPicker setTimerListMinutesRv,
      @NonNull ProgressWheel setTimerProgressWheelPw, @NonNull Button setTimerStartMonitoringBtn,
      @NonNull ImageView setTimerSubtractTimeIv, @NonNull Toolbar setTimerTb,
      @NonNull TextView setTimerTitleTv, @NonNull TextView setTimerUnitTimeTv) {
    this.rootView = rootView;
    this.activitySetTimer = activitySetTimer;
    this.setTimerAddTimeIv = setTimerAddTimeIv;
    this.setTimerCountdownRl = setTimerCountdownRl;
    this.setTimerCountdownTextTv = setTimerCountdownTextTv;
    this.setTimerListMinutesRv = setTimerListMinutesRv;
    this.setTimerProgressWheelPw = setTimerProgressWheelPw;
    this.setTimerStartMonitoringBtn = setTimerStartMonitoringBtn;
    this.setTimerSubtractTimeIv = setTimerSubtractTimeIv;
    this.setTimerTb = setTimerTb;
    this.setTimerTitleTv = setTimerTitleTv;
    this.setTimerUnitTimeTv = setTimerUnitTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it; the root is
   * bound whether or not it was attached.
   */
  @NonNull
  public static ActivitySetTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast in the first statement throws ClassCastException
   * before any id is looked up.
   */
  @NonNull
  public static ActivitySetTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break follows an assignment to id and the block ends in a return, so after the block
    // id always names the lookup that failed.
    missingId: {
      LinearLayout activitySetTimer = (LinearLayout) rootView;

      id = R.id.setTimer_addTime_iv;
      ImageView setTimerAddTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (setTimerAddTimeIv == null) {
        break missingId;
      }

      id = R.id.setTimer_countdown_rl;
      RelativeLayout setTimerCountdownRl = ViewBindings.findChildViewById(rootView, id);
      if (setTimerCountdownRl == null) {
        break missingId;
      }

      id = R.id.setTimer_countdown_text_tv;
      TextView setTimerCountdownTextTv = ViewBindings.findChildViewById(rootView, id);
      if (setTimerCountdownTextTv == null) {
        break missingId;
      }

      id = R.id.setTimer_listMinutes_rv;
      // The generic result is cast to WheelCurvedPicker on assignment, so a view of another class
      // with this id throws ClassCastException rather than being reported as missing.
      WheelCurvedPicker setTimerListMinutesRv = ViewBindings.findChildViewById(rootView, id);
      if (setTimerListMinutesRv == null) {
        break missingId;
      }

      id = R.id.setTimer_progress_wheel_pw;
      ProgressWheel setTimerProgressWheelPw = ViewBindings.findChildViewById(rootView, id);
      if (setTimerProgressWheelPw == null) {
        break missingId;
      }

      id = R.id.setTimer_startMonitoring_btn;
      Button setTimerStartMonitoringBtn = ViewBindings.findChildViewById(rootView, id);
      if (setTimerStartMonitoringBtn == null) {
        break missingId;
      }

      id = R.id.setTimer_subtractTime_iv;
      ImageView setTimerSubtractTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (setTimerSubtractTimeIv == null) {
        break missingId;
      }

      id = R.id.setTimer_tb;
      Toolbar setTimerTb = ViewBindings.findChildViewById(rootView, id);
      if (setTimerTb == null) {
        break missingId;
      }

      id = R.id.setTimer_title_tv;
      TextView setTimerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (setTimerTitleTv == null) {
        break missingId;
      }

      id = R.id.setTimer_unitTime_tv;
      TextView setTimerUnitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (setTimerUnitTimeTv == null) {
        break missingId;
      }

      return new ActivitySetTimerBinding((LinearLayout) rootView, activitySetTimer,
          setTimerAddTimeIv, setTimerCountdownRl, setTimerCountdownTextTv, setTimerListMinutesRv,
          setTimerProgressWheelPw, setTimerStartMonitoringBtn, setTimerSubtractTimeIv, setTimerTb,
          setTimerTitleTv, setTimerUnitTimeTv);
    }
    // Reached only through a break. For example, if setTimer_tb is absent, the seven lookups
    // before it succeed, id holds R.id.setTimer_tb, and the message ends with that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when bind is called, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
