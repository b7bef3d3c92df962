package com.obrodor.lifeline.hub;

import android.content.Intent;

import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app from its launcher activity and waits for the screen the splash routes to. */
final class Launcher {

    private Launcher() {
    }

    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The splash routes after its 2 s delay, a registered member only after the server's answer. */
    static Intent nextScreen() {
        Intent[] next = new Intent[1];
        Waits.until("the next screen", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    static String launchAndRoute() {
        launch();
        return nextScreen().getComponent().getClassName();
    }
}
