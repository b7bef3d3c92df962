/*
 * Binds the fragment_notification_map layout. It exposes the same three child ids and types as
 * FragmentMassAlertBinding: a LinearLayout root, two app TextViews and a plain shadow View.
 * inflate creates the tree and passes the root to bind, which resolves each view in turn and
 * throws, naming the first missing id, if any is absent.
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

public final class FragmentNotificationMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView massNotificationBadgeIcon;

  @NonNull
  public final TextView notificationBarMessageTv;

  /**
   * Plain View, so the layout may use any view class under notification_bar_shadow.
   */
  @NonNull
  public final View notificationBarShadow;

  /**
   * Private, so only bind creates instances, and it does so after null-checking each argument.
   */
  private FragmentNotificationMapBinding(@NonNull LinearLayout rootView,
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
  public static FragmentNotificationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only. Attaching happens afterwards so that bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_notification_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of three lookups. For example, if massNotificationBadgeIcon is absent, the break
      // happens here and the other two ids are never checked.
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

      // Reached only after all three views are found. The root must be a LinearLayout for this
      // cast to succeed.
      return new FragmentNotificationMapBinding((LinearLayout) rootView, massNotificationBadgeIcon,
          notificationBarMessageTv, notificationBarShadow);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
