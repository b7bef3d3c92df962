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
 * A view binding for the {@code notification_settings_mass.xml} layout file.
 */
@SuppressWarnings("unused")
public final class NotificationSettingsMassBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final LinearLayout rootView;

    /**
     * The {@code notification_settings_mass_iv} view.
     */
    public final ImageView notificationSettingsMassIv;

    /**
     * The {@code notification_settings_mass_radius_tv} view.
     */
    public final TextView notificationSettingsMassRadiusTv;

    /**
     * The {@code notification_settings_mass_sb} view.
     */
    public final SeekBar notificationSettingsMassSb;

    /**
     * The {@code notification_settings_mass_tv} view.
     */
    public final TextView notificationSettingsMassTv;

    /**
     * The {@code notification_settings_mass_value_tv} view.
     */
    public final TextView notificationSettingsMassValueTv;

    /**
     * Instantiates a new {@link NotificationSettingsMassBinding} with the specified view.
     *
     * @param rootView                    The view.
     * @param notificationSettingsMassIv  The {@code notification_settings_mass_iv} view.
     * @param notificationSettingsMassRadiusTv
     *                                    The {@code notification_settings_mass_radius_tv} view.
     * @param notificationSettingsMassSb  The {@code notification_settings_mass_sb} view.
     * @param notificationSettingsMassTv  The {@code notification_settings_mass_tv} view.
     * @param notificationSettingsMassValueTv
     *                                    The {@code notification_settings_mass_value_tv} view.
     */
    private NotificationSettingsMassBinding(LinearLayout rootView, ImageView notificationSettingsMassIv, TextView notificationSettingsMassRadiusTv, SeekBar notificationSettingsMassSb, TextView notificationSettingsMassTv, TextView notificationSettingsMassValueTv) {
        // Reached only from bind once all five children exist, so every field is non-null.
        this.rootView = rootView;
        this.notificationSettingsMassIv = notificationSettingsMassIv;
        this.notificationSettingsMassRadiusTv = notificationSettingsMassRadiusTv;
        this.notificationSettingsMassSb = notificationSettingsMassSb;
        this.notificationSettingsMassTv = notificationSettingsMassTv;
        this.notificationSettingsMassValueTv = notificationSettingsMassValueTv;
    }

    /**
     * Gives back the view that was passed to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link NotificationSettingsMassBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static NotificationSettingsMassBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied. The caller provides layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link NotificationSettingsMassBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static NotificationSettingsMassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root rather than the parent.
        // The parent still shapes the layout params.
        View view = inflater.inflate(R.layout.notification_settings_mass, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link NotificationSettingsMassBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static NotificationSettingsMassBinding bind(View view) {
        // Kept outside the nested ifs so the throw can report which view was absent.
        int id;

        // Checked in this order. When several views are missing, only the first is named.
        id = R.id.notification_settings_mass_iv;
        ImageView notificationSettingsMassIv = ViewBindings.findChildViewById(view, id);
        if (notificationSettingsMassIv != null) {
            id = R.id.notification_settings_mass_radius_tv;
            TextView notificationSettingsMassRadiusTv = ViewBindings.findChildViewById(view, id);
            if (notificationSettingsMassRadiusTv != null) {
                id = R.id.notification_settings_mass_sb;
                SeekBar notificationSettingsMassSb = ViewBindings.findChildViewById(view, id);
                if (notificationSettingsMassSb != null) {
                    id = R.id.notification_settings_mass_tv;
                    TextView notificationSettingsMassTv = ViewBindings.findChildViewById(view, id);
                    if (notificationSettingsMassTv != null) {
                        id = R.id.notification_settings_mass_value_tv;
                        TextView notificationSettingsMassValueTv = ViewBindings.findChildViewById(view, id);
                        if (notificationSettingsMassValueTv != null) {
                            // The cast happens only after every child is found. A non-LinearLayout
                            // root throws ClassCastException here.
                            return new NotificationSettingsMassBinding((LinearLayout) view, notificationSettingsMassIv, notificationSettingsMassRadiusTv, notificationSettingsMassSb, notificationSettingsMassTv, notificationSettingsMassValueTv);
                        }
                    }
                }
            }
        }

        // id is the first lookup that came back null, reported as "package:id/name".
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
