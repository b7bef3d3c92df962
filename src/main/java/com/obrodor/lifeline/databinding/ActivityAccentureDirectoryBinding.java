/*
 * Keeps typed, direct references to the views of the directory screen layout so callers reach them
 * without repeated ID lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind, which looks up eighteen child views in a fixed order. bind
 * stops at the first absent view and throws with that view's resource name. Otherwise it passes
 * the root and all eighteen views to the private constructor. Each field is therefore assigned
 * once and is non-null on every instance that bind returns.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityAccentureDirectoryBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts it to LinearLayout, so the layout's root element must
   * be one, and getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accentureDirectoryContainerFr;

  @NonNull
  public final ImageButton accentureDirectoryImageButtonToolbar;

  @NonNull
  public final ImageView accentureDirectoryImageFourIv;

  /**
   * The TextView fields use the custom TextView type imported from the app's custom package, not
   * android.widget.TextView. The views with these IDs must be instances of it, or the lookup in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView accentureDirectoryImageFourTv;

  @NonNull
  public final ImageView accentureDirectoryImageOneIv;

  @NonNull
  public final TextView accentureDirectoryImageOneTv;

  @NonNull
  public final ImageView accentureDirectoryImageThreeIv;

  @NonNull
  public final TextView accentureDirectoryImageThreeTv;

  @NonNull
  public final ImageView accentureDirectoryImageTwoIv;

  @NonNull
  public final TextView accentureDirectoryImageTwoTv;

  @NonNull
  public final TextView accentureDirectoryTextToolbar;

  @NonNull
  public final Toolbar accentureDirectoryToolbar;

  @NonNull
  public final LinearLayout mLBlock1;

  @NonNull
  public final LinearLayout mLBlock2;

  @NonNull
  public final LinearLayout mLQuickView1;

  @NonNull
  public final LinearLayout mLQuickView2;

  @NonNull
  public final LinearLayout mLQuickView3;

  @NonNull
  public final LinearLayout mLQuickView4;

  private ActivityAccentureDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accentureDirectoryContainerFr,
      @NonNull ImageButton accentureDirectoryImageButtonToolbar,
      @NonNull ImageView accentureDirectoryImageFourIv,
      @NonNull TextView accentureDirectoryImageFourTv,
      @NonNull ImageView accentureDirectoryImageOneIv,
      @NonNull TextView accentureDirectoryImageOneTv,
      @NonNull ImageView accentureDirectoryImageThreeIv,
      @NonNull TextView accentureDirectoryImageThreeTv,
      @NonNull ImageView accentureDirectoryImageTwoIv,
      @NonNull TextView accentureDirectoryImageTwoTv,
      @NonNull TextView accentureDirectoryTextToolbar, @NonNull Toolbar accentureDirectoryToolbar,
      @NonNull LinearLayout mLBlock1, @NonNull LinearLayout mLBlock2,
      @NonNull LinearLayout mLQuickView1, @NonNull LinearLayout mLQuickView2,
      @NonNull LinearLayout mLQuickView3, @NonNull LinearLayout mLQuickView4) {
    this.rootView = rootView;
    this.accentureDirectoryContainerFr = accentureDirectoryContainerFr;
    this.accentureDirectoryImageButtonToolbar = accentureDirectoryImageButtonToolbar;
    this.accentureDirectoryImageFourIv = accentureDirectoryImageFourIv;
    this.accentureDirectoryImageFourTv = accentureDirectoryImageFourTv;
    this.accentureDirectoryImageOneIv = accentureDirectoryImageOneIv;
    this.accentureDirectoryImageOneTv = accentureDirectoryImageOneTv;
    this.accentureDirectoryImageThreeIv = accentureDirectoryImageThreeIv;
    this.accentureDirectoryImageThreeTv = accentureDirectoryImageThreeTv;
    this.accentureDirectoryImageTwoIv = accentureDirectoryImageTwoIv;
    this.accentureDirectoryImageTwoTv = accentureDirectoryImageTwoTv;
    this.accentureDirectoryTextToolbar = accentureDirectoryTextToolbar;
    this.accentureDirectoryToolbar = accentureDirectoryToolbar;
    this.mLBlock1 = mLBlock1;
    this.mLBlock2 = mLBlock2;
    this.mLQuickView1 = mLQuickView1;
    this.mLQuickView2 = mLQuickView2;
    this.mLQuickView3 = mLQuickView3;
    this.mLQuickView4 = mLQuickView4;
  }

  /**
   * The fields all point into the tree under this root, so placing it on screen shows every bound
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater has nothing to build
   * layout params from, so the root's layout_ attributes are not applied until the caller adds it
   * to a container.
   */
  @NonNull
  public static ActivityAccentureDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccentureDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // inflater returns the layout's own root. If asked to attach, it would return the parent
    // instead, which bind would then try to cast and search.
    View root = inflater.inflate(R.layout.activity_accenture_directory, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout; rootView must be a LinearLayout.
   */
  @NonNull
  public static ActivityAccentureDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // Success leaves only through the return at the end, so the lines after the block run only
    // after a break.
    missingId: {
      id = R.id.accentureDirectory_container_fr;
      // findChildViewById returns null when no view with this ID is found. Its generic result is
      // cast to the variable's type, so a view with this ID but another class throws
      // ClassCastException here instead of reaching the null check.
      FrameLayout accentureDirectoryContainerFr = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryContainerFr == null) {
        break missingId;
      }

      id = R.id.accentureDirectoryImageButton_toolbar;
      ImageButton accentureDirectoryImageButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageButtonToolbar == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageFour_iv;
      ImageView accentureDirectoryImageFourIv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageFourIv == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageFour_tv;
      TextView accentureDirectoryImageFourTv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageFourTv == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageOne_iv;
      ImageView accentureDirectoryImageOneIv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageOneIv == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageOne_tv;
      TextView accentureDirectoryImageOneTv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageOneTv == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageThree_iv;
      ImageView accentureDirectoryImageThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageThreeIv == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageThree_tv;
      TextView accentureDirectoryImageThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageThreeTv == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageTwo_iv;
      ImageView accentureDirectoryImageTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageTwoIv == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_imageTwo_tv;
      TextView accentureDirectoryImageTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageTwoTv == null) {
        break missingId;
      }

      id = R.id.accentureDirectoryText_toolbar;
      TextView accentureDirectoryTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryTextToolbar == null) {
        break missingId;
      }

      id = R.id.accentureDirectory_toolbar;
      Toolbar accentureDirectoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryToolbar == null) {
        break missingId;
      }

      // The order of the checks decides the message: if mLBlock2 and mLQuickView3 were both
      // absent, the break here leaves id at R.id.mLBlock2 and only that name is reported.
      id = R.id.mLBlock1;
      LinearLayout mLBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (mLBlock1 == null) {
        break missingId;
      }

      id = R.id.mLBlock2;
      LinearLayout mLBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (mLBlock2 == null) {
        break missingId;
      }

      id = R.id.mLQuickView1;
      LinearLayout mLQuickView1 = ViewBindings.findChildViewById(rootView, id);
      if (mLQuickView1 == null) {
        break missingId;
      }

      id = R.id.mLQuickView2;
      LinearLayout mLQuickView2 = ViewBindings.findChildViewById(rootView, id);
      if (mLQuickView2 == null) {
        break missingId;
      }

      id = R.id.mLQuickView3;
      LinearLayout mLQuickView3 = ViewBindings.findChildViewById(rootView, id);
      if (mLQuickView3 == null) {
        break missingId;
      }

      id = R.id.mLQuickView4;
      LinearLayout mLQuickView4 = ViewBindings.findChildViewById(rootView, id);
      if (mLQuickView4 == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups succeed, so a root of the wrong type is
      // reported only when no child is missing.
      return new ActivityAccentureDirectoryBinding((LinearLayout) rootView,
          accentureDirectoryContainerFr, accentureDirectoryImageButtonToolbar,
          accentureDirectoryImageFourIv, accentureDirectoryImageFourTv,
          accentureDirectoryImageOneIv, accentureDirectoryImageOneTv,
          accentureDirectoryImageThreeIv, accentureDirectoryImageThreeTv,
          accentureDirectoryImageTwoIv, accentureDirectoryImageTwoTv, accentureDirectoryTextToolbar,
          accentureDirectoryToolbar, mLBlock1, mLBlock2, mLQuickView1, mLQuickView2, mLQuickView3,
          mLQuickView4);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any tree from another layout, or one whose layout lost or renamed one of these IDs, ends
    // here on the first ID in the order above that it lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
