/*
 * Shows a full-screen splash, checks whether an app update is required, and after a two-second
 * pause opens either the next registration step or, for a registered member, an alert or
 * monitoring screen. onResume picks the path. When an update may be needed it hands this activity
 * to LifeLineApp as the IMetaVersion callback, so verifyVersion decides later. Otherwise it calls
 * resumeApplication at once. resumeApplication starts a thread that sleeps and then posts the
 * routing to the handler. onPause interrupts that thread and nulls it, so a pending route is
 * dropped. Routing reads member_id, verified and registration_progress from shared preferences; a
 * finished member goes on to checkForRunningTimer's HTTP lookup.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;
import com.obrodor.lifeline.util.GoogleServicesUtils;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements LifeLineApp.IMetaVersion{

    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Pending delay thread from the latest resumeApplication call. The posted runnable compares
     * itself to this field, so only a thread still stored here may route.
     */
    Thread thread;
    /**
     * Built with no looper argument inside resumeApplication, so it posts to the looper of the
     * calling thread. From onResume that is the main thread, so startActivity runs there.
     */
    Handler handler;

    /**
     * Shared app preferences, also read by SupportRequestActivity; holds member_id, verified,
     * registration_progress and monitoring_push.
     */
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    /**
     * Context for the DisarmActivity intent built inside the Volley listener.
     */
    Activity mActivity;

    /**
     * Kept so a repeated verifyVersion call does not stack a second dialog, and so
     * resumeApplication can close it before routing.
     */
    AlertDialog mVersionAlert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // setContentView; calling it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Mode 0 is MODE_PRIVATE.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // While the monitoring_push flag is off or absent, the member_id OneSignal tag is deleted
        // on every launch, so pushes aimed by that tag stop reaching this device.
        if(!mSettings.getBoolean("monitoring_push",false)){OneSignal.deleteTag("member_id");}

        LifeLineApp.getCountries();

        mActivity = this;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // When an update may be needed, routing is held back. verifyVersion, the IMetaVersion
        // callback, re-checks and resumes only once no update is required. Otherwise (as on a
        // fresh install) the meta values load while the splash waits to route.
        if(GoogleServicesUtils.shouldUpdateApp(this,mSettings))
            LifeLineApp.pullMetaVersionCheck(this);
        else {
            // Meta is requested but not awaited; routing starts in parallel with it.
            LifeLineApp.pullMeta();
            resumeApplication();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interrupting wakes the two-second sleep with InterruptedException, so run returns
        // without posting. If the post already happened, the null field makes its identity check
        // fail.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    //Dismisses the update alert and routes to the next screen after a short delay
    private void resumeApplication() {

        if(mVersionAlert != null && mVersionAlert.isShowing())
            mVersionAlert.dismiss();

        // A fresh handler per call, bound to the caller's looper.
        handler= new Handler();
        thread = new Thread(){
            @Override
            public void run() {
                try {
                    // Minimum splash time in milliseconds.
                    Thread.sleep(2000);

                    final Thread self = this;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the route when onPause cleared the field or a later
                            // resumeApplication replaced it. Example: thread A posts, the user
                            // backgrounds the app, and thread becomes null, so A's runnable
                            // returns.
                            if (thread != self) return;

                            // A missing value reads as "0". A member lacking either an id or the
                            // verified flag is treated as still registering, unless progress
                            // already says Done.
                            if (mSettings.getString("member_id","0").equals("0")||mSettings.getString("verified","0").equals("0")) {
                                // registration_progress names the step to resume. An empty or
                                // unknown value falls through to the walkthrough at the end, as on
                                // a fresh install.
                                if(mSettings.getString("registration_progress", "").equals("Verify")){
                                    Intent mIntent = new Intent(SplashActivity.this,VerifyCodeActivity.class);
                                    startActivity(mIntent);
                                    finish();

                                } else if(!mSettings.getString("registration_progress", "").equals("Done")){
                                    // Each known step maps to one screen: "Set Disarm" to
                                    // DisarmCreateActivity, "Profile" and "Test" to their screens
                                    // with registering set.
                                    if(mSettings.getString("registration_progress", "").equals("Set Disarm")){
                                        Intent mIntent = new Intent(SplashActivity.this, DisarmCreateActivity.class);
                                        startActivity(mIntent);
                                        finish();

                                    } else if(mSettings.getString("registration_progress", "").equals("Profile")){
                                        Intent mIntent = new Intent(SplashActivity.this,ProfileActivity.class) ;
                                        mIntent.putExtra("edit",false);
                                        mIntent.putExtra("registering",true);
                                        startActivity(mIntent);
                                        finish();

                                    } else if(mSettings.getString("registration_progress", "").equals("Test")){
                                        Intent mIntent = new Intent(SplashActivity.this,ThumbTestActivity.class) ;
                                        mIntent.putExtra("registering",true);
                                        startActivity(mIntent);
                                        finish();

                                    }else {
                                        Intent mIntent = new Intent(SplashActivity.this, WalkthroughActivity.class);
                                        startActivity(mIntent);
                                        finish();

                                    }

                                } else {
                                    // Progress is already Done here, so it is rewritten and the
                                    // active-alert lookup runs with whatever member_id is stored.
                                    mSettings.edit().putString("registration_progress", "Done").commit();

                                    checkForRunningTimer(mSettings.getString("member_id","0"));

                                }

                            } else {
                                // An identified, verified member always gets progress forced to
                                // Done, so later launches skip the registration branches. commit
                                // writes synchronously before the request is sent.
                                mSettings.edit().putString("registration_progress", "Done").commit();

                                checkForRunningTimer(mSettings.getString("member_id","0"));

                            }
                        }
                    });
                } catch (InterruptedException ignored) {
                }
            }
        };
        thread.start();
    }



    // section : this shows the update alert when a newer version is required

    @Override
    public void verifyVersion() {
        // Runs again after meta arrives; when no update is needed it continues straight to
        // routing.
        if(GoogleServicesUtils.shouldUpdateApp(this, mSettings)){

            // Builds a dialog only when none is showing, so repeated callbacks produce one dialog.
            // setCancelable(false) blocks back and outside taps. The button opens the store and
            // closes the dialog, and returning to the app runs onResume's check again.
            if(mVersionAlert == null || (mVersionAlert != null && !mVersionAlert.isShowing())){
                mVersionAlert = new AlertDialog.Builder(this)
                        .setTitle(R.string.version_alert_title)
                        .setMessage(R.string.version_alert_description)
                        .setCancelable(false)
                        .setPositiveButton(R.string.version_alert_button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                GoogleServicesUtils.openAppInGooglePlay(getApplicationContext());

                            }
                        })
                        .show();
            }

        }
        else
            resumeApplication();
    }


    // section : this validate if there is a session run
    private void checkForRunningTimer(String mMemberId) {

        // GET on API_URL_V3 plus "/member/<id>/active/alert" with no body; member 42 gives
        // ".../member/42/active/alert".
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, LifeLineApp.API_URL_V3 + "/member/" + mMemberId + "/active/alert", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                // An "id" key marks an active alert. DisarmActivity then needs alert_id, lat, lon
                // and seconds_remaining. Any of them missing or of the wrong type throws
                // JSONException, and the catch falls back to MonitoringActivity.
                if (response.has("id")) {
                    Intent mIntent = new Intent(mActivity, DisarmActivity.class);
                    try {
                        mIntent.putExtra("alert_id", response.getString("alert_id"));
                        mIntent.putExtra("lat", response.getDouble("lat"));
                        mIntent.putExtra("lon", response.getDouble("lon"));
                        mIntent.putExtra("timer", response.getInt("seconds_remaining"));
                        mIntent.putExtra("restart_timer", true);
                        startActivity(mIntent);
                        finish();

                    } catch (JSONException e) {
                        mIntent = new Intent(SplashActivity.this, MonitoringActivity.class);
                        mIntent.putExtra("splash_start_activity", true);
                        startActivity(mIntent);
                        finish();

                    }
                } else {
                    // No active alert, so monitoring opens with the splash_start_activity flag.
                    Intent mIntent = new Intent(SplashActivity.this, MonitoringActivity.class);
                    mIntent.putExtra("splash_start_activity", true);
                    startActivity(mIntent);
                    finish();
                    
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Error.Response", error.toString()+"");

                // On a network or HTTP error, monitoring opens only when some member_id is stored.
                // Otherwise this listener opens no screen and the splash stays visible.
                if(!mSettings.getString("member_id","").equals("")) {
                    Intent mIntent = new Intent(SplashActivity.this, MonitoringActivity.class);
                    mIntent.putExtra("splash_start_activity", true);
                    startActivity(mIntent);
                    finish();

                }
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getHeaders when the request is performed, so the token held at that
                // moment is sent.
                params.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return params;
            }
        };

        // Add the request to the RequestQueue.
        LifeLineApp.get().getRequestQueue().add(jsObjRequest);

    }

}
