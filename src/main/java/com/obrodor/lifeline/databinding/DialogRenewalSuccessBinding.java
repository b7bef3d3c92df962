/*
 * Binds the dialog_renewal_success layout: a LinearLayout root holding a close Button, an icon,
 * and information and title texts. Callers either inflate the layout, which then calls bind, or
 * bind an existing view. bind looks the four children up by id in sequence and throws with the
 * resource name of the first one absent. Only when all are found does it construct the instance,
 * with the root doubling as renewalSuccessParentLl.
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

public final class DialogRenewalSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button renewalSuccessCloseBtn;

  @NonNull
  public final ImageView renewalSuccessIconIv;

  @NonNull
  public final TextView renewalSuccessInformationTv;

  @NonNull
  public final LinearLayout renewalSuccessParentLl;

  @NonNull
  public final TextView renewalSuccessTitleTv;

  private DialogRenewalSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button renewalSuccessCloseBtn, @NonNull ImageView renewalSuccessIconIv,
      @NonNull TextView renewalSuccessInformationTv,
      @NonNull LinearLayout renewalSuccessParentLl, @NonNull TextView renewalSuccessTitleTv) {
    this.rootView = rootView;
    this.renewalSuccessCloseBtn = renewalSuccessCloseBtn;
    this.renewalSuccessIconIv = renewalSuccessIconIv;
    this.renewalSuccessInformationTv = renewalSuccessInformationTv;
    this.renewalSuccessParentLl = renewalSuccessParentLl;
    this.renewalSuccessTitleTv = renewalSuccessTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenewalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent shape the root's layout params
    // while the next step attaches it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_renewal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewalSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned ahead of every search, so a null result leaves the failing id for the
      // message after the block.
      id = R.id.renewalSuccess_close_btn;
      Button renewalSuccessCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewalSuccessCloseBtn == null) {
        break missingId;
      }

      id = R.id.renewalSuccess_icon_iv;
      ImageView renewalSuccessIconIv = ViewBindings.findChildViewById(rootView, id);
      if (renewalSuccessIconIv == null) {
        break missingId;
      }

      id = R.id.renewalSuccess_information_tv;
      TextView renewalSuccessInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalSuccessInformationTv == null) {
        break missingId;
      }

      // The root is reused as this field, so it needs no lookup. If the root is not a
      // LinearLayout, the cast throws ClassCastException here, before the title lookup runs.
      LinearLayout renewalSuccessParentLl = (LinearLayout) rootView;

      id = R.id.renewalSuccess_title_tv;
      TextView renewalSuccessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalSuccessTitleTv == null) {
        break missingId;
      }

      return new DialogRenewalSuccessBinding((LinearLayout) rootView, renewalSuccessCloseBtn,
          renewalSuccessIconIv, renewalSuccessInformationTv, renewalSuccessParentLl,
          renewalSuccessTitleTv);
    }
    // For example, with every view present except the title, the block breaks at the last check,
    // id equals R.id.renewalSuccess_title_tv, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
