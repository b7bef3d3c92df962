/*
 * Intro of the practice run. It explains the thumb test and lets the user turn the siren off for
 * this run only. Holding a finger on the screen and lifting it starts DisarmTestActivity, just as
 * releasing the thumb in thumb mode starts the disarm countdown. Reached during registration
 * (extra "registering"), from Settings (extra "from_accounts") and from the retry button of
 * TestThumbSuccessDialog; both extras are passed on unchanged.
 */
package com.obrodor.lifeline.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityThumbTestBinding;

public class ThumbTestActivity extends BaseActivity {

    private static final String TAG = ThumbTestActivity.class.getSimpleName();

    private ActivityThumbTestBinding binding;
    Analytics mAnalytics;
    boolean mRegistering = false;
    boolean mFromAccounts = false;
    /** True between the finger going down on the screen and it lifting. */
    boolean mThumbDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityThumbTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mAnalytics = new Analytics(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mRegistering = extras.getBoolean("registering", false);
            mFromAccounts = extras.getBoolean("from_accounts", false);
        }

        setSupportActionBar(binding.testThumbTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only the run from Settings can go back; during registration the test is a step.
        if (!mRegistering) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The switch starts from the siren setting (on when never set) and only affects this run.
        binding.thumbTestSw.setChecked(getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE)
                .getBoolean("siren_lights", true));
        binding.thumbTestSw.setOnCheckedChangeListener((buttonView, isChecked) ->
                mAnalytics.logInteractionEvent("test", "siren", isChecked ? "on" : "off"));

        // The practice run flashes the camera light like a real alarm.
        checkPermissionCamera(this);

        // Touches that no child takes (the switch and toolbar take their own) reach the content.
        findViewById(android.R.id.content).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mThumbDown = true;
                    binding.thumbTestIconIv.setImageResource(R.drawable.thumb_gif_animation);
                    Drawable icon = binding.thumbTestIconIv.getDrawable();
                    if (icon instanceof AnimationDrawable) ((AnimationDrawable) icon).start();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (mThumbDown) {
                        mThumbDown = false;
                        v.performClick();
                        startDisarmTest();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    mThumbDown = false;
                    return true;
                default:
                    return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("test thumb");
    }

    private void startDisarmTest() {
        mAnalytics.logInteractionEvent(mRegistering ? "onboarding" : "test", "start test",
                binding.thumbTestSw.isChecked() ? "siren" : "silent");
        Intent intent = new Intent(this, DisarmTestActivity.class);
        intent.putExtra("registering", mRegistering);
        intent.putExtra("test_alarm", binding.thumbTestSw.isChecked());
        intent.putExtra("from_accounts", mFromAccounts);
        startActivity(intent);
        // The result dialog either goes on or opens a new intro through its retry button, so this
        // one is not kept below the test.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
