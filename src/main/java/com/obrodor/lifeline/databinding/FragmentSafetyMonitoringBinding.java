/*
 * Connects the safety monitoring screen layout to typed references for its images, texts and
 * containers, so callers reach each view through a field instead of searching for it. The inflate
 * overloads build the view tree from the layout resource and pass its root to bind. Bind resolves
 * every required child by id in a fixed order and either returns a fully populated instance or
 * throws, naming the first id it could not find. Instances hold only view references, keep no
 * other state, and can be created only through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

/**
 * Holds one final reference per bound view. Bind checks every lookup before calling the
 * constructor, so each public field is non-null for the life of the instance and points into the
 * same tree that getRoot returns.
 */
public final class FragmentSafetyMonitoringBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, so the ViewBinding
   * interface can return it with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView safetyMonitoringAccentureDirectoryIv;

  /**
   * Typed with the app's own TextView class rather than the platform one. The view under this id
   * must be that class or a subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView safetyMonitoringAccentureDirectoryTv;

  @NonNull
  public final ImageView safetyMonitoringBackgroundIv;

  @NonNull
  public final ImageView safetyMonitoringBackgroundLastRouteIv;

  @NonNull
  public final TextView safetyMonitoringClockLastRouteTv;

  @NonNull
  public final TextView safetyMonitoringDateLastRouteTv;

  @NonNull
  public final TextView safetyMonitoringDisarmReminderTv;

  @NonNull
  public final ImageView safetyMonitoringGamificationIv;

  @NonNull
  public final ImageView safetyMonitoringGeofencePopIv;

  @NonNull
  public final ImageView safetyMonitoringGlobalPopIv;

  @NonNull
  public final ImageView safetyMonitoringInformationIv;

  @NonNull
  public final RelativeLayout safetyMonitoringLastRouteRl;

  @NonNull
  public final ImageView safetyMonitoringMassPopIv;

  /**
   * Refers to the very same object as rootView, because bind fills this slot with the root itself
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout safetyMonitoringParentRl;

  @NonNull
  public final ImageView safetyMonitoringReferFriendIv;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or subclass; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout safetyMonitoringReferFriendRl;

  @NonNull
  public final TextView safetyMonitoringReferFriendTv;

  @NonNull
  public final ImageView safetyMonitoringReportPopIv;

  @NonNull
  public final TextView safetyMonitoringStatusLastRouteTv;

  @NonNull
  public final ImageView safetyMonitoringThumbModeIv;

  @NonNull
  public final TextView safetyMonitoringThumbModeTv;

  @NonNull
  public final RelativeLayout safetyMonitoringThumbRl;

  @NonNull
  public final ImageView safetyMonitoringTimerModeIv;

  @NonNull
  public final TextView safetyMonitoringTimerModeTv;

  @NonNull
  public final RelativeLayout safetyMonitoringTimermodeRl;

  @NonNull
  public final LinearLayout safetyMonitoringTitleContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null. The argument order must match the call in bind exactly: many neighbouring parameters
   * share a type, so a swap would still compile and would bind the wrong view to a field.
   */
  private FragmentSafetyMonitoringBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView safetyMonitoringAccentureDirectoryIv,
      @NonNull TextView safetyMonitoringAccentureDirectoryTv,
      @NonNull ImageView safetyMonitoringBackgroundIv,
      @NonNull ImageView safetyMonitoringBackgroundLastRouteIv,
      @NonNull TextView safetyMonitoringClockLastRouteTv,
      @NonNull TextView safetyMonitoringDateLastRouteTv,
      @NonNull TextView safetyMonitoringDisarmReminderTv,
      @NonNull ImageView safetyMonitoringGamificationIv,
      @NonNull ImageView safetyMonitoringGeofencePopIv,
      @NonNull ImageView safetyMonitoringGlobalPopIv,
      @NonNull ImageView safetyMonitoringInformationIv,
      @NonNull RelativeLayout safetyMonitoringLastRouteRl,
      @NonNull ImageView safetyMonitoringMassPopIv, @NonNull RelativeLayout safetyMonitoringParentRl,
      @NonNull ImageView safetyMonitoringReferFriendIv,
      @NonNull LinearLayout safetyMonitoringReferFriendRl,
      @NonNull TextView safetyMonitoringReferFriendTv,
      @NonNull ImageView safetyMonitoringReportPopIv,
      @NonNull TextView safetyMonitoringStatusLastRouteTv,
      @NonNull ImageView safetyMonitoringThumbModeIv,
      @NonNull TextView safetyMonitoringThumbModeTv,
      @NonNull RelativeLayout safetyMonitoringThumbRl,
      @NonNull ImageView safetyMonitoringTimerModeIv,
      @NonNull TextView safetyMonitoringTimerModeTv,
      @NonNull RelativeLayout safetyMonitoringTimermodeRl,
      @NonNull LinearLayout safetyMonitoringTitleContainer) {
    this.rootView = rootView;
    this.safetyMonitoringAccentureDirectoryIv = safetyMonitoringAccentureDirectoryIv;
    this.safetyMonitoringAccentureDirectoryTv = safetyMonitoringAccentureDirectoryTv;
    this.safetyMonitoringBackgroundIv = safetyMonitoringBackgroundIv;
    this.safetyMonitoringBackgroundLastRouteIv = safetyMonitoringBackgroundLastRouteIv;
    this.safetyMonitoringClockLastRouteTv = safetyMonitoringClockLastRouteTv;
    this.safetyMonitoringDateLastRouteTv = safetyMonitoringDateLastRouteTv;
    this.safetyMonitoringDisarmReminderTv = safetyMonitoringDisarmReminderTv;
    this.safetyMonitoringGamificationIv = safetyMonitoringGamificationIv;
    this.safetyMonitoringGeofencePopIv = safetyMonitoringGeofencePopIv;
    this.safetyMonitoringGlobalPopIv = safetyMonitoringGlobalPopIv;
    this.safetyMonitoringInformationIv = safetyMonitoringInformationIv;
    this.safetyMonitoringLastRouteRl = safetyMonitoringLastRouteRl;
    this.safetyMonitoringMassPopIv = safetyMonitoringMassPopIv;
    this.safetyMonitoringParentRl = safetyMonitoringParentRl;
    this.safetyMonitoringReferFriendIv = safetyMonitoringReferFriendIv;
    this.safetyMonitoringReferFriendRl = safetyMonitoringReferFriendRl;
    this.safetyMonitoringReferFriendTv = safetyMonitoringReferFriendTv;
    this.safetyMonitoringReportPopIv = safetyMonitoringReportPopIv;
    this.safetyMonitoringStatusLastRouteTv = safetyMonitoringStatusLastRouteTv;
    this.safetyMonitoringThumbModeIv = safetyMonitoringThumbModeIv;
    this.safetyMonitoringThumbModeTv = safetyMonitoringThumbModeTv;
    this.safetyMonitoringThumbRl = safetyMonitoringThumbRl;
    this.safetyMonitoringTimerModeIv = safetyMonitoringTimerModeIv;
    this.safetyMonitoringTimerModeTv = safetyMonitoringTimerModeTv;
    this.safetyMonitoringTimermodeRl = safetyMonitoringTimermodeRl;
    this.safetyMonitoringTitleContainer = safetyMonitoringTitleContainer;
  }

  /**
   * Returns the tree's root, the view a fragment would return as its content; it is the same
   * object as safetyMonitoringParentRl.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's own layout_ attributes from the XML are
   * therefore not turned into layout parameters until some container adds it.
   */
  @NonNull
  public static FragmentSafetyMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root from that container,
   * while the false argument stops the inflater from attaching it. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentSafetyMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_safety_monitoring, parent, false);
    // The root is added before bind runs, so if a required view is missing, the exception is
    // thrown while the root is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required views one after another with ViewBindings.findChildViewById, which
   * returns null when no view with that id is found under rootView. Any null breaks out of the
   * labelled block and skips the constructor, so a partly bound instance is never returned.
   * rootView must be a RelativeLayout, since it is cast to one for the parent slot and for the
   * root field.
   */
  @NonNull
  public static FragmentSafetyMonitoringBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each search, so after a break
    // it still names the view that was missing.
    int id;
    // Labelled block used as a jump target: break leaves it for the error path below, while the
    // success path returns from inside it.
    missingId: {
      // The lookups run in this fixed order, and checking stops at the first failure.
      id = R.id.safetyMonitoring_accentureDirectory_iv;
      ImageView safetyMonitoringAccentureDirectoryIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringAccentureDirectoryIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_accentureDirectory_tv;
      TextView safetyMonitoringAccentureDirectoryTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringAccentureDirectoryTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_background_iv;
      ImageView safetyMonitoringBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringBackgroundIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_backgroundLastRoute_iv;
      ImageView safetyMonitoringBackgroundLastRouteIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringBackgroundLastRouteIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_clockLastRoute_tv;
      TextView safetyMonitoringClockLastRouteTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringClockLastRouteTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_dateLastRoute_tv;
      TextView safetyMonitoringDateLastRouteTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringDateLastRouteTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_disarmReminder_tv;
      TextView safetyMonitoringDisarmReminderTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringDisarmReminderTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_gamification_iv;
      ImageView safetyMonitoringGamificationIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringGamificationIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_geofencePop_iv;
      ImageView safetyMonitoringGeofencePopIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringGeofencePopIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_globalPop_iv;
      ImageView safetyMonitoringGlobalPopIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringGlobalPopIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_information_iv;
      ImageView safetyMonitoringInformationIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringInformationIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_lastRoute_rl;
      RelativeLayout safetyMonitoringLastRouteRl = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringLastRouteRl == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_massPop_iv;
      ImageView safetyMonitoringMassPopIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringMassPopIv == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out and leaves id unchanged. A root of
      // another class throws ClassCastException at this cast instead of producing the missing-view
      // message.
      RelativeLayout safetyMonitoringParentRl = (RelativeLayout) rootView;

      id = R.id.safetyMonitoring_referFriend_iv;
      ImageView safetyMonitoringReferFriendIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringReferFriendIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_referFriend_rl;
      LinearLayout safetyMonitoringReferFriendRl = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringReferFriendRl == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_referFriend_tv;
      TextView safetyMonitoringReferFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringReferFriendTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_reportPop_iv;
      ImageView safetyMonitoringReportPopIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringReportPopIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_statusLastRoute_tv;
      TextView safetyMonitoringStatusLastRouteTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringStatusLastRouteTv == null) {
        break missingId;
      }

      // Order decides which id is reported. If this image and the timer mode text were both
      // absent, the message would name safetyMonitoring_thumbMode_iv, because that check comes
      // first and ends the block.
      id = R.id.safetyMonitoring_thumbMode_iv;
      ImageView safetyMonitoringThumbModeIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringThumbModeIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_thumbMode_tv;
      TextView safetyMonitoringThumbModeTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringThumbModeTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_thumb_rl;
      RelativeLayout safetyMonitoringThumbRl = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringThumbRl == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_timerMode_iv;
      ImageView safetyMonitoringTimerModeIv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringTimerModeIv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_timerMode_tv;
      TextView safetyMonitoringTimerModeTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringTimerModeTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_timermode_rl;
      RelativeLayout safetyMonitoringTimermodeRl = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringTimermodeRl == null) {
        break missingId;
      }

      // Final lookup; once it passes, all twenty-five child views are known to be present.
      id = R.id.safety_monitoring_title_container;
      LinearLayout safetyMonitoringTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringTitleContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order one for one, and the root is passed both as rootView and as the parent slot.
      return new FragmentSafetyMonitoringBinding((RelativeLayout) rootView,
          safetyMonitoringAccentureDirectoryIv, safetyMonitoringAccentureDirectoryTv,
          safetyMonitoringBackgroundIv, safetyMonitoringBackgroundLastRouteIv,
          safetyMonitoringClockLastRouteTv, safetyMonitoringDateLastRouteTv,
          safetyMonitoringDisarmReminderTv, safetyMonitoringGamificationIv,
          safetyMonitoringGeofencePopIv, safetyMonitoringGlobalPopIv, safetyMonitoringInformationIv,
          safetyMonitoringLastRouteRl, safetyMonitoringMassPopIv, safetyMonitoringParentRl,
          safetyMonitoringReferFriendIv, safetyMonitoringReferFriendRl,
          safetyMonitoringReferFriendTv, safetyMonitoringReportPopIv,
          safetyMonitoringStatusLastRouteTv, safetyMonitoringThumbModeIv,
          safetyMonitoringThumbModeTv, safetyMonitoringThumbRl, safetyMonitoringTimerModeIv,
          safetyMonitoringTimerModeTv, safetyMonitoringTimermodeRl, safetyMonitoringTitleContainer);
    }
    // getResourceName turns the numeric id into its readable name, in the form package:type/entry,
    // so the message identifies the view. It throws Resources.NotFoundException if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is reported as a NullPointerException whose message is the fixed
    // prefix followed by the resource name. For example, a layout without
    // safetyMonitoring_thumb_rl, where every earlier check passed, yields the prefix followed by
    // that view's package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
