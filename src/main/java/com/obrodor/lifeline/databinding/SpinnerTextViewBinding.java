/*
 * Wraps the spinner_text_view layout, whose root is itself a custom TextView. The layout has no
 * children to look up, so bind only casts the root. The single public field and getRoot therefore
 * return the same view.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class SpinnerTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerText;

  private SpinnerTextViewBinding(@NonNull TextView rootView, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check throws with the
    // parameter name instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a com.obrodor.lifeline.custom.TextView, this throws ClassCastException;
    // no id is involved.
    TextView spinnerText = (TextView) rootView;

    return new SpinnerTextViewBinding((TextView) rootView, spinnerText);
  }
}
