/*
 * Lets the user switch between local and global notification fragments inside one container, and
 * on Done pushes notification radii and any pending snooze change to the server. The
 * shared-preferences file is the shared state. `pullUserData` writes confirmed snooze fields into
 * it on start. `saveTags` reads the radius values from it, and `updateUserSnoozeNotifications`
 * reads the `pending_*` snooze keys. On Done, the snooze request is queued first and is not waited
 * on; `saveTags` then finishes the activity on success. `onDestroy` empties the pending keys.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.MemberTag;
import com.obrodor.lifeline.api.MemberTags;
import com.obrodor.lifeline.api.MembersClient;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.databinding.ActivityNotificationSettingsBinding;
import com.obrodor.lifeline.fragment.GlobalNotificationsFragment;
import com.obrodor.lifeline.fragment.LocalNotificationsFragment;
import com.obrodor.lifeline.model.Member;
import com.obrodor.lifeline.model.OrganizationFeeds;
import com.obrodor.lifeline.util.BackgroundUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

public class NotificationSettingsActivity extends BaseActivity {

    private static final String TAG = NotificationSettingsActivity.class.getSimpleName();

    private ActivityNotificationSettingsBinding binding;
    Activity mActivity;
    Analytics mAnalytics;
    GlobalNotificationsFragment mGlobalNotificationsFragment;
    LocalNotificationsFragment mLocalNotificationsFragment;

    MenuItem mDoneButton;

    /**
     * All writes in this class go through this one editor on the shared-preferences file. Each
     * write sequence ends with `apply()`, so nothing stays unsaved in the editor between calls.
     */
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.notificationSettingsTb);
        // setting up the toolbar and the header
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mActivity=this;

        mAnalytics = new Analytics(this);

        // `OrganizationCheck` opens the same preferences file name, so `member_id` and the snooze
        // keys are read from the same store.
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
        mEditor = mSettings.edit();

        // default setting is local
        showLocal();
        // The fetch is asynchronous, so the local fragment is already on screen before any snooze
        // values from the server land in preferences.
        pullUserData();

        // Each tap builds a fresh fragment through `showGlobal` or `showLocal`, even when that
        // side is already shown.
        binding.notificationSwitcherGlobalLl.setOnClickListener((v) -> {
            showGlobal();
        });
        binding.notificationSwitcherLocalLl.setOnClickListener((v) -> {
            showLocal();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        mAnalytics.logScreenView("notification settings");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done_notifications, menu);
        // Holds the first item of the inflated Done menu.
        mDoneButton = menu.getItem(0);
        Log.d(TAG, "onCreateOptionsMenu: ");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected: ");
        int id = item.getItemId();
        // The snooze request is sent only when `pending_snooze_notifications` is non-empty. A
        // pending `add_snooze` or `snooze_hours` on its own does not trigger it. The request runs
        // in parallel with `saveTags`, whose success closes the screen.
        if (id == R.id.menu_done_notifications) {
            Log.d(TAG, "onOptionsItemSelected: ");
            if (!mSettings.getString("pending_snooze_notifications", "").equals("")) {
                updateUserSnoozeNotifications();
            }

            saveTags();
            return true;
        }

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Empties the pending snooze keys, so an unsent snooze edit does not carry over to the
        // next visit of this screen.
        clearPendingSnoozeData();
        super.onDestroy();
    }

    /**
     * Builds one `MemberTag` per organization feed plus five fixed tags, then stores them in one
     * call. Every distance is read as an int with a default of 10 and sent as a string. For a feed
     * whose slug is "x" with 25 stored under key "x", the tag is "x_radius" with distance "25".
     * With nothing stored, the distance is "10". The feed values are read from the bare slug key,
     * while the fixed tags are read from keys that already end in "_radius".
     */
    private void saveTags() {
        // Both callbacks dismiss this dialog.
        LifeLineApp.get().setProgressDialog(mActivity, "Saving Settings...");

        MembersClient membersClient = LifeLineApp.getRestAdapter().create(MembersClient.class);
        List<MemberTag> memberTagList = new ArrayList<>();

        String memberId = mSettings.getString("member_id", "");
        // With an empty feed list, only the five fixed tags below are sent.
        for (OrganizationFeeds organizationFeeds : LifeLineApp.mOrganizationFees) {
            MemberTag memberTag = new MemberTag();
            memberTag.setMember_id(memberId);
            memberTag.setDistance(String.valueOf(mSettings.getInt(LifeLineApp.getSlug(organizationFeeds.getmName()), 10)));
            memberTag.setTag(LifeLineApp.getSlug(organizationFeeds.getmName()) + "_radius");

            memberTagList.add(memberTag);
        }

        MemberTag disturbanceTag = new MemberTag();
        disturbanceTag.setMember_id(memberId);
        disturbanceTag.setDistance(String.valueOf(mSettings.getInt("disturbance_radius", 10)));
        disturbanceTag.setTag("disturbance_radius");
        memberTagList.add(disturbanceTag);

        MemberTag repairNeededRadius = new MemberTag();
        repairNeededRadius.setMember_id(memberId);
        repairNeededRadius.setDistance(String.valueOf(mSettings.getInt("repair-needed_radius",10)));
        repairNeededRadius.setTag("repair-needed_radius");
        memberTagList.add(repairNeededRadius);

        MemberTag shadyActivityRadius= new MemberTag();
        shadyActivityRadius.setMember_id(memberId);
        shadyActivityRadius.setDistance(String.valueOf(mSettings.getInt("shady-activity_radius",10)));
        shadyActivityRadius.setTag("shady-activity_radius");
        memberTagList.add(shadyActivityRadius);

        MemberTag otherRadius= new MemberTag();
        otherRadius.setMember_id(memberId);
        otherRadius.setDistance(String.valueOf(mSettings.getInt("other_radius",10)));
        otherRadius.setTag("other_radius");
        memberTagList.add(otherRadius);

        MemberTag meetupRadius = new MemberTag();
        meetupRadius.setMember_id(memberId);
        meetupRadius.setDistance(String.valueOf(mSettings.getInt("meetup_radius", 10)));
        meetupRadius.setTag("meetup_radius");
        memberTagList.add(meetupRadius);

        MemberTags memberTags = new MemberTags(memberTagList);
        // On success the activity finishes, and its `onDestroy` clears the pending snooze keys. On
        // failure the screen stays open with a red snackbar, so the user can press Done again.
        membersClient.storeTags(LifeLineApp.AUTH_TOKEN, memberTags, new Callback<Response>() {
            @Override
            public void success(Response response, retrofit.client.Response response2) {
                Log.d(TAG, "success: ");
                LifeLineApp.get().dismissProgressDialog();
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "failure: ");
                LifeLineApp.get().dismissProgressDialog();
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.notifications_error_save), 0);
            }
        });
    }

    /**
     * An empty string means "nothing pending"; `onOptionsItemSelected` and
     * `updateUserSnoozeNotifications` both test for that value.
     */
    private void clearPendingSnoozeData() {
        mEditor.putString("pending_snooze_notifications", "");
        mEditor.putString("pending_add_snooze", "");
        mEditor.putString("pending_snooze_hours", "");
        mEditor.apply();
    }

    /**
     * `showLocal` and `showGlobal` set mirror-image styles on the two switcher buttons. Here the
     * local side gets purple text and the global side gets white text.
     */
    private void showLocal() {
        // local button
        BackgroundUtil.setBackgroundControl(getApplicationContext(), binding.notificationSwitcherLocalLl, R.drawable.shape_notifications_item_left_unchecked);
        binding.notificationSwitcherLocalTv.setTextColor(getResources().getColor(R.color.purple_llr_hover));
        binding.notificationSwitcherLocalIv.setImageResource(R.drawable.push_local);

        // global button
        BackgroundUtil.setBackgroundControl(getApplicationContext(), binding.notificationSwitcherGlobalLl, R.drawable.shape_notifications_item_right_checked);
        binding.notificationSwitcherGlobalTv.setTextColor(getResources().getColor(R.color.font_white));
        binding.notificationSwitcherGlobalIv.setImageResource(R.drawable.push_global);


        // `replace` drops whichever fragment was in the container, so only one of the two
        // fragments is attached at a time.
        mLocalNotificationsFragment = new LocalNotificationsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.notification_container_fl, mLocalNotificationsFragment).commit();
    }

    /**
     * Copies the member's snooze fields into the confirmed (non-pending) keys only when the status
     * code is 105. Any other code, or a failure, leaves preferences unchanged.
     */
    private void pullUserData() {
        MembersClient membersClient = LifeLineApp.getRestAdapter().create(MembersClient.class);

        membersClient.getMember(mSettings.getString("member_id", ""), LifeLineApp.AUTH_TOKEN, new Callback<Response<Member>>() {
            @Override
            public void success(Response<Member> response, retrofit.client.Response response2) {
                Log.d(TAG, "success: " + response.getStatusCode());

                if (response.getStatusCode() == 105) {
                    Member member = response.getData();

                    mEditor.putString("snooze_notifications", member.getSnooze_notifications());
                    mEditor.putString("snooze_hours", member.getSnooze_hours());
                    mEditor.putString("snooze_start_date", member.getSnooze_start_date());
                    mEditor.apply();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "failure: ");
            }
        });
    }

    /**
     * Mirror of `showLocal`: here the local side gets white text and the white icon, and the
     * global side gets purple text.
     */
    private void showGlobal() {

        // local button
        BackgroundUtil.setBackgroundControl(getApplicationContext(), binding.notificationSwitcherLocalLl, R.drawable.shape_notifications_item_left_checked);
        binding.notificationSwitcherLocalTv.setTextColor(getResources().getColor(R.color.font_white));
        binding.notificationSwitcherLocalIv.setImageResource(R.drawable.push_local_white);

        BackgroundUtil.setBackgroundControl(getApplicationContext(), binding.notificationSwitcherGlobalLl, R.drawable.shape_notifications_item_right_unchecked);
        binding.notificationSwitcherGlobalTv.setTextColor(getResources().getColor(R.color.purple_llr_hover));
        binding.notificationSwitcherGlobalIv.setImageResource(R.drawable.ethnicity);


        mGlobalNotificationsFragment = new GlobalNotificationsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.notification_container_fl, mGlobalNotificationsFragment).commit();
    }

    /**
     * Sends a PUT to `API_URL` + "member/" + the stored `member_id`, with an `X-Auth-Token`
     * header. The body carries `_method` plus only the pending fields that are non-empty. For
     * example, if only `pending_snooze_notifications` is "1", the body is
     * `{"_method":"put","snooze_notifications":"1"}`. The "0" fallbacks are never used, because
     * each key is read only after it has tested non-empty.
     */
    private void updateUserSnoozeNotifications() {
        JSONObject params = new JSONObject();

        try {
            params.put("_method", "put");

            if (!mSettings.getString("pending_snooze_notifications", "").equals("")) {
                params.put("snooze_notifications", mSettings.getString("pending_snooze_notifications", "0"));
            }

            if (!mSettings.getString("pending_add_snooze", "").equals("")) {
                params.put("add_snooze", mSettings.getString("pending_add_snooze", "0"));
            }

            if (!mSettings.getString("pending_snooze_hours", "").equals("")) {
                params.put("snooze_hours", mSettings.getString("pending_snooze_hours", "0"));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }

        // Captured before queueing because `onDestroy` can empty the pending keys before the reply
        // arrives. The listener then promotes these values rather than re-reading preferences.
        final String sentSnoozeNotifications = mSettings.getString("pending_snooze_notifications", "");
        final String sentAddSnooze = mSettings.getString("pending_add_snooze", "");
        final String sentSnoozeHours = mSettings.getString("pending_snooze_hours", "");

        // Request a json response from the provided URL
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", ""), params, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Promotes each value that was sent, as read when the request was built, to its
                // confirmed key and clears the pending keys in a single apply. Fields that were not
                // sent keep their confirmed values.
                if (!sentSnoozeNotifications.equals("")) {
                    mEditor.putString("snooze_notifications", sentSnoozeNotifications);
                }
                if (!sentAddSnooze.equals("")) {
                    mEditor.putString("add_snooze", sentAddSnooze);
                }
                if (!sentSnoozeHours.equals("")) {
                    mEditor.putString("snooze_hours", sentSnoozeHours);
                }
                mEditor.putString("pending_snooze_notifications", "");
                mEditor.putString("pending_add_snooze", "");
                mEditor.putString("pending_snooze_hours", "");
                mEditor.apply();
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, nothing is promoted; the pending keys remain until `onDestroy` clears
                // them.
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

        // Add the request to the RequestQueue.
        LifeLineApp.get().getRequestQueue().add(jsObjRequest);
    }

}
