/*
 * Gives typed access to the view_profile_birthday layout. Under a RelativeLayout root it holds a
 * title text view, a text view used as a button and an icon image. bind looks up the three
 * children by id and stores the root itself twice, as rootView and as profileBirthdayRl. It
 * throws, naming the id, if any of the three children is missing.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ViewProfileBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mTvBirthdayTittle;

  @NonNull
  public final TextView profileBirthdayBtn;

  @NonNull
  public final ImageView profileBirthdayIconIv;

  /**
   * Always the same object as rootView, so changing one changes the other.
   */
  @NonNull
  public final RelativeLayout profileBirthdayRl;

  private ViewProfileBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mTvBirthdayTittle, @NonNull TextView profileBirthdayBtn,
      @NonNull ImageView profileBirthdayIconIv, @NonNull RelativeLayout profileBirthdayRl) {
    this.rootView = rootView;
    this.mTvBirthdayTittle = mTvBirthdayTittle;
    this.profileBirthdayBtn = profileBirthdayBtn;
    this.profileBirthdayIconIv = profileBirthdayIconIv;
    this.profileBirthdayRl = profileBirthdayRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileBirthdayBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    // Only three ids are searched. The fourth field needs no lookup, so it can never be the cause
    // of the missing-view error.
    missingId: {
      id = R.id.mTvBirthdayTittle;
      TextView mTvBirthdayTittle = ViewBindings.findChildViewById(rootView, id);
      if (mTvBirthdayTittle == null) {
        break missingId;
      }

      id = R.id.profile_birthday_btn;
      TextView profileBirthdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthdayBtn == null) {
        break missingId;
      }

      id = R.id.profile_birthday_icon_iv;
      ImageView profileBirthdayIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthdayIconIv == null) {
        break missingId;
      }

      // The root fills this field directly. No id is assigned, and no null check is made beyond
      // the cast, which throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout profileBirthdayRl = (RelativeLayout) rootView;

      return new ViewProfileBirthdayBinding((RelativeLayout) rootView, mTvBirthdayTittle,
          profileBirthdayBtn, profileBirthdayIconIv, profileBirthdayRl);
    }
    // Reached only when one of the three lookups returns null, with id set to that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
