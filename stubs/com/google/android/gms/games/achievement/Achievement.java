// Plain stand-in for Google Play Games services' Achievement (play-services-games, which no
// registry serves; the Google Play services app is absent on these machines). Documented values.
package com.google.android.gms.games.achievement;

public interface Achievement {

    int STATE_UNLOCKED = 0;
    int STATE_REVEALED = 1;

    int TYPE_STANDARD = 0;
    int TYPE_INCREMENTAL = 1;

    String getAchievementId();

    int getState();

    int getType();

    int getCurrentSteps();

    int getTotalSteps();

    /** A copy that stays valid after its buffer is released. */
    Achievement freeze();
}
