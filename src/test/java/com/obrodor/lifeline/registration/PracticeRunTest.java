package com.obrodor.lifeline.registration;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmTestActivity;
import com.obrodor.lifeline.activity.ProfileActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;
import com.obrodor.lifeline.custom.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The practice run, from the intro's thumb to the result dialog that the server's simulation answer decides. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRunTest {

    @Before
    public void sirenPlays() {
        // The siren and voice files are short tones; the player shadow needs to know they play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** The intro's thumb lifted starts the test with the intro's extras; the test screen as started. */
    private DisarmTestActivity startTest(boolean siren) {
        ThumbTestActivity intro = Robolectric.buildActivity(ThumbTestActivity.class,
                new Intent().putExtra("registering", true)).setup().get();
        ((android.widget.CompoundButton) intro.findViewById(R.id.thumb_test_sw)).setChecked(siren);
        View content = intro.findViewById(android.R.id.content);
        long now = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 400, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, 200, 400, 0));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(DisarmTestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("registering", false));
        assertEquals(siren, next.getBooleanExtra("test_alarm", !siren));
        assertTrue(intro.isFinishing());
        DisarmTestActivity test = Robolectric.buildActivity(DisarmTestActivity.class, next).setup().get();
        // The code blinks (about 2 s), then the 20 s countdown runs; the siren starts after 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        return test;
    }

    private static void type(DisarmTestActivity test, String code) {
        ((EditText) test.findViewById(R.id.disarm_pin_full_code)).setText(code);
    }

    private static DialogFragment resultDialog(DisarmTestActivity test) {
        Waits.until("the result dialog", () -> test.getSupportFragmentManager().findFragmentByTag("SUCCESS_DIALOG") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) test.getSupportFragmentManager().findFragmentByTag("SUCCESS_DIALOG");
    }

    @Test
    public void rightPinStopsTheSirenAndTheServerConfirmsTheRun() throws Exception {
        String memberId = Members.registered("1");
        Members.call("PUT", "v1/member/" + memberId, "{\"disarm_code\":\"1234\",\"silent_alarm_code\":\"1235\"}");
        DisarmTestActivity test = startTest(true);
        MediaPlayer siren = ReflectionHelpers.getField(test, "mMediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(siren).getState());

        type(test, "1234");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(siren).getState());
        DialogFragment dialog = resultDialog(test);
        // The server counted the run as a success: the information line stays.
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.dialog_test_thumb_information_tv).getVisibility());

        dialog.getView().findViewById(R.id.dialog_test_thumb_done).performClick();
        Intent profile = shadowOf(test).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("registering", false));
    }

    @Test
    public void wrongPinKeepsTheSirenAndTheSecretPinEndsAsTheServerSays() throws Exception {
        // Codes stored on the phone but never sent: the server refuses the simulation.
        String phone = Members.newPhone();
        org.json.JSONObject member = Members.createMember("Test Member", "run" + phone + "@example.com", phone, "1");
        LifeLineApp.settings.edit().putString("member_id", member.getString("member_id"))
                .putString("disarm_code", "1234").putString("secret_alarm_code", "1235").commit();
        DisarmTestActivity test = startTest(false);
        MediaPlayer siren = ReflectionHelpers.getField(test, "mMediaPlayer");
        // With the siren switched off the player is ready but silent.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(siren).getState());

        type(test, "4321");
        assertEquals("", ((EditText) test.findViewById(R.id.disarm_pin_full_code)).getText().toString());
        assertEquals("", ((EditText) test.findViewById(R.id.disarm_pin_4_et)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(siren).getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(test.getSupportFragmentManager().findFragmentByTag("SUCCESS_DIALOG"));

        type(test, LifeLineApp.settings.getString("secret_alarm_code", ""));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(siren).getState());
        DialogFragment dialog = resultDialog(test);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.dialog_test_thumb_information_tv).getVisibility());
    }
}
