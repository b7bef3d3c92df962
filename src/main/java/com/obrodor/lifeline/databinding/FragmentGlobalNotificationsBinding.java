/*
 * Holds typed references to the twenty views of the fragment_global_notifications layout, under a
 * RelativeLayout root, so callers can skip repeated id lookups. An instance comes from either
 * inflate overload, which inflates the layout and passes the root to bind, or from calling bind on
 * a view that is already inflated. bind resolves each required view in a fixed order and builds
 * the object only when all of them are present; otherwise it throws, naming the first missing id.
 * Every reference is final, so a binding stays tied to the one view tree it was built from.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class FragmentGlobalNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts the bound view to that
   * class, and that cast runs only after all twenty lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mLlActiveSnooze;

  @NonNull
  public final LinearLayout mLlDurationTable;

  @NonNull
  public final LinearLayout mLlInactiveSnooze;

  @NonNull
  public final LinearLayout mLlShowDurationButtonContainer;

  @NonNull
  public final LinearLayout mLlShowDurationOptionsButton;

  @NonNull
  public final LinearLayout mLlSnoozeFooter;

  /**
   * The view with this id must be a FrameLayout, or assigning the lookup result in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout mLlTransparentBackground;

  /**
   * The view with this id must be a ScrollView, for the same reason.
   */
  @NonNull
  public final ScrollView mSvPrincipal;

  /**
   * These fields use the app's com.obrodor.lifeline.custom.TextView, not android.widget.TextView,
   * so the layout must declare that class for each of these ids.
   */
  @NonNull
  public final TextView mTvCancelSnooze;

  @NonNull
  public final TextView mTvDuration1Hour;

  @NonNull
  public final TextView mTvDuration24Hours;

  @NonNull
  public final TextView mTvDuration2Hours;

  @NonNull
  public final TextView mTvDuration4Hours;

  @NonNull
  public final TextView mTvDuration7Days;

  @NonNull
  public final TextView mTvDuration8Hours;

  @NonNull
  public final TextView mTvDurationCancel;

  @NonNull
  public final TextView mTvHours;

  @NonNull
  public final TextView mTvSnoozeFooterTittle;

  @NonNull
  public final LinearLayout notificationGlobalEmpty;

  /**
   * This is the androidx RecyclerView, so the layout element must be that class or a subclass of
   * it.
   */
  @NonNull
  public final RecyclerView notificationListRv;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor therefore stores them without further checks.
   */
  private FragmentGlobalNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mLlActiveSnooze, @NonNull LinearLayout mLlDurationTable,
      @NonNull LinearLayout mLlInactiveSnooze, @NonNull LinearLayout mLlShowDurationButtonContainer,
      @NonNull LinearLayout mLlShowDurationOptionsButton, @NonNull LinearLayout mLlSnoozeFooter,
      @NonNull FrameLayout mLlTransparentBackground, @NonNull ScrollView mSvPrincipal,
      @NonNull TextView mTvCancelSnooze, @NonNull TextView mTvDuration1Hour,
      @NonNull TextView mTvDuration24Hours, @NonNull TextView mTvDuration2Hours,
      @NonNull TextView mTvDuration4Hours, @NonNull TextView mTvDuration7Days,
      @NonNull TextView mTvDuration8Hours, @NonNull TextView mTvDurationCancel,
      @NonNull TextView mTvHours, @NonNull TextView mTvSnoozeFooterTittle,
      @NonNull LinearLayout notificationGlobalEmpty, @NonNull RecyclerView notificationListRv) {
    this.rootView = rootView;
    this.mLlActiveSnooze = mLlActiveSnooze;
    this.mLlDurationTable = mLlDurationTable;
    this.mLlInactiveSnooze = mLlInactiveSnooze;
    this.mLlShowDurationButtonContainer = mLlShowDurationButtonContainer;
    this.mLlShowDurationOptionsButton = mLlShowDurationOptionsButton;
    this.mLlSnoozeFooter = mLlSnoozeFooter;
    this.mLlTransparentBackground = mLlTransparentBackground;
    this.mSvPrincipal = mSvPrincipal;
    this.mTvCancelSnooze = mTvCancelSnooze;
    this.mTvDuration1Hour = mTvDuration1Hour;
    this.mTvDuration24Hours = mTvDuration24Hours;
    this.mTvDuration2Hours = mTvDuration2Hours;
    this.mTvDuration4Hours = mTvDuration4Hours;
    this.mTvDuration7Days = mTvDuration7Days;
    this.mTvDuration8Hours = mTvDuration8Hours;
    this.mTvDurationCancel = mTvDurationCancel;
    this.mTvHours = mTvHours;
    this.mTvSnoozeFooterTittle = mTvSnoozeFooterTittle;
    this.notificationGlobalEmpty = notificationGlobalEmpty;
    this.notificationListRv = notificationListRv;
  }

  /**
   * Gives the same root object that bind received, now typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from XML get no LayoutParams from a parent,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentGlobalNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams for the root, but attachToRoot stays
    // false. With true, inflate would return the parent instead of the inflated root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_global_notifications, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. A view with the right ids but a root of another
   * class passes every lookup and then fails at the RelativeLayout cast.
   */
  @NonNull
  public static FragmentGlobalNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves this labeled block and skips the return, so control reaches the throw with id
    // still holding the id that failed.
    missingId: {
      id = R.id.mLlActiveSnooze;
      // findChildViewById searches the views below rootView, and the result is cast to the
      // declared local type.
      LinearLayout mLlActiveSnooze = ViewBindings.findChildViewById(rootView, id);
      if (mLlActiveSnooze == null) {
        break missingId;
      }

      id = R.id.mLlDurationTable;
      LinearLayout mLlDurationTable = ViewBindings.findChildViewById(rootView, id);
      if (mLlDurationTable == null) {
        break missingId;
      }

      id = R.id.mLlInactiveSnooze;
      LinearLayout mLlInactiveSnooze = ViewBindings.findChildViewById(rootView, id);
      if (mLlInactiveSnooze == null) {
        break missingId;
      }

      id = R.id.mLlShowDurationButtonContainer;
      LinearLayout mLlShowDurationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mLlShowDurationButtonContainer == null) {
        break missingId;
      }

      id = R.id.mLlShowDurationOptionsButton;
      LinearLayout mLlShowDurationOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (mLlShowDurationOptionsButton == null) {
        break missingId;
      }

      id = R.id.mLlSnoozeFooter;
      LinearLayout mLlSnoozeFooter = ViewBindings.findChildViewById(rootView, id);
      if (mLlSnoozeFooter == null) {
        break missingId;
      }

      id = R.id.mLlTransparentBackground;
      FrameLayout mLlTransparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (mLlTransparentBackground == null) {
        break missingId;
      }

      id = R.id.mSvPrincipal;
      ScrollView mSvPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (mSvPrincipal == null) {
        break missingId;
      }

      id = R.id.mTvCancelSnooze;
      TextView mTvCancelSnooze = ViewBindings.findChildViewById(rootView, id);
      if (mTvCancelSnooze == null) {
        break missingId;
      }

      id = R.id.mTvDuration1Hour;
      TextView mTvDuration1Hour = ViewBindings.findChildViewById(rootView, id);
      if (mTvDuration1Hour == null) {
        break missingId;
      }

      id = R.id.mTvDuration24Hours;
      TextView mTvDuration24Hours = ViewBindings.findChildViewById(rootView, id);
      if (mTvDuration24Hours == null) {
        break missingId;
      }

      id = R.id.mTvDuration2Hours;
      TextView mTvDuration2Hours = ViewBindings.findChildViewById(rootView, id);
      if (mTvDuration2Hours == null) {
        break missingId;
      }

      id = R.id.mTvDuration4Hours;
      TextView mTvDuration4Hours = ViewBindings.findChildViewById(rootView, id);
      if (mTvDuration4Hours == null) {
        break missingId;
      }

      id = R.id.mTvDuration7Days;
      TextView mTvDuration7Days = ViewBindings.findChildViewById(rootView, id);
      if (mTvDuration7Days == null) {
        break missingId;
      }

      id = R.id.mTvDuration8Hours;
      TextView mTvDuration8Hours = ViewBindings.findChildViewById(rootView, id);
      if (mTvDuration8Hours == null) {
        break missingId;
      }

      id = R.id.mTvDurationCancel;
      TextView mTvDurationCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTvDurationCancel == null) {
        break missingId;
      }

      id = R.id.mTvHours;
      TextView mTvHours = ViewBindings.findChildViewById(rootView, id);
      if (mTvHours == null) {
        break missingId;
      }

      id = R.id.mTvSnoozeFooterTittle;
      TextView mTvSnoozeFooterTittle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSnoozeFooterTittle == null) {
        break missingId;
      }

      id = R.id.notification_global_empty;
      LinearLayout notificationGlobalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (notificationGlobalEmpty == null) {
        break missingId;
      }

      id = R.id.notification_list_rv;
      RecyclerView notificationListRv = ViewBindings.findChildViewById(rootView, id);
      if (notificationListRv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The order of arguments must match
      // the constructor's parameter list exactly.
      return new FragmentGlobalNotificationsBinding((RelativeLayout) rootView, mLlActiveSnooze,
          mLlDurationTable, mLlInactiveSnooze, mLlShowDurationButtonContainer,
          mLlShowDurationOptionsButton, mLlSnoozeFooter, mLlTransparentBackground, mSvPrincipal,
          mTvCancelSnooze, mTvDuration1Hour, mTvDuration24Hours, mTvDuration2Hours,
          mTvDuration4Hours, mTvDuration7Days, mTvDuration8Hours, mTvDurationCancel, mTvHours,
          mTvSnoozeFooterTittle, notificationGlobalEmpty, notificationListRv);
    }
    // getResourceName turns the numeric id into its resource name. For example, if only mTvHours
    // is absent, the first sixteen lookups succeed, id holds R.id.mTvHours at the break, and that
    // id's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
