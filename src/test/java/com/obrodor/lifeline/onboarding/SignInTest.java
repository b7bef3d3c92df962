package com.obrodor.lifeline.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.OrganizationCheck;
import com.obrodor.lifeline.activity.SignInActivity;
import com.obrodor.lifeline.activity.VerifyEnterpriseActivity;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in with email and phone, and choosing an organization when the email is not a member's. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static Activity signInFromGetStarted() throws Exception {
        Activity getStarted = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GetStartedActivityLegacy.class));
        getStarted.findViewById(R.id.getStarted_alreadyAccount_tv).performClick();
        Intent intent = Screens.next("sign in");
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    private static void signIn(Activity signIn, String email, String phone) {
        ((EditText) signIn.findViewById(R.id.signIn_emailAddress_et)).setText(email);
        ((EditText) signIn.findViewById(R.id.signIn_phoneNumber_et)).setText(phone);
        signIn.findViewById(R.id.signIn_login_btn).performClick();
    }

    @Test
    public void memberSignsInWithEmailAndPhoneAndIsAskedForCode() throws Exception {
        String phone = Members.newPhone();
        String email = "back" + phone + "@example.com";
        JSONObject member = Members.createMember("Alan Turing", email, phone, "1");
        Activity signIn = signInFromGetStarted();
        signIn(signIn, email, phone);
        Intent intent = Screens.next("verify code");
        assertEquals(VerifyCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(member.getString("member_id"), LifeLineApp.settings.getString("member_id", ""));
        assertEquals("Alan Turing", LifeLineApp.settings.getString("name", ""));
        assertTrue(LifeLineApp.settings.getBoolean("isLogin", false));
        assertEquals("Verify", LifeLineApp.settings.getString("registration_progress", ""));
    }

    /** Mistakes stay on the screen; a wrong pair that no organization knows gets the "incorrect" dialog. */
    @Test
    public void mistakesAndUnknownMembersAreTold() throws Exception {
        Activity signIn = signInFromGetStarted();
        signIn(signIn, "nobody@example", "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Screens.shows(signIn, signIn.getString(R.string.invalid_email)));
        assertTrue(Screens.shows(signIn, signIn.getString(R.string.required)));
        assertTrue(signIn.findViewById(R.id.signIn_login_btn).isEnabled());

        signIn(signIn, "nobody" + Members.newPhone() + "@example.com", Members.newPhone());
        Waits.until("incorrect dialog", () -> Screens.shows(signIn, "is incorrect"));
        assertNull(Screens.started());
    }

    /** 103 with one active organization goes to its sign-up; with several, to the chooser, whose Join checks the email. */
    @Test
    public void emailOfOrganizationsLeadsToJoiningOne() throws Exception {
        Activity signIn = signInFromGetStarted();
        String phone = Members.newPhone();
        signIn(signIn, "new" + phone + "@northfield.example.org", phone);
        Intent intent = Screens.next("verify enterprise");
        assertEquals(VerifyEnterpriseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("organization_code"));

        signIn(signIn, "dock" + phone + "@harbor.example.com", phone);
        intent = Screens.next("organization check");
        assertEquals(OrganizationCheck.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, new JSONArray(intent.getStringExtra("list_org")).length());

        Activity check = Screens.open(intent);
        RecyclerView list = check.findViewById(R.id.organizationCheck_list_rv);
        Waits.until("rows", () -> list.getChildCount() == 3);
        View joinActive = null;
        for (int i = 1; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), "Harbor Freight Union")) {
                joinActive = list.getChildAt(i).findViewById(R.id.organization_join);
            }
        }
        joinActive.performClick();
        intent = Screens.next("verify enterprise from the chooser");
        assertEquals(VerifyEnterpriseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("31", intent.getStringExtra("organization_code"));
    }
}
