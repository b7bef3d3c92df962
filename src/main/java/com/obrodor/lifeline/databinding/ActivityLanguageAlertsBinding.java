/*
 * Binds the activity_language_alerts layout: a LinearLayout root holding a RecyclerView and a
 * Toolbar. Callers get an instance from inflate or bind. bind either returns a binding with both
 * views present or throws, so the public fields are never null.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityLanguageAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView languageAlertListRv;

  @NonNull
  public final Toolbar languageAlertsTb;

  private ActivityLanguageAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView languageAlertListRv, @NonNull Toolbar languageAlertsTb) {
    this.rootView = rootView;
    this.languageAlertListRv = languageAlertListRv;
    this.languageAlertsTb = languageAlertsTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for that container
    // without attaching it. Attaching happens next only when asked for, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_language_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageAlertsBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the toolbar, and id keeps the last one tried, so the message
    // names the first view not found.
    missingId: {
      id = R.id.language_alert_list_rv;
      RecyclerView languageAlertListRv = ViewBindings.findChildViewById(rootView, id);
      if (languageAlertListRv == null) {
        break missingId;
      }

      id = R.id.language_alerts_tb;
      Toolbar languageAlertsTb = ViewBindings.findChildViewById(rootView, id);
      if (languageAlertsTb == null) {
        break missingId;
      }

      return new ActivityLanguageAlertsBinding((LinearLayout) rootView, languageAlertListRv,
          languageAlertsTb);
    }
    // getResourceName turns the int id into a readable name such as
    // com.obrodor.lifeline:id/language_alerts_tb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
