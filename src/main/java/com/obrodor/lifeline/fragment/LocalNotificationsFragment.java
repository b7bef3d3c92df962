/*
 * Shows five notification categories, each as a label, a value text, a radius text and a seek bar,
 * and keeps each bar's position in the app's private shared preferences. onCreateView looks up the
 * views, opens the preferences and one shared editor, then runs the five setup methods. Each setup
 * method reads a stored int (default 1) and paints the category's starting state before it
 * attaches a listener. LlrSeekBarChangeListener tells the bars apart by view id, repaints that
 * category's texts and saves the new progress under the category key and a matching "_radius" key.
 * In both the setup and listener paths, a value of zero or less shows the category as off.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.databinding.FragmentLocalNotificationsBinding;

/**
 * Local Notifications Fragment
 */
public class LocalNotificationsFragment extends BaseFragment {

    /**
     * Log tag used by the listener when it reports each progress change.
     */
    private static final String TAG = "LocalNotificationsFragment";

    /**
     * Kept only so it can be dropped in onDestroyView; the views below are looked up from its root
     * rather than read from its fields.
     */
    private FragmentLocalNotificationsBinding binding;
    /**
     * Preferences read by the setup methods; mEditor is one editor created in onCreateView and
     * reused by every listener call, so pending puts from any bar share it.
     */
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    Activity mActivity;
    Analytics mAnalytics;

    /**
     * For each category, the label is greyed when off, the value text is hidden when off, and the
     * radius text shows either the "off" string or the radius string.
     */
    TextView notificationSettingsDisturbanceTv, notificationSettingsDisturbanceValueTv,
            notificationSettingsDisturbanceRadiusTv;
    SeekBar notificationSettingsDisturbanceSb;

    TextView notificationSettingsShadyTv, notificationSettingsShadyValueTv,
            notificationSettingsShadyRadiusTv;
    SeekBar notificationSettingsShadySb;

    TextView notificationSettingsRepairTv, notificationSettingsRepairValueTv,
            notificationSettingsRepairRadiusTv;
    SeekBar notificationSettingsRepairSb;

    TextView notificationSettingsMeetTv, notificationSettingsMeetValueTv,
            notificationSettingsMeetRadiusTv;
    SeekBar notificationSettingsMeetSb;

    TextView notificationSettingsOtherTv, notificationSettingsOtherValueTv,
            notificationSettingsOtherRadiusTv;
    SeekBar notificationSettingsOtherSb;


    public LocalNotificationsFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, caches every category's views, opens the preferences and then restores
     * all five categories before returning the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentLocalNotificationsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();


        notificationSettingsDisturbanceTv = (TextView) rootView.findViewById(R.id.notification_settings_disturbance_tv);
        notificationSettingsDisturbanceValueTv = (TextView) rootView.findViewById(R.id.notification_settings_disturbance_value_tv);
        notificationSettingsDisturbanceRadiusTv = (TextView) rootView.findViewById(R.id.notification_settings_disturbance_radius_tv);
        notificationSettingsDisturbanceSb = (SeekBar) rootView.findViewById(R.id.notification_settings_disturbance_sb);

        notificationSettingsShadyTv = (TextView) rootView.findViewById(R.id.notification_settings_shady_tv);
        notificationSettingsShadyValueTv = (TextView) rootView.findViewById(R.id.notification_settings_shady_value_tv);
        notificationSettingsShadyRadiusTv = (TextView) rootView.findViewById(R.id.notification_settings_shady_radius_tv);
        notificationSettingsShadySb = (SeekBar) rootView.findViewById(R.id.notification_settings_shady_sb);

        notificationSettingsRepairTv = (TextView) rootView.findViewById(R.id.notification_settings_repair_tv);
        notificationSettingsRepairValueTv = (TextView) rootView.findViewById(R.id.notification_settings_repair_value_tv);
        notificationSettingsRepairRadiusTv = (TextView) rootView.findViewById(R.id.notification_settings_repair_radius_tv);
        notificationSettingsRepairSb = (SeekBar) rootView.findViewById(R.id.notification_settings_repair_sb);

        notificationSettingsMeetTv = (TextView) rootView.findViewById(R.id.notification_settings_meet_tv);
        notificationSettingsMeetValueTv = (TextView) rootView.findViewById(R.id.notification_settings_meet_value_tv);
        notificationSettingsMeetRadiusTv = (TextView) rootView.findViewById(R.id.notification_settings_meet_radius_tv);
        notificationSettingsMeetSb = (SeekBar) rootView.findViewById(R.id.notification_settings_meet_sb);

        notificationSettingsOtherTv = (TextView) rootView.findViewById(R.id.notification_settings_other_tv);
        notificationSettingsOtherValueTv = (TextView) rootView.findViewById(R.id.notification_settings_other_value_tv);
        notificationSettingsOtherRadiusTv = (TextView) rootView.findViewById(R.id.notification_settings_other_radius_tv);
        notificationSettingsOtherSb = (SeekBar) rootView.findViewById(R.id.notification_settings_other_sb);

        // Taken during onCreateView, when the fragment is attached, and used as the context for
        // both analytics and preferences.
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);

        // Any other code reading these category keys has to open the same preferences file name to
        // see the values written here.
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();



        // These must run after the view lookups and the preferences setup above, since each one
        // reads mSettings and writes to the cached views.
        setupDisturbance();
        setupShady();
        setupRepair();
        setupMeetUp();
        setupOther();


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation, so coming back to this screen
        // records another view.
        mAnalytics.logScreenView("local notifications");
    }

    /**
     * Setup Disturbance
     */
    private void setupDisturbance() {
        // A category that has never been saved reads 1, so it starts on with the value text
        // formatted with 1 and the bar at 1.
        int disturbanceValue = mSettings.getInt("disturbance", 1);

        // Off state: grey label, hidden value, "off" in the radius text. The on branch only fills
        // the value text and leaves the label color and visibility as the layout defines them.
        if (disturbanceValue <= 0) {
            notificationSettingsDisturbanceTv.setTextColor(getResources().getColor(R.color.font_gray));
            notificationSettingsDisturbanceValueTv.setVisibility(View.GONE);
            notificationSettingsDisturbanceRadiusTv.setText(getString(R.string.off));
        } else {
            notificationSettingsDisturbanceValueTv.setText(String.format(getString(R.string.notification_settings_value), disturbanceValue));
        }

        // The progress is restored before the listener is attached, so this call does not run
        // onProgressChanged and does not write the loaded value back to preferences.
        notificationSettingsDisturbanceSb.setProgress(disturbanceValue);
        notificationSettingsDisturbanceSb.setOnSeekBarChangeListener(new LlrSeekBarChangeListener());

    }

    /**
     * Setup Shady
     */
    private void setupShady() {
        // Same flow as setupDisturbance, using the "shady-activity" key and the shady views.
        int shady = mSettings.getInt("shady-activity", 1);

        if (shady <= 0) {
            notificationSettingsShadyTv.setTextColor(getResources().getColor(R.color.font_gray));
            notificationSettingsShadyValueTv.setVisibility(View.GONE);
            notificationSettingsShadyRadiusTv.setText(getString(R.string.off));
        } else {
            notificationSettingsShadyValueTv.setText(String.format(getString(R.string.notification_settings_value), shady));
        }

        notificationSettingsShadySb.setProgress(shady);
        notificationSettingsShadySb.setOnSeekBarChangeListener(new LlrSeekBarChangeListener());
    }

    /**
     * Setup Repair
     */
    private void setupRepair() {
        // Same flow as setupDisturbance, using the "repair-needed" key and the repair views.
        int repairNeeded = mSettings.getInt("repair-needed", 1);

        if (repairNeeded <= 0) {
            notificationSettingsRepairTv.setTextColor(getResources().getColor(R.color.font_gray));
            notificationSettingsRepairValueTv.setVisibility(View.GONE);
            notificationSettingsRepairRadiusTv.setText(getString(R.string.off));
        } else {
            notificationSettingsRepairValueTv.setText(String.format(getString(R.string.notification_settings_value), repairNeeded));
        }

        notificationSettingsRepairSb.setProgress(repairNeeded);
        notificationSettingsRepairSb.setOnSeekBarChangeListener(new LlrSeekBarChangeListener());
    }

    /**
     * Setup Meet Up
     */
    private void setupMeetUp() {
        // Same flow as setupDisturbance, using the "meetup" key and the meet views.
        int meetup = mSettings.getInt("meetup", 1);

        if (meetup <= 0) {
            notificationSettingsMeetTv.setTextColor(getResources().getColor(R.color.font_gray));
            notificationSettingsMeetValueTv.setVisibility(View.GONE);
            notificationSettingsMeetRadiusTv.setText(getString(R.string.off));
        } else {
            notificationSettingsMeetValueTv.setText(String.format(getString(R.string.notification_settings_value), meetup));
        }

        notificationSettingsMeetSb.setProgress(meetup);
        notificationSettingsMeetSb.setOnSeekBarChangeListener(new LlrSeekBarChangeListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep it once its view is destroyed.
        binding = null;
    }

    /**
     * Setup other
     */
    private void setupOther() {
        // Same flow as setupDisturbance, using the "other" key and the other views.
        int other = mSettings.getInt("other", 1);

        if (other <= 0) {
            notificationSettingsOtherTv.setTextColor(getResources().getColor(R.color.font_gray));
            notificationSettingsOtherValueTv.setVisibility(View.GONE);
            notificationSettingsOtherRadiusTv.setText(getString(R.string.off));
        } else {
            notificationSettingsOtherValueTv.setText(String.format(getString(R.string.notification_settings_value), other));
        }

        notificationSettingsOtherSb.setProgress(other);
        notificationSettingsOtherSb.setOnSeekBarChangeListener(new LlrSeekBarChangeListener());

    }



    /**
     * Each bar gets its own instance, but the instances hold no state; all branching comes from
     * the bar's id and all effects go to the fragment's fields.
     */
    private class LlrSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The branches are chosen by the bar's view id. A bar whose id matches no branch is
            // ignored.
            if (seekBar.getId() == R.id.notification_settings_disturbance_sb) {
                Log.i(TAG, "onProgressChanged: disturbance " + progress);
                // Example: dragging the disturbance bar to 0 greys the label, hides the value and
                // shows "off"; dragging it to 3 turns the label black, shows the value text
                // formatted with 3 and shows the radius string.
                if (progress <= 0) {
                    notificationSettingsDisturbanceTv.setTextColor(getResources().getColor(R.color.font_gray));
                    notificationSettingsDisturbanceValueTv.setVisibility(View.GONE);
                    notificationSettingsDisturbanceRadiusTv.setText(getString(R.string.off));
                } else {
                    notificationSettingsDisturbanceTv.setTextColor(getResources().getColor(R.color.font_black2));
                    notificationSettingsDisturbanceValueTv.setVisibility(View.VISIBLE);
                    notificationSettingsDisturbanceValueTv.setText(String.format(getString(R.string.notification_settings_value), progress));
                    notificationSettingsDisturbanceRadiusTv.setText(getString(R.string.notification_settings_radius));
                }
                // The first put is only staged in the shared editor. The commit chained on the
                // next line writes both staged keys together, synchronously on the calling thread.
                // Both keys get the same progress value.
                mEditor.putInt("disturbance", progress);
                // This runs for every progress change, whether from a drag or a programmatic set,
                // because fromUser is not checked, so each step of a drag causes a commit.
                mEditor.putInt("disturbance_radius", progress).commit();
            } else if (seekBar.getId() == R.id.notification_settings_shady_sb) {
                Log.i(TAG, "onProgressChanged: shady " + progress);
                if (progress <= 0) {
                    notificationSettingsShadyTv.setTextColor(getResources().getColor(R.color.font_gray));
                    notificationSettingsShadyValueTv.setVisibility(View.GONE);
                    notificationSettingsShadyRadiusTv.setText(getString(R.string.off));
                } else {
                    notificationSettingsShadyTv.setTextColor(getResources().getColor(R.color.font_black2));
                    notificationSettingsShadyValueTv.setVisibility(View.VISIBLE);
                    notificationSettingsShadyValueTv.setText(String.format(getString(R.string.notification_settings_value), progress));
                    notificationSettingsShadyRadiusTv.setText(getString(R.string.notification_settings_radius));
                }
                // Saves the shady value and its radius key the same way as the disturbance branch.
                mEditor.putInt("shady-activity", progress);
                mEditor.putInt("shady-activity_radius", progress).commit();
            } else if (seekBar.getId() == R.id.notification_settings_repair_sb) {
                Log.i(TAG, "onProgressChanged: repair " + progress);
                if (progress <= 0) {
                    notificationSettingsRepairTv.setTextColor(getResources().getColor(R.color.font_gray));
                    notificationSettingsRepairValueTv.setVisibility(View.GONE);
                    notificationSettingsRepairRadiusTv.setText(getString(R.string.off));
                } else {
                    notificationSettingsRepairTv.setTextColor(getResources().getColor(R.color.font_black2));
                    notificationSettingsRepairValueTv.setVisibility(View.VISIBLE);
                    notificationSettingsRepairValueTv.setText(String.format(getString(R.string.notification_settings_value), progress));
                    notificationSettingsRepairRadiusTv.setText(getString(R.string.notification_settings_radius));
                }
                // Saves the repair value and its radius key the same way as the disturbance
                // branch.
                mEditor.putInt("repair-needed", progress);
                mEditor.putInt("repair-needed_radius", progress).commit();
            } else if (seekBar.getId() == R.id.notification_settings_meet_sb) {
                Log.i(TAG, "onProgressChanged: meet up " + progress);
                if (progress <= 0) {
                    notificationSettingsMeetTv.setTextColor(getResources().getColor(R.color.font_gray));
                    notificationSettingsMeetValueTv.setVisibility(View.GONE);
                    notificationSettingsMeetRadiusTv.setText(getString(R.string.off));
                } else {
                    notificationSettingsMeetTv.setTextColor(getResources().getColor(R.color.font_black2));
                    notificationSettingsMeetValueTv.setVisibility(View.VISIBLE);
                    notificationSettingsMeetValueTv.setText(String.format(getString(R.string.notification_settings_value), progress));
                    notificationSettingsMeetRadiusTv.setText(getString(R.string.notification_settings_radius));
                }
                // Saves the meetup value and its radius key the same way as the disturbance
                // branch.
                mEditor.putInt("meetup", progress);
                mEditor.putInt("meetup_radius", progress).commit();
            } else if (seekBar.getId() == R.id.notification_settings_mass_sb) {
                Log.i(TAG, "onProgressChanged: mass " + progress);
            } else if (seekBar.getId() == R.id.notification_settings_other_sb) {
                Log.i(TAG, "onProgressChanged: other " + progress);
                if (progress <= 0) {
                    notificationSettingsOtherTv.setTextColor(getResources().getColor(R.color.font_gray));
                    notificationSettingsOtherValueTv.setVisibility(View.GONE);
                    notificationSettingsOtherRadiusTv.setText(getString(R.string.off));
                } else {
                    notificationSettingsOtherTv.setTextColor(getResources().getColor(R.color.font_black2));
                    notificationSettingsOtherValueTv.setVisibility(View.VISIBLE);
                    notificationSettingsOtherValueTv.setText(String.format(getString(R.string.notification_settings_value), progress));
                    notificationSettingsOtherRadiusTv.setText(getString(R.string.notification_settings_radius));
                }
                // Saves the "other" value and its radius key the same way as the disturbance
                // branch.
                mEditor.putInt("other", progress);
                mEditor.putInt("other_radius", progress).commit();
            }
        }

        /**
         * Nothing happens when a drag starts or ends; saving already happens on each progress
         * change.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

}
