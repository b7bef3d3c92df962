/*
 * Binds the fragment_local_notifications layout, which exposes no child views; the binding holds
 * only its FrameLayout root. inflate creates the tree and passes it to bind, which validates and
 * casts the root.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrodor.lifeline.R;

public final class FragmentLocalNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLocalNotificationsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens separately so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_local_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalNotificationsBinding bind(@NonNull View rootView) {
    // With no child lookups here, this is the only validation. A null view fails at once, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentLocalNotificationsBinding((FrameLayout) rootView);
  }
}
