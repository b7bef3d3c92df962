/*
 * Binds the settings layout, a LinearLayout root holding a RecyclerView for the menu, to typed
 * fields. Inflate builds the tree and passes its root to bind, which resolves the list by id or
 * throws naming that id.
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

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout fragmentSetttings;

  @NonNull
  public final RecyclerView settingsMenuRv;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentSetttings, @NonNull RecyclerView settingsMenuRv) {
    this.rootView = rootView;
    this.fragmentSetttings = fragmentSetttings;
    this.settingsMenuRv = settingsMenuRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added after inflation and
   * before bind, so it stays attached even if bind throws.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-id message.
      LinearLayout fragmentSetttings = (LinearLayout) rootView;

      id = R.id.settings_menu_rv;
      RecyclerView settingsMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuRv == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, fragmentSetttings,
          settingsMenuRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
