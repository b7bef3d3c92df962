package com.obrodor.lifeline.util;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forced update compares the installed version (1.0.0, the manifest's) with the server's minimum. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionTest {

    @Test
    public void comparesMajorThenMinorThenPatch() {
        assertTrue(new AppVersion("1.4.2").isHigherOrEqualTo(new AppVersion("1.4.2")));
        assertTrue(new AppVersion("2.0.0").isHigherOrEqualTo(new AppVersion("1.9.9")));
        assertFalse(new AppVersion("1.3.9").isHigherOrEqualTo(new AppVersion("1.4.0")));
        assertFalse(new AppVersion("1.4.1").isHigherOrEqualTo(new AppVersion("1.4.2")));
        // anything but three numbers can't be compared, and passes
        assertTrue(new AppVersion("1.4").isHigherOrEqualTo(new AppVersion("9.9.9")));
    }

    @Test
    public void updateIsNeededOnlyBelowTheStoredMinimum() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SharedPreferences prefs = activity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        assertFalse(GoogleServicesUtils.shouldUpdateApp(activity, prefs));
        prefs.edit().putString("SHARED_PREFS_MINIMUM_REQUIRED_VERSION", "1.0.0").commit();
        assertFalse(GoogleServicesUtils.shouldUpdateApp(activity, prefs));
        prefs.edit().putString("SHARED_PREFS_MINIMUM_REQUIRED_VERSION", "1.0.1").commit();
        assertTrue(GoogleServicesUtils.shouldUpdateApp(activity, prefs));
    }
}
