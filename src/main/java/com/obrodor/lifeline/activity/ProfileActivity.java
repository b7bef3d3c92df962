/*
 * The personal description that responders get with an alert: sex, birth year, height, weight,
 * ethnicity, eye and hair colour, and health notes. Values start from the profile preferences
 * (filled by sign-in and MonitoringActivity.pullUserData) and go back to them, under the same
 * keys, only after PUT member/{id} accepted them. Birth year, height and weight are picked on
 * wheels in panels that slide over the form; ethnicity comes from EthnicityRaceActivity. The
 * organization switches decide whether the demographic fields (sex, birth year, ethnicity) are
 * shown and required, and whether a third sex option is offered. During registration (extra
 * "registering") saving continues to AddLifelinesActivityV2, which closes this screen through
 * finishActivity; from the account screen (extra "edit") saving returns.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.EthnicityRaceAdapter;
import com.obrodor.lifeline.databinding.ActivityProfileBinding;
import com.obrodor.lifeline.databinding.ViewProfileBirthdayBinding;
import com.obrodor.lifeline.databinding.ViewProfileEthnicityBinding;
import com.obrodor.lifeline.databinding.ViewProfileEyeColorBinding;
import com.obrodor.lifeline.databinding.ViewProfileHairColorBinding;
import com.obrodor.lifeline.databinding.ViewProfileHealthBinding;
import com.obrodor.lifeline.databinding.ViewProfileHeightBinding;
import com.obrodor.lifeline.databinding.ViewProfileWeightBinding;
import com.obrodor.lifeline.util.GoogleGameUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {

    private static final String TAG = ProfileActivity.class.getSimpleName();
    private static final int RC_ETHNICITY = 1001;
    private static final int FIRST_YEAR = 1900;
    private static final int MIN_FEET = 3, MAX_FEET = 7;
    private static final int MIN_WEIGHT = 50, MAX_WEIGHT = 500;
    /** Stored heights look like Constants.S_KEY_HEIGHT_DEFAULT: 5' 4" */
    private static final Pattern HEIGHT = Pattern.compile("(\\d+)'\\s*(\\d+)");

    /**
     * Static so that AddLifelinesActivityV2 can close this screen once registration moved on.
     */
    static Activity mActivity;

    private ActivityProfileBinding binding;
    private ViewProfileBirthdayBinding mBirthdayView;
    private ViewProfileEthnicityBinding mEthnicityView;
    private ViewProfileEyeColorBinding mEyeColorView;
    private ViewProfileHairColorBinding mHairColorView;
    private ViewProfileHealthBinding mHealthView;
    private ViewProfileHeightBinding mHeightView;
    private ViewProfileWeightBinding mWeightView;

    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    Analytics mAnalytics;
    boolean mRegistering = false;
    boolean mEdit = false;
    boolean mDemographicsShown;
    boolean mDemographicsOptional;
    /** Set while the update request runs, so a second tap on save sends nothing. */
    boolean mSaving = false;

    // The values on screen; "" means not given yet.
    String mGender, mBirthday, mHeight, mWeight, mEthnicity, mEyeColor, mHairColor;
    /** The "optional" row of the ethnicity list was picked: an answer that stores no ethnicity. */
    boolean mEthnicityOptional = false;

    final List<String> mYears = new ArrayList<>();
    final List<String> mFeet = new ArrayList<>();
    final List<String> mInches = new ArrayList<>();
    final List<String> mWeights = new ArrayList<>();
    final Map<ImageButton, String> mEyeButtons = new LinkedHashMap<>();
    final Map<ImageButton, String> mHairButtons = new LinkedHashMap<>();

    public static void finishActivity() {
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
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The rows are included layouts without an id of their own, so their roots are found by
        // the ids the included files give them.
        View root = binding.getRoot();
        mBirthdayView = ViewProfileBirthdayBinding.bind(root.findViewById(R.id.profile_birthday_rl));
        mEthnicityView = ViewProfileEthnicityBinding.bind(root.findViewById(R.id.profile_ethnicity_rl));
        mEyeColorView = ViewProfileEyeColorBinding.bind(root.findViewById(R.id.profile_eye_color_rl));
        mHairColorView = ViewProfileHairColorBinding.bind(root.findViewById(R.id.profile_hair_color_rl));
        mHealthView = ViewProfileHealthBinding.bind(root.findViewById(R.id.profile_health_rl));
        mHeightView = ViewProfileHeightBinding.bind(root.findViewById(R.id.profile_height_rl));
        mWeightView = ViewProfileWeightBinding.bind(root.findViewById(R.id.profile_weight_rl));

        mActivity = this;
        mAnalytics = new Analytics(this);
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
        mEditor = mSettings.edit();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mEdit = extras.getBoolean(Constants.I_KEY_PROFILE_EDIT, false);
            mRegistering = extras.getBoolean(Constants.I_KEY_REGISTERING, false);
        }

        setSupportActionBar(binding.profileTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // During registration this is a step with no way back.
        if (!mRegistering) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.profileTitleTv.setText(mEdit ? R.string.profile_activity_title_edit : R.string.profile_activity_title_create);

        if (mRegistering) {
            // SplashActivity opens this screen again for this progress value.
            mEditor.putString("registration_progress", "Profile").apply();
        }

        // Organizations send "0"/"1"; with nothing stored (consumers) the demographic fields are
        // shown and required, and the third sex option is off.
        mDemographicsShown = !"0".equals(mSettings.getString(Constants.S_KEY_ORGANIZATION_DEMOGRAPHICS_FIELDS, "1"));
        mDemographicsOptional = "1".equals(mSettings.getString(Constants.S_KEY_ORGANIZATION_DEMOGRAPHICS_FIELDS_OPTIONAL, "0"));
        boolean inclusive = "1".equals(mSettings.getString(Constants.S_KEY_ORGANIZATION_INCLUSIVITY_SWITCH, "0"));

        loadProfile();

        int demographics = mDemographicsShown ? View.VISIBLE : View.GONE;
        binding.profileSexContainerLl.setVisibility(demographics);
        mBirthdayView.getRoot().setVisibility(demographics);
        mEthnicityView.getRoot().setVisibility(demographics);
        // A stored "T" stays visible even when the organization no longer offers it.
        binding.profileTransgenderLl.setVisibility(inclusive || Constants.S_KEY_GENDER_T.equals(mGender) ? View.VISIBLE : View.GONE);

        setupPickers();
        setOnClickEvents();
        showValues();

        // The "unmistaken identity" award is checked after a save from the account screen, for
        // organizations with awards on.
        if (!mRegistering && mSettings.getString(Constants.S_KEY_ORGANIZATION_AWARDS_SWITCH, "").equals("1")) {
            startGoogleApiHelper(this);
            mGoogleGameUtil = new GoogleGameUtil(this, mGoogleApiHelper, getSupportFragmentManager());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView(mRegistering ? "create profile" : "edit profile");
    }

    /** A stored "null" (the server's empty value) counts as not given. */
    private String stored(String key) {
        String value = mSettings.getString(key, "");
        return value == null || value.equals("null") ? "" : value;
    }

    private void loadProfile() {
        mGender = stored(Constants.S_KEY_GENDER);
        if (mGender.isEmpty()) mGender = Constants.S_KEY_GENDER_DEFAULT;
        mBirthday = stored(Constants.S_KEY_BIRTHDAY);
        mHeight = stored(Constants.S_KEY_HEIGHT);
        mWeight = stored(Constants.S_KEY_WEIGHT);
        mEthnicity = stored(Constants.S_KEY_ETHNICITY);
        mEyeColor = stored(Constants.S_KEY_EYE_COLOR);
        mHairColor = stored(Constants.S_KEY_HAIR_COLOR);
        mHealthView.profileHealthAllergiesEt.setText(stored(Constants.S_KEY_ALLERGIES));
    }

    private void setupPickers() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = FIRST_YEAR; year <= thisYear; year++) mYears.add(String.valueOf(year));
        for (int feet = MIN_FEET; feet <= MAX_FEET; feet++) mFeet.add(String.valueOf(feet));
        for (int inches = 0; inches < 12; inches++) mInches.add(String.valueOf(inches));
        for (int weight = MIN_WEIGHT; weight <= MAX_WEIGHT; weight++) mWeights.add(String.valueOf(weight));
        binding.profileYearPicker.setData(mYears);
        binding.profileHeightFtPicker.setData(mFeet);
        binding.profileHeightInPicker.setData(mInches);
        binding.profileWeightPicker.setData(mWeights);

        mEyeButtons.put(mEyeColorView.profileEyeColorBlueIb, Constants.S_KEY_EYE_COLOR_BLUE);
        mEyeButtons.put(mEyeColorView.profileEyeColorGreenIb, Constants.S_KEY_EYE_COLOR_GREEN);
        mEyeButtons.put(mEyeColorView.profileEyeColorBrownIb, Constants.S_KEY_EYE_COLOR_BROWN);
        mEyeButtons.put(mEyeColorView.profileEyeColorHazelIb, Constants.S_KEY_EYE_COLOR_HAZEL);
        mEyeButtons.put(mEyeColorView.profileEyeColorBald, Constants.S_KEY_EYE_COLOR_BALD);
        mHairButtons.put(mHairColorView.profileHairColorBlondIb, Constants.S_KEY_HAIR_COLOR_BLOND);
        mHairButtons.put(mHairColorView.profileHairColorBrownIb, Constants.S_KEY_HAIR_COLOR_BROWN);
        mHairButtons.put(mHairColorView.profileHairColorGreyIb, Constants.S_KEY_HAIR_COLOR_GREY);
        mHairButtons.put(mHairColorView.profileHairColorBlackIb, Constants.S_KEY_HAIR_COLOR_BLACK);
        mHairButtons.put(mHairColorView.profileHairColorRedIb, Constants.S_KEY_HAIR_COLOR_RED);
        mHairButtons.put(mHairColorView.profileHairColorBaldIb, Constants.S_KEY_HAIR_COLOR_BALD);

        hidePickers();
    }

    private void setOnClickEvents() {
        binding.profileMaleIv.setOnClickListener(v -> setGender(Constants.S_KEY_GENDER_M));
        binding.profileFemaleIv.setOnClickListener(v -> setGender(Constants.S_KEY_GENDER_F));
        binding.profileTransgenderIv.setOnClickListener(v -> setGender(Constants.S_KEY_GENDER_T));

        for (Map.Entry<ImageButton, String> eye : mEyeButtons.entrySet()) {
            eye.getKey().setOnClickListener(v -> {
                mEyeColor = eye.getValue();
                mEyeColorView.mTvEyeColorTittleValidator.setVisibility(View.GONE);
                showValues();
            });
        }
        for (Map.Entry<ImageButton, String> hair : mHairButtons.entrySet()) {
            hair.getKey().setOnClickListener(v -> {
                mHairColor = hair.getValue();
                showValues();
            });
        }

        mEthnicityView.getRoot().setOnClickListener(v ->
                startActivityForResult(new Intent(this, EthnicityRaceActivity.class), RC_ETHNICITY));
        mEthnicityView.profileEthnicityBtn.setOnClickListener(v -> mEthnicityView.getRoot().performClick());

        // Each wheel opens on the current value (or a usual one when none is given yet).
        mBirthdayView.getRoot().setOnClickListener(v -> {
            int year = parseInt(mBirthday.length() >= 4 ? mBirthday.substring(0, 4) : "",
                    Calendar.getInstance().get(Calendar.YEAR) - 30);
            binding.profileYearPicker.setItemIndex(Math.max(0, mYears.indexOf(String.valueOf(year))));
            showPicker(binding.profileBirthdayPickerLl);
        });
        mBirthdayView.profileBirthdayBtn.setOnClickListener(v -> mBirthdayView.getRoot().performClick());
        binding.yearDoneTv.setOnClickListener(v -> {
            String year = mYears.get(binding.profileYearPicker.getItemIndex());
            // Only the year is picked here; a full stored date keeps its month and day.
            mBirthday = year + (mBirthday.matches("\\d{4}-\\d{2}-\\d{2}.*") ? mBirthday.substring(4, 10) : "-01-01");
            hidePickers();
            showValues();
        });

        mHeightView.getRoot().setOnClickListener(v -> {
            Matcher height = HEIGHT.matcher(mHeight.isEmpty() ? Constants.S_KEY_HEIGHT_DEFAULT : mHeight);
            boolean found = height.find();
            binding.profileHeightFtPicker.setItemIndex(Math.max(0, mFeet.indexOf(found ? height.group(1) : "5")));
            binding.profileHeightInPicker.setItemIndex(Math.max(0, mInches.indexOf(found ? height.group(2) : "4")));
            showPicker(binding.profileHeightPickerLl);
        });
        binding.heightDoneTv.setOnClickListener(v -> {
            mHeight = mFeet.get(binding.profileHeightFtPicker.getItemIndex()) + "' "
                    + mInches.get(binding.profileHeightInPicker.getItemIndex()) + "\"";
            hidePickers();
            showValues();
        });

        mWeightView.getRoot().setOnClickListener(v -> {
            int weight = parseInt(mWeight, parseInt(Constants.S_KEY_WEIGHT_DEFAULT, MIN_WEIGHT));
            binding.profileWeightPicker.setItemIndex(Math.max(0, mWeights.indexOf(String.valueOf(weight))));
            showPicker(binding.profileWeightPickerLl);
        });
        binding.weightDoneTv.setOnClickListener(v -> {
            mWeight = mWeights.get(binding.profileWeightPicker.getItemIndex());
            hidePickers();
            showValues();
        });

        binding.yearCancelTv.setOnClickListener(v -> hidePickers());
        binding.heightCancelTv.setOnClickListener(v -> hidePickers());
        binding.weightCancelTv.setOnClickListener(v -> hidePickers());
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void setGender(String gender) {
        mGender = gender;
        showValues();
    }

    private void showPicker(View panel) {
        hideSoftKeyboard();
        hidePickers();
        panel.setVisibility(View.VISIBLE);
    }

    private void hidePickers() {
        binding.profileBirthdayPickerLl.setVisibility(View.GONE);
        binding.profileHeightPickerLl.setVisibility(View.GONE);
        binding.profileWeightPickerLl.setVisibility(View.GONE);
    }

    /** Puts the current values on the rows; a missing one shows its placeholder. */
    private void showValues() {
        binding.profileMaleIv.setImageResource(mGender.equals(Constants.S_KEY_GENDER_M) ? R.drawable.male_on : R.drawable.male_off);
        binding.profileFemaleIv.setImageResource(mGender.equals(Constants.S_KEY_GENDER_F) ? R.drawable.female_on : R.drawable.female_off);
        binding.profileTransgenderIv.setImageResource(mGender.equals(Constants.S_KEY_GENDER_T) ? R.drawable.trans_on : R.drawable.trans_off);

        if (mBirthday.length() >= 4) mBirthdayView.profileBirthdayBtn.setText(mBirthday.substring(0, 4));
        else mBirthdayView.profileBirthdayBtn.setText(R.string.profile_birthday_placeholder);

        Matcher height = HEIGHT.matcher(mHeight);
        if (height.find()) {
            mHeightView.profileHeightFtSp.setText(height.group(1));
            mHeightView.profileHeightInSp.setText(height.group(2));
        } else {
            mHeightView.profileHeightFtSp.setText(R.string.profile_placeholder_ht_ft);
            mHeightView.profileHeightInSp.setText(R.string.profile_placeholder_ht_in);
        }

        if (mWeight.isEmpty()) mWeightView.profileWeightSp.setText(R.string.profile_weight_placeholder);
        else mWeightView.profileWeightSp.setText(mWeight);

        if (!mEthnicity.isEmpty()) mEthnicityView.profileEthnicityTv.setText(mEthnicity);
        else if (mEthnicityOptional) mEthnicityView.profileEthnicityTv.setText(R.string.optional_ethnicity_race);
        else mEthnicityView.profileEthnicityTv.setText(R.string.profile_ethnicity_placeholder);

        // The chosen swatch is shown full and selected; the others are dimmed.
        for (Map.Entry<ImageButton, String> eye : mEyeButtons.entrySet()) {
            boolean chosen = eye.getValue().equals(mEyeColor);
            eye.getKey().setSelected(chosen);
            eye.getKey().setAlpha(chosen ? 1f : 0.4f);
        }
        for (Map.Entry<ImageButton, String> hair : mHairButtons.entrySet()) {
            boolean chosen = hair.getValue().equals(mHairColor);
            hair.getKey().setSelected(chosen);
            hair.getKey().setAlpha(chosen ? 1f : 0.4f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_ETHNICITY && resultCode == RESULT_OK && data != null) {
            mEthnicityOptional = data.getBooleanExtra(Constants.I_EXTRA_ETHNICITY_OPTIONAL, false);
            String ethnicity = data.getStringExtra(EthnicityRaceAdapter.RESULT_ETHNICITY);
            mEthnicity = mEthnicityOptional || ethnicity == null ? "" : ethnicity;
            showValues();
        } else if (mGoogleGameUtil != null) {
            // The Play Games sign-in answers here.
            mGoogleGameUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menu_profile_save) {
            if (!mSaving && isValidateInformation()) {
                mAnalytics.logInteractionEvent(mRegistering ? "onboarding" : "account", "save profile");
                updateProfile();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Height, weight and eye colour describe the person to responders and are always asked for.
     * Birth year and ethnicity are asked for only where the demographic fields are shown and not
     * optional. Hair colour and health notes may stay empty.
     */
    private boolean isValidateInformation() {
        boolean demographicsRequired = mDemographicsShown && !mDemographicsOptional;
        int message = 0;
        if (mHeight.isEmpty()) {
            message = R.string.profile_please_height;
        } else if (mWeight.isEmpty()) {
            message = R.string.profile_please_weight;
        } else if (mEyeColor.isEmpty()) {
            mEyeColorView.mTvEyeColorTittleValidator.setVisibility(View.VISIBLE);
            message = R.string.profile_please_eye;
        } else if (demographicsRequired && mBirthday.isEmpty()) {
            message = R.string.profile_please_birthday;
        } else if (demographicsRequired && mEthnicity.isEmpty() && !mEthnicityOptional) {
            message = R.string.profile_please_race;
        }
        if (message != 0) {
            LifeLineApp.showRedSnackBar(this, getString(message), Snackbar.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void updateProfile() {
        final String allergies = mHealthView.profileHealthAllergiesEt.getText().toString().trim();
        JSONObject data = new JSONObject();
        try {
            data.put(Constants.J_KEY_METHOD, Constants.J_KEY_METHOD_PUT);
            data.put(Constants.J_KEY_HEIGHT, mHeight);
            data.put(Constants.J_KEY_WEIGHT, mWeight);
            data.put(Constants.J_KEY_EYE_COLOR, mEyeColor);
            data.put(Constants.J_KEY_HAIR_COLOR, mHairColor);
            data.put(Constants.S_KEY_ALLERGIES, allergies);
            // Fields the organization does not collect are neither sent nor stored.
            if (mDemographicsShown) {
                data.put(Constants.J_KEY_GENDER, mGender);
                data.put(Constants.J_KEY_BIRTHDAY, mBirthday);
                data.put(Constants.J_KEY_ETHNICITY, mEthnicity);
            }
            // Step 3 lies between the disarm code (2) and the finished registration (4); users who
            // signed in already have their step.
            if (mRegistering && !mSettings.getBoolean("isLogin", false)) {
                data.put(Constants.J_REGISTRATION_STEPS, 3);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT,
                LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", ""), data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mSaving = false;
                        LifeLineApp.get().dismissProgressDialog();
                        // As for the other member updates, only an answer with the member's id
                        // counts as saved.
                        if (response.has("id")) {
                            onProfileSaved(allergies);
                        } else {
                            LifeLineApp.showRedSnackBar(ProfileActivity.this, getString(R.string.profile_other_error), Snackbar.LENGTH_SHORT);
                        }
                    }
                }, error -> {
                    mSaving = false;
                    LifeLineApp.get().dismissProgressDialog();
                    Log.d(TAG, "Error.Response: " + error);
                    LifeLineApp.showRedSnackBar(ProfileActivity.this, getString(R.string.profile_other_error), Snackbar.LENGTH_SHORT);
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };

        mSaving = true;
        LifeLineApp.get().setProgressDialog(this, getString(R.string.profile_update_info));
        LifeLineApp.get().getRequestQueue().add(request);
    }

    private void onProfileSaved(String allergies) {
        mEditor.putString(Constants.S_KEY_HEIGHT, mHeight);
        mEditor.putString(Constants.S_KEY_WEIGHT, mWeight);
        mEditor.putString(Constants.S_KEY_EYE_COLOR, mEyeColor);
        mEditor.putString(Constants.S_KEY_HAIR_COLOR, mHairColor);
        mEditor.putString(Constants.S_KEY_ALLERGIES, allergies);
        if (mDemographicsShown) {
            mEditor.putString(Constants.S_KEY_GENDER, mGender);
            mEditor.putString(Constants.S_KEY_BIRTHDAY, mBirthday);
            mEditor.putString(Constants.S_KEY_ETHNICITY, mEthnicity);
        }
        mEditor.commit();
        mAnalytics.logNonInteractionEvent("profile", Constants.L_TAG_UPDATE_PROFILE, mRegistering ? "registering" : "edit");

        if (mRegistering) {
            // AddLifelinesActivityV2 closes this screen when it starts.
            Intent intent = new Intent(this, AddLifelinesActivityV2.class);
            intent.putExtra("registering", true);
            startActivity(intent);
        } else if (mGoogleGameUtil != null && mGoogleGameUtil.checkProfileComplete()) {
            // The award dialog is shown on this screen; it stays until the user leaves.
            LifeLineApp.showBlueSnackBar(this, getString(R.string.profile_changes_save), Snackbar.LENGTH_SHORT);
        } else {
            finish();
        }
    }
}
