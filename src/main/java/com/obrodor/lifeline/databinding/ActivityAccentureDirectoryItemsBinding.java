/*
 * Keeps typed references to the five child views of the directory items layout (two image buttons,
 * a toolbar, a text view and a frame container) so callers reach them without ID lookups. inflate
 * builds the tree from the layout resource and hands its root to bind. bind finds each view in a
 * fixed order and throws with the resource name of the first one absent. Otherwise it passes all
 * five with the root to the private constructor.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityAccentureDirectoryItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accentureDirectoryImageButtonItemsToolbar;

  @NonNull
  public final FrameLayout accentureDirectoryItemsContainerFr;

  @NonNull
  public final ImageButton accentureDirectoryItemsImageButtonBackToolbar;

  @NonNull
  public final Toolbar accentureDirectoryItemsToolbar;

  /**
   * Of the custom TextView type imported from the app, so the layout's view with this ID must be
   * one, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView accentureDirectoryTextItemsToolbar;

  private ActivityAccentureDirectoryItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton accentureDirectoryImageButtonItemsToolbar,
      @NonNull FrameLayout accentureDirectoryItemsContainerFr,
      @NonNull ImageButton accentureDirectoryItemsImageButtonBackToolbar,
      @NonNull Toolbar accentureDirectoryItemsToolbar,
      @NonNull TextView accentureDirectoryTextItemsToolbar) {
    this.rootView = rootView;
    this.accentureDirectoryImageButtonItemsToolbar = accentureDirectoryImageButtonItemsToolbar;
    this.accentureDirectoryItemsContainerFr = accentureDirectoryItemsContainerFr;
    this.accentureDirectoryItemsImageButtonBackToolbar = accentureDirectoryItemsImageButtonBackToolbar;
    this.accentureDirectoryItemsToolbar = accentureDirectoryItemsToolbar;
    this.accentureDirectoryTextItemsToolbar = accentureDirectoryTextItemsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params for the root, so its layout_ attributes
   * wait until the caller adds it to a container.
   */
  @NonNull
  public static ActivityAccentureDirectoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccentureDirectoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the call returns the layout's root rather than the
    // parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_accenture_directory_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccentureDirectoryItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If both the back
    // button and the toolbar were absent, only the back button's ID is reported, because it is
    // checked first.
    missingId: {
      id = R.id.accentureDirectoryImageButtonItems_toolbar;
      ImageButton accentureDirectoryImageButtonItemsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryImageButtonItemsToolbar == null) {
        break missingId;
      }

      id = R.id.accentureDirectoryItems_container_fr;
      FrameLayout accentureDirectoryItemsContainerFr = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryItemsContainerFr == null) {
        break missingId;
      }

      id = R.id.accentureDirectoryItemsImageButtonBack_toolbar;
      ImageButton accentureDirectoryItemsImageButtonBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryItemsImageButtonBackToolbar == null) {
        break missingId;
      }

      id = R.id.accentureDirectoryItems_toolbar;
      Toolbar accentureDirectoryItemsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryItemsToolbar == null) {
        break missingId;
      }

      id = R.id.accentureDirectoryTextItems_toolbar;
      TextView accentureDirectoryTextItemsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accentureDirectoryTextItemsToolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all five views are found, so a root of another type
      // is reported only when no child is missing.
      return new ActivityAccentureDirectoryItemsBinding((LinearLayout) rootView,
          accentureDirectoryImageButtonItemsToolbar, accentureDirectoryItemsContainerFr,
          accentureDirectoryItemsImageButtonBackToolbar, accentureDirectoryItemsToolbar,
          accentureDirectoryTextItemsToolbar);
    }
    // getResourceName gives the ID's package:type/entry name for the message, so the exception
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
