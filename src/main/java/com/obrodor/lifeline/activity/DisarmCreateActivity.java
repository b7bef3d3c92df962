/*
 * Collects a four-digit disarm code during onboarding, derives a silent alarm code from it, and
 * saves both to shared preferences and to the member record on the server. onCreate connects the
 * four single-digit boxes to a hidden full-code field through the touch and text-watch helpers.
 * The Next button reads the boxes back through getDisarmCode, validates them and calls
 * updateUserInfo. The button stays disabled from the click until a validation failure or a server
 * reply turns it back on, so a second request cannot be sent while one is pending. The static
 * sActivity lets other screens close this one through finishActivity.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityDisarmCreateBinding;
import com.obrodor.lifeline.fragment.SubscriptionDialogFragment;
import com.obrodor.lifeline.fragment.VerifySuccessDialogFragment;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;
import com.obrodor.lifeline.util.OnTouchCodeVerifyUtil;
import com.obrodor.lifeline.util.TextWatcherFullCodeVerifyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen used during registration to create the 4 digit disarm code
 */
public class DisarmCreateActivity extends BaseActivity {

    /**
     * Tag under which the success dialog is added to the fragment manager.
     */
    private static final String VERIFY_SUCCESS = "VerifySuccess";

    private ActivityDisarmCreateBinding binding;

    /**
     * Opened in onCreate. It is read for member type, country, login state and member id, and it
     * receives the registration progress and both codes.
     */
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    /**
     * Silent alarm code computed on each click that has four digits, then passed to updateUserInfo
     * along with the disarm code.
     */
    String secretCode;
    Handler handler;
    Thread thread;
    Analytics mAnalytics;
    /**
     * Set to the newest instance in onCreate and used as the Context for analytics, contacts, the
     * progress dialog and the success dialog. finishActivity closes whichever instance it holds.
     */
    static Activity sActivity;

    /**
     * Does nothing when no instance has been created yet.
     */
    public static void finishActivity() {
        if (sActivity != null) {
            sActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (sActivity == this) {
            sActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An unset member_type falls back to "free", so a missing value also shows the
        // subscription dialog, while any other type shows nothing. This runs on every onStart, so
        // the dialog appears again each time the screen returns to the foreground.
        switch (mSettings.getString("member_type", "free")) {
            case "expired":
            case "free":
            case "trial":
                SubscriptionDialogFragment.newInstance(true).show(getSupportFragmentManager(), "Safety_Info");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops any fragment on the back stack and leaves the screen only when the stack
        // is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisarmCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sActivity = this;

        // Set registration step
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
        mEditor = mSettings.edit();
        // Records this step in preferences. The click handler moves it on to "Test" after a valid
        // save.
        mEditor.putString("registration_progress", "Set Disarm");
        mEditor.apply();

        mAnalytics = new Analytics(sActivity);

        // Setup onTouch & onTextChange helpers for 4 digit code verification
        binding.disarmCreatePin1Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmCreatePinFullCode));
        // Every digit box passes its touches to the hidden full-code field, which holds focus and
        // whose watcher spreads typed characters across the four boxes.
        binding.disarmCreatePin2Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmCreatePinFullCode));
        binding.disarmCreatePin3Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmCreatePinFullCode));
        binding.disarmCreatePin4Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmCreatePinFullCode));
        binding.disarmCreatePinFullCode.requestFocus();
        binding.disarmCreatePinFullCode.addTextChangedListener(new TextWatcherFullCodeVerifyUtil(
                this, binding.disarmCreatePinFullCode, binding.disarmCreatePin1Et,
                binding.disarmCreatePin2Et, binding.disarmCreatePin3Et, binding.disarmCreatePin4Et)
        );


        // onClick listener for Next Button. Create and store disarm code.
        binding.disarmCreatePinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read before the button is disabled. The checks below that edge codes are
                // refused, and the saved values, re-read the boxes through getDisarmCode instead
                // of using this local.
                String disarmCode = getDisarmCode();
                hideSoftKeyboard();
                binding.disarmCreatePinBtn.setEnabled(false);

                // Blank boxes add nothing to the gathered code, so an empty box leaves fewer than
                // four characters and falls through to the blank-pin message below.
                if (disarmCode.length() == 4) {
                    // Parsing drops leading zeros, e.g. "0042" becomes 42, which is why the loop
                    // below pads the incremented value back to four digits.
                    int code = Integer.parseInt(disarmCode);

                    //Increase silent alarm code by 1. If over 9999, default to 0000
                    int silentCode = code + 1;
                    String test = "";
                    // The bound uses the fixed length of silentCode. For 42 + 1 = 43 the loop runs
                    // twice and gives "0043"; for 1234 + 1 = 1235 it runs zero times.
                    for (int i = 0; i < 4 - ("" + silentCode).length(); i++) {
                        test += "0";
                    }
                    // Only 9999 + 1 = 10000 has five digits. The bound is then negative, test
                    // stays empty, and 0 + 5 > 4 selects "0000".
                    if (test.length() + ("" + silentCode).length() > 4) {
                        secretCode = "0000";
                    } else {
                        secretCode = test + silentCode;
                    }

                    // Disallow 0000 and 9999 for disarm codes
                    if (getDisarmCode().equals("0000") || getDisarmCode().equals("9999")) {
                        // The edge codes are rejected after secretCode is computed, so a rejected
                        // attempt leaves secretCode set but nothing saved or sent.
                        Snackbar snackbar = Snackbar.make(binding.verifyConsumerParentCl, getResources()
                                .getString(R.string.disarm_create_snack_invalid_pin), Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                        snackbar.show();
                        // Turned back on here because no request was sent, so no callback will do
                        // it.
                        binding.disarmCreatePinBtn.setEnabled(true);
                    } else {
                        mAnalytics.logInteractionEvent("onboarding", "save disarm pin");
                        updateUserInfo(getDisarmCode(), secretCode);
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(binding.verifyConsumerParentCl, getResources()
                            .getString(R.string.disarm_create_snack_blank_pin), Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                    snackbar.show();
                    binding.disarmCreatePinBtn.setEnabled(true);
                }
            }
        });

        //If new user and not current user, get contacts
        if (!mSettings.getString("country_code", "").equals("")) {
            // Contacts load only when a country code is stored, no starred entries are held in
            // LifeLineApp.mStarredLifeLines, and the user has not logged in.
            if ((LifeLineApp.mStarredLifeLines == null ||
                    LifeLineApp.mStarredLifeLines.size() == 0) &&
                    !mSettings.getBoolean("isLogin", false)) {
                LifeLineApp.getContacts(sActivity);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("create disarm code");
        // Closes the earlier onboarding screens once this one is visible, so pressing back from
        // here leaves the flow instead of returning to them.
        SignInActivity.finishActivity();
        GetStartedActivityLegacy.finishActivity();
        VerifyEnterpriseActivity.finishActivity();
        VerifyConsumerActivity.finishActivity();
        WalkthroughActivity.finishActivity();
        OrganizationCheck.finishActivity();
        FindCountryActivity.finishActivity();
        FindEnterpriseActivity.finishActivity();
        SupportRequestActivity.finishActivity();
        VerifyCodeActivity.finishActivity();
    }

    /**
     * Joins the four boxes in order. The else branches append nothing, so the result length counts
     * only the characters in filled boxes.
     */
    private String getDisarmCode() {

        StringBuilder code = new StringBuilder();

        if (!binding.disarmCreatePin1Et.getText().toString().equals("")) {
            code.append(binding.disarmCreatePin1Et.getText().toString());
        } else {
            code.append("");
        }

        if (!binding.disarmCreatePin2Et.getText().toString().equals("")) {
            code.append(binding.disarmCreatePin2Et.getText().toString());
        } else {
            code.append("");
        }

        if (!binding.disarmCreatePin3Et.getText().toString().equals("")) {
            code.append(binding.disarmCreatePin3Et.getText().toString());
        } else {
            code.append("");
        }

        if (!binding.disarmCreatePin4Et.getText().toString().equals("")) {
            code.append(binding.disarmCreatePin4Et.getText().toString());
        } else {
            code.append("");
        }

        return code.toString();
    }

    // Call to create disarm pins
    private void updateUserInfo(String disarmCode, String secretCode) {

        // A JSONException here is only logged, and the request is still sent with whatever fields
        // were added before it.
        JSONObject data = new JSONObject();
        try {
            // "_method" is carried in the body even though the HTTP verb itself is already PUT.
            data.put("_method", "put");
            data.put("disarm_code", disarmCode);
            data.put("silent_alarm_code", secretCode);

            // registration_step 2 is sent only for users who are not logged in. Logged-in users
            // send just the two codes.
            if (!mSettings.getBoolean("isLogin", false)) {
                data.put("registration_step", 2);
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }

        // The member id comes from preferences with an empty default, which would leave the path
        // ending at "member/".
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL + "member" + "/" + mSettings.getString("member_id", ""), data, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Both callbacks turn the button back on and dismiss the progress dialog opened in
                // updateUserInfo.
                binding.disarmCreatePinBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                // Both codes and the "Test" progress are stored once the server has taken them.
                mEditor.putString("disarm_code", disarmCode);
                mEditor.putString("secret_alarm_code", secretCode);
                mEditor.putString("registration_progress", "Test");
                mEditor.apply();

                // On success the verify dialog is shown and the response body is not read.
                getSupportFragmentManager().beginTransaction()
                        .add(VerifySuccessDialogFragment.newInstance(DisarmCreateActivity.this), VERIFY_SUCCESS)
                        .commitAllowingStateLoss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.disarmCreatePinBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                // On failure the user stays on this screen, and nothing is stored.
                LifeLineApp.showRedSnackBar(DisarmCreateActivity.this, getResources()
                        .getString(R.string.verifyConsumer_snackbar_error_registration), 0);

                Log.d("Error.Response", "" + error.toString());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Every call authenticates with the shared LifeLineApp.AUTH_TOKEN header.
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };

        // Shown here and dismissed by whichever callback runs.
        LifeLineApp.get().setProgressDialog(sActivity, "Creating Disarm Pin...");
        LifeLineApp.get().getRequestQueue().add(jsObjRequest);
    }
}
