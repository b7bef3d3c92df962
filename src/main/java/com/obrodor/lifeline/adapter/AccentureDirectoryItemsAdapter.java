/*
 * Shows a list of directory entries that arrive as a JSON array string, parsed once with Gson in
 * the constructor into an in-memory list that backs every row. Each row is bound by
 * ItemViewHolder.bindData, which sorts an entry into one of two kinds. An entry with no nested
 * items is a leaf: a "web" link opens WebViewActivity, and any other link opens the phone dialer.
 * An entry with nested items is a group: clicking it turns its children back into JSON and opens
 * AccentureDirectoryItemsActivity with that JSON and the group's label.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.AccentureDirectoryItemsActivity;
import com.obrodor.lifeline.activity.WebViewActivity;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.OrganizationSettings;

import java.util.ArrayList;
import java.util.Collections;

public class AccentureDirectoryItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mActivity;
    private final Fragment mFragment;

    Gson gson = new Gson();
    String jsonDirectoryItems;

    /**
     * Holds the parsed entries in JSON array order, so a list index is the adapter position used
     * by onBindViewHolder and getItemCount.
     */
    private ArrayList<OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory> mAccentureDirectoryItems;

    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    Analytics mAnalytics;
    private OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory[] osdd;

    public AccentureDirectoryItemsAdapter(Activity activity,
                                          Fragment fragment,
                                          String items) {
        mActivity = activity;
        mFragment = fragment;

        this.mAccentureDirectoryItems = new ArrayList<>();
        mSettings = activity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Activity.MODE_PRIVATE);
        mEditor = mSettings.edit();
        mAnalytics = new Analytics(activity);

        // Gson maps the JSON text onto an entry array, and Collections.addAll copies it into the
        // list in the same order; an empty JSON array gives zero rows.
        osdd = gson.fromJson(items, OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory[].class);
        Collections.addAll(mAccentureDirectoryItems, osdd);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_accenture_directory, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData(mAccentureDirectoryItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mAccentureDirectoryItems.size();
    }

    /**
     * View holder for a directory item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemAccentureDirectoryTv;
        ImageView itemAccentureDirectoryIv;
        /**
         * Holds the icon that the layout itself declares, so a group row can show it again after
         * the holder has been reused for a leaf row.
         */
        private final Drawable groupIconDrawable;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemAccentureDirectoryTv = itemView.findViewById(R.id.item_accenture_directory_tv);
            itemAccentureDirectoryIv = itemView.findViewById(R.id.item_accenture_directory_iv);
            // Read here, before any bind has run, because leaf binding replaces the image resource
            // and the layout's own drawable would otherwise be lost.
            groupIconDrawable = itemAccentureDirectoryIv.getDrawable();
        }

        private void bindData(OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory directory) {
            // A null items field marks a leaf entry, and its link is acted on directly; a non-null
            // field, even an empty one, makes the row a group.
            if (directory.items == null) {
                itemAccentureDirectoryTv.setText(directory.label);
                // Only the exact value "web" opens the in-app web view; every other link_type
                // falls through to the dialer branch.
                if (directory.link_type.equals("web")) {
                    // The click target is the icon's parent view, the whole row. Setting the
                    // listener on every bind replaces any handler left by the entry this recycled
                    // holder showed before.
                    itemAccentureDirectoryIv.setImageResource(R.drawable.directory_link);
                    itemAccentureDirectoryIv.setVisibility(View.VISIBLE);
                    ((View) itemAccentureDirectoryIv.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            // WebViewActivity receives the raw link string under the
                            // "UriDirectoryItems" extra key.
                            intent.putExtra("UriDirectoryItems", directory.link);
                            mActivity.startActivity(intent);

                        }
                    });
                } else {
                    itemAccentureDirectoryIv.setImageResource(R.drawable.directory_phone);
                    itemAccentureDirectoryIv.setVisibility(View.VISIBLE);
                    ((View) itemAccentureDirectoryIv.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri number = Uri.parse("tel://" + directory.link);
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                            mActivity.startActivity(callIntent);
                        }
                    });
                }
            } else {
                itemAccentureDirectoryTv.setText(directory.label);
                // Restores the group icon captured in the constructor, because this holder may
                // last have shown a link or phone icon.
                itemAccentureDirectoryIv.setImageDrawable(groupIconDrawable);
                itemAccentureDirectoryIv.setVisibility(View.VISIBLE);
                ((View) itemAccentureDirectoryIv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The children are serialized with the adapter's shared Gson instance at
                        // click time, not at bind time; the field keeps only the JSON from the
                        // most recent click.
                        jsonDirectoryItems = gson.toJson(directory.items);
                        Intent intent = new Intent(mActivity, AccentureDirectoryItemsActivity.class);
                        intent.putExtra("DirectoryItemsLabel", directory.label);
                        intent.putExtra("DirectoryItems", jsonDirectoryItems);
                        mActivity.startActivity(intent);
                    }
                });
            }
        }
    }
}
