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
 * A view binding for the {@code notification_settings_meet.xml} layout file.
 */
@SuppressWarnings("unused")
public final class NotificationSettingsMeetBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final LinearLayout rootView;

    /**
     * The {@code notification_settings_meet_iv} view.
     */
    public final ImageView notificationSettingsMeetIv;

    /**
     * The {@code notification_settings_meet_radius_tv} view.
     */
    public final TextView notificationSettingsMeetRadiusTv;

    /**
     * The {@code notification_settings_meet_sb} view.
     */
    public final SeekBar notificationSettingsMeetSb;

    /**
     * The {@code notification_settings_meet_tv} view.
     */
    public final TextView notificationSettingsMeetTv;

    /**
     * The {@code notification_settings_meet_value_tv} view.
     */
    public final TextView notificationSettingsMeetValueTv;

    /**
     * Instantiates a new {@link NotificationSettingsMeetBinding} with the specified view.
     *
     * @param rootView                    The view.
     * @param notificationSettingsMeetIv  The {@code notification_settings_meet_iv} view.
     * @param notificationSettingsMeetRadiusTv
     *                                    The {@code notification_settings_meet_radius_tv} view.
     * @param notificationSettingsMeetSb  The {@code notification_settings_meet_sb} view.
     * @param notificationSettingsMeetTv  The {@code notification_settings_meet_tv} view.
     * @param notificationSettingsMeetValueTv
     *                                    The {@code notification_settings_meet_value_tv} view.
     */
    private NotificationSettingsMeetBinding(LinearLayout rootView, ImageView notificationSettingsMeetIv, TextView notificationSettingsMeetRadiusTv, SeekBar notificationSettingsMeetSb, TextView notificationSettingsMeetTv, TextView notificationSettingsMeetValueTv) {
        // Only bind builds this, after finding all five children, so no field is null.
        this.rootView = rootView;
        this.notificationSettingsMeetIv = notificationSettingsMeetIv;
        this.notificationSettingsMeetRadiusTv = notificationSettingsMeetRadiusTv;
        this.notificationSettingsMeetSb = notificationSettingsMeetSb;
        this.notificationSettingsMeetTv = notificationSettingsMeetTv;
        this.notificationSettingsMeetValueTv = notificationSettingsMeetValueTv;
    }

    /**
     * Returns the exact view handed to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link NotificationSettingsMeetBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static NotificationSettingsMeetBinding inflate(LayoutInflater inflater) {
        // A null parent loses the root's layout_ attributes. Layout params must be set when the
        // view is added.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link NotificationSettingsMeetBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static NotificationSettingsMeetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than the parent. The
        // parent is passed only for layout params.
        View view = inflater.inflate(R.layout.notification_settings_meet, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link NotificationSettingsMeetBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static NotificationSettingsMeetBinding bind(View view) {
        // Declared before the lookups so the throw can name the failing id.
        int id;

        // Lookups run in fixed order. The first missing view is the only one reported.
        id = R.id.notification_settings_meet_iv;
        ImageView notificationSettingsMeetIv = ViewBindings.findChildViewById(view, id);
        if (notificationSettingsMeetIv != null) {
            id = R.id.notification_settings_meet_radius_tv;
            TextView notificationSettingsMeetRadiusTv = ViewBindings.findChildViewById(view, id);
            if (notificationSettingsMeetRadiusTv != null) {
                id = R.id.notification_settings_meet_sb;
                SeekBar notificationSettingsMeetSb = ViewBindings.findChildViewById(view, id);
                if (notificationSettingsMeetSb != null) {
                    id = R.id.notification_settings_meet_tv;
                    TextView notificationSettingsMeetTv = ViewBindings.findChildViewById(view, id);
                    if (notificationSettingsMeetTv != null) {
                        id = R.id.notification_settings_meet_value_tv;
                        TextView notificationSettingsMeetValueTv = ViewBindings.findChildViewById(view, id);
                        if (notificationSettingsMeetValueTv != null) {
                            // The root is cast only after all children are found. A root of
                            // another type throws ClassCastException.
                            return new NotificationSettingsMeetBinding((LinearLayout) view, notificationSettingsMeetIv, notificationSettingsMeetRadiusTv, notificationSettingsMeetSb, notificationSettingsMeetTv, notificationSettingsMeetValueTv);
                        }
                    }
                }
            }
        }

        // Names the first id whose lookup returned null, as "package:id/name".
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
