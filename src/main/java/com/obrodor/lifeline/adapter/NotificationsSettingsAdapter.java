/*
 * Shows one row per feed with its name, an icon picked by the feed's slug and a seek bar whose
 * value is kept in shared preferences under that slug. onBindViewHolder reads the stored value,
 * which defaults to 1, and fills the row's texts. It then attaches a listener bound to that row's
 * slug and holder, and only after that sets the seek bar's progress. From then on, every progress
 * change restyles the row and writes the new value through the one editor that all rows share. A
 * value of zero or less is shown as off, and any positive value is shown formatted with its
 * number.
 */
package com.obrodor.lifeline.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.OrganizationFeeds;

import java.util.List;

public class NotificationsSettingsAdapter extends RecyclerView.Adapter<NotificationsSettingsAdapter.ItemHolder> {

    /**
     * Context used for inflating rows, loading resources and strings, and creating the Analytics
     * instance.
     */
    Context mActivity;
    List<OrganizationFeeds> mFeedsList;
    /**
     * Preferences file shared by every row. Keys are feed slugs from LifeLineApp.getSlug and
     * values are the seek bar progress.
     */
    SharedPreferences mSettings;
    /**
     * A single editor reused by every row's listener. Each change is put and then applied at once,
     * so it never holds more than one pending value.
     */
    SharedPreferences.Editor mEditor;
    Analytics mAnalytics;

    public NotificationsSettingsAdapter(Context activity, List<OrganizationFeeds> feedsList) {
        mActivity = activity;
        mFeedsList = feedsList;
        mAnalytics = new Analytics(mActivity);
        // Private mode, so the file belongs to this app; the same file name must be used wherever
        // these slug keys are read.
        mSettings = activity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still applies its layout params.
        View notificationView = LayoutInflater.from(mActivity).inflate(R.layout.notification_settings_item, parent, false);
        return new NotificationsSettingsAdapter.ItemHolder(notificationView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Gravity is set on every bind rather than once in the holder, so each binding sets it
        // again.
        holder.mNotificationSettingsItemTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.mNotificationSettingsItemTv.setText(mFeedsList.get(position).getmName());

        // A feed with no stored key reads as 1, so it starts on with value 1 rather than off.
        int startProgress = mSettings.getInt(LifeLineApp.getSlug(mFeedsList.get(position).getmName()), 1);
        // Zero or less means off: the name is grayed, the value text is hidden and the radius
        // label reads "off". An analytics event is also logged on this bind.
        if(startProgress <= 0) {
            mAnalytics.logInteractionEvent("ux", "notification radius changed");
            holder.mNotificationSettingsItemTv.setTextColor(mActivity.getResources().getColor(R.color.font_gray));
            holder.mNotificationSettingsItemValueTv.setVisibility(View.GONE);
            holder.mNotificationSettingsItemRadiusTv.setText(mActivity.getString(R.string.off));
        }
        else
            holder.mNotificationSettingsItemValueTv.setText(String.format(mActivity.getString(R.string.notification_settings_value), startProgress));

        // Attach this row's listener first so a recycled holder never saves progress under the previous row's key
        holder.mNotificationSettingsItemSb.setOnSeekBarChangeListener(new LlrSeekBarChangeListener(LifeLineApp.getSlug(mFeedsList.get(position).getmName()), holder));
        // Setting the progress can run the listener attached just above, which restyles this row
        // and writes the value back under this row's own key.
        holder.mNotificationSettingsItemSb.setProgress(startProgress);

        // Chooses the icon by slug. Each case label must match getSlug's output exactly, including
        // the slash in two of them; a slug with no case falls to the default icon.
        switch (LifeLineApp.getSlug(mFeedsList.get(position).getmName())) {
            case "politics_and_international_affairs":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_politics_international);
                break;
            case "public_health":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_public_health);
                break;
            case "conflict_and_terrorism":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_conflict_terrorism);
                break;
            case "business_and_economics":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_business_economics_);
                break;
            case "riots_and_protests":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_riots_protests_icon);
                break;
            case "disasters_and_weather":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_disaster_weather);
                break;
            case "cybersecurity":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_cybersecurity);
                break;
            case "travel_warnings_and_safety":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_traveling_icon);
                break;
            case "abuse_of_power":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_abuse_power_icon);
                break;
            case "aviation":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_travel_icon);
                break;
            case "school_security":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_school_icon);
                break;
            case "crime":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_crime);
                break;
            case "murder_for_hire":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_murder_icon);
                break;
            case "kidnapping_for_ransom":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_kidnapping_icon);
                break;
            case "transportation":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_transportation);
                break;
            case "natural_disasters":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.natural_disaster_icon);
                break;
            case "quakes":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_quake_icon);
                break;
            case "terrorism/suspicious_activity":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_terrorism_icon);
                break;
            case "ufo_sighting":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_ufo_icon);
                break;
            case "gang_activity":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_gang_icon);
                break;
            case "border_security_issues":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_border_security_icon);
                break;
            case "weather":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_weather_icon);
                break;
            case "infrastructure":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_infrastructure);
                break;
            case "officer_safety_incident":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_officer_safety_icon);
                break;
            case "church_security_incident":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_church_icon);
                break;
            case "food/medicine_incidents":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_food_meds_icon);
                break;
            case "iranian_conflict":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_iranian_icon);
                break;
            case "extremist_and_rebel_messaging":
                 holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_extremist_messaging);
                break;
            case "drug_interdictions":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_drug_icon);
                break;
            case "disease_outbreaks":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_disease_icon);
                break;
            case "threats_and_precautions":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_threats_precaution);
                break;
            case "presidential_threat":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_presidential_icon);
                break;
            case "threats_to_journalists":
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.list_journalist_icon);
                break;
            // Fallback for any slug not listed above.
            default:
                holder.mNotificationSettingsItemIv.setImageResource(R.drawable.ethnicity);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per feed; there is no header or footer row.
        return mFeedsList.size();
    }

    /**
     * Holds the five views of one row, looked up once when the row is inflated and reused each
     * time the holder is rebound.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView mNotificationSettingsItemIv;
        TextView mNotificationSettingsItemTv;
        TextView mNotificationSettingsItemValueTv;
        TextView mNotificationSettingsItemRadiusTv;
        SeekBar mNotificationSettingsItemSb;

        public ItemHolder(View itemView) {
            super(itemView);
            mNotificationSettingsItemIv = itemView.findViewById(R.id.notification_settings_item_iv);
            mNotificationSettingsItemTv = itemView.findViewById(R.id.notification_settings_item_tv);
            mNotificationSettingsItemValueTv = itemView.findViewById(R.id.notification_settings_item_value_tv);
            mNotificationSettingsItemRadiusTv = itemView.findViewById(R.id.notification_settings_item_radius_tv);
            mNotificationSettingsItemSb = itemView.findViewById(R.id.notification_settings_item_sb);
        }
    }

    /**
     * Bound to one slug and one holder. A new instance replaces the old one on each bind, so a
     * drag always writes under the slug of the feed currently shown.
     */
    private class LlrSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        String type;
        ItemHolder holder;

        public LlrSeekBarChangeListener(String type, ItemHolder holder) {
            this.type = type;
            this.holder = holder;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Mirrors the off styling of onBindViewHolder: the name is grayed, the value is hidden
            // and the label reads "off".
            if(progress <= 0) {
                holder.mNotificationSettingsItemTv.setTextColor(mActivity.getResources().getColor(R.color.font_gray));
                holder.mNotificationSettingsItemValueTv.setVisibility(View.GONE);
                holder.mNotificationSettingsItemRadiusTv.setText(mActivity.getString(R.string.off));
            }
            else {
                // On any positive value, restores the black text and shows the value. For example,
                // progress 5 is formatted into the notification_settings_value string, and the
                // label switches back to the radius text.
                holder.mNotificationSettingsItemTv.setTextColor(mActivity.getResources().getColor(R.color.font_black2));
                holder.mNotificationSettingsItemValueTv.setVisibility(View.VISIBLE);
                holder.mNotificationSettingsItemValueTv.setText(String.format(mActivity.getString(R.string.notification_settings_value), progress));
                holder.mNotificationSettingsItemRadiusTv.setText(mActivity.getString(R.string.notification_settings_radius));
            }
            // Runs on every progress change, both during a drag and from setProgress, not only
            // when the touch stops. apply updates memory at once and writes to disk in the
            // background.
            mEditor.putInt(type, progress);
            mEditor.apply();
        }

        /**
         * Nothing to do at the start of a drag, because values are saved as they change.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Nothing to do at the end of a drag, because the last change has already been saved.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
