/*
 * Gives typed access to the ten views of the wearable layout, the first of which,
 * activityWearable, is the RelativeLayout root itself. inflate builds the tree and passes its root
 * to bind. bind casts the root, then looks up the nine remaining views in a fixed order and stores
 * them in a binding whose fields never change. The first lookup that finds nothing stops the
 * sequence and raises NullPointerException naming that view's id.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityWearableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout activityWearable;

  @NonNull
  public final Button wearableConnectBtn;

  @NonNull
  public final EditText wearableDeviceIdEt;

  @NonNull
  public final LinearLayout wearableDeviceIdLl;

  @NonNull
  public final LinearLayout wearableDeviceTypeLl;

  @NonNull
  public final TextView wearableDeviceTypeTv;

  @NonNull
  public final TextView wearableHelpTv;

  @NonNull
  public final Toolbar wearableTb;

  @NonNull
  public final TextView wearableTitleTv;

  @NonNull
  public final LinearLayout wearableTopContainerLl;

  /**
   * Receives the root twice, as rootView and as activityWearable; bind always passes the same
   * reference for both.
   */
  private ActivityWearableBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWearable, @NonNull Button wearableConnectBtn,
      @NonNull EditText wearableDeviceIdEt, @NonNull LinearLayout wearableDeviceIdLl,
      @NonNull LinearLayout wearableDeviceTypeLl, @NonNull TextView wearableDeviceTypeTv,
      @NonNull TextView wearableHelpTv, @NonNull Toolbar wearableTb,
      @NonNull TextView wearableTitleTv, @NonNull LinearLayout wearableTopContainerLl) {
    this.rootView = rootView;
    this.activityWearable = activityWearable;
    this.wearableConnectBtn = wearableConnectBtn;
    this.wearableDeviceIdEt = wearableDeviceIdEt;
    this.wearableDeviceIdLl = wearableDeviceIdLl;
    this.wearableDeviceTypeLl = wearableDeviceTypeLl;
    this.wearableDeviceTypeTv = wearableDeviceTypeTv;
    this.wearableHelpTv = wearableHelpTv;
    this.wearableTb = wearableTb;
    this.wearableTitleTv = wearableTitleTv;
    this.wearableTopContainerLl = wearableTopContainerLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree whose root has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attachToRoot stays
    // false so that the step below does the attach.
    View root = inflater.inflate(R.layout.activity_wearable, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails straight away with
      // ClassCastException and never reaches the missing-id message.
      RelativeLayout activityWearable = (RelativeLayout) rootView;

      // Each id is assigned before its lookup; a break then leaves id naming the view that was not
      // found, and the throw turns that id into a resource name.
      id = R.id.wearable_connect_btn;
      Button wearableConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (wearableConnectBtn == null) {
        break missingId;
      }

      id = R.id.wearable_device_id_et;
      // EditText, TextView and Button here are the app's custom classes; a view with the right id
      // but another class fails at the assignment with ClassCastException.
      EditText wearableDeviceIdEt = ViewBindings.findChildViewById(rootView, id);
      if (wearableDeviceIdEt == null) {
        break missingId;
      }

      id = R.id.wearable_device_id_ll;
      LinearLayout wearableDeviceIdLl = ViewBindings.findChildViewById(rootView, id);
      if (wearableDeviceIdLl == null) {
        break missingId;
      }

      id = R.id.wearable_device_type_ll;
      LinearLayout wearableDeviceTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (wearableDeviceTypeLl == null) {
        break missingId;
      }

      id = R.id.wearable_device_type_tv;
      TextView wearableDeviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (wearableDeviceTypeTv == null) {
        break missingId;
      }

      id = R.id.wearable_help_tv;
      TextView wearableHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (wearableHelpTv == null) {
        break missingId;
      }

      id = R.id.wearable_tb;
      // Lookups stop at the first miss, so if the toolbar and the title are both absent, only
      // wearable_tb is reported.
      Toolbar wearableTb = ViewBindings.findChildViewById(rootView, id);
      if (wearableTb == null) {
        break missingId;
      }

      id = R.id.wearable_title_tv;
      TextView wearableTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wearableTitleTv == null) {
        break missingId;
      }

      id = R.id.wearable_top_container_ll;
      LinearLayout wearableTopContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (wearableTopContainerLl == null) {
        break missingId;
      }

      // Reaching this return means all nine lookups found a view; the root is cast a second time
      // for the rootView argument.
      return new ActivityWearableBinding((RelativeLayout) rootView, activityWearable,
          wearableConnectBtn, wearableDeviceIdEt, wearableDeviceIdLl, wearableDeviceTypeLl,
          wearableDeviceTypeTv, wearableHelpTv, wearableTb, wearableTitleTv, wearableTopContainerLl);
    }
    // The message carries the full resource name of the first missing view, such as
    // "com.obrodor.lifeline:id/wearable_tb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
