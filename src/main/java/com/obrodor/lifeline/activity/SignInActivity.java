/*
 * Signs a member in with an e-mail address, a phone number and a country calling code, then routes
 * them based on the server's status code. On start it asks for phone permissions, prefills the
 * phone field from the SIM line number, and restores the last chosen country and the last entered
 * e-mail and phone from shared preferences. On submit it validates the fields and writes the
 * e-mail and digit-only phone to preferences, and signIn and verifyEnterprise read those stored
 * values for their request bodies. A full match saves the member profile and opens code
 * verification. A partial or failed match falls back to an organization phone check, which opens
 * an organization screen or shows an error dialog.
 */
package com.obrodor.lifeline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.CheckEnterprisePhoneBody;
import com.obrodor.lifeline.api.MembersClient;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.api.SingInBody;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.databinding.ActivitySignInBinding;
import com.obrodor.lifeline.model.Country;
import com.obrodor.lifeline.model.Member;
import com.obrodor.lifeline.model.Organization;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;
import com.obrodor.lifeline.util.PermissionUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Only one sign-in request is meant to be in flight at a time: the login button stays disabled
 * from submit until a terminal callback re-enables it.
 */
public class SignInActivity extends BaseActivity {
    public static final String TAG = "SignInActivity";
    /**
     * Generated view binding. It is inflated in onCreate, and every view field below is taken from
     * it, so none of them can be used before onCreate runs.
     */
    private ActivitySignInBinding binding;
    EditText mEmailAddress;
    TextView mErrorEmailAddress;
    EditText mPhoneNumber;
    TextView mErrorPĥoneNumber;
    Button mLoginBtn;
    TextView mCountryCodeError;
    EditText mCountryCode;
    TextView mCountryCodeNumber;

    /**
     * Holds the most recently created instance so the static finishActivity() can close it from
     * elsewhere. Assigned in onCreate and cleared in onDestroy when it still refers to this instance.
     */
    static Activity mActivity;

    Resources mResources;
    /**
     * Shared store for the typed e-mail and phone, the chosen sign-in country and, after a
     * successful sign-in, the member's profile fields; mEditor writes to it.
     */
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    Intent mIntent;
    boolean mEmailStatus;
    boolean mPhoneStatus;
    Thread mThread;
    Handler mHandler;
    PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;
    boolean mCountryDefault = true;
    /**
     * Calling code digits without the plus sign, restored from preferences or set by the country
     * picker; signIn falls back to "1" when it is still null.
     */
    String countryCode;
    String countryName;
    private FirebaseAnalytics mFirebaseAnalytics;
    Analytics mAnalytics;

    /**
     * Order matters here: views are bound first, checkPermissionPhone may fill the phone field
     * from the SIM, and updateValuesFromBundle then overwrites it with a saved phone if one
     * exists. For example, a SIM number "5551234567" is replaced by a saved "5559876543".
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mEmailAddress = binding.signInEmailAddressEt;
        mErrorEmailAddress = binding.signInErrorEmailTv;
        mPhoneNumber = binding.signInPhoneNumberEt;
        mErrorPĥoneNumber = binding.signInErrorPhoneTv;
        mLoginBtn = binding.signInLoginBtn;
        mCountryCode = binding.verifyConsumerCountryNameSignInEt;
        mCountryCodeNumber = binding.verifyConsumerPhoneCodeSignInTv;
        mCountryCodeError = binding.signInErrorCountryCodeTv;

        // Makes the toolbar background fully transparent and removes the app bar shadow so the
        // background image shows through.
        binding.signInTb.getBackground().setAlpha(0);
        binding.signInAppbarLayout.setElevation(0);
        setSupportActionBar(binding.signInTb);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.signInYouHaveAccount.setVisibility(View.VISIBLE);

        mActivity = this;
        mAnalytics = new Analytics(this);
        mResources = getResources();
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        // Touching the field clears any red error styling before EditText.buttonClear handles the
        // clear icon; returning false lets the normal touch handling place the cursor and show the
        // keyboard.
        mPhoneNumber.setOnTouchListener((v, event) -> {
            TintHelper.setHintNormal(mPhoneNumber, mErrorPĥoneNumber, getResources().getDrawable(R.drawable.phone_blue), null);
            EditText.buttonClear(v, event, mResources.getDrawable(R.drawable.clear_x));
            EditText.disableButtonClear();
            return false;
        });
        mEmailAddress.setOnTouchListener((v, event) -> {
            TintHelper.setHintNormal(mEmailAddress, mErrorEmailAddress, getResources().getDrawable(R.drawable.email_blue), null);
            EditText.buttonClear(v, event, mResources.getDrawable(R.drawable.clear_x));
            EditText.disableButtonClear();
            return false;
        });
        // Focus changes, including leaving the field, also reset the hint to its normal blue
        // state.
        mPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            TintHelper.setHintNormal(mPhoneNumber, mErrorPĥoneNumber, getResources().getDrawable(R.drawable.phone_blue), null);
        });
        mEmailAddress.setOnFocusChangeListener((v, hasFocus) -> {
            TintHelper.setHintNormal(mEmailAddress, mErrorEmailAddress, getResources().getDrawable(R.drawable.email_blue), null);
        });
        mEmailAddress.requestFocus();

        // The shared background animation is loaded only if the application has already prepared
        // it; otherwise the image view keeps its layout default.
        if(LifeLineApp.sTwilight_shore_gif != null){
            LifeLineApp.sTwilight_shore_gif.into(binding.signInBackIv);
        }

        // May request permissions asynchronously; in that case the phone field is filled later
        // from onRequestPermissionsResult.
        checkPermissionPhone();
        // The saved country is restored only when both code and name are non-empty, so a
        // half-written pair leaves the country fields as laid out.
        if (!mSettings.getString("CountryCodeSignIn", "").equals("") && !mSettings.getString("CountryNameSignIn", "").equals("")) {
            countryCode = mSettings.getString("CountryCodeSignIn", "");
            countryName = mSettings.getString("CountryNameSignIn", "");
            mCountryCode.setText(countryName);
            mCountryCodeNumber.setText("+" + countryCode);
        }

        // The support string is a format template that receives an integer color value, and the
        // formatted result is parsed as HTML.
        binding.signInContactSupportTv.setText(Html.fromHtml(String.format(mResources.getString(R.string.signIn_contact_support), mResources.getColor(R.color.white_1_llr))));
        updateValuesFromBundle();

        mCountryCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the picker only on finger lift, so a single tap starts one picker;
                // returning true for every event skips the field's own touch handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mIntent = new Intent(mActivity, FindCountryActivity.class);
                    // Request code 1002 is matched in onActivityResult to read the chosen country.
                    startActivityForResult(mIntent, 1002);

                }
                return true;
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setOnClickEvents();
    }

    /**
     * Wires the two click actions; the login flow is described in the class comment.
     */
    private void setOnClickEvents() {

        // The button is disabled before the request so repeated taps do not send duplicate
        // sign-ins. It is re-enabled in the 105 branch, for unlisted statuses, in failure(), and in
        // the enterprise-check callbacks.
        mLoginBtn.setOnClickListener(view -> {
            // Validation also saves the e-mail and phone to preferences, and signIn reads them
            // from there, so it must run first.
            if (isValidateInformation()) {
                mLoginBtn.setEnabled(false);
                mAnalytics.logInteractionEvent("ux", "sign in");
                signIn();
                hideSoftKeyboard();
            }
        });

        // Opens the support request screen whether or not the fields are valid.
        binding.signInContactSupportTv.setOnClickListener(view -> {
            mAnalytics.logInteractionEvent("ux", "account", "sign in help");
            startActivity(new Intent(mActivity, SupportRequestActivity.class));
            hideSoftKeyboard();
        });
    }

    /**
     * Handles the result of requestPhonePermissions, which uses request code 0.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Received permission result for the phone permissions.
                // Check if the required permissions have been granted
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    getPhoneNumber();

                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.permission_dialog_text)
                            .setPositiveButton(R.string.back_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    onBackPressed();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }

                break;
        }
    }

    /**
     * Asks for the phone number and phone state permissions together under request code 0.
     */
    private void requestPhonePermissions() {
        ActivityCompat.requestPermissions(this, new
                String[]{Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE}, 0);
    }

    /**
     * When PermissionUtil.isM() is false, no check is made and the number is read directly.
     * Otherwise the request is made only when none of READ_SMS, READ_PHONE_NUMBERS or
     * READ_PHONE_STATE is granted; if any one is granted, the number is read at once.
     */
    @SuppressLint("MissingPermission")
    private void checkPermissionPhone() {
        if (PermissionUtil.isM()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPhonePermissions();
            } else {
                getPhoneNumber();
            }
        } else {
            getPhoneNumber();
        }
    }


    /**
     * Saves the network operator name as the mobile carrier, copies the SIM line number into the
     * phone field, and installs a formatter for the network country.
     */
    @SuppressLint("MissingPermission")
    public void getPhoneNumber() {
        TelephonyManager tMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String mobile_carrier = tMgr.getNetworkOperatorName();
        mEditor.putString("mobileCarrier", mobile_carrier);
        mEditor.apply();
        if (tMgr != null) {
            String iso_code = tMgr.getNetworkCountryIso();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Stops before reading the line number only when none of the three permissions is
                // granted.
                return;
            }
            String mPhoneNumber = tMgr.getLine1Number();

            if (mPhoneNumber != null && !mPhoneNumber.equals("")) {
                // Drops one leading "1", so "15551234567" becomes "5551234567". The calling code
                // is kept separately, and validation adds the "1" back for its test-number check.
                if (mPhoneNumber.startsWith("1")) {
                    String subPhone = mPhoneNumber.substring(1);
                    mPhoneNumber = subPhone;
                }
                this.mPhoneNumber.setText(mPhoneNumber);
            }
            // Runs even when no line number was found, so the formatter is always tied to the
            // network country.
            setCountryDefault(iso_code);
        }
    }


    /**
     * The ISO code is upper-cased for the formatter, so "us" becomes "US".
     */
    public void setCountryDefault(String iso_code) {
        // Removes the previous formatter first so repeated calls never leave two watchers
        // reformatting the same text.
        this.mPhoneNumber.removeTextChangedListener(phoneNumberFormattingTextWatcher);
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(iso_code.toUpperCase());
        this.mPhoneNumber.addTextChangedListener(phoneNumberFormattingTextWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("sign in");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow follows the same path as the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* When pressed the back arrow, either in the App or in the phone, send the user to the first page*/
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, GetStartedActivityLegacy.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing start screen and removes the screens above
        // it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishes the instance held in the static mActivity, which is this one while it is the
        // most recent.
        finishActivity();

    }

    /**
     * Checks every field rather than stopping at the first error, so all errors are highlighted
     * together. It always stores the current e-mail and digit-only phone before returning, even
     * when the input is invalid.
     */
    private boolean isValidateInformation() {
        String phone = mPhoneNumber.getText().toString();
        String email = mEmailAddress.getText().toString();
        String countryCode = mCountryCodeNumber.getText().toString();
        boolean isValid = true;
        Drawable mailDraw = getResources().getDrawable(R.drawable.email_red);
        Drawable clearDraw = getResources().getDrawable(R.drawable.clear_x);
        Drawable phoneDraw = getResources().getDrawable(R.drawable.phone_red);
        // For the input "(555) 123-4567" this gives "15551234567", which is compared with
        // Constants.getTestNumber(); on a match it sets the global LifeLineApp.mGoogleTest flag.
        String primaryPhone = "1"+getUnformattedPhoneNumber(mPhoneNumber.getText().toString());
        if(primaryPhone.equals(Constants.getTestNumber()))
            LifeLineApp.mGoogleTest = true;

        // An empty phone or e-mail shows the "required" message. A non-empty e-mail that fails
        // isEmailValid shows the "invalid e-mail" message instead.
        if (phone.equals("")) {
            TintHelper.setHintError(mActivity, mPhoneNumber, mErrorPĥoneNumber, getResources().getString(R.string.required), phoneDraw, clearDraw);
            EditText.enableButtonClear();
            isValid = false;
        }

        if (email.equals("")) {
            TintHelper.setHintError(mActivity, mEmailAddress, mErrorEmailAddress, getResources().getString(R.string.required), mailDraw, clearDraw);
            EditText.enableButtonClear();
            isValid = false;
        } else if (!isEmailValid(email)) {
            TintHelper.setHintError(mActivity, mEmailAddress, mErrorEmailAddress, getResources().getString(R.string.invalid_email), mailDraw, clearDraw);
            EditText.enableButtonClear();
            isValid = false;
        }

        // A code label that is exactly "+" has no digits after it, so the country error is shown.
        if (countryCode.equals("+")) {
            mCountryCodeError.setVisibility(View.VISIBLE);
            isValid = false;
        }

        mEditor.putString("email", email);
        mEditor.putString("phone", getUnformattedPhoneNumber(phone));
        // commit writes synchronously, so the values are in preferences when signIn reads them
        // right after this method returns.
        mEditor.commit();

        return isValid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not drop a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    // Finishes the current sign-in activity instance, if there is one.
    public static void finishActivity() {

        // Does nothing when no instance is alive.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    // sign in.
    private void signIn() {
        // Defaults to calling code "1" when no country was restored or picked.
        if (countryCode == null) {
            countryCode = "1";
        }

        // A progress dialog is shown for the request, and both callbacks dismiss it.
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.progress_verifyAccount));
        // The e-mail and phone come from preferences, which isValidateInformation has just
        // written, not from the views.
        LifeLineApp.getRestAdapterV4().create(MembersClient.class).SignInCountryCode(LifeLineApp.AUTH_TOKEN, new SingInBody(mSettings.getString("email", ""), mSettings.getString("phone", ""), countryCode), new Callback<Response<Member>>() {
            @Override
            public void success(Response<Member> mResponse, retrofit.client.Response response) {
                LifeLineApp.get().dismissProgressDialog();

                // Both flags start true, and each mismatch case below sets the matching flag to
                // false.
                mEmailStatus = true;
                mPhoneStatus = true;
                // Codes 100, 102, 103 and 104 go to the organization phone check, which re-enables
                // the button. Code 105 is a full match. Any other code re-enables the button and
                // shows a generic error.
                switch (mResponse.getStatusCode()) {
                    case 100: //phone and email incorrect
                    case 102:
                        mEmailStatus = false;
                        mPhoneStatus = false;
                        verifyEnterprise();
                        break;
                    case 103: //Email incorrect
                        mEmailStatus = false;
                        verifyEnterprise();
                        break;
                    case 104: // Phone incorrect
                        mPhoneStatus = false;
                        verifyEnterprise();
                        break;
                    case 105: //Values of email and phone correct
                        // Re-enabled right away, because on this path this screen stays in the
                        // back stack beneath the verification screen.
                        mLoginBtn.setEnabled(true);
                        // Store the information of the member in SharPreferences
                        Member member = mResponse.getData();
                        mEditor.putString("member_id", member.getMember_id());
                        mEditor.putString("organization_id", member.getOrganization_id());
                        mEditor.putString("member_type", member.getType());
                        mEditor.putString("name", member.getName());
                        mEditor.putString("email", member.getEmail());
                        mEditor.putString("phone", member.getPhone());
                        mEditor.putString("height", member.getHeight());
                        mEditor.putString("weight", member.getWeight());
                        mEditor.putString("ethnicity", member.getEthnicity());
                        mEditor.putString("birthday", member.getBirthday());
                        mEditor.putString("mobileCarrier", member.getCarrier());
                        mEditor.putString("eye_color", member.getEye_color());
                        mEditor.putString("hair_color", member.getHair_color());
                        mEditor.putString("gender", member.getGender());
                        mEditor.putString("disarm_code", member.getDisarm_code());
                        mEditor.putString("secret_alarm_code", member.getSilent_alarm_code());
                        mEditor.putString("verification_code", member.getVerification_code());
                        mEditor.putString("address", member.getAddress());
                        mEditor.putString("city", member.getCity());
                        mEditor.putString("state", member.getState());
                        mEditor.putString("country_code", member.getCountry_code());
                        mEditor.putString("expiration_date", member.getExpiration_date());
                        mEditor.putString("registration_step", member.getRegistration_step());

                        // Allergies are stored only when they are a real value; null, empty and
                        // the literal text "null" leave any previous value in place.
                        if (member.getAllergies() != null) {
                            if (!member.getAllergies().equals("") && !member.getAllergies().equals("null")) {
                                mEditor.putString("allergies", member.getAllergies());
                            }
                        }

                        // Marks the session as signed in and not a new registration, and commits
                        // synchronously before the next screen reads it.
                        mEditor.putBoolean("registration_new", false);
                        mEditor.putBoolean("isLogin", true);
                        mEditor.commit();

                        // Method that save in SharedPreferences the country selected by default.
                        if (mSettings.getString("country_name", "").equals("") || mSettings.getString("country_name", "").equals("null")) {
                            getCountries();
                        }

                        // A Firebase LOGIN event is logged with success true here and success
                        // false in failure, both with method "signin".
                        Bundle params = new Bundle();
                        params.putString("method", "signin");
                        params.putBoolean("success", true);
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);

                        Intent intent = new Intent(SignInActivity.this, VerifyCodeActivity.class);
                        // Records that the user has reached the verification step before the
                        // verification screen is opened.
                        mEditor.putString("registration_progress", "Verify").commit();
                        startActivity(intent);

                        break;
                    default:
                        mLoginBtn.setEnabled(true);
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.signin_other_error), Snackbar.LENGTH_SHORT);
                        break;
                }
            }

            // Network or HTTP errors re-enable the button, dismiss the progress dialog, show a
            // short error and log a failed login.
            @Override
            public void failure(RetrofitError error) {
                mLoginBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.signin_other_error), Snackbar.LENGTH_SHORT);

                Bundle params = new Bundle();
                params.putString("method", "signin");
                params.putBoolean("success", false);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
            }
        });
    }

    // Method that save in SharedPreferences the country selected by default.

    private void getCountries() {

        // Does nothing if the global country list has not been loaded or is empty.
        if (LifeLineApp.mCountriesList != null && LifeLineApp.mCountriesList.size() > 0) {
            String countryCode = mSettings.getString("country_code", "");

            for (Country country : LifeLineApp.mCountriesList) {
                // Stops at the first country whose code equals the stored code; if none matches,
                // nothing is written.
                if (countryCode.equals(country.getCode())) {
                    mEditor.putString("country_alpha", country.getAlpha2());
                    mEditor.putString("country_name", country.getName());
                    mEditor.apply();
                    break;
                }
            }
        }
    }

    /**
     * Prefills the e-mail and phone from the values stored by the last validation, skipping empty
     * ones so they do not clear text already in a field.
     */
    public void updateValuesFromBundle() {
        if (!mSettings.getString("email", "").equals(""))
            mEmailAddress.setText(mSettings.getString("email", ""));
        if (!mSettings.getString("phone", "").equals(""))
            mPhoneNumber.setText(mSettings.getString("phone", ""));
    }

    /**
     * Runs after a failed or partial sign-in match, using the base REST adapter rather than the V4
     * adapter used by signIn. It sends the stored e-mail and phone to the organization phone
     * check.
     */
    private void verifyEnterprise() {
        final MembersClient mClient = LifeLineApp.getRestAdapter().create(MembersClient.class);
        CheckEnterprisePhoneBody checkEnterprisePhoneBody = new CheckEnterprisePhoneBody(mSettings.getString("email", ""), mSettings.getString("phone", ""));
        mClient.checkOrganizationPhone(LifeLineApp.AUTH_TOKEN, checkEnterprisePhoneBody, new Callback<Response<List<Organization>>>() {
            @Override
            public void success(Response<List<Organization>> mResponse, retrofit.client.Response response) {
                // Re-enabled before the status is examined, so it is also re-enabled for codes
                // that no case handles, which otherwise do nothing.
                mLoginBtn.setEnabled(true);
                // Codes 100, 102 and 104 through 107 all show the incorrect-data dialog; only 103
                // carries organizations to act on.
                switch (mResponse.getStatusCode()) {
                    case 100:
                    case 102:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                        invalidDataFields();
                        break;
                    case 103:
                        // With more than one organization the user picks one on OrganizationCheck.
                        // With exactly one, it is used directly if it is active.
                        if (mResponse.getData().size() > 1) {
                            startCheckOrganization(mResponse, mResponse.getStatusCode());
                        } else {
                            Organization organization = mResponse.getData().get(0);
                            if (organization.mActive) {
                                Intent intent = new Intent(SignInActivity.this, VerifyEnterpriseActivity.class);
                                intent.putExtra("organization_name", organization.mName);
                                intent.putExtra("organization_code", organization.mId);
                                // Passes the phone as currently shown in the field, which may
                                // still contain formatting, not the digit-only stored value.
                                intent.putExtra("phone", mPhoneNumber.getText().toString());
                                SignInActivity.this.startActivity(intent);
                            } else {
                                invalidDataFields();
                            }
                        }
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mLoginBtn.setEnabled(true);
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.signin_other_error), Snackbar.LENGTH_LONG);
            }
        });
    }


    /**
     * Any rejected sign-in or organization check ends in the same dialog.
     */
    private void invalidDataFields() {
        noMemberDialog();
    }

    private void noMemberDialog() {
        // Skips the dialog when the activity is finishing, because a callback can arrive after the
        // user has left.
        if (!isFinishing()) {
            new AlertDialog.Builder(SignInActivity.this).setMessage("The e-mail address and/or telephone number entered is incorrect.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }
            ).show();
        }
    }

    /**
     * The organization array is serialized to JSON with Gson because the Intent carries it as a
     * string; the status code is sent with it.
     */
    private void startCheckOrganization(Response<List<Organization>> mResponse, int code) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, OrganizationCheck.class);
        intent.putExtra("list_org", gson.toJson(mResponse.getData().toArray()));
        intent.putExtra("statusCode", code);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 from the country picker is read. A cancelled result leaves the
        // previous country and the stored values unchanged.
        if (requestCode == 1002) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                countryCode = data.getStringExtra("countrycode");
                countryName = data.getStringExtra("countryname");
                // After a manual pick, the chosen name and code are saved under the sign-in keys
                // so onCreate restores them next time.
                mCountryDefault = false;

                mCountryCodeNumber.setText("+" + countryCode);
                mCountryCode.setText(countryName);

                mEditor.putString("CountryNameSignIn", countryName);
                mEditor.putString("CountryCodeSignIn", countryCode);
                mEditor.apply();

            }
        }
        // Runs for any result; once the country field shows something other than the "Select
        // Country" text, the country error is hidden.
        if (!mCountryCode.getText().toString().equals("Select Country")) {
            mCountryCodeError.setVisibility(View.GONE);
        }
    }

    @Override
    public String getUnformattedPhoneNumber(String phone) {
        // Removes every non-digit, so "+1 (555) 123-4567" becomes "15551234567"; an input with no
        // digits gives an empty string.
        return phone.replaceAll("\\D", "");
    }

}
