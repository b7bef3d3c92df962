// Plain stand-in for Google Play Games services' Games (play-services-games, which no registry
// serves; the Google Play services app is absent on these machines). The games client signs in as
// soon as it connects; achievements are kept on this device.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;

public final class Games {

    public static final Api API = new Api("Games.API");

    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final Achievements Achievements = new Achievements();

    public static final GamesMetadata GamesMetadata = new GamesMetadata();

    private Games() {
    }
}
