/*
 * Binds the fragment_help layout, whose LinearLayout root contains a single required RecyclerView.
 * inflate creates the view tree and hands it to bind; bind looks up the RecyclerView and throws,
 * naming the id, if it is absent.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView helpMenuRv;

  /**
   * Private, so instances come only from bind after helpMenuRv has been found.
   */
  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView helpMenuRv) {
    this.rootView = rootView;
    this.helpMenuRv = helpMenuRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done separately so that bind receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup. If help_menu_rv is absent, id still holds it when control
      // reaches the throw.
      id = R.id.help_menu_rv;
      RecyclerView helpMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (helpMenuRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHelpBinding((LinearLayout) rootView, helpMenuRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
