/*
 * Gives the reports screen typed, final references to the views of its layout, rooted at a
 * FrameLayout. Callers either inflate the layout, optionally adding it to a parent, or hand an
 * already inflated root to bind. Both routes run the same ordered lookup of twelve required ids
 * and end in the private constructor. A layout lacking any of those ids yields a
 * NullPointerException naming the first missing one, never a partly filled binding.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button reportsAddReportBtn;

  @NonNull
  public final FrameLayout reportsAlertContainerFl;

  @NonNull
  public final FrameLayout reportsContainerFl;

  @NonNull
  public final FrameLayout reportsGeofenceContainerFl;

  @NonNull
  public final ImageView reportsLocationArrow;

  @NonNull
  public final ImageView reportsSwitcherListIv;

  @NonNull
  public final LinearLayout reportsSwitcherListLl;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView reportsSwitcherListTv;

  @NonNull
  public final ImageView reportsSwitcherMapIv;

  @NonNull
  public final LinearLayout reportsSwitcherMapLl;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView reportsSwitcherMapTv;

  @NonNull
  public final Toolbar reportsTb;

  /**
   * Private: instances come only from bind, which passes in every view after checking it is
   * non-null.
   */
  private FragmentReportsBinding(@NonNull FrameLayout rootView,
      @NonNull Button reportsAddReportBtn, @NonNull FrameLayout reportsAlertContainerFl,
      @NonNull FrameLayout reportsContainerFl, @NonNull FrameLayout reportsGeofenceContainerFl,
      @NonNull ImageView reportsLocationArrow, @NonNull ImageView reportsSwitcherListIv,
      @NonNull LinearLayout reportsSwitcherListLl,
      @NonNull com.obrodor.lifeline.custom.TextView reportsSwitcherListTv,
      @NonNull ImageView reportsSwitcherMapIv, @NonNull LinearLayout reportsSwitcherMapLl,
      @NonNull com.obrodor.lifeline.custom.TextView reportsSwitcherMapTv,
      @NonNull Toolbar reportsTb) {
    this.rootView = rootView;
    this.reportsAddReportBtn = reportsAddReportBtn;
    this.reportsAlertContainerFl = reportsAlertContainerFl;
    this.reportsContainerFl = reportsContainerFl;
    this.reportsGeofenceContainerFl = reportsGeofenceContainerFl;
    this.reportsLocationArrow = reportsLocationArrow;
    this.reportsSwitcherListIv = reportsSwitcherListIv;
    this.reportsSwitcherListLl = reportsSwitcherListLl;
    this.reportsSwitcherListTv = reportsSwitcherListTv;
    this.reportsSwitcherMapIv = reportsSwitcherMapIv;
    this.reportsSwitcherMapLl = reportsSwitcherMapLl;
    this.reportsSwitcherMapTv = reportsSwitcherMapTv;
    this.reportsTb = reportsTb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that inflate returns the layout's own root. When
    // parent is given, it only shapes the root's layout params until the manual addView below.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, with
    // reports_add_report_btn and reports_alert_container_fl present but reports_container_fl
    // absent, the block exits with id set to R.id.reports_container_fl, and the nine later ids are
    // never searched.
    missingId: {
      id = R.id.reports_add_report_btn;
      Button reportsAddReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportsAddReportBtn == null) {
        break missingId;
      }

      id = R.id.reports_alert_container_fl;
      FrameLayout reportsAlertContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (reportsAlertContainerFl == null) {
        break missingId;
      }

      id = R.id.reports_container_fl;
      FrameLayout reportsContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (reportsContainerFl == null) {
        break missingId;
      }

      id = R.id.reports_geofence_container_fl;
      FrameLayout reportsGeofenceContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (reportsGeofenceContainerFl == null) {
        break missingId;
      }

      id = R.id.reports_location_arrow;
      ImageView reportsLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (reportsLocationArrow == null) {
        break missingId;
      }

      id = R.id.reports_switcher_list_iv;
      ImageView reportsSwitcherListIv = ViewBindings.findChildViewById(rootView, id);
      if (reportsSwitcherListIv == null) {
        break missingId;
      }

      id = R.id.reports_switcher_list_ll;
      LinearLayout reportsSwitcherListLl = ViewBindings.findChildViewById(rootView, id);
      if (reportsSwitcherListLl == null) {
        break missingId;
      }

      id = R.id.reports_switcher_list_tv;
      com.obrodor.lifeline.custom.TextView reportsSwitcherListTv = ViewBindings.findChildViewById(rootView, id);
      if (reportsSwitcherListTv == null) {
        break missingId;
      }

      id = R.id.reports_switcher_map_iv;
      ImageView reportsSwitcherMapIv = ViewBindings.findChildViewById(rootView, id);
      if (reportsSwitcherMapIv == null) {
        break missingId;
      }

      id = R.id.reports_switcher_map_ll;
      LinearLayout reportsSwitcherMapLl = ViewBindings.findChildViewById(rootView, id);
      if (reportsSwitcherMapLl == null) {
        break missingId;
      }

      id = R.id.reports_switcher_map_tv;
      com.obrodor.lifeline.custom.TextView reportsSwitcherMapTv = ViewBindings.findChildViewById(rootView, id);
      if (reportsSwitcherMapTv == null) {
        break missingId;
      }

      id = R.id.reports_tb;
      // findChildViewById's result is cast to the declared type, so a view under reports_tb that
      // is not an androidx Toolbar throws ClassCastException here rather than yielding null.
      Toolbar reportsTb = ViewBindings.findChildViewById(rootView, id);
      if (reportsTb == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed, so a root of another type
      // passes every check and then throws ClassCastException.
      return new FragmentReportsBinding((FrameLayout) rootView, reportsAddReportBtn,
          reportsAlertContainerFl, reportsContainerFl, reportsGeofenceContainerFl,
          reportsLocationArrow, reportsSwitcherListIv, reportsSwitcherListLl, reportsSwitcherListTv,
          reportsSwitcherMapIv, reportsSwitcherMapLl, reportsSwitcherMapTv, reportsTb);
    }
    // The numeric id becomes its resource name, package:type/entry, so the message points at the
    // missing view, e.g. "<package>:id/reports_container_fl" in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
