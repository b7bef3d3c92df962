/*
 * Binds the pending-request dialog layout, whose root is a ScrollView, to typed fields for a
 * cancel button, a close view typed as TextView, an info text view and a resend button. inflate
 * creates the views from R.layout.dialog_request_pending and passes the root to bind. bind checks
 * the four children in order and builds the instance only when all are found; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class DialogRequestPendingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button dialogLifelinePendingCancelBtn;

  /**
   * Declared as TextView, not Button, matching the type used for the lookup in bind.
   */
  @NonNull
  public final TextView dialogLifelinePendingCloseBtn;

  @NonNull
  public final TextView dialogLifelinePendingInfoUserTv;

  @NonNull
  public final Button dialogLifelinePendingResendBtn;

  private DialogRequestPendingBinding(@NonNull ScrollView rootView,
      @NonNull Button dialogLifelinePendingCancelBtn,
      @NonNull TextView dialogLifelinePendingCloseBtn,
      @NonNull TextView dialogLifelinePendingInfoUserTv,
      @NonNull Button dialogLifelinePendingResendBtn) {
    this.rootView = rootView;
    this.dialogLifelinePendingCancelBtn = dialogLifelinePendingCancelBtn;
    this.dialogLifelinePendingCloseBtn = dialogLifelinePendingCloseBtn;
    this.dialogLifelinePendingInfoUserTv = dialogLifelinePendingInfoUserTv;
    this.dialogLifelinePendingResendBtn = dialogLifelinePendingResendBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. When attachToParent is true the
    // root is added by addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_request_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPendingBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: any failed lookup breaks out with id still set to
    // that lookup's ID. For example, a missing resend button leaves id as
    // dialogLifeline_pending_resend_btn.
    missingId: {
      id = R.id.dialogLifeline_pending_cancel_btn;
      Button dialogLifelinePendingCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelinePendingCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_pending_close_btn;
      TextView dialogLifelinePendingCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelinePendingCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_pending_infoUser_tv;
      TextView dialogLifelinePendingInfoUserTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelinePendingInfoUserTv == null) {
        break missingId;
      }

      id = R.id.dialogLifeline_pending_resend_btn;
      Button dialogLifelinePendingResendBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifelinePendingResendBtn == null) {
        break missingId;
      }

      // Casting rootView to ScrollView throws ClassCastException if the layout's root is another
      // type, and this happens only after all four lookups pass.
      return new DialogRequestPendingBinding((ScrollView) rootView, dialogLifelinePendingCancelBtn,
          dialogLifelinePendingCloseBtn, dialogLifelinePendingInfoUserTv,
          dialogLifelinePendingResendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
