package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

/**
 * A view binding for the {@code list_item_wearable_type.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemWearableTypeBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final LinearLayout rootView;

    /**
     * The {@code container_enterprise_item} view.
     */
    public final LinearLayout containerEnterpriseItem;

    /**
     * The {@code item_wearable_type_tv} view.
     */
    public final TextView itemWearableTypeTv;

    /**
     * Instantiates a new {@link ListItemWearableTypeBinding} with the specified view.
     *
     * @param rootView                The view.
     * @param containerEnterpriseItem The {@code container_enterprise_item} view.
     * @param itemWearableTypeTv      The {@code item_wearable_type_tv} view.
     */
    private ListItemWearableTypeBinding(LinearLayout rootView, LinearLayout containerEnterpriseItem, TextView itemWearableTypeTv) {
        // Only bind calls this constructor, and only after every required child was found, so no
        // field here is ever null.
        this.rootView = rootView;
        this.containerEnterpriseItem = containerEnterpriseItem;
        this.itemWearableTypeTv = itemWearableTypeTv;
    }

    /**
     * Returns the same view that was handed to bind, not a copy or a parent.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link ListItemWearableTypeBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static ListItemWearableTypeBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, so
        // the caller must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link ListItemWearableTypeBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static ListItemWearableTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind needs.
        // Passing the parent still lets the root's layout_ attributes become layout params.
        View view = inflater.inflate(R.layout.list_item_wearable_type, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link ListItemWearableTypeBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static ListItemWearableTypeBinding bind(View view) {
        int id;

        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException ahead of the missing-view check.
        LinearLayout rootView = (LinearLayout) view;

        id = R.id.item_wearable_type_tv;
        TextView itemWearableTypeTv = ViewBindings.findChildViewById(view, id);
        if (itemWearableTypeTv != null) {
            // containerEnterpriseItem is the root itself. findChildViewById only searches below
            // the root, so the root is reused rather than looked up.
            return new ListItemWearableTypeBinding(rootView, rootView, itemWearableTypeTv);
        }

        // id still holds the id that was just looked up, so the message names the missing view, as
        // "package:id/name".
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
