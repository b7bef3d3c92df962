/*
 * Binds the activity_lifelines layout: a LinearLayout root with a list, the app's custom search
 * EditText and a toolbar. Both inflate variants end in bind, which looks up the three children by
 * id. bind throws with the name of the first one absent, so a returned binding has all fields set.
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
import com.obrodor.lifeline.custom.EditText;

public final class ActivityLifelinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lifelinesListRv;

  @NonNull
  public final EditText lifelinesSearchEt;

  @NonNull
  public final Toolbar lifelinesTb;

  private ActivityLifelinesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lifelinesListRv, @NonNull EditText lifelinesSearchEt,
      @NonNull Toolbar lifelinesTb) {
    this.rootView = rootView;
    this.lifelinesListRv = lifelinesListRv;
    this.lifelinesSearchEt = lifelinesSearchEt;
    this.lifelinesTb = lifelinesTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below through addView rather than in the inflater, so an attachToParent of
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lifelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifelinesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is list, search field, toolbar. If the search field and toolbar are both
    // missing, id holds R.id.lifelines_search_et when the break happens.
    missingId: {
      id = R.id.lifelines_list_rv;
      RecyclerView lifelinesListRv = ViewBindings.findChildViewById(rootView, id);
      if (lifelinesListRv == null) {
        break missingId;
      }

      id = R.id.lifelines_search_et;
      EditText lifelinesSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (lifelinesSearchEt == null) {
        break missingId;
      }

      id = R.id.lifelines_tb;
      Toolbar lifelinesTb = ViewBindings.findChildViewById(rootView, id);
      if (lifelinesTb == null) {
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if it is not a
      // LinearLayout.
      return new ActivityLifelinesBinding((LinearLayout) rootView, lifelinesListRv,
          lifelinesSearchEt, lifelinesTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
