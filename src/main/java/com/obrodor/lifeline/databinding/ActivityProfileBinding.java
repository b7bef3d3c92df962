/*
 * Binds the profile screen's layout to typed fields: its toolbar, scroll view, sex-selection
 * images, and wheel pickers with their containers and done/cancel text views. Either inflate
 * overload loads R.layout.activity_profile and passes the root to bind. bind resolves twenty-two
 * child views by id in a fixed order and builds the instance through the private constructor. The
 * root also fills the activityProfile field, so that field and getRoot return the same
 * CoordinatorLayout. A root of another type, or one missing any required id, makes bind throw
 * instead of returning a partial binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelYearPicker;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and rootView
   * always refer to the same object.
   */
  @NonNull
  public final CoordinatorLayout activityProfile;

  @NonNull
  public final TextView heightCancelTv;

  @NonNull
  public final TextView heightDoneTv;

  @NonNull
  public final LinearLayout profileBirthdayPickerLl;

  @NonNull
  public final ImageView profileFemaleIv;

  /**
   * bind's typed assignment fails with ClassCastException if the layout places a view of another
   * class at this id.
   */
  @NonNull
  public final WheelCurvedPicker profileHeightFtPicker;

  @NonNull
  public final WheelCurvedPicker profileHeightInPicker;

  @NonNull
  public final LinearLayout profileHeightPickerLl;

  @NonNull
  public final TextView profileInstructionsTv;

  @NonNull
  public final ImageView profileMaleIv;

  @NonNull
  public final NestedScrollView profileParentScroll;

  @NonNull
  public final RelativeLayout profileSexContainerLl;

  @NonNull
  public final Toolbar profileTb;

  @NonNull
  public final TextView profileTitleTv;

  @NonNull
  public final ImageView profileTransgenderIv;

  @NonNull
  public final LinearLayout profileTransgenderLl;

  @NonNull
  public final WheelCurvedPicker profileWeightPicker;

  @NonNull
  public final LinearLayout profileWeightPickerLl;

  /**
   * Typed as the library's WheelYearPicker, unlike the three WheelCurvedPicker fields, so the
   * layout must use that class at this id.
   */
  @NonNull
  public final WheelYearPicker profileYearPicker;

  @NonNull
  public final TextView weightCancelTv;

  @NonNull
  public final TextView weightDoneTv;

  @NonNull
  public final TextView yearCancelTv;

  @NonNull
  public final TextView yearDoneTv;

  /**
   * Does no checks of its own, so the non-null promise on each field rests on bind, its only
   * caller.
   */
  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityProfile, @NonNull TextView heightCancelTv,
      @NonNull TextView heightDoneTv, @NonNull LinearLayout profileBirthdayPickerLl,
      @NonNull ImageView profileFemaleIv, @NonNull WheelCurvedPicker profileHeightFtPicker,
      @NonNull WheelCurvedPicker profileHeightInPicker,
      @NonNull LinearLayout profileHeightPickerLl, @NonNull TextView profileInstructionsTv,
      @NonNull ImageView profileMaleIv, @NonNull NestedScrollView profileParentScroll,
      @NonNull RelativeLayout profileSexContainerLl, @NonNull Toolbar profileTb,
      @NonNull TextView profileTitleTv, @NonNull ImageView profileTransgenderIv,
      @NonNull LinearLayout profileTransgenderLl, @NonNull WheelCurvedPicker profileWeightPicker,
      @NonNull LinearLayout profileWeightPickerLl, @NonNull WheelYearPicker profileYearPicker,
      @NonNull TextView weightCancelTv, @NonNull TextView weightDoneTv,
      @NonNull TextView yearCancelTv, @NonNull TextView yearDoneTv) {
    this.rootView = rootView;
    this.activityProfile = activityProfile;
    this.heightCancelTv = heightCancelTv;
    this.heightDoneTv = heightDoneTv;
    this.profileBirthdayPickerLl = profileBirthdayPickerLl;
    this.profileFemaleIv = profileFemaleIv;
    this.profileHeightFtPicker = profileHeightFtPicker;
    this.profileHeightInPicker = profileHeightInPicker;
    this.profileHeightPickerLl = profileHeightPickerLl;
    this.profileInstructionsTv = profileInstructionsTv;
    this.profileMaleIv = profileMaleIv;
    this.profileParentScroll = profileParentScroll;
    this.profileSexContainerLl = profileSexContainerLl;
    this.profileTb = profileTb;
    this.profileTitleTv = profileTitleTv;
    this.profileTransgenderIv = profileTransgenderIv;
    this.profileTransgenderLl = profileTransgenderLl;
    this.profileWeightPicker = profileWeightPicker;
    this.profileWeightPickerLl = profileWeightPickerLl;
    this.profileYearPicker = profileYearPicker;
    this.weightCancelTv = weightCancelTv;
    this.weightDoneTv = weightDoneTv;
    this.yearCancelTv = yearCancelTv;
    this.yearDoneTv = yearDoneTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's XML layout params are not applied
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own root and can be
    // handed to bind; the manual addView then attaches it. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a CoordinatorLayout fails with
      // ClassCastException before any id is checked, and the root needs no id of its own to fill
      // activityProfile.
      CoordinatorLayout activityProfile = (CoordinatorLayout) rootView;

      // Lookups run in field order, and each records its id first. The first null exits the block
      // with id naming that view, so only the earliest missing view is reported. For example, if
      // profile_tb is the only absent view, eleven lookups pass, id holds R.id.profile_tb, and the
      // thrown message ends with that id's resource name.
      id = R.id.height_cancel_tv;
      TextView heightCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (heightCancelTv == null) {
        break missingId;
      }

      id = R.id.height_done_tv;
      TextView heightDoneTv = ViewBindings.findChildViewById(rootView, id);
      if (heightDoneTv == null) {
        break missingId;
      }

      id = R.id.profile_birthday_picker_ll;
      LinearLayout profileBirthdayPickerLl = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthdayPickerLl == null) {
        break missingId;
      }

      id = R.id.profile_female_iv;
      ImageView profileFemaleIv = ViewBindings.findChildViewById(rootView, id);
      if (profileFemaleIv == null) {
        break missingId;
      }

      id = R.id.profile_height_ft_picker;
      WheelCurvedPicker profileHeightFtPicker = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightFtPicker == null) {
        break missingId;
      }

      id = R.id.profile_height_in_picker;
      WheelCurvedPicker profileHeightInPicker = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightInPicker == null) {
        break missingId;
      }

      id = R.id.profile_height_picker_ll;
      LinearLayout profileHeightPickerLl = ViewBindings.findChildViewById(rootView, id);
      if (profileHeightPickerLl == null) {
        break missingId;
      }

      id = R.id.profile_instructions_tv;
      TextView profileInstructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (profileInstructionsTv == null) {
        break missingId;
      }

      id = R.id.profile_male_iv;
      ImageView profileMaleIv = ViewBindings.findChildViewById(rootView, id);
      if (profileMaleIv == null) {
        break missingId;
      }

      id = R.id.profile_parent_scroll;
      NestedScrollView profileParentScroll = ViewBindings.findChildViewById(rootView, id);
      if (profileParentScroll == null) {
        break missingId;
      }

      id = R.id.profile_sex_container_ll;
      RelativeLayout profileSexContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (profileSexContainerLl == null) {
        break missingId;
      }

      id = R.id.profile_tb;
      Toolbar profileTb = ViewBindings.findChildViewById(rootView, id);
      if (profileTb == null) {
        break missingId;
      }

      id = R.id.profile_title_tv;
      TextView profileTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleTv == null) {
        break missingId;
      }

      id = R.id.profile_transgender_iv;
      ImageView profileTransgenderIv = ViewBindings.findChildViewById(rootView, id);
      if (profileTransgenderIv == null) {
        break missingId;
      }

      id = R.id.profile_transgender_ll;
      LinearLayout profileTransgenderLl = ViewBindings.findChildViewById(rootView, id);
      if (profileTransgenderLl == null) {
        break missingId;
      }

      id = R.id.profile_weight_picker;
      WheelCurvedPicker profileWeightPicker = ViewBindings.findChildViewById(rootView, id);
      if (profileWeightPicker == null) {
        break missingId;
      }

      id = R.id.profile_weight_picker_ll;
      LinearLayout profileWeightPickerLl = ViewBindings.findChildViewById(rootView, id);
      if (profileWeightPickerLl == null) {
        break missingId;
      }

      id = R.id.profile_year_picker;
      // A view of any other class under this id causes ClassCastException at this assignment
      // rather than the missing-view exception.
      WheelYearPicker profileYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (profileYearPicker == null) {
        break missingId;
      }

      id = R.id.weight_cancel_tv;
      TextView weightCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (weightCancelTv == null) {
        break missingId;
      }

      id = R.id.weight_done_tv;
      TextView weightDoneTv = ViewBindings.findChildViewById(rootView, id);
      if (weightDoneTv == null) {
        break missingId;
      }

      id = R.id.year_cancel_tv;
      TextView yearCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (yearCancelTv == null) {
        break missingId;
      }

      id = R.id.year_done_tv;
      TextView yearDoneTv = ViewBindings.findChildViewById(rootView, id);
      if (yearDoneTv == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. rootView is cast again and passed
      // alongside activityProfile, which holds the same object.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, activityProfile,
          heightCancelTv, heightDoneTv, profileBirthdayPickerLl, profileFemaleIv,
          profileHeightFtPicker, profileHeightInPicker, profileHeightPickerLl,
          profileInstructionsTv, profileMaleIv, profileParentScroll, profileSexContainerLl,
          profileTb, profileTitleTv, profileTransgenderIv, profileTransgenderLl,
          profileWeightPicker, profileWeightPickerLl, profileYearPicker, weightCancelTv,
          weightDoneTv, yearCancelTv, yearDoneTv);
    }
    // getResourceName gives the package:type/entry name rather than the raw integer, so the
    // message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
