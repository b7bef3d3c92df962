/*
 * Binds the fragment_mass_alert layout, which has a LinearLayout root, two app TextViews, and a
 * shadow view of any class. inflate creates the tree and passes the root to bind. bind looks up
 * the three views in order and builds the binding only when all of them exist; otherwise it
 * throws, naming the first missing id.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class FragmentMassAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView massNotificationBadgeIcon;

  @NonNull
  public final TextView notificationBarMessageTv;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View notificationBarShadow;

  private FragmentMassAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView massNotificationBadgeIcon, @NonNull TextView notificationBarMessageTv,
      @NonNull View notificationBarShadow) {
    this.rootView = rootView;
    this.massNotificationBadgeIcon = massNotificationBadgeIcon;
    this.notificationBarMessageTv = notificationBarMessageTv;
    this.notificationBarShadow = notificationBarShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMassAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMassAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is left to the next step so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_mass_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMassAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, which decides which id is reported. If both the message view
      // and the shadow are missing, only notification_bar_message_tv is named, because that lookup
      // breaks first.
      id = R.id.massNotificationBadgeIcon;
      TextView massNotificationBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (massNotificationBadgeIcon == null) {
        break missingId;
      }

      id = R.id.notification_bar_message_tv;
      TextView notificationBarMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarMessageTv == null) {
        break missingId;
      }

      id = R.id.notification_bar_shadow;
      View notificationBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarShadow == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a LinearLayout fails at
      // this cast.
      return new FragmentMassAlertBinding((LinearLayout) rootView, massNotificationBadgeIcon,
          notificationBarMessageTv, notificationBarShadow);
    }
    // The message is built from the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
