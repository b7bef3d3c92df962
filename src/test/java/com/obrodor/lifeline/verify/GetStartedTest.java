package com.obrodor.lifeline.verify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmCreateActivity;
import com.obrodor.lifeline.activity.FindEnterpriseActivity;
import com.obrodor.lifeline.data.httpClient.ApiClient;
import com.obrodor.lifeline.data.httpClient.LLREnvironment;
import com.obrodor.lifeline.ui.environmentselector.EnvironmentSelectorBottomSheet;
import com.obrodor.lifeline.ui.signin.GetStartedActivity;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONObject;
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

/** Sign-in by name and email or employee id, and the hidden environment selector on the same screen. */
@RunWith(RobolectricTestRunner.class)
public class GetStartedTest {

    private static GetStartedActivity open() {
        return Robolectric.buildActivity(GetStartedActivity.class, new Intent()).setup().get();
    }

    private static void signIn(GetStartedActivity screen, String name, String email, String employeeId) {
        ((EditText) screen.findViewById(R.id.getStarted_fullName)).setText(name);
        ((EditText) screen.findViewById(R.id.getStarted_emailAddress)).setText(email);
        ((EditText) screen.findViewById(R.id.getStarted_employeeId)).setText(employeeId);
        screen.findViewById(R.id.getStarted_sign_in_btn).performClick();
    }

    private static Intent awaitStarted(String what) {
        Intent[] started = new Intent[1];
        Waits.until(what, () -> (started[0] = Screen.nextStarted()) != null);
        return started[0];
    }

    /**
     * A registered organization member types the name and email on the first page and picks the
     * organization; the server answers that the email is registered (106), the sign-in screen opens with
     * them filled in, and signing in leads to code verification.
     */
    @Test
    public void registeredEmailOfOrganizationSignsInByNameAndEmail() throws Exception {
        String memberId = Members.registered("12");
        String email = LifeLineApp.settings.getString("email", "");
        // What GetStartedActivityLegacy leaves for FindEnterpriseActivity (a fresh install knows no member).
        LifeLineApp.settings.edit().clear().putString("name", "Test Member").putString("email", email).commit();

        FindEnterpriseActivity organizations = Robolectric.buildActivity(FindEnterpriseActivity.class, new Intent()).setup().get();
        RecyclerView list = organizations.findViewById(R.id.findEnteprise_list_rv);
        TextView[] row = new TextView[1];
        Waits.until("organizations listed", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return (row[0] = Screen.find(list, "Northfield University")) != null;
        });
        View clickable = row[0];
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();

        Intent signInIntent = awaitStarted("redirect to sign in");
        assertEquals(GetStartedActivity.class.getName(), signInIntent.getComponent().getClassName());
        GetStartedActivity screen = Robolectric.buildActivity(GetStartedActivity.class, signInIntent).setup().get();
        assertEquals("Test Member", ((EditText) screen.findViewById(R.id.getStarted_fullName)).getText().toString());
        assertEquals(email, ((EditText) screen.findViewById(R.id.getStarted_emailAddress)).getText().toString());

        screen.findViewById(R.id.getStarted_sign_in_btn).performClick();
        Intent verify = awaitStarted("signed in");
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(memberId, LifeLineApp.settings.getString("member_id", ""));
        assertEquals("12", LifeLineApp.settings.getString("organization_id", ""));
        assertEquals("Verify", LifeLineApp.settings.getString("registration_progress", ""));

        // No phone is known on this path: the code screen still opens, sends the code, and the right code moves on.
        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        Screen.waitShown(code, "Code sent");
        ((EditText) code.findViewById(R.id.verifyCode_full_code)).setText(new JSONObject(Members.call("GET", "v1/member/" + memberId, null))
                .getJSONObject("data").getString("verification_code"));
        assertEquals(DisarmCreateActivity.class.getName(), awaitStarted("code accepted").getComponent().getClassName());
        // The snackbar runs out: material's SnackbarManager is static and would hold the next test's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The employee id stands in for the email; a name that does not match is refused with a dialog. */
    @Test
    public void employeeIdSignsInAndUnknownNameIsRefused() throws Exception {
        String phone = Members.newPhone();
        String employeeId = "E" + phone;
        JSONObject registered = new JSONObject(Members.call("POST", "user/register", new JSONObject()
                .put("full_name", "Ida Worker").put("country_code", "US").put("phone", phone)
                .put("ext_employee_id", employeeId).toString()));
        String memberId = String.valueOf(registered.getJSONObject("data").getInt("internal_user_id"));

        GetStartedActivity screen = open();
        signIn(screen, "Ida Stranger", "", employeeId);
        Waits.until("refusal", () -> "Check your details and try again.".equals(Screen.dialogMessage()));
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(Screen.nextStarted());
        assertTrue(screen.findViewById(R.id.getStarted_sign_in_btn).isEnabled());
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        signIn(screen, "Ida Worker", "", employeeId);
        assertEquals(VerifyCodeActivity.class.getName(), awaitStarted("signed in").getComponent().getClassName());
        assertEquals(memberId, LifeLineApp.settings.getString("member_id", ""));
        assertEquals("1", LifeLineApp.settings.getString("organization_id", ""));
        assertEquals(employeeId, LifeLineApp.settings.getString("employee_id", ""));
    }

    /** FieldValidators' rules as the screen applies them: nothing is sent until they pass. */
    @Test
    public void fieldRulesMarkTheWrongFieldsAndSendNothing() {
        GetStartedActivity screen = open();
        TextView nameError = screen.findViewById(R.id.getStarted_errorFullName);
        TextView emailError = screen.findViewById(R.id.getStarted_errorEmail);
        TextView employeeError = screen.findViewById(R.id.getStarted_errorEmployeeId);

        // One word is no full name; a malformed email is enough to fail only when no employee id is given.
        signIn(screen, "Ida", "ida.example.com", "");
        Waits.until("errors shown", () -> nameError.getVisibility() == View.VISIBLE);
        assertEquals("Enter your first and last name", nameError.getText().toString());
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals("Invalid email address", emailError.getText().toString());
        assertEquals(View.VISIBLE, employeeError.getVisibility());
        assertEquals("Required", employeeError.getText().toString());
        assertTrue(screen.findViewById(R.id.getStarted_sign_in_btn).isEnabled());

        // Only the name is wrong: the email and employee id fields stay unmarked.
        signIn(screen, "", "ida@example.com", "");
        Waits.until("name error", () -> nameError.getVisibility() == View.VISIBLE);
        assertEquals("Required", nameError.getText().toString());
        assertFalse(emailError.getVisibility() == View.VISIBLE);
        assertFalse(employeeError.getVisibility() == View.VISIBLE);
        assertNull(Screen.nextStarted());
        assertFalse(LifeLineApp.settings.contains("member_id"));
    }

    /** Five taps within five seconds open the selector; the choice is stored and the next Ktor call uses it. */
    @Test
    public void fiveQuickTapsOpenEnvironmentSelectorAndChoiceIsUsed() throws Exception {
        // The screen times taps by the wall clock (System.currentTimeMillis), so the pause is a real one.
        GetStartedActivity screen = open();
        View area = screen.findViewById(R.id.changeEnvironmentArea);
        // Four taps, then a pause longer than the window: the fifth starts a new count.
        for (int i = 0; i < 4; i++) {
            Screen.tap(area);
        }
        Thread.sleep(5100);
        Screen.tap(area);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(GetStartedActivity.TAG));

        for (int i = 0; i < 4; i++) {
            Screen.tap(area);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag(GetStartedActivity.TAG);
        assertTrue(sheet instanceof EnvironmentSelectorBottomSheet);
        View sheetView = sheet.getView();
        Waits.until("current environment", () -> Screen.find(sheetView, "Environment Selected: prod_v8") != null);

        RecyclerView options = sheetView.findViewById(R.id.environmentListRecyclerView);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        Screen.find(options, "uat_v8").performClick();
        Waits.until("choice shown", () -> Screen.find(sheetView, "Environment Selected: uat_v8") != null);
        assertEquals("uat_v8", LifeLineApp.settings.getString("server", ""));
        assertEquals(LLREnvironment.UATv8, ApiClient.Companion.selectedEnvironment());

        // The next call goes out on the chosen environment's base and reaches the server.
        signIn(screen, "Nobody Known", "nobody" + Members.newPhone() + "@example.com", "");
        Waits.until("answer", () -> "Check your details and try again.".equals(Screen.dialogMessage()));
    }
}
