/*
 * Lets a member replace the four-digit disarm code, showing the current one from preferences and
 * deriving a new silent alarm code from the replacement. Digits are entered through four boxes fed
 * by a hidden full-code field. The update button reads them back via getDisarmCode and validates
 * them the same way as during onboarding. It then stores both codes locally and sends them to the
 * member record with updateUserInfo. The screen closes only when the server reply carries an id;
 * otherwise it stays open with the button turned back on.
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
import com.obrodor.lifeline.databinding.ActivityDisarmEditBinding;
import com.obrodor.lifeline.util.OnTouchCodeVerifyUtil;
import com.obrodor.lifeline.util.TextWatcherFullCodeVerifyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen used to edit the 4 digit disarm code
 */
public class DisarmEditActivity extends BaseActivity {

    private ActivityDisarmEditBinding binding;

    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    /**
     * Silent alarm code computed on each click that has four digits, then sent with the new disarm
     * code.
     */
    String secretCode;
    Handler handler;
    Thread thread;
    /**
     * This instance, used as the Context for analytics and the progress dialog.
     */
    Activity mActivity;
    Analytics mAnalytics;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisarmEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mActivity = this;
        mAnalytics = new Analytics(mActivity);

        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
        mEditor = mSettings.edit();

        setSupportActionBar(binding.disarmEditTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Falls back to "0000" when nothing is stored. charAt(0) through charAt(3) expect at least
        // four characters in whatever value is stored.
        String currentCode = mSettings.getString("disarm_code", "0000");

        // The four characters are passed one by one, so the format string places each digit in its
        // own slot.
        binding.disarmEditCurrentPinTv.setText(String.format(getString(R.string.activity_disarm_pin_current),
                currentCode.charAt(0), currentCode.charAt(1), currentCode.charAt(2), currentCode.charAt(3)));

        // Verification Listeners
        binding.disarmEditPin1Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmEditFullCode));
        // Each box passes its touches to the hidden full-code field, whose watcher fills the four
        // boxes as digits are typed.
        binding.disarmEditPin2Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmEditFullCode));
        binding.disarmEditPin3Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmEditFullCode));
        binding.disarmEditPin4Et.setOnTouchListener(new OnTouchCodeVerifyUtil(this, binding.disarmEditFullCode));
        binding.disarmEditFullCode.requestFocus();
        binding.disarmEditFullCode.addTextChangedListener(new TextWatcherFullCodeVerifyUtil(this, binding.disarmEditFullCode,
                binding.disarmEditPin1Et, binding.disarmEditPin2Et, binding.disarmEditPin3Et, binding.disarmEditPin4Et));

        // Proceed to update disarm codes
        binding.disarmEditPinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before anything else. Every failing branch below and both request
                // callbacks turn it back on.
                binding.disarmEditPinBtn.setEnabled(false);
                hideSoftKeyboard();
                String disarmCode = getDisarmCode();

                // Empty boxes add nothing, so a blank box gives fewer than four characters and
                // shows the blank-pin message.
                if (disarmCode.length() == 4) {
                    // Leading zeros are lost here, e.g. "0007" becomes 7, so the loop pads 8 back
                    // to "0008".
                    int code = Integer.parseInt(disarmCode);

                    //increase by 1 (if 9999 then 0000)
                    int silentCode = code + 1;
                    String test = "";
                    for (int i = 0; i < 4 - ("" + silentCode).length(); i++) {
                        test += "0";
                    }
                    // Only 9999 + 1 = 10000 is longer than four digits, which gives "0000". That
                    // disarm code is refused just below anyway.
                    if (test.length() + ("" + silentCode).length() > 4) {
                        secretCode = "0000";
                    } else {
                        secretCode = test + silentCode;
                    }

                    // Disallow 0000 and 9999 for disarm pin
                    if (getDisarmCode().equals("0000") || getDisarmCode().equals("9999")) {
                        // The same edge codes as in onboarding are refused, and nothing is stored
                        // or sent for them.
                        binding.disarmEditPinBtn.setEnabled(true);
                        Snackbar snackbar = Snackbar.make(binding.verifyConsumerParentCl, getResources()
                                .getString(R.string.disarm_create_snack_invalid_pin), Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                        snackbar.show();
                    } else {
                        Log.d("TAG", "onClick: ");
                        updateUserInfo(disarmCode, secretCode);
                    }
                } else {
                    binding.disarmEditPinBtn.setEnabled(true);
                    Snackbar snackbar = Snackbar.make(binding.verifyConsumerParentCl, getResources()
                            .getString(R.string.disarm_create_snack_blank_pin), Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                    snackbar.show();
                }
            }
        });
        setStatusBarColor(R.color.toolbar_4CA8D8, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("disarm pin");
    }

    /**
     * Joins the four boxes in order. Blank boxes contribute nothing, so the length shows how many
     * characters were filled in.
     */
    private String getDisarmCode() {

        StringBuilder code = new StringBuilder();

        if (!binding.disarmEditPin1Et.getText().toString().equals("")) {
            code.append(binding.disarmEditPin1Et.getText().toString());
        } else {
            code.append("");
        }

        if (!binding.disarmEditPin2Et.getText().toString().equals("")) {
            code.append(binding.disarmEditPin2Et.getText().toString());
        } else {
            code.append("");
        }

        if (!binding.disarmEditPin3Et.getText().toString().equals("")) {
            code.append(binding.disarmEditPin3Et.getText().toString());
        } else {
            code.append("");
        }

        if (!binding.disarmEditPin4Et.getText().toString().equals("")) {
            code.append(binding.disarmEditPin4Et.getText().toString());
        } else {
            code.append("");
        }

        return code.toString();
    }


    // Make request to update disarm and silent alarm codes
    private void updateUserInfo(String disarmCode, String secretCode) {

        JSONObject jsonData = new JSONObject();
        try {
            // Unlike onboarding, no registration_step is sent, so only the two codes change.
            jsonData.put("_method", "put");
            jsonData.put("disarm_code", disarmCode);
            jsonData.put("silent_alarm_code", secretCode);

        } catch (JSONException e) {
            // The exception is only logged, and the request still goes out with any fields already
            // added.
            Log.e("JSONException", e.toString());
        }

        // The member id defaults to empty, which would leave the path ending at "member/". The
        // header override below authenticates the call with the shared token.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL + "member" + "/" + mSettings.getString("member_id", ""), jsonData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                binding.disarmEditPinBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                // Success is judged only by an "id" in the reply. Without one the screen stays
                // open with no message, and the stored codes stay as they were.
                Log.d("response", response.toString());

                // Disarm Codes were updated correctly
                if (response.has("id")) {
                    // commit writes synchronously, so the preferences hold the new codes before
                    // the screen closes.
                    mEditor.putString("disarm_code", disarmCode);
                    mEditor.putString("secret_alarm_code", secretCode);
                    mEditor.commit();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors are only logged and no snackbar is shown, so the user sees just the
                // button turned back on and the progress dialog gone.
                binding.disarmEditPinBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();

                Log.d("Error.Response", "" + error.toString());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };

        // Opened here and dismissed by whichever callback runs.
        LifeLineApp.get().setProgressDialog(mActivity, "Updating Codes...");
        LifeLineApp.get().getRequestQueue().add(jsObjRequest);
    }
}
