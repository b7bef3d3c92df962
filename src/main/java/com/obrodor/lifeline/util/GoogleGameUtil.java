/*
 * Keeps an in-memory list of achievement badges, loaded from a saved JSON file or, on first run,
 * from the bundled asset. It syncs that list with the games services achievements once the games
 * client connects, and awards badges when local conditions are met. The constructor loads the
 * list, registers this object as the helper's connection callback and starts the games client.
 * handleOnConnected then reloads the list, checks the traveler badge, merges the remote
 * achievement state and recomputes the awards_complete flag. Each check method looks up one badge
 * by ID, tests a condition, marks the badge earned, logs an analytics event and shows a dialog.
 * Shared preferences hold the profile fields, the disarm_times_used counter, and the login and
 * awards_complete flags.
 */
package com.obrodor.lifeline.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.fragment.AwardCompleteDialogFragment;
import com.obrodor.lifeline.model.Badge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the helper's OnConnected callback, so the helper calls handleOnConnected.
 */
public class GoogleGameUtil implements GoogleApiHelper.OnConnected {

    public static final String TAG = "GoogleGameUtil";

    GoogleApiHelper mGoogleApiHelper;
    Activity mActivity;
    FragmentManager mSupportFragment;

    /**
     * Working copy of the badges, replaced wholesale by getBadges after every file write, so a
     * Badge taken earlier from getBadge is no longer an element of this list after
     * updateFileBadge.
     */
    List<Badge> mBadgesList = new ArrayList<>();

    SharedPreferences mSettings;
    /**
     * One editor is reused for every preference write, and each write here is followed by commit.
     */
    SharedPreferences.Editor mEditor;
    Analytics mAnalytics;


    @Override
    public void handleOnConnected() {
        // Proceeds only when signed in and the list is non-empty; when not signed in, it registers
        // itself again so the next connection callback retries.
        if (mGoogleApiHelper.isSignedIn() && mBadgesList.size() > 0) {
            mBadgesList = getBadges();

            LifeLineApp.DELAY_GOOGLE_GAME_SERVICE = 100;

            // checkTraveler reads the stored disarm_times_used before updateBadges copies the
            // remote step count into it, and unlockAll reads the list as it stands when it is
            // called.
            checkTraveler();
            updateBadges();

            unlockAll();
        } else if (!mGoogleApiHelper.isSignedIn()) {
            // The helper's location client connects first; wait for the games client's connection.
            mGoogleApiHelper.addOnConnectedHandle(this);
        }
    }

    public GoogleGameUtil(Activity activity, GoogleApiHelper mGoogleApiHelper,
                          FragmentManager supportFragmentManager) {
        this.mActivity = activity;

        mAnalytics = new Analytics(mActivity); //Google Analytics class
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        this.mGoogleApiHelper = mGoogleApiHelper;

        // Loaded before the callback is registered, so the list is populated when
        // handleOnConnected tests its size.
        mBadgesList = getBadges();

        this.mSupportFragment = supportFragmentManager;

        // Registers the callback before starting the games client.
        mGoogleApiHelper.addOnConnectedHandle(this);
        mGoogleApiHelper.starGoogleApiGame(mActivity);

    }

    /**
     * Persist badge JSON class into a JSON file
     */

    public void updateFileBadge() {
        // Serialized as a JSON array, the same shape getBadges parses back as List<Badge>.
        String badgesJson = new Gson().toJson(mBadgesList.toArray());
        //write back to json badge file with updated data
        FileOutputStream stream = null;

        try {
            // MODE_PRIVATE replaces the whole file in app-internal storage; once it exists,
            // getBadges reads it instead of the asset.
            stream = mActivity.openFileOutput("badge.json", Context.MODE_PRIVATE);
            stream.write(badgesJson.getBytes());
            stream.flush();
            stream.close();

            // Reloads so the list mirrors what was just written; this creates new Badge objects.
            mBadgesList = getBadges();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @return A list of all badges stored in the JSON file
     */

    public List<Badge> getBadges() {
        // Resolves the same internal file that updateFileBadge writes with openFileOutput.
        File file = mActivity.getFileStreamPath("badge.json");
        List<Badge> returnList = new ArrayList<Badge>();
        InputStream stream = null;

        // A saved file takes precedence; the read-only bundled asset supplies the initial badges.
        if (fileExists(file)) {
            try {
                stream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                stream = mActivity.getAssets().open("badge.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            @SuppressWarnings("CharsetObjectCanBeUsed")
            Reader reader = new BufferedReader(new InputStreamReader(stream));
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds Badge
                // objects rather than maps.
                Type type = new TypeToken<List<Badge>>() {
                }.getType();
                Gson gson = new Gson();

                returnList = gson.fromJson(reader, type);
            } finally {
                // Closing the reader also closes the wrapped stream; the extra close below is
                // harmless.
                reader.close();
                if (stream != null) {
                    stream.close();
                }
            }
            return returnList;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when reading or closing throws IOException.
        return null;
    }

    public boolean fileExists(File file) {
        if (file != null && file.exists()) {
            return true;
        }
        return false;
    }

    private void updateBadges() {
        // Remote results arrive in notifyAchievements and are matched against the list by ID.
        GetAchievements getAss = new GetAchievements() {
            @Override
            public void notifyAchievements(List<Achievement> mAchievements) {
                for (Achievement ach : mAchievements) {
                    for (Badge badge : mBadgesList) {

                        if (ach.getAchievementId().equals(badge.getId()) ) {
                            // Only ever sets status to true, so a badge earned locally is never
                            // cleared by remote state.
                            if (ach.getState() == Achievement.STATE_UNLOCKED) {
                                badge.setStatus(true);
                            }

                            // For an incremental achievement still in progress, the remote step
                            // count overwrites the local counter; for example, 3 of 5 steps stores
                            // 3, and checkTraveler needs more than 4.
                            if (ach.getType() == Achievement.TYPE_INCREMENTAL) {
                                if (ach.getState() !=
                                        Achievement.STATE_UNLOCKED && ach.getCurrentSteps() != ach.getTotalSteps()) {

                                    mEditor.putInt("disarm_times_used", ach.getCurrentSteps());
                                    mEditor.commit();
                                }
                            }

                        }
                    }
                }

                // Persists the merged statuses once, after every achievement has been compared.
                updateFileBadge();
            }
        };

        getAss.loadAchievements(mGoogleApiHelper.getGoogleApiGame());
    }

    /**
     * Linear search by ID that returns null when no badge matches; the check methods dereference
     * the result directly, so their IDs must exist in the JSON.
     */
    public Badge getBadge(String badge_id) {
        for (Badge badge : mBadgesList) {
            if (badge.getId().equals(badge_id)) {
                return badge;
            }
        }

        return null;
    }

    /**
     * Replaces every entry with a matching ID in memory only; persisting is left to
     * updateFileBadge.
     */
    public void updateBadge(Badge thisBadge) {
        for (int i = 0; i < mBadgesList.size(); i++) {
            if (mBadgesList.get(i).getId().equals(thisBadge.getId())) {
                mBadgesList.set(i, thisBadge);
            }
        }

        String badgesJson = new Gson().toJson(mBadgesList.toArray());
    }





    /**
     * Unlocks the badge's achievement in the games services API when the user is signed in
     * and the badge has been earned.
     */


    public void unlockAchievement(Badge achievement) {
        if (mGoogleApiHelper.isSignedIn()) {
            // Nothing happens when the user is not signed in or the badge is not yet earned
            // locally.
            if (achievement.isStatus()) {
                Games.Achievements.unlock(mGoogleApiHelper.getGoogleApiGame(), achievement.getId());
            }
        }
    }

    public void incrementAchievement(Badge achievement) {
        if (mGoogleApiHelper.isSignedIn()) {
            // Each call adds one step to the incremental achievement.
            Games.Achievements.increment(mGoogleApiHelper.getGoogleApiGame(), achievement.getId(), 1);
        }
    }

    public boolean checkProfileComplete() {
        Badge badge = getBadge("CgkIk8SGjJoDEAIQAw");

        // Missing keys default to the empty string.
        String height = mSettings.getString("height", "");
        String weight = mSettings.getString("weight", "");
        String ehtnicity = mSettings.getString("ethnicity", "");
        String dob = mSettings.getString("birthday", "");
        String eyecolor = mSettings.getString("eye_color", "");
        String haircolor = mSettings.getString("hair_color", "");
        String gender = mSettings.getString("gender", "");
        String allergies = mSettings.getString("allergies", "");

        if (!badge.isStatus()) {
            boolean isComplete = false;

            // All seven fields must be neither empty nor the literal string "null"; with every
            // field set but gender stored as "null", isComplete stays false.
            if (!height.equals("") && !height.equals("null")) {
                if (!weight.equals("") && !weight.equals("null")) {
                    if (!ehtnicity.equals("") && !ehtnicity.equals("null")) {
                        if (!dob.equals("") && !dob.equals("null")) {
                            if (!eyecolor.equals("") && !eyecolor.equals("null")) {
                                if (!haircolor.equals("") && !haircolor.equals("null")) {
                                    if (!gender.equals("") && !gender.equals("null")) {
                                        isComplete = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // When not signed in, nothing is marked or written and the method returns false, even
            // if the profile is complete.
            if (mGoogleApiHelper.isSignedIn()) {
                if (isComplete) {
                    mAnalytics.logNonInteractionEvent("awards", "award badge",
                            "the unmistaken identity");
                    badge.setStatus(true);
                    updateBadge(badge);

                    AwardCompleteDialogFragment.newInstance(badge, true,
                            mGoogleApiHelper)
                            .show(mSupportFragment, "BadgeComplete");
                }
                // Written whether or not the badge was earned; the rewrite also reloads the list.
                updateFileBadge();

                return isComplete;
            }
        }

        // Also returned when the badge was already earned.
        return false;
    }


    public boolean checkTraveler() {
        Badge badge = getBadge("CgkIk8SGjJoDEAIQAg");

        if (!badge.isStatus() && mGoogleApiHelper.isSignedIn()) {
            int meds = mSettings.getInt("disarm_times_used", 0);
            // More than 4 means at least five uses.
            if (meds > 4) {
                mAnalytics.logNonInteractionEvent("awards", "award badge",
                        "the confident traveler");
                badge.setStatus(true);
                updateBadge(badge);

                AwardCompleteDialogFragment.newInstance(badge, false,
                        mGoogleApiHelper)
                        .show(mSupportFragment, "BadgeComplete");
                return true;
            }
        }
        return false;
    }

    public boolean checkLifeLines(int lines) {
        Badge badge = getBadge("CgkIk8SGjJoDEAIQBQ");

        // Unlike checkProfileComplete, the result is returned even when not signed in, but the
        // badge is marked and saved only while signed in.
        if (!badge.isStatus()) {
            boolean isComplete = false;

            // Five or more lines complete the badge; four does not.
            if (lines > 4) {
                isComplete = true;
            }

            if (mGoogleApiHelper.isSignedIn()) {
                if (isComplete) {
                    mAnalytics.logNonInteractionEvent("awards", "award badge",
                            "the entourage");
                    badge.setStatus(true);
                    updateBadge(badge);

                    AwardCompleteDialogFragment.newInstance(badge, false,
                            mGoogleApiHelper)
                            .show(mSupportFragment, "BadgeComplete");
                }
                updateFileBadge();
            }

            return isComplete;
        }

        return false;
    }

    public boolean checkGift(boolean gift) {
        Badge badge = getBadge("CgkIk8SGjJoDEAIQAQ");

        // The gift argument is returned as given, and the file is written whether it is true or
        // false.
        if (!badge.isStatus() && mGoogleApiHelper.isSignedIn()) {
            if (gift) {
                mAnalytics.logNonInteractionEvent("awards", "award badge",
                        "the priceless gifter");
                badge.setStatus(true);
                updateBadge(badge);

                AwardCompleteDialogFragment.newInstance(badge, true,
                        mGoogleApiHelper)
                        .show(mSupportFragment, "BadgeComplete");
            }
            updateFileBadge();
            return gift;
        }
        return false;
    }

    /**
     * Forwarded from the host activity's onActivityResult; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9112 is the Games sign-in request code
        if (requestCode == Constants.RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                // Every branch for this request code clears the static resolving flag.
                GoogleApiHelper.sResolvingConnectionFailure = false;

                mEditor.putBoolean("google_game_login", true);
                mEditor.commit();

                // Remembers the successful sign-in, then reconnects the helper.
                mGoogleApiHelper.connect();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                GoogleApiHelper.sResolvingConnectionFailure = false;

                // Only cancellation stores false; other non-OK result codes leave the stored login
                // flag unchanged.
                mEditor.putBoolean("google_game_login", false);
                mEditor.commit();
            } else {
                GoogleApiHelper.sResolvingConnectionFailure = false;
            }
        }
    }

    public void unlockAll() {
        Badge gift = getBadge("CgkIk8SGjJoDEAIQAQ");
        Badge confident_traveler = getBadge("CgkIk8SGjJoDEAIQAg");
        Badge hero = getBadge("CgkIk8SGjJoDEAIQBQ");
        Badge unmistaken_identity = getBadge("CgkIk8SGjJoDEAIQAw");

        // True only when all four badges are earned; the flag is recomputed on each call, so it
        // can return to false.
        if (gift.isStatus() && confident_traveler.isStatus() && hero.isStatus() && unmistaken_identity.isStatus()) {
            mEditor.putBoolean("awards_complete", true);
        } else {
            mEditor.putBoolean("awards_complete", false);
        }
        mEditor.commit();
    }


}
