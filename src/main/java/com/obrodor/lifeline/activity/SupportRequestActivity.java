/*
 * Collects a support ticket and posts it to the support endpoint. A signed-in member, one with a
 * stored member_id, supplies only topic and feedback. A guest also fills in name, email, country
 * and phone, and the phone is checked remotely through PhoneController before sending, with the
 * answer arriving in responseVerifyPhone. Topic and country come from child screens started for
 * result with codes 3001 and 1002, and are kept in fields that verifyReport and sendReport read.
 * From the send tap until validation fails, the phone check fails or the POST answers, the button
 * stays disabled and a progress dialog is shown. A successful POST shows a confirmation dialog
 * fragment.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.PhoneController;
import com.obrodor.lifeline.custom.AutoCompleteTextView;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.databinding.ActivitySupportRequestBinding;
import com.obrodor.lifeline.fragment.SupportTicketSuccessDialogFragment;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.PhoneVerification;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportRequestActivity extends BaseActivity implements PhoneController.IAPhoneController {

    private ActivitySupportRequestBinding binding;
    /**
     * Static so that finishActivity can close the most recently created instance. Cleared when that
     * instance is destroyed.
     */
    static Activity mActivity;

    Button mSupportRequestSendBtn;
    EditText mNameEt,mMailEt;
    AutoCompleteTextView mPhoneEt;
    /**
     * One error label per guest field; each hides again when its field is touched or changes
     * focus.
     */
    TextView mErrorNameTv,mErrorEmailTv,mErrorPhoneTv;
    /**
     * An empty member_id marks a guest and switches on the extra fields and checks.
     */
    SharedPreferences settings;

    /**
     * Created with this activity as its listener, so verifyPhone results come back through
     * responseVerifyPhone.
     */
    PhoneController mPhoneController;
    Analytics mAnalytics;

    /**
     * All start empty, so a guest fails validation until both a topic and a country are picked.
     * mCountryCode is the dialling code, mCountryAlpha feeds the phone formatter, and mCountryName
     * is only displayed.
     */
    private String mTopic = "", mFeedback = "", mCountryCode = "", mCountryName = "",mCountryAlpha="";
    /**
     * Replaced each time a country is picked; setCountryDefault removes the old one first.
     */
    PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySupportRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSupportRequestSendBtn = binding.supportRequestSendBtn;

        mNameEt = binding.supportRequestNameEt;
        mMailEt = binding.supportRequestMailEt;
        mPhoneEt = binding.supportRequestPhoneEt;

        mErrorNameTv = binding.supportRequestErrorNameTv;
        mErrorEmailTv = binding.supportRequestErrorEmailTv;
        mErrorPhoneTv = binding.supportRequestErrorPhoneTv;

        mActivity = SupportRequestActivity.this;

        mPhoneController = new PhoneController(mActivity,SupportRequestActivity.this);
        mAnalytics = new Analytics(mActivity);

        setSupportActionBar(binding.supportRequestTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        settings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);

        // Guest details stay hidden for members, so their name, email and phone fields are left
        // unfilled.
        if(settings.getString("member_id", "").equals("")) {
            binding.supportRequestUserDataLl.setVisibility(View.VISIBLE);
            mNameEt.requestFocus();
        }

        // Returning false lets the touch still reach the field for cursor and keyboard. The
        // listener only resets the icon, tint and error label set by verifyReport.
        mNameEt.setOnTouchListener((view, motionEvent) -> {
            mNameEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.name), null , null,  null);
            TintHelper.setDefaultTint(mNameEt);
            mErrorNameTv.setVisibility(View.GONE);
            return false;
        });

        // Runs on both gaining and losing focus, since the flag is ignored, so leaving the field
        // also clears its error.
        mNameEt.setOnFocusChangeListener((view, b) -> {
            mNameEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.name), null , null,  null);
            mErrorNameTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(mNameEt);
        });

        mMailEt.setOnTouchListener((view, motionEvent) -> {

            mMailEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.email_blue), null , null,  null);
            TintHelper.setDefaultTint(mMailEt);
            mErrorEmailTv.setVisibility(View.GONE);
            return false;

        });

        mMailEt.setOnFocusChangeListener((view, b) -> {

            mMailEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.email_blue), null , null,  null);
            mErrorEmailTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(mMailEt);
            // Reverses the static enableButtonClear switched on when an email is rejected in
            // verifyReport.
            EditText.disableButtonClear();

        });

        mPhoneEt.setOnTouchListener((view, motionEvent) -> {
            mPhoneEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_blue), null , null,  null);
            TintHelper.setDefaultTint(mPhoneEt);
            mErrorPhoneTv.setVisibility(View.GONE);
            return false;
        });

        mPhoneEt.setOnFocusChangeListener((view, b) -> {

            mPhoneEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_blue), null , null,  null);
            TintHelper.setDefaultTint(mPhoneEt);
            mErrorPhoneTv.setVisibility(View.GONE);

        });

        // The country field acts as a button. Consuming every touch by returning true keeps it
        // from taking focus or opening the keyboard. The picker starts only on ACTION_UP, so one
        // tap opens one picker rather than one per down or move event.
        binding.supportRequestCountryNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent intent=new Intent(mActivity, FindCountryActivity.class);
                    startActivityForResult(intent, 1002);
                }
                return true;
            }
        });

        setStatusBarColor(R.color.toolbar_white_llr_help,true);

        binding.supportRequestSelectTopicLl.setOnClickListener(view -> {

            Intent intent=new Intent(mActivity, SupportRequestTopicsActivity.class);
            // 3001 is matched in onActivityResult to read the chosen topic.
            startActivityForResult(intent, 3001);

        });

        mSupportRequestSendBtn.setOnClickListener(view -> verifyReport());

    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("support tickets");
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so destroying an older instance after a
        // newer one was created leaves the newer reference in place.
        if (mActivity == this) mActivity = null;
        super.onDestroy();
    }


    /**
     * Shows the dialling code with the plus_ prefix and swaps the phone formatter for the chosen
     * country. Removing the old watcher first keeps two formatters from both rewriting the text.
     * The manual afterTextChanged call reformats digits typed before the country was picked.
     */
    public void setCountryDefault() {
        binding.supportRequestPhoneCodeTv.setText(getResources().getString(R.string.plus_)+mCountryCode);

        mPhoneEt.removeTextChangedListener(phoneNumberFormattingTextWatcher);
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(mCountryAlpha);
        mPhoneEt.addTextChangedListener(phoneNumberFormattingTextWatcher);
        phoneNumberFormattingTextWatcher.afterTextChanged(mPhoneEt.getEditableText());

    }

    private void confirmSent() {
        // Create an instance of the dialog fragment and show it
        SupportTicketSuccessDialogFragment dialog = SupportTicketSuccessDialogFragment.newInstance();
        // commitAllowingStateLoss lets the dialog be added even when the POST answers after the
        // activity saved its state, where commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(dialog, "CONFIRM").commitAllowingStateLoss();

    }

    /**
     * Lets other code close this screen through the static reference, doing nothing when none is
     * set.
     */
    public static void finishActivity() { if (mActivity != null) mActivity.finish(); }


    // section : this validate the all fields from Support Request Activity

    private void verifyReport() {

        // Every check runs and clears this flag rather than returning early, so all field errors
        // show at once.
        boolean mVerify = true;

        // Disabled until a failing check, phone verification or the POST response re-enables it,
        // which blocks duplicate submissions.
        mSupportRequestSendBtn.setEnabled(false);

        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.support_request_sending_dialog));

        mFeedback = binding.supportRequestBodyEt.getText().toString();

        if(settings.getString("member_id", "").equals("")) {

            String mUserName = mNameEt.getText().toString();
            // Keeps digits only: "(555) 123-4567" becomes "5551234567".
            String mPhone = mPhoneEt.getText().toString().replaceAll("\\D+", "");

            if (mUserName.equals("")) {
                mNameEt.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.name_orange), null, null, null);
                TintHelper.setTint(mNameEt, mActivity.getResources().getColor(R.color.orange_llr));
                mErrorNameTv.setText(mActivity.getString(R.string.required));
                mErrorNameTv.setVisibility(View.VISIBLE);
                mVerify = false;
            } else if (mUserName.split(" ").length < 2) {
                mNameEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.name_orange), null, null, null);
                TintHelper.setTint(mNameEt, getResources().getColor(R.color.orange_llr));
                mErrorNameTv.setText(getString(R.string.first_last_name_required));
                mErrorNameTv.setVisibility(View.VISIBLE);
                mVerify = false;
            }

            if (mMailEt.getText().toString().equals("")) {
                mMailEt.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.name_orange), null, null, null);
                TintHelper.setTint(mMailEt, mActivity.getResources().getColor(R.color.orange_llr));
                mErrorEmailTv.setText(mActivity.getString(R.string.required));
                mErrorEmailTv.setVisibility(View.VISIBLE);
                mVerify = false;
            }
            else if (!isEmailValid(mMailEt.getText().toString())) {
                mMailEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.email_red), null, getResources().getDrawable(R.drawable.clear_x), null);
                TintHelper.setTint(mMailEt, getResources().getColor(R.color.orange_llr));
                mErrorEmailTv.setText(getString(R.string.invalid_email));
                mErrorEmailTv.setVisibility(View.VISIBLE);
                EditText.enableButtonClear();
                mVerify = false;
            }

            // Digits and a picked country are both required; either missing flags the phone field.
            if (mPhone.length() == 0 || mCountryCode.length() == 0) {
                mPhoneEt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.phone_red), null, null, null);
                TintHelper.setTint(mPhoneEt, getResources().getColor(R.color.orange_llr));
                mErrorPhoneTv.setText(getResources().getString(R.string.required_country_and_phone).toLowerCase());
                mErrorPhoneTv.setVisibility(View.VISIBLE);
                mVerify = false;

            }

            // The null test covers a topic result whose extra was absent.
            if (mTopic == null || mTopic.equals("")) {
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.support_request_must_select_topic), 0);
                mVerify = false;

            }

            if (mFeedback.equals("")) {
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.support_request_must_write_feedback), 0);
                mVerify = false;
            }

            // Dialling code and digits are joined with nothing between: "44" and "7700900123" give
            // "447700900123". The dialog and disabled button persist until responseVerifyPhone.
            if (mVerify)
                mPhoneController.verifyPhone(mCountryCode + mPhone, true, false);
            else {
                mSupportRequestSendBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
            }

        }else {

            // Members skip the identity fields; only topic and feedback are checked.
            if (mTopic == null || mTopic.equals("")) {
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.support_request_must_select_topic), 0);
                mVerify = false;

            }

            if (mFeedback.equals("")) {
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.support_request_must_write_feedback), 0);
                mVerify = false;
            }

            if (mVerify) {
                // The progress dialog stays up; sendReport's listeners dismiss it and re-enable
                // the button.
                sendReport();
            } else {
                LifeLineApp.get().dismissProgressDialog();
                mSupportRequestSendBtn.setEnabled(true);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1002) {
            if(resultCode == RESULT_OK){
                // Country extras are read only on RESULT_OK, so cancelling the picker keeps the
                // previous country.
                mCountryCode = data.getStringExtra("countrycode");
                mCountryName = data.getStringExtra("countryname");
                mCountryAlpha = data.getStringExtra("countryalpha");
                binding.supportRequestCountryNameEt.setText(mCountryName);
                setCountryDefault();
            }

        } else if (requestCode == 3001) {
            if(resultCode == RESULT_OK){
                mTopic = data.getStringExtra("topic");//Topic is the full text we need
                binding.supportRequestSelectTopicTv.setText(mTopic);
            }

        }

    }

    private void sendReport(){

        // Every key is always sent. A member's name, email and phone are whatever the hidden
        // fields hold, and a guest's member_id is an empty string.
        JSONObject postparams = new JSONObject();
        try {
            postparams.put("member_id", settings.getString("member_id", ""));
            // The topic is read back from the label, which holds mTopic after a pick.
            postparams.put("topic", binding.supportRequestSelectTopicTv.getText().toString());
            postparams.put("feedback", binding.supportRequestBodyEt.getText().toString());
            postparams.put("name", mNameEt.getText().toString());
            postparams.put("email", mMailEt.getText().toString());
            // Unlike the verified number, this keeps the field text as typed and formatted, with a
            // space after the code.
            postparams.put("phone", mCountryCode+" "+mPhoneEt.getText().toString());

        } catch (JSONException e) {
            // A put failure is only logged, and the request still goes out with the keys added so
            // far.
            Log.e("JSONException",e.toString());
        }

        // The URL is plain concatenation, so API_URL must end with a path separator for "support"
        // to form a valid path.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, LifeLineApp.API_URL + "support", postparams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                mSupportRequestSendBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                confirmSent();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failures are logged and the user is told the request was not sent.
                mSupportRequestSendBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", error.toString() + "");
                LifeLineApp.showRedSnackBar(SupportRequestActivity.this, getResources().getString(R.string.handle_error_connection_or_500), 0);

            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return params;
            }
        };

        LifeLineApp.get().getRequestQueue().add(jsObjRequest);

    }


//////   Controller Phone callback

    @Override
    public void responseVerifyPhone(boolean result, String mMessage,int errorCode, PhoneVerification mPhoneVerification) {
        // The progress dialog is closed right after the POST is queued, so it disappears while the
        // request is still running; the button stays disabled until that POST answers.
        if(result){
            sendReport();
            LifeLineApp.get().dismissProgressDialog();
        } else{
            mSupportRequestSendBtn.setEnabled(true);
            LifeLineApp.get().dismissProgressDialog();

            // Codes 106 and 107 get the mobile-number-required message; any other failure shows
            // the invalid-number message.
            if(errorCode == 107 || errorCode == 106)
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.required_mobile_phone), 0);
            else {
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.invalid_phoneNumber), -1);

            }

        }

    }

    @Override
    public void responseVerifyContact(boolean b, Contact mContact, int errorCode) {

    }


}
