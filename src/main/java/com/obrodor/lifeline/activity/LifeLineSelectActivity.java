/*
 * Shows a searchable list of contacts that the user can pick as lifelines. On creation it shows a
 * progress dialog and starts a contact load in the app if no starred lifelines are cached. It then
 * polls on a timer until the app marks contacts ready, and only then asks the controller for the
 * lifelines. The controller's response merges the returned contacts into sContacts on a worker
 * thread and hands the result to the UI thread through a Handler, which builds the adapter. Typing
 * filters sContacts by an accent-insensitive name prefix, and collapsing the app bar fades the
 * search container out.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.LifeLinesSelectAdapter;
import com.obrodor.lifeline.api.LifeLineController;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.util.ContactsUtil;
import com.obrodor.lifeline.util.TextWatcherCodeVerifyUtil;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the controller's callback, and only responseGetLifelines does any work; the other three
 * responses are empty.
 */
public class LifeLineSelectActivity extends BaseActivity implements LifeLineController.IALifelineController {

    Toolbar mToolbarSelectLL;
    EditText mSearchLL;
    LinearLayout mContainerLL;
    AppBarLayout mAbLL;
    RecyclerView mRListLL;

    Activity mActivity;

    LifeLinesSelectAdapter mAdapter;

    LifeLineController mLifeLineController;

    private SharedPreferences mSettings;
    private SharedPreferences.Editor mEditor;
    /**
     * The fade animations are created once and reused on every toggle; their duration and
     * fill-after are set just before each start.
     */
    protected AlphaAnimation mFadeIn = new AlphaAnimation(0f, 1f);
    protected AlphaAnimation mFadeOut = new AlphaAnimation(1f, 0f);

    /**
     * Tracks whether the search container is shown, so the offset listener animates only when that
     * state flips, not on every scroll offset.
     */
    boolean mVisible = true;

    /**
     * Holds the full list that search filters. Access is guarded by synchronizing on the list
     * itself, because the worker thread in responseGetLifelines fills it while the UI thread may
     * be filtering it.
     */
    List<Contact> sContacts = new ArrayList<>();
    List<Contact> mNewLifelines = new ArrayList<>();
    ContactsUtil mContactsUtil = new ContactsUtil();

    Thread mThread;
    List<Contact> mCurrentList = new ArrayList<>();
    Timer mTimer = new Timer();

    /**
     * Created in fetchContactsWithPhoneNumbers on the UI thread, so posts from the worker thread
     * run there; makeAdapter relies on it being set first.
     */
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_line_select);
        mToolbarSelectLL = findViewById(R.id.select_lifelines_tb);
        mSearchLL = findViewById(R.id.select_lifelines_search_et);
        mContainerLL = findViewById(R.id.select_lifelines_container_fl);
        mAbLL = findViewById(R.id.select_lifelines_abl);
        mRListLL = findViewById(R.id.select_lifelines_list_rv);

        setSupportActionBar(mToolbarSelectLL);
        getSupportActionBar().setTitle(null);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mActivity = this;

        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();
        mLifeLineController = new LifeLineController(mActivity, this);

        mSearchLL.addTextChangedListener(new TextWatcherCodeVerifyUtil(this, mSearchLL) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters from the whole text, so deleting characters widens the
                // results again.
                updateViewBasedOnSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mAbLL.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Uses a threshold of 25 pixels. For example, an offset of -30 while visible hides
                // the container and disables search, and an offset of -10 while hidden shows it
                // again. An offset of exactly -25 matches neither branch and keeps the current
                // state.
                if (verticalOffset < -25 && mVisible) {
                    mVisible = false;
                    mContainerLL.setAnimation(mFadeOut);
                    mFadeOut.setDuration(1200);
                    mFadeOut.setFillAfter(true);
                    mContainerLL.setVisibility(View.GONE);
                    mContainerLL.startAnimation(mFadeOut);
                    mSearchLL.setEnabled(mVisible);
                } else if (verticalOffset > -25 && !mVisible) {
                    mVisible = true;
                    mContainerLL.setAnimation(mFadeIn);
                    mFadeIn.setDuration(1200);
                    mFadeIn.setFillAfter(true);
                    mContainerLL.setVisibility(View.VISIBLE);
                    mContainerLL.startAnimation(mFadeIn);
                    mSearchLL.setEnabled(mVisible);
                }

            }
        });

        fetchContactsWithPhoneNumbers();
    }

    private void fetchContactsWithPhoneNumbers() {
        mHandler = new Handler();
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.lifeline_select_loading));

        // A load is started here only when the starred lifelines are null or empty; otherwise the
        // timer just waits for the ready flag.
        if (LifeLineApp.mStarredLifeLines == null || LifeLineApp.mStarredLifeLines.isEmpty()) {
            LifeLineApp.getContacts(mActivity);
        }

        // Poll until the contacts are loaded, then request the lifelines once
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, first after 500 ms and then every 2500 ms. Cancelling
                // on the first ready tick means getLifelines is requested once. A cancelled Timer
                // cannot be scheduled again, so this method works only once per activity instance.
                if (LifeLineApp.mContactsReady) {
                    mLifeLineController.getLifelines(mSettings);

                    mTimer.cancel();
                }
            }
        }, 500, 2500);
    }

    public void updateViewBasedOnSearch(String sSearchText) {
        mCurrentList = new ArrayList<>();
        // Lowercases, decomposes to NFD and strips non-ASCII characters, so accents are ignored.
        // For example, "jose" matches "José" because é becomes e plus a combining mark, and the
        // mark is removed.
        String search = Normalizer.normalize(sSearchText.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        synchronized (sContacts) {
            for (Contact contact : sContacts) {
                // Contacts with a null name are skipped, and each name gets the same normalisation
                // so both sides of startsWith compare alike.
                if (contact.name != null && Normalizer.normalize(contact.name.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").startsWith(search)) {
                    mCurrentList.add(contact);
                }
            }
        }
        // A new adapter is built and set on every search instead of updating the existing one.
        mAdapter = new LifeLinesSelectAdapter(mActivity, mCurrentList);

        mRListLL.setAdapter(mAdapter);
    }

    /**
     * On success the returned contacts are appended to sContacts and merged with the app's starred
     * lifelines off the UI thread. On failure the list is wired up with whatever mCurrentList
     * holds, which is empty unless a search has already run.
     */
    @Override
    public void responseGetLifelines(boolean bOK, final List<Contact> mNewLifelinesGet) {
        if (bOK) {
            mThread = new Thread() {
                @Override
                public void run() {
                    synchronized (sContacts) {
                        for (Contact contact : mNewLifelinesGet) {
                            sContacts.add(contact);
                        }
                        mContactsUtil.mergeContactList(sContacts, LifeLineApp.mStarredLifeLines, true);

                        // Copies the merged elements into mNewLifelines, so later additions to
                        // sContacts do not show up in it.
                        mNewLifelines.addAll(sContacts);
                    }
                    mCurrentList = mNewLifelines;
                    makeAdapter();
                }
            };
            mThread.start();
            LifeLineApp.get().dismissProgressDialog();
        } else {
            mAdapter = new LifeLinesSelectAdapter(mActivity, mCurrentList);

            // The layout manager is set here and in makeAdapter because onCreate gives the
            // RecyclerView none, and without one it lays out no items.
            mRListLL.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            mRListLL.setHasFixedSize(true);
            mRListLL.setAdapter(mAdapter);

            LifeLineApp.get().dismissProgressDialog();
        }
    }

    /**
     * Called from the worker thread. Posting to mHandler moves the adapter and view changes onto
     * the UI thread, where Android requires view updates to happen.
     */
    public void makeAdapter() {
        mHandler.post(new Runnable() {
            public void run() {
                mAdapter = new LifeLinesSelectAdapter(mActivity, mCurrentList);

                mRListLL.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                mRListLL.setHasFixedSize(true);
                mRListLL.setAdapter(mAdapter);

                LifeLineApp.get().dismissProgressDialog();
                mThread.interrupt();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the polling timer so that its task cannot call the controller after the activity
        // is destroyed.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void responseSaveLifelines(boolean bOK) {

    }

    @Override
    public void responseUpdateLifeline(Contact mLifeLine) {

    }

    @Override
    public void responseResendRequest(Contact mLifeLine) {

    }
}
