/*
 * Fetches the member's notifications with an authenticated Volley GET and lists them in a
 * RecyclerView. The member id comes from shared preferences and the token from the app. Each
 * element of the JSON array response becomes an Alert_old, and the whole list is bound through
 * MessagesAdapter in a single step.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.MessagesAdapter;
import com.obrodor.lifeline.model.Alert_old;
import com.obrodor.lifeline.util.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesActivity extends AppCompatActivity {

    RecyclerView messagesActivityRv;

    private Activity mActivity;
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    private MessagesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        messagesActivityRv = findViewById(R.id.messages_activity_rv);
        mActivity = this;

        settings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        editor = settings.edit();

        // The layout manager is configured up front, so the adapter assigned later in the response
        // callback can display at once.
        messagesActivityRv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        messagesActivityRv.setHasFixedSize(true);

        loadAlerts();
    }

    private void loadAlerts() {
        ArrayList<Alert_old> alertsList = new ArrayList<>();

        // The URL is built as API_URL followed by member/, the stored member_id and
        // /notifications.
        String URL = LifeLineApp.API_URL + "member/" + settings.getString("member_id", "") + "/notifications";
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest
                (Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
                    // Volley delivers responses on the main thread, so the adapter can be set
                    // directly in this callback.
                    @Override
                    public void onResponse(JSONArray reponse) {
                        try {
                            Log.d("response", reponse.toString());
                            // Every element must have name, created_at, msg and link. A missing
                            // key makes getString throw JSONException, and the catch then only
                            // logs it; no adapter is set, even for items parsed before the
                            // failure.
                            for (int i = 0; i < reponse.length(); i++) {
                                JSONObject jsonObject = reponse.getJSONObject(i);
                                Alert_old alert_old = new Alert_old();

                                alert_old.title = jsonObject.getString("name");
                                alert_old.date = jsonObject.getString("created_at");
                                alert_old.message = jsonObject.getString("msg");
                                alert_old.uri = jsonObject.getString("link");

                                alertsList.add(alert_old);
                            }
                            messagesActivityRv.setAdapter(new MessagesAdapter(mActivity, alertsList));

                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged, and the list stays empty.
                        Log.d("Error.Response", error.toString());
                    }
                }) {
            // Supplies the auth token header that the notifications endpoint is sent with.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return params;
            }
        };

        LifeLineApp.get().getRequestQueue().add(jsonObjectRequest);

    }

}
