// Plain stand-in for Google Play Games services' AchievementBuffer (play-services-games, which no
// registry serves; the Google Play services app is absent on these machines).
package com.google.android.gms.games.achievement;

import java.util.List;

public final class AchievementBuffer {

    private final List<Achievement> mAchievements;

    AchievementBuffer(List<Achievement> achievements) {
        mAchievements = achievements;
    }

    public Achievement get(int position) {
        return mAchievements.get(position);
    }

    public int getCount() {
        return mAchievements.size();
    }

    /** Drops the entries: only frozen copies stay usable. */
    public void release() {
        mAchievements.clear();
    }
}
