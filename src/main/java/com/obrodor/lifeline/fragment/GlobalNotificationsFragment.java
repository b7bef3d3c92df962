/*
 * Lets the user snooze global notifications for a chosen number of hours, and lists through
 * NotificationsSettingsAdapter the organization feeds whose status is not -1. Snooze state lives
 * in shared preferences. The values snooze_notifications and snooze_hours are only read, while the
 * duration buttons and the cancel button write pending_snooze_notifications, pending_add_snooze
 * and pending_snooze_hours. prepareView turns those values into the first screen. The click
 * listeners then switch among three states: a transparent overlay holding the duration table, the
 * active snooze row with its duration text, and the plain footer. Every view is reached through a
 * binding that exists only between onCreateView and onDestroyView.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.NotificationsSettingsAdapter;
import com.obrodor.lifeline.databinding.FragmentGlobalNotificationsBinding;
import com.obrodor.lifeline.model.OrganizationFeeds;

import java.util.ArrayList;
import java.util.List;

public class GlobalNotificationsFragment extends BaseFragment {

    private static final String TAG = GlobalNotificationsFragment.class.getSimpleName();
    private FragmentGlobalNotificationsBinding binding;
    SharedPreferences mSettings;
    Activity mActivity;
    NotificationsSettingsAdapter mAdapter;
    SharedPreferences.Editor mEditor;
    /**
     * Hour count picked in this view, as a string; empty when none has been picked or after a
     * cancel.
     */
    String snoozeDuration = "";
    Analytics mAnalytics;


    /**
     * Durations are hour counts kept as strings because they are stored in, and compared with,
     * string preferences; 168 hours is seven days and gets its own label.
     */
    private final String CERO_HOURS = "0";
    private final String ONE_HOUR = "1";
    private final String TWO_HOURS = "2";
    private final String FOUR_HOURS = "4";
    private final String EIGHT_HOURS = "8";
    private final String TWENTY_FOUR__HOURS = "24";
    private final String SEVEN_DAYS = "168";


    /**
     * Snooze flag and hours from the snooze_notifications and snooze_hours keys, read once in
     * onCreateView.
     */
    private String snoozeNotificationFromServer = "";
    private String snoozeDurationFromServer = "";

    /**
     * Snooze flag and hours from the pending_ keys: "1" means a duration was picked here, "0" that
     * the snooze was cancelled here.
     */
    private String pendingSnoozeNotificationFromServer = "";
    private String pendingSnoozeDurationFromServer = "";

    List<OrganizationFeeds> mFeedsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGlobalNotificationsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);

        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        // Cleared first so that building the view again does not append the feeds twice.
        mFeedsList.clear();
        for (OrganizationFeeds mFeeds : LifeLineApp.mOrganizationFees) {
            if (mFeeds.getmStatus() != -1) {
                mFeedsList.add(mFeeds);
            }
        }

        // organization_id defaults to "1", so a missing id also shows the empty notice; the list
        // is set up in either case.
        if (mSettings.getString("organization_id", "1").equals("1")) {
            binding.notificationGlobalEmpty.setVisibility(View.VISIBLE);
        }

        mAdapter = new NotificationsSettingsAdapter(mActivity, mFeedsList);
        binding.notificationListRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.notificationListRv.setHasFixedSize(true);
        binding.notificationListRv.setAdapter(mAdapter);

        // A click listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        binding.mLlTransparentBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        });

        // ClickSnoozeDuration is abstract, so each button gets an empty anonymous subclass; the
        // value passed in is the hour count stored when the button is tapped.
        binding.mTvDuration1Hour.setOnClickListener(new ClickSnoozeDuration(ONE_HOUR) {
        });
        binding.mTvDuration2Hours.setOnClickListener(new ClickSnoozeDuration(TWO_HOURS) {
        });
        binding.mTvDuration4Hours.setOnClickListener(new ClickSnoozeDuration(FOUR_HOURS) {
        });
        binding.mTvDuration8Hours.setOnClickListener(new ClickSnoozeDuration(EIGHT_HOURS) {
        });
        binding.mTvDuration24Hours.setOnClickListener(new ClickSnoozeDuration(TWENTY_FOUR__HOURS) {
        });
        binding.mTvDuration7Days.setOnClickListener(new ClickSnoozeDuration(SEVEN_DAYS) {
        });

        binding.mTvCancelSnooze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                snoozeDuration = "";

                binding.mLlTransparentBackground.setVisibility(View.GONE);
                binding.mLlShowDurationButtonContainer.setVisibility(View.VISIBLE);
                binding.mTvHours.setText("");
                binding.mTvSnoozeFooterTittle.setText(R.string.snooze_global_notifications);
                binding.mLlActiveSnooze.setVisibility(View.GONE);

                // Writing "0" instead of removing the keys matters: prepareView treats a pending
                // value of "0" as an explicit cancel that hides a server-side snooze.
                mEditor.putString("pending_snooze_notifications", "0");
                mEditor.putString("pending_add_snooze", "0");
                mEditor.putString("pending_snooze_hours", "0");

                mEditor.apply();

            }
        });

        // Opens the duration table over the overlay and hides the footer, the same effect as the
        // show-duration-options button below.
        binding.mLlInactiveSnooze.setOnClickListener(new ShowDurationOptionTab(View.VISIBLE) {
        });


        binding.mTvDurationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If there is no hours duration was because the user didn't selected a duration. Close all.
                //If a duration is already selected, the user only wants to change a new duration
                if (binding.mTvHours.getText().equals(""))
                    binding.mLlTransparentBackground.setVisibility(View.GONE);
                else
                    binding.mLlDurationTable.setVisibility(View.GONE);
                // In both cases the footer is shown again.
                binding.mLlSnoozeFooter.setVisibility((View.VISIBLE));
            }
        });

        binding.mLlShowDurationOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.mLlTransparentBackground.setVisibility(View.VISIBLE);
                binding.mLlDurationTable.setVisibility(View.VISIBLE);
                binding.mLlSnoozeFooter.setVisibility((View.GONE));
            }
        });

        // Missing keys read as "", which prepareView treats as no snooze.
        snoozeDurationFromServer = mSettings.getString("snooze_hours", "");
        snoozeNotificationFromServer = mSettings.getString("snooze_notifications", "");

        pendingSnoozeDurationFromServer = mSettings.getString("pending_snooze_hours", "");
        pendingSnoozeNotificationFromServer = mSettings.getString("pending_snooze_notifications", "");

        prepareView();

        return view;

    }

    /**
     * Pending state wins over server state. Example: snooze_notifications "1" and snooze_hours "8"
     * with no pending keys shows the active row with 8 hours. If pending_snooze_notifications is
     * "0", the default view stays. If it is "1" with pending hours "168", the seven-day label is
     * shown.
     */
    private void prepareView() {
        if (pendingSnoozeNotificationFromServer.equals("1")) {
            binding.mLlTransparentBackground.setVisibility(View.VISIBLE);
            binding.mLlDurationTable.setVisibility(View.GONE);
            binding.mLlShowDurationButtonContainer.setVisibility(View.GONE);

            // Any other value, "" included, is put into the hours string as it is.
            if (pendingSnoozeDurationFromServer.equals(SEVEN_DAYS)) {
                binding.mTvHours.setText(getString(R.string.notification_7_days_duration));
            } else {
                binding.mTvHours.setText(getString(R.string.notification_hours, pendingSnoozeDurationFromServer));
            }
            binding.mTvSnoozeFooterTittle.setText(R.string.notifications_snoozed_for);
            binding.mLlActiveSnooze.setVisibility(View.VISIBLE);
            binding.mLlSnoozeFooter.setVisibility((View.VISIBLE));
        } else {
            if (snoozeNotificationFromServer.equals("1")) {
                // Skips a server snooze that was cancelled here, while an empty pending value
                // still lets it show.
                if (!pendingSnoozeNotificationFromServer.equals("0")) {
                    binding.mLlTransparentBackground.setVisibility(View.VISIBLE);
                    binding.mLlDurationTable.setVisibility(View.GONE);
                    binding.mLlShowDurationButtonContainer.setVisibility(View.GONE);

                    if (snoozeDurationFromServer.equals(SEVEN_DAYS)) {
                        binding.mTvHours.setText(getString(R.string.notification_7_days_duration));
                    } else {
                        binding.mTvHours.setText(getString(R.string.notification_hours, snoozeDurationFromServer));
                    }
                    binding.mTvSnoozeFooterTittle.setText(R.string.notifications_snoozed_for);
                    binding.mLlActiveSnooze.setVisibility(View.VISIBLE);
                    binding.mLlSnoozeFooter.setVisibility((View.VISIBLE));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalytics.logScreenView("global notifications");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled to release the destroyed view hierarchy. The listeners and inner classes that
        // read binding are attached to views of that same hierarchy.
        binding = null;
    }

    /**
     * Shared handler for the six duration buttons: it applies its stored hour count to the screen
     * and records it under the pending_ keys.
     */
    private abstract class ClickSnoozeDuration implements View.OnClickListener {

        private final String duration;

        public ClickSnoozeDuration(String duration) {
            this.duration = duration;
        }

        /**
         * Builds the same active-snooze layout that prepareView shows for a pending snooze, then
         * saves it; apply writes the preferences asynchronously.
         */
        public void setDurationValue() {
            snoozeDuration = duration;
            binding.mLlDurationTable.setVisibility(View.GONE);
            binding.mLlShowDurationButtonContainer.setVisibility(View.GONE);
            if (snoozeDuration.equals(SEVEN_DAYS)) {
                binding.mTvHours.setText(getString(R.string.notification_7_days_duration));
            } else {
                binding.mTvHours.setText(getString(R.string.notification_hours, snoozeDuration));
            }
            binding.mTvSnoozeFooterTittle.setText(R.string.notifications_snoozed_for);
            binding.mLlActiveSnooze.setVisibility(View.VISIBLE);
            binding.mLlSnoozeFooter.setVisibility((View.VISIBLE));
            mEditor.putString("pending_snooze_notifications", "1");
            mEditor.putString("pending_add_snooze", "1");
            mEditor.putString("pending_snooze_hours", snoozeDuration);
            mEditor.apply();
        }

        @Override
        public void onClick(View v) {
            setDurationValue();
        }
    }

    /**
     * Opens or closes the duration table: only View.VISIBLE opens it, and any other value closes
     * it and brings the footer back.
     */
    private abstract class ShowDurationOptionTab implements View.OnClickListener {

        private final int visibility;

        public ShowDurationOptionTab(int visibility) {
            this.visibility = visibility;
        }

        public void changeVisibility(int visibility) {
            if (visibility == View.VISIBLE) {
                binding.mLlTransparentBackground.setVisibility(View.VISIBLE);
                binding.mLlDurationTable.setVisibility(View.VISIBLE);
                binding.mLlSnoozeFooter.setVisibility((View.GONE));
            } else {
                binding.mLlTransparentBackground.setVisibility(View.GONE);
                binding.mLlDurationTable.setVisibility(View.GONE);
                binding.mLlSnoozeFooter.setVisibility((View.VISIBLE));
            }
        }

        @Override
        public void onClick(View v) {
            changeVisibility(visibility);
        }
    }

}
