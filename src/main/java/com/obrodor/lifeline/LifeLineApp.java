package com.obrodor.lifeline;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.obrodor.lifeline.activity.NotificationChannelFactory;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.api.CountriesClient;
import com.obrodor.lifeline.api.LifeLinesClient;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.Country;
import com.obrodor.lifeline.model.EmergencyNumbers;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.OrganizationFeeds;
import com.obrodor.lifeline.util.ContactsUtilv2;
import com.obrodor.lifeline.util.GoogleApiHelper;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.LocationReceiver;
import com.obrodor.lifeline.util.NotificationHandlerService;
import com.obrodor.lifeline.util.PendingIntentUtil;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

/**
 * The Application. Holds the app-wide state the screens share: server addresses, the request
 * queue and REST adapters, one progress dialog, values pulled from the server's meta list, the
 * contacts cache, the alert location trail and the notification badges.
 */
public class LifeLineApp extends Application {
    public static final String TAG = LifeLineApp.class.getSimpleName();

    /**
     * Java system property holding the server root, for example a scheme, host and port followed
     * by '/'. Every server address below is derived from it.
     */
    public static final String SERVER_PROPERTY = "lifeline.server";
    private static final String PREFS_NAME = "com.obrodor.lifeline.SHARED_PREFS";
    private static final String NOTIFICATION_CHANNEL_ID = "geofence_alerts";

    private static LifeLineApp sInstance;

    public static SharedPreferences settings;

    // region Server
    /** Server root with its trailing '/'. */
    private static String sServerRoot = "";
    /** v1 resources, ends with '/'. */
    public static String API_URL = "";
    /** v3 resources, no trailing '/'. */
    public static String API_URL_V3 = "";
    private static String sApiUrlV4 = "";
    private static String sApiUrlV1Endpoint = "";
    /** Sent as X-Auth-Token on every call. An app-wide key, the member is named in path or body. */
    public static String AUTH_TOKEN = "";

    private static RestAdapter sRestAdapter;
    private static RestAdapter sRestAdapterV4;
    private RequestQueue mRequestQueue;
    private AmazonSQSClient mSqsClient;
    // endregion

    // region Values from the server's meta list (slug = lower-case field name)
    public static boolean metaSuccess = false;
    public static int FREE_TRIAL_DAYS = 0;
    public static int FREE_MONTHS_RENEWAL = 0;
    public static int ENTERPRISE_DAYS_MINIMUM = 0;
    public static int AWARDS_DAYS_REMAINDER = 0;
    /** Seconds the disarm code reminder takes to fade. */
    public static int TIME_TO_SHOW_CODE = 5;
    public static int LIFELINE_MINIMUM = 1;
    /** Shown in the add-lifelines warning; follows LIFELINE_MINIMUM unless the server sends text. */
    public static String LIFELINE_TEXT = "1";
    public static int LIFELINES_MAX_FAVORITES_LIST = 0;
    public static String LINK_LEARN_MODE;
    public static String LIFELINES_VIDEO;
    /** Comma-separated; null until the server sends them. */
    public static String SUPPORT_TOPICS;
    public static String WEARABLE_TYPES;
    public static String GLOBAL_POWERED_BY;
    public static String GLOBAL_POWERED_BY_DM;
    /** Share texts; "[code]" and "[Type]" are replaced by the callers. */
    public static String shareAppEmail = "";
    public static String shareAppSMS = "";
    public static String shareAppTwitter = "";
    public static String shareReportEmail = "";
    public static String shareReportSMS = "";
    public static String shareReportTwitter = "";
    public static List<EmergencyNumbers> emergencyNumbersList = new ArrayList<>();
    // endregion

    // region Shared lists and flags
    public static List<Country> mCountriesList = new ArrayList<>();
    public static List<OrganizationFeeds> mOrganizationFees = new ArrayList<>();
    public static List<String> mDictionaryLifelines;
    public static List<Contact> mStarredLifeLines;
    public static List<String> mIdContacts = Collections.synchronizedList(new ArrayList<String>());
    public static boolean mContactsReady = false;
    /** Set while contacts are wanted but the contacts permission is still being asked for. */
    public static boolean startLoading = false;
    private static boolean sLoadingContacts = false;
    public static List<String> verifiedListOfIds = new ArrayList<>();
    public static boolean isPermissionShown = false;
    public static boolean isPermissionDialogShown = false;
    public static boolean mGoogleTest = false;
    // endregion

    // region Location and alert tracking
    public static PendingIntent locationPending;
    public static boolean isStoped = true;
    /** Set by startLocation until LocationReceiver gets its first delivery. */
    public static boolean monitoringMode = false;
    public static boolean updateLocationStop = false;
    public static final List<JSONObject> updatesLocationsList = Collections.synchronizedList(new ArrayList<JSONObject>());
    public static final List<Location> mLocationsList = Collections.synchronizedList(new ArrayList<Location>());
    public static Location previousLocation;
    /** Holds the delayed start posted by startLocation; DisarmActivity drops it when it takes over. */
    public static final Handler delayHandler = new Handler(Looper.getMainLooper());
    public static String country = "";
    public static boolean isUSA = false;
    public static float BAROMETRIC_PRESSURE = 0;
    public static boolean UPDATE_HIGH_ACCURACY = true;
    public static long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    public static long UPDATE_INTERVAL_IN_MILLISECONDS_SERVICE = 10000;
    public static int UPDATE_TIMES = 0;
    /** Uploads at high accuracy before falling back to the service interval. */
    public static int MAX_UPDATES_TIMES = 30;
    public static int ONE_MILE_IN_METERS = Constants.V_KEY_MIN_RADIUS_GEOFENCES;
    /** Radius of the "myLocation" geofence; leaving it re-syncs the geofences. */
    public static float SIGNIFICANT_GEOFENCE_CHANGES = Constants.V_KEY_MIN_RADIUS_GEOFENCES;
    public static long DELAY_GOOGLE_GAME_SERVICE = 1000;
    // endregion

    /** Animated backgrounds, shared so each screen does not decode them again. */
    public static DrawableRequestBuilder<Integer> sTwilight_shore_gif;
    public static DrawableRequestBuilder<Integer> sTwilight_shore_part_gif;
    public static DrawableRequestBuilder<Integer> sTnight_shore_gif;

    private ProgressDialog mProgressDialog;

    public interface IMetaVersion {
        void verifyVersion();
    }

    public static LifeLineApp get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        String root = System.getProperty(SERVER_PROPERTY, "");
        if (root.isEmpty()) {
            Log.e(TAG, "System property " + SERVER_PROPERTY + " is not set; server calls will fail");
        } else if (!root.endsWith("/")) {
            root = root + "/";
        }
        sServerRoot = root;
        API_URL = root + "v1/";
        API_URL_V3 = root + "v3";
        sApiUrlV4 = root + "v4";
        sApiUrlV1Endpoint = root + "v1";
        sRestAdapter = null;
        sRestAdapterV4 = null;
        AUTH_TOKEN = getString(R.string.api_auth_token);

        sTwilight_shore_gif = Glide.with(this).load(R.drawable.twilight_shore_gif).diskCacheStrategy(DiskCacheStrategy.SOURCE);
        sTwilight_shore_part_gif = Glide.with(this).load(R.drawable.twilight_shore_part_gif).diskCacheStrategy(DiskCacheStrategy.SOURCE);
        sTnight_shore_gif = Glide.with(this).load(R.drawable.night_shore_gif).diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    // region Network

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Endpoint without a trailing '/', since the client paths start with one.
     */
    public static RestAdapter getRestAdapter() {
        if (sRestAdapter == null) {
            sRestAdapter = new RestAdapter.Builder()
                    .setEndpoint(sApiUrlV1Endpoint)
                    .setConverter(new GsonConverter(new Gson()))
                    .build();
        }
        return sRestAdapter;
    }

    public static RestAdapter getRestAdapterV4() {
        if (sRestAdapterV4 == null) {
            sRestAdapterV4 = new RestAdapter.Builder()
                    .setEndpoint(sApiUrlV4)
                    .setConverter(new GsonConverter(new Gson()))
                    .build();
        }
        return sRestAdapterV4;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void noInternetDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_internet_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Android release, sent as "version". */
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** App version code, sent as "build_number". */
    public String getBuildVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return String.valueOf(PackageInfoCompat.getLongVersionCode(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // endregion

    // region Progress dialog and snackbars

    /**
     * One dialog for the whole app; a new one replaces any still showing.
     */
    public void setProgressDialog(final Context context, final String message) {
        runOnMain(() -> {
            dismissDialog();
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        });
    }

    public void dismissProgressDialog() {
        runOnMain(this::dismissDialog);
    }

    private void dismissDialog() {
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The dialog's window left with its activity; nothing to dismiss.
                Log.d(TAG, "dismissProgressDialog: " + e.getMessage());
            }
            mProgressDialog = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void showRedSnackBar(Activity activity, String message, int duration) {
        showActivitySnackBar(activity, message, R.color.red_alert, duration);
    }

    public static void showBlueSnackBar(Activity activity, String message, int duration) {
        showActivitySnackBar(activity, message, R.color.blue_llr, duration);
    }

    private static void showActivitySnackBar(Activity activity, String message, int colorRes, int duration) {
        if (activity == null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            showSnackBar(root, message, ContextCompat.getColor(activity, colorRes), duration);
        }
    }

    public static void showSnackBar(View view, String message, int color, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.getView().setBackgroundColor(color);
        snackbar.show();
    }

    // endregion

    // region Meta values

    public static void pullMeta() {
        requestMeta(null);
    }

    /**
     * Refreshes the meta values, then lets the caller decide on the update dialog. The caller is
     * told even when the request fails, so it can go on with the version stored before.
     */
    public static void pullMetaVersionCheck(IMetaVersion callback) {
        requestMeta(callback);
    }

    private static void requestMeta(final IMetaVersion callback) {
        JsonArrayRequest request = new JsonArrayRequest(API_URL + "meta", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                applyMeta(response);
                metaSuccess = true;
                if (callback != null) {
                    callback.verifyVersion();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "pullMeta: " + error);
                if (callback != null) {
                    callback.verifyVersion();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put(Constants.KEY_AUTH_TOKEN, AUTH_TOKEN);
                return headers;
            }
        };
        get().getRequestQueue().add(request);
    }

    /**
     * Each element is {slug, value}. Unknown slugs are skipped; a number that does not parse
     * leaves the earlier value.
     */
    static void applyMeta(JSONArray meta) {
        for (int i = 0; i < meta.length(); i++) {
            JSONObject item = meta.optJSONObject(i);
            if (item == null || !item.has("slug") || item.isNull("value")) {
                continue;
            }
            String value = item.optString("value");
            switch (item.optString("slug")) {
                case "free_trial_days":
                    FREE_TRIAL_DAYS = parseInt(value, FREE_TRIAL_DAYS);
                    break;
                case "free_months_renewal":
                    FREE_MONTHS_RENEWAL = parseInt(value, FREE_MONTHS_RENEWAL);
                    break;
                case "enterprise_days_minimum":
                    ENTERPRISE_DAYS_MINIMUM = parseInt(value, ENTERPRISE_DAYS_MINIMUM);
                    break;
                case "awards_days_remainder":
                    AWARDS_DAYS_REMAINDER = parseInt(value, AWARDS_DAYS_REMAINDER);
                    break;
                case "time_to_show_code":
                    TIME_TO_SHOW_CODE = parseInt(value, TIME_TO_SHOW_CODE);
                    break;
                case "lifeline_minimum":
                    LIFELINE_MINIMUM = parseInt(value, LIFELINE_MINIMUM);
                    LIFELINE_TEXT = String.valueOf(LIFELINE_MINIMUM);
                    break;
                case "lifeline_text":
                    LIFELINE_TEXT = value;
                    break;
                case "lifelines_max_favorites_list":
                    LIFELINES_MAX_FAVORITES_LIST = parseInt(value, LIFELINES_MAX_FAVORITES_LIST);
                    break;
                case "link_learn_mode":
                    LINK_LEARN_MODE = value;
                    break;
                case "lifelines_video":
                    LIFELINES_VIDEO = value;
                    break;
                case "support_topics":
                    SUPPORT_TOPICS = value;
                    break;
                case "wearable_types":
                    WEARABLE_TYPES = value;
                    break;
                case "global_powered_by":
                    GLOBAL_POWERED_BY = value;
                    break;
                case "global_powered_by_dm":
                    GLOBAL_POWERED_BY_DM = value;
                    break;
                case "share_app_email":
                    shareAppEmail = value;
                    break;
                case "share_app_sms":
                    shareAppSMS = value;
                    break;
                case "share_app_twitter":
                    shareAppTwitter = value;
                    break;
                case "share_report_email":
                    shareReportEmail = value;
                    break;
                case "share_report_sms":
                    shareReportSMS = value;
                    break;
                case "share_report_twitter":
                    shareReportTwitter = value;
                    break;
                case "minimum_required_version":
                    // Read by GoogleServicesUtils.shouldUpdateApp.
                    settings.edit().putString(Constants.SHARED_PREFS_MINIMUM_REQUIRED_VERSION, value).apply();
                    break;
                case "emergency_numbers":
                    try {
                        EmergencyNumbers[] numbers = new Gson().fromJson(value, EmergencyNumbers[].class);
                        if (numbers != null) {
                            emergencyNumbersList = new ArrayList<>(Arrays.asList(numbers));
                        }
                    } catch (RuntimeException e) {
                        Log.d(TAG, "applyMeta: emergency_numbers " + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // endregion

    // region Countries, contacts, tags

    /**
     * Fills mCountriesList once; later calls keep the cached list.
     */
    public static void getCountries() {
        if (mCountriesList != null && mCountriesList.size() > 0) {
            return;
        }
        getRestAdapter().create(CountriesClient.class).getCountries(AUTH_TOKEN, new Callback<List<Country>>() {
            @Override
            public void success(List<Country> countries, retrofit.client.Response response) {
                if (countries != null) {
                    mCountriesList = countries;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "getCountries: " + error.getMessage());
            }
        });
    }

    /**
     * Loads the contacts likely to be lifelines into mStarredLifeLines, then sets mContactsReady.
     * The relation words come from the server dictionary when it answers. Without the contacts
     * permission only startLoading is set; BaseActivity loads once the permission is granted.
     */
    public static void getContacts(final Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            startLoading = true;
            return;
        }
        if (sLoadingContacts) {
            return;
        }
        sLoadingContacts = true;
        mContactsReady = false;
        final Context context = activity.getApplicationContext();
        getRestAdapter().create(LifeLinesClient.class).getDictionary(AUTH_TOKEN,
                new Callback<com.obrodor.lifeline.api.Response<List<String>>>() {
                    @Override
                    public void success(com.obrodor.lifeline.api.Response<List<String>> dictionary, retrofit.client.Response response) {
                        if (dictionary != null && dictionary.getData() != null && dictionary.getData().size() > 0) {
                            mDictionaryLifelines = dictionary.getData();
                        }
                        loadContacts(context);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadContacts(context);
                    }
                });
    }

    private static void loadContacts(final Context context) {
        new Thread(() -> {
            List<Contact> contacts = new ArrayList<>();
            try {
                mIdContacts.clear();
                ContactsUtilv2 contactsUtil = new ContactsUtilv2();
                // Order matters: each step adds its ids to mIdContacts, which the next excludes.
                contacts.addAll(contactsUtil.getStarred(context));
                contactsUtil.mergeContactList(contacts, contactsUtil.getFrequently(context), false);
                contactsUtil.mergeContactList(contacts, contactsUtil.getScores(context), false);
                contactsUtil.sort(contacts);
            } catch (RuntimeException e) {
                Log.e(TAG, "getContacts: " + e.getMessage());
            }
            mStarredLifeLines = contacts;
            startLoading = false;
            sLoadingContacts = false;
            mContactsReady = true;
        }).start();
    }

    /** Removes the push tags set for the signed-in member. */
    public static void deleteTags() {
        OneSignal.deleteTags(Arrays.asList(Constants.O_KEY_MEMBER_ID, Constants.O_KEY_ORG_ID, Constants.O_KEY_ENV));
    }

    // endregion

    // region Location plumbing

    /**
     * The intent LocationReceiver gets fixes through. Cached in locationPending until a caller
     * cancels it and clears the field. Mutable, since the location manager adds the fix.
     */
    public static PendingIntent getPendingLocation() {
        if (locationPending == null) {
            Intent intent = new Intent(sInstance, LocationReceiver.class);
            locationPending = PendingIntent.getService(sInstance, 0, intent,
                    PendingIntentUtil.addMutableFlagBasedOnApi(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return locationPending;
    }

    /**
     * Picks the trail of a still-active alert back up (after a reboot or a restart of the app).
     * With no active alert there is nothing to track.
     */
    public static void startLocation() {
        if (!isAlertActive()) {
            return;
        }
        isStoped = false;
        updateLocationStop = false;
        monitoringMode = true;
        delayHandler.removeCallbacksAndMessages(null);
        // Delayed so a disarm screen opening for the same alert can start its own updates first.
        delayHandler.postDelayed(() -> get().restartLocationUpdates(), UPDATE_INTERVAL_IN_MILLISECONDS_SERVICE);
    }

    private static boolean isAlertActive() {
        if (settings == null || !settings.contains(Constants.ACTIVE_ALERT)) {
            return false;
        }
        try {
            String status = new JSONObject(settings.getString(Constants.ACTIVE_ALERT, "")).getString(Constants.STATUS_ALERT);
            return !Arrays.asList(Constants.S_A_CANCELLED, Constants.S_VERIFIED, Constants.S_CANCELLED,
                    Constants.S_A_CLEAR, Constants.S_CLEARED, Constants.S_A_RESOLVE, Constants.S_TERMINATE,
                    Constants.S_A_TERMINATE, Constants.S_A_VERIFICATION).contains(status);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Starts the pending-intent updates again unless tracking was stopped. Once high accuracy is
     * off, they run at the service interval.
     */
    public void restartLocationUpdates() {
        if (isStoped) {
            return;
        }
        if (!UPDATE_HIGH_ACCURACY) {
            UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS_SERVICE;
        }
        GoogleLocationUtil locationUtil = new GoogleLocationUtil(this, new GoogleApiHelper(this), true);
        locationUtil.setPendingIntent(getPendingLocation());
        locationUtil.startLocationUpdatePending();
    }

    /**
     * Sends the queued trail records on the alert queue. A record that fails is queued again, so
     * the next fix retries it.
     */
    public static void updateLocations() {
        List<JSONObject> pending;
        synchronized (updatesLocationsList) {
            pending = new ArrayList<>(updatesLocationsList);
            updatesLocationsList.clear();
        }
        if (pending.size() > 0) {
            get().new SendMessageTask(true).execute(pending.toArray(new JSONObject[0]));
        }
    }

    /**
     * Posts alert messages (and trail records) to the alert queue.
     */
    public class SendMessageTask extends AsyncTask<JSONObject, Void, Boolean> {
        private final boolean mRequeueOnFailure;

        public SendMessageTask() {
            this(false);
        }

        SendMessageTask(boolean requeueOnFailure) {
            mRequeueOnFailure = requeueOnFailure;
        }

        @Override
        protected Boolean doInBackground(JSONObject... messages) {
            boolean allSent = true;
            for (JSONObject message : messages) {
                try {
                    getSqsClient().sendMessage(new SendMessageRequest(sServerRoot + "sqs/alerts", message.toString()));
                } catch (AmazonClientException | IllegalArgumentException e) {
                    // IllegalArgumentException: no usable server root set.
                    Log.e("SQS Message Error", e.toString());
                    allSent = false;
                    if (mRequeueOnFailure) {
                        updatesLocationsList.add(message);
                    }
                }
            }
            return allSent;
        }
    }

    private synchronized AmazonSQSClient getSqsClient() {
        if (mSqsClient == null) {
            mSqsClient = new AmazonSQSClient(new BasicAWSCredentials(
                    getString(R.string.sqs_access_key), getString(R.string.sqs_secret_key)));
            mSqsClient.setEndpoint(sServerRoot);
        }
        return mSqsClient;
    }

    // endregion

    // region Badges and notifications

    public static void updateBadge(String type, String locationId, String title) {
        updateBadge(get(), type, locationId, title);
    }

    /**
     * Counts one more item of the type, remembers it as the type's latest, refreshes the launcher
     * badge and tells the open screens through the local "badges" broadcast.
     */
    public static void updateBadge(Context context, String type, String id, String title) {
        String kind = badgeType(type);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (kind != null) {
            String badgeKey = "badge_" + kind;
            int total = 0;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(badgeKey, prefs.getInt(badgeKey, 0) + 1);
            editor.putString("id_noti_" + kind, id);
            editor.putString("title_noti_" + kind, title);
            editor.commit();
            for (String each : new String[]{Constants.V_KEY_TYPE_MASS, Constants.V_KEY_TYPE_GLOBAL,
                    Constants.V_KEY_TYPE_GEOFENCE, Constants.V_KEY_TYPE_REPORT}) {
                total += prefs.getInt("badge_" + each, 0);
            }
            prefs.edit().putInt("TotalbadgeIcon", total).commit();
            if (total > 0) {
                ShortcutBadger.applyCount(context, total);
            } else {
                ShortcutBadger.removeCount(context);
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("badges"));
    }

    /** Badge keys exist for mass, global, geofence and report; alerts count as mass. */
    private static String badgeType(String type) {
        if (type == null) {
            return null;
        }
        switch (type.toLowerCase(Locale.US)) {
            case Constants.V_KEY_TYPE_MASS:
            case Constants.V_KEY_TYPE_ALERT:
            case "massalert":
                return Constants.V_KEY_TYPE_MASS;
            case Constants.V_KEY_TYPE_GLOBAL:
                return Constants.V_KEY_TYPE_GLOBAL;
            case Constants.V_KEY_TYPE_GEOFENCE:
                return Constants.V_KEY_TYPE_GEOFENCE;
            case Constants.V_KEY_TYPE_REPORT:
                return Constants.V_KEY_TYPE_REPORT;
            default:
                return null;
        }
    }

    /** A geofence message on entry or exit; tapping it opens the details screen. */
    public static void sendNotification(GeofencesData data, String message, String subType) {
        NotificationCompat.Builder builder = notificationBuilder(data, message, subType);
        notify(data, builder);
    }

    /**
     * A geofence question with up to three answers. Each answer goes to NotificationHandlerService
     * with its redN link; the service records the answer and dismisses the notification.
     */
    public static void sendNotificationQuestion(GeofencesData data, String subType) {
        NotificationCompat.Builder builder = notificationBuilder(data, data.getQuestion(), subType);
        String[] answers = {data.getAns1(), data.getAns2(), data.getAns3()};
        String[] links = {data.getRed1(), data.getRed2(), data.getRed3()};
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] == null || answers[i].isEmpty()) {
                continue;
            }
            Intent intent = new Intent(sInstance, NotificationHandlerService.class);
            intent.setAction("red" + (i + 1) + "_action");
            intent.putExtra("id", data.getLocation_id());
            intent.putExtra("type", data.getType());
            intent.putExtra("message", answers[i]);
            intent.putExtra(Constants.I_EXTRA_ID_NOT, notificationId(data));
            intent.putExtra(Constants.I_IS_GEOFENCE, data.isGeofence());
            intent.putExtra("red" + (i + 1), links[i] == null ? "" : links[i]);
            PendingIntent action = PendingIntent.getService(sInstance, notificationId(data) * 3 + i, intent,
                    PendingIntentUtil.addImmutableFlagBasedOnApi(PendingIntent.FLAG_UPDATE_CURRENT));
            builder.addAction(0, answers[i], action);
        }
        notify(data, builder);
    }

    private static NotificationCompat.Builder notificationBuilder(GeofencesData data, String message, String subType) {
        Context context = sInstance;
        String type = Constants.V_KEY_TYPE_MASS.equals(data.getType()) ? Constants.V_KEY_TYPE_ALERT : data.getType();
        Intent open = new Intent(context, ReportDetailsActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra(Constants.I_EXTRA_ID, data.getLocation_id());
        open.putExtra(Constants.I_EXTRA_NOTIFICATION, data.getLocation_id());
        open.putExtra(Constants.I_EXTRA_TYPE, type);
        open.putExtra(Constants.I_EXTRA_GEOFENCE_DATA, new Gson().toJson(data));
        PendingIntent content = PendingIntent.getActivity(context, notificationId(data), open,
                PendingIntentUtil.addImmutableFlagBasedOnApi(PendingIntent.FLAG_UPDATE_CURRENT));
        String title = data.getTitle() != null ? data.getTitle() : context.getString(R.string.app_name);
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.lifelines_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_logo))
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(subType)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(content);
    }

    /**
     * Rows read back from geofence_db carry no id_notification; the place's numeric id keeps
     * their notifications apart instead of all replacing one another under 0.
     */
    private static int notificationId(GeofencesData data) {
        if (data.getID_notification() != 0) {
            return data.getID_notification();
        }
        try {
            return Integer.parseInt(data.getLocation_id());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void notify(GeofencesData data, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) sInstance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannelFactory.create(NOTIFICATION_CHANNEL_ID,
                    sInstance.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(notificationId(data), builder.build());
        keepInList(data);
    }

    /**
     * Geofence and mass items stay listed for the reports screen until their details are opened.
     * A new item also counts on its badge; one already listed does not count twice.
     */
    private static void keepInList(GeofencesData data) {
        String kind = badgeType(data.getType());
        String key;
        if (Constants.V_KEY_TYPE_GEOFENCE.equals(kind)) {
            key = Constants.SHARED_PREFS_TEST_NOTIFICATION_GEOFENCE_VALUES;
        } else if (Constants.V_KEY_TYPE_MASS.equals(kind)) {
            key = Constants.SHARED_PREFS_TEST_NOTIFICATION_MASS_VALUES;
        } else {
            return;
        }
        Gson gson = new Gson();
        GeofencesData[] stored = gson.fromJson(settings.getString(key, ""), GeofencesData[].class);
        List<GeofencesData> list = stored == null ? new ArrayList<GeofencesData>() : new ArrayList<>(Arrays.asList(stored));
        for (GeofencesData each : list) {
            if (each.getLocation_id() != null && each.getLocation_id().equals(data.getLocation_id())) {
                return;
            }
        }
        list.add(data);
        settings.edit().putString(key, gson.toJson(list)).commit();
        updateBadge(data.getType(), data.getLocation_id(), data.getTitle());
    }

    // endregion

    // region Helpers

    /**
     * Feed and type names as preference keys and switch labels: lower case, blanks become '_',
     * '-' and '/' stay. "Politics and International Affairs" gives
     * "politics_and_international_affairs", "Repair-Needed" gives "repair-needed".
     */
    public static String getSlug(String name) {
        if (name == null) {
            return "";
        }
        return name.trim().toLowerCase(Locale.US).replaceAll("\\s+", "_");
    }

    /**
     * Whole days from a stored "yyyy-MM-dd hh:mm:ss" date to now; 0 when it does not parse.
     */
    public static int getDiffDays(String date) {
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).parse(date);
            return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - then.getTime());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Suffix that makes a receipt id from a purchase token. A new purchase gets a fresh stamp,
     * stored under key; a renewal of the same product reuses the stored one, so re-sending the
     * same purchase gives the same receipt id.
     */
    public static String generateOrderID(String key, boolean isNewPurchase) {
        String stored = settings.getString(key, "");
        if (isNewPurchase || stored.isEmpty()) {
            stored = "." + System.currentTimeMillis();
            settings.edit().putString(key, stored).commit();
        }
        return stored;
    }

    public static boolean isEmailValid(String email) {
        if (email == null) {
            return false;
        }
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
                .matcher(email).matches();
    }

    /** Longest side of an uploaded picture, in pixels. */
    private static final int MAX_PICTURE_SIDE = 800;

    /**
     * Decodes a picture file at no more than twice the upload size, so a camera photo does not
     * fill the memory. Null when the file is not a picture.
     */
    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= MAX_PICTURE_SIDE && bounds.outHeight / (sample * 2) >= MAX_PICTURE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file path a gallery pick's DATA column gives, or null when the provider has none. */
    public static String galleryPath(Context context, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            return cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        } finally {
            cursor.close();
        }
    }

    /** A gallery pick's picture: from its file path, or read from the address when there is none. */
    public static Bitmap decodeGalleryPick(Context context, Uri uri) {
        String path = galleryPath(context, uri);
        if (path != null) {
            return decodeFile(path);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "Could not read selected image", e);
            return null;
        }
    }

    /** Scales down so the longest side is at most MAX_PICTURE_SIDE; smaller pictures stay as they are. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_PICTURE_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_PICTURE_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** The centre square of the picture, cut to a circle. */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new Rect(0, 0, side, side), paint);
        return output;
    }

    // endregion
}
