/*
 * Binds the request-sent dialog layout, a ScrollView root holding one close button. inflate builds
 * the tree and calls bind, which looks up that single button and throws if it is absent.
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

public final class DialogRequestSentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button dialogLifeLineRequestCloseBtn;

  private DialogRequestSentBinding(@NonNull ScrollView rootView,
      @NonNull Button dialogLifeLineRequestCloseBtn) {
    this.rootView = rootView;
    this.dialogLifeLineRequestCloseBtn = dialogLifeLineRequestCloseBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent. Attachment, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestSentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means dialogLifeLine_request_close_btn was missing, and
    // that is the name put in the message.
    missingId: {
      id = R.id.dialogLifeLine_request_close_btn;
      Button dialogLifeLineRequestCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLifeLineRequestCloseBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new DialogRequestSentBinding((ScrollView) rootView, dialogLifeLineRequestCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
