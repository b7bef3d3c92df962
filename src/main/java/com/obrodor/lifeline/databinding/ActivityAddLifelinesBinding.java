/*
 * Keeps typed references to the views of the add-lifelines screen layout, whose root is a
 * CoordinatorLayout, so callers reach them without ID lookups. inflate builds the tree from the
 * layout resource and hands its root to bind. bind casts the root first, then finds thirteen child
 * views in a fixed order, throwing with the resource name of the first absent one. On success the
 * private constructor stores the root twice, as rootView and as activityAddLifelines, plus the
 * thirteen children, all non-null.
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
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

/**
 * Several fields use the custom Button, EditText and TextView types imported from the app, not the
 * android.widget ones. The layout's views with those IDs must be instances of them, or bind fails
 * with ClassCastException.
 */
public final class ActivityAddLifelinesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as activityAddLifelines.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Exposes the root as a public field. bind passes the one cast root for both this and rootView,
   * so a change through either reference affects the same view.
   */
  @NonNull
  public final CoordinatorLayout activityAddLifelines;

  /**
   * AppBarLayout comes from the Material Components library, so the layout must use that class for
   * this ID.
   */
  @NonNull
  public final AppBarLayout addLifelinesAbl;

  @NonNull
  public final LinearLayout addLifelinesContainerFl;

  @NonNull
  public final LinearLayout addLifelinesInstructionsBottomLl;

  @NonNull
  public final TextView addLifelinesInstructionsTv;

  @NonNull
  public final RecyclerView addLifelinesListRv;

  @NonNull
  public final EditText addLifelinesSearchEt;

  @NonNull
  public final Toolbar addLifelinesTb;

  @NonNull
  public final TextView addLifelinesTitleTv;

  @NonNull
  public final TextView addLifelinesToolbarTitleTv;

  @NonNull
  public final TextView addLifelinesWarningTv;

  @NonNull
  public final LinearLayout createLifelineBottomLl;

  @NonNull
  public final TextView createLifelineTv;

  @NonNull
  public final Button learnMoreAboutLifelinesBtn;

  /**
   * Takes the root twice, as rootView and activityAddLifelines, and is called only from bind.
   */
  private ActivityAddLifelinesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityAddLifelines, @NonNull AppBarLayout addLifelinesAbl,
      @NonNull LinearLayout addLifelinesContainerFl,
      @NonNull LinearLayout addLifelinesInstructionsBottomLl,
      @NonNull TextView addLifelinesInstructionsTv, @NonNull RecyclerView addLifelinesListRv,
      @NonNull EditText addLifelinesSearchEt, @NonNull Toolbar addLifelinesTb,
      @NonNull TextView addLifelinesTitleTv, @NonNull TextView addLifelinesToolbarTitleTv,
      @NonNull TextView addLifelinesWarningTv, @NonNull LinearLayout createLifelineBottomLl,
      @NonNull TextView createLifelineTv, @NonNull Button learnMoreAboutLifelinesBtn) {
    this.rootView = rootView;
    this.activityAddLifelines = activityAddLifelines;
    this.addLifelinesAbl = addLifelinesAbl;
    this.addLifelinesContainerFl = addLifelinesContainerFl;
    this.addLifelinesInstructionsBottomLl = addLifelinesInstructionsBottomLl;
    this.addLifelinesInstructionsTv = addLifelinesInstructionsTv;
    this.addLifelinesListRv = addLifelinesListRv;
    this.addLifelinesSearchEt = addLifelinesSearchEt;
    this.addLifelinesTb = addLifelinesTb;
    this.addLifelinesTitleTv = addLifelinesTitleTv;
    this.addLifelinesToolbarTitleTv = addLifelinesToolbarTitleTv;
    this.addLifelinesWarningTv = addLifelinesWarningTv;
    this.createLifelineBottomLl = createLifelineBottomLl;
    this.createLifelineTv = createLifelineTv;
    this.learnMoreAboutLifelinesBtn = learnMoreAboutLifelinesBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLifelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLifelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while the call still
    // returns the layout's own root, which bind must receive to cast it as CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_add_lifelines, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLifelinesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the absent view, and the lines after
    // the block run only then.
    missingId: {
      // The cast comes before every lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException at once, even when children are missing, and no missing-ID message is
      // built.
      CoordinatorLayout activityAddLifelines = (CoordinatorLayout) rootView;

      id = R.id.add_lifelines_abl;
      // findChildViewById returns null when nothing has this ID. Its result is cast to the
      // variable's type, so a view of another class throws ClassCastException here.
      AppBarLayout addLifelinesAbl = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesAbl == null) {
        break missingId;
      }

      id = R.id.add_lifelines_container_fl;
      LinearLayout addLifelinesContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesContainerFl == null) {
        break missingId;
      }

      id = R.id.add_lifelines_instructions_bottom_ll;
      LinearLayout addLifelinesInstructionsBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesInstructionsBottomLl == null) {
        break missingId;
      }

      id = R.id.add_lifelines_instructions_tv;
      TextView addLifelinesInstructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesInstructionsTv == null) {
        break missingId;
      }

      id = R.id.add_lifelines_list_rv;
      RecyclerView addLifelinesListRv = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesListRv == null) {
        break missingId;
      }

      id = R.id.add_lifelines_search_et;
      EditText addLifelinesSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesSearchEt == null) {
        break missingId;
      }

      id = R.id.add_lifelines_tb;
      Toolbar addLifelinesTb = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesTb == null) {
        break missingId;
      }

      id = R.id.add_lifelines_title_tv;
      TextView addLifelinesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesTitleTv == null) {
        break missingId;
      }

      id = R.id.add_lifelines_toolbar_title_tv;
      TextView addLifelinesToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.add_lifelines_warning_tv;
      TextView addLifelinesWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesWarningTv == null) {
        break missingId;
      }

      id = R.id.create_lifeline_bottom_ll;
      LinearLayout createLifelineBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineBottomLl == null) {
        break missingId;
      }

      id = R.id.create_lifeline_tv;
      TextView createLifelineTv = ViewBindings.findChildViewById(rootView, id);
      if (createLifelineTv == null) {
        break missingId;
      }

      // Last check: if only this button were absent, id would hold
      // R.id.learn_more_about_lifelines_btn and the message would name it.
      id = R.id.learn_more_about_lifelines_btn;
      Button learnMoreAboutLifelinesBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreAboutLifelinesBtn == null) {
        break missingId;
      }

      return new ActivityAddLifelinesBinding((CoordinatorLayout) rootView, activityAddLifelines,
          addLifelinesAbl, addLifelinesContainerFl, addLifelinesInstructionsBottomLl,
          addLifelinesInstructionsTv, addLifelinesListRv, addLifelinesSearchEt, addLifelinesTb,
          addLifelinesTitleTv, addLifelinesToolbarTitleTv, addLifelinesWarningTv,
          createLifelineBottomLl, createLifelineTv, learnMoreAboutLifelinesBtn);
    }
    // getResourceName turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
