// Plain stand-in for Google Play Games services' GamesMetadata (play-services-games, which no
// registry serves; the Google Play services app is absent on these machines). No game definition
// is published here, so the game has exactly the achievements this device has unlocked or stepped.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GamesMetadata {

    GamesMetadata() {
    }

    public Game getCurrentGame(GoogleApiClient client) {
        int count = Games.Achievements.load(client, false).await().getAchievements().getCount();
        return new Game(count);
    }
}
