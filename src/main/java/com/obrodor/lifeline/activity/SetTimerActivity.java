/*
 * Lets the user set a countdown of 1 to 300 minutes and then arms a timer alert. The minute count
 * lives in mTimeSelected, which the wheel, the add and subtract buttons and the countdown label
 * all share. Pressing start reads the current fix and builds a JSON alert holding a random alert
 * id, member and organization ids from shared preferences, location details and the minutes. It
 * saves that alert under active_alert and sends it with LifeLineApp's SendMessageTask. It then
 * logs analytics, resets the app's location-update state and hands the alert id, coordinates and
 * minutes to DisarmActivity before finishing. A nested RecyclerView touch listener turns single
 * taps on a child into item clicks.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivitySetTimerBinding;
import com.obrodor.lifeline.util.GoogleLocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the Timer Mode alert version
 */
public class SetTimerActivity extends BaseActivity {

    Activity mActivity;
    SharedPreferences.Editor mEditor;
    SharedPreferences mSettings;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Made once per screen and used both in the alert message and in the extra for DisarmActivity,
     * so both refer to the same alert.
     */
    UUID uniqueKey;

    private ActivitySetTimerBinding binding;

    Analytics mAnalytics;

    /**
     * Minutes for the timer, kept between 1 and 300 by the buttons; the default of 5 also seeds
     * the initial content description.
     */
    int mTimeSelected = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetTimerBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        //Make the toolbar background fully transparent
        binding.setTimerTb.getBackground().setAlpha(0);
        setSupportActionBar(binding.setTimerTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mActivity = this;
        mAnalytics = new Analytics(mActivity);

        /*Location Service + shared preferences*/
        startGoogleApiHelper(mActivity);
        mGoogleLocationUtil = new GoogleLocationUtil(mActivity, mGoogleApiHelper);
        // Source of member_id, organization_id and organization_name, and where the active alert
        // and start time are written.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();

        //Progress wheel
        binding.setTimerProgressWheelPw.setColors(getResources().getIntArray(R.array.setTimer_progress_wheel_colors));
        binding.setTimerProgressWheelPw.setProgress(360);

        //Unique alert key
        uniqueKey = UUID.randomUUID();

        List<String> heightData = new ArrayList<>();
        // Index i-1 holds the label for i minutes, so wheel position 0 is 1 minute and position
        // 299 is 300 minutes.
        for (int i = 1; i <= 300; i++) {
            heightData.add(String.format(getResources().getString(R.string.item_minutes), i));
        }
        binding.setTimerListMinutesRv.setData(heightData);
        binding.setTimerListMinutesRv.setItemCount(11);

        binding.setTimerListMinutesRv.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Converts the zero-based wheel position back to minutes, e.g. position 9 gives 10
                // and the label "10:00".
                mTimeSelected = position + 1;
                binding.setTimerCountdownTextTv.setText(mTimeSelected + ":00");
                binding.setTimerCountdownTextTv.setContentDescription(
                        mTimeSelected + " " +
                                getResources().getString(R.string.setTimer_minutes));
                // Prompts accessibility services to announce the new content description.
                binding.setTimerCountdownTextTv.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }
        });

        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Only a warning: the screen stays usable with Wi-Fi off.
        if (!wifiManager.isWifiEnabled()) {
            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.snackbar_wifiDisable), 0);
        }
        setStatusBarColor(R.color.toolbar_56BBF1, false);

        //Check camera permission
        checkPermissionCamera(mActivity);
        //Content descriptions
        binding.setTimerTitleTv.setContentDescription(getResources().getString(R.string.setTimer_title_description));
        binding.setTimerCountdownTextTv.setContentDescription(
                mTimeSelected + " " +
                        getResources().getString(R.string.setTimer_minutes));

        //Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);



        /*On Button Press Listeners*/
        binding.setTimerStartMonitoringBtn.setOnClickListener(button -> {
            onStartMonitoringPressed();
        });
        binding.setTimerAddTimeIv.setOnClickListener(button ->{
            onAddTimePressed();
        });
        binding.setTimerSubtractTimeIv.setOnClickListener(button ->{
            onSubtractTimePressed();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("timer mode");
    }

    /*
     * Timer mode start monitoring button listener
     */
    public void onStartMonitoringPressed() {
        mAnalytics.logInteractionEvent("timer mode", "timer mode start");
        // Disabled while arming so repeated taps do not start a second alert; it is re-enabled
        // just before leaving.
        binding.setTimerStartMonitoringBtn.setEnabled(false);

        mCurrentLocation = mGoogleLocationUtil.getLocation();
        geocodeAddress(mCurrentLocation, mActivity); //Get address

        Log.i("TEST", mCurrentLocation.toString());

        try {

            JSONObject message = new JSONObject();
            message.put("type", "timer");
            message.put("alert_id", uniqueKey.toString());
            // Falls back to "1" for the organization and an empty member id when none is stored.
            message.put("organization_id", mSettings.getString("organization_id", "1"));
            message.put("member_id", mSettings.getString("member_id", ""));
            message.put("status", "armed");
            message.put("lat", mCurrentLocation.getLatitude());
            // Sent as the text "true" or "false", not as a JSON boolean.
            message.put("is_us", String.valueOf(LifeLineApp.isUSA));
            message.put("country", LifeLineApp.country);
            message.put("lon", mCurrentLocation.getLongitude());
            message.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);
            message.put("horizontal_accuracy", mCurrentLocation.getAccuracy());
            message.put("source", mCurrentLocation.getProvider());
            message.put("speed", mCurrentLocation.getSpeed());
            message.put("altitude", mCurrentLocation.getAltitude());
            message.put("bearing", mCurrentLocation.getBearing());
            message.put("minutes", mTimeSelected);


            //Remember this alert after an application kill
            mEditor.putString("active_alert", message.toString());
            // apply writes in the background, while the start time further down uses commit, which
            // writes before returning.
            mEditor.apply();

            //Send the alert message
            Log.i("TEST", mSettings.getString("member_id", ""));
            // SendMessageTask is an inner class of the LifeLineApp instance, hence the qualified
            // new; it is executed with the single message.
            LifeLineApp.get().new SendMessageTask().execute(message);

        }
        catch (JSONException e) {
            // A JSON failure is only logged; the flow still continues to the disarm screen.
            Log.e("SQS Message Error", e.toString());
        }

        Bundle bundle = new Bundle();
        bundle.putString("member_id", mSettings.getString("member_id", ""));
        bundle.putString("organization_name", mSettings.getString("organization_name", ""));
        bundle.putString("type", "Timer");
        mFirebaseAnalytics.logEvent("thumb_mode", bundle);

        //transition to updating location page
        Intent i = new Intent(mActivity, DisarmActivity.class);
        i.putExtra("alert_id", uniqueKey.toString());
        i.putExtra("lat", mCurrentLocation.getLatitude());
        i.putExtra("lon", mCurrentLocation.getLongitude());
        i.putExtra("timer", mTimeSelected);
        // Resets the app-wide location tracking state before the disarm screen starts its own
        // updates.
        LifeLineApp.updateLocationStop = false;
        LifeLineApp.updatesLocationsList.clear();

        //used for analytics
        Map<String, String> timerAnalytics = new HashMap<>();

        // Upper bounds are inclusive: 5 gives "0-5 minutes", 10 gives "5-10 minutes", 16 gives
        // "15+ minutes".
        if(mTimeSelected <= 5)
        {
            timerAnalytics.put("Time", "0-5 minutes");
        }
        else if(mTimeSelected > 5 && mTimeSelected <= 10)
        {
            timerAnalytics.put("Time", "5-10 minutes");
        }
        else if(mTimeSelected > 10 && mTimeSelected <= 15)
        {
            timerAnalytics.put("Time", "10-15 minutes");
        }
        else if(mTimeSelected > 15)
        {
            timerAnalytics.put("Time", "15+ minutes");
        }

        // Stores the start time in milliseconds under timer_mode_duration.
        mEditor.putLong("timer_mode_duration", System.currentTimeMillis()).commit();

        binding.setTimerStartMonitoringBtn.setEnabled(true);
        startActivity(i);
        // Finishing removes the timer screen, so going back from the disarm screen does not return
        // here.
        finish();
    }

    /*
     * Timer mode Add Time button listener
     */
    private void onAddTimePressed() {
        mAnalytics.logInteractionEvent("timer mode", "add time");
        // 300 matches the last wheel entry; the buttons change the count and label but not the
        // wheel's selection.
        if(mTimeSelected < 300) {
            mTimeSelected++;
            binding.setTimerCountdownTextTv.setText(mTimeSelected + ":00");
            binding.setTimerCountdownTextTv.setContentDescription(
                    mTimeSelected + " " +
                            getResources().getString(R.string.setTimer_minutes));
            binding.setTimerAddTimeIv.setContentDescription(
                    getResources().getString(R.string.setTimer_add_time) + " " +
                            mTimeSelected + " " +
                            getResources().getString(R.string.setTimer_minutes));
            binding.setTimerAddTimeIv.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    /*
     * Timer mode Subtract Time button listener
     */
    private void onSubtractTimePressed() {
        mAnalytics.logInteractionEvent("timer mode", "subtract time");
        // 1 is the smallest count, matching the first wheel entry.
        if(mTimeSelected > 1) {
            mTimeSelected--;
            binding.setTimerCountdownTextTv.setText(mTimeSelected + ":00");
            binding.setTimerCountdownTextTv.setContentDescription(
                    mTimeSelected + " " +
                            getResources().getString(R.string.setTimer_minutes));
            binding.setTimerSubtractTimeIv.setContentDescription(
                    getResources().getString(R.string.setTimer_substract_time) + " " +
                            mTimeSelected + " " +
                            getResources().getString(R.string.setTimer_minutes));
            binding.setTimerSubtractTimeIv.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    /**
     * Touch listener that reports single taps on a RecyclerView child as item clicks with the
     * child's adapter position.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private OnItemClickListener mListener;

        GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // Returning true from onSingleTapUp makes the detector report a completed tap, which
            // is the signal onInterceptTouchEvent waits for.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // A click needs a child under the touch, a listener and a recognized single tap;
            // returning true then intercepts the event so the RecyclerView does not handle it
            // further.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the child's
                // position is not known, so listeners may receive -1.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
                return true;
            }
            return false;
        }

        /**
         * Nothing to do here, since taps are already handled when intercepted.
         */
        @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


    }
}
