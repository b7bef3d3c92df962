/*
 * Loads the current player's achievements through the Play Games API and hands them to a subclass
 * as a plain list. loadAchievements starts an asynchronous load that forces a reload. Its callback
 * reads the current game and calls extractAchievements, which copies each buffer entry, releases
 * the buffer and passes the copies to notifyAchievements.
 */
package com.obrodor.lifeline.util;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;
import java.util.List;

public abstract class GetAchievements {

    private static final String TAG = GetAchievements.class.getSimpleName();

    public GetAchievements(){

    }

    /**
     * The client must be connected with the Games API for the load to succeed; it is also captured
     * for the callback, which uses it to read the current game.
     */
    public void loadAchievements(final GoogleApiClient googleApiClient){
        Games.Achievements.load(googleApiClient, true).setResultCallback(
                new ResultCallback<Achievements.LoadAchievementsResult>() {
                    @Override
                    public void onResult(Achievements.LoadAchievementsResult loadAchievementsResult) {
                        Game game = Games.GamesMetadata.getCurrentGame(googleApiClient);
                        extractAchievements(loadAchievementsResult, game);
                    }
                });
    }

    public void extractAchievements(Achievements.LoadAchievementsResult loadAchievementsResult, Game game){
        // get the achievements from the DataBuffer loadAchievementsResult
        AchievementBuffer achievements = loadAchievementsResult.getAchievements();

        // We need to get hold of the list of achievements
        // from the buffer
        List<Achievement> achievementArrayList = new ArrayList<>();
        // Reads as many entries as the buffer holds, keeping frozen copies.
        for (int i = 0; i < achievements.getCount(); i++) {
            achievementArrayList.add(achievements.get(i).freeze());
        }
        // Releasing the buffer after the copy loop frees its data, while the frozen copies taken
        // above stay usable by the subclass.
        achievements.release();
        notifyAchievements(achievementArrayList);
    }

    /**
     * Receives the achievements in buffer order, and an empty list when the buffer holds none.
     */
    public abstract void notifyAchievements(List<Achievement> achievementList);
}
