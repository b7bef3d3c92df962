package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.PhoneController;
import com.obrodor.lifeline.databinding.ActivityCreateLifelineBinding;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.Country;
import com.obrodor.lifeline.model.PhoneVerification;
import com.obrodor.lifeline.util.CountryCodeUtill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Creates one lifeline, or edits the one AddLifelinesActivityV2 passes in (lifeline_* extras). The
 * phone is checked with the server's phone verification before the contact is handed back under
 * the same keys. Delete hands back status -2, after removing a saved lifeline from the server.
 */
public class CreateLifelineActivity extends BaseActivity implements PhoneController.IAPhoneController {
    public static final String TAG = CreateLifelineActivity.class.getSimpleName();
    static final int RC_COUNTRY = 1002;
    // Status handed back for a deleted lifeline, read by AddLifelinesActivityV2.
    static final int STATUS_DELETED = -2;

    private ActivityCreateLifelineBinding binding;
    Activity mActivity;
    Analytics mAnalytics;
    PhoneController mPhoneController;
    PhoneNumberFormattingTextWatcher mPhoneFormatter;

    boolean mEditing;
    int mIndex;
    int mStatus = Constants.V_KEY_DEFAULT_CONTACT_STATUS;
    String mIdServer = "-1";
    String mOriginalPhone = "";
    String mCountryCode = "";
    List<String> mPhones = new ArrayList<>();
    List<String> mPhoneCountries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateLifelineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mActivity = this;
        mAnalytics = new Analytics(mActivity);
        mPhoneController = new PhoneController(mActivity, this);

        setSupportActionBar(binding.createLifelineTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mPhoneFormatter = new PhoneNumberFormattingTextWatcher(Constants.COUNTRY_ALPHA_DEFAULT);
        binding.createLifelinePhoneNumberActv.addTextChangedListener(mPhoneFormatter);

        readExtras(getIntent());

        binding.createLifelineTitleTv.setText(mEditing ? R.string.create_lifeline_edit : R.string.create_lifeline_add);
        binding.createLifelineAddBtn.setText(mEditing ? R.string.create_lifeline_edit : R.string.create_lifeline_add);
        binding.createLifelineDeleteBtn.setVisibility(mEditing ? View.VISIBLE : View.GONE);

        // The picker opens once per tap; the field never takes the keyboard.
        binding.createLifelineCountryNameEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startActivityForResult(new Intent(mActivity, FindCountryActivity.class), RC_COUNTRY);
            }
            return true;
        });

        binding.createLifelineNameEt.setOnFocusChangeListener((v, hasFocus) -> binding.giftAppInvalidFullError.setVisibility(View.GONE));
        binding.createLifelinePhoneNumberActv.setOnFocusChangeListener((v, hasFocus) -> binding.createLifelineMobileErrorTv.setVisibility(View.GONE));

        // A phone picked from the contact's other numbers brings its own country with it.
        binding.createLifelinePhoneNumberActv.setOnItemClickListener((parent, view, position, id) -> {
            int i = mPhones.indexOf(parent.getItemAtPosition(position));
            if (i >= 0 && i < mPhoneCountries.size()) setCountry(mPhoneCountries.get(i));
        });

        binding.createLifelineAddBtn.setOnClickListener(v -> validate());
        binding.createLifelineDeleteBtn.setOnClickListener(v -> delete());
    }

    private void readExtras(Intent intent) {
        // Only the edit call passes an index; the create calls pass no extras at all.
        mEditing = intent.hasExtra(Constants.I_KEY_LIFELINE_INDEX);
        String countryCode = CountryCodeUtill.getCountryCode(this);
        if (mEditing) {
            mIndex = intent.getIntExtra(Constants.I_KEY_LIFELINE_INDEX, 0);
            mStatus = intent.getIntExtra(Constants.I_KEY_LIFELINE_STATUS, Constants.V_KEY_DEFAULT_CONTACT_STATUS);
            String idServer = intent.getStringExtra(Constants.I_KEY_LIFELINE_ID_SERVER);
            mIdServer = idServer == null || idServer.equals("") ? "-1" : idServer;
            binding.createLifelineNameEt.setText(nonNull(intent.getStringExtra(Constants.I_KEY_LIFELINE_NAME)));
            binding.createLifelineEmailActv.setText(nonNull(intent.getStringExtra(Constants.I_KEY_LIFELINE_EMAIL)));
            mOriginalPhone = nonNull(intent.getStringExtra(Constants.I_KEY_LIFELINE_PHONE));
            binding.createLifelinePhoneNumberActv.setText(mOriginalPhone);
            String code = intent.getStringExtra(Constants.I_KEY_LIFELINE_COUNTRY_CODE);
            if (code != null && !code.equals("")) countryCode = code;

            String[] phones = intent.getStringArrayExtra(Constants.I_KEY_LIFELINE_PHONES_ARRAY);
            String[] countries = intent.getStringArrayExtra(Constants.I_KEY_LIFELINE_COUNTRY_CODE_ARRAY);
            String[] emails = intent.getStringArrayExtra(Constants.I_KEY_LIFELINE_EMAIL_ARRAY);
            if (phones != null && countries != null) {
                mPhones = Arrays.asList(phones);
                mPhoneCountries = Arrays.asList(countries);
                binding.createLifelinePhoneNumberActv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, phones));
            }
            if (emails != null) {
                binding.createLifelineEmailActv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, emails));
            }
        }
        setCountry(countryCode);
    }

    /** Shows the country with this calling code; with none known, the code alone. */
    private void setCountry(String callingCode) {
        mCountryCode = callingCode;
        binding.createLifelinePhoneCodeTv.setText(getResources().getString(R.string.plus_) + callingCode);
        for (Country country : LifeLineApp.mCountriesList) {
            if (callingCode.equals(country.getCode())) {
                binding.createLifelineCountryNameEt.setText(country.getName());
                formatPhone(country.getAlpha2());
                return;
            }
        }
        binding.createLifelineCountryNameEt.setText("");
    }

    private void formatPhone(String countryAlpha) {
        if (countryAlpha == null) return;
        // One formatter at a time, and digits already typed follow the new country's rules.
        binding.createLifelinePhoneNumberActv.removeTextChangedListener(mPhoneFormatter);
        mPhoneFormatter = new PhoneNumberFormattingTextWatcher(countryAlpha);
        binding.createLifelinePhoneNumberActv.addTextChangedListener(mPhoneFormatter);
        mPhoneFormatter.afterTextChanged(binding.createLifelinePhoneNumberActv.getEditableText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView(mEditing ? "edit lifeline" : "create lifeline");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_COUNTRY && resultCode == RESULT_OK && data != null) {
            mCountryCode = nonNull(data.getStringExtra("countrycode"));
            binding.createLifelinePhoneCodeTv.setText(getResources().getString(R.string.plus_) + mCountryCode);
            binding.createLifelineCountryNameEt.setText(data.getStringExtra("countryname"));
            binding.createLifelineMobileErrorTv.setVisibility(View.GONE);
            binding.createLifelinePhoneNumberActv.requestFocus();
            formatPhone(data.getStringExtra("countryalpha"));
        }
    }

    private void validate() {
        hideSoftKeyboard();
        boolean valid = true;
        String name = binding.createLifelineNameEt.getText().toString().trim();
        String email = binding.createLifelineEmailActv.getText().toString().trim();
        String phone = getUnformattedPhoneNumber(binding.createLifelinePhoneNumberActv.getText().toString());

        if (name.equals("")) {
            binding.giftAppInvalidFullError.setText(R.string.required);
            binding.giftAppInvalidFullError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (phone.equals("") || mCountryCode.equals("")) {
            binding.createLifelineMobileErrorTv.setText(R.string.required_country_and_phone);
            binding.createLifelineMobileErrorTv.setVisibility(View.VISIBLE);
            valid = false;
        }
        // The email is optional, but one that is given must be well formed.
        if (!email.equals("") && !isEmailValid(email)) {
            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.invalid_email), Snackbar.LENGTH_LONG);
            valid = false;
        }
        if (!valid) return;

        binding.createLifelineAddBtn.setEnabled(false);
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.verifyConsumer_progress_check));
        mPhoneController.verifyPhone(mCountryCode + phone, true, false);
    }

    @Override
    public void responseVerifyPhone(boolean isVerified, String phoneMember, int status, PhoneVerification phoneVerification) {
        LifeLineApp.get().dismissProgressDialog();
        binding.createLifelineAddBtn.setEnabled(true);
        if (!isVerified) {
            binding.createLifelineMobileErrorTv.setText(status == 106 || status == 107
                    ? R.string.required_mobile_phone : R.string.invalid_phoneNumber);
            binding.createLifelineMobileErrorTv.setVisibility(View.VISIBLE);
            return;
        }

        String phone = binding.createLifelinePhoneNumberActv.getText().toString().trim();
        // A saved lifeline that failed, or whose number changed, must be invited again, so it
        // goes back to pending and the caller resends the request.
        boolean phoneChanged = !getUnformattedPhoneNumber(phone).equals(getUnformattedPhoneNumber(mOriginalPhone));
        if (!mIdServer.equals("-1") && (mStatus == Constants.V_TYPE_FAILED || phoneChanged)) {
            mStatus = Constants.V_TYPE_PENDING;
        } else if (mIdServer.equals("-1") && mStatus == Constants.V_TYPE_FAILED) {
            // An unsaved contact whose number now verifies is simply one to add.
            mStatus = Constants.V_KEY_DEFAULT_CONTACT_STATUS;
        }

        mAnalytics.logInteractionEvent("lifeline", mEditing ? "lifeline edited" : "lifeline created");
        Intent result = new Intent();
        result.putExtra(Constants.I_KEY_LIFELINE_NAME, binding.createLifelineNameEt.getText().toString().trim());
        result.putExtra(Constants.I_KEY_LIFELINE_EMAIL, binding.createLifelineEmailActv.getText().toString().trim());
        result.putExtra(Constants.I_KEY_LIFELINE_PHONE, phone.replaceFirst("^\\+" + mCountryCode + " ", ""));
        result.putExtra(Constants.I_KEY_LIFELINE_COUNTRY_CODE, mCountryCode);
        result.putExtra(Constants.I_KEY_LIFELINE_STATUS, mStatus);
        result.putExtra(Constants.I_KEY_LIFELINE_ID_SERVER, mIdServer);
        result.putExtra(Constants.I_KEY_LIFELINE_INDEX, mIndex);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void responseVerifyContact(boolean isVerified, Contact contact, int status) {
        // Only the typed number is verified here, through responseVerifyPhone.
    }

    private void delete() {
        // A lifeline never saved on the server is only dropped from the caller's list.
        if (mIdServer.equals("-1")) {
            finishDeleted();
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.DELETE, LifeLineApp.API_URL + "lifeline/" + mIdServer, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LifeLineApp.get().dismissProgressDialog();
                        finishDeleted();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The lifeline stays on the server and on the screen.
                LifeLineApp.get().dismissProgressDialog();
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.lifeline_other_error), Snackbar.LENGTH_LONG);
                Log.d(TAG, "delete: " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.delete_lifeline));
        LifeLineApp.get().getRequestQueue().add(request);
    }

    private void finishDeleted() {
        mAnalytics.logInteractionEvent("lifeline", "lifeline deleted");
        Intent result = new Intent();
        result.putExtra(Constants.I_KEY_LIFELINE_STATUS, STATUS_DELETED);
        result.putExtra(Constants.I_KEY_LIFELINE_ID_SERVER, mIdServer);
        result.putExtra(Constants.I_KEY_LIFELINE_INDEX, mIndex);
        setResult(RESULT_OK, result);
        finish();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
