/*
 * Binds a layout whose LinearLayout root also serves as a field, together with a RecyclerView, a
 * text view and an androidx Toolbar found below it. inflate creates the view tree and delegates to
 * bind. bind checks the three children in a fixed order and throws on the first absent id.
 * Otherwise the private constructor stores everything.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the cast root rather than by lookup.
   */
  @NonNull
  public final LinearLayout accountFragment;

  @NonNull
  public final RecyclerView accountRv;

  @NonNull
  public final TextView accountShareTv;

  /**
   * The androidx appcompat Toolbar; a framework Toolbar under this id would fail the inferred cast
   * in bind.
   */
  @NonNull
  public final Toolbar accountTb;

  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountFragment, @NonNull RecyclerView accountRv,
      @NonNull TextView accountShareTv, @NonNull Toolbar accountTb) {
    this.rootView = rootView;
    this.accountFragment = accountFragment;
    this.accountRv = accountRv;
    this.accountShareTv = accountShareTv;
    this.accountTb = accountTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before children are checked.
      LinearLayout accountFragment = (LinearLayout) rootView;

      id = R.id.account_rv;
      RecyclerView accountRv = ViewBindings.findChildViewById(rootView, id);
      if (accountRv == null) {
        break missingId;
      }

      id = R.id.account_share_tv;
      TextView accountShareTv = ViewBindings.findChildViewById(rootView, id);
      if (accountShareTv == null) {
        break missingId;
      }

      // Last check; when more than one view is absent, the earliest in this order is the one
      // reported.
      id = R.id.account_tb;
      Toolbar accountTb = ViewBindings.findChildViewById(rootView, id);
      if (accountTb == null) {
        break missingId;
      }

      return new FragmentAccountBinding((LinearLayout) rootView, accountFragment, accountRv,
          accountShareTv, accountTb);
    }
    // getResourceName turns the leftover id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
