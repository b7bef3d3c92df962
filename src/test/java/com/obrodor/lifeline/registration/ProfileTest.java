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

/** The profile honours the organization's demographic switches (the registration path is in account/RegistrationTest). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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
