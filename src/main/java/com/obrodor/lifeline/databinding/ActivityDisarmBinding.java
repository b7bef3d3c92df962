/*
 * Wraps the views of the activity_disarm layout in typed final fields, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree from that layout and passes
 * its root to bind. bind can also be called directly on a tree that is already inflated. It looks
 * up each required child by id in a fixed order and builds an instance only when every child is
 * found. All fields are set once in the private constructor, and bind is the only caller of that
 * constructor, so a returned binding never changes.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.util.ProgressWheel;

public final class ActivityDisarmBinding implements ViewBinding {
  /**
   * Same object as activityDisarm. It is kept private and handed out through getRoot, which
   * satisfies ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the root itself cast to CoordinatorLayout, not a child found by id; bind passes the
   * same reference for this field and for rootView.
   */
  @NonNull
  public final CoordinatorLayout activityDisarm;

  @NonNull
  public final ImageView disarmAddTimeIv;

  @NonNull
  public final RelativeLayout disarmCountdownRl;

  @NonNull
  public final TextView disarmCountdownTextTv;

  /**
   * Declared as a Toolbar despite its suffix. The assignment in bind casts to this declared type,
   * so a view of another class under disarm_help_tv fails there with ClassCastException.
   */
  @NonNull
  public final Toolbar disarmHelpTv;

  @NonNull
  public final Button disarmPanicBtn;

  @NonNull
  public final EditText disarmPin1Et;

  @NonNull
  public final EditText disarmPin2Et;

  @NonNull
  public final EditText disarmPin3Et;

  @NonNull
  public final EditText disarmPin4Et;

  @NonNull
  public final EditText disarmPinFullCode;

  @NonNull
  public final ProgressWheel disarmProgressWheelPw;

  @NonNull
  public final ImageView disarmSubtractTimeIv;

  @NonNull
  public final TextView disarmTextTv;

  @NonNull
  public final TextView disarmTitleTv;

  @NonNull
  public final TextView disarmUnitTimeTv;

  /**
   * Stores the views that bind has already found, unchanged, and does no lookups or null checks of
   * its own.
   */
  private ActivityDisarmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityDisarm, @NonNull ImageView disarmAddTimeIv,
      @NonNull RelativeLayout disarmCountdownRl, @NonNull TextView disarmCountdownTextTv,
      @NonNull Toolbar disarmHelpTv, @NonNull Button disarmPanicBtn, @NonNull EditText disarmPin1Et,
      @NonNull EditText disarmPin2Et, @NonNull EditText disarmPin3Et,
      @NonNull EditText disarmPin4Et, @NonNull EditText disarmPinFullCode,
      @NonNull ProgressWheel disarmProgressWheelPw, @NonNull ImageView disarmSubtractTimeIv,
      @NonNull TextView disarmTextTv, @NonNull TextView disarmTitleTv,
      @NonNull TextView disarmUnitTimeTv) {
    this.rootView = rootView;
    this.activityDisarm = activityDisarm;
    this.disarmAddTimeIv = disarmAddTimeIv;
    this.disarmCountdownRl = disarmCountdownRl;
    this.disarmCountdownTextTv = disarmCountdownTextTv;
    this.disarmHelpTv = disarmHelpTv;
    this.disarmPanicBtn = disarmPanicBtn;
    this.disarmPin1Et = disarmPin1Et;
    this.disarmPin2Et = disarmPin2Et;
    this.disarmPin3Et = disarmPin3Et;
    this.disarmPin4Et = disarmPin4Et;
    this.disarmPinFullCode = disarmPinFullCode;
    this.disarmProgressWheelPw = disarmProgressWheelPw;
    this.disarmSubtractTimeIv = disarmSubtractTimeIv;
    this.disarmTextTv = disarmTextTv;
    this.disarmTitleTv = disarmTitleTv;
    this.disarmUnitTimeTv = disarmUnitTimeTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it; attaching
    // happens in the next step. When attachToParent is true the parent must not be null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_disarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // naming the failed view. The lookup order decides which view is reported when several are
    // absent: with both disarm_pin_2_et and disarm_pin_4_et absent, only disarm_pin_2_et is named.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException ahead of any missing-view error.
      CoordinatorLayout activityDisarm = (CoordinatorLayout) rootView;
      id = R.id.disarm_addTime_iv;
      // findChildViewById returns null rather than throwing when no child has this id, and the
      // null check below relies on that.
      ImageView disarmAddTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (disarmAddTimeIv == null) {
        break missingId;
      }

      id = R.id.disarm_countdown_rl;
      RelativeLayout disarmCountdownRl = ViewBindings.findChildViewById(rootView, id);
      if (disarmCountdownRl == null) {
        break missingId;
      }

      id = R.id.disarm_countdown_text_tv;
      TextView disarmCountdownTextTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmCountdownTextTv == null) {
        break missingId;
      }

      id = R.id.disarm_help_tv;
      Toolbar disarmHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmHelpTv == null) {
        break missingId;
      }

      id = R.id.disarm_panic_btn;
      Button disarmPanicBtn = ViewBindings.findChildViewById(rootView, id);
      if (disarmPanicBtn == null) {
        break missingId;
      }

      id = R.id.disarm_pin_1_et;
      EditText disarmPin1Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin1Et == null) {
        break missingId;
      }

      id = R.id.disarm_pin_2_et;
      EditText disarmPin2Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin2Et == null) {
        break missingId;
      }

      id = R.id.disarm_pin_3_et;
      EditText disarmPin3Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin3Et == null) {
        break missingId;
      }

      id = R.id.disarm_pin_4_et;
      EditText disarmPin4Et = ViewBindings.findChildViewById(rootView, id);
      if (disarmPin4Et == null) {
        break missingId;
      }

      id = R.id.disarm_pin_full_code;
      EditText disarmPinFullCode = ViewBindings.findChildViewById(rootView, id);
      if (disarmPinFullCode == null) {
        break missingId;
      }

      id = R.id.disarm_progress_wheel_pw;
      ProgressWheel disarmProgressWheelPw = ViewBindings.findChildViewById(rootView, id);
      if (disarmProgressWheelPw == null) {
        break missingId;
      }

      id = R.id.disarm_subtractTime_iv;
      ImageView disarmSubtractTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (disarmSubtractTimeIv == null) {
        break missingId;
      }

      id = R.id.disarm_text_tv;
      TextView disarmTextTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmTextTv == null) {
        break missingId;
      }

      id = R.id.disarm_title_tv;
      TextView disarmTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmTitleTv == null) {
        break missingId;
      }

      id = R.id.disarm_unitTime_tv;
      TextView disarmUnitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmUnitTimeTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The second cast of rootView cannot fail, because
      // the same cast already passed at the top of the block.
      return new ActivityDisarmBinding((CoordinatorLayout) rootView, activityDisarm,
          disarmAddTimeIv, disarmCountdownRl, disarmCountdownTextTv, disarmHelpTv, disarmPanicBtn,
          disarmPin1Et, disarmPin2Et, disarmPin3Et, disarmPin4Et, disarmPinFullCode,
          disarmProgressWheelPw, disarmSubtractTimeIv, disarmTextTv, disarmTitleTv,
          disarmUnitTimeTv);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view; for example, disarm_pin_3_et appears as the entry when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with a null field, which keeps the @NonNull promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
