package com.obrodor.lifeline.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.FindCountryActivity;
import com.obrodor.lifeline.activity.VerifyConsumerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The country picker, and the phone check of a number of the picked country. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {

    /** Opens the picker from the sign-up's country field, searches, taps the country; returns the picker's result to the sign-up. */
    private static void pick(Activity verify, String search, String name) throws Exception {
        Screens.touch(verify.findViewById(R.id.verifyConsumer_countryName_et));
        ShadowActivity.IntentForResult forResult = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(FindCountryActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(1002, forResult.requestCode);
        Screens.next("picker");
        Activity picker = Screens.open(forResult.intent);
        RecyclerView list = picker.findViewById(R.id.findCountries_list_rv);
        Waits.until("countries", () -> list.getChildCount() > 0);
        ((EditText) picker.findViewById(R.id.findCountries_search_et)).setText(search);
        Waits.until("search", () -> list.getChildCount() == 1);
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.name_country)).getText().toString());
        list.getChildAt(0).findViewById(R.id.container_enterprise_item).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        shadowOf(verify).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickedCountryComesBackToTheSignUp() throws Exception {
        Activity verify = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VerifyConsumerActivity.class));
        pick(verify, "kingd", "United Kingdom");
        assertEquals("+44", ((TextView) verify.findViewById(R.id.verifyConsumer_phoneCode_tv)).getText().toString());
        assertEquals("United Kingdom", ((TextView) verify.findViewById(R.id.verifyConsumer_countryName_et)).getText().toString());
        assertEquals("44", LifeLineApp.settings.getString("country_code", ""));
        assertEquals("GB", LifeLineApp.settings.getString("country_alpha", ""));
    }

    /** A landline or a VoIP number is refused: the sign-up needs a mobile phone. */
    @Test
    public void landlineAndVoipAreRefused() throws Exception {
        LifeLineApp.settings.edit().putString("name", "Rosalind Franklin").putString("email", "rf" + Members.newPhone() + "@example.co.uk").commit();
        Activity verify = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VerifyConsumerActivity.class));
        pick(verify, "kingd", "United Kingdom");
        String mobileRequired = verify.getString(R.string.required_mobile_phone);
        for (String number : new String[]{"2071838750", "5612345678"}) {
            ((EditText) verify.findViewById(R.id.verifyConsumer_phoneNumber_et)).setText(number);
            verify.findViewById(R.id.verifyConsumer_verify_btn).performClick();
            Waits.until("mobile required for " + number, () -> Screens.shows(verify, mobileRequired)
                    && verify.findViewById(R.id.verifyConsumer_verify_btn).isEnabled());
        }
        assertFalse(LifeLineApp.settings.contains("member_id"));
        assertNull(Screens.started());
    }
}
