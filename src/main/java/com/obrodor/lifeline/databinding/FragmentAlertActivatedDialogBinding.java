/*
 * Wraps a layout whose ScrollView root contains a close button. inflate builds the view tree and
 * passes it to bind. bind finds the button below the root and reuses the root as a second
 * ScrollView field, or throws naming the button's id if it is absent.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;

public final class FragmentAlertActivatedDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button alertActivatedCloseBtn;

  /**
   * The same object as rootView, taken by casting the root.
   */
  @NonNull
  public final ScrollView alertActivatedParentSv;

  private FragmentAlertActivatedDialogBinding(@NonNull ScrollView rootView,
      @NonNull Button alertActivatedCloseBtn, @NonNull ScrollView alertActivatedParentSv) {
    this.rootView = rootView;
    this.alertActivatedCloseBtn = alertActivatedCloseBtn;
    this.alertActivatedParentSv = alertActivatedParentSv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertActivatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertActivatedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert_activated_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertActivatedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup can fail, so when a break happens id always names the close button.
      id = R.id.alertActivated_close_btn;
      Button alertActivatedCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertActivatedCloseBtn == null) {
        break missingId;
      }

      // Cast after the button lookup; a root that is not a ScrollView throws ClassCastException
      // here.
      ScrollView alertActivatedParentSv = (ScrollView) rootView;

      return new FragmentAlertActivatedDialogBinding((ScrollView) rootView, alertActivatedCloseBtn,
          alertActivatedParentSv);
    }
    // Reached only when the close button was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
