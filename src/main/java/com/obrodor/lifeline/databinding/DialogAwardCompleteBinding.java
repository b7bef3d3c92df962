/*
 * Gives typed access to the dialog_award_complete layout: its description and title texts, icon,
 * OK button and root container. Inflating routes the new view into bind, which resolves each id in
 * turn. It builds the instance only once every lookup succeeds; otherwise it throws, naming the
 * first id that came back null.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class DialogAwardCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awardCompleteDescriptionTv;

  @NonNull
  public final LinearLayout awardCompleteDialogParentLl;

  @NonNull
  public final ImageView awardCompleteIconIv;

  @NonNull
  public final Button awardCompleteOkBtn;

  @NonNull
  public final TextView awardCompleteTitleTv;

  private DialogAwardCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awardCompleteDescriptionTv,
      @NonNull LinearLayout awardCompleteDialogParentLl, @NonNull ImageView awardCompleteIconIv,
      @NonNull Button awardCompleteOkBtn, @NonNull TextView awardCompleteTitleTv) {
    this.rootView = rootView;
    this.awardCompleteDescriptionTv = awardCompleteDescriptionTv;
    this.awardCompleteDialogParentLl = awardCompleteDialogParentLl;
    this.awardCompleteIconIv = awardCompleteIconIv;
    this.awardCompleteOkBtn = awardCompleteOkBtn;
    this.awardCompleteTitleTv = awardCompleteTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // manual addView then attaches it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_award_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching. When a search returns null, the break
      // leaves id pointing at exactly that view for the message below.
      id = R.id.awardComplete_description_tv;
      TextView awardCompleteDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (awardCompleteDescriptionTv == null) {
        break missingId;
      }

      // The parent container field is the root view itself rather than a child, so it needs no
      // lookup and cannot be missing. A root that is not a LinearLayout fails here with
      // ClassCastException before the remaining lookups run.
      LinearLayout awardCompleteDialogParentLl = (LinearLayout) rootView;

      id = R.id.awardComplete_icon_iv;
      ImageView awardCompleteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (awardCompleteIconIv == null) {
        break missingId;
      }

      id = R.id.awardComplete_ok_btn;
      Button awardCompleteOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (awardCompleteOkBtn == null) {
        break missingId;
      }

      id = R.id.awardComplete_title_tv;
      TextView awardCompleteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (awardCompleteTitleTv == null) {
        break missingId;
      }

      return new DialogAwardCompleteBinding((LinearLayout) rootView, awardCompleteDescriptionTv,
          awardCompleteDialogParentLl, awardCompleteIconIv, awardCompleteOkBtn, awardCompleteTitleTv);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
