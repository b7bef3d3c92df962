/*
 * Shows one row per organization in the given list, each inflated from the organization item
 * layout. onBindViewHolder writes nothing into the rows, so only the count of items decides what
 * appears.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.model.Organization;

import java.util.ArrayList;

public class OrganizationListAdapter extends RecyclerView.Adapter<OrganizationListAdapter.OrganizationHolder> {

    private final Activity mActivity;
    /**
     * The caller's list is kept by reference, so later changes to it change getItemCount.
     */
    private final ArrayList<Organization> values;

    public OrganizationListAdapter(Activity activity, ArrayList<Organization> organizationList) {
        mActivity = activity;
        values = organizationList;
    }

    @Override
    public OrganizationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_item_organization, parent, false);
        return new OrganizationHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrganizationHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // One row per organization, with no header row.
        return values.size();
    }

    /**
     * Holds the name, join and container views looked up once per inflated row.
     */
    public static class OrganizationHolder extends RecyclerView.ViewHolder {
        public TextView organization_name;
        TextView organization_join;
        public LinearLayout container_enterprise_item;

        public OrganizationHolder(View itemView) {
            super(itemView);
            organization_name = (TextView) itemView.findViewById(R.id.organization_name);
            organization_join = itemView.findViewById(R.id.organization_join);
            container_enterprise_item = itemView.findViewById(R.id.container_enterprise_item);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + organization_name.getText();
        }
    }
}
