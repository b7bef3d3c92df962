/*
 * Runs the app's main tabbed screen: five fragments sit in a ViewPager driven by a TabLayout and a
 * separate center image, and two listener classes keep the selected tab and page in step. onCreate
 * builds the tabs, starts location when permitted, seeds notification defaults, schedules four
 * daily alarms and fires REST and Volley requests whose results land in one shared preferences
 * file. onResume re-registers the local receiver, consumes any deep link, refreshes the badge and
 * checks the app version. A billing inventory query reports auto-renewing purchases to the server.
 * Static fields expose the latest instance, its tab bar and fragment list to static helpers.
 */
package com.obrodor.lifeline.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.com.google.gson.Gson;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.ViewPagerAdapter;
import com.obrodor.lifeline.api.AlertsClient;
import com.obrodor.lifeline.api.CountriesClient;
import com.obrodor.lifeline.api.MemberTag;
import com.obrodor.lifeline.api.MemberTags;
import com.obrodor.lifeline.api.MembersClient;
import com.obrodor.lifeline.api.OrganizationFeedsClient;
import com.obrodor.lifeline.billing.IabHelper;
import com.obrodor.lifeline.billing.IabResult;
import com.obrodor.lifeline.billing.Inventory;
import com.obrodor.lifeline.fragment.AccountFragment;
import com.obrodor.lifeline.fragment.HelpFragment;
import com.obrodor.lifeline.fragment.RateUsDialogFragment;
import com.obrodor.lifeline.fragment.ReportsFragment;
import com.obrodor.lifeline.fragment.SafetyMonitoringFragment;
import com.obrodor.lifeline.fragment.SettingsFragment;
import com.obrodor.lifeline.fragment.SubscriptionDialogFragment;
import com.obrodor.lifeline.model.Country;
import com.obrodor.lifeline.model.LanguageAlert;
import com.obrodor.lifeline.model.Member;
import com.obrodor.lifeline.model.Organization;
import com.obrodor.lifeline.model.OrganizationFeeds;
import com.obrodor.lifeline.model.OrganizationInfo;
import com.obrodor.lifeline.model.OrganizationSettings;
import com.obrodor.lifeline.util.AccessibilityUtil;
import com.obrodor.lifeline.util.GeoFenceNotificationsUtil;
import com.obrodor.lifeline.util.GoogleGeofenceUtil;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.GoogleServicesUtils;
import com.obrodor.lifeline.util.JsonArrayRequest;
import com.obrodor.lifeline.util.PendingIntentUtil;
import com.obrodor.lifeline.util.PermissionUtil;
import com.obrodor.lifeline.util.WifiServiceTracking;
import com.onesignal.OneSignal;
import com.readystatesoftware.viewbadger.BadgeView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Implements three callbacks: a location-change hook that does nothing, verifyVersion for the
 * app-wide meta version check, and getOrganizationLanguage, which hands SettingsFragment the
 * language list that getOrganizationInfo fills.
 */
public class MonitoringActivity extends BaseActivity implements GoogleLocationUtil.OnLocationChanged,
        LifeLineApp.IMetaVersion, SettingsFragment.OrganizationLanguage {

    public static final String TAG = "MonitoringActivity";
    /**
     * Set to this in onCreate, so it always points at the most recently created instance;
     * finishActivity, the alarm intents and several network callbacks use it as their context.
     */
    static Activity mActivity;
    /**
     * Matched as a plain substring of the whole deep-link URI; a LiveMapScreen link containing it
     * is treated as a mass alert and opens report details instead of moving the pager.
     */
    private static final CharSequence TYPE_MASS_FROM_RADIUS = "radius=0";
    /**
     * Replaced with a new Timer in onCreate and in every onResume, and cancelled in onPause and
     * onDestroy, so each resumed period gets its own instance.
     */
    Timer mTimerGame;
    ImageView mButtonSafety;
    ViewPager mViewPagerContainer;
    ViewPagerAdapter mAdapter;
    /**
     * Static so that the static switchTab can select a tab without an instance; it is rebound on
     * each onCreate.
     */
    static TabLayout mTabLayout;
    Analytics mAnalytics;
    /**
     * Shared by onCreate, onResume and every asynchronous callback below; onResume re-fetches both
     * the preferences and a fresh editor, so callbacks arriving later write through whichever
     * editor is current.
     */
    SharedPreferences.Editor mEditor;
    SharedPreferences mSettings;
    /**
     * Parsed from the stored "expiration_date"; it stays null when the value is empty or
     * unparseable, which makes checkExpirationIAP return false.
     */
    Date mExpirationDate;
    /**
     * Kept so verifyVersion can tell whether its dialog is already on screen and avoid stacking a
     * second one.
     */
    AlertDialog mVersionAlert;
    /**
     * Field suffixes do not equal the alarm hours: alarmIntent6 fires at 6, alarmIntent12 at 12,
     * alarmIntent5 at 17 and alarmIntent8 at 20, each paired with the manager of the same suffix.
     */
    private PendingIntent alarmIntent5, alarmIntent6, alarmIntent12, alarmIntent8;
    private AlarmManager alarmMgr5, alarmMgr6, alarmMgr12, alarmMgr8;

    /* IN-APP BILLING */
    IabHelper mHelper;
    /**
     * Fixed order set in onCreate: 0 Account, 1 Reports, 2 SafetyMonitoring, 3 Help, 4 Settings.
     * Every index-based cast in this class relies on that order, as do the icon arrays and the
     * title array.
     */
    static List<Fragment> mList_Fragments;
    /**
     * Replaced with the latest successful SKU query result; a failed query leaves the previous
     * list untouched.
     */
    private List<SkuDetails> mSkuDetailsList;
    /**
     * Assigned inside startInAppBillingSetup after startSetup is called; the setup callback reads
     * the field only when it runs, so it must be assigned by then.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    /**
     * Built only by initBillingClient, which onStart calls for paid members whose agreement flag
     * is unset; getSkuDetails needs it to be non-null first.
     */
    private BillingClient billingClient;
    private String V_SKU_ONE_MONTH_RENEWAL, V_SKU_ONE_YEAR_RENEWAL;
    /**
     * Both icon arrays are indexed by tab position and must keep five entries in the same order as
     * mList_Fragments.
     */
    private int[] icon_tab_off = new int[]{R.drawable.tab_account_off, R.drawable.tab_reports_off,
            R.drawable.tab_safety_mode_off, R.drawable.tab_help_off, R.drawable.tab_settings_off};
    private int[] icon_tab_on = new int[]{R.drawable.tab_account_on, R.drawable.tab_reports_on,
            R.drawable.tab_safety_mode_on, R.drawable.tab_help_on, R.drawable.tab_settings_on};
    final String mPayload = UUID.randomUUID().toString();
    String mOneMonthPrice = "4.99";
    String mOneYearPrice = "9.99";
    String[] mTitles; // tab titles
    /**
     * Shared pattern for parsing the stored expiration date and for formatting new expiration and
     * last-opened values, in the default locale.
     */
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    /**
     * Set when a deep link targets the live map or alerts; while true, selecting the Reports tab
     * does not offer the rate-us dialog.
     */
    boolean mFromDL = false;
    /**
     * Static badge attached to the Reports tab's text view by setIconsTabs; onResume updates its
     * count from "TotalbadgeIcon".
     */
    public static BadgeView badgeView;
    static RateUsDialogFragment rateUsDialogFragment;
    /**
     * Expiration string computed by the inventory listener and passed to renewUser or renewGift as
     * the new expiration date.
     */
    String mNewDate;
    /**
     * Becomes true once runGoogleLocation finds permission; while false, every onResume tries
     * again, which covers a user who declined location on first launch.
     */
    private boolean mLocationPermissionEnable = false;

    // Intent handler
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String notificationId = intent.getStringExtra("id");
            ReportsFragment mSafetyFragment = (ReportsFragment) mList_Fragments.get(1);
        }
    };

    /**
     * BillingClient.Builder requires a purchases-updated listener before build(), so one is
     * supplied even though this screen starts no purchase flow.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        }
    };

    private SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            // Only an OK response replaces mSkuDetailsList; other codes keep whatever list was
            // stored before.
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                mSkuDetailsList = skuDetailsList;
                for (SkuDetails skuDetails : skuDetailsList) {

                }
            }
        }
    };

    /**
     * Order matters: the views and fragment list must exist before the tabs are configured, tabs
     * must exist before tab 2 is selected, and the preference defaults are written before the feed
     * request later reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring);

        mViewPagerContainer = (ViewPager) findViewById(R.id.monitoring_container_vp);
        mButtonSafety = (ImageView) findViewById(R.id.monitoring_ButtonSafety_iv);
        // Selecting tab 2 fires TabLayoutListener.onTabSelected, which moves the pager; the icon
        // is also set here so the button reflects the press immediately.
        mButtonSafety.setOnClickListener(v -> {
            mTabLayout.getTabAt(2).select();
            mButtonSafety.setImageResource(icon_tab_on[2]);
        });
        mTabLayout = (TabLayout) findViewById(R.id.monitoring_menu_tl);
        mActivity = this;
        mAnalytics = new Analytics(mActivity);
        // Mode 0 is Context.MODE_PRIVATE; the same file name is reopened in onResume.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        PermissionUtil.mSplashDelay = true;
        mTitles = getResources().getStringArray(R.array.monitoring_titles_tab);
        // Initializing the tab fragments
        mList_Fragments = new ArrayList<>();
        // Each fragment is created once per activity instance and handed to the adapter, so later
        // casts through mList_Fragments reach the same objects the pager shows.
        mList_Fragments.add(AccountFragment.newInstance());
        mList_Fragments.add(new ReportsFragment());
        mList_Fragments.add(SafetyMonitoringFragment.newInstance());
        mList_Fragments.add(HelpFragment.newInstance());
        mList_Fragments.add(SettingsFragment.newInstance());

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mList_Fragments, mActivity);
        mViewPagerContainer.setAdapter(mAdapter);
        // ViewPager raises any limit below 1 to 1, and the later call to 3 replaces it; with five
        // pages and the start page 2, a limit of 3 keeps pages 0 through 4 alive together.
        mViewPagerContainer.setOffscreenPageLimit(0);
        // setupWithViewPager creates the tabs from the adapter, so setIconsTabs must come after
        // it; before this call getTabAt returns no tab to customize.
        mTabLayout.setupWithViewPager(mViewPagerContainer);
        setIconsTabs();

        // Swiping selects the matching tab, and selecting a tab moves the pager; the loop stops
        // because re-selecting the current tab fires onTabReselected and setting the current page
        // again fires no page-selected event.
        mViewPagerContainer.addOnPageChangeListener(new ViewPagerListener());
        mTabLayout.setOnTabSelectedListener(new TabLayoutListener());

        mViewPagerContainer.setOffscreenPageLimit(3);
        // Starts location at once if permission exists; otherwise it asks, and
        // onRequestPermissionsResult or a later onResume continues from there.
        runGoogleLocation();

        // Reports registration step 4 to the server on every creation of this screen.
        updateUserStatus();
        mTimerGame = new Timer();

        if (savedInstanceState != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(savedInstanceState.getInt("tabPosition"));
        }

        // The TabLayout starts on tab 0, so this selection fires onTabSelected for tab 2 and
        // onTabUnselected for tab 0, putting the center icon on and tab 0's icon off.
        mTabLayout.getTabAt(2).select();

        try {
            // store expiration date
            String exp_date = mSettings.getString("expiration_date", "");
            // An empty or unparseable stored value throws ParseException, which is printed;
            // mExpirationDate then stays null.
            Log.i("ExpDate", exp_date);
            mExpirationDate = mSimpleDateFormat.parse(exp_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        /* IN-APP BILLING */
        mHelper = new IabHelper(mActivity,
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjGuqIjCc+ceLfsEgXi6F5cLbkWIAH1nAExMLp79iSTgrrD2QIdSCSgha0AnTN+P9oV9MPhI62vYC4weHRqrVja0j0506FUb7MyT15FyQuS0U7lIBjAID81gQ28LDclarg3NoYOwln5h/A/49BM6gay59U1CYHVgWumJ3da6JGmPUqpN5KiaBL5b7IeiBT4Ec0fCQhgTy59q8L9f+u3oI+g+eNAZHSdPcYbD/LJF4FTaPjdhM2zPQ+5OOJldq2yBog7GeoO4b15y6y4BbzKbCDMlPI+q/rpePTXG1XUGj3mbM03AtDah87jMzgwqoXwv230u4WvLBtLQY85gfQIBRSwIDAQAB");
        // Setup runs only when online; offline, mHelper exists but is never set up and
        // mGotInventoryListener stays unassigned.
        if (LifeLineApp.isOnline(mActivity))
            startInAppBillingSetup();

        // The dialog fragment receives the shared preferences and is kept in a static field for
        // the tab listener and rateUsController.
        rateUsDialogFragment = RateUsDialogFragment.newInstance(mSettings);

        String birthday = mSettings.getString("birthday", "");
        // Both the empty default and the literal "null" string count as no birthday.
        if (!(birthday.equals("") || birthday.equals("null"))) {
            // Splitting on '-', ':' and space reads the first three tokens as year, month, day;
            // tokens 1990, 05, 17 become year 1990, month index 4, day 17. A token that is not a
            // number throws NumberFormatException, which nothing here catches.
            StringTokenizer st = new StringTokenizer(birthday, "-: ");
            int year = Integer.parseInt(st.nextToken());
            int month = Integer.parseInt(st.nextToken()) - 1;
            int day = Integer.parseInt(st.nextToken());
            // The deprecated Date constructor takes years since 1900 and a zero-based month, hence
            // the subtractions above.
            Date date = new Date(year - 1900, month, day);
            Date now = new Date();
            // getDiffYears compares calendar fields, so the result is whole completed years
            // between the two dates.
            int age = getDiffYears(date, now);
        }
        String expiration_date = mSettings.getString("expiration_date", "");
        if (!(expiration_date.equals("") || expiration_date.equals("null"))) {
            StringTokenizer st = new StringTokenizer(expiration_date, "-: ");
            // Parsed the same way as the birthday; only the date part is used, so the time of day
            // in the stored value is ignored.
            int expYear = Integer.parseInt(st.nextToken());
            int expMonth = Integer.parseInt(st.nextToken()) - 1;
            int expDay = Integer.parseInt(st.nextToken());
            Date date = new Date(expYear - 1900, expMonth, expDay);
            Date now = new Date();
            // 86400000 is one day in milliseconds; integer division truncates toward zero, so
            // twelve hours remaining gives 0 and thirty-six gives 1.
            long difference = (date.getTime() - now.getTime()) / 86400000;
        }

        // commit writes synchronously, so the flag is on disk before the reminder logic below
        // runs.
        mEditor.putBoolean("monitoring_push", true);
        mEditor.commit();
        // If awards are not completed, flag a reminder
        String last_opened_date = mSettings.getString("last_opened", "");
        String cur_date = mSimpleDateFormat.format(new Date());
        // Runs only while awards are not complete: a missing or "null" last-opened value, or one
        // at least AWARDS_DAYS_REMAINDER days old, sets flag_reminder and restarts the count from
        // now, so the flag is raised at most once per interval.
        if (!mSettings.getBoolean("awards_complete", false)) {
            if (!last_opened_date.equals("") && !last_opened_date.equals("null")) {
                // getDiffDays receives the stored string, which was formatted with
                // mSimpleDateFormat, so both sides share one pattern.
                int diffDays = LifeLineApp.getDiffDays(last_opened_date);
                if (diffDays >= LifeLineApp.AWARDS_DAYS_REMAINDER) {
                    mEditor.putString("flag_reminder", "true");
                    mEditor.putString("last_opened", cur_date);
                    mEditor.commit();
                }
            } else {
                mEditor.putString("flag_reminder", "true");
                mEditor.putString("last_opened", cur_date);
                mEditor.commit();
            }
        }

        // The extra is removed after use so that a later reading of the same intent, such as after
        // onNewIntent or recreation, does not trigger the rate-us flow again.
        if (getIntent().hasExtra("splash_start_activity")) {
            if (getIntent().getExtras().getBoolean("splash_start_activity", false)) {
                getIntent().removeExtra("splash_start_activity");
                rateUsController();
            }
        }

        // Tags this device with the member and organization ids; "1" is the organization default
        // used throughout this class.
        OneSignal.sendTag("member_id", mSettings.getString("member_id", ""));
        OneSignal.sendTag("organization_id", mSettings.getString("organization_id", "1"));

        // The environment tag is derived from the API URL; "uat7" is tested before "uat" and
        // "dev7" before "dev" because the longer names contain the shorter ones, so a URL
        // containing "dev7" would otherwise be tagged "dev".
        String apiEnvironment = "production";
        if (LifeLineApp.API_URL.contains("uat7")) {
            apiEnvironment = "uat7";
        } else if (LifeLineApp.API_URL.contains("uat")) {
            apiEnvironment = "uat";
        } else if (LifeLineApp.API_URL.contains("dev7")) {
            apiEnvironment = "dev7";
        } else if (LifeLineApp.API_URL.contains("dev")) {
            apiEnvironment = "dev";
        } else {
            apiEnvironment = "production";
        }
        OneSignal.sendTag("environment", apiEnvironment);

        // Marks registration as no longer new once the member reaches this screen.
        mEditor.putBoolean("registration_new", false);
        mEditor.commit();

        // Reschedules the four daily alarms; the request codes keep each PendingIntent distinct.
        startAlarm();
        // Must run before getFeedsOrganization, because saveTags reads the radius keys written
        // here; apply updates the in-memory preferences at once, so the later read sees them.
        checkNotificationSettings();
        // Reconciles any locally stored active alert with the server.
        checkStatusAlert();
        // Refreshes the member profile, which in turn may trigger country, organization name and
        // organization info requests.
        pullUserData();
        getFeedsOrganization();
        // Fetches quick buttons, directory and custom button data, or clears the custom button
        // values when offline.
        getOrganizationSettings();
    }

    private void initBillingClient() {
        // enablePendingPurchases() is required by this BillingClient API before build().
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The response code is read but not acted on; success or failure of the connection
                // changes no state here.
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Builds a one-item SKU list from the stored member type; any type other than "monthly" or
     * "yearly" yields an empty list. Requires billingClient to be built, and the result arrives in
     * skuDetailsListener.
     */
    private void getSkuDetails() {
        List<String> skuList = new ArrayList<>();
        String mType = mSettings.getString("member_type", "free");
        // Read but not used in choosing the SKU; only member_type decides.
        String mCountryCode = mSettings.getString("country_code", "");
        if (mType.equals("monthly")) {
            skuList.add("kineticglobal.enterprise.monthly_subscription_global");
        } else if (mType.equals("yearly")) {
            skuList.add("kineticglobal.enterprise.1year_subscription_global");
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(), skuDetailsListener);
    }

    /**
     * Runs on every start, including returns from the background, so unpaid, trial and expired
     * members see the subscription dialog each time.
     */
    @Override
    public void onStart() {
        super.onStart();

        String mType = mSettings.getString("member_type", "free");
        switch (mType) {
            case "expired":
            case "free":
            case "trial":
                SubscriptionDialogFragment dialog = SubscriptionDialogFragment.newInstance(true);
                dialog.show(getSupportFragmentManager(), "Safety_Info");
                break;
            case "monthly":
            case "yearly":
                // Paid members connect to billing only until renewUser sets
                // "subscription_agreement_acepted"; after that this branch does nothing.
                if (!mSettings.getBoolean("subscription_agreement_acepted", false)) {
                    initBillingClient();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments pushed onto the back stack are popped first; the activity closes only when the
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Seeds a value of 10 for each built-in report category and its radius. Only the category key
     * is checked, so an existing category key leaves its radius key alone, and saveTags then falls
     * back to 10 when reading it.
     */
    private void checkNotificationSettings() {

        if (!mSettings.contains("disturbance")) {
            mEditor.putInt("disturbance", 10);
            mEditor.putInt("disturbance_radius", 10);
        }
        if (!mSettings.contains("meetup")) {
            mEditor.putInt("meetup", 10);
            mEditor.putInt("meetup_radius", 10);
        }
        if (!mSettings.contains("other")) {
            mEditor.putInt("other", 10);
            mEditor.putInt("other_radius", 10);
        }
        if (!mSettings.contains("shady-activity")) {
            mEditor.putInt("shady-activity", 10);
            mEditor.putInt("shady-activity_radius", 10);
        }
        if (!mSettings.contains("repair-needed")) {
            mEditor.putInt("repair-needed", 10);
            mEditor.putInt("repair-needed_radius", 10);
        }

        // apply makes the values visible in memory immediately and writes to disk in the
        // background.
        mEditor.apply();
    }

    /**
     * Maps a deep-link URI to a screen: AccountInfoScreen and ShareScreen go to page 0,
     * LiveMapScreen and AlertsScreen to page 1 (Reports). Branches are tested in order and only
     * the first match applies; a null URI or one with no known name does nothing.
     */
    private void processDeepLinks(Uri intentData) {
        if (intentData != null) {

            // screenToGo identifies the deep link target, pageToShow is the pager position
            int screenToGo = -1;
            // Defaults to the Reports page; only the account and share branches change it to 0.
            int pageToShow = 1;
            boolean isMassAlert = false;

            // Matching is by substring on the whole URI string, so the name may appear anywhere,
            // including in a query parameter.
            if (intentData.toString().contains("AccountInfoScreen")) {
                screenToGo = 1;
                pageToShow = 0;
            } else if (intentData.toString().contains("LiveMapScreen")) {
                screenToGo = 2;
                mFromDL = true;

                // A live-map link such as "...LiveMapScreen?radius=0&id=42&type=x" becomes screen
                // 5 with isMassAlert true, so showReportDetails receives "42" and "massAlert" and
                // the pager is not moved.
                if (intentData.toString().contains(TYPE_MASS_FROM_RADIUS)) {
                    screenToGo = 5;
                    isMassAlert = true;
                }

                // These static and instance flags are set before the pager moves so
                // ReportsFragment can read them when its page becomes visible.
                ReportsFragment.showNotificationFromDeepLink = isMassAlert;
                ((ReportsFragment) mList_Fragments.get(1)).showMap = true;

                ReportsFragment.isDeepLink = true;
            } else if (intentData.toString().contains("AlertsScreen")) {
                screenToGo = 3;
                // Also suppresses the rate-us dialog when the Reports tab is selected afterwards.
                mFromDL = true;
                ((ReportsFragment) mList_Fragments.get(1)).showMap = false;
                ReportsFragment.isDeepLink = true;
            } else if (intentData.toString().contains("ShareScreen")) {
                ((AccountFragment) mList_Fragments.get(0)).showShare = true;
                // The account fragment is told to open its share view before page 0 is shown.
                screenToGo = 4;
                pageToShow = 0;
            }
            // -1 means no recognised screen name, so the link is ignored.
            if (screenToGo != -1) {
                Log.d(TAG, "processDeepLinks: " + screenToGo);
                if (isMassAlert) {
                    try {
                        // isMassAlert is set only when the URI contains TYPE_MASS_FROM_RADIUS, so
                        // on this path the type is always "massAlert".
                        showReportDetails(intentData.getQueryParameter("id"),
                                intentData.toString().contains(TYPE_MASS_FROM_RADIUS) ? "massAlert" : intentData.getQueryParameter("type"));
                    } catch (NumberFormatException e) {
                        Log.d(TAG, "cannot processDeepLinks: " + screenToGo);
                        e.printStackTrace();
                    }
                } else {
                    // Moving the pager fires onPageSelected, which selects the tab and runs the
                    // tab listener's per-tab work.
                    moveScreenVP(pageToShow);
                }
            }
        }
    }

    /**
     * Looks up the stored geofence entry for this type and id and passes it, with the id and type,
     * to ReportDetailsActivity; the id is sent both as "id" and as "open_notification".
     */
    private void showReportDetails(String id, String type) {
        GeoFenceNotificationsUtil notificationsUtil = new GeoFenceNotificationsUtil(mSettings);
        String geoFenceData = notificationsUtil.getGeoFenceElementFromJsonArray(type, id);
        Intent intent = new Intent(mActivity, ReportDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("open_notification", id);
        intent.putExtra("type", type);
        intent.putExtra("geoFenceData", geoFenceData);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume follows onNewIntent, and it reads getIntent(), so replacing the intent here
        // lets a new deep link be processed there.
        setIntent(intent);
    }

    private void rateUsController() {
        // Defers to the dialog fragment's own timing rule for when to appear.
        rateUsDialogFragment.showAfter();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from this permission helper is swallowed so that resuming continues.
            PermissionUtil.isM();
        } catch (Exception e) {
        }
        LifeLineApp.isStoped = true;
        // Retries the app meta download whenever the previous attempt has not succeeded.
        if (!LifeLineApp.metaSuccess) {
            LifeLineApp.pullMeta();
        }
        // onPause cancelled the previous Timer, so a new one is made for this resumed period.
        mTimerGame = new Timer();
        //if disarm reminder is on run animations
        if (mViewPagerContainer.getCurrentItem() == 2) {
            // The disarm reminder animation is restarted only when the Safety page is the one
            // showing.
            SafetyMonitoringFragment mSafetyFragment = (SafetyMonitoringFragment) mList_Fragments.get(2);
            if (mSafetyFragment != null) {
                mSafetyFragment.setAnimationDisarmReminder();
            }
        }

        // Sets app-wide location parameters on each resume: high accuracy, a 10 second service
        // interval and a 1 second interval, with the update counter reset.
        LifeLineApp.UPDATE_HIGH_ACCURACY = true;
        LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS_SERVICE = 10000;
        LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
        LifeLineApp.UPDATE_TIMES = 0;

        // Registered here and unregistered in onPause, so "llr-dev" broadcasts are received only
        // while this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver((mBroadcastReceiver), new IntentFilter("llr-dev"));

        // Re-reads the preferences and takes a new editor, so edits made elsewhere while paused
        // are seen from here on.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        // A "true" flag returns the user to the Safety tab once; the flag is then set to "false"
        // on this editor.
        if (mSettings.getString("flag_resume", "").equals("true")) {
            mTabLayout.getTabAt(2).select();
            mEditor.putString("flag_resume", "false");
        }

        // Reports data is refreshed on every resume, whichever tab is showing.
        ReportsFragment mSafetyFragment = (ReportsFragment) mList_Fragments.get(1);
        if (mSafetyFragment != null) {
            mSafetyFragment.refreshData();
        }

        Intent intent = getIntent();
        Uri intentData = intent.getData();
        // A link acts once: it is cleared from the intent once processed.
        processDeepLinks(intentData);
        // Called after processDeepLinks on every resume, including the one following onNewIntent.
        intent.setData(null);

        // Only shows the offline dialog; the rest of onResume still runs and queues its requests.
        if (!LifeLineApp.isOnline(mActivity))
            LifeLineApp.noInternetDialog(mActivity);
        // Sends the current build number and Android version on every resume.
        updateUserInfo();

        // A positive stored count is shown as text on the badge; zero or a missing key hides it.
        if (mSettings.getInt("TotalbadgeIcon", 0) > 0) {
            badgeView.setText("" + mSettings.getInt("TotalbadgeIcon", 0));
        } else if (badgeView != null) {
            badgeView.hide();
        }
        // Passes this activity, which implements LifeLineApp.IMetaVersion, to the version check.
        LifeLineApp.pullMetaVersionCheck(this);

        //fallback to location activation due to user denying location in 1st app load
        if (!mLocationPermissionEnable) {
            // Retries only while location has not yet started in this instance, which is also what
            // picks up a foreground grant from onRequestPermissionsResult.
            runGoogleLocation();
        }
    }

    /**
     * Shows a non-cancelable update dialog while an update is required and no dialog is showing,
     * and dismisses a showing dialog once it is not. Pressing the button dismisses the dialog, as
     * AlertDialog buttons do, and opens the store listing; the next check shows it again if still
     * needed.
     */
    @Override
    public void verifyVersion() {
        if (GoogleServicesUtils.shouldUpdateApp(this, mSettings)) {
            if (mVersionAlert == null || !mVersionAlert.isShowing()) {
                mVersionAlert = new AlertDialog.Builder(this)
                        .setTitle(R.string.version_alert_title)
                        .setMessage(R.string.version_alert_description)
                        .setCancelable(false)
                        .setPositiveButton(R.string.version_alert_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GoogleServicesUtils.openAppInGooglePlay(getApplicationContext());
                            }
                        }).show();
            }
        } else if (mVersionAlert != null && mVersionAlert.isShowing()) {
            mVersionAlert.dismiss();
        }
    }

    /**
     * Asks AppOpsManager through reflection whether this app's uid may post notifications; returns
     * true only for MODE_ALLOWED and false when any reflective lookup or call fails.
     */
    public static boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // Class.forName on AppOpsManager's own name yields the same class; the method and
            // field are then looked up by the name constants declared further down.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get() is ignored and the constant's int
            // value is returned.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // checkOpNoThrow is called with the op code, this app's uid and package name and
            // compared with MODE_ALLOWED.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; unregistering before super.onPause stops
        // deliveries while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);

        // Cancelling the Timer stops any tasks scheduled on it; onResume creates a new one.
        if (mTimerGame != null)
            mTimerGame.cancel();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "tabPosition", the key onCreate reads back from the restored bundle.
        outState.putInt("tabPosition",
                mTabLayout.getSelectedTabPosition());
    }


    /**
     * Names of the AppOpsManager method and static field that isNotificationEnabled looks up by
     * reflection.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Builds a text view per tab with the title, an accessibility description and the off icon,
     * then attaches it as the tab's custom view. Expects five tabs and at least five titles; tab 2
     * gets no icon because the center image stands in for it, and tab 1 receives the badge.
     */
    private void setIconsTabs() {

        int size = 5;
        TextView mTextView;
        int TotalbadgeCounter = mSettings.getInt("TotalbadgeIcon", 0);
        for (int i = 0; i < size; i++) {
            mTextView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.tab_item_text, null);
            mTextView.setText(mTitles[i]);
            mTextView.setContentDescription(mTitles[i] + " " + AccessibilityUtil.ActionType.Button);
            // Drawables are placed in the top slot, so getCompoundDrawables()[1] is the icon used
            // by the badge offset math.
            mTextView.setCompoundDrawablesWithIntrinsicBounds(0, icon_tab_off[i], 0, 0);
            if (i == 2) {
                // Clears the icon for tab 2 and replaces its description with the safety mode
                // string.
                mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTextView.setContentDescription(getResources().getString(R.string.safetyMonitoring_safety_mode) + " " + AccessibilityUtil.ActionType.Button);
            }
            mTabLayout.getTabAt(i).setCustomView(mTextView);
            if (i == 1) {
                badgeView = new BadgeView(mActivity, mTextView);
                // The vertical margin is the icon's intrinsic height times 3e-14, which truncates
                // to 0 for any real drawable size, for example 96 pixels times 3e-14 gives 0.
                int offset = (int) (mTextView.getCompoundDrawables()[1].getIntrinsicHeight() * 0.00000000000003);
                // The horizontal margin equals the icon's minimum width.
                int offsetHorizontal = (int) (mTextView.getCompoundDrawables()[1].getMinimumWidth() * 1);

                badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                badgeView.setBadgeMargin(offsetHorizontal, offset);
                badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.orange_llr));
                // With a positive stored count, the badge is rebuilt by makeBadge with the same
                // position, margins and color plus the count text, then shown.
                if (TotalbadgeCounter > 0) {
                    badgeView = makeBadge(mTextView, mSettings.getInt("TotalbadgeIcon", 0));
                    badgeView.show();
                }
            }
        }
    }
    
    /**
     * Handles two permission requests. On Android 10 and later, a foreground location grant leads
     * to the background-location request unless it is already granted; a background grant starts
     * location. Each branch resets LifeLineApp.isPermissionShown and records the outcome in
     * permissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode);
        switch (requestCode) {
            case PermissionUtil.REQUEST_LOCATION:
                // An empty result array, which happens when the request is interrupted, counts as
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION);

                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult: Background location already granted.");
                        } else {
                            // ask for the permission.
                            Log.d(TAG, "onRequestPermissionsResult: asking for permission.");
                            // Location is not started here; onResume, which follows this result,
                            // retries runGoogleLocation while mLocationPermissionEnable is false.
                            PermissionUtil.askPermissionLocation(this);
                        }
                    }

                    LifeLineApp.isPermissionShown = false;
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                    LifeLineApp.isPermissionShown = false;
                }
                break;

            case PermissionUtil.REQUEST_BACKGROUND_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With background access granted, location services start immediately.
                    runGoogleLocation();
                    LifeLineApp.isPermissionShown = false;
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                    LifeLineApp.isPermissionShown = false;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates exist only if runGoogleLocation succeeded, hence the null check before
        // stopping them.
        if (mGoogleLocationUtil != null) {
            mGoogleLocationUtil.stopLocationUpdates();
        }
        if (mTimerGame != null)
            mTimerGame.cancel();
        super.onDestroy();
    }

    /**
     * Finishes the most recently created instance; does nothing if no instance was ever created.
     */
    public static void finishActivity() {
        if (mActivity != null)
            mActivity.finish();
    }

    /**
     * Required by GoogleLocationUtil.OnLocationChanged; this screen takes no action per location
     * fix.
     */
    @Override
    public void handleOnLocationChanged(Location location) {
        //Do nothing
    }

    @Override
    public ArrayList<LanguageAlert> getOrganizationLanguage() {
        // Returns the same list that getOrganizationInfo clears and refills, so callers holding it
        // see later updates; it is empty until that request succeeds.
        return langList;
    }

    /**
     * TabLayout Listener
     */
    public class TabLayoutListener implements TabLayout.OnTabSelectedListener {
        /**
         * Reused across callbacks to hold the custom view of the tab being handled.
         */
        TextView mTextView;

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Each tab change retries the meta download if it has not succeeded yet.
            if (!LifeLineApp.metaSuccess) {
                LifeLineApp.pullMeta();
            }
            // Positions match the order of mList_Fragments, the icon arrays and the titles.
            int position = tab.getPosition();

            /** changing ViewPager fragment according to tab click **/
            mViewPagerContainer.setCurrentItem(position, true); // Last argument sets smooth scroll
            switch (position) {
                case 0: /** Account Tab **/
                    mAnalytics.logInteractionEvent("ux", "nav click", "account");
                    setStatusBarColor(R.color.toolbar_purple_llr, false);
                    // Contacts are loaded on the Account tab only when a country code is stored
                    // and no starred lifelines are cached yet.
                    if (!mSettings.getString("country_code", "").equals("") && (LifeLineApp.mStarredLifeLines == null || LifeLineApp.mStarredLifeLines.isEmpty())) {
                        LifeLineApp.getContacts(mActivity);
                    }
                    // Checks storage permission each time the Account tab is opened.
                    checkPermissionStorage(mActivity);
                    break;
                case 1: /** Reports tab **/
                    setStatusBarColor(R.color.toolbar_reports_view, false);
                    // The Reports fragment is touched only once attached; otherwise calling
                    // showMap could reach views that do not exist yet.
                    if (mList_Fragments.get(1).isAdded()) {
                        ((ReportsFragment) mList_Fragments.get(1)).showMap = true;
                        ((ReportsFragment) mList_Fragments.get(1)).showMap();
                    }
                    // The rate-us dialog is offered on the Reports tab only when this screen was
                    // not opened by a deep link and the fragment's own rule allows it.
                    if (!mFromDL && rateUsDialogFragment.checkShow()) {
                        rateUsDialogFragment.show(getSupportFragmentManager(), "Rate_Us");
                    }
                    break;
                case 2: /** Safety Mode Icon **/
                    mAnalytics.logInteractionEvent("ux", "nav click", "safety mode icon");
                    setStatusBarColor(R.color.toolbar_purple_llr, false);
                    break;
                case 3: /** Help Info **/
                    mAnalytics.logInteractionEvent("ux", "nav click", "help");
                    // Help and Settings use the light status bar color with the second flag set
                    // true; the other tabs pass false.
                    setStatusBarColor(R.color.toolbar_white_llr_help, true);
                    break;
                case 4: /** Setting Tab **/
                    mAnalytics.logInteractionEvent("ux", "nav click", "settings");
                    setStatusBarColor(R.color.toolbar_white_llr_help, true);
                    break;

            }
            // Tab 2 has no icon in its custom view, so the center image is switched on and the
            // disarm reminder animation restarted; the other tabs recolor their text and swap in
            // the on icon.
            if (position == 2) {
                mButtonSafety.setImageResource(icon_tab_on[position]);
                SafetyMonitoringFragment mSafe = (SafetyMonitoringFragment) mList_Fragments.get(2);
                if (mSafe != null) {
                    mSafe.setAnimationDisarmReminder();
                }
            } else {
                // The custom views were set in setIconsTabs, so the cast to TextView holds for
                // every tab.
                mTextView = (TextView) tab.getCustomView();
                mTextView.setTextColor(getResources().getColor(R.color.blue_llr));
                mTextView.setCompoundDrawablesWithIntrinsicBounds(0, icon_tab_on[position], 0, 0);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Reverses onTabSelected: tab 2 turns the center image off, and the others restore the
            // normal text color and off icon.
            int position = tab.getPosition();
            mTextView = (TextView) tab.getCustomView();
            if (position == 2) {
                mButtonSafety.setImageResource(icon_tab_off[position]);
            } else {
                mTextView.setTextColor(getResources().getColor(R.color.font_blue));
                mTextView.setCompoundDrawablesWithIntrinsicBounds(0, icon_tab_off[position], 0, 0);
            }
        }

        /**
         * Re-selecting the current tab does nothing, which also stops the tab and pager listeners
         * from calling each other in a loop.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * ViewPager Listener
     */
    public class ViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab bar in step when the user swipes; selecting the already selected tab
            // only fires onTabReselected.
            mTabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void moveScreenVP(int offSet) {
        // Jumps to the page without smooth scrolling; ViewPagerListener then selects the matching
        // tab.
        mViewPagerContainer.setCurrentItem(offSet);
    }
    //
    // Google Play Service
    //

    public void runGoogleLocation() {
        // With permission, builds the API helper, the location util and then the geofence util,
        // which needs both, starts app location and marks location as enabled. Each call builds
        // new instances. Without permission it only asks, and the result arrives in
        // onRequestPermissionsResult.
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            startGoogleApiHelper(mActivity);
            mGoogleLocationUtil = new GoogleLocationUtil(mActivity, mGoogleApiHelper);
            mGoogleLocationUtil.enableLocation(mActivity);
            mGoogleLocationUtil.setOnLocationChangeHandle(this);
            OneSignal.promptLocation();
            mGoogleGeofenceUtil = new GoogleGeofenceUtil(this, mGoogleApiHelper, mGoogleLocationUtil);
            LifeLineApp.startLocation();
            mLocationPermissionEnable = true;

        } else {
            PermissionUtil.askPermissionLocation(mActivity);
        }
    }

    /**
     * Counts completed years from first to last. The year difference is reduced by one when last
     * falls earlier in the year than first: first in month 7 day 15 and last 24 years later in
     * month 7 day 14 gives 24, then 23; last in month 8 gives 24.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar(Date date) {
        // Locale.US fixes week rules for the Calendar; the year, month and date fields read by
        // getDiffYears do not depend on it.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    /**
     * Starts the billing helper; on successful setup the inventory is queried with
     * mGotInventoryListener. A failed setup builds a message from the result and returns without
     * querying inventory.
     */
    private void startInAppBillingSetup() {
        Log.d(TAG, "startInAppBillingSetup: ");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    String message = String.format(getResources().getString(R.string.monitoring_problem_billing), result);
                    final Snackbar mSnackBar = Snackbar.make(findViewById(R.id.activity_monitoring), message, Snackbar.LENGTH_SHORT);
                    return;
                }
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });

        // For each of six subscription products, an auto-renewing purchase extends a shared
        // Calendar and reports the new expiration. All blocks add to the same Calendar, so
        // additions accumulate: an auto-renewing yearly plus monthly purchase yields a date 13
        // months past the base.
        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                Calendar cal = Calendar.getInstance();
                // The base is the stored expiration date while it has not passed; once it has
                // passed, the base stays at the current time.
                if (!checkExpirationIAP())
                    cal.setTime(mExpirationDate);

                // The helper may have been cleared while the query was in flight; then nothing is
                // processed.
                if (mHelper == null) return;

                if (result.isFailure()) {
                    return;
                }

                // Three regional products and three global ones are looked up; a product not owned
                // returns null and its block is skipped.
                com.obrodor.lifeline.billing.Purchase mProductYearPurchase = inventory.getPurchase("kineticglobal.enterprise.1year_subscription");
                com.obrodor.lifeline.billing.Purchase mProductMonthPurchase = inventory.getPurchase("kineticglobal.enterprise.monthly_subscription");
                com.obrodor.lifeline.billing.Purchase mProductYearGiftPurchase = inventory.getPurchase("kineticglobal.enterprise.1year_gift_subscription");

                com.obrodor.lifeline.billing.Purchase mProductYearGlobalPurchase = inventory.getPurchase("kineticglobal.enterprise.1year_subscription_global");
                com.obrodor.lifeline.billing.Purchase mProductMonthGlobalPurchase = inventory.getPurchase("kineticglobal.enterprise.monthly_subscription_global");
                com.obrodor.lifeline.billing.Purchase mProductYearGiftGlobalPurchase = inventory.getPurchase("kineticglobal.enterprise.1year_gift_subscription_global");

                // Each product has its own try, so a JSON error in one purchase does not stop the
                // checks for the others.
                try {
                    // Only auto-renewing purchases count; a missing "autoRenewing" key throws
                    // JSONException, which is caught and skips this product.
                    if (mProductYearPurchase != null && new JSONObject(mProductYearPurchase.getOriginalJson()).getBoolean("autoRenewing")) {
                        // The member type is committed locally before the server is told, and only
                        // when checkExpirationIAP reports an expired date.
                        mEditor.putString("member_type", "yearly").commit();
                        cal.add(Calendar.YEAR, 1);
                        mNewDate = mSimpleDateFormat.format(cal.getTime());
                        Log.d(TAG, "onQueryInventoryFinished: year");

                        String member_id = mSettings.getString("member_id", "");
                        String receiptID = "";
                        // An empty order id falls back to the purchase token as the receipt id.
                        if (!mProductYearPurchase.getOrderId().equals(""))
                            receiptID = mProductYearPurchase.getOrderId();
                        else
                            receiptID = mProductYearPurchase.getToken();

                        if (checkExpirationIAP()) {
                            Date mDate = new Date();
                            // Appending "." and the current epoch milliseconds makes each renewal
                            // receipt id distinct, so renewing the same order twice produces
                            // different ids.
                            receiptID = receiptID + "." + mDate.getTime();
                            mAnalytics.logInteractionEvent("renew", "renew purchase", "1 year  " + Constants.V_KEY_YEAR_PRICE);
                            renewUser(member_id, receiptID, "google", Constants.V_KEY_YEAR_PRICE, mNewDate, mProductYearPurchase.getOriginalJson(), mProductYearPurchase.getSignature(), true);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Monthly renewals follow the yearly pattern but add one month and re-read the
                    // stored expiration date before deciding whether to report.
                    if (mProductMonthPurchase != null && new JSONObject(mProductMonthPurchase.getOriginalJson()).getBoolean("autoRenewing")) {
                        mEditor.putString("member_type", "monthly").commit();
                        cal.add(Calendar.MONTH, 1);
                        mNewDate = mSimpleDateFormat.format(cal.getTime());
                        Log.d(TAG, "onQueryInventoryFinished: month");

                        String member_id = mSettings.getString("member_id", "");
                        String receiptID = "";

                        try {
                            // month store expiration date
                            String exp_date = mSettings.getString("expiration_date", "");
                            // The re-read replaces mExpirationDate, so the checkExpirationIAP call
                            // below uses the freshly stored date; a parse failure keeps the
                            // previous value.
                            mExpirationDate = mSimpleDateFormat.parse(exp_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (!mProductMonthPurchase.getOrderId().equals(""))
                            receiptID = mProductMonthPurchase.getOrderId();
                        else
                            receiptID = mProductMonthPurchase.getToken();
                        if (checkExpirationIAP()) {
                            Date mDate = new Date();
                            receiptID = receiptID + "." + mDate.getTime();
                            mAnalytics.logInteractionEvent("renew", "renew purchase", "monthly  " + Constants.V_KEY_MONTH_PRICE);
                            renewUser(member_id, receiptID, "google", Constants.V_KEY_MONTH_PRICE, mNewDate, mProductMonthPurchase.getOriginalJson(), mProductMonthPurchase.getSignature(), false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Gift purchases are reported whenever auto-renewing, without an expiration
                    // check, and do not change member_type.
                    if (mProductYearGiftPurchase != null && new JSONObject(mProductYearGiftPurchase.getOriginalJson()).getBoolean("autoRenewing")) {
                        cal.add(Calendar.YEAR, 1);
                        mNewDate = mSimpleDateFormat.format(cal.getTime());
                        Log.d(TAG, "onQueryInventoryFinished: year");

                        String member_id = mSettings.getString("member_id", "");
                        String receiptID = "";
                        // Without an order id, the receipt id is the token followed by a generated
                        // order id for this gift product.
                        if (!mProductYearGiftPurchase.getOrderId().equals(""))
                            receiptID = mProductYearGiftPurchase.getOrderId();
                        else
                            receiptID = mProductYearGiftPurchase.getToken() + LifeLineApp.generateOrderID("kineticglobal.enterprise.1year_gift_subscriptiondate", false);
                        renewGift(member_id, receiptID, "google", Constants.V_KEY_YEAR_PRICE, mNewDate, mProductYearGiftPurchase.getOriginalJson(), mProductYearGiftPurchase.getSignature());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                /* Global subscriptions */
                try {
                    // Global subscriptions repeat the regional logic with the global SKU names; no
                    // analytics event is logged for them.
                    if (mProductYearGlobalPurchase != null && new JSONObject(mProductYearGlobalPurchase.getOriginalJson()).getBoolean("autoRenewing")) {
                        mEditor.putString("member_type", "yearly").commit();
                        cal.add(Calendar.YEAR, 1);
                        mNewDate = mSimpleDateFormat.format(cal.getTime());
                        Log.d(TAG, "onQueryInventoryFinished: year");

                        String member_id = mSettings.getString("member_id", "");
                        String receiptID = "";
                        if (!mProductYearGlobalPurchase.getOrderId().equals(""))
                            receiptID = mProductYearGlobalPurchase.getOrderId();
                        else
                            receiptID = mProductYearGlobalPurchase.getToken();

                        if (checkExpirationIAP()) {
                            Date mDate = new Date();
                            receiptID = receiptID + "." + mDate.getTime();
                            renewUser(member_id, receiptID, "google", Constants.V_KEY_YEAR_PRICE, mNewDate, mProductYearGlobalPurchase.getOriginalJson(), mProductYearGlobalPurchase.getSignature(), true);
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                try {
                    if (mProductMonthGlobalPurchase != null && new JSONObject(mProductMonthGlobalPurchase.getOriginalJson()).getBoolean("autoRenewing")) {
                        mEditor.putString("member_type", "monthly").commit();
                        cal.add(Calendar.MONTH, 1);
                        mNewDate = mSimpleDateFormat.format(cal.getTime());
                        Log.d(TAG, "onQueryInventoryFinished: month");

                        String member_id = mSettings.getString("member_id", "");
                        String receiptID = "";

                        try {
                            // month store expiration date
                            String exp_date = mSettings.getString("expiration_date", "");
                            mExpirationDate = mSimpleDateFormat.parse(exp_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (!mProductMonthGlobalPurchase.getOrderId().equals(""))
                            receiptID = mProductMonthGlobalPurchase.getOrderId();
                        else
                            receiptID = mProductMonthGlobalPurchase.getToken();

                        if (checkExpirationIAP()) {
                            Date mDate = new Date();
                            receiptID = receiptID + "." + mDate.getTime();
                            renewUser(member_id, receiptID, "google", Constants.V_KEY_MONTH_PRICE, mNewDate, mProductMonthGlobalPurchase.getOriginalJson(), mProductMonthGlobalPurchase.getSignature(), false);
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                try {
                    // The global gift follows the regional gift path with its own order id prefix.
                    if (mProductYearGiftGlobalPurchase != null && new JSONObject(mProductYearGiftGlobalPurchase.getOriginalJson()).getBoolean("autoRenewing")) {
                        cal.add(Calendar.YEAR, 1);
                        mNewDate = mSimpleDateFormat.format(cal.getTime());
                        Log.d(TAG, "onQueryInventoryFinished: year");

                        String member_id = mSettings.getString("member_id", "");
                        String receiptID = "";
                        if (!mProductYearGiftGlobalPurchase.getOrderId().equals(""))
                            receiptID = mProductYearGiftGlobalPurchase.getOrderId();
                        else
                            receiptID = mProductYearGiftGlobalPurchase.getToken() + LifeLineApp.generateOrderID("kineticglobal.enterprise.1year_gift_subscription_globaldate", false);
                        renewGift(member_id, receiptID, "google", Constants.V_KEY_YEAR_PRICE, mNewDate, mProductYearGiftGlobalPurchase.getOriginalJson(), mProductYearGiftGlobalPurchase.getSignature());
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
        };
    }

    private boolean checkExpirationIAP() {
        Date cur_date = new Date();
        Log.i("Date", cur_date.toString());
        // True only when a parsed expiration date exists and lies strictly before now; a null date
        // counts as not expired.
        if (mExpirationDate != null && mExpirationDate.before(cur_date))
            return true;
        else
            return false;
    }

    /**
     * Static entry point: selects the given tab and then asks the Reports fragment to show its
     * list, whichever tab was chosen.
     */
    public static void switchTab(int pos) {
        mTabLayout.getTabAt(pos).select();
        ((ReportsFragment) mList_Fragments.get(1)).showList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each helper gets a chance at the result; the location helper is checked for null because
        // it exists only after location permission was granted.
        if (mGoogleGameUtil != null) {
            mGoogleGameUtil.onActivityResult(requestCode, resultCode, data);
        }
        // Only made when location permission was granted (runGoogleLocation).
        if (mGoogleLocationUtil != null) mGoogleLocationUtil.onActivityResult(requestCode, resultCode, data);

        // Pass on the activity result to the helper for handling
        if (mHelper == null) return;

        // The billing helper returns true for results of its own purchase flow.
        if (!mHelper.handleActivityResult(
                requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports a renewed subscription to the server. The agreement flag is committed before the
     * request, so onStart stops connecting the billing client for this member. On a response with
     * "id", member_type comes from the request's own "year" value and expiration_date from the
     * response.
     */
    private void renewUser(String member_id, String receipt_id, String marketplace, String mPrice, String mExpirationDate, String receipt_data, String signature, boolean mIsYear) {
        Log.d(TAG, "renewUser: ");
        mEditor.putBoolean("subscription_agreement_acepted", true).commit();
        JSONObject jObject = new JSONObject();
        try {
            Log.d(TAG, "renewUser: ");
            jObject.put("member_id", member_id);
            jObject.put("receipt_id", receipt_id);
            // The raw purchase JSON is sent Base64-encoded as UTF-8 bytes; Base64.DEFAULT inserts
            // line breaks every 76 characters. The encoding exception from getBytes is absorbed by
            // the broad catch below.
            jObject.put("receipt_data", Base64.encodeToString(receipt_data.getBytes("UTF-8"), Base64.DEFAULT));
            jObject.put("signature", signature);
            jObject.put("store", marketplace);
            jObject.put("price", mPrice);
            jObject.put("type", "renewal");
            jObject.put("expiration_date", mExpirationDate);
            // "year" is sent as the string "true" or "false"; the response handler reads it back
            // to choose between yearly and monthly.
            if (mIsYear)
                jObject.put("year", "true");
            else
                jObject.put("year", "false");

        } catch (Exception e) {
            Log.e("JSONException", e.toString());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, LifeLineApp.API_URL_V3 + "/member/receipt", jObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response", response.toString());
                        Log.d(TAG, "onResponse: " + response.toString());
                        // Only a response containing "id" counts as accepted; any other reply and
                        // any error leave the stored values unchanged.
                        if (response.has("id")) {
                            Log.d(TAG, "onResponse: true");
                            try {
                                if (jObject.getString("year").equals("true"))
                                    mEditor.putString("member_type", "yearly");
                                else
                                    mEditor.putString("member_type", "monthly");
                                // A single commit writes both the member type and the new
                                // expiration date.
                                mEditor.putString("expiration_date", response.getString("expiration_date")).commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                Log.d(TAG, "onErrorResponse: ");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();

                // Every request in this class authenticates with the app-wide token in the
                // X-Auth-Token header.
                mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);

                return mHeaders;
            }
        };

        LifeLineApp.get().getRequestQueue().add(request);
    }

    /**
     * Same request shape as renewUser, sent to the gift receipt endpoint with type "renewal_gift"
     * and "year" fixed to "true"; it stores only the returned expiration date and leaves
     * member_type and the agreement flag untouched.
     */
    private void renewGift(String member_id, String receipt_id, String marketplace, String mPrice, String mExpirationDate, String receipt_data, String signature) {
        Log.d(TAG, "renewUser: ");
        JSONObject jObject = new JSONObject();
        try {
            Log.d(TAG, "renewUser: ");
            jObject.put("member_id", member_id);
            jObject.put("receipt_id", receipt_id);
            jObject.put("receipt_data", Base64.encodeToString(receipt_data.getBytes("UTF-8"), Base64.DEFAULT));
            jObject.put("signature", signature);
            jObject.put("store", marketplace);
            jObject.put("price", mPrice);
            jObject.put("type", "renewal_gift");
            jObject.put("expiration_date", mExpirationDate);
            jObject.put("year", "true");
        } catch (Exception e) {
            Log.e("JSONException", e.toString());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, LifeLineApp.API_URL_V3 + "/member/giftreceipt", jObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response", response.toString());
                        Log.d(TAG, "onResponse: " + response.toString());
                        if (response.has("id")) {
                            Log.d(TAG, "onResponse: true");
                            try {
                                mEditor.putString("expiration_date", response.getString("expiration_date")).commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                Log.d(TAG, "onErrorResponse: ");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return mHeaders;
            }
        };
        LifeLineApp.get().getRequestQueue().add(request);
    }

    /**
     * Reconciles a locally stored active alert. Statuses in the terminal list below are left
     * alone; any other status is checked with the server. A server status of 105 drops the local
     * alert, while a passive alert, or an armed thumb alert, is auto-cancelled with the current
     * location.
     */
    private void checkStatusAlert() {
        String mActiveAlert = "";
        if (mSettings.contains("active_alert")) {
            mActiveAlert = mSettings.getString("active_alert", "0");
            String mActiveType = "";
            String mAlertID = "";
            String mStatus = "";
            try {
                // If the stored text is not valid JSON, status, id and type stay empty; an empty
                // status is not in the terminal list, so the server is still asked, with an empty
                // alert id.
                JSONObject jActiveAlert = new JSONObject(mActiveAlert);
                mStatus = jActiveAlert.getString("status");
                mAlertID = jActiveAlert.getString("alert_id");
                mActiveType = jActiveAlert.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Any status outside these nine terminal values, including "armed", counts as still
            // active.
            if (!mStatus.equals("autocancelled")
                    && !mStatus.equals("verified")
                    && !mStatus.equals("cancelled")
                    && !mStatus.equals("autoclear")
                    && !mStatus.equals("cleared")
                    && !mStatus.equals("autoresolve")
                    && !mStatus.equals("terminate")
                    && !mStatus.equals("autoterminate")
                    && !mStatus.equals("autoverification")) {

                // Copies into effectively final locals so the anonymous callback can capture them.
                String finalMActiveType = mActiveType;
                String finalMAlertID = mAlertID;
                String finalMStatus = mStatus;
                AlertsClient alertsClient = LifeLineApp.getRestAdapter().create(AlertsClient.class);
                alertsClient.statusAlert(LifeLineApp.AUTH_TOKEN, mAlertID, new Callback<com.obrodor.lifeline.api.Response>() {
                    @Override
                    public void success(com.obrodor.lifeline.api.Response response, retrofit.client.Response response2) {

                        // Status 105 means the server has no live alert, so the local record is
                        // removed and location updating is flagged to stop.
                        if (response.getStatusCode() == 105) {
                            Log.d(TAG, "success: Remove");
                            mEditor.remove("active_alert");
                            mEditor.apply();
                            LifeLineApp.updateLocationStop = true;
                        } else {
                            if (finalMActiveType.equals("passive") ||
                                    (finalMActiveType.equals("thumb") && finalMStatus.equals("armed"))) {
                                String id_end = finalMAlertID;
                                // Location lookup and geocoding run on a separate thread; the SQS
                                // message is sent through the app's SendMessageTask.
                                Thread mThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Log.d(TAG, "run: ");
                                            mCurrentLocation = mGoogleLocationUtil.getLocation();
                                            geocodeAddress(mCurrentLocation, mActivity);
                                            JSONObject objMessage = new JSONObject();
                                            objMessage.put("type", "passive");
                                            objMessage.put("alert_id", id_end);
                                            objMessage.put("organization_id", mSettings.getString("organization_id", "1"));
                                            objMessage.put("member_id", mSettings.getString("member_id", ""));
                                            // The local record is overwritten with status
                                            // "autocancelled", one of the terminal values, so
                                            // later calls skip the server check.
                                            objMessage.put("status", "autocancelled");
                                            objMessage.put("lat", mCurrentLocation.getLatitude());
                                            objMessage.put("is_us", String.valueOf(LifeLineApp.isUSA));
                                            objMessage.put("country", LifeLineApp.country);
                                            objMessage.put("lon", mCurrentLocation.getLongitude());
                                            mEditor.putString("active_alert", objMessage.toString());
                                            mEditor.apply();

                                            LifeLineApp.get().new SendMessageTask().execute(objMessage);
                                        } catch (JSONException e) {
                                            Log.e("SQS Message Error", e.toString());
                                        }
                                    }
                                });
                                mThread.start();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "failure: ");
                    }
                });
            }
        }
    }

    /**
     * Fetches the member and copies its fields into preferences. Status 106 runs expiredTurnTrial
     * and then falls through into the 105 branch, so the profile is stored as well; 102 shows the
     * no-member dialog; other codes change nothing. Failure still loads organization info.
     */
    private void pullUserData() {
        MembersClient memberClient = LifeLineApp.getRestAdapter().create(MembersClient.class);
        memberClient.getMember(mSettings.getString("member_id", ""), LifeLineApp.AUTH_TOKEN, new Callback<com.obrodor.lifeline.api.Response<Member>>() {
            @Override
            public void success(com.obrodor.lifeline.api.Response<Member> mResponse, retrofit.client.Response response) {

                Log.d(TAG, "success: " + mResponse.getStatusCode());
                switch (mResponse.getStatusCode()) {

                    case 106:
                        expiredTurnTrial(mActivity);
                    case 105:
                        Member mMember = mResponse.getData();
                        mEditor.putString("member_id", mMember.getMember_id());
                        mEditor.putString("member_type", mMember.getType());
                        mEditor.putString("name", mMember.getName());
                        mEditor.putString("email", mMember.getEmail());
                        mEditor.putString("phone", mMember.getPhone());
                        mEditor.putString("height", mMember.getHeight());
                        mEditor.putString("weight", mMember.getWeight());
                        mEditor.putString("ethnicity", mMember.getEthnicity());
                        mEditor.putString("birthday", mMember.getBirthday());
                        mEditor.putString("mobileCarrier", mMember.getCarrier());
                        mEditor.putString("eye_color", mMember.getEye_color());
                        mEditor.putString("hair_color", mMember.getHair_color());
                        mEditor.putString("gender", mMember.getGender());
                        mEditor.putString("disarm_code", mMember.getDisarm_code());
                        mEditor.putString("secret_alarm_code", mMember.getSilent_alarm_code());
                        mEditor.putString("verification_code", mMember.getVerification_code());
                        mEditor.putString("address", mMember.getAddress());
                        mEditor.putString("city", mMember.getCity());
                        mEditor.putString("state", mMember.getState());
                        mEditor.putString("expiration_date", mMember.getExpiration_date());
                        mEditor.putString("registration_step", mMember.getRegistration_step());
                        mEditor.putString("referral_code", mMember.getReferral_code());
                        mEditor.putString("zip", mMember.getZip_code());
                        mEditor.putString("snooze_notifications", mMember.getSnooze_notifications());
                        mEditor.putString("snooze_hours", mMember.getSnooze_hours());
                        mEditor.putString("snooze_start_date", mMember.getSnooze_start_date());
                        if (mMember.getZip_code() != null && !(mMember.getZip_code().equals("null")))
                            mEditor.putString("zip", mMember.getZip_code());
                        // A member without media stores an empty profile image URL, clearing any
                        // earlier one.
                        if (mMember.getMedia() != null)
                            mEditor.putString("profile_url_image", mMember.getMedia().getUrl());
                        else
                            mEditor.putString("profile_url_image", "");

                        // Allergies are written only when non-empty and not "null", so a blank
                        // server value keeps the previously stored text.
                        if (mMember.getAllergies() != null) {
                            if (!(mMember.getAllergies().equals("") || mMember.getAllergies().equals("null")))
                                mEditor.putString("allergies", mMember.getAllergies());
                        }

                        // Compared against the stored values before they are overwritten below:
                        // countries are refetched when the code changed, or when a code exists but
                        // no country name is stored yet.
                        if (!mMember.getCountry_code().equals(mSettings.getString("country_code", "")) || (!mMember.getCountry_code().equals("") && mSettings.getString("country_name", "").equals("")))
                            getCountries();

                        // Organization names are refetched when the id changed, or when a
                        // non-default organization has no stored name; "1" is the default id.
                        if (!mMember.getOrganization_id().equals(mSettings.getString("organization_id", "")) || (!mMember.getOrganization_id().equals("1") && mSettings.getString("organization_name", "").equals("")))
                            getEnterprise();

                        mEditor.putString("organization_id", mMember.getOrganization_id());
                        mEditor.putString("country_code", mMember.getCountry_code());

                        getOrganizationInfo();

                        // One apply covers every field written above.
                        mEditor.apply();

                        // Refreshes the account list once the new profile is in memory.
                        AccountFragment mAcc = (AccountFragment) mList_Fragments.get(0);
                        if (mAcc != null) {
                            mAcc.updateAdapter();
                        }

                        break;
                    case 102:
                        noMemberDialog(mActivity, mEditor);
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "failure: " + error.getMessage());
                // Organization info is still requested on failure, using whatever organization id
                // is stored.
                getOrganizationInfo();
            }
        });
    }

    /**
     * Filled by getOrganizationInfo and returned by getOrganizationLanguage; final so the same
     * instance is always handed out.
     */
    final ArrayList<LanguageAlert> langList = new ArrayList<>();

    private void getCountries() {
        CountriesClient countriesClient = LifeLineApp.getRestAdapter().create(CountriesClient.class);
        countriesClient.getCountries(LifeLineApp.AUTH_TOKEN, new Callback<List<Country>>() {
            @Override
            public void success(List<Country> mCountries, retrofit.client.Response response) {
                // The stored country code is read when the response arrives, so it reflects the
                // value pullUserData applied meanwhile.
                String ccode = mSettings.getString("country_code", "");
                // The first country whose code matches supplies the stored alpha-2 code and name;
                // no match leaves both untouched.
                for (Country oCountry : mCountries) {
                    if (ccode.equals(oCountry.getCode())) {
                        mEditor.putString("country_alpha", oCountry.getAlpha2());
                        mEditor.putString("country_name", oCountry.getName());
                        mEditor.apply();
                        break;
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });


    }

    /**
     * Loads the organization's report feeds into LifeLineApp.mOrganizationFees and stores one
     * integer per feed slug. Only status code 100 is handled, and it ends by sending all radius
     * tags to the server.
     */
    private void getFeedsOrganization() {
        OrganizationFeedsClient organizationFeedsClient = LifeLineApp.getRestAdapter().create(OrganizationFeedsClient.class);
        organizationFeedsClient.getOrganizationFees(mSettings.getString("organization_id", "1"), LifeLineApp.AUTH_TOKEN, new Callback<com.obrodor.lifeline.api.Response<List<OrganizationFeeds>>>() {
            @Override
            public void success(com.obrodor.lifeline.api.Response<List<OrganizationFeeds>> response, retrofit.client.Response response2) {
                Log.d(TAG, "success: ");
                if (response.getStatusCode() == 100) {
                    LifeLineApp.mOrganizationFees = response.getData();
                    String slug = "";
                    for (OrganizationFeeds organizationFees : LifeLineApp.mOrganizationFees) {
                        slug = LifeLineApp.getSlug(organizationFees.getmName());
                        // A switched-off feed stores -1. A feed that is on, with no stored value
                        // or a stored -1, gets 10, so a feed switched back on returns to 10.
                        if (organizationFees.mStatus == -1) { // feed switched off
                            mEditor.putInt(slug, organizationFees.mStatus);
                            mEditor.apply();
                        } else if (mSettings.getInt(slug, -1) == -1) { // no stored value, default radius
                            mEditor.putInt(slug, 10);
                            mEditor.apply();
                        }
                    }
                    // saveTags reads the values just applied, which apply has already placed in
                    // memory.
                    saveTags();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "failure: ");
            }
        });
    }

    /**
     * Sends one radius tag per organization feed plus five fixed categories. Feed tags are named
     * "<slug>_radius" but take their distance from the plain slug key, so a switched-off feed
     * sends "-1". Fixed categories read their "_radius" keys, defaulting to 10.
     */
    private void saveTags() {
        MembersClient memberClient = LifeLineApp.getRestAdapter().create(MembersClient.class);
        MemberTag memberTag;
        List<MemberTag> memberTags = new ArrayList<>();
        String memberId = mSettings.getString("member_id", "");


        // Requires mOrganizationFees to be loaded; getFeedsOrganization calls this only after
        // assigning it.
        for (OrganizationFeeds organizationFeeds : LifeLineApp.mOrganizationFees) {
            memberTag = new MemberTag();
            memberTag.setMember_id(memberId);
            memberTag.setDistance(String.valueOf(mSettings.getInt(LifeLineApp.getSlug(organizationFeeds.getmName()), 10)));
            memberTag.setTag(LifeLineApp.getSlug(organizationFeeds.getmName()) + "_radius");
            memberTags.add(memberTag);
        }

        memberTag = new MemberTag();
        memberTag.setMember_id(memberId);
        memberTag.setDistance(String.valueOf(mSettings.getInt("disturbance_radius", 10)));
        memberTag.setTag("disturbance_radius");
        memberTags.add(memberTag);

        memberTag = new MemberTag();
        memberTag.setMember_id(memberId);
        memberTag.setDistance(String.valueOf(mSettings.getInt("repair-needed_radius", 10)));
        memberTag.setTag("repair-needed_radius");
        memberTags.add(memberTag);

        memberTag = new MemberTag();
        memberTag.setMember_id(memberId);
        memberTag.setDistance(String.valueOf(mSettings.getInt("shady-activity_radius", 10)));
        memberTag.setTag("shady-activity_radius");
        memberTags.add(memberTag);

        memberTag = new MemberTag();
        memberTag.setMember_id(memberId);
        memberTag.setDistance(String.valueOf(mSettings.getInt("other_radius", 10)));
        memberTag.setTag("other_radius");
        memberTags.add(memberTag);

        memberTag = new MemberTag();
        memberTag.setMember_id(memberId);
        memberTag.setDistance(String.valueOf(mSettings.getInt("meetup_radius", 10)));
        memberTag.setTag("meetup_radius");
        memberTags.add(memberTag);

        // The outcome is only logged; no stored value depends on it.
        memberClient.storeTags(LifeLineApp.AUTH_TOKEN, new MemberTags(memberTags), new Callback<com.obrodor.lifeline.api.Response>() {
            @Override
            public void success(com.obrodor.lifeline.api.Response response, retrofit.client.Response response2) {
                Log.d(TAG, "success: ");
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "failure: ");
            }
        });
    }

    private void getEnterprise() {
        // Downloads the full organization list and stores the name of the first entry whose id
        // equals the stored organization id; no match stores nothing.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, LifeLineApp.API_URL + "organizations", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject row = response.getJSONObject(i);
                                Organization item = new Organization();
                                item.mId = row.getString("id");
                                item.mName = row.getString("name");
                                if (mSettings.getString("organization_id", "1").equals(item.mId)) {
                                    mEditor.putString("organization_name", item.mName);
                                    mEditor.apply();
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses the app's progress dialog on error.
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", error.toString() + "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return mHeaders;
            }
        };
        LifeLineApp.get().getRequestQueue().add(request);
    }

    private void getOrganizationInfo() {

        // The URL uses the organization id stored at call time.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, LifeLineApp.API_URL + "organizations/" + mSettings.getString("organization_id", ""), null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // The first array entry is taken as the organization; an empty array
                            // throws JSONException, which is caught, and nothing is stored.
                            JSONObject row = response.getJSONObject(0);
                            OrganizationInfo item = new OrganizationInfo();
                            item.awards_badges = row.getString("awards_badges");
                            item.broaden_inclusivity = row.getString("broaden_inclusivity");
                            item.setLifeline_app(row.getString("lifeline_app"));
                            item.callback_language_settings = row.getString("callback_language_settings");
                            // The four organization switches are stored as the strings the server
                            // returns.
                            mEditor.putString("organization_awards_switch", item.awards_badges);
                            mEditor.putString("organization_broaden_inclusivity_switch", item.broaden_inclusivity);
                            mEditor.putString("lifeline_app", item.getLifeline_app());
                            mEditor.putString("callback_language_settings", item.callback_language_settings);
                            mEditor.apply();

                            JSONArray langs = row.getJSONArray("organization_languages");
                            // The language list is cleared before refilling, so it always mirrors
                            // the latest response and never duplicates entries.
                            langList.clear();
                            for (int i = 0; i < langs.length(); i++) {
                                JSONObject item_lang = langs.getJSONObject(i);
                                LanguageAlert lang = new LanguageAlert();
                                lang.setID(item_lang.getInt("id"));
                                lang.setLanguage(item_lang.getString("language"));
                                langList.add(lang);
                            }

                            // The account adapter receives the awards flag so it can show or hide
                            // award items.
                            AccountFragment mAcc = (AccountFragment) mList_Fragments.get(0);
                            if (mAcc != null) {
                                mAcc.updateAdapter(item.awards_badges);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only dismiss the progress dialog; stored organization values keep their
                // previous contents.
                LifeLineApp.get().dismissProgressDialog();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return mHeaders;
            }
        };
        LifeLineApp.get().getRequestQueue().add(request);
    }

    /**
     * Online, fetches the organization's directory settings and stores them as JSON strings;
     * offline, marks the custom button disabled with empty data. Quick buttons and directory are
     * parsed and stored only when the custom button is enabled "1"; otherwise their keys keep the
     * previous values.
     */
    public void getOrganizationSettings() {
        if (LifeLineApp.isOnline(mActivity)) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, LifeLineApp.API_URL + "organizations/" + mSettings.getString("organization_id", "") + "/directories", null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Gson gsonSave = new Gson();
                                OrganizationSettings items;

                                // The "data" and "custom_button" objects are required; a missing
                                // one throws JSONException and nothing is stored.
                                JSONObject jResponseData = response.getJSONObject("data");
                                JSONObject jResponseCustomButtons = jResponseData.getJSONObject("custom_button");

                                items = new OrganizationSettings();
                                items.data = new OrganizationSettings.OrganizationSettingsData();
                                items.data.custom_button = new OrganizationSettings.OrganizationSettingsData.OrganizationSettingsCustomButton();
                                items.data.quick_buttons = new ArrayList<>();
                                items.data.directory = new ArrayList<>();

                                items.success = response.getString("success");
                                items.status_code = response.getString("status_code");
                                items.message = response.getString("message");
                                items.data.id = jResponseData.getString("id");

                                items.data.custom_button.enabled = jResponseCustomButtons.getString("enabled");
                                items.data.custom_button.image = jResponseCustomButtons.getString("image");
                                items.data.custom_button.label = jResponseCustomButtons.getString("label");

                                if (jResponseCustomButtons.getString("enabled").equals("1")) {
                                    JSONArray jResponseQuickButtons = jResponseData.getJSONArray("quick_buttons");
                                    JSONArray jResponseDirectory = jResponseData.getJSONArray("directory");

                                    for (int i = 0; i < jResponseQuickButtons.length(); i++) {
                                        JSONObject itemQuickButton = jResponseQuickButtons.getJSONObject(i);
                                        OrganizationSettings.OrganizationSettingsData.OrganizationSettingsQuickButtons itemQuickButton_ = new OrganizationSettings.OrganizationSettingsData.OrganizationSettingsQuickButtons();

                                        itemQuickButton_.image = itemQuickButton.getString("image");
                                        itemQuickButton_.label = itemQuickButton.getString("label");
                                        itemQuickButton_.link = itemQuickButton.getString("link");
                                        itemQuickButton_.link_type = itemQuickButton.getString("link_type");

                                        items.data.quick_buttons.add(itemQuickButton_);
                                    }

                                    for (int j = 0; j < jResponseDirectory.length(); j++) {
                                        JSONObject itemDirectory = jResponseDirectory.getJSONObject(j);
                                        // A directory entry with a non-empty "items" array becomes
                                        // a group holding only its children whose enabled is "1";
                                        // an entry with an empty array becomes a single link.
                                        JSONArray jSubResponseDirectory = itemDirectory.getJSONArray("items");
                                        OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory itemsDirectory_ = new OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory();

                                        if (jSubResponseDirectory.length() > 0) {
                                            itemsDirectory_.label = itemDirectory.getString("label");
                                            itemsDirectory_.items = new ArrayList<>();
                                            JSONArray jSubItems = itemDirectory.getJSONArray("items");
                                            for (int m = 0; m < jSubItems.length(); m++) {
                                                JSONObject iSubItem = jSubItems.getJSONObject(m);
                                                OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory itemsChild_ = new OrganizationSettings.OrganizationSettingsData.OrganizationSettingsDirectory();

                                                itemsChild_.link_type = iSubItem.getString("link_type");
                                                itemsChild_.link = iSubItem.getString("link");
                                                itemsChild_.label = iSubItem.getString("label");
                                                itemsChild_.enabled = iSubItem.getString("enabled");
                                                if (itemsChild_.enabled.equals("1"))
                                                    itemsDirectory_.items.add(itemsChild_);
                                            }
                                        } else {
                                            itemsDirectory_.label = itemDirectory.getString("label");
                                            itemsDirectory_.enabled = itemDirectory.getString("enabled");
                                            itemsDirectory_.link = itemDirectory.getString("link");
                                            itemsDirectory_.link_type = itemDirectory.getString("link_type");
                                        }
                                        // Groups and single links alike are kept only when the
                                        // entry's own enabled is "1".
                                        if (itemDirectory.getString("enabled").equals("1"))
                                            items.data.directory.add(itemsDirectory_);
                                    }

                                    // Gson turns the parsed lists into JSON strings for other
                                    // screens to read back.
                                    String myJsonQuickButtons = gsonSave.toJson(items.data.quick_buttons);
                                    String myJsonDirectory = gsonSave.toJson(items.data.directory);

                                    mEditor.putString("OrganizationSettingsDataQuickButtons", myJsonQuickButtons);
                                    mEditor.putString("OrganizationSettingsDataDirectory", myJsonDirectory);
                                }

                                // The whole settings object, its data, the custom button, the
                                // enabled flag and the image URL are stored under separate keys.
                                String myJsonOrganization = gsonSave.toJson(items);
                                String myJson = gsonSave.toJson(items.data);
                                String myJsonCustombutton = gsonSave.toJson(items.data.custom_button);
                                String enabled = items.data.custom_button.enabled;
                                String url = items.data.custom_button.image;

                                mEditor.putString("OrganizationSettings", myJsonOrganization);
                                mEditor.putString("OrganizationSettingsData", myJson);
                                mEditor.putString("OrganizationSettingsDataCustomButton", myJsonCustombutton);
                                mEditor.putString("OrganizationSettingsDataCustomButtonIsEnabled", enabled);
                                mEditor.putString("OrganizationSettingsDataCustomButtonImageUrl", url);
                                mEditor.apply();

                                // Activity-level lookup reaches views inside attached fragments;
                                // these return null when the Safety fragment's layout is not
                                // inflated.
                                com.obrodor.lifeline.custom.TextView mAccentureDirectory = (com.obrodor.lifeline.custom.TextView) findViewById(R.id.safetyMonitoring_accentureDirectory_tv);
                                ImageView mAccentureDirectoryIcon = (ImageView) findViewById(R.id.safetyMonitoring_accentureDirectory_iv);
                                String dateLastTrip = mSettings.getString("date_last_trip", "");
                                String timeLastTrip = mSettings.getString("time_last_trip", "");

                                // The custom button is shown only when its views exist, it is
                                // enabled, it is not visible yet, and no last trip date or time is
                                // stored.
                                if (mAccentureDirectoryIcon != null && enabled.equals("1") && !mAccentureDirectoryIcon.isShown() && dateLastTrip.equals("") && timeLastTrip.equals("")) {
                                    // The refer-a-friend icon is hidden and the custom icon takes
                                    // its place with at least the same width and height.
                                    ImageView mReferFriendIcon = (ImageView) findViewById(R.id.safetyMonitoring_referFriend_iv);
                                    mReferFriendIcon.setVisibility(View.GONE);
                                    Glide.with(mActivity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(mAccentureDirectoryIcon);
                                    mAccentureDirectory.setText(items.data.custom_button.label);
                                    mAccentureDirectoryIcon.setVisibility(View.VISIBLE);
                                    mAccentureDirectoryIcon.setMinimumWidth(mReferFriendIcon.getWidth());
                                    mAccentureDirectoryIcon.setMinimumHeight(mReferFriendIcon.getHeight());
                                }

                                Log.d("organization K: ", myJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LifeLineApp.get().dismissProgressDialog();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> mHeaders = new HashMap<String, String>();
                    mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                    return mHeaders;
                }
            };
            LifeLineApp.get().getRequestQueue().add(request);
        } else {
            // With no connection, the custom button is recorded as disabled ("0") with empty data.
            mEditor.putString("OrganizationSettingsDataCustomButton", "");
            mEditor.putString("OrganizationSettingsDataCustomButtonIsEnabled", "0");
            mEditor.putString("OrganizationSettingsDataCustomButtonImageUrl", "");
            mEditor.apply();
        }
    }

    /**
     * Schedules four daily repeating wakeup alarms that start WifiServiceTracking with "time_wifi"
     * set to 6, 12, 17 or 20. Each trigger keeps today's seconds and milliseconds. A time already
     * past today fires at once: created at 14:30, the 6 and 12 alarms run immediately and the 17
     * and 20 alarms run later.
     */
    private void startAlarm() {
        // Previous alarms are cancelled only when this instance scheduled them; the fields are
        // null on a new instance.
        if (alarmMgr6 != null) {
            alarmMgr6.cancel(alarmIntent6);
        }
        if (alarmMgr12 != null) {
            alarmMgr12.cancel(alarmIntent12);
        }
        if (alarmMgr5 != null) {
            alarmMgr5.cancel(alarmIntent5);
        }
        if (alarmMgr8 != null) {
            alarmMgr8.cancel(alarmIntent8);
        }
        // All four fields receive the same system AlarmManager service.
        alarmMgr6 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmMgr12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmMgr5 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmMgr8 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // The static instance is used as context; it was set to this earlier in onCreate.
        Intent intent6 = new Intent(MonitoringActivity.mActivity, WifiServiceTracking.class);
        intent6.putExtra("time_wifi", 6);
        // Distinct request codes 106, 112, 105 and 108 keep the four PendingIntents separate,
        // because extras alone do not make PendingIntents distinct.
        alarmIntent6 = PendingIntent.getService(MonitoringActivity.mActivity, 106, intent6, PendingIntentUtil.addImmutableFlagBasedOnApi());

        Intent intent12 = new Intent(MonitoringActivity.mActivity, WifiServiceTracking.class);
        intent12.putExtra("time_wifi", 12);
        alarmIntent12 = PendingIntent.getService(MonitoringActivity.mActivity, 112, intent12, PendingIntentUtil.addImmutableFlagBasedOnApi());

        Intent intent17 = new Intent(MonitoringActivity.mActivity, WifiServiceTracking.class);
        intent17.putExtra("time_wifi", 17);
        alarmIntent5 = PendingIntent.getService(MonitoringActivity.mActivity, 105, intent17, PendingIntentUtil.addImmutableFlagBasedOnApi());

        Intent intent20 = new Intent(MonitoringActivity.mActivity, WifiServiceTracking.class);
        intent20.putExtra("time_wifi", 20);
        alarmIntent8 = PendingIntent.getService(MonitoringActivity.mActivity, 108, intent20, PendingIntentUtil.addImmutableFlagBasedOnApi());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are set, so the trigger keeps today's date and the current seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);

        Calendar calendar12 = Calendar.getInstance();
        calendar12.setTimeInMillis(System.currentTimeMillis());
        calendar12.set(Calendar.HOUR_OF_DAY, 12);
        calendar12.set(Calendar.MINUTE, 0);

        Calendar calendar17 = Calendar.getInstance();
        calendar17.setTimeInMillis(System.currentTimeMillis());
        calendar17.set(Calendar.HOUR_OF_DAY, 17);
        calendar17.set(Calendar.MINUTE, 0);

        Calendar calendar20 = Calendar.getInstance();
        calendar20.setTimeInMillis(System.currentTimeMillis());
        calendar20.set(Calendar.HOUR_OF_DAY, 20);
        calendar20.set(Calendar.MINUTE, 0);

        // setRepeating with INTERVAL_DAY repeats once a day; since Android 4.4 repeating alarms
        // are inexact, so delivery may drift around these times.
        alarmMgr6.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent6);
        alarmMgr12.setRepeating(AlarmManager.RTC_WAKEUP, calendar12.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent12);
        alarmMgr5.setRepeating(AlarmManager.RTC_WAKEUP, calendar17.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent5);
        alarmMgr8.setRepeating(AlarmManager.RTC_WAKEUP, calendar20.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent8);
    }

    /**
     * PUTs registration step 4 for the stored member; the "_method" field repeats the verb in the
     * body, and the response is ignored.
     */
    private void updateUserStatus() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("_method", "put");
            jObject.put("registration_step", 4);

        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", ""), jObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString() + "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return mHeaders;
            }
        };
        LifeLineApp.get().getRequestQueue().add(request);
    }

    /**
     * PUTs the build number and Android version for the stored member on each resume; errors are
     * ignored.
     */
    private void updateUserInfo() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("_method", "put");
            jObject.put("build_number", LifeLineApp.get().getBuildVersion());
            jObject.put("version", LifeLineApp.get().getAndroidVersion());
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", ""), jObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response", response.toString());
                        response.has("id");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);

                return mHeaders;
            }
        };
        LifeLineApp.get().getRequestQueue().add(request);
    }

    private BadgeView makeBadge(TextView mTextView, int num) {
        BadgeView badgeView;
        // Same margin math as in setIconsTabs: the vertical offset truncates to 0 and the
        // horizontal one equals the icon's minimum width.
        int offset = (int) (mTextView.getCompoundDrawables()[1].getIntrinsicHeight() * 0.00000000000003);
        int offsetHorizontal = (int) (mTextView.getCompoundDrawables()[1].getMinimumWidth() * 1);
        badgeView = new BadgeView(mActivity, mTextView);
        badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badgeView.setBadgeMargin(offsetHorizontal, offset);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.orange_llr));
        // The badge text is the count as a decimal string; the caller decides when to show it.
        badgeView.setText("" + num);
        return badgeView;
    }
}
