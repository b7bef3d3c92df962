/*
 * Shows the subscription renewal screen for the current member and sells a monthly or yearly
 * subscription through an in-app billing helper, with membership state kept in shared preferences.
 * onCreate builds the helper and starts billing setup. When setup succeeds, an inventory query
 * fills in the store prices and reports any owned subscription marked auto-renewing to the server.
 * The renew button either opens the gift screen for organization members with enough days left,
 * checks a referral code first, or goes straight to executePurchase; the store's answer reaches
 * the purchase listener. Both listeners end in renewUser, which posts the receipt and, when the
 * response carries an id, stores the new member type and expiration date and redraws the text. The
 * fields newDate, mYearly and mPrice carry the chosen period from executePurchase or the inventory
 * listener to the code that sends the receipt.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.VerifyCodeClient;
import com.obrodor.lifeline.api.VerifyReferralBody;
import com.obrodor.lifeline.billing.IabHelper;
import com.obrodor.lifeline.billing.IabResult;
import com.obrodor.lifeline.billing.Inventory;
import com.obrodor.lifeline.billing.Purchase;
import com.obrodor.lifeline.billing.SkuDetails;
import com.obrodor.lifeline.databinding.ActivityRenewalBinding;
import com.obrodor.lifeline.fragment.RenewalSuccessDialogFragment;
import com.obrodor.lifeline.fragment.SubscriptionDialogFragment;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

public class RenewalActivity extends BaseActivity {
    public static final String TAG = "RenewalActivity";
    /**
     * Billing public key and the two subscription SKUs, assigned in onCreate before the helper is
     * built. The inventory query asks for both SKUs together, and each purchase picks one of them
     * from mYearly.
     */
    private String V_KEY_BASE64_ENCODE_PUBLIC;
    private String V_SKU_ONE_MONTH_RENEWAL;
    private String V_SKU_ONE_YEAR_RENEWAL;

    private ActivityRenewalBinding binding;
    /**
     * Set by processDeepLinks when the launching URI contains "RenewalScreen". While it is true,
     * back navigation opens MonitoringActivity instead of leaving through the default back
     * behaviour.
     */
    boolean isDeepLink = false;
    final String payload = UUID.randomUUID().toString();

    Activity mActivity;
    /**
     * One pattern both parses the stored expiration_date and formats newDate, so the date sent to
     * the server has the same layout as the stored one.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    IabHelper mHelper;
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    /**
     * Shared purchase state: executePurchase or the inventory listener writes it, and the purchase
     * listener and renewUser read it. mYearly is the string "true" or "false", compared with
     * equals and sent as the "year" field.
     */
    String newDate;
    String mYearly = "false";
    String mPrice;
    Analytics mAnalytics;
    /**
     * Set to true once the inventory returns store details for the month or year SKU. setInfoText
     * then chooses the bare constant over the formatted price string.
     */
    boolean isMonthPrice = false;
    boolean isYearPrice = false;
    String member_type;
    /**
     * Filled by setInfoText and getDaysRemaining each time a parse succeeds. It stays null until
     * the first successful parse, and checkExpiration treats null as expired.
     */
    Date mExpirationDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRenewalBinding.inflate(getLayoutInflater());
        setContentView((binding.getRoot()));
        binding.renewalPriceMonthTv.requestFocus();
        // initialization
        mActivity = this;
        // Mode 0 is Context.MODE_PRIVATE. The same preferences file holds member_id, member_type,
        // organization_id, organization_name and expiration_date, which the rest of the screen
        // reads.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();
        mSettings.getString("country_code", "");

        // purchase SKUs config
        V_SKU_ONE_YEAR_RENEWAL = "kineticglobal.enterprise.1year_subscription_global";
        V_SKU_ONE_MONTH_RENEWAL = "kineticglobal.enterprise.monthly_subscription_global";

        V_KEY_BASE64_ENCODE_PUBLIC = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjGuqIjCc+ceLfsEgXi6F5cLbkWIAH1nAExMLp79iSTgrrD2QIdSCSgha0AnTN+P9oV9MPhI62vYC4weHRqrVja0j0506FUb7MyT15FyQuS0U7lIBjAID81gQ28LDclarg3NoYOwln5h/A/49BM6gay59U1CYHVgWumJ3da6JGmPUqpN5KiaBL5b7IeiBT4Ec0fCQhgTy59q8L9f+u3oI+g+eNAZHSdPcYbD/LJF4FTaPjdhM2zPQ+5OOJldq2yBog7GeoO4b15y6y4BbzKbCDMlPI+q/rpePTXG1XUGj3mbM03AtDah87jMzgwqoXwv230u4WvLBtLQY85gfQIBRSwIDAQAB";

        // The helper needs the public key, so the key must be assigned first.
        // startInAppBillingSetup starts setup and also assigns the purchase and inventory
        // listeners the helper later calls.
        mHelper = new IabHelper(mActivity,
                V_KEY_BASE64_ENCODE_PUBLIC);
        startInAppBillingSetup();

        // Toolbar
        setSupportActionBar(binding.renewalTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts with "Free Trial" in the title. setInfoText replaces it for any member_type other
        // than "trial".
        binding.renewalTitleTv.setText(String.format(getResources().getString(R.string.renewal_title), "Free Trial"));

        // Defaults to "free" when nothing is stored. setInfoText reads this field, so it must be
        // set before the call below.
        member_type = mSettings.getString("member_type", "free");

        mAnalytics = new Analytics(mActivity);

        // The more-info link is shown unless the member is both flagged is_enterprise and has
        // member_type "enterprise".
        if (!((mSettings.getBoolean("is_enterprise", false) && member_type.equals("enterprise")))) {
            binding.renewalMoreInfo.setVisibility(View.VISIBLE);
        }


        setInfoText();
        setOnClickEvents();
    }

    private void setOnClickEvents() {
        binding.renewalRenewSubscriptionBtn.setOnClickListener(v -> {
            // An organization_id of "1" means the member belongs to no organization, and renewUser
            // resets it to "1" after a purchase. A member of another organization with more than
            // ENTERPRISE_DAYS_MINIMUM days left goes to the gift screen. This matches setInfoText,
            // which hides the plans for that case and relabels this button.
            if (!mSettings.getString("organization_id", "1").equals("1") && getDaysRemaining() > LifeLineApp.ENTERPRISE_DAYS_MINIMUM) {
                startActivity(new Intent(mActivity, GiftAppActivity.class));
            } else {
                // A non-empty referral code is validated first. Only the server answers 100 or 101
                // in checkReferralCode go on to executePurchase.
                if (binding.renewalEnterCodeTv.getText().toString().length() > 0) {
                    checkReferralCode(binding.renewalEnterCodeTv.getText().toString());
                } else {
                    executePurchase();
                }
            }
        });

        // Tapping a row checks its box. The checked-change listeners set in setInfoText then
        // uncheck the other box.
        binding.renewalMonthParentLl.setOnClickListener(view -> binding.renewalMonthCb.setChecked(true));

        binding.renewalYearParentLl.setOnClickListener(view -> binding.renewalYearCb.setChecked(true));

        binding.renewalMoreInfo.setOnClickListener(v -> SubscriptionDialogFragment.newInstance().show(getSupportFragmentManager(), "Safety_Info"));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (isDeepLink) {
            Intent intent = new Intent(this, MonitoringActivity.class);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("renewal");
        // Runs on every resume against the intent that launched the activity. isDeepLink is only
        // ever set to true here, never cleared.
        processDeepLinks(this.getIntent().getData());
    }

    /**
     * The 36 symbols randomString draws from: ten digits and the uppercase Latin letters.
     */
    static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static SecureRandom rnd = new SecureRandom();
    /**
     * Request code given to launchPurchaseFlow. The result comes back through onActivityResult,
     * which hands it to the helper.
     */
    static final int RC_REQUEST = 10001;

    /**
     * Each of len characters is drawn uniformly from AB with SecureRandom. For example, len 6
     * gives six characters, each one of 36 symbols.
     */
    String randomString(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }

    /**
     * Records the chosen period's new date, yearly flag and price, which the purchase listener
     * and renewUser read, then starts the store's purchase flow. If neither box is checked,
     * nothing happens.
     */
    private void executePurchase() {
        Calendar c = Calendar.getInstance();
        // A subscription that has not expired is extended from its current expiration date; an
        // expired one is extended from now. For example, with 10 days left, a month plan ends one
        // month after the stored date, not one month after today.
        if (!checkExpiration()) {
            c.setTime(mExpirationDate);
        }
        // The month box is checked first, so it wins if both are somehow checked. In normal use
        // the listeners from setInfoText keep only one checked.
        if (binding.renewalMonthCb.isChecked()) {
            c.add(Calendar.MONTH, 1);
            newDate = sdf.format(c.getTime());
            mYearly = "false";
            mPrice = Constants.V_KEY_MONTH_PRICE;
            Log.d(TAG, "executePurchase: Month");
        } else if (binding.renewalYearCb.isChecked()) {
            c.add(Calendar.YEAR, 1);
            newDate = sdf.format(c.getTime());
            mYearly = "true";
            mPrice = Constants.V_KEY_YEAR_PRICE;
            Log.d(TAG, "executePurchase: Yearly");
        } else {
            return;
        }
        // The store's answer reaches mPurchaseFinishedListener, which sends the receipt.
        mHelper.launchPurchaseFlow(mActivity, mYearly.equals("true") ? V_SKU_ONE_YEAR_RENEWAL : V_SKU_ONE_MONTH_RENEWAL,
                RC_REQUEST, mPurchaseFinishedListener);
    }

    private void processDeepLinks(Uri deepLinkUri) {
        // Any URI whose text contains "RenewalScreen" counts, wherever that text appears in it.
        if (deepLinkUri != null && deepLinkUri.toString().contains("RenewalScreen")) {
            isDeepLink = true;
        }
    }


    private void startInAppBillingSetup() {
        // setup in-app billing
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // On a failed setup, the snackbar shows the result appended to the message and no
                // inventory query runs. The price labels then keep the text setInfoText gave them.
                if (!result.isSuccess()) {
                    final Snackbar snackbar = Snackbar.make(binding.renewalActivityCl, getResources().getString(R.string.renewal_problem_billing) + result, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                    snackbar.show();
                    return;
                }

                // IAB is set up, query the inventory for both subscription SKUs.
                String[] purchaseSKUs = {
                        V_SKU_ONE_MONTH_RENEWAL,
                        V_SKU_ONE_YEAR_RENEWAL
                };
                // The store's details and owned purchases for these SKUs are handled by
                // mGotInventoryListener.
                mHelper.queryInventoryAsync(true, Arrays.asList(purchaseSKUs), mGotInventoryListener);
            }
        });


        ////////////////////////////////////// LISTENER FOR INITIAL PURCHASE ////////////////////////////////////////////

        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isSuccess()) {
                    // Falls back to an empty member id when none is stored, and the receipt is
                    // still sent.
                    String member_id = mSettings.getString("member_id", "");

                    mEditor.apply();
                    Log.d(TAG, "onIabPurchaseFinished: ");

                    if (mYearly.equals("true")) {
                        mAnalytics.logInteractionEvent(
                                "account",
                                "upgrade subscription",
                                "1 year " + mPrice
                        );
                        Log.d(TAG, "onIabPurchaseFinished: yearly");
                    } else {
                        mAnalytics.logInteractionEvent(
                                "account",
                                "upgrade subscription",
                                "monthly " + mPrice
                        );

                        Log.d(TAG, "onIabPurchaseFinished: monthly");
                    }

                    String receipt_id;
                    // Uses the store order id when it is non-empty. Otherwise it builds an id from
                    // the purchase token plus LifeLineApp.generateOrderID for the SKU. This path
                    // passes true, while the inventory path passes false.
                    if (!purchase.getOrderId().equals("")) {
                        receipt_id = purchase.getOrderId();
                    } else {
                        if (mYearly.equals("true")) {
                            receipt_id = purchase.getToken() + LifeLineApp.generateOrderID(V_SKU_ONE_YEAR_RENEWAL + "date", true);
                        } else {
                            receipt_id = purchase.getToken() + LifeLineApp.generateOrderID(V_SKU_ONE_MONTH_RENEWAL + "date", true);

                        }
                    }
                    //send receipt to server.

                    if (mYearly.equals("true")) {
                        // newDate and mPrice come from the executePurchase call that started this
                        // flow, so that call must set them before launching the purchase.
                        renewUser(member_id, receipt_id, "google", Constants.V_KEY_YEAR_PRICE, newDate, mYearly, purchase.getOriginalJson(), purchase.getSignature());
                    } else {
                        renewUser(member_id, receipt_id, "google", Constants.V_KEY_MONTH_PRICE, newDate, mYearly, purchase.getOriginalJson(), purchase.getSignature());

                    }

                } else if (result.isFailure()) {

                    // A failed purchase only shows a short red snackbar. Nothing is sent to the
                    // server and no preference changes.
                    final Snackbar snackbar = Snackbar.make(binding.renewalActivityCl, getResources().getString(R.string.renewal_error_renewing), Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                    snackbar.show();
                }
            }

        };

        ////////////////////////////////////// LISTENER FOR INVENTORY AND AUTO RENEWAL ////////////////////////////////////////////

        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {


                // Uses the same base date as executePurchase. The one Calendar c serves both
                // renewal branches below, so each add builds on any add made before it.
                Calendar c = Calendar.getInstance();
                if (!checkExpiration()) {
                    c.setTime(mExpirationDate);
                }

                // Stops when the helper is gone. A failed query also stops here, leaving the price
                // labels and flags as they were.
                if (mHelper == null) return;
                if (result.isFailure()) {
                    return;
                } else {

                    SkuDetails skuMonth = inventory.getSkuDetails(V_SKU_ONE_MONTH_RENEWAL);
                    if (skuMonth != null) {
                        isMonthPrice = true;
                        // The parsed JSON is only logged. The label shows getPrice(), and a parse
                        // error skips only the label update.
                        String monthJson = skuMonth.toString().substring(11, skuMonth.toString().length());
                        try {
                            JSONObject monthJsonObject = new JSONObject(monthJson);
                            Log.d(TAG, "onQueryInventoryFinished: " + monthJsonObject);


                            binding.renewalPriceMonthTv.setText(skuMonth.getPrice());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "onQueryInventoryFinished: month");
                    }

                    SkuDetails skuYear = inventory.getSkuDetails(V_SKU_ONE_YEAR_RENEWAL);

                    if (skuYear != null) {
                        isYearPrice = true;
                        String yearJson = skuYear.toString().substring(11, skuYear.toString().length());
                        try {
                            JSONObject yearJsonObject = new JSONObject(yearJson);
                            Log.d(TAG, "onQueryInventoryFinished: " + yearJsonObject);

                            binding.renewalPriceYearTv.setText(skuYear.getPrice());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "onQueryInventoryFinished: year");
                    }

                    // An owned monthly purchase is reported as a renewal only when its JSON has
                    // autoRenewing true. A missing key throws JSONException, which skips the
                    // renewal for that SKU only.
                    Purchase monthPurchase = inventory.getPurchase(V_SKU_ONE_MONTH_RENEWAL);
                    if (monthPurchase != null) {
                        try {
                            JSONObject monthObject = new JSONObject(monthPurchase.getOriginalJson());
                            if (monthObject.getBoolean("autoRenewing")) {
                                c.add(Calendar.MONTH, 1);
                                newDate = sdf.format(c.getTime());
                                mPrice = Constants.V_KEY_MONTH_PRICE;
                                String member_id = mSettings.getString("member_id", "");
                                // renew 1 month
                                Log.d(TAG, "onQueryInventoryFinished: purchase month");

                                String receipt_id;

                                // Same receipt-id rule as the purchase listener: the order id when
                                // non-empty, else the token plus a generated id.
                                if (!monthPurchase.getOrderId().equals("")) {
                                    receipt_id = monthPurchase.getOrderId();
                                } else {
                                    receipt_id = monthPurchase.getToken() + LifeLineApp.generateOrderID(V_SKU_ONE_MONTH_RENEWAL + "date", false);
                                }
                                mAnalytics.logInteractionEvent(
                                        "renew",
                                        "renew purchase",
                                        "monthly  " + mPrice
                                );
                                // mYearly is passed as it stands here; this listener does not
                                // change it.
                                renewUser(member_id, receipt_id, "google", Constants.V_KEY_MONTH_PRICE, newDate, mYearly, monthPurchase.getOriginalJson(), monthPurchase.getSignature());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Purchase yearPurchase = inventory.getPurchase(V_SKU_ONE_YEAR_RENEWAL);
                    if (yearPurchase != null) {
                        try {
                            JSONObject yearObject = new JSONObject(yearPurchase.getOriginalJson());
                            // Same rule as the monthly branch: the yearly purchase is sent only
                            // when autoRenewing is true, and a parse error skips it.
                            if (yearObject.getBoolean("autoRenewing")) {

                                c.add(Calendar.YEAR, 1);
                                newDate = sdf.format(c.getTime());
                                mPrice = Constants.V_KEY_YEAR_PRICE;
                                String member_id = mSettings.getString("member_id", "");
                                // renew year
                                Log.d(TAG, "onQueryInventoryFinished: purchase year");
                                String receipt_id;

                                if (!yearPurchase.getOrderId().equals("")) {
                                    receipt_id = yearPurchase.getOrderId();
                                } else {
                                    receipt_id = yearPurchase.getToken() + LifeLineApp.generateOrderID(V_SKU_ONE_YEAR_RENEWAL + "date", false);
                                }
                                mAnalytics.logInteractionEvent(
                                        "renew",
                                        "renew purchase",
                                        "1 year  " + mPrice
                                );

                                renewUser(member_id, receipt_id, "google", Constants.V_KEY_YEAR_PRICE, newDate, mYearly, yearPurchase.getOriginalJson(), yearPurchase.getSignature());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper, the result is dropped and the superclass never sees it.
        if (mHelper == null) return;

        // The helper returns true for results it consumed. Any other result goes to the default
        // handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    ////////////////////////////////////////// RENEW SUBSCRIPTION CALL //////////////////////////////

    private void renewUser(final String member_id, String receipt_id, String store, String price, String expiration_date, String year, String receipt_data, String signature_data) {

        JSONObject jsonBody = new JSONObject();
        Log.d(TAG, "renewUser: ");
        Log.d(TAG, "renewUser: " + receipt_data);
        // The agreement flag is committed before the request is sent, so it stays set even if the
        // request then fails.
        mEditor.putBoolean("subscription_agreement_acepted",true).commit();
        try {
            jsonBody.put("member_id", member_id);
            jsonBody.put("receipt_id", receipt_id);
            // Base64-encode the original purchase JSON string
            jsonBody.put("receipt_data", Base64.encodeToString(receipt_data.getBytes("UTF-8"), Base64.DEFAULT));
            jsonBody.put("signature", signature_data);
            jsonBody.put("store", store);
            jsonBody.put("price", price);
            jsonBody.put("type", "initial   ");
            jsonBody.put("expiration_date", expiration_date);
            jsonBody.put("year", year);
            // The referral code is attached only when the field is non-empty. The success handler
            // clears the field afterwards.
            if (binding.renewalEnterCodeTv.getText().toString().length() > 0) {
                jsonBody.put("code", binding.renewalEnterCodeTv.getText().toString());
            }
            Log.d(TAG, "renewUser: " + jsonBody.toString());
        } catch (Exception e) {
            Log.e("JSONException", e.toString());
        }

        // POST of the JSON body to the receipt endpoint. Volley delivers the answer to the
        // listener or the error listener below.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                LifeLineApp.API_URL_V3 + "/member/receipt", jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LifeLineApp.get().dismissProgressDialog();

                        Log.d("response", response.toString());
                        Log.d(TAG, "onResponse: " + response.toString());
                        // Success is decided only by an "id" key. A response without it just
                        // dismisses the progress dialog, shows nothing and leaves preferences as
                        // they were.
                        if (response.has("id")) {
                            RenewalSuccessDialogFragment.newInstance().show(getSupportFragmentManager(), "Success_Purchase");
                            try {
                                Log.d(TAG, "onResponse: ");
                                binding.renewalEnterCodeTv.setText("");
                                // update shared preferences
                                if (year.equals("true")) {
                                    mEditor.putString("member_type", "yearly");

                                } else {
                                    mEditor.putString("member_type", "monthly");
                                }
                                // After a purchase the member is treated as having no
                                // organization. The expiration date is taken from the server, not
                                // from the newDate that was sent.
                                mEditor.putString("organization_id", "1");
                                // If the response has no expiration_date, getString throws before
                                // commit, so nothing from this block is committed here and
                                // setInfoText is not called.
                                mEditor.putString("expiration_date", response.getString("expiration_date"));
                                mEditor.commit();
                                // Redraws the info text from the newly committed expiration date.
                                // It also re-runs the plan-visibility rules.
                                setInfoText();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                LifeLineApp.get().dismissProgressDialog();
                // Every request error gets the same red snackbar, whatever the status code.
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.renewal_problem_billing), Snackbar.LENGTH_LONG);

                Log.d("Error.Response", error.toString());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        // The dialog opens before the request is queued, and both the success and the error
        // listener dismiss it.
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.renewal_updating_subscription));
        LifeLineApp.get().getRequestQueue().add(jsonObjReq);
    }


    private void checkReferralCode(String code) {
        // The progress dialog stays up until one of the callbacks below dismisses it.
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.renewal_check_referral));
        VerifyCodeClient client = LifeLineApp.getRestAdapter().create(VerifyCodeClient.class);

        // The body pairs the stored member id (empty if none) with the typed code.
        VerifyReferralBody body = new VerifyReferralBody(mSettings.getString("member_id", ""), code);

        client.validateReferralCode(LifeLineApp.AUTH_TOKEN, body, new Callback<com.obrodor.lifeline.api.Response>() {
            @Override
            public void success(com.obrodor.lifeline.api.Response response, retrofit.client.Response response2) {
                LifeLineApp.get().dismissProgressDialog();

                // 105 is an invalid code, 100 and 101 go on to purchase, and 102 means the member
                // is already in an organization. Any other status code only closes the dialog and
                // shows nothing.
                switch (response.getStatusCode()) {
                    // Invalid
                    case 105:
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.renewal_invalid_referral), Snackbar.LENGTH_LONG);
                        break;
                    // Valid code, continue with the purchase
                    case 100:
                    case 101:
                        executePurchase();
                        break;
                    // organization member already - Cannot redeem.
                    case 102:
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.renewal_redeem_referral), Snackbar.LENGTH_LONG);
                        break;

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure only closes the dialog: no message is shown and no purchase
                // starts.
                LifeLineApp.get().dismissProgressDialog();
            }
        });

    }


    /////////////////////// UPDATE UI /////////////////////////

    private void setInfoText() {

        int timeSubscribed = getDaysRemaining(); //days remaining
        String enterprise_id = mSettings.getString("organization_id", "1");

        // set title text
        if (!member_type.equals("trial")) {
            // Capitalizes the first letter, for example "monthly" becomes "Monthly". member_type
            // must not be empty, or substring throws.
            String type = member_type.substring(0, 1).toUpperCase() + member_type.substring(1);  // Capitalize first letter for type
            binding.renewalTitleTv.setText(String.format(getResources().getString(R.string.renewal_title), type));
        }

        // set free months text
        if (LifeLineApp.FREE_MONTHS_RENEWAL <= 0) {
            binding.renewalMonthsFreeTv.setVisibility(View.GONE);
        } else {
            binding.renewalMonthsFreeTv.setText(String.format(getResources().getString(R.string.renewal_months_free), LifeLineApp.FREE_MONTHS_RENEWAL));

        }

        // On a parse failure, mExpirationDate keeps its earlier value. getDaysRemaining, called
        // above, has already tried the same parse.
        try {
            String expDate = mSettings.getString("expiration_date", "");
            mExpirationDate = sdf.parse(expDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Picks one of three info texts: free trial or paid for members with no organization, or
        // the enterprise text with the organization name. Each text gets the color int and the
        // days remaining as format arguments.
        if (mSettings.getString("organization_id", "1").equals("1")) {
            if (member_type.equals("trial")) {
                binding.renewalInformationTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.renewal_information_free_trial),
                        getResources().getColor(R.color.white_1_llr),
                        timeSubscribed)));
            } else {

                binding.renewalInformationTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.renewal_information),
                        getResources().getColor(R.color.white_1_llr),
                        timeSubscribed)));
            }
        } else {
            binding.renewalInformationTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.renewal_information_enterprise),
                    getResources().getColor(R.color.white_1_llr),
                    timeSubscribed,
                    mSettings.getString("organization_name", ""))));
        }

        // The plans stay available when there is no organization or when ENTERPRISE_DAYS_MINIMUM
        // days or fewer remain.
        if (enterprise_id.equals("1") || getDaysRemaining() <= LifeLineApp.ENTERPRISE_DAYS_MINIMUM) {


            // The two listeners keep the boxes exclusive. Checking year unchecks month; the month
            // listener then sets year to true, which it already is, so the calls stop there.
            binding.renewalYearCb.setOnCheckedChangeListener((buttonView, isChecked) -> binding.renewalMonthCb.setChecked(!isChecked));


            binding.renewalMonthCb.setOnCheckedChangeListener((buttonView, isChecked) -> binding.renewalYearCb.setChecked(!isChecked));


            // Without store details, the label uses the formatted resource with the constant
            // price. Once the inventory has returned details, it shows the bare constant instead,
            // replacing the store price.
            if (!isMonthPrice) {
                binding.renewalPriceMonthTv.setText(String.format(getResources().getString(R.string.renewal_price_month), Constants.V_KEY_MONTH_PRICE));

            } else {
                binding.renewalPriceMonthTv.setText(Constants.V_KEY_MONTH_PRICE);

            }

            if (!isYearPrice) {
                binding.renewalPriceYearTv.setText(String.format(getResources().getString(R.string.renewal_price_year), Constants.V_KEY_YEAR_PRICE));

            } else {
                binding.renewalPriceYearTv.setText(Constants.V_KEY_YEAR_PRICE);
            }

        } else {
            // Organization members with more days left see no plans or referral field, and the
            // button is relabeled with the gift title, matching the click handler that opens
            // GiftAppActivity.
            binding.renewalMonthParentLl.setVisibility(View.GONE);
            binding.renewalYearParentLl.setVisibility(View.GONE);
            binding.renewalReferralParentLl.setVisibility(View.GONE);
            binding.renewalLine1V.setVisibility(View.GONE);
            binding.renewalLine2V.setVisibility(View.GONE);
            binding.renewalRenewSubscriptionBtn.setText(getResources().getString(R.string.gift_app_toolbar_title));
        }
    }

    /**
     * Also refreshes mExpirationDate as a side effect, which checkExpiration later reads. An empty
     * or unparseable stored date gives 0.
     */
    private int getDaysRemaining() {
        String expDate = mSettings.getString("expiration_date", "");
        Date today = new Date();
        int daysRemaining;
        try {
            mExpirationDate = sdf.parse(expDate);
            // whole days between today and the expiration date
            long remaining = mExpirationDate.getTime() / 86400000L - (int) (today.getTime() / 86400000L);
            daysRemaining = (int) remaining;
            // An expiration date in the past gives 0, never a negative count.
            if (daysRemaining < 0) {
                daysRemaining = 0;
            }
        } catch (ParseException e) {
            daysRemaining = 0;
            e.printStackTrace();
        }
        return daysRemaining;
    }

    /**
     * Returns true when the subscription counts as expired. It reads mExpirationDate as last
     * parsed by setInfoText or getDaysRemaining and does not read preferences itself.
     */
    private boolean checkExpiration() {
        Date today = new Date();
        // a missing or unparseable expiration date counts as expired
        if (mExpirationDate == null || mExpirationDate.before(today)) {

            return true;
        } else {

            return false;
        }
    }
}
