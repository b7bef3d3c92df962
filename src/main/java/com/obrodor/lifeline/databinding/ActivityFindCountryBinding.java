/*
 * Binds the activity_find_country layout, whose root is a CoordinatorLayout, to typed fields for
 * eight descendants. Among them are an app bar with a collapsing toolbar, a background image, a
 * container frame, an information text, a list, a search field and a toolbar. The search field and
 * information text use the app's custom EditText and TextView types. inflate builds the view tree
 * and hands its root to bind. bind walks the eight IDs in order, stopping at the first one not
 * found, and otherwise wraps the root and all views in a new instance. Callers rely on every field
 * being non-null after a successful bind.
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

public final class ActivityFindCountryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to CoordinatorLayout
   * so callers get the concrete type without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout findCountriesAppBarLayout;

  @NonNull
  public final ImageView findCountriesBackgroundIv;

  @NonNull
  public final CollapsingToolbarLayout findCountriesCollapseTb;

  @NonNull
  public final FrameLayout findCountriesContainerFl;

  @NonNull
  public final TextView findCountriesInformationTv;

  @NonNull
  public final RecyclerView findCountriesListRv;

  @NonNull
  public final EditText findCountriesSearchEt;

  @NonNull
  public final Toolbar findCountriesTb;

  private ActivityFindCountryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout findCountriesAppBarLayout,
      @NonNull ImageView findCountriesBackgroundIv,
      @NonNull CollapsingToolbarLayout findCountriesCollapseTb,
      @NonNull FrameLayout findCountriesContainerFl, @NonNull TextView findCountriesInformationTv,
      @NonNull RecyclerView findCountriesListRv, @NonNull EditText findCountriesSearchEt,
      @NonNull Toolbar findCountriesTb) {
    this.rootView = rootView;
    this.findCountriesAppBarLayout = findCountriesAppBarLayout;
    this.findCountriesBackgroundIv = findCountriesBackgroundIv;
    this.findCountriesCollapseTb = findCountriesCollapseTb;
    this.findCountriesContainerFl = findCountriesContainerFl;
    this.findCountriesInformationTv = findCountriesInformationTv;
    this.findCountriesListRv = findCountriesListRv;
    this.findCountriesSearchEt = findCountriesSearchEt;
    this.findCountriesTb = findCountriesTb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that is placed by the caller; it is never attached to any parent
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is left to
    // the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindCountryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends in either a return or a break, so the code after it runs only on
    // failure. For example, if the app bar and background image are found but the collapsing
    // toolbar is not, id is left at R.id.findCountries_collapse_tb. The remaining five lookups are
    // then skipped.
    missingId: {
      id = R.id.findCountries_app_barLayout;
      AppBarLayout findCountriesAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesAppBarLayout == null) {
        break missingId;
      }

      id = R.id.findCountries_background_iv;
      ImageView findCountriesBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesBackgroundIv == null) {
        break missingId;
      }

      id = R.id.findCountries_collapse_tb;
      CollapsingToolbarLayout findCountriesCollapseTb = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesCollapseTb == null) {
        break missingId;
      }

      id = R.id.findCountries_container_fl;
      FrameLayout findCountriesContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesContainerFl == null) {
        break missingId;
      }

      id = R.id.findCountries_information_tv;
      TextView findCountriesInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesInformationTv == null) {
        break missingId;
      }

      id = R.id.findCountries_list_rv;
      RecyclerView findCountriesListRv = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesListRv == null) {
        break missingId;
      }

      id = R.id.findCountries_search_et;
      EditText findCountriesSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesSearchEt == null) {
        break missingId;
      }

      id = R.id.findCountries_tb;
      Toolbar findCountriesTb = ViewBindings.findChildViewById(rootView, id);
      if (findCountriesTb == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout's root to be a
      // CoordinatorLayout; any other root type throws a ClassCastException rather than the
      // missing-view message.
      return new ActivityFindCountryBinding((CoordinatorLayout) rootView,
          findCountriesAppBarLayout, findCountriesBackgroundIv, findCountriesCollapseTb,
          findCountriesContainerFl, findCountriesInformationTv, findCountriesListRv,
          findCountriesSearchEt, findCountriesTb);
    }
    // Turns the integer ID into its resource name, in the form package:type/entry. A missing
    // search field is therefore reported as com.obrodor.lifeline:id/findCountries_search_et rather
    // than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partial binding, keeps the non-null contract of every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
