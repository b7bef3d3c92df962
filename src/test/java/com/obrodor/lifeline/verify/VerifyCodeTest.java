package com.obrodor.lifeline.verify;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmCreateActivity;
import com.obrodor.lifeline.activity.SplashActivity;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code is requested when the screen opens, then typed and checked. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {

    /**
     * A consumer as VerifyConsumerActivity leaves it: created on the server, progress "Verify". Returns the
     * member_id.
     */
    private static String createdMember() throws Exception {
        String phone = Members.newPhone();
        JSONObject member = Members.createMember("Code Tester", "code" + phone + "@example.com", phone, "1");
        LifeLineApp.settings.edit().putString("member_id", member.getString("member_id"))
                .putString("phone", phone).putString("country_alpha", "US").putString("organization_id", "1")
                .putString("mobileCarrier", "Northwind Mobile").putString("registration_progress", "Verify").commit();
        return member.getString("member_id");
    }

    /**
     * Lets this screen's snackbars time out and animate away: material's SnackbarManager is static, and a
     * snackbar still current when the test ends would keep the next test's snackbars waiting for good.
     */
    @After
    public void letSnackbarsRunOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static JSONObject serverMember(String id) throws Exception {
        return new JSONObject(Members.call("GET", "v1/member/" + id, null)).getJSONObject("data");
    }

    private static VerifyCodeActivity open() {
        return Robolectric.buildActivity(VerifyCodeActivity.class, new Intent()).setup().get();
    }

    @Test
    public void codeSentOnOpenThenTypedCodeIsAccepted() throws Exception {
        String id = createdMember();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        Waits.until("splash routes", () -> (next[0] = Screen.nextStarted()) != null);
        assertEquals(VerifyCodeActivity.class.getName(), next[0].getComponent().getClassName());

        VerifyCodeActivity screen = Robolectric.buildActivity(VerifyCodeActivity.class, next[0]).setup().get();
        Screen.waitShown(screen, "Code sent");
        // The organization's siren default (on) and the device info reach the app and the server.
        Waits.until("siren setting", () -> LifeLineApp.settings.contains("siren_lights"));
        assertTrue(LifeLineApp.settings.getBoolean("siren_lights", false));
        Waits.until("device info", () -> {
            try {
                return serverMember(id).getString("carrier").equals("Northwind Mobile");
            } catch (Exception e) {
                return false;
            }
        });

        ((EditText) screen.findViewById(R.id.verifyCode_full_code)).setText(serverMember(id).getString("verification_code"));
        Intent[] started = new Intent[1];
        Waits.until("code accepted", () -> (started[0] = Screen.nextStarted()) != null);
        assertEquals(DisarmCreateActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("Verify", LifeLineApp.settings.getString("registration_progress", ""));
    }

    @Test
    public void wrongCodeIsRefusedAndCleared() throws Exception {
        String id = createdMember();
        VerifyCodeActivity screen = open();
        Screen.waitShown(screen, "Code sent");
        String code = serverMember(id).getString("verification_code");
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);

        EditText full = screen.findViewById(R.id.verifyCode_full_code);
        full.setText(wrong);
        Screen.waitShown(screen, "Invalid code");
        assertEquals("", full.getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.verifyCode_code4_et)).getText().toString());
        assertNull(Screen.nextStarted());
        assertFalse(screen.isFinishing());

        // The right code still works after a wrong one.
        full.setText(code);
        Intent[] started = new Intent[1];
        Waits.until("code accepted", () -> (started[0] = Screen.nextStarted()) != null);
        assertEquals(DisarmCreateActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void fourResendsThenLockedOutForSixtySeconds() throws Exception {
        createdMember();
        VerifyCodeActivity screen = open();
        Screen.waitShown(screen, "Code sent");
        Button resend = screen.findViewById(R.id.verifyCode_resendCode_btn);

        for (int i = 0; i < 4; i++) {
            resend.performClick();
            assertTrue(resend.isEnabled());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        resend.performClick();
        assertFalse(resend.isEnabled());
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(limit.isShowing());
        assertEquals("Too many attempts", shadowOf(limit).getTitle().toString());

        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("seconds"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(resend.isEnabled());
        assertEquals("Resend code", resend.getText().toString());

        // The lockout gives four more resends.
        for (int i = 0; i < 4; i++) {
            resend.performClick();
        }
        assertTrue(resend.isEnabled());
        resend.performClick();
        assertFalse(resend.isEnabled());
    }
}
