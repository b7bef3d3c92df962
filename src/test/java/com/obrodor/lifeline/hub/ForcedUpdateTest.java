package com.obrodor.lifeline.hub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A minimum version above the app's (1.0.0) holds the start at a dialog that only leads to the
 * store. The stand-in's meta says 0.9.0 and offers no way to raise it, so the minimum is stored as an
 * earlier pullMetaVersionCheck left it, and the meta request fails: the app keeps the stored value.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    @Test
    public void minimumAboveTheAppHoldsTheStartAtTheUpdateDialog() throws Exception {
        LifeLineApp.settings.edit().putString("SHARED_PREFS_MINIMUM_REQUIRED_VERSION", "1.2.0").commit();
        // no meta answer (the server's v1 resources can't be reached)
        LifeLineApp.API_URL = LifeLineApp.API_URL + "unreachable/";

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Waits.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.version_alert_title), shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // the start waits: no screen follows the splash delay
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obrodor.lifeline", store.getDataString());

        // back from the store without updating: the check runs again and the dialog is back
        controller.pause().resume();
        Waits.until("the update dialog again", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
