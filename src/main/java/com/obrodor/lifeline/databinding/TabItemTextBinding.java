/*
 * Wraps the tab_item_text layout, whose only view is a custom TextView serving as its own root.
 * inflate passes that root to bind, which only checks for null and casts it. The binding never
 * searches by id.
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

public final class TabItemTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  /**
   * rootView and tabText are always the same object, because bind passes the one cast root to
   * both.
   */
  private TabItemTextBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemTextBinding bind(@NonNull View rootView) {
    // Explicit because @NonNull is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException, before any binding
    // exists.
    TextView tabText = (TextView) rootView;

    return new TabItemTextBinding((TextView) rootView, tabText);
  }
}
