package com.obrodor.lifeline.server;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.SplashActivity;
import com.obrodor.lifeline.activity.WalkthroughActivity;
import com.obrodor.lifeline.data.dto.ResponseKt;
import com.obrodor.lifeline.data.dto.User;
import com.obrodor.lifeline.data.dto.VerificationCodeRequest;
import com.obrodor.lifeline.data.repository.SecurityCodeRepositoryImpl;
import com.obrodor.lifeline.model.Country;
import com.obrodor.lifeline.model.EmergencyNumbers;
import com.obrodor.lifeline.util.GoogleServicesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start's first server calls and the verification code, against the running stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartServerCallsTest {

    @Test
    public void splashLoadsCountriesAndTheServersMinimumVersion() {
        LifeLineApp.mCountriesList = new ArrayList<>();
        // an earlier answer left a minimum above the app's (1.0.0); the server now says 0.9.0
        LifeLineApp.settings.edit().putString("SHARED_PREFS_MINIMUM_REQUIRED_VERSION", "1.2.0").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Waits.until("countries", () -> LifeLineApp.mCountriesList.size() > 0);
        Country us = LifeLineApp.mCountriesList.get(0);
        assertEquals("United States", us.getName());
        assertEquals("1", us.getCode());
        assertEquals("US", us.getAlpha2());

        Waits.until("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("0.9.0", LifeLineApp.settings.getString("SHARED_PREFS_MINIMUM_REQUIRED_VERSION", ""));
        assertFalse(GoogleServicesUtils.shouldUpdateApp(splash, LifeLineApp.settings));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(WalkthroughActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the rest of meta came with it
        assertEquals(30, LifeLineApp.FREE_TRIAL_DAYS);
        EmergencyNumbers first = LifeLineApp.emergencyNumbersList.get(0);
        assertEquals("US", first.isoalpha2);
        assertEquals("911", first.police);
    }

    @Test
    public void verificationCodeIssuedThenChecked() throws Exception {
        String phone = Members.newPhone();
        JSONObject member = Members.createMember("Code Member", "code" + phone + "@example.com", phone, "1");
        String memberId = member.getString("member_id");
        String code = member.getString("verification_code");
        String wrong = code.equals("0000") ? "1111" : "0000";
        SecurityCodeRepositoryImpl codes = new SecurityCodeRepositoryImpl();

        ResponseKt<?> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> codes.requestCode(new VerificationCodeRequest(memberId, null), c));
        assertEquals(105, sent.getStatusCode());

        ResponseKt<User> refused = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> codes.validateCode(new VerificationCodeRequest(memberId, wrong), c));
        assertEquals(100, refused.getStatusCode());

        ResponseKt<User> accepted = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> codes.validateCode(new VerificationCodeRequest(memberId, code), c));
        assertEquals(105, accepted.getStatusCode());
        assertEquals(memberId, accepted.getData().getId());
        assertEquals(phone, accepted.getData().getPhone());
    }
}
