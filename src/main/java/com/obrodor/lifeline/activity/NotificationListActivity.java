/*
 * Lists the member's notifications in a ListView and opens a dialog for a tapped one. The dialog's
 * OK button can route to another screen, chosen by the alert's link value. On creation the stored
 * badge count is reset to zero, the notifications are fetched with an authenticated Volley GET,
 * and the JSON array is parsed into alertsList. That same list backs both the adapter and the
 * click handler, which keeps list positions aligned with the data.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.AlertsAdapter;
import com.obrodor.lifeline.model.Alert_old;
import com.obrodor.lifeline.util.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * Activity for displaying the notifications.
 */
public class NotificationListActivity extends AppCompatActivity {
    ListView mMarketingList;

    Activity mActivity;

    AlertsAdapter mAdapter;

    View view;

    SharedPreferences settings;
    SharedPreferences.Editor editor;

    ArrayList<Alert_old> alertsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        mMarketingList = findViewById(R.id.notification_marketing_lv);

        mActivity = this;

        settings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        editor = settings.edit();

        // commit() writes synchronously, so the zero badge count is saved before the fetch starts.
        editor.putInt("badge_count", 0).commit();

        loadAlerts();
        mMarketingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes alertsList directly because the adapter was built from that
                // same list.
                showDetailsDialog(alertsList.get(position));
            }
        });
    }

    private void loadAlerts() {
        // A fresh list is assigned before the request is queued, so the adapter and the click
        // listener share one instance.
        alertsList = new ArrayList<>();

        String URL = LifeLineApp.API_URL + "member/" + settings.getString("member_id", "") + "/notifications";
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest
                (Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray reponse) {
                        try {
                            Log.d("response", reponse.toString());
                            // Each element must carry name, created_at, msg and link. A missing
                            // key throws JSONException, which is logged, and then no adapter is
                            // set at all, so the list stays empty.
                            for (int i = 0; i < reponse.length(); i++) {
                                JSONObject jsonObject = reponse.getJSONObject(i);
                                Alert_old alert_old = new Alert_old();

                                alert_old.title = jsonObject.getString("name");
                                alert_old.date = jsonObject.getString("created_at");
                                alert_old.message = jsonObject.getString("msg");
                                alert_old.uri = jsonObject.getString("link");

                                alertsList.add(alert_old);
                            }
                            mAdapter = new AlertsAdapter(mActivity, alertsList);
                            mMarketingList.setAdapter(mAdapter);

                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error, the progress dialog is dismissed and the
                        // error is logged; the list keeps no adapter.
                        LifeLineApp.get().dismissProgressDialog();
                        Log.d("Error.Response", error.toString());
                    }
                }) {
            // Adds the auth token header that the notifications request is sent with.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return params;
            }
        };

        LifeLineApp.get().getRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Shows the alert's title and message. OK chooses a target by an exact, case-sensitive match
     * on uri: "purchase" opens renewal, "profile" opens the profile in edit mode, "lifelines"
     * opens the lifeline screen flagged as coming from accounts, and "upgrade" opens a store page
     * in a browser or store app. Any other value just closes the dialog.
     */
    private void showDetailsDialog(Alert_old alert) {
        new AlertDialog.Builder(mActivity)
                .setTitle(alert.title)
                .setMessage(alert.message)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Uri options: PURCHASE, PROFILE, LIFELINES, UPGRADE
                        if (alert.uri.equals("purchase")) {
                            Intent intent = new Intent(mActivity, RenewalActivity.class);
                            startActivity(intent);
                        } else if (alert.uri.equals("profile")) {
                            Intent intent = new Intent(mActivity, ProfileActivity.class);
                            intent.putExtra("edit", true);
                            startActivity(intent);
                        } else if (alert.uri.equals("lifelines")) {
                            Intent intent = new Intent(mActivity, AddLifelinesActivityV2.class);
                            intent.putExtra("from_accounts", true);
                            startActivity(intent);
                        } else if (alert.uri.equals("purchase")) {
                            Intent intent = new Intent(mActivity, RenewalActivity.class);
                            startActivity(intent);
                        } else if (alert.uri.equals("upgrade")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kineticglobal.enterprise&hl=en"));
                            startActivity(intent);
                        }
                        // The dialog is dismissed after any startActivity call, so it closes
                        // whether or not a route matched.
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
