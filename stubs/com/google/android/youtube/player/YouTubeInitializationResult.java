// Plain stand-in for the YouTube Android Player API's YouTubeInitializationResult (no registry
// serves that API, and the YouTube app it needs is absent on these machines).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}
