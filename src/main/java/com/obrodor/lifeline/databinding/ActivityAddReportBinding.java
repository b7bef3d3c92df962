/*
 * Collects typed references to the views of the activity_add_report layout so an activity can use
 * them without repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind, which finds the eight required child views, throws on the first one absent, and hands them
 * to the private constructor. Callers show getRoot and reach the views through the public fields,
 * and each instance belongs to the single view tree it was bound to.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityAddReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addReportCancelTv;

  @NonNull
  public final LinearLayout addReportDisturbanceRl;

  @NonNull
  public final TextView addReportInstructionsTv;

  @NonNull
  public final LinearLayout addReportMeetupRl;

  @NonNull
  public final LinearLayout addReportOtherRl;

  @NonNull
  public final LinearLayout addReportRepairRl;

  @NonNull
  public final LinearLayout addReportShadyRl;

  @NonNull
  public final Toolbar addReportTb;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityAddReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addReportCancelTv, @NonNull LinearLayout addReportDisturbanceRl,
      @NonNull TextView addReportInstructionsTv, @NonNull LinearLayout addReportMeetupRl,
      @NonNull LinearLayout addReportOtherRl, @NonNull LinearLayout addReportRepairRl,
      @NonNull LinearLayout addReportShadyRl, @NonNull Toolbar addReportTb) {
    this.rootView = rootView;
    this.addReportCancelTv = addReportCancelTv;
    this.addReportDisturbanceRl = addReportDisturbanceRl;
    this.addReportInstructionsTv = addReportInstructionsTv;
    this.addReportMeetupRl = addReportMeetupRl;
    this.addReportOtherRl = addReportOtherRl;
    this.addReportRepairRl = addReportRepairRl;
    this.addReportShadyRl = addReportShadyRl;
    this.addReportTb = addReportTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters from a container are applied, and the caller attaches
    // the root itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent instead of the
    // layout root; the root is added by hand so bind always gets the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent view in
    // this order; if add_report_instructions_tv were missing, the cancel and disturbance lookups
    // pass and the rest are skipped.
    missingId: {
      id = R.id.add_report_cancel_tv;
      TextView addReportCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (addReportCancelTv == null) {
        break missingId;
      }

      id = R.id.add_report_disturbance_rl;
      LinearLayout addReportDisturbanceRl = ViewBindings.findChildViewById(rootView, id);
      if (addReportDisturbanceRl == null) {
        break missingId;
      }

      id = R.id.add_report_instructions_tv;
      TextView addReportInstructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (addReportInstructionsTv == null) {
        break missingId;
      }

      id = R.id.add_report_meetup_rl;
      LinearLayout addReportMeetupRl = ViewBindings.findChildViewById(rootView, id);
      if (addReportMeetupRl == null) {
        break missingId;
      }

      id = R.id.add_report_other_rl;
      LinearLayout addReportOtherRl = ViewBindings.findChildViewById(rootView, id);
      if (addReportOtherRl == null) {
        break missingId;
      }

      id = R.id.add_report_repair_rl;
      LinearLayout addReportRepairRl = ViewBindings.findChildViewById(rootView, id);
      if (addReportRepairRl == null) {
        break missingId;
      }

      id = R.id.add_report_shady_rl;
      LinearLayout addReportShadyRl = ViewBindings.findChildViewById(rootView, id);
      if (addReportShadyRl == null) {
        break missingId;
      }

      id = R.id.add_report_tb;
      Toolbar addReportTb = ViewBindings.findChildViewById(rootView, id);
      if (addReportTb == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityAddReportBinding((LinearLayout) rootView, addReportCancelTv,
          addReportDisturbanceRl, addReportInstructionsTv, addReportMeetupRl, addReportOtherRl,
          addReportRepairRl, addReportShadyRl, addReportTb);
    }
    // The String may reuse the label's name because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
