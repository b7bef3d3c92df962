/*
 * Drives the safety-mode home screen: it shows the last trip, plays a chained intro animation that
 * reveals the mode buttons, and shows unread-notification pop-up icons with count badges read from
 * shared preferences. Each intro step is an animator whose ObjectAnimation listener picks the next
 * step from the id of the view it animates, ending in animationPopUp, which runs after the mode
 * buttons are enabled. Badge counts live in SharedPreferences under badge_* keys. Tapping a pop-up
 * zeroes its key, recomputes the launcher badge total and opens either the single notification or
 * the notifications tab. Starting timer or thumb mode first passes validateStatusPhone's chain of
 * alert, location, network, subscription and battery checks.
 */
package com.obrodor.lifeline.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.AccentureDirectoryActivity;
import com.obrodor.lifeline.activity.AwardActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.NotificationListActivity;
import com.obrodor.lifeline.activity.RenewalActivity;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.activity.SetTimerActivity;
import com.obrodor.lifeline.activity.ThumbModeActivity;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.OrganizationSettings;
import com.obrodor.lifeline.util.GeoFenceNotificationsUtil;
import com.obrodor.lifeline.util.OnTouchAnimationButtonUtil;
import com.obrodor.lifeline.util.PermissionUtil;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by MonitoringActivity: validateStatusPhone casts getActivity() to it, so any
 * other host makes that cast throw ClassCastException when a mode button is tapped.
 */
public class SafetyMonitoringFragment extends BaseFragment {

    /**
     * Durations in ms of the last-route grow and shrink steps. updateLastRoute resets them to 950
     * and 1050, or sets both to 0 when no trip is stored, so the chain still reaches its end
     * listener with no visible pause.
     */
    private int DURATION_LAST_ROUTE_ANIMATION_STEP1 = 950;
    private int DURATION_LAST_ROUTE_ANIMATION_STEP2 = 1050;

    Analytics mAnalytics;

    Activity mActivity;
    ImageView mThumbMode, mTimerMode, mReferFriend, mInformation;
    ImageView mAccentureDirectory;
    TextView mClockLast, mDateLast, mStatusLast;
    TextView mTimerText, mThumbText, mReferText, mAccenturetext;
    TextView mDisarmRemainder;
    LinearLayout mReferLayout;
    RelativeLayout mLastRouteLayout;
    RelativeLayout.LayoutParams parms;
    RelativeLayout mTimerLayout;
    RelativeLayout mThumbLayout;
    SharedPreferences mSettings;
    Animation anim_last_route;
    SharedPreferences.Editor mEditor;
    View mRootView;
    private FragmentManager fragmentManager;
    /**
     * Screen positions as [x, y] filled by getLocationOnScreen. Only index 1, the y value, is
     * read, to start each row's slide at the thumb row's height.
     */
    int[] originalPosTimer = new int[2];
    int[] originalPosRefer = new int[2];
    int[] originalPosThumb = new int[2];

    ImageView mGlobalPopIv, mReportPopIv, mMassPopIv, mGeofencePopIv;
    ImageView mMarketingPopIv;

    /**
     * Cached unread counts per notification type, reloaded from the badge_* preferences before
     * each pop-up pass. A count of 1 makes the pop-up open that one notification; above 1 it adds
     * a number badge and opens the list tab instead.
     */
    int mCountMarketing = 0;
    int mCountMass = 0;
    int mCountGeofence = 0;
    int mCountGlobal = 0;
    int mCountReport = 0;

    /**
     * Static, so these badge views outlive any single fragment instance. Each is cleared and
     * hidden, then replaced by a new BadgeView whenever a count is redrawn, rather than updated in
     * place.
     */
    static BadgeView badgeAlert;
    static BadgeView badgeMass;
    static BadgeView badgeGeofence;
    static BadgeView badgeGlobal;
    static BadgeView badgeMarketing;

    ObjectAnimator mAlphaAnimation, mPopUpAnimation, mDisarmAnimation;
    AnimatorSet mAnimatorSet;

    boolean first_launch = true;
    /**
     * Stays false until the intro chain reaches animationPopUp the first time. Until then onResume
     * and the broadcast receiver skip pop-up redraws, so pop-ups never appear before the buttons
     * finish animating.
     */
    boolean mIsShowPopUp = false;
    Gson gson = new Gson();

    /**
     * Receives the local "badges" broadcast only between onResume and onPause. The counts it
     * reloads are read again by animationPopUp anyway, so the redraw reflects the latest stored
     * values.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mIsShowPopUp){
                mCountMass= mSettings.getInt("badge_mass",0);
                mCountGlobal = mSettings.getInt("badge_global",0);
                mCountGeofence = mSettings.getInt("badge_geofence",0);
                mCountReport = mSettings.getInt("badge_report",0);
                animationPopUp();
            }
        }
    };

    public static SafetyMonitoringFragment newInstance() {
        return new SafetyMonitoringFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_safety_monitoring, container, false);

        mDisarmRemainder = (TextView) mRootView.findViewById(R.id.safetyMonitoring_disarmReminder_tv);

        mTimerMode = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_timerMode_iv);
        mTimerText = (TextView) mRootView.findViewById(R.id.safetyMonitoring_timerMode_tv);
        mTimerLayout = (RelativeLayout) mRootView.findViewById(R.id.safetyMonitoring_timermode_rl);

        mReferFriend = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_referFriend_iv);
        mReferText = (TextView) mRootView.findViewById(R.id.safetyMonitoring_referFriend_tv);
        mAccentureDirectory = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_accentureDirectory_iv);
        mAccenturetext = (TextView) mRootView.findViewById(R.id.safetyMonitoring_accentureDirectory_tv);
        mReferLayout = (LinearLayout) mRootView.findViewById(R.id.safetyMonitoring_referFriend_rl);

        mThumbMode = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_thumbMode_iv);
        mThumbText = (TextView) mRootView.findViewById(R.id.safetyMonitoring_thumbMode_tv);
        mThumbLayout = (RelativeLayout) mRootView.findViewById(R.id.safetyMonitoring_thumb_rl);

        mClockLast = (TextView) mRootView.findViewById(R.id.safetyMonitoring_clockLastRoute_tv);
        mDateLast = (TextView) mRootView.findViewById(R.id.safetyMonitoring_dateLastRoute_tv);
        mStatusLast = (TextView) mRootView.findViewById(R.id.safetyMonitoring_statusLastRoute_tv);
        mLastRouteLayout = (RelativeLayout) mRootView.findViewById(R.id.safetyMonitoring_lastRoute_rl);

        mInformation = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_information_iv);

        mGeofencePopIv = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_geofencePop_iv);
        mGlobalPopIv = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_globalPop_iv);
        mReportPopIv = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_reportPop_iv);
        mMassPopIv = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_massPop_iv);
        mMarketingPopIv = (ImageView) mRootView.findViewById(R.id.safetyMonitoring_gamification_iv);
        // The host activity supplies preferences, analytics and context. mSettings must exist
        // before updateLastRoute runs just below, since that method reads the stored trip from it.
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        fragmentManager = getChildFragmentManager();
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        Resources res = mActivity.getResources();

        // Must run before the posted runnable builds the AnimatorSet, because it sets the two step
        // durations that the set reads.
        updateLastRoute();

        mTimerMode.setOnTouchListener(new OnTouchAnimationButtonUtil(mActivity, mTimerMode));
        mThumbMode.setOnTouchListener(new OnTouchAnimationButtonUtil(mActivity, mThumbMode));
        mReferFriend.setOnTouchListener(new OnTouchAnimationButtonUtil(mActivity, mReferFriend));
        mInformation.setOnTouchListener(new OnTouchAnimationButtonUtil(mActivity, mInformation));

        // Kept disabled until the last intro step, after the timer title fade, re-enables them, so
        // a tap cannot start a mode while the buttons are still sliding.
        mTimerMode.setEnabled(false);
        mThumbMode.setEnabled(false);
        mReferFriend.setEnabled(false);

        // Organization id "1" is the default used when none is stored and is treated as
        // non-enterprise. Any other id swaps in the refer-a-friend drawable and stores
        // is_enterprise true; commit() writes synchronously.
        String org_id = mSettings.getString("organization_id", "1");

        if (!org_id.equals("1"))
            mReferFriend.setImageDrawable(getResources().getDrawable(R.drawable.refer_a_friend));

        if (org_id.equals("1")) {
            mSettings.edit().putBoolean("is_enterprise", false).commit();
        } else {
            mSettings.edit().putBoolean("is_enterprise", true).commit();
        }

        // The disarm_reminder string is a format with one slot filled by the stored disarm code,
        // empty if none is saved.
        mDisarmRemainder.setText(String.format(res.getString(R.string.disarm_reminder), mSettings.getString("disarm_code", "")));

        // run the startup animations once the layout has been laid out
        mRootView.post(new Runnable() {
            @Override
            public void run() {

                // Runs after layout, so the captured screen positions are real values; read before
                // layout they would all be 0.
                animationCenter();

                mAnimatorSet = new AnimatorSet();
                // Plays the two steps back to back: grow to 110%, then shrink to nothing while
                // fading out. With no stored trip both durations are 0 and the card is already
                // transparent.
                mAnimatorSet.playSequentially(
                        // first step (grow)
                        ObjectAnimator.ofPropertyValuesHolder(mLastRouteLayout, PropertyValuesHolder.ofFloat("scaleX", 1.1f), PropertyValuesHolder.ofFloat("scaleY", 1.1f)).setDuration(DURATION_LAST_ROUTE_ANIMATION_STEP1),
                        // second step (shrink and fade to zero)
                        ObjectAnimator.ofPropertyValuesHolder(mLastRouteLayout, PropertyValuesHolder.ofFloat("scaleX", 0.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f), PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)).setDuration(DURATION_LAST_ROUTE_ANIMATION_STEP2));

                // The listener makes the thumb button visible as the set starts and calls
                // animationButtons when it ends, which starts the rest of the intro chain.
                mAnimatorSet.addListener(new ObjectAnimation(mLastRouteLayout));
                mAnimatorSet.start();
                first_launch = false;

            }
        });

        // Initial counts for the first pop-up pass. animationPopUp reloads them, so these values
        // only matter to click handlers run before that pass.
        mCountMass = mSettings.getInt("badge_mass", 0);
        mCountGlobal = mSettings.getInt("badge_global", 0);
        mCountReport = mSettings.getInt("badge_report", 0);
        mCountGeofence = mSettings.getInt("badge_geofence", 0);
        Log.d("Global", "onCreateView: " + mCountGlobal);

        setOnClickEvents();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen refreshes the last trip and hides static badges whose icons
        // are gone. Pop-ups are redrawn only after the first intro pass has set mIsShowPopUp.
        updateLastRoute();
        checkBadges();
        if (mIsShowPopUp)
            animationPopUp();

        mAnalytics.logScreenView("safety mode");
        Log.d("AnimatedAgain", "onResume: ");

        // Paired with the unregister in onPause, so badge broadcasts are handled only while the
        // fragment is in the foreground.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mBroadcastReceiver,
                new IntentFilter("badges"));

    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mBroadcastReceiver);
        super.onPause();
    }

    /**
     * Hides each static badge whose pop-up icon is GONE, so a badge left by an earlier pass or
     * fragment instance does not hang over a hidden icon. Badges on visible icons are left alone,
     * and the marketing badge is not handled here.
     */
    private void checkBadges() {

        if (mGeofencePopIv != null) {
            if (mGeofencePopIv.getVisibility() == View.GONE) {
                if (badgeGeofence != null) {
                    badgeGeofence.hide();
                }
            }
        }

        if (mGlobalPopIv != null) {
            if (mGlobalPopIv.getVisibility() == View.GONE) {
                if (badgeGlobal != null) {
                    badgeGlobal.hide();
                }
            }
        }

        if (mReportPopIv != null) {
            if (mReportPopIv.getVisibility() == View.GONE) {
                if (badgeAlert != null) {
                    badgeAlert.hide();
                }
            }
        }

        if (mMassPopIv != null) {
            if (mMassPopIv.getVisibility() == View.GONE) {
                if (badgeMass != null) {
                    badgeMass.hide();
                }
            }
        }
    }


    /**
     * Fills the last-trip card from date_last_trip, time_last_trip and status_last_trip. An empty
     * date or time hides the card and zeroes the intro durations instead.
     */
    private void updateLastRoute() {
        String date_last_trip = mSettings.getString("date_last_trip", "");
        String time_last_trip = mSettings.getString("time_last_trip", "");

        // check to see if there is any history of trips
        if (date_last_trip.equals("") || time_last_trip.equals("")) {
            mLastRouteLayout.setAlpha(0);
            DURATION_LAST_ROUTE_ANIMATION_STEP1 = 0;
            DURATION_LAST_ROUTE_ANIMATION_STEP2 = 0;
            mClockLast.setText("");
            mDateLast.setText("");
            mStatusLast.setText("");
        } else {
            mLastRouteLayout.setAlpha(1);
            DURATION_LAST_ROUTE_ANIMATION_STEP1 = 950;
            DURATION_LAST_ROUTE_ANIMATION_STEP2 = 1050;
            // Delimiters are both ':' and space, so "08:45 PM" yields "08", "45" and "pm". The
            // stored time must have all three tokens, since a missing one makes nextToken throw
            // NoSuchElementException.
            StringTokenizer token = new StringTokenizer(time_last_trip, ": ");

            String hour = token.nextToken();
            String minute = token.nextToken();
            String meridiem = token.nextToken().toLowerCase();

            String[] status_last_trip = getResources().getStringArray(R.array.safetyMonitoring_statusLastRoute);

            mClockLast.setText(Html.fromHtml(String.format(getResources().getString(R.string.safetyMonitoring_clockLastRoute), hour, minute, meridiem)));
            mDateLast.setText(date_last_trip);
            // The stored status is an index into the status string array; the default 0 picks the
            // first label.
            mStatusLast.setText(status_last_trip[mSettings.getInt("status_last_trip", 0)]);


        }
    }

    /**
     * Wires every tap handler. The timer and thumb handlers differ only in the activity they open
     * and the battery threshold passed to validateStatusPhone: 20% for timer mode, 10% for thumb
     * mode.
     */
    private void setOnClickEvents() {

        mTimerMode.setOnClickListener(view -> {
            if (validateStatusPhone(20)) {
                // Clears the app-wide location list and resets the stop flags before opening the
                // session activity, so the new session starts from an empty list with updates
                // allowed.
                LifeLineApp.updatesLocationsList.clear();
                LifeLineApp.updateLocationStop = false;
                LifeLineApp.isStoped = false;
                Intent timer_mode = new Intent(mActivity, SetTimerActivity.class);
                startActivity(timer_mode);
            }
        });

        mReferFriend.setOnClickListener(view -> {
            ReferFriendDialogFragment dialogFragment = ReferFriendDialogFragment.newInstance();
            dialogFragment.show(fragmentManager, "Refer_Friend");
        });

        mThumbMode.setOnClickListener(view -> {
            if (validateStatusPhone(10)) {
                LifeLineApp.updatesLocationsList.clear();
                LifeLineApp.updateLocationStop = false;
                LifeLineApp.isStoped = false;
                Intent thumb_mode = new Intent(mActivity, ThumbModeActivity.class);
                startActivity(thumb_mode);
            }
        });

        mInformation.setOnClickListener(view -> {
            mAnalytics.logInteractionEvent("account", "info safety");
            SafetyInfoDialogFragment dialogFragment = SafetyInfoDialogFragment.newInstance();
            dialogFragment.show(fragmentManager, "Safety_Info");
        });

        // updateBadge zeroes the stored count but not mCountGlobal, so the check below still sees
        // the count from the last pop-up pass. Exactly 1 opens that notification by its stored id;
        // any other value switches MonitoringActivity to tab 1.
        mGlobalPopIv.setOnClickListener(view -> {
            updateBadge("global");
            if (mCountGlobal == 1) {
                String id_noti = mSettings.getString("id_noti_global", "");
                startDetails(id_noti, "global");
                mCountGlobal = 0;
            } else {
                MonitoringActivity.switchTab(1);
                mCountGlobal = 0;
            }
        });

        mReportPopIv.setOnClickListener(view -> {
            updateBadge("report");
            if (mCountReport == 1) {
                String id_noti = mSettings.getString("id_noti_report", "");
                startDetails(id_noti, "report");
                mCountReport = 0;
            } else {
                MonitoringActivity.switchTab(1);
                mCountReport = 0;
            }
        });

        mMassPopIv.setOnClickListener(view -> {
            updateBadge("mass");
            if (mCountMass == 1) {
                String id_noti = mSettings.getString("id_noti_mass", "");
                // The details screen receives type "alert" for mass notifications, while their
                // badge and id keys use "mass".
                startDetails(id_noti, "alert");

                mCountMass = 0;
            } else {
                MonitoringActivity.switchTab(1);
                mCountMass = 0;
            }
        });

        mGeofencePopIv.setOnClickListener(view -> {
            updateBadge("geofence");
            if (mCountGeofence == 1) {
                String id_noti = mSettings.getString("id_noti_geofence", "");
                startDetails(id_noti, "geofence");
                mCountGeofence = 0;
            } else {
                MonitoringActivity.switchTab(1);
                mCountGeofence = 0;
            }
        });

        mMarketingPopIv.setOnClickListener(view -> {
            Intent intent;

            // A pending reminder flag opens AwardActivity and clears the flag, so the next tap
            // opens the notification list. The icon and its badge are hidden after either choice.
            if (mSettings.getString("flag_reminder", "").equals("true")) {
                intent = new Intent(mActivity, AwardActivity.class);
                mEditor.putString("flag_reminder", "");
                mEditor.commit();
            } else {
                intent = new Intent(mActivity, NotificationListActivity.class);
            }

            startActivity(intent);

            mMarketingPopIv.setVisibility(View.GONE);
            if (badgeMarketing != null) {
                badgeMarketing.hide();
            }
        });

        // Custom organization button: it resets the same location state as the mode buttons, then
        // opens its directory activity without running validateStatusPhone.
        mAccentureDirectory.setOnClickListener(view -> {
            LifeLineApp.updatesLocationsList.clear();
            LifeLineApp.updateLocationStop = false;
            LifeLineApp.isStoped = false;
            Intent accentureDirectory = new Intent(mActivity, AccentureDirectoryActivity.class);
            startActivity(accentureDirectory);
        });
    }

    /**
     * Looks up the stored notification JSON by type and id through GeoFenceNotificationsUtil and
     * passes it to ReportDetailsActivity. The id is sent under both "id" and "open_notification".
     */
    private void startDetails(String id_noti, String type) {
        GeoFenceNotificationsUtil mGeoNoti = new GeoFenceNotificationsUtil(mSettings);
        String geoFenceData = mGeoNoti.getGeoFenceElementFromJsonArray(type, id_noti);
        Intent intent = new Intent(mActivity, ReportDetailsActivity.class);
        intent.putExtra("id", id_noti);
        intent.putExtra("open_notification", id_noti);
        intent.putExtra("type", type);
        intent.putExtra("geoFenceData", geoFenceData);
        startActivity(intent);
    }

    /**
     * Zeroes one type's stored count and hides its pop-up and badge, then recomputes the launcher
     * icon total from the four badge_* keys. An unknown type skips the first part but still
     * recomputes and stores the total.
     */
    private void updateBadge(String type) {

        if (type.equals("report")) {
            mEditor.putInt("badge_report", 0);
            mReportPopIv.setVisibility(View.GONE);

            if (badgeAlert != null) {
                badgeAlert.hide();
            }
            mEditor.apply();
        } else if (type.equals("global")) {
            mEditor.putInt("badge_global", 0);
            mGlobalPopIv.setVisibility(View.GONE);

            if (badgeGlobal != null) {
                badgeGlobal.hide();
            }
            mEditor.apply();
        } else if (type.equals("mass")) {
            mEditor.putInt("badge_mass", 0);
            mMassPopIv.setVisibility(View.GONE);

            if (badgeMass != null) {
                badgeMass.hide();
            }
            mEditor.apply();
        } else if (type.equals("geofence")) {
            mEditor.putInt("badge_geofence", 0);
            mGeofencePopIv.setVisibility(View.GONE);

            if (badgeGeofence != null) {
                badgeGeofence.hide();
            }
            mEditor.apply();
        }

        mEditor.apply();

        // apply() updates the in-memory preferences at once, so these reads already see the zero
        // just written. Example: geofence 2, report 0, global 1 and mass 0 give a total of 3.
        int TotalbadgeIcon = mSettings.getInt("badge_geofence", 0) + 0 + mSettings.getInt("badge_report", 0) + mSettings.getInt("badge_global", 0) + mSettings.getInt("badge_mass", 0);

        mEditor.putInt("TotalbadgeIcon", TotalbadgeIcon);

        mEditor.apply();

        // ShortcutBadger puts the count on the launcher icon, or removes the count when nothing is
        // unread.
        if (TotalbadgeIcon > 0) {
            ShortcutBadger.applyCount(mActivity, TotalbadgeIcon);
        } else {
            ShortcutBadger.removeCount(mActivity);
        }

        mEditor.apply();
    }

    /**
     * Returns true only if each gate passes in order: no open alert, location permission, location
     * enabled, a non-zero fix, network, subscription not expired, then battery at or above
     * percentage. Network, expiry and battery failures show a dialog; the other failures return
     * false with no message.
     */
    private boolean validateStatusPhone(int percentage) {

        // A status in the listed end states stops pending location updates and lets the checks
        // continue; any other status means an alert is still open. Malformed JSON is only logged
        // and treated like no alert.
        if (mSettings.contains("active_alert")) {
            String active_alert = mSettings.getString("active_alert", "0");
            try {
                JSONObject jsonObject = new JSONObject(active_alert);
                String status = jsonObject.getString("status");
                if (status.equals("autocancelled") || status.equals("verified") || status.equals("cancelled") || status.equals("autoclear") || status.equals("cleared") || status.equals("autoresolve") || status.equals("terminate") || status.equals("autoterminate") || status.equals("autoverification")) {
                    ((MonitoringActivity) getActivity()).mGoogleLocationUtil.stopLocationUpdatesPending();
                } else {
                    // an alert is still active
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!PermissionUtil.checkPermissionLocation(mActivity))
            return false;

        ((MonitoringActivity) getActivity()).mGoogleLocationUtil.enableLocation(getContext());
        // enableLocation is asked first, then the result is checked, so a device with location off
        // fails here.
        if (!((MonitoringActivity) getActivity()).mGoogleLocationUtil.isEnableLocation())
            return false;

        mCurrentLocation = ((MonitoringActivity) getActivity()).mGoogleLocationUtil.getLocation();

        if (mCurrentLocation == null) return false;

        // A latitude or longitude of exactly 0 is rejected as having no real fix.
        if (mCurrentLocation.getLatitude() == 0 || mCurrentLocation.getLongitude() == 0)
            return false;

        if (!LifeLineApp.isOnline(mActivity)) {
            noInternetDialog();
            return false;
        }

        // The metadata fetch is only triggered here; the result of this method does not depend on
        // it.
        if (!LifeLineApp.metaSuccess) {
            LifeLineApp.pullMeta();
        }

        if (isExpired()) {
            expiredDialog();
            return false;
        }

        if (isBatteryLow(percentage)) {
            lowBatteryDialog();
            return false;
        }
        return true;
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent (a null receiver just returns it) and turns
     * level/scale into a percentage. Example: level 15 of scale 100 gives 15.0, which is low
     * against timer mode's 20 but not against thumb mode's 10.
     */
    public boolean isBatteryLow(int percentage) {
        Intent intent = mActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        float batteryLevel = (float) level / (float) scale * 100.0f;
        return batteryLevel < percentage ? true : false;
    }

    /**
     * Not cancelable, so the user must tap OK; the dialog only informs and leaves the caller's
     * false result in place.
     */
    public void lowBatteryDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle("Low Battery")
                .setMessage("Insufficient battery life to use Safety Mode. Please charge your battery.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * OK opens RenewalActivity before dismissing, so the user goes straight to renewal.
     */
    private void expiredDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle("Subscription Expired")
                .setMessage("Please renew your subscription to use Safety Mode.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mActivity, RenewalActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Informational only; the caller has already decided not to start a session.
     */
    private void noInternetDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle("No Internet Connection")
                .setMessage("You have no internet connection. Try again when connected.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Parses expiration_date with the pattern yyyy-MM-dd hh:mm:ss and reports expired when that
     * moment is before now. An empty or unparsable value throws ParseException, which is logged
     * and counts as not expired.
     */
    private boolean isExpired() {
        String expiration_date = mSettings.getString("expiration_date", "");
        Date todayDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        try {
            Date expirationDate = sdf.parse(expiration_date);
            if (expirationDate.before(todayDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Downloads a bitmap off the main thread and fits it to the timer icon's size for the custom
     * button view. On failure it shows the refer-a-friend button and hides the custom view
     * instead.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Gives the custom view the timer button's layout params so both buttons fill the same
            // size slot.
            mAccentureDirectory.setLayoutParams(mTimerMode.getLayoutParams());
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];

            Bitmap bitmap = null;
            // Any failure, such as a bad URL or a network error, is logged and leaves bitmap null,
            // which onPostExecute treats as the fallback case.
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // Images wider than the timer icon are fit inside with CENTER_INSIDE; others are
                // scaled to exactly the icon's intrinsic size. Example: a 60x40 image against a
                // 120x120 icon gets scales 2.0 and 3.0, giving 120x120.
                if (result.getWidth() > mTimerMode.getDrawable().getIntrinsicWidth()) {
                    mAccentureDirectory.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    mAccentureDirectory.setImageBitmap(result);
                } else {
                    int width = result.getWidth();
                    int height = result.getHeight();
                    // CALCULATE THE SCALE
                    float scaleWidth = ((float) mTimerMode.getDrawable().getIntrinsicWidth()) / width;
                    float scaleHeight = ((float) mTimerMode.getDrawable().getIntrinsicHeight()) / height;

                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    // "RECREATE" THE NEW BITMAP
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                            result, (int) (width * scaleWidth), (int) (height * scaleHeight), false);
                    result.recycle();
                    mAccentureDirectory.setImageBitmap(resizedBitmap);
                }
            } else {
                // Without an image, the view falls back to the refer-a-friend button and its
                // label.
                mReferFriend.setVisibility(View.VISIBLE);
                mReferText.setVisibility(View.VISIBLE);
                mAccentureDirectory.setVisibility(View.GONE);
                mAccenturetext.setVisibility(View.GONE);
            }
            Log.d("Imagen descargada", "Done");

        }
    }

    /**
     * Records the three button rows' screen positions. The null checks keep a row missing from the
     * layout from throwing.
     */
    private void animationCenter() {
        if (mTimerLayout != null)
            mTimerLayout.getLocationOnScreen(originalPosTimer);

        if (mReferLayout != null)
            mReferLayout.getLocationOnScreen(originalPosRefer);

        if (mThumbLayout != null)
            mThumbLayout.getLocationOnScreen(originalPosThumb);
    }

    /**
     * Second intro step, run when the last-route card finishes. It slides the timer and refer rows
     * up from the thumb row's height into place, loads the organization's custom button if one is
     * stored, and decides which share button to show.
     */
    private void animationButtons() {
        // These two positions are read again here, while the thumb row's position still comes from
        // animationCenter.
        mTimerLayout.getLocationOnScreen(originalPosTimer);
        mReferLayout.getLocationOnScreen(originalPosRefer);
        int height_thumb = mThumbMode.getHeight();
        int height_refer = mReferFriend.getHeight();

        Gson gson = new Gson();
        String OrganizationSettingsDataCustomButton = mSettings.getString("OrganizationSettingsDataCustomButton", "");
        OrganizationSettings.OrganizationSettingsData.OrganizationSettingsCustomButton customButton = new OrganizationSettings.OrganizationSettingsData.OrganizationSettingsCustomButton();

        // load the custom button and its image when one is configured
        if (!OrganizationSettingsDataCustomButton.equals("")) {
            // The parsed settings replace the default instance. Glide loads the image
            // asynchronously with full disk caching, and the minimum size is set to match the
            // refer button.
            customButton = gson.fromJson(OrganizationSettingsDataCustomButton, OrganizationSettings.OrganizationSettingsData.OrganizationSettingsCustomButton.class);
            String url = mSettings.getString("OrganizationSettingsDataCustomButtonImageUrl", "");

            Glide.with(getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mAccentureDirectory);

            mAccentureDirectory.setMinimumWidth(mReferFriend.getWidth());
            mAccentureDirectory.setMinimumHeight(mReferFriend.getHeight());
        }


        Log.d("FA", "animationButtons: " + mThumbMode.getWidth() + ";" + mThumbMode.getHeight());
        Log.d("FA", "animationButtons: " + mReferFriend.getWidth() + ";" + mReferFriend.getHeight());

        // Each row starts offset by the thumb row's y minus its own y and animates to 0. Example:
        // thumb at y=900 and timer at y=600 start the timer row 300 px lower, on the thumb row,
        // then slide it up.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mTimerLayout, "translationY", originalPosThumb[1] - originalPosTimer[1], 0f);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mReferLayout, "translationY", originalPosThumb[1] - originalPosRefer[1], 0f);

        // Only the timer animation carries the listener, so its end alone moves the chain on to
        // the title fades; both slides last 1500 ms.
        anim.addListener(new ObjectAnimation(mTimerMode));
        anim.setDuration(1500);
        anim1.setDuration(1500);
        anim1.start();
        anim.start();

        if (!OrganizationSettingsDataCustomButton.equals("")) {
            // show the custom button if enabled, otherwise restore refer a friend
            if (customButton.enabled.equals("1")) {
                mReferFriend.setVisibility(View.GONE);
                mReferText.setVisibility(View.GONE);
                mAccentureDirectory.setVisibility(View.VISIBLE);
                mAccenturetext.setText(customButton.label);
            } else {
                mReferFriend.setVisibility(View.VISIBLE);
                mReferText.setVisibility(View.VISIBLE);
                // Blanks the stored organization settings on the shared editor; the blanks persist
                // only when a later apply or commit runs on mEditor.
                mEditor.putString("OrganizationSettings", "");
                mEditor.putString("OrganizationSettingsData", "");
                mEditor.putString("OrganizationSettingsDataCustomButton", "");
                mEditor.putString("OrganizationSettingsDataQuickButtons", "");
                mEditor.putString("OrganizationSettingsDataDirectory", "");
            }

            mTimerMode.setVisibility(View.VISIBLE);
        } else {
            mTimerMode.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Refreshes the disarm code text, makes the reminder fully opaque within 1 ms, then fades it
     * out over LifeLineApp.TIME_TO_SHOW_CODE seconds, so a value of 5 gives a 5000 ms fade.
     */
    public void setAnimationDisarmReminder() {
        if (mDisarmRemainder != null) {
            mDisarmRemainder.setText(String.format(getResources().getString(R.string.disarm_reminder), mSettings.getString("disarm_code", "")));
            mDisarmAnimation = ObjectAnimator.ofFloat(mDisarmRemainder, "alpha", 0f, 1f);
            mDisarmAnimation.setDuration(1);
            mDisarmAnimation.start();
            mDisarmAnimation = null;
            mDisarmAnimation = ObjectAnimator.ofFloat(mDisarmRemainder, "alpha", 1f, 0f);
            mDisarmAnimation.setDuration(LifeLineApp.TIME_TO_SHOW_CODE * 1000);
            mDisarmAnimation.start();
        }
    }

    /**
     * Shared listener for every intro and pop-up animator. It branches on the id of the view it
     * was built with, so each step's end starts the next: last-route card, timer row slide, title
     * fades, then pop-ups and their badges.
     */
    private class ObjectAnimation implements Animator.AnimatorListener {
        View view;

        public ObjectAnimation(View view) {
            this.view = view;
        }


        @Override
        public void onAnimationStart(Animator animation) {
            // On start, the thumb button appears as the last-route card begins animating, and the
            // reminder becomes visible if it is the animated view.
            if (view != null) {
                if (view.getId() == mLastRouteLayout.getId()) {
                    mThumbMode.setVisibility(View.VISIBLE);
                }
                if (view.getId() == R.id.safetyMonitoring_disarmReminder_tv) {
                    mDisarmRemainder.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

            // Read from its own preference key, separate from the customButton.enabled flag parsed
            // in animationButtons.
            String OrganizationSettingsDataCustomButtonIsEnabled = mSettings.getString("OrganizationSettingsDataCustomButtonIsEnabled", "");

            // The fragment and every view touched below are checked first, so a late callback
            // after teardown does nothing.
            if (isAdded() && mMarketingPopIv != null && mGlobalPopIv != null && mReportPopIv != null && mTimerText != null && mThumbText != null && mReferText != null && mDisarmRemainder != null && mThumbMode != null && mTimerMode != null && mReferFriend != null && mGeofencePopIv != null && mAccenturetext != null) {
                // Timer row slide finished: each title is revealed and faded in. Every fade
                // carries this listener, but only the timer title's end leads to a further step.
                if (view.getId() == R.id.safetyMonitoring_timerMode_iv) {
                    mTimerText.setVisibility(View.VISIBLE);
                    if (OrganizationSettingsDataCustomButtonIsEnabled.equals("1")) {
                        mAccenturetext.setVisibility(View.VISIBLE);
                    } else {
                        mReferFriend.setVisibility(View.VISIBLE);
                        mReferText.setVisibility(View.VISIBLE);
                    }
                    mThumbText.setVisibility(View.VISIBLE);
                    setAnimationAlphaTitles(mTimerText).start();
                    setAnimationAlphaTitles(mThumbText).start();
                    setAnimationAlphaTitles(mReferText).start();
                    setAnimationAlphaTitles(mAccenturetext).start();
                } else if (view.getId() == R.id.safetyMonitoring_timerMode_tv) {
                    // Timer title fade done, which is the last intro step: it shows the reminder,
                    // enables the mode buttons and runs the first pop-up pass.
                    mDisarmRemainder.setVisibility(View.VISIBLE);
                    setAnimationDisarmReminder();
                    mTimerMode.setEnabled(true);
                    mThumbMode.setEnabled(true);
                    mReferFriend.setEnabled(true);
                    animationPopUp();
                } else if (view.getId() == R.id.safetyMonitoring_lastRoute_rl) {
                    // The last-route card ended, so the button rows start sliding.
                    animationButtons();
                } else if (view.getId() == R.id.safetyMonitoring_geofencePop_iv) {

                    // A pop-up finished growing. The old badge is cleared, and a number badge is
                    // drawn only for counts above 1; a count of 1 shows the icon alone.
                    if (badgeGeofence != null) {
                        badgeGeofence.setText("");
                        badgeGeofence.hide();
                    }

                    if (mCountGeofence > 1) {
                        badgeGeofence = makeBadge(mGeofencePopIv, mCountGeofence);
                        badgeGeofence.show();
                    }

                } else if (view.getId() == R.id.safetyMonitoring_globalPop_iv) {

                    if (badgeGlobal != null) {
                        badgeGlobal.setText("");
                        badgeGlobal.hide();
                    }

                    if (mCountGlobal > 1) {
                        badgeGlobal = makeBadge(mGlobalPopIv, mCountGlobal);
                        badgeGlobal.show();
                    }

                } else if (view.getId() == R.id.safetyMonitoring_reportPop_iv) {

                    if (badgeAlert != null) {
                        badgeAlert.setText("");
                        badgeAlert.hide();
                    }

                    if (mCountReport > 1) {
                        badgeAlert = makeBadge(mReportPopIv, mCountReport);
                        badgeAlert.show();
                    }


                } else if (view.getId() == R.id.safetyMonitoring_massPop_iv) {

                    if (badgeMass != null) {
                        badgeMass.setText("");
                        badgeMass.hide();
                    }

                    if (mCountMass > 1) {
                        badgeMass = makeBadge(mMassPopIv, mCountMass);
                        badgeMass.show();
                    }
                }
            }

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

    }

    /**
     * Builds, but does not start, a 500 ms fade-in for a title with the chain listener attached;
     * mAlphaAnimation holds only the latest one built.
     */
    private ObjectAnimator setAnimationAlphaTitles(View view) {
        mAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        mAlphaAnimation.setDuration(500);
        mAlphaAnimation.addListener(new ObjectAnimation(view));
        return mAlphaAnimation;
    }

    /**
     * Reloads counts from preferences and shows or hides each type's pop-up. A hidden icon with a
     * positive count grows in and gets its badge when the growth ends; an already visible one gets
     * its badge rebuilt at once; a zero count hides the icon.
     */
    private void animationPopUp() {

        mCountMass = mSettings.getInt("badge_mass", 0);
        mCountGlobal = mSettings.getInt("badge_global", 0);
        mCountGeofence = mSettings.getInt("badge_geofence", 0);
        mCountReport = mSettings.getInt("badge_report", 0);

        // The marketing pop-up needs both a pending reminder flag and awards switched on for the
        // organization, and its visibility is not reset when they are off.
        if (mSettings.getString("flag_reminder", "").equals("true") && mMarketingPopIv != null && mSettings.getString("organization_awards_switch", "").equals("1")) {
            setPopAnimation(mMarketingPopIv).start();
            mMarketingPopIv.setVisibility(View.VISIBLE);
        }


        if (mCountGeofence > 0) {
            if (badgeGeofence != null) {
                badgeGeofence.setText("");
                badgeGeofence.hide();
            }

            if (mGeofencePopIv != null) {
                if (mGeofencePopIv.getVisibility() != View.VISIBLE) {
                    setPopAnimation(mGeofencePopIv).start();
                    mGeofencePopIv.setVisibility(View.VISIBLE);
                } else {
                    if (badgeGeofence != null) {
                        badgeGeofence.setText("");
                        badgeGeofence.hide();
                    }

                    if (mCountGeofence > 1) {
                        badgeGeofence = makeBadge(mGeofencePopIv, mCountGeofence);
                        badgeGeofence.show();
                    }
                }
            }
        } else {
            if (mGeofencePopIv != null)
                mGeofencePopIv.setVisibility(View.GONE);
        }

        // Global notifications also stay hidden while snooze_notifications is anything but "0",
        // even with a positive count.
        if (mCountGlobal > 0 && mSettings.getString("snooze_notifications", "0").equals("0")) {
            if (badgeGlobal != null) {
                badgeGlobal.setText("");
                badgeGlobal.hide();
            }
            if (mGlobalPopIv != null) {
                if (mGlobalPopIv.getVisibility() != View.VISIBLE) {
                    setPopAnimation(mGlobalPopIv).start();
                    mGlobalPopIv.setVisibility(View.VISIBLE);
                } else {
                    if (badgeGlobal != null) {
                        badgeGlobal.setText("");
                        badgeGlobal.hide();
                    }
                    if (mCountGlobal > 1) {
                        badgeGlobal = makeBadge(mGlobalPopIv, mCountGlobal);
                        badgeGlobal.show();
                    }
                }
            }
        } else {
            if (mGlobalPopIv != null)
                mGlobalPopIv.setVisibility(View.GONE);
        }

        if (mCountMass > 0) {
            if (badgeMass != null) {
                badgeMass.setText("");
                badgeMass.hide();
            }
            if (mMassPopIv != null) {
                if (mMassPopIv.getVisibility() != View.VISIBLE) {
                    setPopAnimation(mMassPopIv).start();
                    mMassPopIv.setVisibility(View.VISIBLE);
                } else {
                    if (badgeMass != null) {
                        badgeMass.setText("");
                        badgeMass.hide();
                    }
                    if (mCountMass > 1) {
                        badgeMass = makeBadge(mMassPopIv, mCountMass);
                        badgeMass.show();
                    }
                }
            }
        } else {
            if (mMassPopIv != null)
                mMassPopIv.setVisibility(View.GONE);
        }

        if (mCountReport > 0) {
            if (badgeAlert != null) {
                badgeAlert.setText("");
                badgeAlert.hide();
            }

            if (mReportPopIv != null) {
                if (mReportPopIv.getVisibility() != View.VISIBLE) {
                    setPopAnimation(mReportPopIv).start();
                    mReportPopIv.setVisibility(View.VISIBLE);
                } else {

                    if (badgeAlert != null) {
                        badgeAlert.setText("");
                        badgeAlert.hide();
                    }

                    if (mCountReport > 1) {
                        badgeAlert = makeBadge(mReportPopIv, mCountReport);
                        badgeAlert.show();
                    }
                }
            }
        } else {
            if (mReportPopIv != null)
                mReportPopIv.setVisibility(View.GONE);
        }

        // Mirrors the stored launcher total on MonitoringActivity's static badge, hiding it when
        // the total is 0 or missing.
        if (MonitoringActivity.badgeView != null && mSettings.getInt("TotalbadgeIcon", 0) > 0) {
            MonitoringActivity.badgeView.setText("" + mSettings.getInt("TotalbadgeIcon", 0));
            MonitoringActivity.badgeView.show();
        } else if (MonitoringActivity.badgeView != null) {
            MonitoringActivity.badgeView.hide();
        }
        // Runs last, so badges tied to icons just set to GONE above are hidden.
        checkBadges();

        // From here on, resumes and "badges" broadcasts redraw the pop-ups directly.
        mIsShowPopUp = true;
    }

    /**
     * Builds a 600 ms scale-from-zero animator with the chain listener, so the badge for that icon
     * is drawn once the icon has fully grown; callers start it.
     */
    private ObjectAnimator setPopAnimation(View view) {
        mPopUpAnimation = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1f))
                .setDuration(600);

        mPopUpAnimation.addListener(new ObjectAnimation(view));
        return mPopUpAnimation;
    }

    /**
     * Creates a badge on the icon with margins of 18% of its width and 25% of its height, taken
     * from its current laid-out size. A 100x80 icon gives 18 and 20 px. Callers call show() on the
     * result.
     */
    private BadgeView makeBadge(ImageView iv, int number) {
        int l = iv.getHeight();
        int w = iv.getWidth();
        BadgeView b = new BadgeView(mActivity, iv);
        b.setBadgePosition(1);
        b.setBadgeMargin((int) (w * 0.18), (int) (l * 0.25));
        b.setBadgeBackgroundColor(getResources().getColor(R.color.orange_llr));
        b.setText("" + number);
        return b;
    }

}
