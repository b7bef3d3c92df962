/*
 * Lists organizations beneath a header view that the caller supplies, with the header always at
 * position 0. The constructor fills the header once: its title is formatted with the found
 * organization name, and its continue button opens VerifyConsumerActivity. Organization rows are
 * inflated from a layout, but onBindViewHolder writes nothing into them.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.VerifyConsumerActivity;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.Organization;

import java.util.List;

public class OrganizationCheckAdapter extends RecyclerView.Adapter<OrganizationCheckAdapter.OrganizationHolder> {
    /**
     * View type for position 0, the caller's header view.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    /**
     * View type for every organization row after the header.
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    List<Organization> mListOrganization;
    Activity mActivity;
    /**
     * Caller's header view, reused as-is as the header holder's item view instead of being
     * inflated.
     */
    View mHeader;
    Analytics mAnalytics;

    public OrganizationCheckAdapter(Activity activity, List<Organization> listOrganization, View header, String orgFound) {
        mListOrganization = listOrganization;
        mActivity = activity;
        mHeader = header;
        mAnalytics = new Analytics(mActivity);

        // The header is wired once here, before any row is created or bound.
        initializeHeader(orgFound);
    }

    @Override
    public OrganizationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type wraps mHeader, the single view instance passed to the constructor.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            return new OrganizationHolder(mHeader);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_item_organization, parent, false);
        return new OrganizationHolder(view);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still gives a count of 1.
        return this.mListOrganization.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an organization row.
        return  isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    private void initializeHeader(String orgName){
        // Both views are looked up in the supplied header, so its layout must contain these ids.
        com.obrodor.lifeline.custom.Button remove = (Button)mHeader.findViewById(R.id.organizationHeader_continue_btn);
        TextView title = (TextView)mHeader.findViewById(R.id.organizationHeader_title_found_tv);
        // orgName is passed as the argument of the organization_check_find format string.
        title.setText(String.format(mActivity.getResources().getString(R.string.organization_check_find),orgName));
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts VerifyConsumerActivity with no extras; this activity is not finished, so
                // it stays on the back stack.
                Intent intent = new Intent(mActivity,VerifyConsumerActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(OrganizationHolder holder, int position) {

    }

    /**
     * Holds the name, join and container views of one row; for the header holder these lookups run
     * against the header view.
     */
    public static class OrganizationHolder extends RecyclerView.ViewHolder{
        public android.widget.TextView organization_name;
        public android.widget.TextView organization_join;
        public LinearLayout container_enterprise_item;

        public OrganizationHolder(View itemView) {
            super(itemView);
            organization_name = (android.widget.TextView)itemView.findViewById(R.id.organization_name);
            organization_join = (android.widget.TextView)itemView.findViewById(R.id.organization_join);
            container_enterprise_item = (LinearLayout)itemView.findViewById(R.id.container_enterprise_item);
        }

        @Override
        public String toString() {
            // Appends a quote and the shown name text to the default holder description.
            return super.toString() + " '" + organization_name.getText();
        }
    }

    /**
     * Public so that other code can use the same header test as getItemViewType.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }
}
