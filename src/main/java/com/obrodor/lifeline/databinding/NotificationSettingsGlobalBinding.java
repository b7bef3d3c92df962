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
 * A view binding for the {@code notification_settings_global.xml} layout file.
 */
@SuppressWarnings("unused")
public final class NotificationSettingsGlobalBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final LinearLayout rootView;

    /**
     * The {@code notification_settings_global_iv} view.
     */
    public final ImageView notificationSettingsGlobalIv;

    /**
     * The {@code notification_settings_global_radius_tv} view.
     */
    public final TextView notificationSettingsGlobalRadiusTv;

    /**
     * The {@code notification_settings_global_sb} view.
     */
    public final SeekBar notificationSettingsGlobalSb;

    /**
     * The {@code notification_settings_global_tv} view.
     */
    public final TextView notificationSettingsGlobalTv;

    /**
     * The {@code notification_settings_global_value_tv} view.
     */
    public final TextView notificationSettingsGlobalValueTv;

    /**
     * Instantiates a new {@link NotificationSettingsGlobalBinding} with the specified view.
     *
     * @param rootView                       The view.
     * @param notificationSettingsGlobalIv   The {@code notification_settings_global_iv} view.
     * @param notificationSettingsGlobalRadiusTv
     *                                       The {@code notification_settings_global_radius_tv} view.
     * @param notificationSettingsGlobalSb   The {@code notification_settings_global_sb} view.
     * @param notificationSettingsGlobalTv   The {@code notification_settings_global_tv} view.
     * @param notificationSettingsGlobalValueTv
     *                                       The {@code notification_settings_global_value_tv} view.
     */
    private NotificationSettingsGlobalBinding(LinearLayout rootView, ImageView notificationSettingsGlobalIv, TextView notificationSettingsGlobalRadiusTv, SeekBar notificationSettingsGlobalSb, TextView notificationSettingsGlobalTv, TextView notificationSettingsGlobalValueTv) {
        // bind creates instances only once all five children exist, so no field here is null.
        this.rootView = rootView;
        this.notificationSettingsGlobalIv = notificationSettingsGlobalIv;
        this.notificationSettingsGlobalRadiusTv = notificationSettingsGlobalRadiusTv;
        this.notificationSettingsGlobalSb = notificationSettingsGlobalSb;
        this.notificationSettingsGlobalTv = notificationSettingsGlobalTv;
        this.notificationSettingsGlobalValueTv = notificationSettingsGlobalValueTv;
    }

    /**
     * Gives back the same view passed to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link NotificationSettingsGlobalBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static NotificationSettingsGlobalBinding inflate(LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are lost. Layout params must come from
        // the caller.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link NotificationSettingsGlobalBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static NotificationSettingsGlobalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root rather than the parent.
        // The parent only supplies layout params.
        View view = inflater.inflate(R.layout.notification_settings_global, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link NotificationSettingsGlobalBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static NotificationSettingsGlobalBinding bind(View view) {
        // Kept outside the nested checks so the throw can name the view that failed.
        int id;

        // This order decides which id is named: the first absent view wins, and any later ones go
        // unreported.
        id = R.id.notification_settings_global_iv;
        ImageView notificationSettingsGlobalIv = ViewBindings.findChildViewById(view, id);
        if (notificationSettingsGlobalIv != null) {
            id = R.id.notification_settings_global_radius_tv;
            TextView notificationSettingsGlobalRadiusTv = ViewBindings.findChildViewById(view, id);
            if (notificationSettingsGlobalRadiusTv != null) {
                id = R.id.notification_settings_global_sb;
                SeekBar notificationSettingsGlobalSb = ViewBindings.findChildViewById(view, id);
                if (notificationSettingsGlobalSb != null) {
                    id = R.id.notification_settings_global_tv;
                    TextView notificationSettingsGlobalTv = ViewBindings.findChildViewById(view, id);
                    if (notificationSettingsGlobalTv != null) {
                        id = R.id.notification_settings_global_value_tv;
                        TextView notificationSettingsGlobalValueTv = ViewBindings.findChildViewById(view, id);
                        if (notificationSettingsGlobalValueTv != null) {
                            // The root is cast only after all children are found. A root of
                            // another type throws ClassCastException here.
                            return new NotificationSettingsGlobalBinding((LinearLayout) view, notificationSettingsGlobalIv, notificationSettingsGlobalRadiusTv, notificationSettingsGlobalSb, notificationSettingsGlobalTv, notificationSettingsGlobalValueTv);
                        }
                    }
                }
            }
        }

        // id holds the first lookup that came back null, shown as "package:id/name".
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
