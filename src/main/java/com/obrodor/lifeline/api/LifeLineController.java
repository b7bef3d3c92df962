/*
 * Performs the lifeline network calls for a screen and reports their results back through
 * IALifelineController. Reads, updates, deletes and the per-contact save use Volley JSON requests
 * on the application's shared request queue, while the batch save and the resend use Retrofit 1
 * callbacks. Every request sends LifeLineApp.AUTH_TOKEN as the X-Auth-Token header, and the member
 * id is read from the SharedPreferences handed in. Update, delete and the per-contact save show
 * the app-wide progress dialog and dismiss it in both of their listeners. All public methods
 * return void, and their results arrive asynchronously.
 */
package com.obrodor.lifeline.api;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.ContactSave;
import com.obrodor.lifeline.util.CountryCodeUtill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class LifeLineController {

    public static final String TAG = "LifeLineController";
    /**
     * Supplies the string resource for phone formatting and the context for CountryCodeUtill, and
     * owns the progress dialog.
     */
    Activity mActivity;
    /**
     * Receives every result; it must not be null, because the callbacks call it without checking.
     */
    IALifelineController iaLifelineController;

    public LifeLineController(Activity mActivity, IALifelineController iaLifelineController) {
        this.iaLifelineController = iaLifelineController;
        this.mActivity = mActivity;
    }

    /**
     * Asks the server to resend the request for one contact, identified by its server id. Each
     * call builds a new RestAdapter with BASIC logging instead of using the shared LifeLineApp
     * adapter. On success the same Contact object is handed back through responseResendRequest; on
     * failure the listener is not called.
     */
    public void resendRequestClient(final Contact contact) {
        LifeLinesClient client = new RestAdapter.Builder()
                .setEndpoint(LifeLineApp.API_URL)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build()
                .create(LifeLinesClient.class);

        client.resendRequest(contact.id_server, LifeLineApp.AUTH_TOKEN, new Callback<Response>() {
            @Override
            public void success(Response response, retrofit.client.Response response2) {
                iaLifelineController.responseResendRequest(contact);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Sends one contact's edits as a PUT keyed by its server id; contact.phone must not be null. A
     * non-empty phone gets its country code prefixed through the phone_number_format resource when
     * a non-empty code exists, and otherwise stays bare, while an empty phone is sent as an empty
     * string. Example: phone non-empty and countryCode null sends the bare number.
     */
    public void updateLifeline(final Contact contact) {
        JSONObject requestObject = new JSONObject();
        ContactSave contactSave = new ContactSave();
        contactSave.name = contact.name;
        contactSave.email = contact.email;
        if (!contact.phone.equals("")) {
            if(contact.countryCode != null && !contact.countryCode.equals("")) {
                contactSave.phone = String.format(mActivity.getResources().getString(R.string.phone_number_format), contact.countryCode, contact.phone);
            } else {
                contactSave.phone = contact.phone;
            }
        } else {
            contactSave.phone = "";
        }
        // A JSONException is only logged, and the request is still sent with whatever keys were
        // put before it.
        try {
            requestObject.put("name", contactSave.name);
            requestObject.put("email", contactSave.email);
            requestObject.put("phone", contactSave.phone);
            // status is copied directly from the Contact; it is the only field not taken from
            // ContactSave.
            requestObject.put("status", contact.status);
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }
        // This URL is built from API_URL_V3 with a leading slash before lifeline, whereas the
        // other Volley calls here use API_URL.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL_V3 + "/lifeline/" + contact.id_server, requestObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On success the listener gets the contact that was sent, not data parsed
                        // from the response.
                        LifeLineApp.get().dismissProgressDialog();
                        iaLifelineController.responseUpdateLifeline(contact);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error only dismisses the dialog and logs; the listener is not told that the
                // update failed.
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", "" + error.toString());
            }
        }) {
            // Volley asks for headers when it performs the request, so the token read is the one
            // set at send time.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        // Opened before queuing; both listeners dismiss it.
        LifeLineApp.get().setProgressDialog(mActivity, "Updating LifeLine...");
        // Adding request to request queue
        LifeLineApp.get().getRequestQueue().add(objectRequest);
    }

    /**
     * Deletes a contact by server id with a DELETE to API_URL plus lifeline/ and the id, with no
     * body. Both outcomes only dismiss the dialog, and IALifelineController has no delete
     * callback, so callers receive no result.
     */
    public void deleteLifeline(final Contact contact) {
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.DELETE, LifeLineApp.API_URL + "lifeline/" + contact.id_server, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LifeLineApp.get().dismissProgressDialog();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", "" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        LifeLineApp.get().setProgressDialog(mActivity, "Deleting LifeLine...");
        // Adding request to request queue
        LifeLineApp.get().getRequestQueue().add(objectRequest);
    }

    /**
     * Saves editable contacts by queuing one POST to API_URL plus lifeline for each contact
     * instead of a single batch. Non-editable contacts, such as the defaults built in
     * getLifelines, are skipped. Every finished request dismisses the dialog and calls
     * responseSaveLifelines, so with three editable contacts the listener is called three times
     * and the first reply closes the dialog while the others may still be pending.
     */
    public void saveLifelinesold(List<Contact> contactList, final SharedPreferences settings) {
        // Opens the dialog once, just before the first request is queued; if no contact is
        // editable it never opens and no callback fires.
        boolean isFirst = true;
        for (final Contact contact : contactList) {
            if (contact.editable) {
                JSONObject requestObject = new JSONObject();
                try {
                    // A missing member_id preference sends an empty string.
                    requestObject.put("member_id", settings.getString("member_id", ""));
                    requestObject.put("name", contact.name);
                    requestObject.put("email", contact.email);
                    // For a non-empty phone, countryCode must not be null: an empty code sends the
                    // bare number, and any other code goes through phone_number_format.
                    if (!"".equals(contact.phone)) {
                        requestObject.put("phone", contact.countryCode.equals("") ? contact.phone : String.format(mActivity.getResources().getString(R.string.phone_number_format), contact.countryCode, contact.phone));
                    } else {
                        requestObject.put("phone", "");
                    }
                    Log.d(TAG, "saveLifelines: " + contact.toString());
                } catch (JSONException e) {
                    Log.e("JSONException", e.toString());
                }
                JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, LifeLineApp.API_URL + "lifeline", requestObject,
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d(TAG, "onResponse: " + response.toString());
                                LifeLineApp.get().dismissProgressDialog();
                                iaLifelineController.responseSaveLifelines(true);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", "" + error.toString());
                        LifeLineApp.get().dismissProgressDialog();
                        iaLifelineController.responseSaveLifelines(false);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                        return headers;
                    }
                };
                if (isFirst) {
                    LifeLineApp.get().setProgressDialog(mActivity, "Saving LifeLine...");
                    isFirst = false;
                }
                LifeLineApp.get().getRequestQueue().add(objectRequest);
            }
        }
    }

    /**
     * Saves all editable contacts in one Retrofit call carrying the member id and a list of
     * ContactSave objects. The dialog opens first; if no contact is editable, it is dismissed and
     * success is reported without any network call. Example: two default contacts and one user
     * contact give a one-element list and one request.
     */
    public void saveLifelines(List<Contact> contactList, final SharedPreferences settings) {
        LifeLineApp.get().setProgressDialog(mActivity, "Saving LifeLine...");
        List<ContactSave> contactSaveList = new ArrayList<>();
        for (final Contact contact : contactList) {
            if (contact.editable) {
                ContactSave contactSave = new ContactSave();
                contactSave.name = contact.name;
                contactSave.email = contact.email;
                // contact.phone must not be null. The inner else belongs to the country code
                // check, which sends the bare number, and the final else belongs to the empty
                // phone check.
                if (!contact.phone.equals(""))
                    if (contact.countryCode != null && !contact.countryCode.equals("")) {
                        contactSave.phone = String.format(mActivity.getResources().getString(R.string.phone_number_format), contact.countryCode, contact.phone);
                    } else {
                        contactSave.phone = contact.phone;
                    }
                else contactSave.phone = "";
                contactSaveList.add(contactSave);
            }
        }
        if (contactSaveList.size() > 0) {
            // Uses the shared adapter from LifeLineApp, unlike resendRequestClient, which builds
            // its own.
            LifeLinesClient client = LifeLineApp.getRestAdapter()
                    .create(LifeLinesClient.class);
            client.saveLifelines(LifeLineApp.AUTH_TOKEN, new LifeLinesSaveBody(settings.getString("member_id", ""), contactSaveList), new Callback<Response<List<ContactSave>>>() {
                @Override
                public void success(Response<List<ContactSave>> response, retrofit.client.Response raw) {
                    // Only a body status code of 105 reports success; any other code reports
                    // false, even when the HTTP call itself succeeded.
                    if (response.getStatusCode() != 105)
                        iaLifelineController.responseSaveLifelines(false);
                    else
                        iaLifelineController.responseSaveLifelines(true);
                }

                // Network, conversion and HTTP error failures all report false.
                @Override
                public void failure(RetrofitError error) {
                    iaLifelineController.responseSaveLifelines(false);
                }
            });
        } else {
            LifeLineApp.get().dismissProgressDialog();
            iaLifelineController.responseSaveLifelines(true);
        }
    }

    /**
     * The callbacks through which results come back; responseGetLifelines always receives null
     * contacts when status is false.
     */
    public interface IALifelineController {
        void responseUpdateLifeline(Contact contact);

        void responseSaveLifelines(boolean status);

        void responseResendRequest(Contact contact);

        void responseGetLifelines(boolean status, List<Contact> contacts);
    }

    /**
     * Fetches the member record from API_URL plus member/ and the member id, and rebuilds the full
     * contact list from it without showing a dialog. Example: with member_id 42 the URL ends in
     * member/42, and with no stored id it ends in member/.
     */
    public void getLifelines(final SharedPreferences settings) {
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, String.format("%smember/%s", LifeLineApp.API_URL, settings.getString("member_id", "")), null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response", response.toString());
                        // A response without an id key ends here with no callback, so the caller
                        // gets neither success nor failure.
                        if (response.has("id")) {
                            List<Contact> contacts = null;
                            try {
                                JSONArray contactsArray = response.getJSONArray("lifelines");
                                // Both arrays must be present, because a missing one throws and
                                // reports failure.
                                JSONArray defaultContactsArray = response.getJSONArray("lifeline_defaults");
                                contacts = new ArrayList<>();
                                // Defaults go first in the list. They are not editable, get status
                                // 2 and isChecked true, and keep their phone string as received,
                                // with no country code split out.
                                for (int i = 0; i < defaultContactsArray.length(); i++) {
                                    Contact contact = new Contact();
                                    JSONObject defaultContactObject = defaultContactsArray.getJSONObject(i);
                                    contact.id_server = defaultContactObject.getString("id");
                                    contact.name = defaultContactObject.getString("name");
                                    contact.email = defaultContactObject.getString("email");
                                    contact.phone = defaultContactObject.getString("phone");
                                    contact.editable = false;
                                    contact.status = 2;
                                    contact.isChecked = true;
                                    contacts.add(contact);
                                }
                                // User lifelines follow the defaults and are marked editable, so
                                // saveLifelines will send them back.
                                for (int i = 0; i < contactsArray.length(); i++) {
                                    Contact contact = new Contact();
                                    JSONObject contactObject = contactsArray.getJSONObject(i);
                                    contact.id_server = contactObject.getString("id");
                                    contact.name = contactObject.getString("name");
                                    contact.email = contactObject.getString("email");
                                    String phone = contactObject.getString("phone");
                                    // A phone containing + is split into number and country code
                                    // through CountryCodeUtill; otherwise the number is kept as it
                                    // is and the code comes from CountryCodeUtill.getCountryCode
                                    // for the activity.
                                    if (phone.contains("+")) {
                                        contact.phone = CountryCodeUtill.findPhone(phone);
                                        contact.countryCode = CountryCodeUtill.findCountryCode(mActivity, phone);
                                    } else {
                                        contact.phone = phone;
                                        contact.countryCode = CountryCodeUtill.getCountryCode(mActivity);
                                    }
                                    contact.editable = true;
                                    contact.status = contactObject.getInt("status");
                                    contact.isChecked = true;
                                    contacts.add(contact);
                                }
                            } catch (JSONException e) {
                                // Any parse error discards the partial list and reports failure
                                // with null, returning before the success call.
                                e.printStackTrace();
                                iaLifelineController.responseGetLifelines(false, null);
                                return;
                            }
                            Log.d(TAG, "onResponse: "+contacts.size());
                            iaLifelineController.responseGetLifelines(true, contacts);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors also report failure with a null list.
                Log.d("Error.Response", error.toString());
                iaLifelineController.responseGetLifelines(false, null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        LifeLineApp.get().getRequestQueue().add(objectRequest);
    }

}
