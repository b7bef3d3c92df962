package com.obrodor.lifeline.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.SplashActivity;
import com.obrodor.lifeline.activity.VerifyConsumerActivity;
import com.obrodor.lifeline.activity.WalkthroughActivity;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J06 get started and J07 consumer sign-up by phone, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class GetStartedTest {

    @Test
    public void trialSignUpFromLauncherCreatesMemberAndAsksForCode() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = Screens.next("walkthrough");
        assertEquals(WalkthroughActivity.class.getName(), intent.getComponent().getClassName());
        Activity walkthrough = Screens.open(intent);
        walkthrough.findViewById(R.id.walkthrough_getStarted_btn).performClick();
        intent = Screens.next("get started");
        assertEquals(GetStartedActivityLegacy.class.getName(), intent.getComponent().getClassName());

        Activity getStarted = Screens.open(intent);
        String phone = Members.newPhone();
        String email = "trial" + phone + "@example.com";
        ((EditText) getStarted.findViewById(R.id.getStarted_fullName)).setText("Ada  Lovelace ");
        ((EditText) getStarted.findViewById(R.id.getStarted_emailAddress)).setText(email);
        getStarted.findViewById(R.id.getStarted_subscription_btn).performClick();
        intent = Screens.next("verify consumer");
        assertEquals(VerifyConsumerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ada Lovelace", LifeLineApp.settings.getString("name", ""));

        Activity verify = Screens.open(intent);
        ((EditText) verify.findViewById(R.id.verifyConsumer_phoneNumber_et)).setText(phone);
        verify.findViewById(R.id.verifyConsumer_verify_btn).performClick();
        intent = Screens.next("verify code");
        assertEquals(VerifyCodeActivity.class.getName(), intent.getComponent().getClassName());

        String memberId = LifeLineApp.settings.getString("member_id", "");
        assertEquals("Verify", LifeLineApp.settings.getString("registration_progress", ""));
        assertEquals(phone, LifeLineApp.settings.getString("phone", ""));
        assertTrue(LifeLineApp.settings.getBoolean("registration_new", false));
        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        assertEquals("Ada Lovelace", member.getString("name"));
        assertEquals(email, member.getString("email"));
        assertEquals("1", member.getString("organization_id"));
        assertEquals("trial", member.getString("type"));
    }
}
