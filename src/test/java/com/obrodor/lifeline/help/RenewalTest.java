package com.obrodor.lifeline.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AwardActivity;
import com.obrodor.lifeline.activity.GiftAppActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.RenewalActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RenewalTest {

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JSONObject member(String id) throws Exception {
        return new JSONObject(Members.call("GET", "v1/member/" + id, null)).getJSONObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The Account tab row whose subtitle tells the days left, or whose title is this text. */
    private static View accountRow(MonitoringActivity m, String text) {
        Waits.until("account rows", () -> m.findViewById(R.id.account_rv) != null
                && ((RecyclerView) m.findViewById(R.id.account_rv)).getChildCount() > 2);
        View v = Launch.textMatching(m.findViewById(R.id.account_rv), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The trial's gate leads to renewal: prices, referral code checks, and a purchase the unpaid store refuses. */
    @Test
    public void renewalChecksCodesAndBuysThroughTheStore() throws Exception {
        MonitoringActivity m = Launch.tab("1", 2);
        String memberId = LifeLineApp.settings.getString("member_id", "");
        Waits.until("subscription gate", () -> m.getSupportFragmentManager().findFragmentByTag("Safety_Info") != null);
        DialogFragment gate = (DialogFragment) m.getSupportFragmentManager().findFragmentByTag("Safety_Info");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        gate.getDialog().findViewById(R.id.subscription_btn).performClick();
        // Coverage that runs to an afternoon: a renewal extends it from there.
        LifeLineApp.settings.edit().putString("expiration_date", "2090-03-10 14:29:00").commit();
        RenewalActivity r = Launch.open(RenewalActivity.class, started());
        assertEquals(String.format(r.getString(R.string.renewal_price_month), Constants.V_KEY_MONTH_PRICE), text(r, R.id.renewal_priceMonth_tv));
        assertEquals(String.format(r.getString(R.string.renewal_price_year), Constants.V_KEY_YEAR_PRICE), text(r, R.id.renewal_priceYear_tv));
        r.findViewById(R.id.renewal_yearParent_ll).performClick();

        // An unknown code, and the member's own code, are invalid.
        String own = new JSONObject(Members.call("GET", "v1/member/" + memberId + "/referral", null)).getString("data");
        for (String code : new String[]{"NOPE-0000", own}) {
            ((EditText) r.findViewById(R.id.renewal_EnterCode_tv)).setText(code);
            r.findViewById(R.id.renewal_renewSubscription_btn).performClick();
            Waits.until("invalid " + code, () -> Launch.shows(r, r.getString(R.string.renewal_invalid_referral)));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        }
        // A friend's code is valid: the purchase goes to the store, which has nothing to sell here.
        String friend = Members.registered("1");
        String friendCode = new JSONObject(Members.call("GET", "v1/member/" + friend + "/referral", null)).getString("data");
        LifeLineApp.settings.edit().putString("member_id", memberId).commit();
        ((EditText) r.findViewById(R.id.renewal_EnterCode_tv)).setText(friendCode);
        r.findViewById(R.id.renewal_renewSubscription_btn).performClick();
        Waits.until("store refusal", () -> Launch.shows(r, r.getString(R.string.renewal_error_renewing)));
        assertEquals("trial", member(memberId).getString("type"));
        // The date prepared for the receipt keeps the 24-hour time.
        java.lang.reflect.Field newDate = RenewalActivity.class.getDeclaredField("newDate");
        newDate.setAccessible(true);
        assertEquals("2091-03-10 14:29:00", newDate.get(r));
    }

    /** An organization member with coverage left is sent to gifting; the form checks names, the unpaid store refuses. */
    @Test
    public void giftFormChecksAndBuysThroughTheStore() throws Exception {
        MonitoringActivity m = Launch.tab("12", 0);
        View row = accountRow(m, "\\d+ days left");
        row.performClick();
        RenewalActivity r = Launch.open(RenewalActivity.class, started());
        assertEquals(View.GONE, r.findViewById(R.id.renewal_monthParent_ll).getVisibility());
        r.findViewById(R.id.renewal_renewSubscription_btn).performClick();
        GiftAppActivity g = Launch.open(GiftAppActivity.class, started());

        ((EditText) g.findViewById(R.id.giftApp_fullNameRecipient_et)).setText("Robin");
        ((EditText) g.findViewById(R.id.giftApp_emailRecipient_et)).setText("robin" + Members.newPhone() + "@example.com");
        g.findViewById(R.id.giftApp_countryName_et).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(g).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("countrycode", "1")
                .putExtra("countryname", "United States").putExtra("countryalpha", "US"));
        ((EditText) g.findViewById(R.id.giftApp_mobileNumberRecipient_et)).setText(Members.newPhone());
        g.findViewById(R.id.giftApp_1YearParent_ll).performClick();
        g.findViewById(R.id.giftApp_purchaseGift_btn).performClick();
        assertEquals(g.getString(R.string.first_last_name_required), text(g, R.id.giftApp_invalid_name_error));

        ((EditText) g.findViewById(R.id.giftApp_fullNameRecipient_et)).setText("Robin Reed");
        g.findViewById(R.id.giftApp_purchaseGift_btn).performClick();
        Waits.until("store refusal", () -> Launch.shows(g, g.getString(R.string.gift_app_failure_gift)));
        assertTrue(g.findViewById(R.id.giftApp_purchaseGift_btn).isEnabled());
    }

    /** A consumer whose friend renewed with their code redeems the free month from Awards; the badges list from badge.json. */
    @Test
    public void awardsRedeemFreeMonths() throws Exception {
        MonitoringActivity m = Launch.tab("1", 0);
        String memberId = LifeLineApp.settings.getString("member_id", "");
        String code = new JSONObject(Members.call("GET", "v1/member/" + memberId + "/referral", null)).getString("data");
        String before = member(memberId).getString("expiration_date");
        // A friend's renewal with this member's code, as the friend's app reports it.
        JSONObject friend = Members.createMember("Friend Person", "friend" + Members.newPhone() + "@example.com", Members.newPhone(), "1");
        String purchase = new JSONObject().put("productId", "kineticglobal.enterprise.monthly_subscription_global").put("purchaseState", 0).toString();
        Members.call("POST", "v3/member/receipt", new JSONObject().put("member_id", friend.getString("member_id"))
                .put("receipt_id", "GPA." + Members.newPhone()).put("receipt_data", Base64.getEncoder().encodeToString(purchase.getBytes()))
                .put("signature", "").put("store", "google").put("price", "49.99").put("type", "initial").put("code", code).toString());

        // The games service account already holds the "priceless gifter" achievement (unlocked on another device).
        m.getSharedPreferences("com.google.android.gms.games.achievements", 0).edit()
                .putStringSet("unlocked", Collections.singleton("CgkIk8SGjJoDEAIQAQ")).commit();
        Waits.until("awards switch", () -> "1".equals(LifeLineApp.settings.getString("organization_awards_switch", "")));
        // The account rows are bound again when the tab comes back, now with the organization's awards switch.
        Launch.select(m, 3);
        Launch.select(m, 0);
        accountRow(m, m.getString(R.string.account_awards)).performClick();
        AwardActivity a = Launch.open(AwardActivity.class, started());
        Waits.until("free months", () -> Launch.shows(a, a.getString(R.string.award_referral_friend_button_redeem_code)));
        // The four badges of badge.json under the header; the games service held "priceless gifter" as
        // unlocked, so once signed in the list shows it earned.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.award_listBadge_rv)).getAdapter().getItemCount());
        assertTrue(Launch.shows(a, "Earned: gift the app to someone."));
        Launch.text(a.findViewById(R.id.award_listBadge_rv), a.getString(R.string.award_referral_friend_button_redeem_code)).performClick();
        Waits.until("coverage extended", () -> a.getSupportFragmentManager().findFragmentByTag("COVERAGE") != null);
        String after = member(memberId).getString("expiration_date");
        assertNotEquals(before, after);
        assertEquals(after, LifeLineApp.settings.getString("expiration_date", ""));
    }
}
