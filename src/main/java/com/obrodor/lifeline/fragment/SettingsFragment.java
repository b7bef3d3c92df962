/*
 * Holds the settings menu as a vertical RecyclerView whose SettingsAdapter gets organization
 * languages from the host activity through OrganizationLanguage. onAttach takes that interface,
 * and onCreateView opens the preferences and builds the list. onActivityResult either saves new
 * disarm codes or reloads the languages. loadAlerts fetches the member's notifications with
 * Volley, turns each JSON object into an Alert_old, and passes the list to the adapter.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.SettingsAdapter;
import com.obrodor.lifeline.model.Alert_old;
import com.obrodor.lifeline.model.LanguageAlert;
import com.obrodor.lifeline.util.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends BaseFragment {
    RecyclerView settingsMenuRv;
    SettingsAdapter mAdapter;
    Analytics mAnalytics;
    Activity mActivity;
    SharedPreferences mSettings;
    /**
     * One editor kept for the life of the fragment; each save in onActivityResult ends with apply,
     * which writes asynchronously.
     */
    SharedPreferences.Editor mEditor;
    /**
     * Set in onAttach only when the host implements OrganizationLanguage; onCreateView and the
     * language result call it with no null check, so the host is expected to implement it.
     */
    OrganizationLanguage mInterface;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        settingsMenuRv = (RecyclerView) v.findViewById(R.id.settings_menu_rv);
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();

        settingsMenuRv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // A fixed size tells RecyclerView that changes to the items do not change the list's own
        // size, so it can skip measuring again.
        settingsMenuRv.setHasFixedSize(true);

        // The adapter starts with an empty list; languages are set right after, and alerts reach
        // it later through updateAlertList.
        mAdapter = new SettingsAdapter(mActivity, this, new ArrayList<>());
        mAdapter.setOrgLanguagesList(mInterface.getOrganizationLanguage());
        settingsMenuRv.setAdapter(mAdapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        mAnalytics.logScreenView("settings");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // The result code is checked before the request code, so a result of 2001 is always taken
        // as new disarm codes, whatever request started it; extras that are absent come back from
        // getString as null.
        if (resultCode == 2001) {
            Bundle b = data.getExtras();
            String newCode = b.getString("disarm_new");
            String newSecretCode = b.getString("disarm_secret_new");

            mEditor.putString("disarm_code", newCode);
            mEditor.putString("secret_alarm_code", newSecretCode);
            mEditor.apply();
        } else if (requestCode == Constants.RC_LANGUAGE_ALERT) {
            mAdapter.setOrgLanguagesList(mInterface.getOrganizationLanguage());
            mAdapter.notifyDataSetChanged();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Implemented by the host activity to supply the languages in the menu; it is called when the
     * view is built and again after the language screen returns.
     */
    public interface OrganizationLanguage {
        ArrayList<LanguageAlert> getOrganizationLanguage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if ((context instanceof OrganizationLanguage)) {
            mInterface = (OrganizationLanguage) context;
        }
    }

    private void loadAlerts() {
        // Filled inside the response callback; the request URL is API_URL plus member/, the stored
        // member_id (empty if none), then /notifications.
        final ArrayList<Alert_old> alertsList = new ArrayList<Alert_old>();

        // Get notifications from servers
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", "") + "/notifications", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Log.d("response", response.toString());

                            // Each element needs name, created_at, msg and link; getString throws
                            // on a missing key, which ends the loop in the catch, so the adapter
                            // gets no alerts at all, not even those parsed before it.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObj = response.getJSONObject(i);

                                Alert_old alert = new Alert_old();
                                alert.title = jsonObj.getString("name");
                                alert.date = jsonObj.getString("created_at");
                                alert.message = jsonObj.getString("msg");
                                alert.uri = jsonObj.getString("link");

                                alertsList.add(alert);
                            }

                            mAdapter.updateAlertList(alertsList);
                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, and the adapter keeps whatever list it had.
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);

                return header;
            }
        };

        // Adding the request to the app-wide queue starts it, and results come back through the
        // listeners above.
        LifeLineApp.get().getRequestQueue().add(request);
    }
}
