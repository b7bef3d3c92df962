package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.GiftBody;
import com.obrodor.lifeline.api.GiftClient;
import com.obrodor.lifeline.api.PhoneController;
import com.obrodor.lifeline.billing.IabHelper;
import com.obrodor.lifeline.billing.IabResult;
import com.obrodor.lifeline.billing.Inventory;
import com.obrodor.lifeline.billing.Purchase;
import com.obrodor.lifeline.billing.SkuDetails;
import com.obrodor.lifeline.databinding.ActivityGiftAppBinding;
import com.obrodor.lifeline.fragment.CoverageExtendedDialogFragment;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.Country;
import com.obrodor.lifeline.model.PhoneVerification;
import com.obrodor.lifeline.util.GoogleGameUtil;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Gifts a one-year subscription to someone else: recipient name, email and phone (with country,
 * or taken from a lifeline). The recipient's phone is verified, the gift subscription is bought
 * through Play billing, and only a completed purchase is reported to the server (POST gift).
 */
public class GiftAppActivity extends BaseActivity implements PhoneController.IAPhoneController {
    public static final String TAG = GiftAppActivity.class.getSimpleName();
    static final String V_SKU_ONE_YEAR_GIFT = "kineticglobal.enterprise.1year_gift_subscription_global";
    static final int GIFT_YEARS = 1;
    static final int RC_REQUEST = 10001;
    static final int RC_COUNTRY = 1002;
    static final int RC_LIFELINE = 1003;
    // Status code of POST gift when the gift is recorded.
    static final int STATUS_GIFT_RECORDED = 105;

    private ActivityGiftAppBinding binding;
    Activity mActivity;
    SharedPreferences mSettings;
    Analytics mAnalytics;
    IabHelper mHelper;
    PhoneController mPhoneController;
    PhoneNumberFormattingTextWatcher mPhoneFormatter;
    String mCountryCode = "";
    String mRecipientPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGiftAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mActivity = this;
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mAnalytics = new Analytics(mActivity);
        mPhoneController = new PhoneController(mActivity, this);

        setSupportActionBar(binding.giftAppTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The same public key as the renewal screen; it verifies the store's purchase signatures.
        mHelper = new IabHelper(mActivity,
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjGuqIjCc+ceLfsEgXi6F5cLbkWIAH1nAExMLp79iSTgrrD2QIdSCSgha0AnTN+P9oV9MPhI62vYC4weHRqrVja0j0506FUb7MyT15FyQuS0U7lIBjAID81gQ28LDclarg3NoYOwln5h/A/49BM6gay59U1CYHVgWumJ3da6JGmPUqpN5KiaBL5b7IeiBT4Ec0fCQhgTy59q8L9f+u3oI+g+eNAZHSdPcYbD/LJF4FTaPjdhM2zPQ+5OOJldq2yBog7GeoO4b15y6y4BbzKbCDMlPI+q/rpePTXG1XUGj3mbM03AtDah87jMzgwqoXwv230u4WvLBtLQY85gfQIBRSwIDAQAB");
        startInAppBillingSetup();

        // Awards are on for some organizations only; the gift earns the "priceless gifter" badge.
        if (mSettings.getString("organization_awards_switch", "").equals("1")) {
            startGoogleApiHelper(mActivity);
            mGoogleGameUtil = new GoogleGameUtil(mActivity, mGoogleApiHelper, getSupportFragmentManager());
        }

        // The constant prices show until the store's price arrives.
        binding.giftAppOnePriceYearTv.setText(String.format(getResources().getString(R.string.gift_app_price_one_year), Constants.V_KEY_ONE_YEAR_PRICE_GIFT));
        if (monthsFree() > 0) {
            binding.giftAppMonthsFree1Tv.setText(String.format(getResources().getString(R.string.gift_app_months_free), Constants.V_KEY_MONTHS_FREE_GIFT));
        } else {
            binding.giftApp1YearParentPromotionLl.setVisibility(View.GONE);
        }

        mPhoneFormatter = new PhoneNumberFormattingTextWatcher(Constants.COUNTRY_ALPHA_DEFAULT);
        binding.giftAppMobileNumberRecipientEt.addTextChangedListener(mPhoneFormatter);

        setOnClickEvents();
    }

    /** The months a giver gets free; the value is a setting that may change, so it is parsed here. */
    private int monthsFree() {
        try {
            return Integer.parseInt(Constants.V_KEY_MONTHS_FREE_GIFT.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setOnClickEvents() {
        binding.giftApp1YearParentLl.setOnClickListener(v -> binding.giftAppOneYearCb.setChecked(true));

        // The picker opens once per tap; the field never takes the keyboard.
        binding.giftAppCountryNameEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startActivityForResult(new Intent(mActivity, FindCountryActivity.class), RC_COUNTRY);
            }
            return true;
        });

        binding.giftAppSelectLifeLineIv.setOnClickListener(v ->
                startActivityForResult(new Intent(mActivity, LifeLineSelectActivity.class), RC_LIFELINE));

        binding.giftAppFullNameRecipientEt.setOnFocusChangeListener((v, b) -> binding.giftAppInvalidNameError.setVisibility(View.GONE));
        binding.giftAppEmailRecipientEt.setOnFocusChangeListener((v, b) -> binding.giftAppInvalidEmailError.setVisibility(View.GONE));
        binding.giftAppMobileNumberRecipientEt.setOnFocusChangeListener((v, b) -> binding.giftAppInvalidPhoneError.setVisibility(View.GONE));

        binding.giftAppPurchaseGiftBtn.setOnClickListener(v -> validate());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("gift app");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startInAppBillingSetup() {
        mHelper.startSetup(result -> {
            // Without billing the form stays usable, but a purchase is refused.
            if (!result.isSuccess()) {
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.renewal_problem_billing) + result, Snackbar.LENGTH_LONG);
                return;
            }
            mHelper.queryInventoryAsync(true, Collections.singletonList(V_SKU_ONE_YEAR_GIFT), (queryResult, inventory) -> {
                if (queryResult.isFailure()) return;
                SkuDetails gift = inventory.getSkuDetails(V_SKU_ONE_YEAR_GIFT);
                if (gift != null) binding.giftAppOnePriceYearTv.setText(gift.getPrice());
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper.handleActivityResult(requestCode, resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
        // The games sign-in result, when awards are on.
        if (mGoogleGameUtil != null) mGoogleGameUtil.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;

        if (requestCode == RC_COUNTRY) {
            mCountryCode = data.getStringExtra("countrycode");
            binding.giftAppCountryNameEt.setText(data.getStringExtra("countryname"));
            binding.giftAppPhoneCodeTv.setText(getResources().getString(R.string.plus_) + mCountryCode);
            binding.giftAppInvalidPhoneError.setVisibility(View.GONE);
            binding.giftAppMobileNumberRecipientEt.requestFocus();
            formatPhone(data.getStringExtra("countryalpha"));
        } else if (requestCode == RC_LIFELINE) {
            // The lifeline becomes the recipient; its country is looked up by calling code.
            binding.giftAppFullNameRecipientEt.setText(data.getStringExtra(Constants.I_KEY_LIFELINE_NAME));
            binding.giftAppEmailRecipientEt.setText(data.getStringExtra(Constants.I_KEY_LIFELINE_EMAIL));
            binding.giftAppMobileNumberRecipientEt.setText(data.getStringExtra(Constants.I_KEY_LIFELINE_PHONE));
            String code = data.getStringExtra(Constants.I_KEY_LIFELINE_COUNTRY_CODE);
            if (code != null && !code.equals("")) {
                mCountryCode = code;
                binding.giftAppPhoneCodeTv.setText(getResources().getString(R.string.plus_) + code);
                for (Country country : LifeLineApp.mCountriesList) {
                    if (code.equals(country.getCode())) {
                        binding.giftAppCountryNameEt.setText(country.getName());
                        formatPhone(country.getAlpha2());
                        break;
                    }
                }
            }
        }
    }

    private void formatPhone(String countryAlpha) {
        if (countryAlpha == null) return;
        // One formatter at a time, and digits already typed follow the new country's rules.
        binding.giftAppMobileNumberRecipientEt.removeTextChangedListener(mPhoneFormatter);
        mPhoneFormatter = new PhoneNumberFormattingTextWatcher(countryAlpha);
        binding.giftAppMobileNumberRecipientEt.addTextChangedListener(mPhoneFormatter);
        mPhoneFormatter.afterTextChanged(binding.giftAppMobileNumberRecipientEt.getEditableText());
    }

    private void validate() {
        hideSoftKeyboard();
        boolean valid = true;
        String name = binding.giftAppFullNameRecipientEt.getText().toString().trim();
        String email = binding.giftAppEmailRecipientEt.getText().toString().trim();
        String phone = getUnformattedPhoneNumber(binding.giftAppMobileNumberRecipientEt.getText().toString());

        if (name.equals("")) {
            showError(binding.giftAppInvalidNameError, R.string.required);
            valid = false;
        } else if (name.split(" ").length < 2) {
            showError(binding.giftAppInvalidNameError, R.string.first_last_name_required);
            valid = false;
        }
        if (email.equals("")) {
            showError(binding.giftAppInvalidEmailError, R.string.required);
            valid = false;
        } else if (!isEmailValid(email)) {
            showError(binding.giftAppInvalidEmailError, R.string.invalid_email);
            valid = false;
        }
        if (phone.equals("") || mCountryCode == null || mCountryCode.equals("")) {
            showError(binding.giftAppInvalidPhoneError, R.string.required_country_and_phone);
            valid = false;
        }
        if (!binding.giftAppOneYearCb.isChecked()) {
            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.gift_app_year_selected_failed), Snackbar.LENGTH_LONG);
            valid = false;
        }
        if (!valid) return;

        binding.giftAppPurchaseGiftBtn.setEnabled(false);
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.gift_app_validating_dialog));
        mPhoneController.verifyPhone(mCountryCode + phone, true, false);
    }

    private void showError(android.widget.TextView errorView, int message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void responseVerifyPhone(boolean isVerified, String phoneMember, int status, PhoneVerification phoneVerification) {
        LifeLineApp.get().dismissProgressDialog();
        if (!isVerified) {
            binding.giftAppPurchaseGiftBtn.setEnabled(true);
            showError(binding.giftAppInvalidPhoneError, status == 106 || status == 107
                    ? R.string.required_mobile_phone : R.string.invalid_phoneNumber);
            return;
        }
        // The server's E.164 form when it gives one, e.g. "+15551234567".
        mRecipientPhone = phoneVerification != null && phoneVerification.getPhoneNumber() != null
                ? phoneVerification.getPhoneNumber() : "+" + phoneMember;
        mHelper.launchPurchaseFlow(mActivity, V_SKU_ONE_YEAR_GIFT, RC_REQUEST, this::onGiftPurchaseFinished);
    }

    @Override
    public void responseVerifyContact(boolean isVerified, Contact contact, int status) {
        // Only the typed number is verified here, through responseVerifyPhone.
    }

    private void onGiftPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            binding.giftAppPurchaseGiftBtn.setEnabled(true);
            Log.d(TAG, "onGiftPurchaseFinished: " + result);
            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.gift_app_failure_gift), Snackbar.LENGTH_LONG);
            return;
        }
        mAnalytics.logInteractionEvent("account", "gift subscription", "1 year " + Constants.V_KEY_ONE_YEAR_PRICE_GIFT);
        sendGift();
    }

    /** Records the bought gift for the recipient; the server may extend the giver's coverage. */
    private void sendGift() {
        GiftBody body = new GiftBody(Constants.J_KEY_PURCHASE_TYPE_GIFT, GIFT_YEARS,
                mSettings.getString("member_id", ""),
                mRecipientPhone,
                binding.giftAppEmailRecipientEt.getText().toString().trim(),
                binding.giftAppFullNameRecipientEt.getText().toString().trim(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.gift_app_purchase_gift));
        LifeLineApp.getRestAdapter().create(GiftClient.class).giftApp(LifeLineApp.AUTH_TOKEN, body,
                new Callback<com.obrodor.lifeline.api.Response>() {
                    @Override
                    public void success(com.obrodor.lifeline.api.Response response, retrofit.client.Response response2) {
                        LifeLineApp.get().dismissProgressDialog();
                        binding.giftAppPurchaseGiftBtn.setEnabled(true);
                        if (response.getStatusCode() != STATUS_GIFT_RECORDED) {
                            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.gift_app_failure_gift), Snackbar.LENGTH_LONG);
                            return;
                        }
                        if (mGoogleGameUtil != null) mGoogleGameUtil.checkGift(true);
                        // data is the giver's new expiration date when the gift extended it.
                        if (response.getData() instanceof String) {
                            String expirationDate = (String) response.getData();
                            mSettings.edit().putString("expiration_date", expirationDate).apply();
                            CoverageExtendedDialogFragment.newInstance(expirationDate).show(getSupportFragmentManager(), "COVERAGE");
                        } else {
                            LifeLineApp.showBlueSnackBar(mActivity, getResources().getString(R.string.gift_app_succes_gift), Snackbar.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        LifeLineApp.get().dismissProgressDialog();
                        binding.giftAppPurchaseGiftBtn.setEnabled(true);
                        Log.d(TAG, "sendGift: " + error);
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.gift_app_failure_gift), Snackbar.LENGTH_LONG);
                    }
                });
    }
}
