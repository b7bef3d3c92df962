// Plain stand-in for Google Play Games services' GamesMetadata (play-services-games, which no
// registry serves; the Google Play services app is absent on these machines). The game has the
// achievements its definition holds (the app's badge.json), locked or not.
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
