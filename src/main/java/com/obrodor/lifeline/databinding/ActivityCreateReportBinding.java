/*
 * Gives the report creation screen typed access to its ImageView, a SwitchCompat, two text views,
 * an edit field and the toolbar. inflate builds activity_create_report and bind checks six
 * children in a fixed order before handing them to the private constructor. The root
 * RelativeLayout is both the private rootView returned by getRoot and the public
 * activityCreateReport, so the two name one view.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityCreateReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCreateReport;

  @NonNull
  public final ImageView createReportAddPicIv;

  @NonNull
  public final SwitchCompat createReportAnonymousSw;

  @NonNull
  public final TextView createReportDatetimeTv;

  @NonNull
  public final TextView createReportLocationTv;

  @NonNull
  public final EditText createReportMessageEt;

  @NonNull
  public final Toolbar createReportTb;

  /**
   * Callable only from bind, so the fields are non-null whenever an instance exists.
   */
  private ActivityCreateReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCreateReport, @NonNull ImageView createReportAddPicIv,
      @NonNull SwitchCompat createReportAnonymousSw, @NonNull TextView createReportDatetimeTv,
      @NonNull TextView createReportLocationTv, @NonNull EditText createReportMessageEt,
      @NonNull Toolbar createReportTb) {
    this.rootView = rootView;
    this.activityCreateReport = activityCreateReport;
    this.createReportAddPicIv = createReportAddPicIv;
    this.createReportAnonymousSw = createReportAnonymousSw;
    this.createReportDatetimeTv = createReportDatetimeTv;
    this.createReportLocationTv = createReportLocationTv;
    this.createReportMessageEt = createReportMessageEt;
    this.createReportTb = createReportTb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return parent instead of the layout root, so the root
    // is added separately and bind always gets the layout's own top view; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id, so a break carries the earliest missing view; if only
    // create_report_message_et were absent, the four lookups before it pass, the toolbar lookup is
    // skipped, and the exception names the message field.
    missingId: {
      // The root is taken as is rather than searched for, and the cast fails with
      // ClassCastException on any other root type.
      RelativeLayout activityCreateReport = (RelativeLayout) rootView;

      id = R.id.create_report_add_pic_iv;
      ImageView createReportAddPicIv = ViewBindings.findChildViewById(rootView, id);
      if (createReportAddPicIv == null) {
        break missingId;
      }

      id = R.id.create_report_anonymous_sw;
      SwitchCompat createReportAnonymousSw = ViewBindings.findChildViewById(rootView, id);
      if (createReportAnonymousSw == null) {
        break missingId;
      }

      id = R.id.create_report_datetime_tv;
      TextView createReportDatetimeTv = ViewBindings.findChildViewById(rootView, id);
      if (createReportDatetimeTv == null) {
        break missingId;
      }

      id = R.id.create_report_location_tv;
      TextView createReportLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (createReportLocationTv == null) {
        break missingId;
      }

      id = R.id.create_report_message_et;
      EditText createReportMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (createReportMessageEt == null) {
        break missingId;
      }

      id = R.id.create_report_tb;
      Toolbar createReportTb = ViewBindings.findChildViewById(rootView, id);
      if (createReportTb == null) {
        break missingId;
      }

      return new ActivityCreateReportBinding((RelativeLayout) rootView, activityCreateReport,
          createReportAddPicIv, createReportAnonymousSw, createReportDatetimeTv,
          createReportLocationTv, createReportMessageEt, createReportTb);
    }
    // getResourceName turns the stored id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
