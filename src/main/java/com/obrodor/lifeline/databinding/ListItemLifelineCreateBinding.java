/*
 * Binds the list_item_lifeline_create layout and exposes only its LinearLayout root, because bind
 * performs no child lookups. inflate builds the view tree and passes it to bind, which wraps it
 * after a null check.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrodor.lifeline.R;

public final class ListItemLifelineCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemLifelineCreateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLifelineCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLifelineCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout parameters for the root; the view is
    // attached to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_lifeline_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLifelineCreateBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is bind's only validation; a root
    // that is not a LinearLayout still fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemLifelineCreateBinding((LinearLayout) rootView);
  }
}
