package com.obrodor.lifeline.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.databinding.ActivityDisarmBinding;
import com.obrodor.lifeline.fragment.HelpDisarmTestDialogFragment;
import com.obrodor.lifeline.fragment.TestThumbSuccessDialog;
import com.obrodor.lifeline.util.BackgroundUtil;
import com.obrodor.lifeline.util.OnEditorActionListenerUtil;
import com.obrodor.lifeline.util.OnTouchCodeVerifyUtil;
import com.obrodor.lifeline.util.StrobeRunner;
import com.obrodor.lifeline.util.TextWatcherFullCodeVerifyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DisarmTestActivity extends BaseActivity {

    // Global variables
    static Activity mActivity;
    private ActivityDisarmBinding binding;
    public final Handler handler = new Handler();
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    boolean mTimerContinue = true;
    volatile int mProgress = 0;
    /**
     * This is compared against the milliseconds still remaining. The siren starts once fewer than
     * 14,000 ms remain, which is about 6 seconds into the 20-second countdown.
     */
    private static final double ALARM_TIMEOUT_FLOAT = 14000.0;
    private static final double DISARM_TIME_FLOAT = 20000.0;
    /**
     * This is the total countdown length in milliseconds.
     */
    private static final long DISARM_TIME_LONG = 20000;
    StrobeRunner mRunner;
    Runnable mRunnable;
    Thread mThread, mBwProgress, mBwThread;
    MediaPlayer mMediaPlayer;
    Camera mCamera;
    long mTickRate;
    PhoneStateListener mPhoneStateListener;
    boolean isSimulationAvailable = true;
    boolean mRegistering = false;
    boolean mPlayed = false;
    KeyListener mKeyListener;
    boolean mTestAlarmSound = true;
    boolean mFlashAvailable = false;
    boolean mFromAccounts = false;

    // Sets up the disarm test screen
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up the layout
        binding = ActivityDisarmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.disarmHelpTv);
        getSupportActionBar().setTitle(null);

        // Set the activity for the entire class
        mActivity = DisarmTestActivity.this;

        // Grab the phones preferences to place setting in
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
        mEditor = mSettings.edit();

        // Set up volume
        AudioManager am =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music stream is set to its maximum with no UI flags. onKeyDown swallows both volume
        // keys so this level holds during the test.
        am.setStreamVolume(AudioManager.STREAM_MUSIC,
                am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        // Pull data from the calling activity
        Bundle extras = getIntent().getExtras();
        if ( extras != null ) {
            // Without extras, or with keys missing, these defaults apply: not registering, sound
            // test on, not from accounts.
            mRegistering = extras.getBoolean("registering", false);
            mTestAlarmSound = extras.getBoolean("test_alarm", true);
            mFromAccounts = extras.getBoolean("from_accounts", false);
        }

        // Country check; the simulation call stays available either way
        if (mSettings.getString("country_alpha", "US").equals("US")) {
            mSettings.getString("country_alpha", "US").equals("null");
        }

        // Grab the unmodified fullcode listener
        mKeyListener = binding.disarmPinFullCode.getKeyListener();
        // Input to the full-code field is blocked until the blink animation ends. The saved
        // listener is restored when the fourth box finishes animating.
        binding.disarmPinFullCode.setKeyListener(null);

        // Hide any buttons we don't need
        binding.disarmPanicBtn.setVisibility(View.GONE);
        binding.disarmAddTimeIv.setVisibility(View.GONE);
        binding.disarmSubtractTimeIv.setVisibility(View.GONE);

        // Sets up the background
        BackgroundUtil.setBackgroundControl(getApplicationContext(), binding.activityDisarm, R.drawable.disarm_streetlamp);

        // Shows the test instructions, also it gets the StrobeRunner
        // so the pin checks can stop it
        binding.disarmTextTv.setText(R.string.disarm_test_instructions);
        binding.disarmTextTv.setTextColor(getResources().getColor(R.color.font_purple));
        // When the strobe is already running, the camera probe is skipped and mFlashAvailable
        // stays false, so startTimer never starts a second strobe thread.
        mRunner = StrobeRunner.getInstance();

        // Check for a flash light without calling it when it already is on
        if (!mRunner.isRunning) {
            try {
                // Camera.open() throws a RuntimeException when the camera is busy or unavailable.
                // It returns null when there is no back-facing camera. The camera is released at
                // once because this screen only probes for a flash.
                mCamera = android.hardware.Camera.open();
                if (mCamera == null) {
                    mFlashAvailable = false;
                } else {
                    mFlashAvailable = true;
                    mCamera.release();
                }
            } catch (RuntimeException e) {
                mFlashAvailable = false;
            }
        }

        // Read in the disarm code from the settings and show it as hints
        String mDisarmPinString = mSettings.getString("disarm_code", "0000");
        // This assumes the stored code has at least four characters. A shorter value throws
        // StringIndexOutOfBoundsException. When nothing is stored, the hints show "0000".
        binding.disarmPin1Et.setHint(String.valueOf(mDisarmPinString.charAt(0)));
        binding.disarmPin2Et.setHint(String.valueOf(mDisarmPinString.charAt(1)));
        binding.disarmPin3Et.setHint(String.valueOf(mDisarmPinString.charAt(2)));
        binding.disarmPin4Et.setHint(String.valueOf(mDisarmPinString.charAt(3)));

        // Milliseconds between progress wheel ticks
        mTickRate = 55;

        // Define the progress bar and it's updates
        mRunnable = new Runnable() {
            // Ticks run for mProgress 0 through 360, which is 361 steps. At 55 ms each that is
            // about 19,855 ms, so the wheel fills in step with the 20,000 ms countdown.
            public void run() {
                while (mProgress <= 360) {
                    if (binding.disarmProgressWheelPw == null) {
                        return;
                    }
                    // Update the progress bar
                    binding.disarmProgressWheelPw.incrementProgress();
                    mProgress++;
                    // Sleep the tick-rate in milliseconds
                    try {
                        Thread.sleep(mTickRate);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }

                // This also runs after an interrupt, so a correct code snaps the wheel to full
                // rather than leaving it part way.
                binding.disarmProgressWheelPw.setProgress(360);
            }
        };

        animateDisarmCode();

        // Add a listener to the opt pin
        binding.disarmPin1Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this,
                binding.disarmPinFullCode));

        binding.disarmPin2Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this,
                binding.disarmPinFullCode));

        binding.disarmPin3Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this,
                binding.disarmPinFullCode));

        binding.disarmPin4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the fourth box also fires this watcher. The length check keeps that
                // from counting as a wrong code.
                if (s.length() != 0) {
                    validateDisarmCode();
                }
            }
        });

        binding.disarmPin4Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this,
                binding.disarmPinFullCode));

        binding.disarmPinFullCode.requestFocus();

        binding.disarmPinFullCode.addTextChangedListener(new TextWatcherFullCodeVerifyUtil(
                this, binding.disarmPinFullCode, binding.disarmPin1Et, binding.disarmPin2Et,
                binding.disarmPin3Et, binding.disarmPin4Et));

        binding.disarmPinFullCode.setOnEditorActionListener(new OnEditorActionListenerUtil());

        // Pause the alarm during a phone call and resume it afterwards
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing and off-hook both pause the alarm. Idle resumes it only when the sound
                // test is on, so a muted test stays silent after a call.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // Pauses the alarm if not null
                    if (mMediaPlayer != null) {
                        try {
                            // mMediaPlayer is not nulled after a correct code releases it. This
                            // catch absorbs the IllegalStateException that a released player
                            // throws.
                            mMediaPlayer.pause();
                        } catch (IllegalStateException e) {
                        }
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // Resumes the alarm if not null
                    if (mMediaPlayer != null) {
                        try {
                            // Idle is also reported right after the listener is registered. At
                            // that point mMediaPlayer is still null, so nothing starts.
                            if (mTestAlarmSound)
                                mMediaPlayer.start();
                        } catch (IllegalStateException e) {
                        }
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // Pauses the alarm if not null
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

        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
        if (telephonyManager != null)
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        binding.disarmPinFullCode.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_disarm_test, menu);
        MenuItem item = menu.getItem(0);
        SpannableString spanString = new SpannableString(item.getTitle());
        // The span covers the whole title so the first menu item's text is drawn in white.
        spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), 0);
        item.setTitle(spanString);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_disarm_test_help) {
            // The help dialog receives the stored disarm code, or "" when none is set.
            HelpDisarmTestDialogFragment.newInstance(mSettings.getString("disarm_code", ""))
                        .show(getSupportFragmentManager(), "Help");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startTimer() {

        Log.d("DisarmTestActivity", "Starting timer");
        // This is where the test mode will check the timings of the alarm
        // It will count down for 20 seconds
        // Once fewer than 14 seconds remain, start the alarm
        // When the countdown ends, the alarm switches to the final sound
        // The countDownInterval is how much time it moves down, 1000 milliseconds = 1 second
        new CountDownTimer(0, 1000) {

        public void onTick(long millisUntilFinished) {
            // Do nothing
        }
        // The outer timer has zero length and finishes at once. Its onFinish starts the real
        // 20-second countdown and the progress-wheel thread together, so both start from the same
        // moment.
        public void onFinish() {
                new CountDownTimer(DISARM_TIME_LONG, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // A correct code sets mTimerContinue to false. The next tick cancels the
                        // timer, so onFinish does not switch to the final sound.
                        if (mTimerContinue == true) {
                            if (millisUntilFinished < ALARM_TIMEOUT_FLOAT) {
                                // mPlayed makes sure the siren player and strobe thread are
                                // created only once, even though every later tick is also under
                                // the threshold.
                                if (mPlayed == false) {
                                    Log.d("DISARM TEST", "Test alarm? " + mTestAlarmSound);
                                    // The player is created even when the sound test is off,
                                    // because onFinish stops it unconditionally. Only start()
                                    // depends on mTestAlarmSound.
                                    mMediaPlayer = MediaPlayer.create(mActivity, R.raw.siren);
                                    if (mTestAlarmSound)
                                        mMediaPlayer.start();
                                    mPlayed = true;
                                    if (mFlashAvailable) {
                                        mBwThread = new Thread(mRunner);
                                        mBwThread.start();
                                    }
                                }
                            }
                            // This shows whole seconds left. For example, 13,500 ms becomes 13 and
                            // 19,999 ms becomes 19.
                            if (binding.disarmCountdownTextTv != null)
                                binding.disarmCountdownTextTv.setText("" + millisUntilFinished / 1000
                                        % 60);
                        }
                        else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // This check is repeated here because the countdown can finish before any
                        // tick has seen the flag turn false.
                        if (mTimerContinue == true) {
                            // Stop playing and start transitioning
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = MediaPlayer.create(mActivity, R.raw.emma);
                            if (mTestAlarmSound)
                                mMediaPlayer.start();
                            // Set timer to 0 once it's complete
                            if (binding.disarmCountdownTextTv != null)
                                binding.disarmCountdownTextTv.setText("0");
                        }
                    }
                }.start();

            // Move the progress wheel
            mBwProgress = new Thread(mRunnable) {

                // The loop ends on the InterruptedException from its sleep. Pushing mProgress
                // past 360 also ends the while loop after a correct code.
                @Override
                public void interrupt() {

                    // Call the parent interrupt
                    super.interrupt();

                    // The timer should be finished at 360
                    mProgress = 361;
                }
            };
            mBwProgress.start();
        }
        }.start();
    }

    // Back press does nothing on this screen
    @Override
    public void onBackPressed() {
        // Do nothing
        return;
    }

    // Handles the hardware button presses
    @SuppressWarnings("static-access")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Toggles the keyboard
            InputMethodManager imgr = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imgr.toggleSoftInput(imgr.SHOW_FORCED, imgr.HIDE_IMPLICIT_ONLY);
        }
        return super.onKeyUp(keyCode, event);
    }


    // Swallows the volume keys; the back key toggles the keyboard once, in onKeyUp
    @SuppressWarnings("static-access")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Disable the hardware volume buttons
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            return true;
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            return true;

        // Both volume keys return true above and never reach the system.
        return super.onKeyDown(keyCode, event);
    }


    // Final dialog to show if successful or not
    private void successDialog() {
            String value = binding.disarmCountdownTextTv.getText().toString();
            FragmentManager fm = getSupportFragmentManager();
            // Both the normal and the secret code end in the same simulation call, and the dialog
            // reflects only the server reply.
            if (isSimulationAvailable) {
                simulationCall();
            }
    }

    // Final dialog to show if successful or not
    private void successSecretDialog() {
        FragmentManager fm = getSupportFragmentManager();
        String value = binding.disarmCountdownTextTv.getText().toString();
        if (isSimulationAvailable) {
            simulationCall();
        }
    }

    /**
     * This sends GET member/<member_id>/simulation with the auth token header. A "success" status
     * shows the dialog with true. Any other status or a network error shows it with false. A reply
     * without "status" shows no dialog at all.
     */
    private void simulationCall() {
        final FragmentManager fm = getSupportFragmentManager();
        // Send simulation call
        JsonObjectRequest r = new JsonObjectRequest(Request.Method.GET,
                LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", "") + "/simulation",
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                try {
                    if (response.getString("status").equals("success")) {
                        fm.beginTransaction().add(TestThumbSuccessDialog.newInstance(mRegistering, true, mFromAccounts),
                                "SUCCESS_DIALOG").commitAllowingStateLoss();
                    } else {
                        fm.beginTransaction().add(TestThumbSuccessDialog.newInstance(mRegistering, false, mFromAccounts),
                                "SUCCESS_DIALOG").commitAllowingStateLoss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", "" + error.toString());
                fm.beginTransaction().add(TestThumbSuccessDialog.newInstance(mRegistering, false, mFromAccounts),
                        "SUCCESS_DIALOG").commitAllowingStateLoss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        LifeLineApp.get().getRequestQueue().add(r);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the countdown so it creates no siren or strobe after destroy
        mTimerContinue = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mActivity == this)
            mActivity = null;

        // Kill the flash-runner
        mRunner.requestStop = true;

        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
        // Unregistering with LISTEN_NONE stops call-state callbacks from reaching this destroyed
        // activity.
        if (telephonyManager != null) telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);

    }

    /**
     * The four boxes are joined in order, so "1", "2", "3", "4" becomes "1234". The disarm code is
     * checked before the secret code, so if both are equal the normal path wins. This runs only
     * when box four is non-empty, so a stored default of "" never matches.
     */
    private void validateDisarmCode()
    {
        // Build the 4-digit code
        StringBuilder builder = new StringBuilder();
        builder.append(binding.disarmPin1Et.getText().toString());
        builder.append(binding.disarmPin2Et.getText().toString());
        builder.append(binding.disarmPin3Et.getText().toString());
        builder.append(binding.disarmPin4Et.getText().toString());

        if (builder.toString().equals(mSettings.getString("disarm_code", "")))
        {
            // Valid

            // Stop the progress bar thread
            if (mBwProgress != null)
                mBwProgress.interrupt();
            // Stop the strobe runner
            mRunner.requestStop = true;
            // Stop the alarm
            if (mMediaPlayer != null)
                mMediaPlayer.release();
            // Stop the timer
            mTimerContinue = false;
            // Trigger the success dialog
            successDialog();
        }
        else if(builder.toString().equals(mSettings.getString("secret_alarm_code", ""))) {
            // Valid, this is a secret alarm

            // Stop the progress bar thread
            if (mBwProgress != null)
                mBwProgress.interrupt();
            // Stop the strobe runner
            mRunner.requestStop = true;
            // Stop the alarm
            if (mMediaPlayer != null)
                mMediaPlayer.release();
            // Stop the timer
            mTimerContinue = false;
            // Trigger the success dialog
            successSecretDialog();
        }
        else
        {
            LifeLineApp.showRedSnackBar(mActivity, getResources().
                    getString(R.string.disarm_incorrect_code), Snackbar.LENGTH_LONG);
            // Delete pin boxes and clear the full code view
            binding.disarmPinFullCode.setText("");
            binding.disarmPinFullCode.requestFocus();
        }
    }

    /**
     * Blinks each pin box to show the code, then starts the timer after the last one
     */
    private void animateDisarmCode()
    {
        // Create the pinView list
        List<EditText> pinViewList = new ArrayList<EditText>();
        pinViewList.add(binding.disarmPin1Et);
        pinViewList.add(binding.disarmPin2Et);
        pinViewList.add(binding.disarmPin3Et);
        pinViewList.add(binding.disarmPin4Et);

        for (final EditText disarm : pinViewList) {
            // Each box fades to alpha 0 over 250 ms and then reverses. Repeat count 5 gives 6
            // passes, about 1,500 ms after the 500 ms delay, so each box finishes at about 2,000
            // ms.
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(disarm, "alpha", 0.0f).setDuration(250);
            animator.setStartDelay(500);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(5);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the hint hides the code once it has been shown. Only the fourth
                    // box's end starts the timer and restores typing, so these happen exactly
                    // once.
                    disarm.setEnabled(true);
                    disarm.setAlpha(1.0f);
                    disarm.setHint("");
                    // Once we do this, start the timer so that we can receive their input
                    if (disarm.equals(binding.disarmPin4Et))
                    {
                        // Start the timer
                        startTimer();
                        // Set the keyboard listener
                        binding.disarmPinFullCode.setKeyListener(mKeyListener);
                        binding.disarmPinFullCode.requestFocus();
                        showSoftKeyboard(binding.disarmPinFullCode);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            animator.start();
        }
    }

    /**
     * This does nothing until onCreate has set mActivity. It finishes the most recently created
     * instance.
     */
    public static void finishActivity()
    {
        if (mActivity != null)
            mActivity.finish();
    }

}
