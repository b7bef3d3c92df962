/*
 * Binds the activity_life_line_select layout, whose root is a CoordinatorLayout. It exposes the
 * layout's app bar, a LinearLayout container, a list, a search field, a toolbar and a title.
 * inflate creates the views, and bind finds each child by id in a fixed order, stopping at the
 * first one absent and throwing with its resource name. A binding therefore exists only when all
 * six children are present. Its fields are final, so it holds the views found at bind time.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityLifeLineSelectBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout selectLifelinesAbl;

  /**
   * Typed LinearLayout, so the layout must declare this id on a LinearLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout selectLifelinesContainerFl;

  @NonNull
  public final RecyclerView selectLifelinesListRv;

  /**
   * EditText here and TextView below are the app's custom classes from
   * com.obrodor.lifeline.custom, not the android.widget ones.
   */
  @NonNull
  public final EditText selectLifelinesSearchEt;

  @NonNull
  public final Toolbar selectLifelinesTb;

  @NonNull
  public final TextView selectLifelinesTitleTv;

  private ActivityLifeLineSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout selectLifelinesAbl,
      @NonNull LinearLayout selectLifelinesContainerFl,
      @NonNull RecyclerView selectLifelinesListRv,
      @NonNull EditText selectLifelinesSearchEt, @NonNull Toolbar selectLifelinesTb,
      @NonNull TextView selectLifelinesTitleTv) {
    this.rootView = rootView;
    this.selectLifelinesAbl = selectLifelinesAbl;
    this.selectLifelinesContainerFl = selectLifelinesContainerFl;
    this.selectLifelinesListRv = selectLifelinesListRv;
    this.selectLifelinesSearchEt = selectLifelinesSearchEt;
    this.selectLifelinesTb = selectLifelinesTb;
    this.selectLifelinesTitleTv = selectLifelinesTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeLineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeLineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so below when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_life_line_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeLineSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block to the throw, so reaching the return means all six
    // lookups succeeded.
    missingId: {
      id = R.id.select_lifelines_abl;
      AppBarLayout selectLifelinesAbl = ViewBindings.findChildViewById(rootView, id);
      if (selectLifelinesAbl == null) {
        break missingId;
      }

      id = R.id.select_lifelines_container_fl;
      LinearLayout selectLifelinesContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (selectLifelinesContainerFl == null) {
        break missingId;
      }

      id = R.id.select_lifelines_list_rv;
      RecyclerView selectLifelinesListRv = ViewBindings.findChildViewById(rootView, id);
      if (selectLifelinesListRv == null) {
        break missingId;
      }

      // Must be the app's custom EditText; a stock android.widget.EditText under this id fails the
      // cast.
      id = R.id.select_lifelines_search_et;
      EditText selectLifelinesSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (selectLifelinesSearchEt == null) {
        break missingId;
      }

      id = R.id.select_lifelines_tb;
      Toolbar selectLifelinesTb = ViewBindings.findChildViewById(rootView, id);
      if (selectLifelinesTb == null) {
        break missingId;
      }

      id = R.id.select_lifelines_title_tv;
      TextView selectLifelinesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectLifelinesTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityLifeLineSelectBinding((CoordinatorLayout) rootView, selectLifelinesAbl,
          selectLifelinesContainerFl, selectLifelinesListRv, selectLifelinesSearchEt,
          selectLifelinesTb, selectLifelinesTitleTv);
    }
    // Reached only through a break, so id is the first missing view's id, for example
    // R.id.select_lifelines_title_tv when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
