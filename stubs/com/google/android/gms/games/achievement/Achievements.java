// Plain stand-in for Google Play Games services' Achievements (play-services-games, which no
// registry serves; the Google Play services app is absent on these machines). The game's
// achievements are the ones the app's badge.json asset names, as its published game definition;
// unlocks and steps are kept in this app's private preferences and loaded back from there.
package com.google.android.gms.games.achievement;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Achievements {

    private static final String PREFS = "com.google.android.gms.games.achievements";
    private static final String KEY_UNLOCKED = "unlocked";
    private static final String KEY_STEPS_PREFIX = "steps.";

    public Achievements() {
    }

    /** Every achievement of the game, locked or not, in the order badge.json names them. */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        SharedPreferences prefs = prefs(client);
        Set<String> unlocked = prefs.getStringSet(KEY_UNLOCKED, new HashSet<String>());
        List<Achievement> achievements = new ArrayList<>();
        for (String id : gameIds(client.getContext())) {
            String stepsKey = KEY_STEPS_PREFIX + id;
            boolean incremental = prefs.contains(stepsKey);
            achievements.add(new StoredAchievement(id, unlocked.contains(id), incremental,
                    prefs.getInt(stepsKey, 0)));
        }
        return new PendingResult<>(new LoadAchievementsResult(new AchievementBuffer(achievements)));
    }

    public void unlock(GoogleApiClient client, String id) {
        SharedPreferences prefs = prefs(client);
        Set<String> unlocked = new HashSet<>(prefs.getStringSet(KEY_UNLOCKED, new HashSet<String>()));
        unlocked.add(id);
        prefs.edit().putStringSet(KEY_UNLOCKED, unlocked).apply();
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        SharedPreferences prefs = prefs(client);
        String stepsKey = KEY_STEPS_PREFIX + id;
        prefs.edit().putInt(stepsKey, prefs.getInt(stepsKey, 0) + numSteps).apply();
    }

    /** The ids of the game definition: those the app's badge.json asset names. */
    private static List<String> gameIds(Context context) {
        List<String> ids = new ArrayList<>();
        try (InputStream in = context.getAssets().open("badge.json")) {
            JSONArray badges = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < badges.length(); i++) {
                ids.add(badges.getJSONObject(i).getString("id"));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("the game definition (badge.json) cannot be read", e);
        }
        return ids;
    }

    /** As with the real service, the client must be connected with the Games API. */
    private static SharedPreferences prefs(GoogleApiClient client) {
        if (!client.hasApi(Games.API)) {
            throw new IllegalStateException("GoogleApiClient is not configured to use Games.API");
        }
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static final class LoadAchievementsResult implements Result {

        private final AchievementBuffer mAchievements;

        LoadAchievementsResult(AchievementBuffer achievements) {
            mAchievements = achievements;
        }

        public AchievementBuffer getAchievements() {
            return mAchievements;
        }

        @Override
        public Status getStatus() {
            return new Status(0);
        }
    }

    /**
     * The game definition (badge.json) sets no step goals, so an incremental achievement has no goal:
     * its total is reported as 0.
     */
    private static final class StoredAchievement implements Achievement {
        private final String mId;
        private final boolean mUnlocked;
        private final boolean mIncremental;
        private final int mCurrentSteps;

        StoredAchievement(String id, boolean unlocked, boolean incremental, int currentSteps) {
            mId = id;
            mUnlocked = unlocked;
            mIncremental = incremental;
            mCurrentSteps = currentSteps;
        }

        @Override
        public String getAchievementId() {
            return mId;
        }

        @Override
        public int getState() {
            return mUnlocked ? STATE_UNLOCKED : STATE_REVEALED;
        }

        @Override
        public int getType() {
            return mIncremental ? TYPE_INCREMENTAL : TYPE_STANDARD;
        }

        @Override
        public int getCurrentSteps() {
            return mCurrentSteps;
        }

        @Override
        public int getTotalSteps() {
            return 0;
        }

        @Override
        public Achievement freeze() {
            return this;
        }
    }
}
