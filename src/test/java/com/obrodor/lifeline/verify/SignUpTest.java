package com.obrodor.lifeline.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmCreateActivity;
import com.obrodor.lifeline.activity.FindCountryActivity;
import com.obrodor.lifeline.ui.signin.GetStartedActivity;
import com.obrodor.lifeline.ui.signup.SignUpActivity;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up from the sign-in screen's link, sent as user/register's form body. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @After
    public void forgetTestNumber() {
        // A static of the app that would outlive this test.
        LifeLineApp.mGoogleTest = false;
    }

    private static SignUpActivity openFromSignIn() {
        GetStartedActivity signIn = Robolectric.buildActivity(GetStartedActivity.class, new Intent()).setup().get();
        signIn.findViewById(R.id.getStarted_sign_up).performClick();
        Intent intent = Screen.nextStarted();
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    /** The country picker (FindCountryActivity) answers as it does for the picked country. */
    private static void pickCountry(SignUpActivity screen, String code, String name, String alpha) {
        Screen.tap(screen.findViewById(R.id.country_field));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Screen.nextStarted();
        assertEquals(FindCountryActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("countrycode", code).putExtra("countryname", name).putExtra("countryalpha", alpha));
    }

    private static void fill(SignUpActivity screen, String name, String phone, String email, String employeeId) {
        ((EditText) screen.findViewById(R.id.full_name_field)).setText(name);
        ((EditText) screen.findViewById(R.id.phone_number_field)).setText(phone);
        ((EditText) screen.findViewById(R.id.email_field)).setText(email);
        ((EditText) screen.findViewById(R.id.employee_id_field)).setText(employeeId);
        screen.findViewById(R.id.signup_button).performClick();
    }

    @Test
    public void signUpCreatesMemberAndLeadsToCodeVerification() throws Exception {
        SignUpActivity screen = openFromSignIn();
        pickCountry(screen, "1", "United States", "US");
        assertEquals("+1", ((TextView) screen.findViewById(R.id.phone_code)).getText().toString());
        assertEquals("United States", LifeLineApp.settings.getString("CountryNameSignIn", ""));

        String phone = Members.newPhone();
        String email = "new" + phone + "@northfield.example.org";
        String typed = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6);
        fill(screen, "Nora Newcomer", typed, email, "");
        Intent[] started = new Intent[1];
        Waits.until("signed up", () -> (started[0] = Screen.nextStarted()) != null);
        assertEquals(VerifyCodeActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("Verify", LifeLineApp.settings.getString("registration_progress", ""));
        // The email's domain makes the new member one of Northfield University's.
        assertEquals("12", LifeLineApp.settings.getString("organization_id", ""));

        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + LifeLineApp.settings.getString("member_id", ""), null))
                .getJSONObject("data");
        assertEquals("Nora Newcomer", member.getString("name"));
        assertEquals(phone, member.getString("phone"));
        assertEquals("1", member.getString("country_code"));
        assertEquals(email, member.getString("email"));

        // The code screen names the number just sent, sends the code, and the right code moves on.
        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, started[0]).setup().get();
        Screen.waitShown(code, "Code sent");
        assertTrue(Screen.shows(code, "Enter the code we sent to " + typed));
        ((EditText) code.findViewById(R.id.verifyCode_full_code)).setText(member.getString("verification_code"));
        Waits.until("code accepted", () -> (started[0] = Screen.nextStarted()) != null);
        assertEquals(DisarmCreateActivity.class.getName(), started[0].getComponent().getClassName());
        // The snackbar runs out: material's SnackbarManager is static and would hold the next test's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** A country left out is marked on the country field; a number already registered is refused by the server. */
    @Test
    public void missingCountryIsMarkedAndTakenPhoneIsRefused() throws Exception {
        SignUpActivity screen = openFromSignIn();
        TextView countryError = screen.findViewById(R.id.country_error);
        String phone = Members.newPhone();
        fill(screen, "Omar Twice", phone, "", "E" + phone);
        Waits.until("country error", () -> countryError.getVisibility() == View.VISIBLE);
        assertEquals("Required", countryError.getText().toString());
        assertNull(Screen.nextStarted());
        assertTrue(screen.findViewById(R.id.signup_button).isEnabled());

        Members.createMember("Omar First", "first" + phone + "@example.com", phone, "1");
        pickCountry(screen, "1", "United States", "US");
        assertFalse(countryError.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.signup_button).performClick();
        Waits.until("refusal", () -> "Check your details and try again.".equals(Screen.dialogMessage()));
        assertNull(Screen.nextStarted());
        assertFalse(LifeLineApp.settings.contains("member_id"));
    }

    /** A phone left blank is marked on the phone field; nothing is sent or stored. */
    @Test
    public void blankPhoneIsMarkedAndNothingSent() {
        SignUpActivity screen = openFromSignIn();
        pickCountry(screen, "1", "United States", "US");
        TextView phoneError = screen.findViewById(R.id.phone_number_error);
        fill(screen, "Nora Blank", "", "blank" + Members.newPhone() + "@example.com", "");
        Waits.until("phone error", () -> phoneError.getVisibility() == View.VISIBLE);
        assertEquals("Required", phoneError.getText().toString());
        assertNull(Screen.nextStarted());
        assertFalse(LifeLineApp.settings.contains("member_id"));
    }

    /** The store's test number (Constants.testNumber) marks the run as the store's test, even when the form fails. */
    @Test
    public void testNumberSetsTheTestFlag() {
        SignUpActivity screen = openFromSignIn();
        fill(screen, "Store", "555-010-0199", "", "");
        Waits.until("errors shown", () -> ((TextView) screen.findViewById(R.id.full_name_error)).getVisibility() == View.VISIBLE);
        assertTrue(LifeLineApp.mGoogleTest);
        assertEquals("Required", ((TextView) screen.findViewById(R.id.email_error)).getText().toString());
        assertEquals("Required", ((TextView) screen.findViewById(R.id.employee_id_error)).getText().toString());
    }
}
