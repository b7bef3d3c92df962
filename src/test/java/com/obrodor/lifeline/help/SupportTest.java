package com.obrodor.lifeline.help;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.FAQActivity;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.SignInActivity;
import com.obrodor.lifeline.activity.SupportRequestActivity;
import com.obrodor.lifeline.activity.SupportRequestTopicsActivity;
import com.obrodor.lifeline.activity.WalkthroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the topic picker from the request, picks the row with this topic and hands the result back. */
    private static void pickTopic(SupportRequestActivity request, String topic) {
        request.findViewById(R.id.support_request_select_topic_ll).performClick();
        Intent pick = started();
        SupportRequestTopicsActivity topics = Launch.open(SupportRequestTopicsActivity.class, pick);
        RecyclerView list = topics.findViewById(R.id.support_request_topics_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        Launch.row(list, topic).performClick();
        assertTrue(topics.isFinishing());
        shadowOf(request).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals(topic, ((TextView) request.findViewById(R.id.support_request_select_topic_tv)).getText().toString());
    }

    private static boolean confirmed(SupportRequestActivity request) {
        return request.getSupportFragmentManager().findFragmentByTag("CONFIRM") != null;
    }

    /** As a member: FAQ → support ticket with a topic and a message → the server records it, the success dialog shows. */
    @Test
    public void memberSendsSupportRequest() throws Exception {
        MonitoringActivity m = Launch.tab("12", 3);
        String memberId = com.obrodor.lifeline.LifeLineApp.settings.getString("member_id", "");
        FAQActivity faq = Launch.open(FAQActivity.class, Launch.helpRow(m, R.string.help_faq));
        faq.findViewById(R.id.faq_support_ticket_btn).performClick();
        SupportRequestActivity request = Launch.open(SupportRequestActivity.class, started());
        pickTopic(request, "Billing");
        // A harmless mistake first: no message is refused before anything is sent.
        request.findViewById(R.id.support_request_send_btn).performClick();
        assertTrue(Launch.shows(request, request.getString(R.string.support_request_must_write_feedback)));
        assertTrue(request.findViewById(R.id.support_request_send_btn).isEnabled());
        assertTrue(!confirmed(request));
        ((EditText) request.findViewById(R.id.support_request_body_et)).setText("My renewal did not show up.");
        request.findViewById(R.id.support_request_send_btn).performClick();
        Waits.until("success dialog", () -> confirmed(request));
        assertTrue(Members.call("GET", "v1/member/" + memberId + "/notifications", null).contains("request about Billing"));
    }

    /** Signed out: sign-in's contact support asks for name, email, country and a checked phone. */
    @Test
    public void signedOutSupportRequestChecksNameAndPhone() throws Exception {
        WalkthroughActivity walkthrough = Launch.fromSplash(WalkthroughActivity.class);
        // The splash asks the server for its meta values (the support topics among them).
        Waits.until("meta", () -> com.obrodor.lifeline.LifeLineApp.metaSuccess);
        walkthrough.findViewById(R.id.walkthrough_getStarted_btn).performClick();
        GetStartedActivityLegacy getStarted = Launch.open(GetStartedActivityLegacy.class, Launch.next(GetStartedActivityLegacy.class));
        getStarted.findViewById(R.id.getStarted_alreadyAccount_tv).performClick();
        SignInActivity signIn = Launch.open(SignInActivity.class, Launch.next(SignInActivity.class));
        signIn.findViewById(R.id.signIn_contactSupport_tv).performClick();
        SupportRequestActivity request = Launch.open(SupportRequestActivity.class, Launch.next(SupportRequestActivity.class));
        assertEquals(android.view.View.VISIBLE, request.findViewById(R.id.support_request_userData_ll).getVisibility());
        Intent country = new Intent().putExtra("countrycode", "1").putExtra("countryname", "United States").putExtra("countryalpha", "US");
        request.findViewById(R.id.support_request_countryName_et).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(request).receiveResult(started(), Activity.RESULT_OK, country);
        pickTopic(request, "Account");
        ((EditText) request.findViewById(R.id.support_request_body_et)).setText("I changed phones and cannot sign in.");
        ((EditText) request.findViewById(R.id.support_request_mail_et)).setText("visitor" + Members.newPhone() + "@example.com");
        ((EditText) request.findViewById(R.id.support_request_phone_et)).setText(Members.newPhone());
        // A one-word name is refused with its message.
        ((EditText) request.findViewById(R.id.support_request_name_et)).setText("Visitor");
        request.findViewById(R.id.support_request_send_btn).performClick();
        assertEquals(request.getString(R.string.first_last_name_required),
                ((TextView) request.findViewById(R.id.support_request_errorName_tv)).getText().toString());
        assertTrue(!confirmed(request));
        ((EditText) request.findViewById(R.id.support_request_name_et)).setText("Visiting Person");
        request.findViewById(R.id.support_request_send_btn).performClick();
        Waits.until("success dialog", () -> confirmed(request));
    }
}
