/*
 * Binds the share-panel dialog layout to a LinearLayout root and eight children: four LinearLayout
 * containers, three icon ImageViews and a tooltip ImageView. The inflate overloads build the tree
 * from R.layout.dialog_share_panel and hand the root to bind. bind resolves the eight IDs in a
 * fixed order, and either every field is filled or the call throws, so a constructed instance
 * never holds a null view.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class DialogSharePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sharePanelEmailIv;

  @NonNull
  public final LinearLayout sharePanelParentEmailLl;

  @NonNull
  public final LinearLayout sharePanelParentRateAppLl;

  @NonNull
  public final LinearLayout sharePanelParentTextLl;

  @NonNull
  public final LinearLayout sharePanelParentTwitterLl;

  @NonNull
  public final ImageView sharePanelTextIv;

  @NonNull
  public final ImageView sharePanelTooltipNavUp;

  @NonNull
  public final ImageView sharePanelTwitterIv;

  private DialogSharePanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sharePanelEmailIv, @NonNull LinearLayout sharePanelParentEmailLl,
      @NonNull LinearLayout sharePanelParentRateAppLl,
      @NonNull LinearLayout sharePanelParentTextLl,
      @NonNull LinearLayout sharePanelParentTwitterLl, @NonNull ImageView sharePanelTextIv,
      @NonNull ImageView sharePanelTooltipNavUp, @NonNull ImageView sharePanelTwitterIv) {
    this.rootView = rootView;
    this.sharePanelEmailIv = sharePanelEmailIv;
    this.sharePanelParentEmailLl = sharePanelParentEmailLl;
    this.sharePanelParentRateAppLl = sharePanelParentRateAppLl;
    this.sharePanelParentTextLl = sharePanelParentTextLl;
    this.sharePanelParentTwitterLl = sharePanelParentTwitterLl;
    this.sharePanelTextIv = sharePanelTextIv;
    this.sharePanelTooltipNavUp = sharePanelTooltipNavUp;
    this.sharePanelTwitterIv = sharePanelTwitterIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the panel root. attachToParent is honored by the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePanelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being resolved, so a break reports the first failed lookup in this
    // order. For example, if the first three lookups pass and sharePanel_parentText_ll is absent,
    // the message names sharePanel_parentText_ll and the later lookups never run.
    missingId: {
      id = R.id.sharePanel_Email_iv;
      ImageView sharePanelEmailIv = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelEmailIv == null) {
        break missingId;
      }

      id = R.id.sharePanel_parentEmail_ll;
      LinearLayout sharePanelParentEmailLl = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelParentEmailLl == null) {
        break missingId;
      }

      id = R.id.sharePanel_parentRateApp_ll;
      LinearLayout sharePanelParentRateAppLl = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelParentRateAppLl == null) {
        break missingId;
      }

      id = R.id.sharePanel_parentText_ll;
      LinearLayout sharePanelParentTextLl = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelParentTextLl == null) {
        break missingId;
      }

      id = R.id.sharePanel_parentTwitter_ll;
      LinearLayout sharePanelParentTwitterLl = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelParentTwitterLl == null) {
        break missingId;
      }

      id = R.id.sharePanel_Text_iv;
      ImageView sharePanelTextIv = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelTextIv == null) {
        break missingId;
      }

      // The tooltip view is required like the rest, so a layout without it fails binding.
      id = R.id.sharePanel_tooltip_nav_up;
      ImageView sharePanelTooltipNavUp = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelTooltipNavUp == null) {
        break missingId;
      }

      id = R.id.sharePanel_twitter_iv;
      ImageView sharePanelTwitterIv = ViewBindings.findChildViewById(rootView, id);
      if (sharePanelTwitterIv == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all eight lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DialogSharePanelBinding((LinearLayout) rootView, sharePanelEmailIv,
          sharePanelParentEmailLl, sharePanelParentRateAppLl, sharePanelParentTextLl,
          sharePanelParentTwitterLl, sharePanelTextIv, sharePanelTooltipNavUp, sharePanelTwitterIv);
    }
    // getResourceName renders the ID as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
