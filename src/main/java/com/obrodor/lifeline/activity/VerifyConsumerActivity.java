/*
 * Collects and checks the user's phone number during onboarding, then registers the member with
 * the server. onCreate wires the views and tries to prefill the number from the SIM, asking for
 * permissions first if needed, or from the saved "phone" preference. It then applies a United
 * States default country whose name, code and letters go into SharedPreferences. Tapping verify
 * strips the formatting, prepends the saved country code and passes the result to PhoneController,
 * which answers through responseVerifyPhone. On success the number and carrier are saved and
 * createUser posts a MemberBody built from preferences. One SharedPreferences.Editor is shared by
 * every step, so values put earlier are written by whichever later commit runs first.
 */
package com.obrodor.lifeline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.core.app.ActivityCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.MemberBody;
import com.obrodor.lifeline.api.MembersClient;
import com.obrodor.lifeline.api.PhoneController;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.databinding.ActivityVerifyConsumerBinding;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.Member;
import com.obrodor.lifeline.model.PhoneVerification;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;
import com.obrodor.lifeline.util.PermissionUtil;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Implements PhoneController.IAPhoneController so the controller built in onCreate can report
 * verification results back through responseVerifyPhone and responseVerifyContact.
 */
public class VerifyConsumerActivity extends BaseActivity implements PhoneController.IAPhoneController {

    private static final String TAG = VerifyConsumerActivity.class.getSimpleName();

    /**
     * Shared fade animations for the help panel; the offset listener sets duration and fill on
     * them each time before starting them.
     */
    protected AlphaAnimation mFadeIn = new AlphaAnimation(0.0f, 1.0f);
    protected AlphaAnimation mFadeOut = new AlphaAnimation(1.0f, 0.0f);
    /**
     * Whether the help panel is currently faded in. It lets the offset listener start an animation
     * only when the state actually changes, not on every scroll callback.
     */
    boolean mVisible = true;
    /**
     * Starts true and is set false once the user picks a country in onActivityResult.
     */
    boolean mCountryDefault = true;

    boolean mIsPhoneValid = false;

    PhoneController mPhoneController;
    /**
     * Static so that listeners and the static finishActivity can reach the current instance. It is
     * assigned in onCreate.
     */
    static Activity mActivity;
    Analytics mAnalytics;
    SharedPreferences mSettings;
    /**
     * Single editor used for every preference write in this activity. A put is only persisted when
     * some later commit on this same editor runs.
     */
    SharedPreferences.Editor mEditor;
    Intent mIntent;
    Handler mHandler;
    /**
     * Formatter for the phone field. It is swapped by setCountryDefault whenever the country
     * changes, so that its formatting follows the chosen country.
     */
    PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;
    Thread mThread;
    private FirebaseAnalytics mFirebaseAnalytics;

    private ActivityVerifyConsumerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVerifyConsumerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Setear Toolbar con ActionBar
        setSupportActionBar(binding.verifyConsumerTb);

        // Quitar el título
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Add custom back button drawable
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        // Set the back button to be visible and respond
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mActivity = this;
        mAnalytics = new Analytics(this);
        // Same preference file and mode used for every read and write below; the country, phone
        // and registration keys all live here.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Toolbar help animations
        binding.verifyConsumerAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses. Past 25 pixels of collapse the help panel fades out, and it
                // fades back in once the offset comes back above -25. An offset of exactly -25
                // matches neither branch and leaves the panel as it is.
                if (verticalOffset < -25 && mVisible) {
                    binding.verifyConsumerHelpRl.setAnimation(mFadeOut);
                    mFadeOut.setDuration(1200);
                    mFadeOut.setFillAfter(true);
                    binding.verifyConsumerHelpRl.startAnimation(mFadeOut);
                    mVisible = false;
                } else if (verticalOffset > -25 && !mVisible) {
                    binding.verifyConsumerHelpRl.setAnimation(mFadeIn);
                    mFadeIn.setDuration(1200);
                    mFadeIn.setFillAfter(true);
                    binding.verifyConsumerHelpRl.startAnimation(mFadeIn);
                    mVisible = true;
                }
            }
        });

        // Phone Edit Text OnFocusCallback
        binding.verifyConsumerPhoneNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) collapseToolbar(false);
                else collapseToolbar(true);
            }
        });

        // Mostrar la entidad de country code para toma de decisión del usuario
        binding.verifyConsumerCountryNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the country field never gets focus or a
                // keyboard. Only the finger-up event opens the picker, whose result comes back to
                // onActivityResult under request code 1002.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mIntent = new Intent(mActivity, FindCountryActivity.class);
                    startActivityForResult(mIntent, 1002);
                }
                return true;
            }
        });

        // Clears any error styling left by a failed validation as soon as the field is touched.
        // Returning false lets the EditText still handle the touch normally for cursor placement
        // and focus.
        binding.verifyConsumerPhoneNumberEt.setOnTouchListener((view, motionEvent) -> {
            binding.verifyConsumerPhoneNumberEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_blue), null, null, null);
            binding.verifyConsumerErrorPhoneTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(binding.verifyConsumerPhoneNumberEt);
            EditText.buttonClear(view, motionEvent, (getResources().getDrawable(R.drawable.clear_x)));
            EditText.disableButtonClear();
            return false;
        });

        // Resets the same error styling when focus changes, so the red icon and error text from
        // isValidateInformation do not persist after the user leaves or returns to the field.
        binding.verifyConsumerPhoneNumberEt.setOnFocusChangeListener((view, b) -> {
            collapseToolbar(!b);
            binding.verifyConsumerPhoneNumberEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_blue), null, null, null);
            binding.verifyConsumerErrorPhoneTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(binding.verifyConsumerPhoneNumberEt);
        });

        // Phone Number
        checkPermissionPhone();

        // The string resource is a format pattern; the blue colour value is inserted into it
        // before the result is parsed as HTML.
        binding.verifyConsumerContactSupportTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.verifyConsumer_contact_support), getResources().getColor(R.color.font_blue))));

        // Guardar la organización en las preferencias
        mEditor.putString("organization_id", "1");

        mPhoneController = new PhoneController(this, this);

        // A previously saved number overwrites whatever getPhoneNumber may have placed in the
        // field from the SIM.
        if (!mSettings.getString("phone", "").equals(""))
            binding.verifyConsumerPhoneNumberEt.setText(mSettings.getString("phone", ""));

        // Runs after the phone text is set, so the United States formatter reformats whichever
        // number is present. It also resets the saved country to US every time the activity is
        // created.
        setCountryDefault("United States", "1", "US");

        setOnClickEvents();
    }

    private void setOnClickEvents() {

        // Confirmar mi número telefónico
        binding.verifyConsumerVerifyBtn.setOnClickListener(view -> {
            binding.verifyConsumerPhoneNumberEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_blue), null, null, null);
            binding.verifyConsumerErrorPhoneTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(binding.verifyConsumerPhoneNumberEt);
            EditText.disableButtonClear();
            isValidateInformation();
        });

        // Contáctanos cuando no pueda verificar su cuenta
        binding.verifyConsumerContactSupportTv.setOnClickListener(view -> {
            startActivity(mIntent = new Intent(mActivity, SupportRequestActivity.class));
        });

        // Información sobre Llamadas Internacionales y SMS
        binding.verifyConsumerVerifyInformationTv.setOnClickListener(view -> {
            // The learn-more page opens only for a non-US country; with no saved country the
            // default "US" makes the tap do nothing.
            if (!mSettings.getString("country_alpha", "US").equals("US")) {
                mIntent = new Intent(mActivity, WebViewActivity.class);
                mIntent.putExtra("web_url", LifeLineApp.LINK_LEARN_MODE);
                mIntent.putExtra("web_url_title", "Learn More");
                startActivity(mIntent);
            }
        });
    }

    /**
     * Runs getPhoneNumber whatever the request code or grant result. getPhoneNumber does its own
     * permission check and returns early if nothing was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPhoneNumber();
    }

    /**
     * When PermissionUtil.isM() is true, both phone permissions must already be granted to read
     * the number at once; otherwise they are requested with request code 0 and reading waits for
     * the callback.
     */
    private void checkPermissionPhone() {
        if (PermissionUtil.isM()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE}, 0);
            } else {
                getPhoneNumber();
            }
        } else {
            getPhoneNumber();
        }
    }

    @SuppressLint({"HardwareIds", "WrongConstant"})
    public void getPhoneNumber() {
        String phone;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Returns only when none of the three permissions is granted; holding any one of them
            // is enough to go on and ask for the line number.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "getPhoneNumber: ");
                return;
            }
            phone = telephonyManager.getLine1Number();
            if (phone != null && !phone.equals("")) {
                // Drops a leading 1 so the field holds only the national part, because the country
                // code is shown separately. For example, "12025550100" becomes "2025550100".
                if (phone.startsWith("1")) phone = phone.substring(1);
                binding.verifyConsumerPhoneNumberEt.setText(phone);
            } else {
                // With no number from the SIM, the field is enabled so the user can type one.
                binding.verifyConsumerPhoneNumberEt.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Goes back to GetStartedActivityLegacy instead of the previous screen. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance and removes anything above it, then this activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(this, GetStartedActivityLegacy.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finishActivity();
    }

    /**
     * true expands the app bar and false collapses it, both animated.
     */
    private void collapseToolbar(boolean status) {
        binding.verifyConsumerAppBarLayout.setExpanded(status, true);
    }

    private void isValidateInformation() {
        // Disabled so repeated taps cannot start several verifications. It is enabled again on
        // empty input, on a failed verification, or in either createUser callback.
        binding.verifyConsumerVerifyBtn.setEnabled(false);
        String phoneNumber = getUnformattedPhoneNumber(binding.verifyConsumerPhoneNumberEt.getText().toString());
        // An empty number shows the red phone icon, the clear button, the orange tint and the
        // error text without calling the server.
        if (phoneNumber.isEmpty()) {
            binding.verifyConsumerVerifyBtn.setEnabled(true);
            binding.verifyConsumerPhoneNumberEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_red), null, getResources().getDrawable(R.drawable.clear_x), null);
            TintHelper.setTint(binding.verifyConsumerPhoneNumberEt, getResources().getColor(R.color.orange_llr));
            binding.verifyConsumerErrorPhoneTv.setVisibility(View.VISIBLE);
            EditText.enableButtonClear();
        } else {
            // The saved country code is prepended with no plus sign or separator. For example, "1"
            // and "2025550100" become "12025550100".
            mPhoneController.verifyPhone(mSettings.getString("country_code", "1") + phoneNumber, true, false);
        }
    }

    /**
     * Updates the shown prefix, saves the country, and swaps the phone formatter. The old watcher
     * is removed before the new one is added, so only one formatter stays attached to the field.
     */
    public void setCountryDefault(String country, String code, String alpha) {
        binding.verifyConsumerPhoneCodeTv.setText("+" + code);

        // Aquí se toma como referencia el formato para el telefono
        binding.verifyConsumerPhoneNumberEt.removeTextChangedListener(phoneNumberFormattingTextWatcher);
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(alpha);
        mEditor.putString("country_name", country);
        mEditor.putString("country_code", code);
        mEditor.putString("country_alpha", alpha);
        // This commit also writes any earlier pending puts on the shared editor, such as
        // "organization_id" from onCreate.
        mEditor.commit();
        binding.verifyConsumerPhoneNumberEt.addTextChangedListener(phoneNumberFormattingTextWatcher);
        // Adding the watcher does not touch text that is already there, so it is run once by hand
        // to reformat the existing number for the new country.
        phoneNumberFormattingTextWatcher.afterTextChanged(binding.verifyConsumerPhoneNumberEt.getEditableText());

        // Quitar el prefijo del país seguido de un espacio si el número lo incluye
        String phone = binding.verifyConsumerPhoneNumberEt.getText().toString();
        String accessCode = binding.verifyConsumerPhoneCodeTv.getText().toString();
        // The formatter may produce a leading country prefix that duplicates the label. For
        // example, with the label "+1", the text "+1 202-555-0100" becomes "202-555-0100".
        if (phone.startsWith(accessCode + " ")) {
            String newPhone = phone.replace(accessCode + " ", "");
            binding.verifyConsumerPhoneNumberEt.setText(newPhone);
        }
    }

    /*---------------------------------------------------------
        API Results Process
    ---------------------------------------------------------*/

    @Override
    public void responseVerifyContact(boolean success, Contact contact, int statusCode) {
        // Nothing
    }

    /**
     * The configured test number is forced to succeed and sets the global mGoogleTest flag,
     * whatever the server answered.
     */
    @Override
    public void responseVerifyPhone(boolean success, String phone, int statusCode, PhoneVerification pv) {
        // Número de prueba de Google
        if (phone.equals(Constants.getTestNumber())) {
            // Variable de prueba para verificar el usuario default de pruebas de Google de LifeLine
            LifeLineApp.mGoogleTest = true;
            // Activarlo de forma global para pasar esta VALIDACIÓN
            success = true;
        }

        if (success) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String mobileCarrier = tm.getNetworkOperatorName();
            // Saves the field text rather than the phone argument, so no country code is stored;
            // only digits and dots are kept, as in "(202) 555-0100" becoming "2025550100".
            mEditor.putString("phone", binding.verifyConsumerPhoneNumberEt.getText().toString().replaceAll("[^\\d.]", ""));
            mEditor.putString("mobileCarrier", mobileCarrier);
            mEditor.commit();
            mAnalytics.logNonInteractionEvent("onboarding", "valid phone", mSettings.getString("country_alpha", "US"));
            // Runs after the commit above, because createUser reads "phone" and "mobileCarrier"
            // back from preferences.
            createUser();
        } else {
            // Re-enables the button that isValidateInformation disabled, so the user can try
            // again.
            binding.verifyConsumerVerifyBtn.setEnabled(true);
            hideSoftKeyboard();
            // Status codes 106 and 107 show the required-mobile message for longer; every other
            // failure shows the generic invalid-number message.
            if (statusCode == 107 || statusCode == 106) {
                LifeLineApp.showRedSnackBar(this, getResources().getString(R.string.required_mobile_phone), Snackbar.LENGTH_LONG);
            } else {
                LifeLineApp.showRedSnackBar(this, getResources().getString(R.string.invalid_phoneNumber), Snackbar.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and a cancelled picker, are ignored and leave the current
        // country in place.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("countrycode");
            String name = data.getStringExtra("countryname");
            String alpha = data.getStringExtra("countryalpha");
            setCountryDefault(name, code, alpha);

            mCountryDefault = false;
            binding.verifyConsumerCountryNameEt.setText(name);

            // The information line becomes a blue link for any country other than US. The matching
            // tap handler in setOnClickEvents also opens the page only in that case.
            if (!alpha.equals("US")) {
                binding.verifyConsumerVerifyInformationTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.verifyConsumer_international_information), getResources().getColor(R.color.blue_link))));
            } else {
                binding.verifyConsumerVerifyInformationTv.setText(getResources().getString(R.string.verifyConsumer_verifyInformation));
            }
        }
    }

    /*---------------------------------------------------------
        Crear Un nuevo Usuario o Consumidor
    ---------------------------------------------------------*/

    private void createUser() {
        // Reads name, email, promoCode and base64 from preferences saved by other screens, and
        // also the values this activity stored. A missing key is sent as an empty string.
        MembersClient membersClient = LifeLineApp.getRestAdapter().create(MembersClient.class);
        MemberBody body = new MemberBody(mSettings.getString("name", ""), mSettings.getString("organization_id", ""),
                mSettings.getString("email", ""), mSettings.getString("phone", ""), mSettings.getString("mobileCarrier", ""),
                mSettings.getString("promoCode", ""), LifeLineApp.get().getDeviceModel(), LifeLineApp.get().getBuildVersion(),
                LifeLineApp.get().getAndroidVersion(), mSettings.getString("country_code", ""), 1,
                mSettings.getString("base64", ""));

        membersClient.member(LifeLineApp.AUTH_TOKEN, body, new Callback<Response<Member>>() {
            @Override
            public void success(Response<Member> memberResponse, retrofit.client.Response response) {
                // Every answer re-enables the button and dismisses the progress dialog. Status
                // codes other than 100, 105 and 101 show nothing more.
                binding.verifyConsumerVerifyBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                switch (memberResponse.getStatusCode()) {
                    case 100: // El código promocional es inválido
                        Snackbar snackBarCode = Snackbar.make(binding.verifyConsumerParentCl, getResources().getString(R.string.verifyConsumer_snackbar_invalid_promo), Snackbar.LENGTH_SHORT);
                        snackBarCode.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
                        snackBarCode.show();
                        LifeLineApp.get().dismissProgressDialog();
                        break;
                    case 105: // Miembro registrado
                        Member member = memberResponse.getData();
                        // Saves what the following verification step needs. It commits before
                        // registration_new and the progress marker are used elsewhere.
                        mEditor.putString("verification_code", member.getVerification_code());
                        mEditor.putString("member_id", member.getMember_id());
                        mEditor.putString("member_type", member.getType());
                        mEditor.putString("expiration_date", member.getExpiration_date());
                        mEditor.putBoolean("registration_new", true);
                        mEditor.commit();

                        LifeLineApp.get().dismissProgressDialog();

                        // Set de parámetros para Analytics del registro exitoso
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.METHOD, "signup");
                        bundle.putBoolean("success", true);
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

                        // Progreso del Registro
                        mEditor.putString("registration_progress", "Verify").commit();

                        // Ir a la ventana de la verificación automaticamente
                        mIntent = new Intent(VerifyConsumerActivity.this, VerifyCodeActivity.class);
                        // Opens VerifyCodeActivity without finishing this one, so it stays on the
                        // back stack.
                        startActivity(mIntent);
                        break;
                    case 101: // Número de teléfono ya en uso
                        Snackbar snackBarUse = Snackbar.make(binding.verifyConsumerParentCl, getResources().getString(R.string.verifyConsumer_snackbar_phone_already_use), Snackbar.LENGTH_SHORT);
                        snackBarUse.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
                        snackBarUse.show();
                        LifeLineApp.get().dismissProgressDialog();
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or parsing failure logs an unsuccessful sign-up to Firebase and shows
                // a red snackbar, with the button already enabled again for a retry.
                LifeLineApp.get().dismissProgressDialog();
                Log.i("Error", error.toString());
                binding.verifyConsumerVerifyBtn.setEnabled(true);
                // Set de parámetros para Analytics del registro fallido
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.METHOD, "signup");
                bundle.putBoolean("success", false);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
                // MENSAJE PARA ERROR DE SALIDA
                Snackbar snackBar = Snackbar.make(binding.verifyConsumerParentCl, getResources().getString(R.string.verifyConsumer_snackbar_error_registration), Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
                snackBar.show();
            }
        });
    }

    // Simply Finish the Activity
    public static void finishActivity() {
        // Uses the static instance set in onCreate, so it can be called without a reference to the
        // activity; it does nothing if none was set.
        if (mActivity != null) mActivity.finish();
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
}
