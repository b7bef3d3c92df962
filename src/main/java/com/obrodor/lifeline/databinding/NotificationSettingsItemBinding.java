package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

/**
 * A view binding for the {@code notification_settings_item.xml} layout file.
 */
@SuppressWarnings("unused")
public final class NotificationSettingsItemBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final LinearLayout rootView;

    /**
     * The {@code notification_settings_item_iv} view.
     */
    public final ImageView notificationSettingsItemIv;

    /**
     * The {@code notification_settings_item_radius_tv} view.
     */
    public final TextView notificationSettingsItemRadiusTv;

    /**
     * The {@code notification_settings_item_sb} view.
     */
    public final SeekBar notificationSettingsItemSb;

    /**
     * The {@code notification_settings_item_tv} view.
     */
    public final TextView notificationSettingsItemTv;

    /**
     * The {@code notification_settings_item_value_tv} view.
     */
    public final TextView notificationSettingsItemValueTv;

    /**
     * The {@code settings_radius_ll} view.
     */
    public final LinearLayout settingsRadiusLl;

    /**
     * Instantiates a new {@link NotificationSettingsItemBinding} with the specified view.
     *
     * @param rootView                       The view.
     * @param notificationSettingsItemIv     The {@code notification_settings_item_iv} view.
     * @param notificationSettingsItemRadiusTv
     *                                       The {@code notification_settings_item_radius_tv} view.
     * @param notificationSettingsItemSb     The {@code notification_settings_item_sb} view.
     * @param notificationSettingsItemTv     The {@code notification_settings_item_tv} view.
     * @param notificationSettingsItemValueTv
     *                                       The {@code notification_settings_item_value_tv} view.
     * @param settingsRadiusLl               The {@code settings_radius_ll} view.
     */
    private NotificationSettingsItemBinding(LinearLayout rootView, ImageView notificationSettingsItemIv, TextView notificationSettingsItemRadiusTv, SeekBar notificationSettingsItemSb, TextView notificationSettingsItemTv, TextView notificationSettingsItemValueTv, LinearLayout settingsRadiusLl) {
        // Set only from bind, after all six children were found, so none of these is null.
        this.rootView = rootView;
        this.notificationSettingsItemIv = notificationSettingsItemIv;
        this.notificationSettingsItemRadiusTv = notificationSettingsItemRadiusTv;
        this.notificationSettingsItemSb = notificationSettingsItemSb;
        this.notificationSettingsItemTv = notificationSettingsItemTv;
        this.notificationSettingsItemValueTv = notificationSettingsItemValueTv;
        this.settingsRadiusLl = settingsRadiusLl;
    }

    /**
     * Returns the exact view bind received.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link NotificationSettingsItemBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static NotificationSettingsItemBinding inflate(LayoutInflater inflater) {
        // A null parent drops the root's layout_ attributes, so layout params must be set by the
        // caller.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link NotificationSettingsItemBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static NotificationSettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this layout's root for bind. The parent is
        // still used to build layout params.
        View view = inflater.inflate(R.layout.notification_settings_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link NotificationSettingsItemBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static NotificationSettingsItemBinding bind(View view) {
        // Declared ahead of the lookups so the throw below can read the id that failed.
        int id;

        // Six lookups in fixed order, with settings_radius_ll last. Only the first missing one is
        // reported.
        id = R.id.notification_settings_item_iv;
        ImageView notificationSettingsItemIv = ViewBindings.findChildViewById(view, id);
        if (notificationSettingsItemIv != null) {
            id = R.id.notification_settings_item_radius_tv;
            TextView notificationSettingsItemRadiusTv = ViewBindings.findChildViewById(view, id);
            if (notificationSettingsItemRadiusTv != null) {
                id = R.id.notification_settings_item_sb;
                SeekBar notificationSettingsItemSb = ViewBindings.findChildViewById(view, id);
                if (notificationSettingsItemSb != null) {
                    id = R.id.notification_settings_item_tv;
                    TextView notificationSettingsItemTv = ViewBindings.findChildViewById(view, id);
                    if (notificationSettingsItemTv != null) {
                        id = R.id.notification_settings_item_value_tv;
                        TextView notificationSettingsItemValueTv = ViewBindings.findChildViewById(view, id);
                        if (notificationSettingsItemValueTv != null) {
                            id = R.id.settings_radius_ll;
                            // settingsRadiusLl is a child found by id, unlike the root, which
                            // findChildViewById never searches.
                            LinearLayout settingsRadiusLl = ViewBindings.findChildViewById(view, id);
                            if (settingsRadiusLl != null) {
                                // The root is cast last, so a missing child is reported before a
                                // root that is not a LinearLayout, which throws
                                // ClassCastException.
                                return new NotificationSettingsItemBinding((LinearLayout) view, notificationSettingsItemIv, notificationSettingsItemRadiusTv, notificationSettingsItemSb, notificationSettingsItemTv, notificationSettingsItemValueTv, settingsRadiusLl);
                            }
                        }
                    }
                }
            }
        }

        // The message names the id of the first lookup that returned null, as "package:id/name".
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
