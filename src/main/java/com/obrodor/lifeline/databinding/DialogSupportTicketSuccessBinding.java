/*
 * Binds the support-ticket success dialog layout, a ScrollView root holding one button. inflate
 * builds the tree and calls bind, which looks up that button and throws if it is absent.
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

public final class DialogSupportTicketSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button supportTicketBtn;

  private DialogSupportTicketSuccessBinding(@NonNull ScrollView rootView,
      @NonNull Button supportTicketBtn) {
    this.rootView = rootView;
    this.supportTicketBtn = supportTicketBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportTicketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportTicketSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false. addView handles attachment
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_support_ticket_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportTicketSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break here can only mean support_ticket_btn was not found, so the message always names it.
    missingId: {
      id = R.id.support_ticket_btn;
      Button supportTicketBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportTicketBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new DialogSupportTicketSuccessBinding((ScrollView) rootView, supportTicketBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
