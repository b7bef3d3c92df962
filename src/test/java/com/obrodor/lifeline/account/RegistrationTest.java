package com.obrodor.lifeline.account;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AddLifelinesActivityV2;
import com.obrodor.lifeline.activity.DisarmCreateActivity;
import com.obrodor.lifeline.activity.DisarmTestActivity;
import com.obrodor.lifeline.activity.EthnicityRaceActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.obrodor.lifeline.activity.ProfileActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The registration steps after the code check, each resumed from the launcher at its stored step. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /** A member the code check has created but not finished (verified stays "0", so Splash resumes the step). */
    static String unfinished(String step) throws Exception {
        String phone = Members.newPhone();
        JSONObject m = Members.createMember("Reg Member", "reg" + phone + "@example.com", phone, "1");
        LifeLineApp.settings.edit().putString("member_id", m.getString("member_id"))
                .putString("member_type", m.getString("type")).putString("country_code", "1")
                .putString("country_alpha", "US").putString("phone", phone)
                .putString("registration_progress", step).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        return m.getString("member_id");
    }

    static JSONObject member(String id) throws Exception {
        return new JSONObject(Members.call("GET", "v1/member/" + id, null)).getJSONObject("data");
    }

    static <T extends Fragment> T fragment(FragmentActivity a, String tag) {
        Fragment[] f = new Fragment[1];
        Waits.until("fragment " + tag, () -> (f[0] = a.getSupportFragmentManager().findFragmentByTag(tag)) != null);
        @SuppressWarnings("unchecked") T t = (T) f[0];
        return t;
    }

    @Test
    public void disarmCodesFromLauncher() throws Exception {
        String id = unfinished("Set Disarm");
        DisarmCreateActivity create = Screens.fromSplash(DisarmCreateActivity.class);
        EditText full = create.findViewById(R.id.disarm_create_pin_full_code);

        // The edge codes are refused and nothing is stored.
        full.setText("9999");
        create.findViewById(R.id.disarm_create_pin_btn).performClick();
        assertEquals("", LifeLineApp.settings.getString("disarm_code", ""));

        full.setText("");
        full.setText("4518");
        create.findViewById(R.id.disarm_create_pin_btn).performClick();
        DialogFragment done = fragment(create, "VerifySuccess");
        assertEquals("4519", LifeLineApp.settings.getString("secret_alarm_code", ""));
        assertEquals("Test", LifeLineApp.settings.getString("registration_progress", ""));
        JSONObject m = member(id);
        assertEquals("4518", m.getString("disarm_code"));
        assertEquals("4519", m.getString("silent_alarm_code"));

        done.getView().findViewById(R.id.verifySuccess_testWorks_btn).performClick();
        ThumbTestActivity thumb = Screens.follow(ThumbTestActivity.class);
        assertTrue(thumb.getIntent().getBooleanExtra("registering", false));
    }

    @Test
    public void practiceRunFromLauncher() throws Exception {
        String id = unfinished("Test");
        LifeLineApp.settings.edit().putString("disarm_code", "2468").putString("secret_alarm_code", "2469").commit();
        Members.call("PUT", "v1/member/" + id, "{\"_method\":\"put\",\"disarm_code\":\"2468\",\"silent_alarm_code\":\"2469\"}");
        ThumbTestActivity thumb = Screens.fromSplash(ThumbTestActivity.class);

        // Holding the thumb on the empty screen below the texts and lifting it starts the test, with the siren off.
        thumb.findViewById(R.id.thumb_test_sw).performClick();
        View content = thumb.findViewById(android.R.id.content);
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, content.getHeight() - 10, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 160, content.getHeight() - 10, 0));
        DisarmTestActivity test = Screens.follow(DisarmTestActivity.class);
        assertTrue(test.getIntent().getBooleanExtra("registering", false));
        assertEquals(false, test.getIntent().getBooleanExtra("test_alarm", true));

        ((EditText) test.findViewById(R.id.disarm_pin_full_code)).setText("2468");
        DialogFragment result = fragment(test, "SUCCESS_DIALOG");
        assertNotNull(result.getView());
        result.getView().findViewById(R.id.dialog_test_thumb_done).performClick();
        ProfileActivity profile = Screens.follow(ProfileActivity.class);
        assertTrue(profile.getIntent().getBooleanExtra("registering", false));
    }

    @Test
    public void profileFromLauncher() throws Exception {
        String id = unfinished("Profile");
        ProfileActivity profile = Screens.fromSplash(ProfileActivity.class);

        // Height is asked for first: saving without it stays here.
        shadowOf(profile).clickMenuItem(R.id.menu_profile_save);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        profile.findViewById(R.id.profile_female_iv).performClick();
        profile.findViewById(R.id.profile_height_rl).performClick();
        profile.findViewById(R.id.height_done_tv).performClick();
        profile.findViewById(R.id.profile_weight_rl).performClick();
        profile.findViewById(R.id.weight_done_tv).performClick();
        profile.findViewById(R.id.profile_birthday_rl).performClick();
        profile.findViewById(R.id.year_done_tv).performClick();
        profile.findViewById(R.id.profile_eye_color_brown_ib).performClick();
        profile.findViewById(R.id.profile_ethnicity_rl).performClick();
        android.content.Intent pick = Screens.next();
        EthnicityRaceActivity race = Screens.open(EthnicityRaceActivity.class, pick);
        RecyclerView list = race.findViewById(R.id.ethnicity_race_list_rv);
        Lists.layout(list);
        list.getChildAt(1).performClick();
        shadowOf(profile).receiveResult(pick, shadowOf(race).getResultCode(), shadowOf(race).getResultIntent());

        shadowOf(profile).clickMenuItem(R.id.menu_profile_save);
        AddLifelinesActivityV2 lifelines = Screens.follow(AddLifelinesActivityV2.class);
        assertTrue(lifelines.getIntent().getBooleanExtra("registering", false));
        JSONObject m = member(id);
        assertEquals("F", m.getString("gender"));
        assertEquals("brown", m.getString("eye_color").toLowerCase());
        assertTrue(m.getString("height").startsWith("5' 4"));
        assertEquals(LifeLineApp.settings.getString("ethnicity", ""), m.getString("ethnicity"));
        assertTrue(m.getString("ethnicity").length() > 0);
        assertEquals("3", m.getString("registration_step"));
    }
}
