/*
 * Wraps one inflated language settings row, holding its LinearLayout root, a subtitle and a title
 * text view, and an arrow ImageView. Both inflate paths finish in bind, and bind also accepts an
 * already inflated row. bind checks subtitle, title, then arrow, throwing a NullPointerException
 * that names the first id it cannot find, so every constructed binding holds three non-null views.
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
import com.obrodor.lifeline.custom.TextView;

public final class ListItemSettingsLanguageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemSettingsSubtitleTv;

  @NonNull
  public final TextView listItemSettingsTitleTv;

  /**
   * Held and looked up as an ImageView, so any view with this id must be an ImageView or one of
   * its subclasses.
   */
  @NonNull
  public final ImageView settingsArrowBtn;

  /**
   * Private; bind creates instances only once all three views are found.
   */
  private ListItemSettingsLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemSettingsSubtitleTv, @NonNull TextView listItemSettingsTitleTv,
      @NonNull ImageView settingsArrowBtn) {
    this.rootView = rootView;
    this.listItemSettingsSubtitleTv = listItemSettingsSubtitleTv;
    this.listItemSettingsTitleTv = listItemSettingsTitleTv;
    this.settingsArrowBtn = settingsArrowBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, returning a detached row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the row root; attaching is done below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.list_item_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The subtitle is checked before the title, so a row missing both reports
      // list_item_settings_subtitle_tv.
      id = R.id.list_item_settings_subtitle_tv;
      TextView listItemSettingsSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemSettingsSubtitleTv == null) {
        break missingId;
      }

      id = R.id.list_item_settings_title_tv;
      TextView listItemSettingsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemSettingsTitleTv == null) {
        break missingId;
      }

      id = R.id.settings_arrow_btn;
      ImageView settingsArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsArrowBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemSettingsLanguageBinding((LinearLayout) rootView,
          listItemSettingsSubtitleTv, listItemSettingsTitleTv, settingsArrowBtn);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
