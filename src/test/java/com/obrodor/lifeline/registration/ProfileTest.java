package com.obrodor.lifeline.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AddLifelinesActivityV2;
import com.obrodor.lifeline.activity.EthnicityRaceActivity;
import com.obrodor.lifeline.activity.ProfileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the personal profile during registration, with the ethnicity picked on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Opens the ethnicity list from the profile, taps row {@code row} and hands its result back. */
    private static String pickEthnicity(ProfileActivity profile, int row) {
        profile.findViewById(R.id.profile_ethnicity_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(EthnicityRaceActivity.class.getName(), request.intent.getComponent().getClassName());
        EthnicityRaceActivity list = Robolectric.buildActivity(EthnicityRaceActivity.class, request.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.ethnicity_race_list_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        View chosen = rows.findViewHolderForAdapterPosition(row).itemView;
        String text = ((TextView) chosen.findViewById(R.id.item_ethnicity_race_tv)).getText().toString();
        chosen.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        return text;
    }

    @Test
    public void profileIsCheckedSavedAndSentThenLifelinesFollow() throws Exception {
        String memberId = Members.registered("1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("registering", true)).setup().get();
        assertEquals("Profile", LifeLineApp.settings.getString("registration_progress", ""));

        // Height is asked for first: nothing is sent without it.
        shadowOf(profile).clickMenuItem(R.id.menu_profile_save);
        assertNull(shadowOf(profile).getNextStartedActivity());

        profile.findViewById(R.id.profile_male_iv).performClick();
        profile.findViewById(R.id.profile_height_rl).performClick();
        profile.findViewById(R.id.height_done_tv).performClick();
        profile.findViewById(R.id.profile_weight_rl).performClick();
        profile.findViewById(R.id.weight_done_tv).performClick();
        profile.findViewById(R.id.profile_eye_color_blue_ib).performClick();
        profile.findViewById(R.id.profile_birthday_rl).performClick();
        profile.findViewById(R.id.year_done_tv).performClick();
        // A consumer must give the ethnicity; the optional first row leaves it empty and is accepted.
        String ethnicity = pickEthnicity(profile, 2);
        assertEquals(ethnicity, ((TextView) profile.findViewById(R.id.profile_ethnicity_tv)).getText().toString());
        ((TextView) profile.findViewById(R.id.profile_health_allergies_et)).setText("penicillin");

        shadowOf(profile).clickMenuItem(R.id.menu_profile_save);
        Waits.until("lifelines next", () -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(AddLifelinesActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("registering", false));

        String height = LifeLineApp.settings.getString("height", "");
        assertTrue(height, height.matches("\\d' \\d+\""));
        assertEquals(ethnicity, LifeLineApp.settings.getString("ethnicity", ""));
        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        assertEquals(height, member.getString("height"));
        assertEquals(LifeLineApp.settings.getString("weight", "-"), member.getString("weight"));
        assertEquals("blue", member.getString("eye_color"));
        assertEquals("M", member.getString("gender"));
        assertEquals(ethnicity, member.getString("ethnicity"));
        assertEquals("penicillin", member.getString("allergies"));
        assertEquals("3", member.getString("registration_step"));
    }

    @Test
    public void organizationWithoutDemographicsNeitherAsksNorSendsThem() throws Exception {
        String memberId = Members.registered("12");
        LifeLineApp.settings.edit().putString("organization_demographic_field", "0")
                .putString("organization_broaden_inclusivity_switch", "1").commit();
        // From the account screen: editing, not registering.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("edit", true)).setup().get();
        assertEquals(View.GONE, profile.findViewById(R.id.profile_sex_container_ll).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.profile_birthday_rl).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.profile_ethnicity_rl).getVisibility());

        profile.findViewById(R.id.profile_height_rl).performClick();
        profile.findViewById(R.id.height_done_tv).performClick();
        profile.findViewById(R.id.profile_weight_rl).performClick();
        profile.findViewById(R.id.weight_done_tv).performClick();
        // Eye colour is still required.
        shadowOf(profile).clickMenuItem(R.id.menu_profile_save);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.mTvEyeColorTittleValidator).getVisibility());
        profile.findViewById(R.id.profile_eye_color_blue_ib).performClick();
        shadowOf(profile).clickMenuItem(R.id.menu_profile_save);
        Waits.until("the profile saved", profile::isFinishing);
        assertNull(shadowOf(profile).getNextStartedActivity());

        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        assertEquals("blue", member.getString("eye_color"));
        assertEquals("", member.optString("gender", ""));
        assertEquals("", member.optString("birthday", ""));
        assertEquals("2", member.getString("registration_step"));
    }
}
