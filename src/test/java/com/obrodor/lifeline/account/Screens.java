package com.obrodor.lifeline.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Follows the app from screen to screen as the started Intents lead. */
final class Screens {

    private Screens() {
    }

    /** Waits for the next Intent some screen starts. */
    static Intent next() {
        Intent[] found = new Intent[1];
        Waits.until("a started activity", () -> {
            // Permission and camera requests are started too; only screens of the app count.
            found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return found[0] != null && found[0].getComponent() != null
                    && found[0].getComponent().getClassName().startsWith("com.obrodor");
        });
        return found[0];
    }

    /** Waits until this screen is started, passing over others started meanwhile (a help video that plays itself). */
    static Intent nextOf(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        Waits.until(screen.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the next started Intent, checks it names the given screen, and opens that screen from it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> screen) throws Exception {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        T activity = ActivityController.of(screen.getDeclaredConstructor().newInstance(), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the launcher activity with the given stored strings (key, value, ...) and returns the screen it routes to. */
    static <T extends Activity> T fromSplash(Class<T> screen, String... prefs) throws Exception {
        for (int i = 0; i < prefs.length; i += 2) {
            LifeLineApp.settings.edit().putString(prefs[i], prefs[i + 1]).commit();
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(screen);
    }
}
