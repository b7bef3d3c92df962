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
 * A view binding for the {@code list_view_item_organization.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListViewItemOrganizationBinding implements ViewBinding {

    /**
     * The view to which this binding is bound.
     */
    private final LinearLayout rootView;

    /**
     * The {@code container_enterprise_item} view.
     */
    public final LinearLayout containerEnterpriseItem;

    /**
     * The {@code organization_join} view.
     */
    public final TextView organizationJoin;

    /**
     * The {@code organization_name} view.
     */
    public final TextView organizationName;

    /**
     * Instantiates a new {@link ListViewItemOrganizationBinding} with the specified view.
     *
     * @param rootView                The view.
     * @param containerEnterpriseItem The {@code container_enterprise_item} view.
     * @param organizationJoin        The {@code organization_join} view.
     * @param organizationName        The {@code organization_name} view.
     */
    private ListViewItemOrganizationBinding(LinearLayout rootView, LinearLayout containerEnterpriseItem, TextView organizationJoin, TextView organizationName) {
        // Built only from bind once both text views were found, so none of these fields is null.
        this.rootView = rootView;
        this.containerEnterpriseItem = containerEnterpriseItem;
        this.organizationJoin = organizationJoin;
        this.organizationName = organizationName;
    }

    /**
     * Gives back the exact view bind received.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link ListViewItemOrganizationBinding} instance.
     *
     * @param inflater The {@link LayoutInflater} to use.
     * @return The new instance.
     */
    public static ListViewItemOrganizationBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped. Set layout params
        // before adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link ListViewItemOrganizationBinding} instance.
     *
     * @param inflater       The {@link LayoutInflater} to use.
     * @param parent         The view to which the new instance is to be added.
     * @param attachToParent Whether the new view is added to the parent.
     * @return The new instance.
     */
    public static ListViewItemOrganizationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as this layout's root rather than the
        // parent. Any attaching is done below.
        View view = inflater.inflate(R.layout.list_view_item_organization, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a new {@link ListViewItemOrganizationBinding} instance.
     *
     * @param view The root view to use.
     * @return The new instance.
     */
    public static ListViewItemOrganizationBinding bind(View view) {
        int id;

        // The cast comes first, so a root of the wrong type throws ClassCastException even if
        // children are missing.
        LinearLayout rootView = (LinearLayout) view;

        // organization_join is checked before organization_name. If both are missing, only
        // organization_join is reported.
        id = R.id.organization_join;
        TextView organizationJoin = ViewBindings.findChildViewById(view, id);
        if (organizationJoin != null) {
            id = R.id.organization_name;
            TextView organizationName = ViewBindings.findChildViewById(view, id);
            if (organizationName != null) {
                // The root fills both slots because containerEnterpriseItem is the root view,
                // which findChildViewById does not search.
                return new ListViewItemOrganizationBinding(rootView, rootView, organizationJoin, organizationName);
            }
        }

        // The message carries the last id assigned, which is the first view found missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
