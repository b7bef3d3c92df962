/*
 * Shows the details screen for one notification (report, geofence, mass alert or global threat)
 * and lets the user answer a geofence question. onCreate picks a layout from the "type" extra,
 * wires the views in setupViews, restores the stored geofence and mass lists from shared
 * preferences, then fetches details: getGlobalData for "global", getData otherwise. Each network
 * callback fills fields and calls bindGlobalData or bindData, which fill the views and dismiss the
 * progress dialog opened before the request. Answer buttons store an Intent for
 * NotificationHandlerService in mIntentToSend, and the done or close button sends it as a
 * PendingIntent. Both then prune the stored notification list and recompute the launcher badge.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.TimeLineEventsAdapter;
import com.obrodor.lifeline.api.GeofenceClient;
import com.obrodor.lifeline.api.GeofenceDetailsBody;
import com.obrodor.lifeline.api.GlobalDetailsBody;
import com.obrodor.lifeline.api.GlobalDetailsResponse;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.db.DBHelper;
import com.obrodor.lifeline.fragment.GlobalMapFragment;
import com.obrodor.lifeline.fragment.SharePanelDialogFragment;
import com.obrodor.lifeline.fragment.VerifyConfirmationDialogFragment;
import com.obrodor.lifeline.lazyloader.ImageLoader;
import com.obrodor.lifeline.model.DetailsNotifications;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GlobalDataLocations;
import com.obrodor.lifeline.model.Timelines;
import com.obrodor.lifeline.util.DialogGlobalImage;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.NotificationHandlerService;
import com.obrodor.lifeline.util.PendingIntentUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The confirmation dialog callback is implemented, but onDismiss does nothing here.
 */
public class ReportDetailsActivity extends BaseActivity implements VerifyConfirmationDialogFragment.OnConfirmDismiss {
    public static final String TAG = "ReportDetailsActivity";
    /**
     * Sentinel string for a missing value; isAnswered uses it so later equals calls never see
     * null, and it doubles as the JSON text passed to Gson when no geofence data was sent.
     */
    private static final String NULL_VALUE = "null";
    protected AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    protected AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
    Gson gson;
    GeofencesLocations geofencesLocations;
    GlobalDataLocations gbl;
    /**
     * Set only by a successful getData reply; the share button uses it when no global response
     * (gdr) exists.
     */
    DetailsNotifications mDetailsNotifications;
    Activity mActivity;
    TextView mCloseTv;
    TextView mShareTv;
    ImageView mReportDetailsHeaderIv;
    RelativeLayout mActivityReportDetails;
    ImageView mIvSource;
    LinearLayout mMessageContainer, mLayoutApproximateLocation, mLayoutFooterLine, mLayoutSource;
    LinearLayout mQuestionsContainer, mQuestionsSectionContainer;
    RecyclerView mTimelineEventsRv;
    MenuItem mCloseMenu;
    /**
     * Normalised request type; "massAlert" and "alert" are rewritten to "geofence" in onCreate, so
     * later code must test massAlert to tell the two apart.
     */
    String type_extra = "";
    String id_2 = "";
    String type = "";
    String isAnswered = "";
    String message = "";
    /**
     * Stays "" unless getData receives a non-empty URL, so bindGlobalData always hides the URL
     * view on the global path.
     */
    String url = "";
    String imagePath = "";
    String dateCreatedAt = "";
    String imageMember = "";
    String address = "";
    /**
     * Default author label, kept when the server sends no reporter name; bindData also forces it
     * when anonymous is "1".
     */
    String reportedBy = "Anonymous";
    String anonymous = "";
    /**
     * Server timestamp format; bindData and bindGlobalData set its time zone to America/Chicago
     * before parsing, so the shared instance is mutated on every bind.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display format for report dates, applied in the device's default time zone.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy @ HH:mm");
    /**
     * Set by presentQuestion; bindData then calls addUrlToQuestion so the URL is folded into the
     * body text instead of its own view.
     */
    boolean isQuestion = false;
    /**
     * Both arrays are parsed from JSON kept in shared preferences and may be null when nothing was
     * stored; removeGeofenceNotificationWithQuestionFlag guards for that.
     */
    GeofencesData[] mGeofencesDataList;
    GeofencesData[] mMassDataList;
    GeofencesData mGeofenceData;
    TextView mTvApproximateDirection, mTVSource, mTvPoweredBy, mTvProximity, mTvPriorityWithDate, mTvSubType;
    ImageView mGlobalDetailIV;
    Button mQuestionLeftBtn, mQuestionRightBtn, mQuestionDoneBtn, mQuestionThirdBtn;
    EditText mQuestionMessageTv;
    TextView mQuestionTitleTv;
    ImageView mReportDetailProfileIv;
    private SharedPreferences mSettings;
    private boolean massAlert = false;
    /**
     * Intent built by an answer button or the close button and sent by reportDone; it must be set
     * before reportDone runs.
     */
    private Intent mIntentToSend;
    /**
     * Cleared by checkPermission when storage access must be requested; bindData then shows only
     * the default header icon.
     */
    private boolean hasPermission = true;
    boolean visible = true;
    private DBHelper mDBHelper;
    private SharedPreferences.Editor mEditor;
    /**
     * Global details reply; non-null only after a successful getGlobalData, which makes the share
     * button pass it instead of mDetailsNotifications.
     */
    private GlobalDetailsResponse gdr;
    Analytics mAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        gson = new Gson();
        // Mode 0 is MODE_PRIVATE; the badge counters and stored notification lists all live in
        // this preferences file.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        mDBHelper = new DBHelper(this);
        mAnalytics = new Analytics(mActivity);

        // Without extras there is nothing to show, so the activity finishes before any view or
        // network work.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getString("id");
            type_extra = bundle.getString("type");
            isAnswered = bundle.getString("isAnswered");

            // A missing "isAnswered" extra becomes the "null" sentinel, which presentQuestion
            // treats the same as "0" (not yet answered).
            isAnswered = isAnswered == null ? NULL_VALUE : bundle.getString("isAnswered");

            // The layout chosen here must exist before setupViews runs, because every findViewById
            // there reads from it.
            if (type_extra.equals("geofence")) {
                setContentView(R.layout.activity_details_geofence);
                setStatusBarColor(R.color.toolbar_geofence_llr, false);
            } else if (type_extra.equals("report")) {
                setContentView(R.layout.activity_details_report);
                setStatusBarColor(R.color.toolbar_purple_llr, false);
            } else if (type_extra.equals("global")) {
                setContentView(R.layout.activity_details_global_enhanced);
            } else {
                if (type_extra.equals("massAlert") || type_extra.equals("alert")) {
                    setContentView(R.layout.activity_details_mass);
                    setStatusBarColor(R.color.toolbar_orange_llr, false);
                    // Mass alerts reuse the geofence flow for the request type, question handling
                    // and list pruning; massAlert keeps the distinction for the header icon and
                    // for which stored list is edited.
                    type_extra = "geofence";
                    massAlert = true;
                }
            }
            String geofenceDataString = NULL_VALUE;
            if(bundle.getString("geoFenceData") != null)
                geofenceDataString = bundle.getString("geoFenceData");
            // Gson parses the literal "null" to a null object, so mGeofenceData is null when no
            // geofence data was passed.
            mGeofenceData = gson.fromJson(geofenceDataString, GeofencesData.class);

            setupViews();
        } else {
            finish();
            return;
        }

        // Load the stored notification lists
        String getGeofence = mSettings.getString("testNotificationGeofenceValues", "");
        // A missing preference gives "", which Gson turns into null rather than an empty array.
        mGeofencesDataList = gson.fromJson(getGeofence, GeofencesData[].class);
        String getMass = mSettings.getString("testNotificationMassValues", "");
        mMassDataList = gson.fromJson(getMass, GeofencesData[].class);

        if (type_extra.equals("geofence")) {
            // Runs for geofence and remapped mass alerts only; the question is shown before the
            // network reply arrives.
            presentQuestion(mGeofenceData);
        }

        if (bundle.containsKey("open_notification")) {
            Log.d(TAG, "onCreate: ");
            // Only when opened from a notification; updateBadge gets the remapped type, so mass
            // alerts take the geofence branch.
            updateBadge(type_extra);
        }
        startGoogleApiHelper(this);
        mGoogleLocationUtil = new GoogleLocationUtil(this, mGoogleApiHelper);
        // The location is read before the request because getGlobalData sends it; when it is null
        // the request uses 0,0.
        mCurrentLocation = mGoogleLocationUtil.getLocation();

        if (type_extra.equals("global")) {
            getGlobalData(id_2, type_extra, mSettings.getString("member_id", ""));
        } else {
            getData(id_2, type_extra);
        }
    }

    TextView mReportDetailDatetimeTv, mReportDetailsTitleTv, mReportDetailCreatedByTv, mReportDetailsBodyTv, mReportUrlTv, mReportDetailsAddressTv;
    Toolbar mReportDetailsTb;
    LinearLayout mReportDetailsContainerFl, mReportDetailAboutLl;

    /**
     * Binds every view and installs the click handlers; view ids not present in the chosen layout
     * come back null from findViewById.
     */
    private void setupViews() {
        mReportDetailsTitleTv = findViewById(R.id.report_details_title_tv);
        mReportDetailsTb = findViewById(R.id.report_details_tb);
        mReportDetailsHeaderIv = findViewById(R.id.report_details_header_iv);
        mReportDetailsAddressTv = findViewById(R.id.report_details_address_tv);
        mReportDetailDatetimeTv = findViewById(R.id.report_detail_datetime_tv);
        mReportDetailsContainerFl = findViewById(R.id.report_details_container_fl);
        mReportDetailCreatedByTv = findViewById(R.id.report_detail_created_by_tv);
        mReportDetailAboutLl = findViewById(R.id.report_detail_about_ll);
        mReportDetailsBodyTv = findViewById(R.id.report_details_body_tv);
        mReportUrlTv = findViewById(R.id.report_url_tv);
        mActivityReportDetails = findViewById(R.id.activity_report_details);
        mReportDetailProfileIv = findViewById(R.id.report_detail_profile_iv);
        mTimelineEventsRv = findViewById(R.id.mTimelineEvents_rv);
        mGlobalDetailIV = findViewById(R.id.mGlobalDetail_iv);
        mTvProximity = findViewById(R.id.mTvProximity);
        mTvApproximateDirection = findViewById(R.id.mTvApproximateDirection);
        mTvPriorityWithDate = findViewById(R.id.mTvPriorityWithDate);
        mTvSubType = findViewById(R.id.mTvSubType);
        mLayoutApproximateLocation = findViewById(R.id.mLayoutApproximateLocation);
        mTVSource = findViewById(R.id.mTVSource);
        mIvSource = findViewById(R.id.mIvSource);
        mLayoutSource = findViewById(R.id.mLayoutSource);
        mLayoutFooterLine = findViewById(R.id.mLayoutFooterLine);
        mTvPoweredBy = findViewById(R.id.mTvPoweredBy);

        mShareTv = findViewById(R.id.reports_share_tv);
        mShareTv.setOnClickListener(view -> {
            mAnalytics.logInteractionEvent("ux", "nav click", "share app");
            // A loaded global response wins; otherwise the report details are shared with a
            // snapshot of the current screen.
            if (gdr != null)
                SharePanelDialogFragment.newInstance(getWindow().getDecorView().findViewById(android.R.id.content), mReportDetailsTb, gdr, getBitmapOFRootView()).show(getSupportFragmentManager(), "SHARE PANEL");
            else
                SharePanelDialogFragment.newInstance(getWindow().getDecorView().findViewById(android.R.id.content), mReportDetailsTb, mDetailsNotifications, getBitmapOFRootView()).show(getSupportFragmentManager(), "SHARE PANEL");
        });

        mCloseTv = findViewById(R.id.reports_close_tv);
        mCloseTv.setOnClickListener(view -> {
            // Removes the stored entry only if its question flag is "0", i.e. a notification
            // without a pending question.
            removeGeofenceNotificationWithQuestionFlag("0");
            if (mGeofenceData != null){
                // Send the geofence response if none has been tracked yet
                if (mGeofenceData.getQuestion_flag() != null && mGeofenceData.getQuestion_flag().equals("0")  && mGeofenceData.getGeofence_track_response() == null) {
                    Intent intent = new Intent(this, NotificationHandlerService.class);
                    intent.putExtra("id", mGeofenceData.getLocation_id());
                    intent.putExtra("type", mGeofenceData.getType());
                    intent.putExtra("id_notification", mGeofenceData.getID_notification());
                    intent.putExtra("is_geofence", mGeofenceData.isGeofence());
                    mIntentToSend = intent;
                    // reportDone adds the current text of the message field (normally empty at
                    // this point) and sends the intent.
                    reportDone();
                }

            }
            // Closing always returns to MonitoringActivity instead of whatever screen opened this
            // one.
            startActivity(new Intent(mActivity, MonitoringActivity.class));
            finish();
        });

        mQuestionTitleTv = findViewById(R.id.report_details_question_title_tv);
        mQuestionLeftBtn = findViewById(R.id.report_details_question_left_btn);
        // Each answer button builds the same extras plus its own redN value and "redN_action"
        // action, then switches to the message view; nothing is sent until the done button is
        // pressed.
        mQuestionLeftBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, NotificationHandlerService.class);
            intent.putExtra("red1", mGeofenceData.getRed1());
            intent.setAction("red1_action");
            intent.putExtra("id", mGeofenceData.getLocation_id());
            intent.putExtra("type", mGeofenceData.getType());
            intent.putExtra("id_notification", mGeofenceData.getID_notification());
            transitionToSendMessage(intent);

        });
        mQuestionRightBtn = findViewById(R.id.report_details_question_right_btn);
        mQuestionRightBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, NotificationHandlerService.class);
            intent.putExtra("red2", mGeofenceData.getRed2());
            intent.setAction("red2_action");
            intent.putExtra("id", mGeofenceData.getLocation_id());
            intent.putExtra("type", mGeofenceData.getType());
            intent.putExtra("id_notification", mGeofenceData.getID_notification());
            transitionToSendMessage(intent);
        });

        mQuestionThirdBtn = findViewById(R.id.report_details_question_third_btn);
        mQuestionThirdBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, NotificationHandlerService.class);
            intent.putExtra("red3", mGeofenceData.getRed3());
            intent.setAction("red3_action");
            intent.putExtra("id", mGeofenceData.getLocation_id());
            intent.putExtra("type", mGeofenceData.getType());
            intent.putExtra("id_notification", mGeofenceData.getID_notification());
            transitionToSendMessage(intent);
        });

        mQuestionMessageTv = findViewById(R.id.report_details_question_message_tv);
        mQuestionDoneBtn = findViewById(R.id.report_detail_question_done_btn);
        mQuestionDoneBtn.setOnClickListener(view -> {
            // Sends the stored answer intent with the typed message, then prunes the stored entry
            // only if its question flag is "1".
            reportDone();
            removeGeofenceNotificationWithQuestionFlag("1");
            LifeLineApp.showBlueSnackBar(this, getString(R.string.message_sent), 0);
            // Hiding the question section and revealing close keeps the user from answering twice
            // on this screen.
            mQuestionsSectionContainer.setVisibility(View.GONE);
            if (mCloseTv != null) {
                mCloseTv.setVisibility(View.VISIBLE);
            }
        });

        mMessageContainer = findViewById(R.id.questions_message_container);
        mQuestionsContainer = findViewById(R.id.questions_container);
        mQuestionsSectionContainer = findViewById(R.id.report_details_question_container);
    }

    /**
     * Shows the question only when the data belongs to the location being viewed (id_2) and has a
     * question.
     */
    private void presentQuestion(GeofencesData geofenceData) {
        if (geofenceData != null && id_2.equals(geofenceData.getLocation_id()) && geofenceData.getQuestion() != null) {
            String question = geofenceData.getQuestion();
            String ans1 = geofenceData.getAns1();
            String ans2 = geofenceData.getAns2();
            String ans3 = geofenceData.getAns3();

            // Visible only if unanswered and the question flag is "1"; e.g. isAnswered "1" hides
            // it, and a null flag hides it too.
            mQuestionsSectionContainer.setVisibility((isAnswered.equals(NULL_VALUE) || isAnswered.equals("0")) && "1".equals(geofenceData.getQuestion_flag()) ? View.VISIBLE : View.INVISIBLE);
            mQuestionTitleTv.setVisibility(View.GONE);
            // The question replaces the body text; bindData runs later from the network callback
            // and overwrites the body with the server message.
            mReportDetailsBodyTv.setText(question);
            mQuestionLeftBtn.setText(ans1);
            mQuestionRightBtn.setText(ans2);

            // The third answer button is shown only for a non-blank third answer.
            if (ans3 != null && !ans3.trim().equals("")) {
                mQuestionThirdBtn.setVisibility(View.VISIBLE);
                mQuestionThirdBtn.setText(ans3);
            }

            // Exactly the negation of the section's visibility test, so either the question or the
            // close button is shown, never both.
            mCloseTv.setVisibility(!(isAnswered.equals(NULL_VALUE) || isAnswered.equals("0")) || !"1".equals(geofenceData.getQuestion_flag()) ? View.VISIBLE : View.INVISIBLE);
            isQuestion = true;
            Log.d(TAG, "presentQuestion: " + geofenceData);
        }
    }

    @Override
    public void onDismiss() {

    }


    private void transitionToSendMessage(Intent intent) {
        // is_geofence is added here for all three answer buttons, defaulting to false without
        // geofence data.
        intent.putExtra("is_geofence",mGeofenceData != null ? mGeofenceData.isGeofence() : false);
        mQuestionsContainer.setVisibility(View.GONE);
        mMessageContainer.setVisibility(View.VISIBLE);
        // Kept for the done button; choosing another answer before pressing done replaces it.
        mIntentToSend = intent;
    }

    /**
     * Returns the content view's drawing cache as a bitmap for the share panel; the JPEG
     * compression into the local stream does not change what is returned.
     */
    public Bitmap getBitmapOFRootView() {

        getWindow().getDecorView().findViewById(android.R.id.content).setDrawingCacheEnabled(true);
        Bitmap bitmap = getWindow().getDecorView().findViewById(android.R.id.content).getDrawingCache();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);

        return bitmap;
    }

    /**
     * Storage access is checked only where PermissionUtil.isM() holds; otherwise it is assumed
     * granted.
     */
    private void checkPermission() {
        if (PermissionUtil.isM()) {
            int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                // The request result arrives in onRequestPermissionsResult, which re-runs the
                // matching bind method once granted.
                PermissionUtil.requestStoragePermissions(this);
            } else {
                hasPermission = true;
            }
        } else {
            hasPermission = true;
        }
    }

    /**
     * Report and global counters drop by one and are clamped at zero, e.g. 3 becomes 2 and 0 stays
     * 0 (not -1). Geofence and mass counters are only clamped, because
     * removeGeofenceNotificationWithQuestionFlag has already written their new size.
     */
    private void updateBadge(String type) {
        if (type.equals("geofence")) {
            int badge = mSettings.getInt("badge_geofence", 0);
            badge = badge < 0 ? 0 : badge;
            mEditor.putInt("badge_geofence", badge);
            mEditor.apply();
        } else if (type.equals("report")) {
            int badge = mSettings.getInt("badge_report", 0);
            badge = badge - 1;
            badge = badge < 0 ? 0 : badge;
            mEditor.putInt("badge_report", badge);
            mEditor.apply();
        } else if (type.equals("global")) {
            int badge = mSettings.getInt("badge_global", 0);
            badge = badge - 1;
            badge = badge < 0 ? 0 : badge;
            mEditor.putInt("badge_global", badge);
            mEditor.apply();
        } else if (type.equals("massAlert") || type.equals("alert")) {
            int badge = mSettings.getInt("badge_mass", 0);
            badge = badge < 0 ? 0 : badge;
            mEditor.putInt("badge_mass", badge);
            mEditor.apply();
        }
        mEditor.apply();
        int badgeIcon = 0;
        // The launcher badge is the sum of all four counters, e.g. 2+1+0+3 gives 6; it is also
        // stored as "TotalbadgeIcon".
        badgeIcon = badgeIcon + mSettings.getInt("badge_geofence", 0);
        badgeIcon = badgeIcon + mSettings.getInt("badge_report", 0);
        badgeIcon = badgeIcon + mSettings.getInt("badge_global", 0);
        badgeIcon = badgeIcon + mSettings.getInt("badge_mass", 0);
        mEditor.putInt("TotalbadgeIcon", badgeIcon);
        mEditor.apply();
        // A zero total clears the launcher badge instead of showing 0.
        if (badgeIcon > 0) {
            ShortcutBadger.applyCount(mActivity, badgeIcon);
        } else {
            ShortcutBadger.removeCount(mActivity);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(mActivity, MonitoringActivity.class));
        finish();
    }

    /**
     * FLAG_CANCEL_CURRENT with request code 102 cancels any earlier pending intent with the same
     * code, so the newest extras, including the message, are the ones delivered.
     */
    private void reportDone() {
        mIntentToSend.putExtra("message", mQuestionMessageTv.getText().toString());
        sendPendingIntent(PendingIntent.getService(this, 102, mIntentToSend, PendingIntentUtil.addMutableFlagBasedOnApi(PendingIntent.FLAG_CANCEL_CURRENT)));
    }

    /**
     * Removes the current location's entry from the stored mass or geofence list only when its
     * question flag equals the argument, then writes the remaining count as that badge. Report and
     * global screens match neither branch, so badge stays null and no badge update runs.
     */
    private void removeGeofenceNotificationWithQuestionFlag(String isQuestion) {

        int length = 0;
        GeofencesData[] dataList = new GeofencesData[0];
        String key = null;
        String badge = null;

        // Determine which list is being used based on state
        if (massAlert) { // Mass Alert
            dataList = mMassDataList;
            length = dataList != null ? dataList.length : 0;
            key = "testNotificationMassValues";
            badge = "badge_mass";
        } else if (type_extra.equals("geofence")) { // Geofence
            dataList = mGeofencesDataList;
            length = dataList != null ? dataList.length : 0;
            key = "testNotificationGeofenceValues";
            badge = "badge_geofence";
        }

        // With no current data or an empty stored list the badge for this type is reset to 0.
        if (mGeofenceData == null || dataList == null || dataList.length <= 0) {
            mEditor.putInt(badge, 0);
        } else {

            // Check if the question flag matches
            if (mGeofenceData.getQuestion_flag() != null && mGeofenceData.getQuestion_flag().equals(isQuestion)) {
                // Copied into an ArrayList so one entry can be removed; Arrays.asList alone is
                // fixed-size.
                ArrayList<GeofencesData> arrayListGeofence = new ArrayList<>(Arrays.asList(dataList));
                if (arrayListGeofence.size() > 0) {
                    String localLocationID = mGeofenceData.getLocation_id();
                    for (GeofencesData gfd : arrayListGeofence) {
                        String listLocationID = gfd.getLocation_id();
                        // Only the first entry with the same location id is removed; the break
                        // right after remove keeps the for-each loop from continuing over a
                        // changed list, which would throw ConcurrentModificationException. E.g.
                        // three stored entries with one match leave badge 2; with no match the
                        // count stays 3.
                        if (listLocationID.equals(localLocationID)) {
                            arrayListGeofence.remove(gfd);
                            break;
                        }
                    }

                    // Update badge count and update shared preference
                    mEditor.putInt(badge, arrayListGeofence.size());
                    mEditor.putString(key, gson.toJson(arrayListGeofence));
                }
            }

        }
        // commit writes synchronously, so updateBadge reads the new counter value straight away.
        mEditor.commit();
        if (badge != null) {
            updateBadge(type_extra);
        }

    }

    public void sendPendingIntent(PendingIntent pendingIntent) {
        try {
            // A cancelled PendingIntent is only logged; the caller gets no signal that nothing was
            // sent.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.d(TAG, "sendPendingIntent: Error");
        }
    }

    /**
     * Fills the report/geofence views from the fields set by getData and closes the progress
     * dialog that getData opened.
     */
    public void bindData() {
        checkPermission();
        HashMap<String, Object> mapEvents = new HashMap<>();
        mapEvents.put("Type", type);

        setSupportActionBar(mReportDetailsTb);
        getSupportActionBar().setTitle(null);
        // Known subtypes get a localised title and some log a screen view; any other type string
        // is shown as-is.
        switch (type) {
            case "meetup":
                mReportDetailsTitleTv.setText(getString(R.string.report_type_meet));
                break;
            case "repair-needed":
                mAnalytics.logScreenView("report repair needed");
                mReportDetailsTitleTv.setText(getString(R.string.report_type_repair));
                break;
            case "disturbance":
                mReportDetailsTitleTv.setText(getString(R.string.report_type_disturbance));
                mAnalytics.logScreenView("report disturbance");
                break;
            case "other":
                mReportDetailsTitleTv.setText(getString(R.string.report_type_other));
                break;
            case "shady-activity":
                mAnalytics.logScreenView("report shady activity");
                mReportDetailsTitleTv.setText(getString(R.string.report_type_shady));
                break;
            case "geofence":
                mReportDetailsTitleTv.setText(getString(R.string.notification_title));
                break;
            default:
                mReportDetailsTitleTv.setText(type);
                break;
        }
        if (hasPermission) {
            // Without a server image, or without storage permission, checkDefaultIcon picks a
            // bundled picture for the type.
            if (!imagePath.equals("")) {
                ImageLoader imageLoader = new ImageLoader(mActivity);
                imageLoader.DisplayImage(imagePath, mReportDetailsHeaderIv);
            } else {
                // Use default icon if no image was found
                Log.d(TAG, "bindData: " + type);
                checkDefaultIcon(type);
            }
            // The reporter's photo is skipped for anonymous reports so it cannot identify them.
            if (!imageMember.equals("") && !anonymous.equals("1")) {
                ImageLoader imageLoader = new ImageLoader(mActivity);
                imageLoader.DisplayImage(imageMember, mReportDetailProfileIv, true);
            }
        } else {
            Log.d(TAG, "bindData: " + type);
            checkDefaultIcon(type);
        }
        mReportDetailsAddressTv.setText(address);
        String createdAtFormatted = dateCreatedAt;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
            // Server time is read as America/Chicago wall time and shown in the device zone; if
            // parsing fails the raw server string is displayed.
            Date date = sdf.parse(dateCreatedAt);
            createdAtFormatted = sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mReportDetailDatetimeTv.setText(createdAtFormatted);

        if (message != null)
            mReportDetailsBodyTv.setText(Html.fromHtml(message));

        // url is never null here (it starts as ""), so the URL view is always shown, possibly
        // empty.
        if (url != null) {
            mReportUrlTv.setVisibility(View.VISIBLE);
            mReportUrlTv.setText(Html.fromHtml(url));
        }

        mReportDetailCreatedByTv.setText(!anonymous.equals("1") ? reportedBy : "Anonymous");
        if (isQuestion) {
            addUrlToQuestion();
        }
        LifeLineApp.get().dismissProgressDialog();

    }

    /**
     * Hides the separate URL view and appends the URL to the body; concatenating the Spanned from
     * Html.fromHtml yields plain text, so markup is stripped and links are no longer styled.
     */
    public void addUrlToQuestion() {
        mReportUrlTv.setText("");
        mReportUrlTv.setVisibility(View.INVISIBLE);
        if (url != null && message != null) {
            mReportDetailsBodyTv.setText(Html.fromHtml(message) + "\n" + url);
        }
    }

    /**
     * Fills the global threat layout from the first data and location entries of the reply, then
     * installs the map fragment and closes the progress dialog.
     */
    public void bindGlobalData(GlobalDataLocations gdl, GeofencesLocations gl) {
        checkPermission();

        List<Timelines> newTimelines = new ArrayList<Timelines>();

        message = gdl.getMsg_enter();
        if (message != null)
            mReportDetailsBodyTv.setText(Html.fromHtml(message));
        else
            mReportDetailsBodyTv.setVisibility(View.GONE);

        if (url != null && !url.equals("")) {
            mReportUrlTv.setVisibility(View.VISIBLE);
            mReportUrlTv.setText(Html.fromHtml(url));
        } else {
            mReportUrlTv.setVisibility(View.GONE);
        }

        // A distance of exactly "0.0" is treated like a missing distance and hides the proximity
        // line.
        if (gdl.getDistance() != null && !gdl.getDistance().equals("0.0")) {
            mTvProximity.setText(String.format(getResources().getString(R.string.global_distance_from_event), gdl.getDistance()));
        } else {
            mTvProximity.setVisibility(View.GONE);
        }

        if (gl.getSub_type() != null) {
            mTvSubType.setText(gl.getSub_type());
        } else {
            mTvSubType.setVisibility(View.GONE);
        }

        if (gdl.getTimelines() != null && gdl.getTimelines().size() > 0) {
            newTimelines.addAll(gdl.getTimelines());
            // The timeline adapter also receives the entry message alongside the timeline list.
            TimeLineEventsAdapter mTimelineEventsAdapter = new TimeLineEventsAdapter(newTimelines, gdl.getMsg_enter());
            mTimelineEventsRv.setAdapter(mTimelineEventsAdapter);
            mTimelineEventsRv.setLayoutManager(new LinearLayoutManager(this));
        } else {
            mTimelineEventsRv.setVisibility(View.GONE);
        }
        // Collects the coloured priority and then the grey date; it is shown in
        // mTvPriorityWithDate only after the date parses. E.g. priority P yields "P " in orange
        // followed by the formatted date.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (gdl.getGlobal_detailObject() != null) {

            // Show the provider credit
            if (LifeLineApp.GLOBAL_POWERED_BY_DM != null) {
                mTvPoweredBy.setText(LifeLineApp.GLOBAL_POWERED_BY_DM);
            }

            String sourceText = "";

            // The source footer links to the post URL when present, else to a tweet; with neither,
            // the source row and footer line are hidden.
            if (gdl.getGlobal_detailObject().getPost_url() != null) {
                String str_data = gdl.getGlobal_detailObject().getPost_url();
                if (gdl.getGlobal_detailObject().getPublisher_category() != null && !gdl.getGlobal_detailObject().getPublisher_category().equals("")) {
                    sourceText = String.format(getResources().getString(R.string.global_footer_source), gdl.getGlobal_detailObject().getPublisher_category());
                }
                mTVSource.setText(sourceText);
                mLayoutSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("web_url", str_data);
                        startActivity(intent);
                    }
                });
            }
            else if (gdl.getGlobal_detailObject().getTweet_id() != null) {
                String url_final;
                if (gdl.getGlobal_detailObject().getPublisher_category() != null && !gdl.getGlobal_detailObject().getPublisher_category().equals("")) {
                    sourceText = sourceText + String.format(getResources().getString(R.string.global_footer_source), gdl.getGlobal_detailObject().getPublisher_category());
                }
                if (gdl.getGlobal_detailObject().getScreen_name() != null && !gdl.getGlobal_detailObject().getScreen_name().equals("")) {
                    sourceText = sourceText + " @" + gdl.getGlobal_detailObject().getScreen_name() + " ";
                    // The tweet link is built from screen name and tweet id; without a screen name
                    // it falls back to the site's front page.
                    url_final = "https://twitter.com/" + gdl.getGlobal_detailObject().getScreen_name() + "/status/" + gdl.getGlobal_detailObject().getTweet_id();
                } else {
                    url_final = "https://twitter.com/";
                }
                mTVSource.setText(sourceText);
                mLayoutSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("web_url", url_final);
                        startActivity(intent);
                    }
                });
            } else {
                mReportDetailAboutLl.setBackground(getResources().getDrawable(R.drawable.threat_powered_footer));
                mLayoutSource.setVisibility(View.GONE);
                mLayoutFooterLine.setVisibility(View.GONE);
                mLayoutSource.setVisibility(View.GONE);
                mLayoutFooterLine.setVisibility(View.GONE);
            }

            if (gdl.getGlobal_detailObject().getAproximate_location() != null) {
                mTvApproximateDirection.setText(gdl.getGlobal_detailObject().getAproximate_location());
            }

            if (gdl.getPriority() != null) {
                // The priority string is used unchanged as both the title and the coloured span.
                String priority_uppercase = gdl.getPriority();
                mReportDetailsTitleTv.setText(priority_uppercase);
                SpannableString spName = new SpannableString(priority_uppercase);
                spName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_dataminr_global_header)), 0, priority_uppercase.length(), 0);
                builder.append(spName);
                builder.append(" ");
            } else {
                mReportDetailsTitleTv.setText(getResources().getString(R.string.threat_intelligence).toUpperCase());
            }

            if (gdl.getGlobal_detailObject().getMedia_url() != null) {
                final DialogGlobalImage dialogGlobalImage = new DialogGlobalImage(this, R.style.AppTheme_NoActionBar);
                // Glide loads the media once and pushes the placeholder and the final bitmap into
                // both the inline image and the full-screen dialog, so tapping shows the same
                // picture.
                Glide.with(this)
                        .load(gdl.getGlobal_detailObject().getMedia_url())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .placeholder(getDrawable(R.drawable.global_large))
                        .into((com.bumptech.glide.request.target.Target) new SimpleTarget<GlideBitmapDrawable>() {
                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                mGlobalDetailIV.setImageDrawable(placeholder);
                                dialogGlobalImage.getmGlobalIv().setImageDrawable(placeholder);
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onResourceReady(GlideBitmapDrawable resource, GlideAnimation<? super GlideBitmapDrawable> glideAnimation) {
                                if (resource != null) {
                                    mGlobalDetailIV.setImageBitmap(resource.getBitmap());
                                    dialogGlobalImage.getmGlobalIv().setImageBitmap(resource.getBitmap());
                                }
                            }


                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
                mGlobalDetailIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogGlobalImage.show();
                    }
                });
            } else {
                // Hide imageview if media not found
                mGlobalDetailIV.setVisibility(View.GONE);
            }
        } else {
            mGlobalDetailIV.setVisibility(View.GONE);
            mReportDetailAboutLl.setBackground(getResources().getDrawable(R.drawable.threat_powered_footer));
            mLayoutSource.setVisibility(View.GONE);
            mLayoutFooterLine.setVisibility(View.GONE);
            mLayoutApproximateLocation.setVisibility(View.GONE);
            mReportDetailsTitleTv.setText(getResources().getString(R.string.threat_intelligence).toUpperCase());
            if (LifeLineApp.GLOBAL_POWERED_BY != null) {
                mTvPoweredBy.setText(LifeLineApp.GLOBAL_POWERED_BY);
            }
        }

        if(gdl.getDate() != null) {
            String dateString = gdl.getDate();
            // Global dates are parsed as America/Chicago time and shown in the device zone with
            // its abbreviation, e.g. a 12-hour time with AM/PM and zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy @ h:mma z");
            TimeZone current = TimeZone.getDefault();
            dateFormat.setTimeZone(current);
            try {
                sdf.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
                Date date = sdf.parse(dateString);
                dateString = dateFormat.format(date);

                SpannableString date_span = new SpannableString(dateString);
                date_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_gray2)), 0, dateString.length(), 0);
                builder.append(date_span);

                mTvPriorityWithDate.setText(builder, android.widget.TextView.BufferType.SPANNABLE);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // The event coordinates are stored with a synchronous commit before GlobalMapFragment is
        // added.
        mEditor.putFloat("global_treat_lat", gl.getLatParse().floatValue());
        mEditor.putFloat("global_treat_lon", gl.getLonParse().floatValue());
        mEditor.commit();


        GlobalMapFragment mapFragment = new GlobalMapFragment();
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws if this
        // network callback arrives after the activity saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.report_details_container_fl_map, mapFragment).commitAllowingStateLoss();
        LifeLineApp.get().dismissProgressDialog();
    }

    /**
     * Requests global threat details with the current position (0,0 when unknown) and member id;
     * any other status or a network failure returns to MonitoringActivity.
     */
    private void getGlobalData(String locationID, String type, String memberID) {

        LifeLineApp.get().setProgressDialog(this, getResources().getString(R.string.report_detail_loading));
        GeofenceClient webServiceClient = LifeLineApp.getRestAdapterV4().create(GeofenceClient.class);
        Double latitude = 0.0, longitude = 0.0;
        if (mCurrentLocation != null) {
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
        }

        final GlobalDetailsBody data = new GlobalDetailsBody(locationID, type, latitude, longitude, memberID);

        webServiceClient.getGlobalDetails(LifeLineApp.AUTH_TOKEN, data, new Callback<Response<GlobalDetailsResponse>>() {
            @Override
            public void success(Response<GlobalDetailsResponse> res, retrofit.client.Response response) {

                // Only status 102 and 103 are accepted; 102 additionally paints the toolbar,
                // status bar and proximity text orange.
                if (res != null && ((res.getStatusCode() == 103) || (res.getStatusCode() == 102))) {

                    // Status 102 gets the orange header
                    if (res.getStatusCode() == 102) {
                        mReportDetailsTb.setBackgroundColor(getResources().getColor(R.color.orange_normal_global_header));
                        setStatusBarColor(R.color.orange_normal_global_header, false);
                        mTvProximity.setTextColor(getResources().getColor(R.color.orange_normal_global_header));
                    }
                    gdr = res.getData();

                    // Only the first element of each list is bound, so both lists must be
                    // non-empty for this path.
                    gbl = gdr.getGlobalDataLocations().get(0);
                    geofencesLocations = gdr.getGlobalLocationsList().get(0);
                    bindGlobalData(gbl, geofencesLocations);
                } else {
                    LifeLineApp.get().dismissProgressDialog();
                    startActivity(new Intent(mActivity, MonitoringActivity.class));
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LifeLineApp.get().dismissProgressDialog();
                startActivity(new Intent(mActivity, MonitoringActivity.class));
                finish();
            }
        });
    }

    /**
     * Requests report or geofence details; only status 100 binds the screen, any other status or a
     * failure returns to MonitoringActivity.
     */
    private void getData(String locationID, String type) {
        LifeLineApp.get().setProgressDialog(this, getResources().getString(R.string.report_detail_loading));
        GeofenceClient webServiceClient = LifeLineApp.getRestAdapterV4().create(GeofenceClient.class);

        final GeofenceDetailsBody data = new GeofenceDetailsBody(locationID, type, mGeofenceData != null? mGeofenceData.isGeofence(): false);

        webServiceClient.details(LifeLineApp.AUTH_TOKEN, data, new Callback<Response<DetailsNotifications>>() {
            @Override
            public void success(Response<DetailsNotifications> res, retrofit.client.Response response) {

                Log.d(TAG, String.valueOf(res == null));
                if (res != null && res.getStatusCode() == 100) {


                    mDetailsNotifications = res.getData();
                    message = mDetailsNotifications.getmMessage();

                    if (mDetailsNotifications.getmUrl() != null && !mDetailsNotifications.getmUrl().equals("")) {
                        url = mDetailsNotifications.getmUrl();
                    }

                    // Derives the display type: reports and globals use their subtype, geofences
                    // "geofence", alerts (any case) the upper-cased mass label, anything else is
                    // capitalised, e.g. "notice" becomes "Notice".
                    if (mDetailsNotifications.getmType().equals("report") || mDetailsNotifications.getmType().equals("global")) {
                        ReportDetailsActivity.this.type = mDetailsNotifications.getmSubType();
                    } else if (mDetailsNotifications.getmType().equals("geofence")) {
                        ReportDetailsActivity.this.type = "geofence";
                    } else if (mDetailsNotifications.getmType().toLowerCase().equals("alert")) {
                        ReportDetailsActivity.this.type = getResources().getString(R.string.mass_type).toUpperCase();
                    } else {
                        ReportDetailsActivity.this.type = mDetailsNotifications.getmType().substring(0, 1).toUpperCase() + mDetailsNotifications.getmType().substring(1).toLowerCase();
                    }

                    // Fields are only overwritten by non-null reply values, so their defaults (""
                    // or "Anonymous") survive missing data.
                    if (mDetailsNotifications.getmMediaDetail() != null) {
                        imagePath = mDetailsNotifications.getmMediaDetail();
                    }

                    dateCreatedAt = mDetailsNotifications.getmDate();
                    address = mDetailsNotifications.getmAddress();

                    if (mDetailsNotifications.getmReported() != null) {
                        reportedBy = mDetailsNotifications.getmReported();
                    }

                    if (mDetailsNotifications.getmMediaReported() != null) {
                        imageMember = mDetailsNotifications.getmMediaReported();
                    }

                    if (mDetailsNotifications.getmAnonymous() != null) {
                        anonymous = mDetailsNotifications.getmAnonymous();
                    }

                    bindData();
                } else {
                    LifeLineApp.get().dismissProgressDialog();
                    startActivity(new Intent(mActivity, MonitoringActivity.class));
                    Log.d(TAG, "Ending Report");
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LifeLineApp.get().dismissProgressDialog();
                startActivity(new Intent(mActivity, MonitoringActivity.class));
                finish();
            }
        });
    }

    /**
     * Maps the slug of the type to a bundled header picture; anything unlisted falls back to the
     * "other" picture.
     */
    private void checkDefaultIcon(String Type) {
        switch (LifeLineApp.getSlug(Type)) {
            case "meetup":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_meet_up_pic);
                break;
            case "repair-needed":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_repair_pic);
                break;
            case "disturbance":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_disturbance_pic);
                break;
            case "other":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_other_pic);
                break;
            case "shady-activity":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_shady_pic);
                break;
            case "geofence":
            case "alert_area":
                // Geofence-type slugs show the mass picture when the screen was opened for a mass
                // alert, since those share the geofence type.
                if (massAlert == true) {
                    mReportDetailsHeaderIv.setImageResource(R.drawable.default_mass_pic);
                } else {
                    mReportDetailsHeaderIv.setImageResource(R.drawable.default_geofence_pic);
                }
                break;
            case "alert":
            case "mass_alert":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_mass_pic);
                break;
            case "natural_disasters":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_natural_disaster_pic);
                break;
            case "travel_warnings_and_safety":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_traveling_pic);
                break;
            case "disease_outbreaks":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_disease_outbreak_pic);
                break;
            case "weather":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_weather_pic);
                break;
            case "aviation":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_travel_warnings_pic);
                break;
            case "drug_interdictions":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_drug_pic);
                break;
            case "kidnapping_for_ransom":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_kidnapping_pic);
                break;
            case "murder_for_hire":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_murder_pic);
                break;
            case "terrorism/suspicious_activity":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_terrorism_pic);
                break;
            case "border_security_issues":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_border_security_pic);
                break;
            case "presidential_threat":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_presidential_threat_pic);
                break;
            case "church_security_incident":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_church_incdient_pic);
                break;
            case "food/medicine_incidents":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_food_meds_pic);
                break;
            case "iranian_conflict":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_iranian_conflict_pic);
                break;
            case "gang_activity":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_gang_pic);
                break;
            case "abuse_of_power":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_abuse_of_power_pic);
                break;
            case "officer_safety_incident":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_officer_safety_incident_pic);
                break;
            case "quakes":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_quake_pic);
                break;
            case "threats_to_journalists":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_journalist_pic);
                break;
            case "school_security":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_school_safety_pic);
                break;
            case "ufo_sighting":
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_global_ufo_sighting_pic);
                break;
            default:
                mReportDetailsHeaderIv.setImageResource(R.drawable.default_other_pic);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted storage request re-runs the bind that checkPermission interrupted; a denial
        // leaves the default icon already shown.
        if (requestCode == PermissionUtil.REQUEST_STORAGE) {
            // Request for storage permission.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                // permission was granted
                if (!type_extra.equals("") && !type_extra.equals("global")) {
                    bindData();
                } else {
                    // An empty or "global" type_extra rebinds from the cached global reply held in
                    // gbl and geofencesLocations.
                    bindGlobalData(gbl, geofencesLocations);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
