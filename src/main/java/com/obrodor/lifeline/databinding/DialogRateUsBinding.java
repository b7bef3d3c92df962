/*
 * Binds the dialog_rate_us layout, whose RelativeLayout root is the only view exposed. bind needs
 * no id lookups, so it fails only on a null or wrongly typed root.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrodor.lifeline.R;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rateusParentSv;

  private DialogRateUsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rateusParentSv) {
    this.rootView = rootView;
    this.rateusParentSv = rateusParentSv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from producing
    // a binding with null fields. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rateusParentSv = (RelativeLayout) rootView;

    return new DialogRateUsBinding((RelativeLayout) rootView, rateusParentSv);
  }
}
