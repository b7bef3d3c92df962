package com.obrodor.lifeline.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.PrivacyPolicyActivity;
import com.obrodor.lifeline.activity.TermsOfServiceActivity;
import com.obrodor.lifeline.fragment.ReferralCodeDialogFragment;
import com.obrodor.lifeline.activity.SplashActivity;
import com.obrodor.lifeline.activity.VerifyConsumerActivity;
import com.obrodor.lifeline.activity.WalkthroughActivity;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Get started and consumer sign-up by phone, from the launcher. */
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
        // The splash loaded the server's meta values: the trial button names their day count.
        assertEquals("Start a 30-day free trial", ((TextView) getStarted.findViewById(R.id.getStarted_subscription_btn)).getText().toString());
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

    /** An unknown code is refused on the dialog; the organization's promo code leads on and joins the member to it. */
    @Test
    public void referralCodeIsCheckedThenSentWithTheSignUp() throws Exception {
        FragmentActivity getStarted = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GetStartedActivityLegacy.class));
        String phone = Members.newPhone();
        ((EditText) getStarted.findViewById(R.id.getStarted_fullName)).setText("Grace Hopper");
        ((EditText) getStarted.findViewById(R.id.getStarted_emailAddress)).setText("promo" + phone + "@example.com");
        getStarted.findViewById(R.id.getStarted_referralCode).performClick();
        Waits.until("referral dialog", () -> Screens.dialog(getStarted, ReferralCodeDialogFragment.class) != null);
        View dialog = Screens.dialog(getStarted, ReferralCodeDialogFragment.class).getView();

        ((EditText) dialog.findViewById(R.id.referralCode_code_et)).setText("NOSUCHCODE");
        dialog.findViewById(R.id.referralCode_redeem_btn).performClick();
        Waits.until("invalid code", () -> Screens.shows(dialog.getRootView(), "Invalid code."));
        assertNull(Screens.started());

        ((EditText) dialog.findViewById(R.id.referralCode_code_et)).setText("NFU2025");
        dialog.findViewById(R.id.referralCode_redeem_btn).performClick();
        Intent intent = Screens.next("verify consumer");
        assertEquals(VerifyConsumerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("NFU2025", LifeLineApp.settings.getString("promoCode", ""));

        Activity verify = Screens.open(intent);
        ((EditText) verify.findViewById(R.id.verifyConsumer_phoneNumber_et)).setText(phone);
        verify.findViewById(R.id.verifyConsumer_verify_btn).performClick();
        assertEquals(VerifyCodeActivity.class.getName(), Screens.next("verify code").getComponent().getClassName());
        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + LifeLineApp.settings.getString("member_id", ""), null)).getJSONObject("data");
        assertEquals("12", member.getString("organization_id"));
    }

    /** A code's answer that comes after the dialog was closed touches nothing. */
    @Test
    public void referralAnswerAfterTheDialogClosed() throws Exception {
        FragmentActivity getStarted = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GetStartedActivityLegacy.class));
        ((EditText) getStarted.findViewById(R.id.getStarted_fullName)).setText("Grace Hopper");
        ((EditText) getStarted.findViewById(R.id.getStarted_emailAddress)).setText("promo" + Members.newPhone() + "@example.com");
        getStarted.findViewById(R.id.getStarted_referralCode).performClick();
        Waits.until("referral dialog", () -> Screens.dialog(getStarted, ReferralCodeDialogFragment.class) != null);
        View dialog = Screens.dialog(getStarted, ReferralCodeDialogFragment.class).getView();
        ((EditText) dialog.findViewById(R.id.referralCode_code_et)).setText("NOSUCHCODE");
        dialog.findViewById(R.id.referralCode_redeem_btn).performClick();
        // Closed at once, before the looper hands on the answer.
        Screens.dialog(getStarted, ReferralCodeDialogFragment.class).dismissNow();
        Waits.until("the answer", () -> dialog.findViewById(R.id.referralCode_redeem_btn).isEnabled());
        assertNull(Screens.dialog(getStarted, ReferralCodeDialogFragment.class));
    }

    /** A one-word name, a malformed email and an empty phone are marked on the screen and go no further. */
    @Test
    public void harmlessMistakesAreMarkedAndStop() throws Exception {
        Activity getStarted = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GetStartedActivityLegacy.class));
        ((EditText) getStarted.findViewById(R.id.getStarted_fullName)).setText("Ada");
        ((EditText) getStarted.findViewById(R.id.getStarted_emailAddress)).setText("ada@example");
        getStarted.findViewById(R.id.getStarted_subscription_btn).performClick();
        getStarted.findViewById(R.id.getStarted_enterprise_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Screens.shows(getStarted, getStarted.getString(R.string.first_last_name_required)));
        assertTrue(Screens.shows(getStarted, getStarted.getString(R.string.invalid_email)));
        assertNull(Screens.started());
        assertFalse(LifeLineApp.settings.contains("email"));

        Activity verify = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VerifyConsumerActivity.class));
        verify.findViewById(R.id.verifyConsumer_verify_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, verify.findViewById(R.id.verifyConsumer_errorPhone_tv).getVisibility());
        assertTrue(verify.findViewById(R.id.verifyConsumer_verify_btn).isEnabled());
        assertFalse(LifeLineApp.settings.contains("member_id"));
    }

    /** The server refuses a phone already in use (101) and a promo code left over that is not valid (100). */
    @Test
    public void phoneInUseAndInvalidPromoCodeAreRefused() throws Exception {
        String used = Members.newPhone();
        Members.createMember("First Owner", "owner" + used + "@example.com", used, "1");
        LifeLineApp.settings.edit().putString("name", "Second Owner").putString("email", "second" + used + "@example.com").commit();
        Activity verify = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VerifyConsumerActivity.class));
        ((EditText) verify.findViewById(R.id.verifyConsumer_phoneNumber_et)).setText(used);
        verify.findViewById(R.id.verifyConsumer_verify_btn).performClick();
        Waits.until("phone in use", () -> Screens.shows(verify, verify.getString(R.string.verifyConsumer_snackbar_phone_already_use)));
        // the next snackbar waits for this one to time out on the looper's clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));

        LifeLineApp.settings.edit().putString("promoCode", "EXPIRED99").commit();
        ((EditText) verify.findViewById(R.id.verifyConsumer_phoneNumber_et)).setText(Members.newPhone());
        verify.findViewById(R.id.verifyConsumer_verify_btn).performClick();
        Waits.until("invalid promo", () -> Screens.shows(verify, verify.getString(R.string.verifyConsumer_snackbar_invalid_promo)));
        assertFalse(LifeLineApp.settings.contains("member_id"));
        assertNull(Screens.started());
    }

    /** The terms link on get started and the privacy link of the subscription dialog load their pages. */
    @Test
    public void legalPagesLoadTheirDocuments() throws Exception {
        Activity getStarted = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GetStartedActivityLegacy.class));
        assertTrue(Screens.shows(getStarted, getStarted.getString(R.string.getStarted_terms_of_service)));
        getStarted.findViewById(R.id.getStarted_termsService).performClick();
        Intent intent = Screens.next("terms");
        assertEquals(TermsOfServiceActivity.class.getName(), intent.getComponent().getClassName());
        Activity terms = Screens.open(intent);
        assertEquals("https://terms.example/eula", shadowOf((WebView) terms.findViewById(R.id.eula_wv)).getLastLoadedUrl());
        terms.findViewById(R.id.eula_dismiss_ib).performClick();
        assertTrue(terms.isFinishing());

        Activity privacy = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class));
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.privacy_wv)).getLastLoadedUrl().startsWith("https://policy-site.example/privacy_html"));
    }
}
