package com.obrodor.lifeline.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AwardActivity;
import com.obrodor.lifeline.activity.FindCountryActivity;
import com.obrodor.lifeline.activity.GiftAppActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift form (J: gift the app) and the awards list with its free-months header. */
@RunWith(RobolectricTestRunner.class)
public class GiftAndAwardsTest {

    private static String shown(Activity a, int id) {
        TextView view = a.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void giftFormChecksEachFieldAndAnUnpaidStoreBuysNothing() throws Exception {
        Members.registered("1");
        GiftAppActivity gift = Robolectric.buildActivity(GiftAppActivity.class).setup().get();
        View buy = gift.findViewById(R.id.giftApp_purchaseGift_btn);
        // No Play Store: the form opens telling of billing, not of the recipient.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) gift.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString()
                .startsWith(gift.getString(R.string.renewal_problem_billing)));

        buy.performClick();
        assertEquals(gift.getString(R.string.required), shown(gift, R.id.giftApp_invalid_name_error));
        assertEquals(gift.getString(R.string.required), shown(gift, R.id.giftApp_invalid_email_error));
        assertEquals(gift.getString(R.string.required_country_and_phone), shown(gift, R.id.giftApp_invalid_phone_error));

        ((TextView) gift.findViewById(R.id.giftApp_fullNameRecipient_et)).setText("Jane");
        ((TextView) gift.findViewById(R.id.giftApp_emailRecipient_et)).setText("jane@");
        ((TextView) gift.findViewById(R.id.giftApp_mobileNumberRecipient_et)).setText(Members.newPhone());
        buy.performClick();
        assertEquals(gift.getString(R.string.first_last_name_required), shown(gift, R.id.giftApp_invalid_name_error));
        assertEquals(gift.getString(R.string.invalid_email), shown(gift, R.id.giftApp_invalid_email_error));
        // A number without a country is not enough.
        assertEquals(gift.getString(R.string.required_country_and_phone), shown(gift, R.id.giftApp_invalid_phone_error));

        // The country from the picker, as FindCountryActivity hands it back.
        View country = gift.findViewById(R.id.giftApp_countryName_et);
        long now = SystemClock.uptimeMillis();
        country.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowActivity.IntentForResult picker = shadowOf(gift).getNextStartedActivityForResult();
        assertEquals(FindCountryActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(gift).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("countrycode", "1").putExtra("countryname", "United States").putExtra("countryalpha", "US"));
        ((TextView) gift.findViewById(R.id.giftApp_fullNameRecipient_et)).setText("Jane Roe");
        ((TextView) gift.findViewById(R.id.giftApp_emailRecipient_et)).setText("jane" + System.nanoTime() + "@example.com");
        ((CompoundButton) gift.findViewById(R.id.giftApp_oneYear_cb)).setChecked(true);
        buy.performClick();
        assertEquals("", shown(gift, R.id.giftApp_invalid_phone_error));
        assertTrue(!buy.isEnabled());
        // The phone verifies, then the purchase is refused by the unpaid store: no gift is sent.
        Waits.until("the purchase refused", buy::isEnabled);
        assertEquals("", shown(gift, R.id.giftApp_invalid_phone_error));
        assertNull(gift.getSupportFragmentManager().findFragmentByTag("COVERAGE"));
    }

    /**
     * After the fifth safe disarm, the first Awards open shows the "Confident traveler" award once and the
     * badge earned; with all four badges earned, that the awards are complete is stored.
     */
    @Test
    public void fifthDisarmEarnsTravelerOnFirstAwardsOpen() throws Exception {
        Members.registered("1");
        LifeLineApp.settings.edit().putInt("disarm_times_used", 5).commit();
        // The games account already holds the other three badges, earned on another device.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.games.achievements", 0).edit()
                .putStringSet("unlocked", new HashSet<>(Arrays.asList("CgkIk8SGjJoDEAIQAQ", "CgkIk8SGjJoDEAIQAw", "CgkIk8SGjJoDEAIQBQ"))).commit();
        ActivityController<AwardActivity> controller = Robolectric.buildActivity(AwardActivity.class).setup();
        AwardActivity awards = controller.get();
        RecyclerView list = awards.findViewById(R.id.award_listBadge_rv);
        Waits.until("traveler earned", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView d = list.getChildAt(i).findViewById(R.id.badge_description_tv);
                if (d != null && d.getText().toString().equals("Earned: disarm safely five times.")) return true;
            }
            return false;
        });
        assertEquals(1, awards.getSupportFragmentManager().getFragments().stream().filter(f -> "BadgeComplete".equals(f.getTag())).count());
        // The award, rebuilt with the screen, still shows its badge.
        String title = ((TextView) ((DialogFragment) awards.getSupportFragmentManager().findFragmentByTag("BadgeComplete"))
                .getDialog().findViewById(R.id.awardComplete_title_tv)).getText().toString();
        controller.recreate();
        assertEquals(title, ((TextView) ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("BadgeComplete"))
                .getDialog().findViewById(R.id.awardComplete_title_tv)).getText().toString());

        Robolectric.buildActivity(AwardActivity.class).setup();
        Waits.until("awards complete stored", () -> LifeLineApp.settings.getBoolean("awards_complete", false));
    }
}
