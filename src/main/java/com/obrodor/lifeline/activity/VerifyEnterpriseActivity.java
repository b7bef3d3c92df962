/*
 * Collects and checks a phone number for a member joining an organization, then registers that
 * member with the server and moves on to code verification. The organization name and id arrive as
 * intent extras and are written to shared preferences. The chosen country, the phone digits and
 * the carrier name are stored there too, and createUser builds its request body only from those
 * stored values. A tap on verify runs isValidateInformation, which hands the country-prefixed
 * number to PhoneController; the answer comes back through responseVerifyPhone, which either shows
 * an error or calls createUser. On status 105 createUser stores the member data, starts fetching
 * organization settings and opens VerifyCodeActivity.
 */
package com.obrodor.lifeline.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.MemberBody;
import com.obrodor.lifeline.api.MembersClient;
import com.obrodor.lifeline.api.PhoneController;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.databinding.ActivityVerifyEnterpriseBinding;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.Member;
import com.obrodor.lifeline.model.OrganizationInfo;
import com.obrodor.lifeline.model.PhoneVerification;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;
import com.obrodor.lifeline.util.JsonArrayRequest;
import com.obrodor.lifeline.util.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

public class VerifyEnterpriseActivity extends BaseActivity implements PhoneController.IAPhoneController{

	/**
	 * Intent extra keys. Only the code key is tested in onCreate; when it is present, the name is
	 * read too and may be null.
	 */
	private final static String ENTERPISE_EXTRA_NAME = "organization_name";
	private final static String ENTERPISE_EXTRA_CODE = "organization_code";
	/**
	 * Static reference to the live instance, so that finishActivity can close it from another
	 * screen. onDestroy clears it only while it still points at that instance, so a newer
	 * instance's reference survives an older one being destroyed.
	 */
	static Activity mActivity;
	Resources mResources;
	String mEnterprise_name, mEnterprise_code;
	SharedPreferences mSettings;
	SharedPreferences.Editor mEditor;
	Intent mIntent;
	PhoneController mPhoneController;
	PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;

	/**
	 * Both fades are shared by the app-bar offset listener, which sets their duration and
	 * fill-after each time one starts.
	 */
	protected AlphaAnimation mFadeIn = new AlphaAnimation(0.0f, 1.0f );
	protected AlphaAnimation mFadeOut = new AlphaAnimation(1.0f , 0.0f );
	Handler handler;
	Thread thread;
	/**
	 * mVisible records whether the help panel is shown, so each fade runs once per crossing of the
	 * threshold and not on every offset event. mCountryDefault turns false once the user picks a
	 * country.
	 */
	boolean mVisible = true , mCountryDefault= true;


	private ActivityVerifyEnterpriseBinding binding;

	// init the view of Verify Enterprise activity here
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityVerifyEnterpriseBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setSupportActionBar(binding.verifyEnterpriseTb);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mActivity = this;
		mResources = getResources();
		mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
		// One editor is shared by every method that writes settings, and each group of writes ends
		// with commit.
		mEditor = mSettings.edit();

		// if intent has extra names
		if (getIntent().hasExtra(ENTERPISE_EXTRA_CODE)) {
			Bundle bundle = getIntent().getExtras();
			mEnterprise_name = bundle.getString(ENTERPISE_EXTRA_NAME);
			mEnterprise_code = bundle.getString(ENTERPISE_EXTRA_CODE);

			// set the text name organization
			binding.verifyEnterpriseEnterpriseTv.setText(mEnterprise_name);

			// save the preferences enterprise code & name
			mEditor.putString("organization_id", mEnterprise_code);
			mEditor.putString("organization_name", mEnterprise_name);
			mEditor.commit();
		}

		binding.verifyEnterpriseAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

				// The offset is 0 when the bar is fully expanded and grows more negative as it
				// collapses. At -40 with the panel shown, the panel fades out; a later -10 fades
				// it back in. An offset of exactly -25 matches neither branch, so nothing changes.
				if (i < -25 && mVisible) {

					binding.verifyEnterpriseHelpRl.setAnimation(mFadeOut);
					mFadeOut.setDuration(1200);
					mFadeOut.setFillAfter(true);
					binding.verifyEnterpriseHelpRl.startAnimation(mFadeOut);
					mVisible = false;

				}else if (i > -25 && !mVisible) {

					binding.verifyEnterpriseHelpRl.setAnimation(mFadeIn);
					mFadeIn.setDuration(1200);
					mFadeIn.setFillAfter(true);
					binding.verifyEnterpriseHelpRl.startAnimation(mFadeIn);
					mVisible = true;

				}
			}
		});

		// A view keeps only one focus listener, so the one set further down replaces this one.
		binding.verifyEnterprisePhoneNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
				{
					collapseToolbar(false);
				}else{
					collapseToolbar(true);
				}
			}
		});

		// Returning true consumes every touch, so the field never takes focus or opens a keyboard.
		// Release opens the country picker, whose answer comes back to onActivityResult under
		// request code 1002.
		binding.verifyEnterpriseCountryNameEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mIntent = new Intent(mActivity, FindCountryActivity.class);
					startActivityForResult(mIntent, 1002);
				}
				return true;
			}
		});

		if (LifeLineApp.sTwilight_shore_part_gif != null) {
			LifeLineApp.sTwilight_shore_part_gif.into(binding.verifyEnterpriseBackgroundIv);
		}

		checkPermissionPhone();
		mPhoneController = new PhoneController(this, this);

		// A saved phone number is filled in first, and a "phone" extra, when present, overrides
		// it.
		if(!mSettings.getString("phone","").equals("")){
			binding.verifyEnterprisePhoneNumberEt.setText(mSettings.getString("phone",""));
		}

		if(getIntent().hasExtra("phone")){
			binding.verifyEnterprisePhoneNumberEt.setText(getIntent().getExtras().getString("phone"));
		}
		// This runs after the number is filled in, so the formatter and the prefix stripping apply
		// to the prefilled text. It also stores United States as the country each time the screen
		// is created, replacing any country saved earlier.
		setCountryDefault("United States", "1", "US");

		// on click to verify button
		binding.verifyEnterpriseVerifyBtn.setOnClickListener(view -> isValidateInformation());

		// on click to verify information
		binding.verifyEnterpriseVerifyInformationTv.setOnClickListener(view -> {
			// if country code is not US so open webview
			if (!mSettings.getString("country_alpha","US").equals("US")){

				// The link opens only when the stored country is not US; with US the tap does
				// nothing.
				mIntent = new Intent(mActivity, WebViewActivity.class);
				mIntent.putExtra("web_url", LifeLineApp.LINK_LEARN_MODE);
				mIntent.putExtra("web_url_title", "Learn More");
				startActivity(mIntent);
			}
		});

		// set on touch listener for phone number edit text
		binding.verifyEnterprisePhoneNumberEt.setOnTouchListener((view, event) -> {
			// Each touch clears the error icon, the error text and the tint left by a failed
			// validation. Returning false lets the field go on with its normal cursor and keyboard
			// handling.
			binding.verifyEnterprisePhoneNumberEt.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.phone_blue), null, null, null);
			binding.verifyEnterpriseErrorPhoneTv.setVisibility(View.GONE);
			TintHelper.setDefaultTint(binding.verifyEnterprisePhoneNumberEt);
			EditText.buttonClear(view, event, mResources.getDrawable(R.drawable.clear_x));
			EditText.disableButtonClear();
			return false;
		});

		// set on focus change listener for phone number edit text
		binding.verifyEnterprisePhoneNumberEt.setOnFocusChangeListener((view, b) -> {
			// Gaining focus passes false, which collapses the app bar to make room for the
			// keyboard; losing focus expands it again.
			binding.verifyEnterprisePhoneNumberEt.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.phone_blue), null, null, null);
			binding.verifyEnterpriseErrorPhoneTv.setVisibility(View.GONE);
			TintHelper.setDefaultTint(binding.verifyEnterprisePhoneNumberEt);
			collapseToolbar(!b);
		});
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP with SINGLE_TOP reuses a GetStartedActivityLegacy already in the task and
		// removes every activity above it, then this screen finishes.
		Intent intent = new Intent(this,GetStartedActivityLegacy.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finishActivity();
	}

	public static void finishActivity() {
		// finish activity if it is not null
		if(mActivity!=null){
			// Finishes whichever instance is currently held in mActivity, which may not be the
			// caller's.
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		if(mActivity == this){
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Runs for any result, granted or not. A denial can make getPhoneNumber throw
		// SecurityException, and the field is then enabled for manual entry.
		try {
			getPhoneNumber();
		} catch (SecurityException e) {
			binding.verifyEnterprisePhoneNumberEt.setEnabled(true);
		}
	}

	private void checkPermissionPhone(){
		// When PermissionUtil.isM() is true, both phone permissions must be granted before the
		// number is read. Otherwise they are requested with code 0, and the answer arrives in
		// onRequestPermissionsResult.
		if (PermissionUtil.isM()) {
			int checkPhoneNumberPermission = ActivityCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS");
			int checkPhoneNumberState= ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

			if (checkPhoneNumberPermission == PackageManager.PERMISSION_GRANTED && checkPhoneNumberState== PackageManager.PERMISSION_GRANTED) {
				getPhoneNumber();
			}else{
				ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_NUMBERS", Manifest.permission.READ_PHONE_STATE}, 0);
			}
		}else{
			getPhoneNumber();
		}
	}



	public void getPhoneNumber(){
		TelephonyManager tMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

		if(tMgr!= null){
			// getLine1Number may return null or an empty string, and then the field is only
			// enabled. A leading "1" is dropped, so "15551234567" becomes "5551234567", because
			// the +1 prefix is shown in its own view beside the field.
			String mPhoneNumber = tMgr.getLine1Number();


			if(mPhoneNumber!=null && !mPhoneNumber.equals("")){
				if(mPhoneNumber.startsWith("1"))
				{
					mPhoneNumber = mPhoneNumber.substring(1);
				}
				binding.verifyEnterprisePhoneNumberEt.setText(mPhoneNumber);
			}else{
				binding.verifyEnterprisePhoneNumberEt.setEnabled(true);
			}
		}
	}

	private void isValidateInformation() {

		// The button is disabled first so that a double tap cannot send two requests. Every
		// failure path later enables it again.
		binding.verifyEnterpriseVerifyBtn.setEnabled(false);
		// in this method is create a custom phone number
		String mPhone = getUnformattedPhoneNumber(binding.verifyEnterprisePhoneNumberEt.getText().toString());
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		// The stored country code must be numeric, or Integer.parseInt throws. onCreate always
		// stores "1" through setCountryDefault, and the picker replaces it with the chosen
		// country's code.
		String isoCodeCountry = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(mSettings.getString("country_code","")));

		try {
			phoneUtil.parse(mPhone, isoCodeCountry);
		} catch (NumberParseException e) {
			e.printStackTrace();
		}

		// An empty number gets a red icon, an orange tint, the error text and a clear button. The
		// touch and focus listeners set in onCreate undo this styling.
		if(mPhone.isEmpty()){
			binding.verifyEnterpriseVerifyBtn.setEnabled(true);
			// we set the icon for failed input in the phone number and we have a red edittext
			binding.verifyEnterprisePhoneNumberEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_red), null, getResources().getDrawable(R.drawable.clear_x), null);
			TintHelper.setTint(binding.verifyEnterprisePhoneNumberEt ,getResources().getColor(R.color.orange_llr));
			binding.verifyEnterpriseErrorPhoneTv.setVisibility(View.VISIBLE);
			EditText.enableButtonClear();
		}else{
			// The number is sent as the country code digits followed by the local digits, for
			// example "1" + "5551234567". The answer arrives in responseVerifyPhone.
			mPhoneController.verifyPhone(mSettings.getString("country_code","1")+ mPhone,true,false);
		}
	}

	// expands the toolbar when true, collapses it when false
	private void collapseToolbar( boolean boolValue){
		binding.verifyEnterpriseAppBarLayout.setExpanded(boolValue, true);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the picker's request 1002 with RESULT_OK is handled. Cancelling the picker keeps
		// the current country.
		if ((requestCode == 1002) && (resultCode == Activity.RESULT_OK)) {

			String mCountryCode = data.getStringExtra("countrycode"), mCountryName = data.getStringExtra("countryname"), mCountryAlpha = data.getStringExtra("countryalpha");
			setCountryDefault(mCountryName, mCountryCode, mCountryAlpha);
			// we returned the the variable of countryDefault to false
			mCountryDefault = false;
			// and then we put the variable of country name in countryName Edit Text
			binding.verifyEnterpriseCountryNameEt.setText(mCountryName);

			// A non-US country shows the international notice, with the link color substituted
			// into the string. The same condition makes the notice's click listener open the web
			// view.
			if(!mCountryAlpha.equals("US")){
				binding.verifyEnterpriseVerifyInformationTv.setText(Html.fromHtml(String.format(mResources.getString(R.string.verifyConsumer_international_information), mResources.getColor(R.color.blue_link))));
			}
			else{
				binding.verifyEnterpriseVerifyInformationTv.setText(mResources.getString(R.string.verifyConsumer_verifyInformation));
			}
		}
	}


	// shows the country code, sets the phone formatter for the country and saves the country in the shared preferences
	private void setCountryDefault(String countryName, String countryCode, String countryAlpha) {
		binding.verifyEnterprisePhoneCodeTv.setText("+" + countryCode);
		// The old formatter is removed before a new one is made, so only one formatter ever
		// watches the field. On the first call the field is still null.
		binding.verifyEnterprisePhoneNumberEt.removeTextChangedListener(phoneNumberFormattingTextWatcher);
		phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(countryAlpha);


		mEditor.putString("country_name", countryName);
		mEditor.putString("country_code", countryCode);
		mEditor.putString("country_alpha", countryAlpha);
		mEditor.commit();


		binding.verifyEnterprisePhoneNumberEt.addTextChangedListener(phoneNumberFormattingTextWatcher);
		// Running the new formatter once on the current text reformats it for the new country
		// straight away, without waiting for the next keystroke.
		phoneNumberFormattingTextWatcher.afterTextChanged(binding.verifyEnterprisePhoneNumberEt.getEditableText());

		String mCompleteNumber = binding.verifyEnterprisePhoneNumberEt.getText().toString();
		String mValidPhoneCode = binding.verifyEnterprisePhoneCodeTv.getText().toString();

		// The formatter can leave the international prefix in the text. For example, "+1
		// 555-123-4567" next to the label "+1" becomes "555-123-4567". Setting the text again
		// passes it back through the formatter.
		if(mCompleteNumber.startsWith(mValidPhoneCode + " "))
		{
			mCompleteNumber = mCompleteNumber.replace(mValidPhoneCode + " ", "");
			binding.verifyEnterprisePhoneNumberEt.setText(mCompleteNumber);
		}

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
	public void responseVerifyPhone(boolean isSucess, String phoneNumber, int errorId, PhoneVerification information) {
		// the test number always counts as verified
		if(phoneNumber.equals(Constants.getTestNumber())){
			LifeLineApp.mGoogleTest = true;
			isSucess = true;
		}

		// if isSuccess is true
		if (isSucess) {

			// in this telephone Manager variable is to get the phone carrier
			TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
			// The carrier name comes from the network operator and is stored next to the phone
			// number for createUser.
			String phoneCarrier = telephonyManager.getNetworkOperatorName();
			// we put the variable of PHONE and mobileCarrier in the shared preference

			mEditor.putString("phone",binding.verifyEnterprisePhoneNumberEt.getText().toString().replaceAll("[^\\d.]",""));
			mEditor.putString("mobileCarrier", phoneCarrier);
			mEditor.commit();

			// call create user method
			createUser();
		} else {

			// On failure the button is enabled again so the user can retry.
			binding.verifyEnterpriseVerifyBtn.setEnabled(true);
			hideSoftKeyboard();
			// if errorId error is 107 or 106
			if(errorId == 107 || errorId == 106){
				// Errors 106 and 107 get the required-mobile message in a long snackbar; every
				// other error gets the invalid-number message in a short one.
				LifeLineApp.showRedSnackBar(this,getResources().getString(R.string.required_mobile_phone), Snackbar.LENGTH_LONG);
			}else{
				LifeLineApp.showRedSnackBar(this,getResources().getString(R.string.invalid_phoneNumber), Snackbar.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Contact verification results are ignored on this screen.
	 */
	@Override
	public void responseVerifyContact(boolean isSucess, Contact contact, int errorId) {

	}

	// create user function
	private void createUser(){

		// call to the REST API to create a new member
		MembersClient restClient = LifeLineApp.getRestAdapter().create(MembersClient.class);
		// build the member body from the values stored in the shared preferences and the device information
		MemberBody body = new MemberBody(mSettings.getString("name",""),mSettings.getString("organization_id",""),
				mSettings.getString("email", ""), mSettings.getString("phone", ""), mSettings.getString("mobileCarrier", ""),
				mSettings.getString("promoCode", ""),LifeLineApp.get().getDeviceModel(),LifeLineApp.get().getBuildVersion(),
				LifeLineApp.get().getAndroidVersion(),mSettings.getString("country_code",""),1,mSettings.getString("base64", ""));

		// this pair is set the X-Auth-Token to the LifeLineApp AUTH Token
		restClient.member(LifeLineApp.AUTH_TOKEN, body, new Callback<Response<Member>>() {
			@Override
			public void success(Response<Member> data, retrofit.client.Response response) {
				// The progress dialog is dismissed and the button enabled before the status is
				// read. Any status other than 101, 100 and 105 shows nothing.
				LifeLineApp.get().dismissProgressDialog();
				Snackbar snackbar;
				binding.verifyEnterpriseVerifyBtn.setEnabled(true);
				switch (data.getStatusCode()) {

					// phone already registered
					case 101:
						snackbar = Snackbar.make(binding.verifyEnterpriseParentCl, getResources().getString(R.string.verifyConsumer_snackbar_phone_already_use), Snackbar.LENGTH_SHORT);
						snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
						snackbar.show();
						break;
					// invalid referral code
					case 100:
						snackbar = Snackbar.make(binding.verifyEnterpriseParentCl, getResources().getString(R.string.verifyConsumer_snackbar_invalid_promo), Snackbar.LENGTH_SHORT);
						snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
						snackbar.show();
						break;
					// member created, continue with the code verification
					case 105:
						// Status 105 carries the new member. Its verification code, id, type and
						// expiry date are stored, and registration progress is set to "Verify".
						Member mMember = data.getData();

						// Copy access information data to keep in the Settings file.
						mEditor.putString("verification_code", mMember.getVerification_code());
						mEditor.putString("member_id", mMember.getMember_id());
						mEditor.putString("member_type", mMember.getType());
						mEditor.putString("expiration_date", mMember.getExpiration_date());
						mEditor.putBoolean("registration_new" ,true);
						mEditor.commit();

						LifeLineApp.get().dismissProgressDialog();
						mEditor.putString("registration_progress", "Verify").commit();
						// The organization request runs asynchronously, and VerifyCodeActivity
						// opens without waiting. The organization settings may therefore be saved
						// after that screen has started.
						getOrganizationInfo();
						mIntent = new Intent(VerifyEnterpriseActivity.this, VerifyCodeActivity.class);
						startActivity(mIntent);
						break;
				}
			}
			@Override
			public void failure(RetrofitError error) {
				// A network or conversion failure enables the button again and shows the
				// registration error.
				binding.verifyEnterpriseVerifyBtn.setEnabled(true);
				LifeLineApp.get().dismissProgressDialog();
				Snackbar snackbar = Snackbar.make(binding.verifyEnterpriseParentCl, getResources().getString(R.string.verifyConsumer_snackbar_error_registration), Snackbar.LENGTH_SHORT);
				snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
				snackbar.show();
			}
		});
	}

	private void getOrganizationInfo(){
		// Sends a GET to organizations/<stored id> and reads only the first element of the
		// returned array.
		JsonArrayRequest jsObjRequest = new JsonArrayRequest
				(Request.Method.GET, LifeLineApp.API_URL + "organizations/" + mSettings.getString("organization_id",""), null, new com.android.volley.Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {
							OrganizationInfo organizationInfo;
							// An empty array or a missing key throws JSONException. Since all
							// three reads happen before any write, nothing from that response is
							// saved.
							JSONObject object = response.getJSONObject(0);
							organizationInfo = new OrganizationInfo();
							organizationInfo.demographics_fields = object.getString("demographics_fields");
							organizationInfo.broaden_inclusivity = object.getString("broaden_inclusivity");
							organizationInfo.demographic_fields_optional = object.getString("demographic_fields_optional");
							mEditor.putString("organization_demographic_field", organizationInfo.demographics_fields);
							mEditor.putString("organization_broaden_inclusivity_switch", organizationInfo.broaden_inclusivity);
							mEditor.putString("demographic_fields_optional", organizationInfo.demographic_fields_optional);
							mEditor.commit();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A request error only dismisses the progress dialog; no message is shown.
						LifeLineApp.get().dismissProgressDialog();
					}
				}) {
					/**
					 * Passing some request headers
					 */
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						// The request carries the same X-Auth-Token value that createUser sends.
						Map<String, String> headers = new HashMap<>();
						headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
						return headers;
					}
				};
		// Access the RequestQueue through your singleton class.
		LifeLineApp.get().getRequestQueue().add(jsObjRequest);
	}

}
