/*
 * Binds the views of the list_item_help_version layout, whose LinearLayout root holds one required
 * text view. Both inflate overloads build the view tree and pass it to bind. bind looks up the
 * text child and returns a binding that keeps the root and that child in final fields. If the
 * child is absent, bind throws a NullPointerException naming the missing ID instead of leaving a
 * null field.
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

public final class ListItemHelpVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind never passes null here, so callers can use this field without a check for the life of the
   * binding.
   */
  @NonNull
  public final TextView itemHelpVersionTextTv;

  private ListItemHelpVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHelpVersionTextTv) {
    this.rootView = rootView;
    this.itemHelpVersionTextTv = itemHelpVersionTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHelpVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHelpVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching happens
    // below; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_help_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHelpVersionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.item_help_version_text_tv;
      TextView itemHelpVersionTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpVersionTextTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ListItemHelpVersionBinding((LinearLayout) rootView, itemHelpVersionTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
