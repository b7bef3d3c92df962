/*
 * Lets a member link a wearable device to their account, or remove the link, through the REST API.
 * On open, checkIfLinked fetches the member's devices, and toggleInfo puts the screen into the
 * linked or unlinked state. The connect button then either validates the inputs and POSTs a link,
 * or sends the delete request for the stored device. The device type comes back from
 * WearableTypeActivity through onActivityResult. All three requests share the same pattern: the
 * member id read from shared preferences, an auth-token header, and a progress dialog shown before
 * the request is queued and dismissed in both callbacks. The linked and deviceID fields carry
 * state between the responses and the button handler.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.util.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WearableActivity extends BaseActivity {
    Toolbar mWearableTb;
    TextView mWearableDeviceTypeTv;
    EditText mWearableDeviceIdEt;
    Button mWearableConnectBtn;
    /**
     * Constant state of the button's original background, kept so the unlinked state can restore
     * it after setBackgroundColor has replaced it.
     */
    Drawable.ConstantState mDefaultConnectBtnBg;

    Activity mActivity;

    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    /**
     * Last device id reported by the server; removeLink builds its delete URL from it.
     */
    String deviceID = "";
    /**
     * Decides what the connect button does; only toggleInfo writes it, and it stays false until a
     * response says otherwise.
     */
    boolean linked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable);
        ButterKnife.bind(this);
        mActivity = this;
        mWearableTb = findViewById(R.id.wearable_tb);
        mWearableDeviceTypeTv = findViewById(R.id.wearable_device_type_tv);
        mWearableDeviceIdEt = findViewById(R.id.wearable_device_id_et);
        mWearableConnectBtn = findViewById(R.id.wearable_connect_btn);
        Drawable defaultBg = mWearableConnectBtn.getBackground();
        // Captured before checkIfLinked runs, so the original background is saved before any
        // response can restyle the button.
        mDefaultConnectBtnBg = defaultBg != null ? defaultBg.getConstantState() : null;
        //Set up action bar
        setSupportActionBar(mWearableTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Get the shared preferences
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS",
                Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        // Asynchronous: the button keeps its unlinked look and action until the response arrives.
        checkIfLinked();

        findViewById(R.id.wearable_device_type_ll).setOnClickListener(v -> {
            //open up wearable device type
            Intent intent = new Intent(mActivity, WearableTypeActivity.class);
            startActivityForResult(intent, 4001);
        });
        findViewById(R.id.wearable_connect_btn).setOnClickListener(v -> {
            if (!linked) {
                // Validate fields are filled out
                String deviceId = mWearableDeviceIdEt.getText().toString();
                // An empty id is checked first; next, a type label that still shows the
                // placeholder string means no type has been chosen yet.
                if (deviceId.equals("")) {
                    // Return to field
                    mWearableDeviceIdEt.requestFocus();
                    // Display error snack bar
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_error_blank_id), BaseTransientBottomBar.LENGTH_LONG);
                } else if (mWearableDeviceTypeTv.getText().toString().equals(getString(R.string.wearable_device_type))) {
                    //Display type error snackbar
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_error_no_type), BaseTransientBottomBar.LENGTH_LONG);
                } else {
                    // Link wearable
                    String deviceType = mWearableDeviceTypeTv.getText().toString();
                    // Only reached when both an id and a chosen type are present.
                    linkWearable(deviceId, deviceType);
                }
            } else {
                //Remove link
                removeLink();
            }
        });
    }

    private void checkIfLinked() {
        String memberId = mSettings.getString("member_id", "");
        // GET member/{memberId}/devices; the server answers with a JSON array.
        JsonArrayRequest checkLinkedReq = new JsonArrayRequest(Request.Method.GET,
                LifeLineApp.API_URL + "member/" + memberId + "/devices", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                LifeLineApp.get().dismissProgressDialog();
                try {

                    // Only the first array element is read; an empty array throws JSONException,
                    // which is printed and leaves the screen as it was.
                    JSONObject linkedResponse = response.getJSONObject(0);
                    Log.d("response", linkedResponse.toString());
                    // Any first element that carries "device_id" counts as linked; its id is shown
                    // and kept for removal.
                    if (linkedResponse.has("device_id")) {
                        // Get Device Id
                        deviceID = linkedResponse.getString("device_id");
                        toggleInfo(true);
                    } else {
                        toggleInfo(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays in its unlinked default.
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", error.toString() + "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Each of the three requests sends the same auth-token header.
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        // The dialog is shown before the request is queued, and both listeners dismiss it, so it
        // closes on success and on error alike.
        LifeLineApp.get().setProgressDialog(mActivity, getString(R.string.wearable_check_connected));
        LifeLineApp.get().getRequestQueue().add(checkLinkedReq);
    }

    private void removeLink() {
        String memberId = mSettings.getString("member_id", "");
        // The delete URL puts the stored deviceID after the member path:
        // member/{memberId}/devices/{deviceID}/delete.
        JsonObjectRequest disconnectWearableReq = new JsonObjectRequest(Request.Method.GET,
                LifeLineApp.API_URL + "member/" + memberId + "/devices/" + deviceID + "/delete", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LifeLineApp.get().dismissProgressDialog();
                Log.d("response", response.toString());
                // Any response containing a "status" key counts as a successful unlink, whatever
                // its value; otherwise the linked state is kept and an error is shown.
                if (response.has("status")) {
                    toggleInfo(false);
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_disconnected), BaseTransientBottomBar.LENGTH_LONG);
                } else {
                    // show error for disconnecting
                    toggleInfo(true);
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_error_disconnect), BaseTransientBottomBar.LENGTH_LONG);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", error.toString() + "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        LifeLineApp.get().setProgressDialog(mActivity, getString(R.string.wearable_disconnecting));
        LifeLineApp.get().getRequestQueue().add(disconnectWearableReq);
    }

    private void linkWearable(String deviceId, String deviceType) {
        // Send data to api
        String memberId = mSettings.getString("member_id", "");
        // If a put fails, the error is only logged and the request still goes out with whatever
        // keys were added.
        JSONObject body = new JSONObject();
        try {
            body.put("member_id", memberId);
            body.put("type", deviceType);
            body.put("device_id", deviceId);
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }
        JsonArrayRequest linkWearableReq = new JsonArrayRequest(Request.Method.POST,
                LifeLineApp.API_URL + "member/" + memberId + "/devices", body, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Connected wearable
                LifeLineApp.get().dismissProgressDialog();
                try {
                    JSONObject connectedResponse = response.getJSONObject(0);
                    Log.d("response", connectedResponse.toString());
                    // "id" marks a created link; if "device_id" is then missing, getString throws
                    // and the catch shows the connecting error.
                    if (connectedResponse.has("id")) {
                        //Wearable has been created. Return to wearable screen with remove option
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_connected), Snackbar.LENGTH_SHORT);
                        deviceID = connectedResponse.getString("device_id");
                        toggleInfo(true);
                    } else {
                        //Not created. failed to connect wearable
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_error_connecting), Snackbar.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_error_connecting), Snackbar.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LifeLineApp.get().dismissProgressDialog();
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.wearable_error_connecting), Snackbar.LENGTH_SHORT);
                Log.d("Error.Response", error.toString() + "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        LifeLineApp.get().setProgressDialog(mActivity, getString(R.string.wearable_connecting));
        LifeLineApp.get().getRequestQueue().add(linkWearableReq);
    }

    /**
     * Records the state and restyles the button: linked shows the disconnect label on a red
     * background with the id in the field, and unlinked shows the device-id label and the original
     * background; the field's text is left as it is when unlinking.
     */
    private void toggleInfo(boolean linked) {
        this.linked = linked;
        if (linked) {
            mWearableConnectBtn.setText(R.string.wearable_disconnect);
            mWearableConnectBtn.setBackgroundColor(getResources().getColor(R.color.red_alert));
            mWearableDeviceIdEt.setText(deviceID);
        } else {
            mWearableConnectBtn.setText(getString(R.string.wearable_device_id));
            // newDrawable gives a fresh drawable, so the saved constant state is not restyled
            // along with this button; when there was no original background, none is set.
            mWearableConnectBtn.setBackground(mDefaultConnectBtnBg != null ? mDefaultConnectBtnBg.newDrawable() : null);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled; a null or empty "wearable_Type" extra keeps the current label,
        // so the placeholder check still catches a missing type.
        if (resultCode == RESULT_OK) {
            String wearableType = data.getExtras().getString("wearable_Type");
            if (wearableType != null && !wearableType.isEmpty()) {
                // Display name of wearable device type
                mWearableDeviceTypeTv.setText(wearableType);
            }

        }
    }
}
