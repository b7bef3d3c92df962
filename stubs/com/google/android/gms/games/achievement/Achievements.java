// Plain stand-in for Google Play Games services' Achievements (play-services-games, which no
// registry serves; the Google Play services app is absent on these machines). Unlocks and steps
// are kept in this app's private preferences and loaded back from there.
package com.google.android.gms.games.achievement;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class Achievements {

    private static final String PREFS = "com.google.android.gms.games.achievements";
    private static final String KEY_UNLOCKED = "unlocked";
    private static final String KEY_STEPS_PREFIX = "steps.";

    public Achievements() {
    }

    /** Every achievement this device has unlocked or stepped, in id order. */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        SharedPreferences prefs = prefs(client);
        Set<String> unlocked = prefs.getStringSet(KEY_UNLOCKED, new HashSet<String>());
        Set<String> ids = new TreeSet<>(unlocked);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_STEPS_PREFIX)) {
                ids.add(entry.getKey().substring(KEY_STEPS_PREFIX.length()));
            }
        }
        List<Achievement> achievements = new ArrayList<>();
        for (String id : ids) {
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
     * No game definition is published here, so an incremental achievement has no step goal:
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
    }
}
