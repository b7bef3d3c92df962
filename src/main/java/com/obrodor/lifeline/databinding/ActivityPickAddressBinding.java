/*
 * Binds the pick-address screen's layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload loads R.layout.activity_pick_address and hands the
 * root to bind. bind resolves seven child views by id and builds the instance through the private
 * constructor. bind can also be called directly on a root inflated elsewhere, but that root must
 * be a RelativeLayout that holds every id, or the call throws.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class ActivityPickAddressBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns it typed as
   * RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pickAddressCurrentAddressTv;

  @NonNull
  public final ImageButton pickAddressCurrentLocationIb;

  @NonNull
  public final FrameLayout pickAddressMap;

  @NonNull
  public final Button pickAddressNext;

  @NonNull
  public final LinearLayout pickAddressSearchContainerLl;

  @NonNull
  public final EditText pickAddressSearchEt;

  @NonNull
  public final Toolbar pickAddressTb;

  private ActivityPickAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pickAddressCurrentAddressTv,
      @NonNull ImageButton pickAddressCurrentLocationIb, @NonNull FrameLayout pickAddressMap,
      @NonNull Button pickAddressNext, @NonNull LinearLayout pickAddressSearchContainerLl,
      @NonNull EditText pickAddressSearchEt, @NonNull Toolbar pickAddressTb) {
    this.rootView = rootView;
    this.pickAddressCurrentAddressTv = pickAddressCurrentAddressTv;
    this.pickAddressCurrentLocationIb = pickAddressCurrentLocationIb;
    this.pickAddressMap = pickAddressMap;
    this.pickAddressNext = pickAddressNext;
    this.pickAddressSearchContainerLl = pickAddressSearchContainerLl;
    this.pickAddressSearchEt = pickAddressSearchEt;
    this.pickAddressTb = pickAddressTb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than
    // parent, and that root is what bind needs. Attaching is done by hand below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_pick_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so the first null leaves this block with id
    // naming the missing view, and later views are not looked up. For example, if pick_address_map
    // is absent, the text view and image button resolve, id holds R.id.pick_address_map, and the
    // message carries that id's resource name.
    missingId: {
      id = R.id.pick_address_current_address_tv;
      TextView pickAddressCurrentAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (pickAddressCurrentAddressTv == null) {
        break missingId;
      }

      id = R.id.pick_address_current_location_ib;
      ImageButton pickAddressCurrentLocationIb = ViewBindings.findChildViewById(rootView, id);
      if (pickAddressCurrentLocationIb == null) {
        break missingId;
      }

      id = R.id.pick_address_map;
      FrameLayout pickAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (pickAddressMap == null) {
        break missingId;
      }

      id = R.id.pick_address_next;
      Button pickAddressNext = ViewBindings.findChildViewById(rootView, id);
      if (pickAddressNext == null) {
        break missingId;
      }

      id = R.id.pick_address_search_container_ll;
      LinearLayout pickAddressSearchContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (pickAddressSearchContainerLl == null) {
        break missingId;
      }

      id = R.id.pick_address_search_et;
      EditText pickAddressSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (pickAddressSearchEt == null) {
        break missingId;
      }

      id = R.id.pick_address_tb;
      Toolbar pickAddressTb = ViewBindings.findChildViewById(rootView, id);
      if (pickAddressTb == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityPickAddressBinding((RelativeLayout) rootView, pickAddressCurrentAddressTv,
          pickAddressCurrentLocationIb, pickAddressMap, pickAddressNext,
          pickAddressSearchContainerLl, pickAddressSearchEt, pickAddressTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
