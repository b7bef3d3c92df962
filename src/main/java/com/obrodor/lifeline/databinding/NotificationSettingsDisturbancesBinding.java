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
 * A view binding for the {@code notification_settings_disturbances.xml} layout file.
 */
@SuppressWarnings("unused")
public final class NotificationSettingsDisturbancesBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final LinearLayout rootView;

    /**
     * The {@code notification_settings_disturbance_iv} view.
     */
    public final ImageView notificationSettingsDisturbanceIv;

    /**
     * The {@code notification_settings_disturbance_radius_tv} view.
     */
    public final TextView notificationSettingsDisturbanceRadiusTv;

    /**
     * The {@code notification_settings_disturbance_sb} view.
     */
    public final SeekBar notificationSettingsDisturbanceSb;

    /**
     * The {@code notification_settings_disturbance_tv} view.
     */
    public final TextView notificationSettingsDisturbanceTv;

    /**
     * The {@code notification_settings_disturbance_value_tv} view.
     */
    public final TextView notificationSettingsDisturbanceValueTv;

    /**
     * Instantiates a new {@link NotificationSettingsDisturbancesBinding} with the specified view.
     *
     * @param rootView                          The view.
     * @param notificationSettingsDisturbanceIv The {@code notification_settings_disturbance_iv} view.
     * @param notificationSettingsDisturbanceRadiusTv
     *                                          The {@code notification_settings_disturbance_radius_tv} view.
     * @param notificationSettingsDisturbanceSb The {@code notification_settings_disturbance_sb} view.
     * @param notificationSettingsDisturbanceTv The {@code notification_settings_disturbance_tv} view.
     * @param notificationSettingsDisturbanceValueTv
     *                                          The {@code notification_settings_disturbance_value_tv} view.
     */
    private NotificationSettingsDisturbancesBinding(LinearLayout rootView, ImageView notificationSettingsDisturbanceIv, TextView notificationSettingsDisturbanceRadiusTv, SeekBar notificationSettingsDisturbanceSb, TextView notificationSettingsDisturbanceTv, TextView notificationSettingsDisturbanceValueTv) {
        // Reached only through bind after all five children were found, so every field is
        // non-null.
        this.rootView = rootView;
        this.notificationSettingsDisturbanceIv = notificationSettingsDisturbanceIv;
        this.notificationSettingsDisturbanceRadiusTv = notificationSettingsDisturbanceRadiusTv;
        this.notificationSettingsDisturbanceSb = notificationSettingsDisturbanceSb;
        this.notificationSettingsDisturbanceTv = notificationSettingsDisturbanceTv;
        this.notificationSettingsDisturbanceValueTv = notificationSettingsDisturbanceValueTv;
    }

    /**
     * Returns the exact view given to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link NotificationSettingsDisturbancesBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static NotificationSettingsDisturbancesBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied. The caller sets
        // layout params when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link NotificationSettingsDisturbancesBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static NotificationSettingsDisturbancesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned view is this layout's root. The parent is
        // still passed so that its layout params are built.
        View view = inflater.inflate(R.layout.notification_settings_disturbances, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link NotificationSettingsDisturbancesBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static NotificationSettingsDisturbancesBinding bind(View view) {
        // Declared outside the lookups so the throw below can report whichever id failed.
        int id;

        // Lookups run in this fixed order. Only the first missing view is reported, even when
        // several are absent.
        id = R.id.notification_settings_disturbance_iv;
        ImageView notificationSettingsDisturbanceIv = ViewBindings.findChildViewById(view, id);
        if (notificationSettingsDisturbanceIv != null) {
            id = R.id.notification_settings_disturbance_radius_tv;
            TextView notificationSettingsDisturbanceRadiusTv = ViewBindings.findChildViewById(view, id);
            if (notificationSettingsDisturbanceRadiusTv != null) {
                id = R.id.notification_settings_disturbance_sb;
                SeekBar notificationSettingsDisturbanceSb = ViewBindings.findChildViewById(view, id);
                if (notificationSettingsDisturbanceSb != null) {
                    id = R.id.notification_settings_disturbance_tv;
                    TextView notificationSettingsDisturbanceTv = ViewBindings.findChildViewById(view, id);
                    if (notificationSettingsDisturbanceTv != null) {
                        id = R.id.notification_settings_disturbance_value_tv;
                        TextView notificationSettingsDisturbanceValueTv = ViewBindings.findChildViewById(view, id);
                        if (notificationSettingsDisturbanceValueTv != null) {
                            // The root is cast only after every child is found, so a missing child
                            // is reported before a wrong root type. A non-LinearLayout root throws
                            // ClassCastException.
                            return new NotificationSettingsDisturbancesBinding((LinearLayout) view, notificationSettingsDisturbanceIv, notificationSettingsDisturbanceRadiusTv, notificationSettingsDisturbanceSb, notificationSettingsDisturbanceTv, notificationSettingsDisturbanceValueTv);
                        }
                    }
                }
            }
        }

        // Reports the last id assigned as "package:id/name", which is the first lookup that
        // returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
