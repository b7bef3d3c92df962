/*
 * Shows the user's lifelines together with phone contacts, lets the user pick, create, edit or
 * delete lifelines, and saves the chosen set before moving on or closing. On create it binds
 * views, reads whether it was opened from accounts or by a deep link, and starts loading device
 * contacts. A timer then polls a shared ready flag and asks LifeLineController for the server
 * lifelines. Controller callbacks and user actions rebuild the list from three sources (contacts
 * added during this visit, server lifelines and starred contacts) and post the adapter swap
 * through a main-thread Handler. An unfiltered copy of the list backs both the search filter and
 * the Done step, which sends the chosen contacts and, while registering, updates the member's
 * registration step on the server.
 */
package com.obrodor.lifeline.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.AddLifelinesAdapter;
import com.obrodor.lifeline.api.LifeLineController;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.databinding.ActivityAddLifelinesBinding;
import com.obrodor.lifeline.fragment.LifeLinesDialogFragment;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;
import com.obrodor.lifeline.util.ContactsUtil;
import com.obrodor.lifeline.util.GoogleGameUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLifelinesActivityV2 extends BaseActivity implements AddLifelinesAdapter.IAddLifelines, LifeLineController.IALifelineController {
    /**
     * Set true only when fetching lifelines fails; after that, Done closes the screen without
     * saving.
     */
    boolean mFailedGetContacts = false;
    /**
     * Both fade animations are reused on every collapse or expand of the header; their duration
     * and fill are set just before each start.
     */
    protected AlphaAnimation mFadeIn = new AlphaAnimation(0.0f, 1.0f);
    protected AlphaAnimation mFadeOut = new AlphaAnimation(1.0f, 0.0f);
    Handler mHandler;
    private AddLifelinesAdapter mAdapter;
    Thread mThread;
    ContactsUtil mContactsUtil;
    /**
     * A single Timer polls for contacts. Once it is cancelled, after the first fetch or in
     * onDestroy, it accepts no new tasks.
     */
    Timer mTimer = new Timer();
    boolean isDeepLink = false;
    /**
     * The list currently handed to the adapter. Search replaces it with a filtered copy, and edit
     * results index into it by position.
     */
    List<Contact> mLifeLinesFullList = new ArrayList<>();
    /**
     * The unfiltered list. Search filters from it, finishProfile picks the contacts to send from
     * it, and onActivityResult writes edits back into it.
     */
    List<Contact> mLifeLinesFullListBackUP = new ArrayList<>();
    /**
     * Filled by finishProfile with the contacts to save; responseSaveLifelines then resets their
     * state.
     */
    List<Contact> contactsToSend = new ArrayList<>();
    /**
     * Server lifelines from the last successful fetch; reloadContacts places them after
     * contactsTop.
     */
    List<Contact> mLifeLinesServer = new ArrayList<>();
    /**
     * Contacts added or created during this visit, newest first; reloadContacts puts them at the
     * head of the list.
     */
    List<Contact> contactsTop = new ArrayList<>();
    int mNewLifelineCount = 0;
    SharedPreferences.Editor mEditor;
    public static final String TAG = AddLifelinesActivityV2.class.getSimpleName();
    public static final int CREATE_LIFELINE_REQUEST_CODE = 1001;
    public static final int EDIT_LIFELINE_REQUEST_CODE = 1002;
    boolean mFromAccounts;
    LifeLineController mLifeLineController;
    /**
     * Tracks whether the header block is shown, so the offset listener animates only when that
     * state changes, not on every scroll event.
     */
    boolean mVisible = true;
    boolean mRegistering = false;
    LinearLayout mAddLifelinesContainer;
    EditText mAddLifelinesSearch;
    Button mAddLifelinesVideo;
    RecyclerView mAddLifelinesList;
    SharedPreferences mSettings;
    MenuItem mDoneButton;
    Activity mActivity;
    Analytics mAnalytics;
    private ActivityAddLifelinesBinding binding;
    /**
     * Makes onResume open the help video once, on the first resume only.
     */
    private boolean mAutoPlayVideo = true;


    /**
     * Reads the extras before processDeepLinks, so a deep link can override from_accounts to true.
     * The click listeners use mActivity and mAnalytics, which are assigned further down; this
     * works because clicks arrive only after onCreate returns. Ends with showContacts, which
     * starts the contact load and the lifeline poll.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddLifelinesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mAddLifelinesContainer = binding.addLifelinesContainerFl;
        mAddLifelinesSearch = binding.addLifelinesSearchEt;
        mAddLifelinesVideo = binding.learnMoreAboutLifelinesBtn;
        mAddLifelinesList = binding.addLifelinesListRv;

        binding.addLifelinesToolbarTitleTv.setOnClickListener(view -> onBackPressed());
        binding.createLifelineBottomLl.setOnClickListener(view -> createNew());
        binding.learnMoreAboutLifelinesBtn.setOnClickListener(view -> {
            mAnalytics.logInteractionEvent("ux", "help video played", "LifeLines");
            Intent intent = new Intent(mActivity, VideoPlayerActivity.class);
            intent.putExtra("video_link", LifeLineApp.LIFELINES_VIDEO);
            startActivity(intent);
        });

        mActivity = this;
        mAnalytics = new Analytics(mActivity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFromAccounts = bundle.getBoolean("from_accounts", false);
            mRegistering = getIntent().getExtras().getBoolean("registering", false);
        }

        Intent intent = getIntent();
        Uri data = intent.getData();

        processDeepLinks(data);

        ProfileActivity.finishActivity();

        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);

        setSupportActionBar(binding.addLifelinesTb);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(null);
        binding.addLifelinesInstructionsBottomLl.setVisibility(View.GONE);

        // From accounts, the up arrow is hidden and an instruction text shows. The Google API
        // helper starts, and the game helper is built only when the organization awards switch is
        // "1"; responseGetLifelines uses that helper only when it exists.
        if (mFromAccounts) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(!mFromAccounts);
            binding.addLifelinesToolbarTitleTv.setVisibility(View.GONE);
            binding.addLifelinesTitleTv.setText(getResources().getString(R.string.add_lifelines_title_from_accounts));
            binding.addLifelinesInstructionsTv.setVisibility(View.VISIBLE);


            // The value is scaled by display density before it becomes the bottom margin: 53 at
            // density 2.0 gives 106 pixels.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAddLifelinesList.getLayoutParams();
            // Margins are in pixels!
            lp.bottomMargin = convertPixelsToDp(53, this);
            mAddLifelinesList.setLayoutParams(lp);
            this.startGoogleApiHelper(this);
            if (mSettings.getString("organization_awards_switch", "").equals("1")) {
                mGoogleGameUtil = new GoogleGameUtil(this, mGoogleApiHelper, getSupportFragmentManager());
            }
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            binding.addLifelinesToolbarTitleTv.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAddLifelinesList.getLayoutParams();
            // Margins are in pixels!
            lp.bottomMargin = convertPixelsToDp(53, this);
            mAddLifelinesList.setLayoutParams(lp);
        }

        mEditor = mSettings.edit();

        binding.addLifelinesWarningTv.setText(String.format(getResources().getString(R.string.add_lifelines_warning), LifeLineApp.LIFELINE_TEXT));

        mAddLifelinesList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAddLifelinesList.setHasFixedSize(true);

        mAddLifelinesSearch.setVisibility(View.GONE);

        // Collapsing the app bar beyond 25 pixels fades the header block out and hides the video
        // button; scrolling back above that point shows them again. At exactly -25 neither branch
        // runs. The search field stays gone in both states; only its enabled flag follows
        // mVisible.
        binding.addLifelinesAbl.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset < -25 && mVisible) {
                mVisible = false;

                mAddLifelinesContainer.setAnimation(mFadeOut);
                mFadeOut.setDuration(1200);
                mFadeOut.setFillAfter(true);
                mAddLifelinesContainer.setVisibility(View.GONE);
                mAddLifelinesContainer.startAnimation(mFadeOut);

                mAddLifelinesSearch.setVisibility(View.GONE);
                mAddLifelinesSearch.setEnabled(mVisible);

                mAddLifelinesVideo.setVisibility(View.GONE);
            } else if (verticalOffset > -25 && !mVisible) {
                mVisible = true;

                mAddLifelinesContainer.setAnimation(mFadeIn);
                mFadeIn.setDuration(1200);
                mFadeIn.setFillAfter(true);
                mAddLifelinesContainer.setVisibility(View.VISIBLE);
                mAddLifelinesContainer.startAnimation(mFadeIn);

                mAddLifelinesSearch.setVisibility(View.GONE);
                mAddLifelinesSearch.setEnabled(mVisible);

                mAddLifelinesVideo.setVisibility(View.VISIBLE);
            }
        });

        // Every keystroke refilters the list and rebuilds the adapter through
        // updateViewBasedOnSearch.
        mAddLifelinesSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateViewBasedOnSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The controller reports back through this activity's responseGetLifelines,
        // responseSaveLifelines, responseResendRequest and responseUpdateLifeline.
        mLifeLineController = new LifeLineController(this, this);

        Log.d(TAG, "onCreate: ");

        showContacts();
    }

    /**
     * Starts the contact load when the contacts permission is held; otherwise it requests the
     * permission with the ready flag cleared. In both cases it starts the lifeline poll.
     */
    private void showContacts() {

        // The Handler is created on the main thread, because this runs from onCreate. The list
        // rebuilds, makeAdapter and the failure path of responseGetLifelines post their work to
        // it.
        mHandler = new Handler();

// Check if the Read Contacts permission has been granted
        Log.i(TAG, "Show contacts button pressed. Checking permissions.");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // Clearing the shared flag stops the poll below from fetching lifelines until contacts
            // have loaded.
            LifeLineApp.mContactsReady = false;
            LifeLineApp.startLoading = true;

            // Contacts permissions has NOT been granted. Request permissions.
            Log.i(TAG, "Contact permissions has NOT been granted. Requesting permissions.");
            PermissionUtil.requestContactsPermissions(mActivity);
        } else {
            // Contact permissions have been granted. Show the contact details.
            Log.i(TAG, "Contact permissions have already been granted. Displaying contact details.");
            mContactsUtil = new ContactsUtil();
            fetchContactsWithPhoneNumbers();
        }


        // Poll until the contacts are loaded, then fetch the lifelines once
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, every second after a one-second delay.
                // The first tick that sees the flag true fetches lifelines and cancels the timer,
                // so each Timer fetches only once. If the flag never turns true, polling continues
                // until onDestroy cancels it.
                if (LifeLineApp.mContactsReady) {
                    mLifeLineController.getLifelines(mSettings);
                    mTimer.cancel();
                }
            }
        }, 1000, 1000);
    }

    private void processDeepLinks(Uri data) {
        // Any data URI whose text contains "LifeLinesScreen" counts as a deep link. It also forces
        // the from-accounts behaviour, which onBackPressed and responseSaveLifelines depend on.
        if (data != null && data.toString().contains("LifeLinesScreen")) {
            isDeepLink = true;
            mFromAccounts = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_lifelines, menu);
        // The Done item is taken as the first menu item. finishProfile and responseSaveLifelines
        // enable and disable it through this field, so they rely on the menu having been created.
        mDoneButton = menu.getItem(0);
        Log.d(TAG, "onCreateOptionsMenu: ");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected: ");

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.menu_add_lifelines_done) {
            // After a failed lifeline fetch, the screen closes without saving; otherwise
            // finishProfile either saves or skips saving, depending on the count.
            if (mFailedGetContacts) {
                this.finish();
                return true;
            } else
                finishProfile();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void finishProfile() {

        Log.d(TAG, "finishProfile: ");

        // A contact is sent if it is checked or if its status is anything other than 3. For
        // example, with one checked contact of status 3, one unchecked of status 2 and one
        // unchecked of status 3, two contacts are sent.
        contactsToSend.clear();
        for (Contact contact : mLifeLinesFullListBackUP) {
            if (contact.isChecked || contact.status != 3) {
                contactsToSend.add(contact);
            }
        }

        // Below LIFELINE_MINIMUM nothing is saved, but the success callback is called directly, so
        // the screen still completes. In both branches Done stays disabled until
        // responseSaveLifelines re-enables it.
        if (contactsToSend.size() >= LifeLineApp.LIFELINE_MINIMUM) {
            mDoneButton.setEnabled(false);
            if (mFromAccounts) {
                mAnalytics.logInteractionEvent("lifeline", "lifeline added", "number of lifelines added:"+contactsToSend.size());
            } else {
                updateUserStatus();
                mAnalytics.logInteractionEvent("onboarding", "lifeline added", "number of lifelines added:"+contactsToSend.size());
                if (!mSettings.getString("organization_id", "1").equals("1")) {
                    mAnalytics.logInteractionEvent("onboarding", "registration complete ", "enterprise");
                } else {
                    mAnalytics.logInteractionEvent("onboarding", "registration complete ", "consumer");
                }
            }

            // The controller answers through responseSaveLifelines.
            mLifeLineController.saveLifelines(contactsToSend, mSettings);
        } else {
            mDoneButton.setEnabled(false);
            responseSaveLifelines(true);
        }
    }

    public void updateViewBasedOnSearch(String text) {

        Log.d(TAG, "updateViewBasedOnSearch: ");
        mLifeLinesFullList = new ArrayList<>();
        // Lowercasing, NFD decomposition and removal of non-ASCII characters strip accents, so
        // "José" becomes "jose" and matches the search "jo". Matching is by prefix of the whole
        // name. An empty search keeps every contact that has a name, and contacts with a null name
        // never appear.
        String search = Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

        for (Contact contact : mLifeLinesFullListBackUP) {
            if (contact.name != null && Normalizer.normalize(contact.name.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").startsWith(search)) {
                mLifeLinesFullList.add(contact);
            }
        }

        // A new adapter is built over the filtered list on every search, so adapter positions
        // refer to mLifeLinesFullList as it now stands.
        mAdapter = new AddLifelinesAdapter(mActivity, mLifeLinesFullList, getSupportFragmentManager());
        mAdapter.setCallback((AddLifelinesAdapter.IAddLifelines) mActivity);
        mAdapter.setCurrentText(text);
        mAddLifelinesList.setAdapter(mAdapter);
    }

    private void fetchContactsWithPhoneNumbers() {

        LifeLineApp.get().setProgressDialog(mActivity, "Loading LifeLine...");
        // The contact load starts only when the shared starred list is null or empty; otherwise
        // the cached list is reused. The progress dialog is dismissed later, either by makeAdapter
        // or by the fetch failure path.
        if (LifeLineApp.mStarredLifeLines == null || LifeLineApp.mStarredLifeLines.isEmpty())
            LifeLineApp.getContacts(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the poll if contacts never became ready.
        mTimer.cancel();
        mLifeLinesFullListBackUP.clear();
        mLifeLinesFullList.clear();
        super.onDestroy();
    }

    @Override
    public void addAsNew(Contact contact) {
        Log.d(TAG, "addAsNew: " + contact.id_local);
        // doesExist turns false when contactsTop already holds a contact with the same id_local. A
        // copy is added only while it stays true, so repeated adds don't duplicate the entry at
        // the top.
        boolean doesExist = true;
        for (Contact mContact : contactsTop) {
            if (mContact.id_local.equals(contact.id_local))
                doesExist = false;
        }

        if (doesExist) {
            // The copy starts checked and editable, so finishProfile sends it.
            Contact newContact = new Contact();
            newContact.isChecked = true;
            newContact.editable = true;
            newContact.id_local = contact.id_local;
            newContact.name = contact.name;
            newContact.phone = contact.phone;
            newContact.email = contact.email;
            newContact.countryCode = contact.countryCode;
            newContact.status = contact.status;

            contactsTop.add(0, newContact);
        }
        // The original entry gets status 3, so finishProfile skips it unless it is checked; the
        // copy at the top is the one that gets sent.
        contact.status = 3;

        reloadContacts();
    }

    @Override
    public void removeAsNew(Contact contact) {
        // Removes the first contactsTop entry with a matching id_local and stops there. Breaking
        // right after the removal keeps the for-each iterator from running on a modified list. The
        // original contact's status is not restored here.
        for (Contact mContact : contactsTop) {
            if (mContact.id_local.equals(contact.id_local)) {

                contactsTop.remove(mContact);

                break;
            }
        }
        reloadContacts();
    }

    @Override
    public void createNew() {
        Intent intent = new Intent(this, CreateLifelineActivity.class);
        startActivityForResult(intent, CREATE_LIFELINE_REQUEST_CODE);
    }

    @Override
    public void editContact(Contact mContact) {
        Intent intent = new Intent(this, CreateLifelineActivity.class);
        intent.putExtra("lifeline_name", mContact.name);
        intent.putExtra("lifeline_phone", mContact.phone);
        intent.putExtra("lifeline_email", mContact.email);
        intent.putExtra("lifeline_index", mContact.index);
        intent.putExtra("lifeline_country_code", mContact.countryCode);

        // Phones and their country codes go out as parallel arrays, so countriesCode must hold at
        // least as many entries as phones.
        String[] mPhoneArray = new String[mContact.phones.size()];
        String[] mCountriesArray = new String[mContact.phones.size()];
        for (int i = 0; i < mContact.phones.size(); i++) {
            mPhoneArray[i] = mContact.phones.get(i);
            mCountriesArray[i] = mContact.countriesCode.get(i);
        }

        String[] mEmailArray = new String[mContact.emails.size()];
        for (int i = 0; i < mContact.emails.size(); i++) {
            mEmailArray[i] = mContact.emails.get(i);
        }


        intent.putExtra("lifeline_phone_array", mPhoneArray);
        intent.putExtra("lifeline_email_array", mEmailArray);
        intent.putExtra("lifeline_country_code_array", mCountriesArray);

        // A missing or empty server id is sent as "-1"; onActivityResult treats "-1" or "" as a
        // contact that exists only locally.
        if (mContact.id_server == null || mContact.id_server.equals(""))
            intent.putExtra("lifeline_id_server", "-1");
        else
            intent.putExtra("lifeline_id_server", mContact.id_server);

        intent.putExtra("lifeline_status", mContact.status);
        startActivityForResult(intent, EDIT_LIFELINE_REQUEST_CODE);
    }

    @Override
    public void searchContact(String query) {
        updateViewBasedOnSearch(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult: 2");

        if (resultCode == RESULT_OK) {
            Log.d(TAG, "onActivityResult: 3");

            if (requestCode == CREATE_LIFELINE_REQUEST_CODE) {
                Log.d(TAG, "onActivityResult: 4");
                Contact mTempContact = new Contact();
                String name = intent.getStringExtra("lifeline_name");
                String email = intent.getStringExtra("lifeline_email");
                String phone = intent.getStringExtra("lifeline_phone");
                String countryCode = intent.getStringExtra("lifeline_country_code");
                // Status defaults to 3 when the result carries none.
                int status = intent.getIntExtra("lifeline_status", 3);
                mTempContact.name = name;
                mTempContact.email = email;
                mTempContact.phone = phone;
                mTempContact.countryCode = countryCode;
                mTempContact.status = status;
                mTempContact.editable = true;
                mTempContact.isChecked = true;
                // The local id counts the lifelines created during this visit. With two already
                // created, this one gets "new2".
                mTempContact.id_local = "new" + mNewLifelineCount++;

                contactsTop.add(0, mTempContact);
                reloadContacts();

            } else if (requestCode == EDIT_LIFELINE_REQUEST_CODE) {
                String name = intent.getStringExtra("lifeline_name");
                String email = intent.getStringExtra("lifeline_email");
                String phone = intent.getStringExtra("lifeline_phone");
                String countryCode = intent.getStringExtra("lifeline_country_code");
                String id_server = intent.getStringExtra("lifeline_id_server");
                int status = intent.getIntExtra("lifeline_status", 3);
                // index is the position in mLifeLinesFullList that editContact sent from the
                // contact's index field, defaulting to 0. It must still match the list, and a
                // search in between replaces that list.
                int index = intent.getIntExtra("lifeline_index", 0);
                Log.d(TAG, "onActivityResult: " + index);
                // A status of -2 means the lifeline was deleted
                if (status != -2) {
                    Log.d(TAG, "onActivityResult: " + mLifeLinesFullList.get(index).name + ";" + name);
                    Log.d(TAG, "onActivityResult: " + mLifeLinesFullList.get(index).email + ";" + email);
                    mLifeLinesFullList.get(index).name = name;
                    mLifeLinesFullList.get(index).email = email;
                    mLifeLinesFullList.get(index).phone = phone;
                    mLifeLinesFullList.get(index).status = status;
                    mLifeLinesFullList.get(index).countryCode = countryCode;
                    mLifeLinesFullList.get(index).editable = true;
                    mLifeLinesFullList.get(index).isChecked = mLifeLinesFullList.get(index).isChecked;

                    // Local-only contacts are written back into the backup list by id_local.
                    // Server contacts are matched by id_server after the server record is updated,
                    // and a status of 1 also resends the request.
                    if (id_server.equals("-1") || id_server.equals("")) {

                        for (int i = 0; i < mLifeLinesFullListBackUP.size(); i++) {
                            if (mLifeLinesFullListBackUP.get(i).id_local.equals(mLifeLinesFullList.get(index).id_local)) {
                                mLifeLinesFullListBackUP.set(i, mLifeLinesFullList.get(index));
                                Log.d(TAG, "onActivityResult: ");
                                break;
                            }
                        }
                    } else {
                        mLifeLinesFullList.get(index).id_server = id_server;
                        mLifeLineController.updateLifeline(mLifeLinesFullList.get(index));
                        if (mLifeLinesFullList.get(index).status == 1) {
                            mLifeLineController.resendRequestClient(mLifeLinesFullList.get(index));
                        }

                        for (int i = 0; i < mLifeLinesFullListBackUP.size(); i++) {
                            if (id_server.equals(mLifeLinesFullListBackUP.get(i).id_server)) {
                                mLifeLinesFullListBackUP.set(i, mLifeLinesFullList.get(index));
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Only contacts with a server id are removed, from the backup, the server list
                    // and the displayed list. A deleted local-only contact stays in all lists
                    // here, and contactsTop is not touched.
                    if (!id_server.equals("-1") && !id_server.equals("")) {
                        for (Iterator<Contact> iterator = mLifeLinesFullListBackUP.iterator(); iterator.hasNext(); ) {
                            Contact next = iterator.next();

                            // Each loop removes just the first match through its own iterator,
                            // which avoids a ConcurrentModificationException.
                            if (mLifeLinesFullList.get(index).id_server.equals(next.id_server)) {

                                iterator.remove();
                                break;
                            }
                        }

                        for (Iterator<Contact> iterator = mLifeLinesServer.iterator(); iterator.hasNext(); ) {
                            Contact next = iterator.next();

                            if (next.id_server.equals(mLifeLinesFullList.get(index).id_server)) {

                                iterator.remove();
                                break;
                            }
                        }

                        // The displayed entry is removed last because both loops above read its
                        // id_server through index.
                        mLifeLinesFullList.remove(index);
                        Log.d(TAG, "onActivityResult: 2" + mLifeLinesFullListBackUP.size());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        Log.d(TAG, "onActivityResult: 7");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mFromAccounts) {
            mAnalytics.logScreenView("add lifeline");
        } else {
            mAnalytics.logScreenView("lifelines");
        }

        // Simulating a click plays the help video and logs its analytics event, once, on the first
        // resume.
        if (mAutoPlayVideo && null != mAddLifelinesVideo) {
            mAddLifelinesVideo.performClick();
            mAutoPlayVideo = false;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        // When the screen was opened from accounts or by deep link, back does nothing, including
        // the toolbar title's back click; the screen closes only through Done.
        if (!mFromAccounts) {
            super.onBackPressed();
        }
    }

    @Override
    public void responseResendRequest(Contact contact) {
        // The contact's status is set to -1 before the dialog shows it. commitAllowingStateLoss
        // lets the dialog be added even if the callback arrives after the activity state was
        // saved.
        contact.status = -1;
        getSupportFragmentManager().beginTransaction().add(LifeLinesDialogFragment.newInstance(contact), "LIFELINES").commitAllowingStateLoss();
    }

    @Override
    public void responseSaveLifelines(boolean success) {
        if (success) {
            LifeLineApp.get().dismissProgressDialog();

            // Sent contacts are reset to unchecked with status 3.
            for (Contact contact : contactsToSend) {
                contact.status = 3;
                contact.isChecked = false;
            }
            mDoneButton.setEnabled(true);

            // commit writes the preference synchronously, before the activity switch.
            mEditor.putString("registration_progress", "Done").commit();
            Intent intent = new Intent(mActivity, MonitoringActivity.class);
            DisarmTestActivity.finishActivity();
            GetStartedActivityLegacy.finishActivity();
            SignInActivity.finishActivity();
            DisarmCreateActivity.finishActivity();
            ProfileActivity.finishActivity();
            VerifyCodeActivity.finishActivity();
            VerifyConsumerActivity.finishActivity();
            VerifyEnterpriseActivity.finishActivity();
            WalkthroughActivity.finishActivity();
            // During registration the flow continues to MonitoringActivity. From accounts the
            // screen just closes, except after a deep link, which also opens MonitoringActivity.
            // Because a deep link always sets mFromAccounts, only one of the two starts can run.
            if (!mFromAccounts) {
                updateUserStatus();
                startActivity(intent);
            }

            if (isDeepLink) {
                startActivity(intent);
            }

            this.finish();
        } else {
            mDoneButton.setEnabled(true);
            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.lifeline_other_error), Snackbar.LENGTH_LONG);
            LifeLineApp.get().dismissProgressDialog();
        }
    }

    @Override
    public void responseGetLifelines(boolean success, List<Contact> mNewLifelinesGet) {

        Log.d(TAG, "responseGetLifelines: ");

        if (success) {

            // The Thread is never started: Handler.post runs its run method on the Handler's
            // thread, which is the main thread. On success it copies the server list, appends the
            // starred contacts (creating an empty list when that is null), and appends the result
            // to the backup list rather than replacing it.
            mThread = new Thread() {
                public void run() {
                    mLifeLinesServer = new ArrayList<>(mNewLifelinesGet);
                    mLifeLinesFullList = new ArrayList<>(mLifeLinesServer);

                    if (LifeLineApp.mStarredLifeLines == null) {
                        LifeLineApp.mStarredLifeLines = new ArrayList<>();
                    }

                    mLifeLinesFullList.addAll(LifeLineApp.mStarredLifeLines);

                    mLifeLinesFullListBackUP.addAll(mLifeLinesFullList);
                    // Counts server contacts with status 2 and passes that count to the game
                    // helper only when the helper exists and the awards switch is "1".
                    int acceptedLifeLines = 0;
                    for (Contact mContact : mNewLifelinesGet) {
                        if (mContact.status == 2)
                            acceptedLifeLines++;
                    }

                    if (mGoogleGameUtil != null && mSettings.getString("organization_awards_switch", "").equals("1")) {
                        mGoogleGameUtil.checkLifeLines(acceptedLifeLines);
                    }

                    // makeAdapter posts one more message, so the adapter is set only after this
                    // run returns.
                    makeAdapter();
                }
            };
            mHandler.post(mThread);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On failure the adapter is still built over whatever mLifeLinesFullList
                    // holds, and mFailedGetContacts makes Done close without saving.
                    mAdapter = new AddLifelinesAdapter(mActivity, mLifeLinesFullList, getSupportFragmentManager());
                    mAdapter.setCallback((AddLifelinesAdapter.IAddLifelines) mActivity);
                    mAddLifelinesList.setAdapter(mAdapter);
                    mFailedGetContacts = true;
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.handle_error_connection_or_500), Snackbar.LENGTH_LONG);
                    LifeLineApp.get().dismissProgressDialog();
                }
            });

        }
    }

    /**
     * The merged order is contactsTop, then server lifelines, then starred contacts. With
     * contactsTop [A], server [S1, S2] and starred [C1], the list is [A, S1, S2, C1]. The backup
     * is replaced by the same merge, which also drops any active search filter.
     */
    private void reloadContacts() {
        Log.d(TAG, "responseGetLifelines: ");
        mThread = new Thread() {
            public void run() {
                mLifeLinesFullList = new ArrayList<>(contactsTop);
                mLifeLinesFullList.addAll(mLifeLinesServer);
                mLifeLinesFullList.addAll(LifeLineApp.mStarredLifeLines);
                mLifeLinesFullListBackUP = new ArrayList<>(mLifeLinesFullList);

                makeAdapter();
            }
        };
        mHandler.post(mThread);
    }

    private void makeAdapter() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The progress dialog started in fetchContactsWithPhoneNumbers is dismissed once
                // the new adapter is set.
                mAdapter = new AddLifelinesAdapter(mActivity, mLifeLinesFullList, getSupportFragmentManager());
                mAdapter.setCallback((AddLifelinesAdapter.IAddLifelines) mActivity);
                mAddLifelinesList.setHasFixedSize(true);
                mAddLifelinesList.setAdapter(mAdapter);
                LifeLineApp.get().dismissProgressDialog();
                mThread.interrupt();
            }
        });
    }

    /**
     * Multiplies by display density and truncates toward zero: 53 at density 2.75 gives 145.75,
     * returned as 145.
     */
    public static int convertPixelsToDp(int px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px * metrics.density);
    }

    private void updateUserStatus() {

        // The body carries _method "put" alongside the PUT method; registration_step 4 is added
        // only when not coming from accounts.
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("_method", "put");
            if (!mFromAccounts) {
                mJSONObject.put("registration_step", 4);
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }

        // The URL ends in the stored member_id, which is empty when none is stored. The success
        // response is ignored and errors are only logged, so the screen's flow does not wait on
        // this request.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.PUT, LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", ""), mJSONObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", "" + error.toString());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                // Each request carries the app's auth token in the X-Auth-Token header.
                mHeaders.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return mHeaders;
            }
        };
        LifeLineApp.get().getRequestQueue().add(jsonObjectRequest);
    }

    public void cleanLifeLinesDelete() {
    }

    @Override
    public void responseUpdateLifeline(Contact contact) {
    }
}
