package com.obrodor.lifeline.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.FindEnterpriseActivity;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.VerifyEnterpriseActivity;
import com.obrodor.lifeline.fragment.AccessRequestedDialogFragment;
import com.obrodor.lifeline.fragment.EnterpriseValidateDialogFragment;
import com.obrodor.lifeline.fragment.OrganizationEmailDialogFragment;
import com.obrodor.lifeline.fragment.RequestAccessDialogFragment;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding and joining an organization, its member's sign-up by phone, and asking its administrators for access. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {

    /** From get started with the given email, to the loaded organization list. */
    private static FragmentActivity findEnterprise(String email) throws Exception {
        Activity getStarted = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GetStartedActivityLegacy.class));
        ((EditText) getStarted.findViewById(R.id.getStarted_fullName)).setText("Mary Jackson");
        ((EditText) getStarted.findViewById(R.id.getStarted_emailAddress)).setText(email);
        getStarted.findViewById(R.id.getStarted_enterprise_btn).performClick();
        Intent intent = Screens.next("find enterprise");
        assertEquals(FindEnterpriseActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity find = Screens.open(intent);
        RecyclerView list = find.findViewById(R.id.findEnteprise_list_rv);
        Waits.until("organization list", () -> list.getChildCount() >= 3);
        return find;
    }

    private static void tapRow(FragmentActivity find, String name) {
        RecyclerView list = find.findViewById(R.id.findEnteprise_list_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), name)) {
                list.getChildAt(i).findViewById(R.id.container_enterprise_item).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void memberOfOrganizationJoinsAndSignsUpByPhone() throws Exception {
        String phone = Members.newPhone();
        FragmentActivity find = findEnterprise("student" + phone + "@northfield.example.org");
        tapRow(find, "Northfield University");
        Intent intent = Screens.next("verify enterprise");
        assertEquals(VerifyEnterpriseActivity.class.getName(), intent.getComponent().getClassName());

        Activity verify = Screens.open(intent);
        ((EditText) verify.findViewById(R.id.verifyEnterprise_phoneNumber_et)).setText(phone);
        verify.findViewById(R.id.verifyEnterprise_verify_btn).performClick();
        assertEquals(VerifyCodeActivity.class.getName(), Screens.next("verify code").getComponent().getClassName());
        Waits.until("organization settings", () -> LifeLineApp.settings.contains("organization_demographic_field"));
        assertEquals("1", LifeLineApp.settings.getString("organization_demographic_field", ""));
        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + LifeLineApp.settings.getString("member_id", ""), null)).getJSONObject("data");
        assertEquals("12", member.getString("organization_id"));
        assertEquals("enterprise", member.getString("type"));
    }

    /** Refusing the phone permissions leaves the number to be typed. */
    @Test
    public void refusedPhonePermissionLeavesNumberToType() throws Exception {
        Activity verify = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VerifyEnterpriseActivity.class)
                .putExtra("organization_name", "Northfield University").putExtra("organization_code", "12"));
        String[] asked = shadowOf(verify).getLastRequestedPermission().requestedPermissions;
        shadowOf(verify.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        verify.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(verify.findViewById(R.id.verifyEnterprise_phoneNumber_et).isEnabled());
    }

    /** An email not of the organization: ask for another; when that fails too, say so; at the next failure offer the request to its administrators. */
    @Test
    public void emailOutsideOrganizationEndsInAccessRequest() throws Exception {
        String phone = Members.newPhone();
        FragmentActivity find = findEnterprise("visitor" + phone + "@example.com");
        tapRow(find, "Northfield University");
        Waits.until("other email dialog", () -> Screens.dialog(find, OrganizationEmailDialogFragment.class) != null);
        View emailDialog = Screens.dialog(find, OrganizationEmailDialogFragment.class).getView();
        ((EditText) emailDialog.findViewById(R.id.organizationEmail_email_et)).setText("visitor" + phone + "@example.net");
        emailDialog.findViewById(R.id.organizationEmail_continue_btn).performClick();
        Waits.until("validate dialog", () -> Screens.dialog(find, EnterpriseValidateDialogFragment.class) != null);
        assertEquals("visitor" + phone + "@example.net", LifeLineApp.settings.getString("email", ""));
        Screens.dialog(find, EnterpriseValidateDialogFragment.class).getView().findViewById(R.id.enterpriseValidate_tryAgain_btn).performClick();
        ((EditText) emailDialog.findViewById(R.id.organizationEmail_email_et)).setText("visitor" + phone + "@example.org");
        emailDialog.findViewById(R.id.organizationEmail_continue_btn).performClick();
        Waits.until("request access dialog", () -> Screens.dialog(find, RequestAccessDialogFragment.class) != null);
        View request = Screens.dialog(find, RequestAccessDialogFragment.class).getView();
        assertEquals(View.VISIBLE, request.findViewById(R.id.requestAccess_infoRequest_tv).getVisibility());
        assertEquals(View.VISIBLE, request.findViewById(R.id.requestAccess_request_btn).getVisibility());
        request.findViewById(R.id.requestAccess_request_btn).performClick();
        Waits.until("access requested", () -> Screens.dialog(find, AccessRequestedDialogFragment.class) != null);
    }

    /** The organization list with the request dialog it opens for the active organization 12, for a visitor. */
    private static ActivityController<FindEnterpriseActivity> accessRequestDialog() {
        LifeLineApp.settings.edit().putString("name", "Mary Jackson").putString("email", "visitor" + Members.newPhone() + "@example.com").commit();
        ActivityController<FindEnterpriseActivity> controller = Robolectric.buildActivity(FindEnterpriseActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(RequestAccessDialogFragment.newInstance(LifeLineApp.settings, 12, true), "Enterprise_Message").commitNow();
        return controller;
    }

    /** The request dialog, rebuilt with its screen, still asks the organization it was opened for. */
    @Test
    public void rebuiltAccessRequestKeepsItsOrganization() throws Exception {
        ActivityController<FindEnterpriseActivity> controller = accessRequestDialog();
        controller.recreate();
        FragmentActivity find = controller.get();
        View request = Screens.dialog(find, RequestAccessDialogFragment.class).getView();
        assertEquals(View.VISIBLE, request.findViewById(R.id.requestAccess_request_btn).getVisibility());
        request.findViewById(R.id.requestAccess_request_btn).performClick();
        Waits.until("access requested", () -> Screens.dialog(find, AccessRequestedDialogFragment.class) != null);
    }

    /** A request that fails leaves the dialog to ask again, not the confirmation; one whose dialog was closed first touches nothing. */
    @Test
    public void failedAccessRequestSaysSo() throws Exception {
        FragmentActivity find = accessRequestDialog().get();
        Members.unreachableV1();
        View request = Screens.dialog(find, RequestAccessDialogFragment.class).getView();
        View button = request.findViewById(R.id.requestAccess_request_btn);
        button.performClick();
        Waits.until("the answer", button::isEnabled);
        assertNull(Screens.dialog(find, AccessRequestedDialogFragment.class));
        assertTrue(Screens.dialog(find, RequestAccessDialogFragment.class) != null);

        button.performClick();
        // Closed at once, before the looper hands on the answer.
        Screens.dialog(find, RequestAccessDialogFragment.class).dismissNow();
        long end = System.currentTimeMillis() + 1500;
        Waits.until("the failed request's answer", () -> System.currentTimeMillis() > end);
        assertNull(Screens.dialog(find, RequestAccessDialogFragment.class));
    }

    /** An inactive organization takes no requests: its dialog only lets the user try again. */
    @Test
    public void inactiveOrganizationTakesNoRequest() throws Exception {
        FragmentActivity find = findEnterprise("crew" + Members.newPhone() + "@harbor.example.com");
        tapRow(find, "Harbor Logistics");
        Waits.until("request access dialog", () -> Screens.dialog(find, RequestAccessDialogFragment.class) != null);
        View request = Screens.dialog(find, RequestAccessDialogFragment.class).getView();
        assertEquals(View.GONE, request.findViewById(R.id.requestAccess_infoRequest_tv).getVisibility());
        assertEquals(View.GONE, request.findViewById(R.id.requestAccess_request_btn).getVisibility());
        request.findViewById(R.id.requestAccess_tryAgain_btn).performClick();
        assertNull(Screens.dialog(find, RequestAccessDialogFragment.class));
    }
}
