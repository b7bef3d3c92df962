/*
 * Wraps one inflated reports row, giving typed access to its LinearLayout root and six children: a
 * button, two images and three text views. Both inflate overloads end in bind, which can also wrap
 * a view that is already inflated. bind checks the six ids one after another and throws a
 * NullPointerException naming the first one it cannot find, so each constructed binding holds six
 * non-null views.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemReportsBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton itemAlertsBtn;

  @NonNull
  public final ImageView itemAlertsIconIv;

  @NonNull
  public final TextView itemAlertsSubtitleTv;

  @NonNull
  public final TextView itemAlertsTitleTv;

  @NonNull
  public final ImageView itemAlertsUnread;

  /**
   * Looked up under the id mTvMessageEnter, as it stands, while the other children use
   * item_alerts_ ids.
   */
  @NonNull
  public final TextView mTvMessageEnter;

  /**
   * Private, so only bind constructs this, after all six views are found.
   */
  private ListItemReportsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton itemAlertsBtn, @NonNull ImageView itemAlertsIconIv,
      @NonNull TextView itemAlertsSubtitleTv, @NonNull TextView itemAlertsTitleTv,
      @NonNull ImageView itemAlertsUnread, @NonNull TextView mTvMessageEnter) {
    this.rootView = rootView;
    this.itemAlertsBtn = itemAlertsBtn;
    this.itemAlertsIconIv = itemAlertsIconIv;
    this.itemAlertsSubtitleTv = itemAlertsSubtitleTv;
    this.itemAlertsTitleTv = itemAlertsTitleTv;
    this.itemAlertsUnread = itemAlertsUnread;
    this.mTvMessageEnter = mTvMessageEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached row root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the row root; adding to the parent is done by hand below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: with the button present and the icon missing, the
      // message names item_alerts_icon_iv even if later views are also missing.
      id = R.id.item_alerts_btn;
      ImageButton itemAlertsBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsBtn == null) {
        break missingId;
      }

      id = R.id.item_alerts_icon_iv;
      ImageView itemAlertsIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsIconIv == null) {
        break missingId;
      }

      id = R.id.item_alerts_subtitle_tv;
      TextView itemAlertsSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsSubtitleTv == null) {
        break missingId;
      }

      id = R.id.item_alerts_title_tv;
      TextView itemAlertsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsTitleTv == null) {
        break missingId;
      }

      id = R.id.item_alerts_unread;
      ImageView itemAlertsUnread = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsUnread == null) {
        break missingId;
      }

      // The final lookup; reaching the constructor means all six ids were found.
      id = R.id.mTvMessageEnter;
      TextView mTvMessageEnter = ViewBindings.findChildViewById(rootView, id);
      if (mTvMessageEnter == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemReportsBinding((LinearLayout) rootView, itemAlertsBtn, itemAlertsIconIv,
          itemAlertsSubtitleTv, itemAlertsTitleTv, itemAlertsUnread, mTvMessageEnter);
    }
    // id still holds the last id tried, which is the one that failed, and here it is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
