/*
 * Runs the screen on which a user must enter a four-digit PIN before a countdown ends. The
 * countdown is either a fixed 20 seconds or a longer timer mode that the server can lengthen,
 * shorten or cut to 20 seconds through panic. onCreate reads the alert extras and wires the views,
 * then animateDisarmCode calls startTime, which calls makeTimer. Its ticks drive the text, siren,
 * strobe and notifications, while a separate thread turns the progress wheel through the shared
 * volatile mProgress. Each entered code reaches validateDisarmCode, after a server check in timer
 * mode, and mTimerContinue tells ticks, onFinish and validation apart.
 */
package com.obrodor.lifeline.activity;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.TimerModeBody;
import com.obrodor.lifeline.api.TimerModeClient;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.databinding.ActivityDisarmBinding;
import com.obrodor.lifeline.fragment.AlertActivatedDialogFragment;
import com.obrodor.lifeline.fragment.SuccessDisarmDialogFragment;
import com.obrodor.lifeline.util.GoogleApiHelper;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.OnEditorActionListenerUtil;
import com.obrodor.lifeline.util.OnTouchCodeVerifyUtil;
import com.obrodor.lifeline.util.PendingIntentUtil;
import com.obrodor.lifeline.util.ProgressWheel;
import com.obrodor.lifeline.util.StrobeRunner;
import com.obrodor.lifeline.util.TextWatcherFullCodeVerifyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives location callbacks through GoogleLocationUtil.OnLocationChanged, but
 * handleOnLocationChanged does nothing; validateDisarmCode reads the location on demand instead.
 */
public class DisarmActivity extends BaseActivity implements GoogleLocationUtil.OnLocationChanged {

    //region vars
    String mAlert_id;
    /**
     * Read from the "lat" and "lon" extras, where getDouble gives 0.0 for a missing key; the
     * messages sent on disarm report mCurrentLocation instead.
     */
    Double mLatitude;
    Double mLongitude;
    /**
     * Shared StrobeRunner singleton: its isRunning decides whether the camera probe runs, and
     * setting requestStop ends the strobe.
     */
    StrobeRunner mRunner;
    /**
     * Thread running mRunner so the light flashes once the siren starts.
     */
    Thread mBwThread;
    /**
     * Thread that advances the progress wheel; its interrupt override also pushes mProgress past
     * the loop limit.
     */
    Thread mBwProgress;
    Camera mCamera;
    /**
     * Length of the short disarm countdown in milliseconds, 20 seconds. In timer mode it is also
     * the point below which the panic and time buttons are hidden.
     */
    private static final long DISARM_TIME_LONG = 20000L;
    private static final double DISARM_TIME_FLOAT = 20000.0;
    /**
     * Two minutes in milliseconds. Subtracting is allowed only while more than this remains, so
     * the minus button can't bring the timer below one minute.
     */
    private static final double MIN_TIME = 120000.0;
    /**
     * 119 minutes in milliseconds. Adding is allowed while at most this remains, so one added
     * minute caps the timer at 7,200,000 ms, which is two hours.
     */
    private static final double MAX_TIME = 7140000.0;
    /**
     * One minute in milliseconds, 60,000. It is the step for adding and subtracting and the
     * divisor for the minutes display.
     */
    private static final int MINUTE = 1000 * 60;
    NotificationCompat.Builder mBuilder;
    NotificationManager mNotificationManager;
    MediaPlayer mMediaPlayer;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    String mStatus;
    Thread mThread;
    /**
     * Milliseconds the wheel thread sleeps per degree, set in makeTimer.
     */
    long mTickRate;
    Runnable mRunnable;
    private FirebaseAnalytics mFirebaseAnalytics;
    public final Handler handler = new Handler();
    /**
     * Milliseconds left on the countdown. In timer mode each tick rewrites it with the remaining
     * time, so add and subtract start from the current value.
     */
    int mCountDown;
    /**
     * Wheel position in degrees, 0 to 360. It is volatile because the UI thread resets or forces
     * it while the wheel thread reads and increments it.
     */
    volatile int mProgress = 0;
    /**
     * Set once the siren starts, so later ticks under 14 seconds don't create another MediaPlayer.
     */
    boolean mPlayed = false;
    /**
     * Read from the "siren_lights" preference, default true. When false, the siren and the final
     * sound are created but not started, and the strobe is not started.
     */
    boolean mTestAlarmSound = true;
    /**
     * Lets the tick handler hide and disable the panic and time buttons just once, on the first
     * tick at or under 20 seconds.
     */
    boolean mIsVisiblePanic = true;
    /**
     * -1 selects the 20-second disarm mode; any other value is the timer length in seconds.
     */
    int mTimerModeValue = -1;
    /**
     * True only when the camera could be opened in onCreate; the strobe thread starts only then.
     */
    boolean mFlashAvailable = false;
    ProgressWheel mProgressWheel;
    TextView mCountdownText;
    TextView mUnitTime;
    ImageView mAddTime, mSubtractTime;
    boolean mUpdateTime;
    CoordinatorLayout layout;

    Vibrator mVibrator;

    /**
     * Current countdown. Adding time, subtracting time or pressing panic cancels it and replaces
     * it with a new one.
     */
    CountDownTimer mCountDownTimer = null;

    private ActivityDisarmBinding binding;

    //region Edit
    Analytics mAnalytics;
    /**
     * True while the activity is paused, so sendNotification posts only when the screen is not in
     * front.
     */
    private boolean mSendNotification = false;
    PhoneStateListener mPhoneStateListener;
    EditText mDisarm1;
    EditText mDisarm2;
    EditText mDisarm3;
    EditText mDisarm4;
    EditText mDisarmFullPin;
    Button mPanic;
    String mMinutesFormat;
    String mSecondsFormat;
    String mTimeFormat;
    int mTimeEdit = 0;
    /**
     * Set when timer mode drops to one minute, so the unit label switches to seconds only once.
     */
    boolean mIsSeconds = false;
    /**
     * True once the alert was cleared, either through stopLocationUpdates after the disarm code or
     * by the secret code. onDestroy then leaves location updates alone.
     */
    boolean isDisarm = false;

    private static final String TRIGGERED_DIALOG = "TRIGGERED_DIALOG";
    private static final String SUCCESS_DIALOG = "SUCCESS_DISARM";

    /**
     * Registers the high-importance "timer_warnings" channel that every notification here is built
     * on. Before Android O there are no channels, so nothing is done; creating the same channel ID
     * again does not add a second channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("timer_warnings", name, importance);
            channel.setDescription(description);
            channel.setVibrationPattern(new long[]{1000});

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    //endregion

    //endregion

    //region Override

    public static final String TAG = DisarmActivity.class.getSimpleName();

    /**
     * Reads the alert extras, builds the views and listeners and probes for a flash, then starts
     * the countdown through animateDisarmCode. Missing extras end the activity early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisarmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mCountdownText = binding.disarmCountdownTextTv;
        mProgressWheel = binding.disarmProgressWheelPw;
        mDisarm1 = binding.disarmPin1Et;
        mDisarm2 = binding.disarmPin2Et;
        mDisarm3 = binding.disarmPin3Et;
        mDisarm4 = binding.disarmPin4Et;
        mDisarmFullPin = binding.disarmPinFullCode;
        mUnitTime = binding.disarmUnitTimeTv;
        mAddTime = binding.disarmAddTimeIv;
        mSubtractTime = binding.disarmSubtractTimeIv;
        mPanic = binding.disarmPanicBtn;
        layout = binding.activityDisarm;

        /*
            Adding time to the timer. 1 minute is added.
            Can't be longer than 2 hours total.
         */
        mAddTime.setOnClickListener(v -> {
            // The click only starts the request. The button stays disabled until the server call
            // returns, so a second tap can't send a second update.
            if(mCountDownTimer != null && mCountDown <= MAX_TIME) {
                mAddTime.setEnabled(false);
                addTimer();
            }
        });

        /*
            Subtracting time from the timer. 1 minute is subtracted.
            If the timer is less than or equal to 2 minutes, time can't be subtracted.
         */
        mSubtractTime.setOnClickListener(v -> {
            // Example: with 2:30 left (150,000 ms) the tap is accepted; with exactly 2:00 left it
            // is ignored.
            if(mCountDownTimer != null && mCountDown > MIN_TIME){
                mSubtractTime.setEnabled(false);
                minusTimer();
            }
        });

        /*
            The current timer is stopped and replaced by the 20 second disarm countdown.
         */
        mPanic.setOnClickListener(v -> {

            // Logged on every tap, even when no countdown exists yet and the tap has no other
            // effect.
            mAnalytics.logInteractionEvent("timer mode", "panic");

            if(mCountDownTimer != null) {
                mPanic.setEnabled(false);
                panicTimer();
            }
        });

        // The channel must exist before any notification is posted on Android O and later.
        createNotificationChannel();

        if(mProgressWheel != null) {
            mProgressWheel.setColors(getResources().getIntArray(R.array.setTimer_progress_wheel_colors));
        }

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mAnalytics = new Analytics(this);

        mTimerContinue = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream, which MediaPlayer.create uses by default, to its maximum so the
        // siren plays at full volume. onKeyDown consumes the volume keys.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        TintHelper.setTint(mDisarm1, getResources().getColor(R.color.white_1_llr));
        TintHelper.setTint(mDisarm2, getResources().getColor(R.color.white_1_llr));
        TintHelper.setTint(mDisarm3, getResources().getColor(R.color.white_1_llr));
        TintHelper.setTint(mDisarm4, getResources().getColor(R.color.white_1_llr));

        // With no extras getExtras returns null, and the first getString then throws
        // NullPointerException, which is handled in the catch block.
        Bundle extras = getIntent().getExtras();
        try {
            mAlert_id = extras.getString("alert_id");
            mLatitude = extras.getDouble("lat");
            mLongitude = extras.getDouble("lon");
            // -1 when "timer" is missing, which selects the 20-second mode.
            mTimerModeValue = extras.getInt("timer", -1);
            mRestartingTimer = extras.getBoolean("restart_timer", false);

            // A fresh timer arrives in minutes and is turned into seconds, so 30 becomes 1800. A
            // restarted timer keeps its value unscaled.
            if(mTimerModeValue != -1 && !mRestartingTimer){
                mTimerModeValue = (mTimerModeValue * 60);
            }

        } catch (NullPointerException e) {
            // When the extras were missing, mRestartingTimer still holds the value it had before
            // this try block.
            if(mRestartingTimer) {
                startActivity(new Intent(this, MonitoringActivity.class));
            }
            finish();
            return;
        }
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        startGoogleApiHelper(this);
        // Held in a one-element array so the TimerTask can cancel the timer and clear the
        // reference from inside run.
        final Timer[] mTimer = {new Timer()};

        mGoogleApiHelper = new GoogleApiHelper(getApplicationContext());

        mGoogleLocationUtil = new GoogleLocationUtil(getApplicationContext(), mGoogleApiHelper);
        mGoogleLocationUtil.setOnLocationChangeHandle(this);

        if(mTimer[0] != null) {
            // Polls every 100 ms, starting after 100 ms, on the Timer's own thread. Once the API
            // helper reports a connection, it starts location updates only if no pending location
            // intent exists, then stops polling.
            mTimer[0].schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mGoogleApiHelper.isConnected()){
                        if(LifeLineApp.locationPending == null) {
                            startLocationUpdates();
                        }
                        mTimer[0].cancel();
                        mTimer[0] = null;
                    }
                }
            }, 100, 100);
        }

        /*
            Try to open the camera to see if the flashlight is available.
            If the camera is not available, set a boolean to not try to
            flash the flashlight.
         */
        mRunner = StrobeRunner.getInstance();
        // The probe is skipped while the strobe already runs, which leaves mFlashAvailable false.
        if (!mRunner.isRunning){
            try {
                // Camera.open returns null when there is no back camera and throws
                // RuntimeException when the camera can't be opened. The camera is released at once
                // because only its availability is needed.
                mCamera = Camera.open();
                if (mCamera != null) {
                    mFlashAvailable = true;
                    mCamera.release();
                } else {
                    mFlashAvailable = false;
                }
            } catch (RuntimeException ex){
                mFlashAvailable = false;
            }
        }
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        mTestAlarmSound = mSettings.getBoolean("siren_lights", true);

        /*
            If Timer Mode is active, check if the battery is low.
         */
        if(mTimerModeValue != -1) {
            // Threshold of 20 percent for the long timer. The 20-second mode instead checks 5
            // percent on every tick.
            isBattery(20);
        }

        /*
            This is the thread that will update the progress wheel.
         */
        mRunnable = new Runnable() {
            public void run() {
                // Runs 361 steps, 0 through 360, each one mTickRate milliseconds long. At 52 ms a
                // full circle takes about 18.8 seconds. An interrupt during the sleep exits the
                // loop.
                while (mProgress <= 360) {
                    if(mProgressWheel != null){
                        mProgressWheel.setProgress(mProgress);
                    }
                    mProgress++;
                    try {
                        Thread.sleep(mTickRate);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };

        /*
            If the timer mode is not active, hide the access to the Panic Button
            and the Add and Subtract time fields. Also disable the access to these views.
         */
        if (mTimerModeValue == -1) {
            mPanic.setVisibility(View.GONE);
            mAddTime.setVisibility(View.GONE);
            mSubtractTime.setVisibility(View.GONE);
            mIsVisiblePanic = false;
            mPanic.setEnabled(false);
            mAddTime.setEnabled(false);
            mSubtractTime.setEnabled(false);
        }

        /*
            Setup the Format for the String that will be displayed with the
            minutes and seconds left.
         */
        mMinutesFormat = getResources().getString(R.string.disarm_format_minutes);
        mSecondsFormat = getResources().getString(R.string.disarm_format_seconds);
        mTimeFormat = getResources().getString(R.string.disarm_format_timer);

        /*
            When each View is touched, the full PIN will have focus. This makes sure the
            user inputs the code correctly.
         */
        mDisarm1.setOnTouchListener(new OnTouchCodeVerifyUtil(this, mDisarmFullPin));
        mDisarm2.setOnTouchListener(new OnTouchCodeVerifyUtil(this, mDisarmFullPin));
        mDisarm3.setOnTouchListener(new OnTouchCodeVerifyUtil(this, mDisarmFullPin));
        mDisarm4.setOnTouchListener(new OnTouchCodeVerifyUtil(this, mDisarmFullPin));

        /*
            When the user has entered the 4th digit of the PIN number, the code is
            validated. In Timer Mode the server is checked first.
         */
        mDisarm4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check skips validation when the fourth box is emptied, as happens
                // after a wrong code.
                if (s.length() != 0){
                    if(mTimerModeValue != -1) {
                        // Timer mode first checks that the server answers; testServerResponse
                        // calls validateDisarmCode only when a response arrives.
                        testServerResponse();
                    }
                    else {
                        validateDisarmCode();
                    }
                }
            }
        });

        /*
            The hidden full code input EditText gets focus.
        */
        mDisarmFullPin.requestFocus();
        mDisarmFullPin.addTextChangedListener(new TextWatcherFullCodeVerifyUtil(this, mDisarmFullPin, mDisarm1, mDisarm2, mDisarm3, mDisarm4));

        // This call also starts the countdown; see animateDisarmCode.
        animateDisarmCode();

        /*
            Handles the editor action of the full code EditText.
         */
        mDisarmFullPin.setOnEditorActionListener(new OnEditorActionListenerUtil());

        /*
            If a call comes in, the alarm sound is paused.
            When the call ends, the alarm sound is resumed.
         */
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing and an active call pause the siren, and going idle restarts it only when
                // the siren setting is on. An IllegalStateException from a player in the wrong
                // state, such as after release, is swallowed.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer.pause();
                        } catch (IllegalStateException e) {
                        }
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (mMediaPlayer != null) {
                        try {
                            if(mTestAlarmSound) {
                                mMediaPlayer.start();
                            }
                        } catch (IllegalStateException e) {
                        }
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer.pause();
                        } catch (IllegalStateException e) {
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            // Unregistered in onDestroy with LISTEN_NONE.
            mgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        setStatusBarColor(R.color.toolbar_56BBF1, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Log.d(TAG, "onCreate: ");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets sendNotification post its warning while the screen is in the background.
        mSendNotification = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mSendNotification = false;

        // Runs after onCreate, so on every resume this color replaces the one set there.
        setStatusBarColor(R.color.toolbar_purple_llr, false);
    }

    /**
     * Asks the server to take a minute off the alert (body "-1"). On success it restarts the local
     * countdown with one minute less; for example, 600,000 ms becomes 540,000 ms and the wheel
     * restarts from 0 with a 1500 ms tick. A new RestAdapter is built on each call.
     */
    private void minusTimer() {
        mVibrator.vibrate(200);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(LifeLineApp.API_URL)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        TimerModeClient timerModeClient = restAdapter.create(TimerModeClient.class);
        mSubtractTime.setEnabled(false);
        timerModeClient.updateTime(mAlert_id, LifeLineApp.AUTH_TOKEN, new TimerModeBody("-1"), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // The button is re-enabled only inside this check, so with a minute or less left
                // it stays disabled.
                if(mCountDown > MINUTE) {
                    // The old CountDownTimer is cancelled before makeTimer replaces the reference;
                    // otherwise both would keep ticking.
                    mCountDownTimer.cancel();
                    mCountDown = mCountDown - MINUTE;
                    mProgress = 0;
                    makeTimer(false);
                    mSubtractTime.setEnabled(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mSubtractTime.setEnabled(true);
            }
        });
    }

    /**
     * Asks the server to add one minute (body "1"). On success the countdown restarts from
     * mCountDown plus 60,000 ms; for example, 5:00 becomes 6:00 with a 1000 ms wheel tick.
     */
    private void addTimer() {
        mVibrator.vibrate(200);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(LifeLineApp.API_URL)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        TimerModeClient timerModeClient = restAdapter.create(TimerModeClient.class);
        mAddTime.setEnabled(false);
        timerModeClient.updateTime(mAlert_id, LifeLineApp.AUTH_TOKEN, new TimerModeBody("1"), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // Unlike in minusTimer, the button is re-enabled before the range check.
                mAddTime.setEnabled(true);
                if(mCountDown <= MAX_TIME) {
                    mCountDownTimer.cancel();
                    mCountDown = mCountDown + MINUTE;
                    mProgress = 0;
                    makeTimer(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mAddTime.setEnabled(true);
            }
        });
    }

    /**
     * Reports the panic to the server. Only on success is the long countdown cancelled and
     * replaced by the 20-second one through makeTimer(true), which also sets mTimerModeValue to
     * -1. On failure the button is re-enabled and the long timer keeps running.
     */
    private void panicTimer() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(LifeLineApp.API_URL)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        TimerModeClient timerModeClient = restAdapter.create(TimerModeClient.class);
        timerModeClient.panic(mAlert_id, LifeLineApp.AUTH_TOKEN, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {

                mCountDownTimer.cancel();
                makeTimer(true);

                mPanic.setVisibility(View.GONE);
                mSubtractTime.setVisibility(View.GONE);
                mAddTime.setVisibility(View.GONE);
                mPanic.setEnabled(true);

                Bundle bundle3 = new Bundle();
                bundle3.putString("member_id", mSettings.getString("member_id", ""));
                bundle3.putString("organization_name", mSettings.getString("organization_name", ""));
                bundle3.putString("type", "Panic");
                mFirebaseAnalytics.logEvent("safety_mode_finish", bundle3);
            }

            @Override
            public void failure(RetrofitError error) {
                mPanic.setEnabled(true);
            }
        });
    }

    //endregion

    //region Methods

    private void startTime() {

        /*
            Setup the timer.
            If the mTimerModeValue is not -1, Time Mode is active.
        */
        if (mTimerModeValue != -1){
            // Posts the ongoing timer-mode notification, which onDestroy and the result dialogs
            // cancel.
            createNotification();
            // Converts seconds to milliseconds: 1800 s gives 1,800,000 ms, shown as 30 minutes and
            // 0 seconds.
            mCountDown = (mTimerModeValue * 1000);
            int minutes = mCountDown / MINUTE;
            int seconds = mCountDown / 1000 % 60;

            /*
                The minutes and seconds are set to the current time left.
             */
            String minutesStr = String.format(mMinutesFormat, minutes);
            String secondsStr = String.format(mSecondsFormat, seconds);
            String timeStr = String.format(mTimeFormat, minutesStr, secondsStr);
            mCountdownText.setText(timeStr);
            mUnitTime.setText(getResources().getString(R.string.disarm_minutes));
            makeTimer(false);

        } else {

            /* Current timer is not active, 20 seconds will be the room to disarm the keychain.
             */
            mCountDown = (int) DISARM_TIME_LONG;
            // Matches DISARM_TIME_LONG; the first tick replaces this text.
            mCountdownText.setText("20");
            mUnitTime.setText(getResources().getString(R.string.disarm_seconds));
            makeTimer(false);
        }

        // Started after makeTimer, so mTickRate is already set when the first sleep happens.
        mBwProgress = new Thread(mRunnable) {
            @Override
            public void interrupt() {
                super.interrupt();
                // Pushing mProgress past 360 makes the wheel loop exit at its next check.
                mProgress = 361;
            }
        };

        mBwProgress.start();
    }

    /**
     * Builds and starts a CountDownTimer from mCountDown with one-second ticks. With resetTimer
     * true it first switches to the 20-second mode and resets the count, wheel and unit, as panic
     * needs. The wheel tick is 52 ms in the 20-second mode and mCountDown/360 otherwise, so one
     * full turn of the wheel takes the timer's whole length.
     */
    private void makeTimer(boolean resetTimer){

        if(resetTimer){
            mCountDown = (int)DISARM_TIME_LONG;
            mProgress = 0;

            if(mProgressWheel != null) {
                mProgressWheel.setProgress(0);
            }
            mTimerModeValue = -1;
            mUnitTime.setText(getResources().getString(R.string.disarm_seconds));
        }
        mTickRate = 52;
        if(mTimerModeValue != -1){
            // Example: 1,800,000 ms gives 5000 ms per degree.
            mTickRate = (long) ((double)mCountDown / 360.0);
        }

        mCountDownTimer = new CountDownTimer(mCountDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // mTimerContinue false means the alert was disarmed; the else branch then stops
                // the wheel and this timer.
                if(mTimerContinue) {

                    /*
                        Every 30 seconds left, mUpdateTime is cleared.
                     */
                    if (millisUntilFinished < (mCountDown) * 1000 && millisUntilFinished / 1000 % 30 == 0 && mUpdateTime) {
                        mUpdateTime = false;
                    }

                    // Fires once the countdown is under 14 seconds, in either mode. The music
                    // stream is set to maximum again right before the siren is created.
                    if (!mPlayed && millisUntilFinished < ((14.0) * 1000.0)) {
                        Log.d("DISARM TEST", "Test alarm? " + mTestAlarmSound);

                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

                        mMediaPlayer = MediaPlayer.create(DisarmActivity.this, R.raw.siren);
                        if (mTestAlarmSound) {
                            mMediaPlayer.start();
                            if (mFlashAvailable) {
                                mBwThread = new Thread(mRunner);
                                mBwThread.start();
                            }
                        }
                        mPlayed = true;
                    }
                    // The 20-second mode shows only seconds and rechecks the battery against 5
                    // percent on every tick.
                    if (mTimerModeValue == -1) {
                        isBattery(5);
                        if (mCountdownText != null) {
                            // Example: 13,400 ms left shows 13.
                            mCountdownText.setText(String.valueOf(millisUntilFinished / 1000 % 60));
                        }
                    } else {
                        // Example: 125,000 ms left gives 2 minutes and 5 seconds.
                        String minutesStr = String.format(mMinutesFormat, millisUntilFinished / MINUTE);
                        String secondsStr = String.format(mSecondsFormat, millisUntilFinished / 1000 % 60);
                        mCountDown = (int) millisUntilFinished;
                        if (mCountdownText != null) {
                            String timeStr = String.format(mTimeFormat, minutesStr, secondsStr);
                            mCountdownText.setText(timeStr);
                            mCountdownText.setGravity(Gravity.CENTER);
                        }

                        if (millisUntilFinished <= (MINUTE) && !mIsSeconds) {
                            mIsSeconds = true;
                            if (mUnitTime != null) {
                                mUnitTime.setText(getResources().getString(R.string.disarm_seconds));
                            }
                        }

                        // The window from 19,000 to 20,000 ms is one second wide, the same as the
                        // tick interval, so this usually runs on a single tick. sendNotification
                        // posts only while the activity is paused.
                        if (millisUntilFinished <= DISARM_TIME_LONG && millisUntilFinished > 19000) {
                            if (mPanic != null) {
                                mPanic.setVisibility(View.GONE);
                                mSubtractTime.setVisibility(View.GONE);
                                mAddTime.setVisibility(View.GONE);
                            }
                            sendNotification(20);
                        }

                        if(mIsVisiblePanic && millisUntilFinished <= DISARM_TIME_LONG){
                            mIsVisiblePanic = false;
                            mPanic.setVisibility(View.GONE);
                            mSubtractTime.setVisibility(View.GONE);
                            mAddTime.setVisibility(View.GONE);
                            mPanic.setEnabled(false);
                            mAddTime.setEnabled(false);
                            mSubtractTime.setEnabled(false);
                            layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                        }
                    }

                    // Whole seconds left, truncated: 40,500 ms gives 40. A warning is therefore
                    // posted when a tick falls on 60, 50, 40, 30, 20 or 10 seconds, in both modes.
                    int millisBetweenNotification = (int)((millisUntilFinished) / 1000);

                    if(millisBetweenNotification <= 60 && (millisBetweenNotification % 10 == 0)) {
                        Intent intent = new Intent(getApplicationContext(), DisarmActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings back the running instance instead of
                        // clearing the task under it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        // The same intent and request code 0 are used each time, so every tick
                        // reuses the same PendingIntent.
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntentUtil.addImmutableFlagBasedOnApi());

                        NotificationCompat.Builder builder =
                                new NotificationCompat.Builder(getApplicationContext(), "timer_warnings")
                                        .setSmallIcon(R.drawable.lifeline_blue_icon)
                                        .setContentTitle(getString(R.string.app_name))
                                        .setContentText(getString(R.string.push_notification_timer_text, String.valueOf(millisBetweenNotification)))
                                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                        .setVibrate(new long[]{1000})
                                        .setContentIntent(pendingIntent)
                                        .setCategory(NotificationCompat.CATEGORY_ALARM)
                                        .setTimeoutAfter(9000)
                                        .setAutoCancel(true);

                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

                        // Notification ID 0 makes each warning replace the previous one, and the
                        // 9-second timeout removes it before the next one ten seconds later.
                        notificationManager.notify(0, builder.build());
                    }
                }

                else {
                    // The first tick after a disarm ends the wheel thread and this timer.
                    mBwProgress.interrupt();
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {

                // Clearing mTimerContinue here tells a later correct PIN that the time already ran
                // out, so validateDisarmCode shows the triggered dialog instead of the success
                // dialog.
                if (mTimerContinue) {
                    mTimerContinue = false;
                    cancel();

                    Bundle bundle5 = new Bundle();
                    bundle5.putString("member_id", mSettings.getString("member_id", ""));
                    bundle5.putString("organization_name", mSettings.getString("organization_name", ""));
                    bundle5.putString("type", "Timeout");
                    mFirebaseAnalytics.logEvent("safety_mode_finish", bundle5);

                    // mTimerModeValue is -1 both in the 20-second mode and after a panic.
                    if (mTimerModeValue == -1) {
                        mCountdownText.setText(getResources().getString(R.string.zero));
                    } else {
                        mCountdownText.setText(getResources().getString(R.string.disarm_time_out));
                    }

                    layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);

                    if(mMediaPlayer != null) {
                        // The siren is stopped and released before the reference is replaced by
                        // the second sound, which plays only when siren and lights are enabled.
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                    }

                    mMediaPlayer = MediaPlayer.create(DisarmActivity.this, R.raw.emma);
                    if(mTestAlarmSound) {
                        mMediaPlayer.start();
                    }
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Releasing the back key toggles the soft keyboard; the back press itself does nothing,
        // see onBackPressed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys are consumed, so they can't lower the siren volume that was set to
        // maximum.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
        return true;

        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            return true;

        } else {
            return (super.onKeyDown(keyCode, event));
        }
    }

    /**
     * Left empty, so the back key can't leave the countdown without a code.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // Releases the player, tells the strobe to stop, cancels the countdown, interrupts the
        // wheel, removes the ongoing notification and unregisters the call listener.
        super.onDestroy();
        if(mMediaPlayer != null) {
            mMediaPlayer.release();
        }

        if(mRunner != null) {
            mRunner.requestStop = true;
        }

        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if(mBwProgress != null) {
            mBwProgress.interrupt();
        }

        mNotificationManager.cancel(Constants.NOTIFICATION_TIMER_MODE);

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if(manager != null && mPhoneStateListener != null) {
            manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        /*
            If the alert wasn't disarmed and monitoring mode is on, location
            updates are restarted and pending delayed callbacks are removed.
        */
        if (!isDisarm) {
            if (LifeLineApp.monitoringMode) {
                startLocationUpdates();
                // A null token removes every pending callback and message from delayHandler.
                LifeLineApp.delayHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    //endregion

    //region Helper Classes
    private void validateDisarmCode(){
        // Reads the sensor and the current location first, so the message sent below carries them.
        // The code is compared with the stored "disarm_code" first and then with
        // "secret_alarm_code".
        startSensor();
        mCurrentLocation = mGoogleLocationUtil.getLocation();
        geocodeAddress(mCurrentLocation, this);

        // Example: boxes holding 1, 2, 3 and 4 give "1234".
        String disarmCode = "" + mDisarm1.getText().toString() + mDisarm2.getText().toString() + mDisarm3.getText().toString() + mDisarm4.getText().toString();

        if(disarmCode.equals(mSettings.getString("disarm_code", ""))){
            if(mTimerModeValue != -1){
                mAnalytics.logInteractionEvent("timer mode", "timer mode disarm");
            }
            // Stops the wheel; the countdown stops on its next tick once mTimerContinue is false.
            mBwProgress.interrupt();


            if(mTimerModeValue != 1) {
                long timeMili = System.currentTimeMillis() - mSettings.getLong("timer_mode_duration", 0);
                final long mMinute = TimeUnit.MILLISECONDS.toMinutes(timeMili);

                Map<String, String> params = new HashMap<>();
                if (mMinute <= 5) {
                    params.put("Time", "0-5 minutes");


                } else if (mMinute > 5 && mMinute <= 10) {
                    params.put("Time", "5-10 minutes");


                } else if (mMinute > 10 && mMinute <= 15) {
                    params.put("Time", "10-15 minutes");


                } else if (mMinute > 15) {
                    params.put("Time", "15+ minutes");



                }
            }

            mStatus = "cancelled";

            // Builds the alert-status JSON on a background thread. It reads mCurrentLocation, so
            // it relies on getLocation having returned a location. The JSON is saved under
            // "active_alert" and handed to SendMessageTask.
            Thread mThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        JSONObject lifeLineBean = new JSONObject();

                        if(mTimerModeValue == -1) {
                            lifeLineBean.put("type", "thumb");
                        }
                        else {
                            lifeLineBean.put("type", "timer");
                        }
                        lifeLineBean.put("alert_id", mAlert_id);
                        lifeLineBean.put("organization_id", mSettings.getString("organization_id", "1"));
                        lifeLineBean.put("member_id", mSettings.getString("member_id", ""));
                        lifeLineBean.put("status", mStatus);
                        lifeLineBean.put("lat", mCurrentLocation.getLatitude());
                        lifeLineBean.put("lon", mCurrentLocation.getLongitude());
                        lifeLineBean.put("is_us", String.valueOf(LifeLineApp.isUSA));
                        lifeLineBean.put("country", LifeLineApp.country);
                        lifeLineBean.put("source", mCurrentLocation.getProvider());

                        // Optional fields are added only when the Location has them.
                        if(mCurrentLocation.hasAccuracy()) {
                            lifeLineBean.put("horizontal_accuracy", mCurrentLocation.getAccuracy());
                        }
                        if(mCurrentLocation.hasSpeed()) {
                            lifeLineBean.put("speed", mCurrentLocation.getSpeed());
                        }
                        if(mCurrentLocation.hasAltitude()) {
                            lifeLineBean.put("altitude", mCurrentLocation.getAltitude());
                        }
                        if(mCurrentLocation.hasBearing()) {
                            lifeLineBean.put("bearing", mCurrentLocation.getBearing());
                        }

                        if(mPressureSensor != null) {
                            lifeLineBean.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);
                        }
                        mEditor.putString("active_alert", lifeLineBean.toString());
                        mEditor.apply();

                        LifeLineApp.get().new SendMessageTask().execute(lifeLineBean);
                    } catch (JSONException e) {
                        Log.e("SQS Message Error", e.toString());
                    }
                }
            });

            mThread.start();

            // Also sets isDisarm, so onDestroy won't restart location updates.
            stopLocationUpdates();
            LifeLineApp.previousLocation = null;
            LifeLineApp.mLocationsList.clear();

            Bundle bundle = new Bundle();
            bundle.putString("member_id", mSettings.getString("member_id", ""));
            bundle.putString("organization_name", mSettings.getString("organization_name", ""));
            bundle.putString("type", "Disarm");
            mFirebaseAnalytics.logEvent("safety_mode_finish", bundle);

            mRunner.requestStop = true;
            if(mMediaPlayer != null) {
                mMediaPlayer.release();
            }

            Log.i("Stats", String.valueOf(mTimerContinue));
            if (!mTimerContinue) {
                triggeredDialog();
            } else {
                // The success path clears mTimerContinue so the countdown's next tick stops it.
                mTimerContinue = false;
                successDialog();
            }
        } else if(disarmCode.equals(mSettings.getString("secret_alarm_code", ""))) {
            // Secret code: the siren and strobe stop and the screen closes, while a message with
            // status "silent" is sent.
            startSensor();
            mBwProgress.interrupt();

            if(mTimerModeValue != 1) {
                long timeMili = System.currentTimeMillis() - mSettings.getLong("timer_mode_duration", 0);
                final long mMinute = TimeUnit.MILLISECONDS.toMinutes(timeMili);

                Map<String, String> params = new HashMap<>();
                if (mMinute <= 5) {
                    params.put("Time", "0-5 minutes");



                } else if (mMinute > 5 && mMinute <= 10) {
                    params.put("Time", "5-10 minutes");



                } else if (mMinute > 10 && mMinute <= 15) {
                    params.put("Time", "10-15 minutes");


                } else if (mMinute > 15) {
                    params.put("Time", "15+ minutes");


                }
            }

            mRunner.requestStop = true;
            if(mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mStatus = "silent";

            // Unlike in the disarm branch, this JSON is built and sent on the calling thread,
            // carries no organization or member IDs, and location updates are not stopped.
            try {
                JSONObject lifeLineBean = new JSONObject();

                if(mTimerModeValue == -1) {
                    lifeLineBean.put("type", "thumb");
                }
                else {
                    lifeLineBean.put("type", "timer");
                }
                lifeLineBean.put("alert_id", mAlert_id);
                lifeLineBean.put("status", mStatus);
                lifeLineBean.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);

                lifeLineBean.put("lat", mCurrentLocation.getLatitude());
                lifeLineBean.put("lon", mCurrentLocation.getLongitude());
                lifeLineBean.put("source", mCurrentLocation.getProvider());
                lifeLineBean.put("is_us", String.valueOf(LifeLineApp.isUSA));
                lifeLineBean.put("country", LifeLineApp.country);

                if(mCurrentLocation.hasAccuracy()) {
                    lifeLineBean.put("horizontal_accuracy", mCurrentLocation.getAccuracy());
                }
                if(mCurrentLocation.hasSpeed()) {
                    lifeLineBean.put("speed", mCurrentLocation.getSpeed());
                }
                if(mCurrentLocation.hasAltitude()) {
                    lifeLineBean.put("altitude", mCurrentLocation.getAltitude());
                }
                if(mCurrentLocation.hasBearing()) {
                    lifeLineBean.put("bearing", mCurrentLocation.getBearing());
                }

                if(mPressureSensor != null) {
                    lifeLineBean.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);
                }

                mEditor.putString("active_alert", lifeLineBean.toString());
                mEditor.apply();

                LifeLineApp.get().new SendMessageTask().execute(lifeLineBean);
            } catch (JSONException e) {
                Log.e("SQS Message Error", e.toString());
            }
            // Clearing mTimerContinue stops the countdown, and isDisarm keeps onDestroy from
            // restarting location updates. When restart_timer is set, MonitoringActivity is
            // reopened before this screen finishes.
            mTimerContinue = false;
            if(mRestartingTimer) {
                startActivity(new Intent(this, MonitoringActivity.class));
            }
            isDisarm = true;
            finish();

        }else {
            // Wrong code: clearing the hidden full-code field and giving it focus again lets the
            // user retype.
            LifeLineApp.showRedSnackBar(this, getResources().getString(R.string.disarm_invalid_code), 0);
            mDisarmFullPin.setText("");
            mDisarmFullPin.requestFocus();
        }
    }

    /**
     * Enables the four PIN boxes, makes them fully opaque and clears their hints. startTime runs
     * once, when the loop reaches the fourth box, so the countdown begins only after every box is
     * ready.
     */
    private void animateDisarmCode() {
        List<EditText> mEditTexts = new ArrayList<>();
        mEditTexts.add(mDisarm1);
        mEditTexts.add(mDisarm2);
        mEditTexts.add(mDisarm3);
        mEditTexts.add(mDisarm4);
        for(EditText editText : mEditTexts){
            editText.setEnabled(true);
            editText.setAlpha(1f);
            editText.setHint("");
            if(editText.equals(mDisarm4)) {
                startTime();
            }
        }
    }

    /**
     * Shown when the server check fails or the device is offline. It clears the typed code, and
     * the dialog closes only through OK, which also clears field when one is given.
     */
    private void noInternetDialog(final EditText field) {
        mDisarmFullPin.setText("");
        mDisarmFullPin.requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You have no internet connection. Try again when connected.");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(field != null) {
                            field.setText("");
                        }
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void testServerResponse(){
        // A GET on the "meta" endpoint with the auth-token header, used only to prove the server
        // answers before the code is checked.
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(LifeLineApp.API_URL + "meta",
                new com.android.volley.Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        LifeLineApp.get().dismissProgressDialog();

                        validateDisarmCode();
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                LifeLineApp.get().dismissProgressDialog();

                noInternetDialog(null);
            }
        })

        {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        // When offline, the request is skipped and the dialog is shown at once. Otherwise a
        // progress dialog stays up until one of the two listeners dismisses it.
        if (LifeLineApp.isOnline(this)) {
            LifeLineApp.get().setProgressDialog(this, "Disarming...");
            LifeLineApp.get().getRequestQueue().add(jsObjRequest);
        } else {
            noInternetDialog(null);
        }
    }

    /**
     * Records the trip end with status 0 and shows the success dialog. commit writes synchronously
     * before the dialog appears, and commitAllowingStateLoss lets the fragment be added even after
     * the activity's state was saved.
     */
    private void successDialog(){
        mNotificationManager.cancel(Constants.NOTIFICATION_TIMER_MODE);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.disarm_date_format));
        String formattedDate = dateFormat.format(c.getTime());
        SimpleDateFormat timeFormat = new SimpleDateFormat(getResources().getString(R.string.disarm_time_format));
        String formattedTime = timeFormat.format(c.getTime());
        mEditor.putString("date_last_trip", formattedDate);
        mEditor.putString("time_last_trip", formattedTime);
        mEditor.putInt("status_last_trip", 0);
        mEditor.commit();

        getSupportFragmentManager().beginTransaction()
                .add(SuccessDisarmDialogFragment.newInstance(), SUCCESS_DIALOG).commitAllowingStateLoss();
    }

    /**
     * Works like successDialog, but stores status 1 and shows the alert-activated dialog, passing
     * it mTimerModeValue.
     */
    private void triggeredDialog(){
        mNotificationManager.cancel(Constants.NOTIFICATION_TIMER_MODE);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.disarm_date_format));
        String formattedDate = dateFormat.format(c.getTime());
        SimpleDateFormat timeFormat = new SimpleDateFormat(getResources().getString(R.string.disarm_time_format));
        String formattedTime = timeFormat.format(c.getTime());
        mEditor.putString("date_last_trip", formattedDate);
        mEditor.putString("time_last_trip", formattedTime);
        mEditor.putInt("status_last_trip", 1);
        mEditor.commit();

        getSupportFragmentManager().beginTransaction()
                .add(AlertActivatedDialogFragment.newInstance(mTimerModeValue), TRIGGERED_DIALOG).commitAllowingStateLoss();
    }

    /**
     * Posts the timeout warning only while the activity is paused. Tapping it brings back the
     * running instance through CLEAR_TOP and SINGLE_TOP.
     */
    private void sendNotification(int notificationId){

        if(mSendNotification) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_logo);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "timer_warnings");
            builder.setSmallIcon(R.drawable.lifelines_icon);
            builder.setLargeIcon(bm);
            builder.setAutoCancel(true);
            builder.setContentTitle(getResources().getString(R.string.app_name));
            builder.setContentText(getResources().getString(R.string.disarm_notification_timeout));

            Intent intentGoHome = new Intent(DisarmActivity.this, DisarmActivity.class);
            intentGoHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent openWorksheet = PendingIntent.getActivity(DisarmActivity.this, 0, intentGoHome, PendingIntentUtil.addMutableFlagBasedOnApi());
            builder.setContentIntent(openWorksheet);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId, builder.build());
        }
    }

    /**
     * Empty: validateDisarmCode reads the location on demand instead.
     */
    @Override
    public void handleOnLocationChanged(Location location) {

    }

    /**
     * Saves the alert ID under "uniqueKey" with a synchronous commit, then starts updates
     * delivered to the app's shared location PendingIntent.
     */
    private void startLocationUpdates() {
        Log.d(TAG, "startLocationUpdates: ");

        mEditor.putString("uniqueKey",mAlert_id);
        mEditor.commit();
            mGoogleLocationUtil.setPendingIntent(LifeLineApp.getPendingLocation());
            mGoogleLocationUtil.startLocationUpdatePending();

    }

    /**
     * Stops the pending-intent updates, cancels that PendingIntent and clears the app's reference,
     * so the connection poll in onCreate would start fresh updates. It also marks the alert as
     * disarmed.
     */
    private void stopLocationUpdates() {
        Log.d(TAG, "startLocationUpdates: ");
                mGoogleLocationUtil.setPendingIntent(LifeLineApp.getPendingLocation());
        mGoogleLocationUtil.stopLocationUpdatesPending();
        LifeLineApp.getPendingLocation().cancel();
        LifeLineApp.locationPending = null;
        LifeLineApp.isStoped = true;
        isDisarm = true;
    }

    private void isBattery(int minPercentage){

        // A null receiver returns the sticky battery intent without registering anything. Example:
        // level 15 on a scale of 100 gives 15 percent, which is below 20.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // When both extras are missing they default to -1, which gives 100 percent, so no dialog
        // is shown.
        float mBatteryPercentage = ((float) level / (float) scale) * 100.0f;
        if(mBatteryPercentage < minPercentage){
            lowBatteryDialog();
        }
    }

    /**
     * Ongoing notification under Constants.NOTIFICATION_TIMER_MODE that reopens this instance when
     * tapped. It stays until onDestroy or a result dialog cancels it.
     */
    public void createNotification(){
        // prepare intent which is triggered if the
        // notification is selected
        Intent intent = new Intent(this, DisarmActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntentUtil.addMutableFlagBasedOnApi());

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_logo);

        mBuilder = new NotificationCompat.Builder(getApplicationContext(), "timer_warnings")
                .setSmallIcon(R.drawable.lifelines_icon)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setVibrate(new long[]{1000, 1000})
                .setLargeIcon(bm)
                .setContentIntent(pIntent)
                .setOngoing(true)
                .setContentText(getResources().getString(R.string.disarm_notification_timer_mode));

        mNotificationManager.notify(Constants.NOTIFICATION_TIMER_MODE, mBuilder.build());
    }

    //endregion
}
