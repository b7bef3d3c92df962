/*
 * Binds the list_item_language_alert layout, whose LinearLayout root carries one required text
 * view. bind exposes the root twice, once through getRoot and once as containerEnterpriseItem. If
 * the text child is absent, bind fails with a NullPointerException naming that child's ID.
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

public final class ListItemLanguageAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind casts the passed view to this type instead of
   * looking up a child, so this field can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout containerEnterpriseItem;

  @NonNull
  public final TextView itemLanguageAlertTv;

  private ListItemLanguageAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerEnterpriseItem, @NonNull TextView itemLanguageAlertTv) {
    this.rootView = rootView;
    this.containerEnterpriseItem = containerEnterpriseItem;
    this.itemLanguageAlertTv = itemLanguageAlertTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLanguageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLanguageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_language_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguageAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    LinearLayout containerEnterpriseItem = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.item_language_alert_tv;
      TextView itemLanguageAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageAlertTv == null) {
        break missingId;
      }

      // The first argument repeats the cast on the same view, so rootView and
      // containerEnterpriseItem end up referring to one object.
      return new ListItemLanguageAlertBinding((LinearLayout) rootView, containerEnterpriseItem,
          itemLanguageAlertTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the ID still held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
