/*
 * First onboarding screen (after the walkthrough). It takes the user's full name and email, checks
 * them and saves them under "name" and "email", which VerifyConsumerActivity, FindEnterpriseActivity,
 * VerifyEnterpriseActivity and RequestAccessDialogFragment read back when they build their requests.
 * From here the user starts a free trial (VerifyConsumerActivity), looks for an organization
 * (FindEnterpriseActivity), redeems a referral code (ReferralCodeDialogFragment), signs in to an
 * existing account (SignInActivity) or reads the terms. Five quick taps on the hidden area open the
 * environment selector. Later onboarding screens close this one through finishActivity.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.databinding.ActivityGetStartedLegacyBinding;
import com.obrodor.lifeline.fragment.ReferralCodeDialogFragment;
import com.obrodor.lifeline.ui.environmentselector.EnvironmentSelectorBottomSheet;

public class GetStartedActivityLegacy extends BaseActivity {

    private static final String TAG = GetStartedActivityLegacy.class.getSimpleName();
    private static final String REFERRAL_CODE = "Referral_Fragment";
    /** Taps on the hidden area needed to open the environment selector, and the time they must fit in. */
    private static final int ENVIRONMENT_TAPS = 5;
    private static final long ENVIRONMENT_TAPS_WINDOW_MS = 5000L;

    /**
     * Static so that the later onboarding screens can close this one through finishActivity.
     */
    static Activity mActivity;

    private ActivityGetStartedLegacyBinding binding;
    SharedPreferences mSettings;
    Analytics mAnalytics;

    private int mTapCount = 0;
    private long mTapWindowStart = 0L;

    public static void finishActivity() {
        // Does nothing until an instance has been created.
        if (mActivity != null) mActivity.finish();
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGetStartedLegacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mActivity = this;
        mAnalytics = new Analytics(this);
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);

        // A fresh start of the onboarding drops a referral code redeemed in an earlier attempt;
        // ReferralCodeDialogFragment stores a new one.
        mSettings.edit().remove("promoCode").apply();

        if (LifeLineApp.sTnight_shore_gif != null) {
            LifeLineApp.sTnight_shore_gif.into(binding.getStartedBackIv);
        }

        // The trial length comes from the server's meta values; until they arrive the layout's
        // plain label stays.
        if (LifeLineApp.FREE_TRIAL_DAYS > 0) {
            binding.getStartedSubscriptionBtn.setText(String.format(
                    getString(R.string.getStarted_freeTrial_d), LifeLineApp.FREE_TRIAL_DAYS));
        }

        // What was typed before (also when coming back from a later screen) is shown again.
        binding.getStartedFullName.setText(mSettings.getString("name", ""));
        binding.getStartedEmailAddress.setText(mSettings.getString("email", ""));

        setupFields();
        setOnClickEvents();
        setupChangeEnvironmentArea();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("get started");
    }

    private void setupFields() {
        resetOnTouch(binding.getStartedFullName, binding.getStartedErrorFullName, R.drawable.name);
        resetOnTouch(binding.getStartedEmailAddress, binding.getStartedErrorEmail, R.drawable.email_blue);
    }

    /**
     * Touching or entering a field clears the error look left by a failed check. Returning false
     * lets the field handle the touch for focus and cursor placement.
     */
    private void resetOnTouch(EditText field, com.obrodor.lifeline.custom.TextView errorTv, int iconRes) {
        field.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The clear icon of the error look empties the field; this has to run before
                // setHintNormal switches that icon off.
                EditText.buttonClear(v, event, getResources().getDrawable(R.drawable.clear_x));
                setHintNormal(this, field, errorTv, iconRes);
            }
            return false;
        });
        field.setOnFocusChangeListener((v, hasFocus) -> setHintNormal(this, field, errorTv, iconRes));
    }

    private void setOnClickEvents() {
        binding.getStartedSubscriptionBtn.setOnClickListener(view -> {
            if (isValidateInformation()) {
                mAnalytics.logInteractionEvent("onboarding", "free trial");
                startActivity(new Intent(this, VerifyConsumerActivity.class));
            }
        });

        binding.getStartedEnterpriseBtn.setOnClickListener(view -> {
            if (isValidateInformation()) {
                mAnalytics.logInteractionEvent("onboarding", "find organization");
                startActivity(new Intent(this, FindEnterpriseActivity.class));
            }
        });

        // A redeemed code leads to VerifyConsumerActivity, which sends the name and email too.
        binding.getStartedReferralCode.setOnClickListener(view -> {
            if (isValidateInformation()) {
                mAnalytics.logInteractionEvent("onboarding", "referral code");
                ReferralCodeDialogFragment.newInstance().show(getSupportFragmentManager(), REFERRAL_CODE);
            }
        });

        binding.getStartedAlreadyAccountTv.setOnClickListener(view -> {
            hideSoftKeyboard();
            mAnalytics.logInteractionEvent("onboarding", "already have an account");
            startActivity(new Intent(this, SignInActivity.class));
        });

        binding.getStartedTermsService.setOnClickListener(view ->
                startActivity(new Intent(this, TermsOfServiceActivity.class)));
    }

    /**
     * Checks both fields, marks each wrong one, and saves them when both pass. The name needs a
     * first and a last name; the email must look like an address.
     */
    private boolean isValidateInformation() {
        setHintNormal(this, binding.getStartedFullName, binding.getStartedErrorFullName, R.drawable.name);
        setHintNormal(this, binding.getStartedEmailAddress, binding.getStartedErrorEmail, R.drawable.email_blue);

        String name = binding.getStartedFullName.getText().toString().trim().replaceAll("\\s+", " ");
        String email = binding.getStartedEmailAddress.getText().toString().trim();
        boolean isValid = true;

        if (name.isEmpty()) {
            showError(binding.getStartedFullName, binding.getStartedErrorFullName, R.string.required, R.drawable.name_orange);
            isValid = false;
        } else if (!name.contains(" ")) {
            showError(binding.getStartedFullName, binding.getStartedErrorFullName, R.string.first_last_name_required, R.drawable.name_orange);
            isValid = false;
        }

        if (email.isEmpty()) {
            showError(binding.getStartedEmailAddress, binding.getStartedErrorEmail, R.string.required, R.drawable.email_red);
            isValid = false;
        } else if (!isEmailValid(email)) {
            showError(binding.getStartedEmailAddress, binding.getStartedErrorEmail, R.string.invalid_email, R.drawable.email_red);
            isValid = false;
        }

        if (isValid) {
            hideSoftKeyboard();
            // commit, so the next screen reads the values even if it builds its request at once.
            // A sign-in started earlier no longer applies to this new registration.
            mSettings.edit()
                    .putString("name", name)
                    .putString("email", email)
                    .remove("isLogin")
                    .commit();
        }
        return isValid;
    }

    private void showError(EditText field, com.obrodor.lifeline.custom.TextView errorTv, int messageRes, int iconRes) {
        TintHelper.setHintError(this, field, errorTv, getString(messageRes),
                getResources().getDrawable(iconRes), getResources().getDrawable(R.drawable.clear_x));
        EditText.enableButtonClear();
    }

    // Five taps within five seconds open the hidden environment selector.
    private void setupChangeEnvironmentArea() {
        binding.changeEnvironmentArea.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) v.performClick();
            if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
            long now = System.currentTimeMillis();
            // The first tap, or one after the window ran out, starts a new window at 1.
            if (mTapWindowStart == 0L || now - mTapWindowStart > ENVIRONMENT_TAPS_WINDOW_MS) {
                mTapWindowStart = now;
                mTapCount = 1;
            } else if (++mTapCount == ENVIRONMENT_TAPS) {
                new EnvironmentSelectorBottomSheet().show(getSupportFragmentManager(), TAG);
            }
            // Consuming ACTION_DOWN keeps the rest of the gesture coming here.
            return true;
        });
    }
}
