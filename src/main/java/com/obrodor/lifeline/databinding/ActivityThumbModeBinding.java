/*
 * Binds the thumb mode screen's layout to typed fields. Inflate loads the layout and passes its
 * root to bind, which looks up each required child by id and hands them to the private
 * constructor. A child that cannot be found makes bind throw a NullPointerException carrying that
 * child's resource name. The root view also serves as the activityThumbMode field.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityThumbModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout activityThumbMode;

  @NonNull
  public final ImageView thumbModeIcon;

  /**
   * This is the app's custom TextView class, so the layout must declare that class for this id, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView thumbModeInstruction;

  @NonNull
  public final Toolbar thumbModeTb;

  @NonNull
  public final TextView thumbModeTitleTv;

  private ActivityThumbModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityThumbMode, @NonNull ImageView thumbModeIcon,
      @NonNull TextView thumbModeInstruction, @NonNull Toolbar thumbModeTb,
      @NonNull TextView thumbModeTitleTv) {
    this.rootView = rootView;
    this.activityThumbMode = activityThumbMode;
    this.thumbModeIcon = thumbModeIcon;
    this.thumbModeInstruction = thumbModeInstruction;
    this.thumbModeTb = thumbModeTb;
    this.thumbModeTitleTv = thumbModeTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThumbModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThumbModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters; attachToParent
    // set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_thumb_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThumbModeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with the id of that child.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a RelativeLayout fails with
      // a ClassCastException rather than a missing-id message.
      RelativeLayout activityThumbMode = (RelativeLayout) rootView;

      id = R.id.thumbMode_icon;
      ImageView thumbModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbModeIcon == null) {
        break missingId;
      }

      id = R.id.thumbMode_instruction;
      TextView thumbModeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (thumbModeInstruction == null) {
        break missingId;
      }

      id = R.id.thumbMode_tb;
      Toolbar thumbModeTb = ViewBindings.findChildViewById(rootView, id);
      if (thumbModeTb == null) {
        break missingId;
      }

      id = R.id.thumbMode_title_tv;
      TextView thumbModeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (thumbModeTitleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; rootView and activityThumbMode end up
      // as the same object.
      return new ActivityThumbModeBinding((RelativeLayout) rootView, activityThumbMode,
          thumbModeIcon, thumbModeInstruction, thumbModeTb, thumbModeTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
