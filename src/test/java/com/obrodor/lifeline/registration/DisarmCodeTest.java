package com.obrodor.lifeline.registration;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmCreateActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The disarm code's rules on DisarmCreateActivity and the silent code derived from it. */
@RunWith(RobolectricTestRunner.class)
public class DisarmCodeTest {

    private static String enter(DisarmCreateActivity screen, String code) {
        ((android.widget.EditText) screen.findViewById(R.id.disarm_create_pin_full_code)).setText(code);
        screen.findViewById(R.id.disarm_create_pin_btn).performClick();
        // The codes are stored once the server has answered.
        Waits.until("the answer", () -> screen.findViewById(R.id.disarm_create_pin_btn).isEnabled());
        return LifeLineApp.settings.getString("disarm_code", "");
    }

    @Test
    public void onlyFourDigitsOtherThan0000And9999AreSavedWithTheNextCodeAsSilentCode() throws Exception {
        String memberId = Members.registered("12");
        LifeLineApp.settings.edit().remove("disarm_code").remove("secret_alarm_code").commit();
        ActivityController<DisarmCreateActivity> controller = Robolectric.buildActivity(DisarmCreateActivity.class).setup();
        DisarmCreateActivity screen = controller.get();

        assertEquals("", enter(screen, "12"));
        assertEquals("", enter(screen, "0000"));
        assertEquals("", enter(screen, "9999"));
        assertTrue(screen.findViewById(R.id.disarm_create_pin_btn).isEnabled());

        // 0099 + 1 keeps its leading zeros; the highest allowed code, 9998, gets 9999. (9999's
        // successor would wrap to 0000, but 9999 itself is refused above.)
        assertEquals("0099", enter(screen, "0099"));
        assertEquals("0100", LifeLineApp.settings.getString("secret_alarm_code", ""));
        Waits.until("the code saved", () -> screen.findViewById(R.id.disarm_create_pin_btn).isEnabled());
        assertEquals("9998", enter(screen, "9998"));
        assertEquals("9999", LifeLineApp.settings.getString("secret_alarm_code", ""));
        assertEquals("Test", LifeLineApp.settings.getString("registration_progress", ""));
        Waits.until("the code saved", () -> screen.findViewById(R.id.disarm_create_pin_btn).isEnabled());
        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        assertEquals("9998", member.getString("disarm_code"));
        assertEquals("9999", member.getString("silent_alarm_code"));
        assertEquals("2", member.getString("registration_step"));

        // The code's dialog, rebuilt with the screen, still leads on to the practice run.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("VerifySuccess");
        dialog.getView().findViewById(R.id.verifySuccess_testWorks_btn).performClick();
        assertEquals(ThumbTestActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A code the server doesn't take is not stored. */
    @Test
    public void codeIsStoredOnlyOnceTheServerTakesIt() throws Exception {
        Members.registered("12");
        LifeLineApp.settings.edit().remove("disarm_code").commit();
        LifeLineApp.API_URL = LifeLineApp.API_URL + "unreachable/";
        DisarmCreateActivity screen = Robolectric.buildActivity(DisarmCreateActivity.class).setup().get();
        assertEquals("", enter(screen, "2468"));
        assertEquals("Set Disarm", LifeLineApp.settings.getString("registration_progress", ""));
    }
}
