/*
 * Binds the activity_find_enterprise layout, rooted in a CoordinatorLayout, to typed fields for
 * nine looked-up descendants plus a field for the root itself. The inflate overloads inflate
 * without attaching, optionally add the root to a parent, and then call bind. bind resolves the
 * IDs one after another and leaves the labeled block at the first absent view, throwing with that
 * view's resource name. Otherwise it builds an instance whose fields are all non-null.
 * findEnterpriseParentCl and getRoot both refer to the one root CoordinatorLayout.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityFindEnterpriseBinding implements ViewBinding {
  /**
   * Same object as findEnterpriseParentCl; it is private and reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout findEntepriseAppBarLayout;

  @NonNull
  public final ImageView findEntepriseBackgroundIv;

  @NonNull
  public final CollapsingToolbarLayout findEntepriseCollapseTb;

  @NonNull
  public final FrameLayout findEntepriseContainerFl;

  @NonNull
  public final TextView findEntepriseInformationTv;

  @NonNull
  public final RecyclerView findEntepriseListRv;

  @NonNull
  public final EditText findEntepriseSearchEt;

  @NonNull
  public final Toolbar findEntepriseTb;

  /**
   * Not found by ID. bind fills it by casting the root, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout findEnterpriseParentCl;

  @NonNull
  public final TextView findEnterpriseTitleTb;

  private ActivityFindEnterpriseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout findEntepriseAppBarLayout,
      @NonNull ImageView findEntepriseBackgroundIv,
      @NonNull CollapsingToolbarLayout findEntepriseCollapseTb,
      @NonNull FrameLayout findEntepriseContainerFl, @NonNull TextView findEntepriseInformationTv,
      @NonNull RecyclerView findEntepriseListRv, @NonNull EditText findEntepriseSearchEt,
      @NonNull Toolbar findEntepriseTb, @NonNull CoordinatorLayout findEnterpriseParentCl,
      @NonNull TextView findEnterpriseTitleTb) {
    this.rootView = rootView;
    this.findEntepriseAppBarLayout = findEntepriseAppBarLayout;
    this.findEntepriseBackgroundIv = findEntepriseBackgroundIv;
    this.findEntepriseCollapseTb = findEntepriseCollapseTb;
    this.findEntepriseContainerFl = findEntepriseContainerFl;
    this.findEntepriseInformationTv = findEntepriseInformationTv;
    this.findEntepriseListRv = findEntepriseListRv;
    this.findEntepriseSearchEt = findEntepriseSearchEt;
    this.findEntepriseTb = findEntepriseTb;
    this.findEnterpriseParentCl = findEnterpriseParentCl;
    this.findEnterpriseTitleTb = findEnterpriseTitleTb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while the parent still shapes layout
    // params. The addView below performs the attach when requested, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_find_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindEnterpriseBinding bind(@NonNull View rootView) {
    int id;
    // Nine ID lookups run inside this block, each assigning id first. If, say, the first seven
    // succeed and the toolbar is absent, id holds R.id.findEnteprise_tb at the break. The title
    // lookup is never attempted.
    missingId: {
      id = R.id.findEnteprise_app_barLayout;
      AppBarLayout findEntepriseAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseAppBarLayout == null) {
        break missingId;
      }

      id = R.id.findEnteprise_background_iv;
      ImageView findEntepriseBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseBackgroundIv == null) {
        break missingId;
      }

      id = R.id.findEnteprise_collapse_tb;
      CollapsingToolbarLayout findEntepriseCollapseTb = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseCollapseTb == null) {
        break missingId;
      }

      id = R.id.findEnteprise_container_fl;
      FrameLayout findEntepriseContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseContainerFl == null) {
        break missingId;
      }

      id = R.id.findEnteprise_information_tv;
      TextView findEntepriseInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseInformationTv == null) {
        break missingId;
      }

      id = R.id.findEnteprise_list_rv;
      RecyclerView findEntepriseListRv = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseListRv == null) {
        break missingId;
      }

      id = R.id.findEnteprise_search_et;
      EditText findEntepriseSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseSearchEt == null) {
        break missingId;
      }

      id = R.id.findEnteprise_tb;
      Toolbar findEntepriseTb = ViewBindings.findChildViewById(rootView, id);
      if (findEntepriseTb == null) {
        break missingId;
      }

      // The root view itself serves as this field, so no ID is assigned and no lookup runs. If the
      // root is not a CoordinatorLayout, this cast throws ClassCastException before the title
      // lookup, and the missing-view message is not produced.
      CoordinatorLayout findEnterpriseParentCl = (CoordinatorLayout) rootView;

      // The title lookup comes last, so its absence is reported only when every earlier view was
      // found.
      id = R.id.findEnterprise_title_tb;
      TextView findEnterpriseTitleTb = ViewBindings.findChildViewById(rootView, id);
      if (findEnterpriseTitleTb == null) {
        break missingId;
      }

      // Casts the same root again for rootView, so rootView and findEnterpriseParentCl hold one
      // object. All ten constructor arguments are non-null at this point.
      return new ActivityFindEnterpriseBinding((CoordinatorLayout) rootView,
          findEntepriseAppBarLayout, findEntepriseBackgroundIv, findEntepriseCollapseTb,
          findEntepriseContainerFl, findEntepriseInformationTv, findEntepriseListRv,
          findEntepriseSearchEt, findEntepriseTb, findEnterpriseParentCl, findEnterpriseTitleTb);
    }
    // getResourceName yields package:type/entry. For example, a missing list gives "Missing
    // required view with ID: com.obrodor.lifeline:id/findEnteprise_list_rv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance ever exists with a null field, so callers can use every
    // public view without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
