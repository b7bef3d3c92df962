/*
 * Binds the thumb test screen's layout to typed fields: a toolbar, an icon, a switch and three of
 * the app's custom text views. Inflate loads the layout and passes its root to bind, which looks
 * up the six children in a fixed order and passes them to the private constructor. The first child
 * that cannot be found stops bind with a NullPointerException naming its resource, and no binding
 * object is built.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityThumbTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar testThumbTb;

  @NonNull
  public final TextView thumbTestContentTv;

  @NonNull
  public final ImageView thumbTestIconIv;

  /**
   * Declared as the AppCompat SwitchCompat, so the view under thumb_test_sw must be that class or
   * a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final SwitchCompat thumbTestSw;

  @NonNull
  public final TextView thumbTestTitleTv;

  @NonNull
  public final TextView thumbTestWarningTv;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityThumbTestBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar testThumbTb, @NonNull TextView thumbTestContentTv,
      @NonNull ImageView thumbTestIconIv, @NonNull SwitchCompat thumbTestSw,
      @NonNull TextView thumbTestTitleTv, @NonNull TextView thumbTestWarningTv) {
    this.rootView = rootView;
    this.testThumbTb = testThumbTb;
    this.thumbTestContentTv = thumbTestContentTv;
    this.thumbTestIconIv = thumbTestIconIv;
    this.thumbTestSw = thumbTestSw;
    this.thumbTestTitleTv = thumbTestTitleTv;
    this.thumbTestWarningTv = thumbTestWarningTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThumbTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThumbTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout parameters; attaching is done by
    // addView afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_thumb_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThumbTestBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with the id of that child.
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the failed child. If
    // test_thumb_tb and thumb_test_content_tv are found but thumb_test_icon_iv is not, id stays
    // R.id.thumb_test_icon_iv and the later three views are not looked up.
    missingId: {
      id = R.id.test_thumb_tb;
      Toolbar testThumbTb = ViewBindings.findChildViewById(rootView, id);
      if (testThumbTb == null) {
        break missingId;
      }

      id = R.id.thumb_test_content_tv;
      TextView thumbTestContentTv = ViewBindings.findChildViewById(rootView, id);
      if (thumbTestContentTv == null) {
        break missingId;
      }

      id = R.id.thumb_test_icon_iv;
      ImageView thumbTestIconIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbTestIconIv == null) {
        break missingId;
      }

      id = R.id.thumb_test_sw;
      SwitchCompat thumbTestSw = ViewBindings.findChildViewById(rootView, id);
      if (thumbTestSw == null) {
        break missingId;
      }

      id = R.id.thumb_test_title_tv;
      TextView thumbTestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (thumbTestTitleTv == null) {
        break missingId;
      }

      id = R.id.thumb_test_warning_tv;
      TextView thumbTestWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (thumbTestWarningTv == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a root that is not a RelativeLayout
      // throws a ClassCastException.
      return new ActivityThumbTestBinding((RelativeLayout) rootView, testThumbTb,
          thumbTestContentTv, thumbTestIconIv, thumbTestSw, thumbTestTitleTv, thumbTestWarningTv);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
