/*
 * Binds R.layout.activity_notification_list. bind takes the LinearLayout root, keeps it both as
 * rootView and as activityNotificatoin, and finds the single ListView below it. It throws a
 * NullPointerException naming notification_marketing_lv when that view is absent. inflate builds
 * the tree unattached unless asked, then delegates to bind.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by cast rather than by id lookup.
   */
  @NonNull
  public final LinearLayout activityNotificatoin;

  @NonNull
  public final ListView notificationMarketingLv;

  private ActivityNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityNotificatoin, @NonNull ListView notificationMarketingLv) {
    this.rootView = rootView;
    this.activityNotificatoin = activityNotificatoin;
    this.notificationMarketingLv = notificationMarketingLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as from the one-argument inflate, the root gets no layout params from the
    // XML; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout activityNotificatoin = (LinearLayout) rootView;

      id = R.id.notification_marketing_lv;
      // This is the only child lookup, so on failure id always holds this view's id.
      ListView notificationMarketingLv = ViewBindings.findChildViewById(rootView, id);
      if (notificationMarketingLv == null) {
        break missingId;
      }

      return new ActivityNotificationListBinding((LinearLayout) rootView, activityNotificatoin,
          notificationMarketingLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
