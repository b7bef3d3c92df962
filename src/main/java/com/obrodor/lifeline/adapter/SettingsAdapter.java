/*
 * Builds a settings list whose rows come from the settings_items string array. Every row but the
 * last two is a plain row that opens another screen when tapped. The second-to-last row is a
 * switch stored in shared preferences under "siren_lights", and the last row shows the chosen
 * organization language and opens the language picker. getItemViewType decides each row's kind by
 * position alone, so the array's order fixes which layout each entry gets. The switch row reads
 * and writes preferences itself. The language row rereads the stored name on each bind and hands
 * the latest list from setOrgLanguagesList to the picker, whose result returns to the fragment.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.DisarmEditActivity;
import com.obrodor.lifeline.activity.LanguageAlertsActivity;
import com.obrodor.lifeline.activity.NotificationSettingsActivity;
import com.obrodor.lifeline.activity.TestAltitudeActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.Alert_old;
import com.obrodor.lifeline.model.LanguageAlert;
import com.obrodor.lifeline.util.AccessibilityUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ENABLE = 1;
    private static final int TYPE_GENERIC = 2;
    private static final int TYPE_LANGUAGE_VIEW = 3;
    private final Activity mActivity;
    private final Fragment mFragment;
    private ArrayList<Alert_old> mAlerts;
    /**
     * Labels for every row, filled once from resources in the constructor; its size is the item
     * count and its last two indexes pick the special rows.
     */
    private final ArrayList<String> mSettingsItems;
    /**
     * Languages handed to the picker on tap; it starts as an empty list, so a tap before
     * setOrgLanguagesList sends an empty list rather than null.
     */
    private ArrayList<LanguageAlert> mOrgLanguages;

    public SettingsAdapter(Activity context, Fragment fragment, ArrayList<Alert_old> alerts) {
        mActivity = context;
        mFragment = fragment;
        mAlerts = alerts;
        mSettingsItems = new ArrayList<>();
        mOrgLanguages = new ArrayList<>();
        Collections.addAll(mSettingsItems, context.getResources().getStringArray(R.array.settings_items));
    }

    @Override
    public int getItemViewType(int position) {
        // With five labels, position 4 is the language row, 3 the switch row and 0 to 2 generic
        // rows; with a single label, position 0 is the language row and size - 2 is -1, so no
        // switch row appears.
        if(position == mSettingsItems.size() - 1) {
            return TYPE_LANGUAGE_VIEW;
        }
        return (position == mSettingsItems.size() - 2)? TYPE_ENABLE:TYPE_GENERIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        if(viewType == TYPE_ENABLE){
            return new EnableViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.list_item_settings_siren_lights, parent, false));
        } else if(viewType == TYPE_LANGUAGE_VIEW){
            return new LanguageViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.list_item_settings_language, parent, false));
        } else {
            return new GenericViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.list_item_settings_generic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch row has no case because its holder sets its state once, in its constructor.
        switch (holder.getItemViewType()) {
            case TYPE_GENERIC:
                ((GenericViewHolder) holder).bindData(mSettingsItems.get(position));
                break;
            // Rebinding rereads the stored language name, so a name saved elsewhere shows once
            // this row is refreshed.
            case TYPE_LANGUAGE_VIEW:
                ((LanguageViewHolder) holder).bindData();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mSettingsItems.size();
    }

    /**
     * Replaces the alert list and redraws only position 0.
     */
    public void updateAlertList(ArrayList<Alert_old> alerts){
        mAlerts = alerts;
        notifyItemChanged(0);
    }

    /**
     * Swaps the list without notifying; the language row's click handler reads the field at tap
     * time, so the next tap already sends the new list.
     */
    public void setOrgLanguagesList(ArrayList<LanguageAlert> languageAlerts){
        mOrgLanguages = languageAlerts;
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder{
        TextView      itemSettingsGenericTextTv;
        ImageView     itemSettingsGenericIconIv;

        public GenericViewHolder(View itemView) {
            super(itemView);
            itemSettingsGenericIconIv = (ImageView) itemView.findViewById(R.id.item_settings_generic_icon_iv);
            itemSettingsGenericTextTv = (TextView) itemView.findViewById(R.id.item_settings_generic_text_tv);
        }

        public void bindData(String settingName){
            itemSettingsGenericTextTv.setText(settingName);
            // Each label is compared with the localized string resources to choose its icon and
            // destination; the click handler goes on the icon's parent view, not on the icon
            // itself.
            if(settingName.equals(mActivity.getString(R.string.settings_disarm))){
                itemSettingsGenericIconIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.settings_disarm_pin_icon));
                ((View)itemSettingsGenericIconIv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("SettingsAdapter", "FAQ");
                        // Started through the fragment, while the other rows start their screens
                        // through the activity.
                        Intent intent = new Intent(mActivity, DisarmEditActivity.class);
                        mFragment.startActivity(intent);
                    }
                });
            } else if(settingName.equals(mActivity.getString(R.string.settings_test))){
                itemSettingsGenericIconIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.settings_test_app_icon));
                ((View)itemSettingsGenericIconIv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("SettingsAdapter", "Videos");
                        Intent intent = new Intent(mActivity, ThumbTestActivity.class);
                        // Tells the test screen that it was opened from here.
                        intent.putExtra("from_accounts",true);
                        mActivity.startActivity(intent);
                    }
                });
            } else if(settingName.equals(mActivity.getString(R.string.settings_notifications))){
                itemSettingsGenericIconIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.settings_notification_icon));
                ((View)itemSettingsGenericIconIv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("SettingsAdapter", "Videos");
                        mActivity.startActivity(new Intent(mActivity, NotificationSettingsActivity.class));
                    }
                });
            } else if(settingName.equals(mActivity.getString(R.string.settings_test_altitude))){
                itemSettingsGenericIconIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.settings_test_app_icon));
                ((View)itemSettingsGenericIconIv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.startActivity(new Intent(mActivity, TestAltitudeActivity.class));
                    }
                });
            }
            // Runs for every generic row, matched or not, so each label is announced as a button
            // by accessibility services.
            AccessibilityUtil.setAccessibilityLabel(itemSettingsGenericTextTv, settingName, AccessibilityUtil.ActionType.Button);
        }
    }

    public class EnableViewHolder extends RecyclerView.ViewHolder{
        TextView listItemSettingsEnableTv;
        SwitchCompat listItemSettingsEnableSw;

        private boolean checked;

        public EnableViewHolder(View itemView) {
            super(itemView);
            listItemSettingsEnableTv = (TextView) itemView.findViewById(R.id.list_item_settings_enable_tv);
            listItemSettingsEnableSw = (SwitchCompat) itemView.findViewById(R.id.list_item_settings_enable_sw);
            listItemSettingsEnableSw.setThumbResource(R.drawable.switch_thumb_shape_generic);
            listItemSettingsEnableSw.setTrackResource(R.drawable.switch_track_shape_generic);
            // Read once when the holder is created; a missing key counts as on, so on first run
            // the switch starts checked.
            checked = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE).getBoolean("siren_lights", true);
            listItemSettingsEnableSw.setChecked(checked);
            listItemSettingsEnableSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("siren_lights", isChecked)
                            .apply();
                    listItemSettingsEnableSw.setChecked(isChecked);
                }
            });
        }

    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLanguageTittle;
        TextView mTvSelectedLanguage;
        public LanguageViewHolder(View view){
            super(view);
            mTvLanguageTittle = (TextView) view.findViewById(R.id.list_item_settings_title_tv);
            mTvSelectedLanguage = (TextView) view.findViewById(R.id.list_item_settings_subtitle_tv);

            //hide when the callback language setting is disabled
            if (mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS",Context.MODE_PRIVATE).getString("callback_language_settings", "1").equals("0"))
                view.setVisibility(View.GONE);

            // Binds at once so the row has its text even before onBindViewHolder runs.
            bindData();
        }

        public void bindData(){
            String languageName = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE).getString("organization_language_name", "English");
            mTvSelectedLanguage.setText(languageName);

            //Click listener
            ((View)mTvLanguageTittle.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, LanguageAlertsActivity.class);
                    intent.putExtra("com.kineticglobal.enterprise.activity.LanguageAlertsActivity", mOrgLanguages);
                    // Started for a result through the fragment, so the result reaches the
                    // fragment's onActivityResult under Constants.RC_LANGUAGE_ALERT.
                    mFragment.startActivityForResult(intent, Constants.RC_LANGUAGE_ALERT);
                }
            });
        }
    }

}
