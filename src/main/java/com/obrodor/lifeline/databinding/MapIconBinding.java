package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obrodor.lifeline.R;

/**
 * A view binding for the {@code map_icon.xml} layout file.
 */
public final class MapIconBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final ImageView rootView;

    /**
     * Instantiates a new {@link MapIconBinding} with the specified view.
     *
     * @param rootView The view.
     */
    private MapIconBinding(ImageView rootView) {
        // The layout has no children to look up, so the root is the whole binding.
        this.rootView = rootView;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link MapIconBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static MapIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link MapIconBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static MapIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the ImageView root rather than the parent.
        // Attaching is done below.
        View view = inflater.inflate(R.layout.map_icon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link MapIconBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static MapIconBinding bind(View view) {
        // Without child lookups nothing else rejects null: casting null would succeed and give a
        // binding whose getRoot returns null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an ImageView throws ClassCastException.
        return new MapIconBinding((ImageView) view);
    }
}
