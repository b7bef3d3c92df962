/*
 * Binds the height profile layout to typed fields: an icon, a divider, four of the app's custom
 * TextViews and a LinearLayout. Both inflate overloads pass the inflated root to bind. bind looks
 * up each child in turn, throwing at the first missing one with its resource name. Only a full set
 * builds the immutable holder, where the root cast to RelativeLayout fills both rootView and
 * profileHeightRl.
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

public final class ViewProfileHeightBinding implements ViewBinding {
  /**
   * Refers to the same object as profileHeightRl.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View profileHeightDivV;

  @NonNull
  public final TextView profileHeightFtSp;

  @NonNull
  public final TextView profileHeightFtTv;

  @NonNull
  public final ImageView profileHeightIconIv;

  @NonNull
  public final TextView profileHeightInSp;

  @NonNull
  public final TextView profileHeightInTv;

  @NonNull
  public final LinearLayout profileHeightParentLl;

  @NonNull
  public final RelativeLayout profileHeightRl;

  /**
   * The constructor is private; instances come only from bind once every lookup has succeeded.
   */
  private ViewProfileHeightBinding(@NonNull RelativeLayout rootView, @NonNull View profileHeightDivV,
      @NonNull TextView profileHeightFtSp, @NonNull TextView profileHeightFtTv,
      @NonNull ImageView profileHeightIconIv, @NonNull TextView profileHeightInSp,
      @NonNull TextView profileHeightInTv, @NonNull LinearLayout profileHeightParentLl,
      @NonNull RelativeLayout profileHeightRl) {
    this.rootView = rootView;
    this.profileHeightDivV = profileHeightDivV;
    this.profileHeightFtSp = profileHeightFtSp;
    this.profileHeightFtTv = profileHeightFtTv;
    this.profileHeightIconIv = profileHeightIconIv;
    this.profileHeightInSp = profileHeightInSp;
    this.profileHeightInTv = profileHeightInTv;
    this.profileHeightParentLl = profileHeightParentLl;
    this.profileHeightRl = profileHeightRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params. addView
    // below attaches, and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHeightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // id is set before each search, so a break hands the failing id to the throw after this
    // labelled block.
    missingId: {
      id = R.id.profile_height_div_v;
      View profileHeightDivV = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightDivV == null) {
        break missingId;
      }

      id = R.id.profile_height_ft_sp;
      // The result is cast to the custom TextView on assignment, so a view of another class under
      // this id throws ClassCastException.
      TextView profileHeightFtSp = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightFtSp == null) {
        break missingId;
      }

      id = R.id.profile_height_ft_tv;
      TextView profileHeightFtTv = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightFtTv == null) {
        break missingId;
      }

      id = R.id.profile_height_icon_iv;
      ImageView profileHeightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightIconIv == null) {
        break missingId;
      }

      id = R.id.profile_height_in_sp;
      TextView profileHeightInSp = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightInSp == null) {
        break missingId;
      }

      id = R.id.profile_height_in_tv;
      TextView profileHeightInTv = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightInTv == null) {
        break missingId;
      }

      id = R.id.profile_height_parent_ll;
      // The lookup casts to LinearLayout, so the layout must declare this id as a LinearLayout or
      // a subclass of it.
      LinearLayout profileHeightParentLl = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightParentLl == null) {
        break missingId;
      }

      // The outer RelativeLayout is the root itself, so it is cast rather than looked up. Any
      // other root type throws ClassCastException.
      RelativeLayout profileHeightRl = (RelativeLayout) rootView;

      // Four arguments are TextViews of the same type, so their order must match the constructor's
      // parameters. A swap compiles but binds the wrong labels.
      return new ViewProfileHeightBinding((RelativeLayout) rootView, profileHeightDivV,
          profileHeightFtSp, profileHeightFtTv, profileHeightIconIv, profileHeightInSp,
          profileHeightInTv, profileHeightParentLl, profileHeightRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
