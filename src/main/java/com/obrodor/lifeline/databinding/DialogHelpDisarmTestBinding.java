/*
 * Binds the dialog_help_disarm_test layout, a ScrollView root holding two text views, an OK button
 * and an inner LinearLayout. inflate passes the new view to bind, which finds four child ids one
 * after another. It stops at the first absent one and throws with its resource name; only when all
 * are present does it build the instance.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class DialogHelpDisarmTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView disarmHelpPinTv;

  @NonNull
  public final TextView disarmHelpTitleTv;

  @NonNull
  public final Button helpOkBtn;

  @NonNull
  public final LinearLayout referralCodeLl;

  /**
   * Refers to the same view as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final ScrollView referralCodeParentSv;

  private DialogHelpDisarmTestBinding(@NonNull ScrollView rootView,
      @NonNull TextView disarmHelpPinTv, @NonNull TextView disarmHelpTitleTv,
      @NonNull Button helpOkBtn, @NonNull LinearLayout referralCodeLl,
      @NonNull ScrollView referralCodeParentSv) {
    this.rootView = rootView;
    this.disarmHelpPinTv = disarmHelpPinTv;
    this.disarmHelpTitleTv = disarmHelpTitleTv;
    this.helpOkBtn = helpOkBtn;
    this.referralCodeLl = referralCodeLl;
    this.referralCodeParentSv = referralCodeParentSv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpDisarmTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpDisarmTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives the root layout params from parent. The addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_help_disarm_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpDisarmTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before each search keeps the id of whichever view was not found, since the
      // break skips all later assignments.
      id = R.id.disarm_help_pin_tv;
      TextView disarmHelpPinTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmHelpPinTv == null) {
        break missingId;
      }

      id = R.id.disarm_help_title_tv;
      TextView disarmHelpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmHelpTitleTv == null) {
        break missingId;
      }

      id = R.id.help_ok_btn;
      Button helpOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpOkBtn == null) {
        break missingId;
      }

      id = R.id.referralCode_ll;
      LinearLayout referralCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeLl == null) {
        break missingId;
      }

      // The root itself fills this field, so unlike the four lookups above it cannot come back
      // missing. A non-ScrollView root throws ClassCastException instead.
      ScrollView referralCodeParentSv = (ScrollView) rootView;

      return new DialogHelpDisarmTestBinding((ScrollView) rootView, disarmHelpPinTv,
          disarmHelpTitleTv, helpOkBtn, referralCodeLl, referralCodeParentSv);
    }
    // For example, a layout lacking help_ok_btn breaks with id equal to R.id.help_ok_btn, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
