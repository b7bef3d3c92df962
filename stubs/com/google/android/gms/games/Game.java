// Plain stand-in for Google Play Games services' Game (play-services-games, which no registry
// serves; the Google Play services app is absent on these machines).
package com.google.android.gms.games;

public final class Game {

    private final int mAchievementTotalCount;

    Game(int achievementTotalCount) {
        mAchievementTotalCount = achievementTotalCount;
    }

    public int getAchievementTotalCount() {
        return mAchievementTotalCount;
    }
}
