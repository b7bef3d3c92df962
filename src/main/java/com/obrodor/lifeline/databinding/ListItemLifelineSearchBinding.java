/*
 * Binds the list_item_lifeline_search layout, whose LinearLayout root holds one required custom
 * EditText. inflate builds the view tree and passes it to bind. bind looks up that child and wraps
 * both views in a binding, or throws a NullPointerException naming the child's ID if it is absent.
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
import com.obrodor.lifeline.custom.EditText;

public final class ListItemLifelineSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the custom EditText class, not the platform one; the layout's view with this ID
   * must be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText addLifelinesSearchEt;

  private ListItemLifelineSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addLifelinesSearchEt) {
    this.rootView = rootView;
    this.addLifelinesSearchEt = addLifelinesSearchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLifelineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLifelineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout parameters, and attaching happens below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_lifeline_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLifelineSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // This block performs a single lookup, so a break here can only mean add_lifelines_search_et
    // is missing.
    missingId: {
      id = R.id.add_lifelines_search_et;
      EditText addLifelinesSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesSearchEt == null) {
        break missingId;
      }

      return new ListItemLifelineSearchBinding((LinearLayout) rootView, addLifelinesSearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the fixed prefix with the resource name of the ID still held in
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
