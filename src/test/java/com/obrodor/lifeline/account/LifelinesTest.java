package com.obrodor.lifeline.account;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AddLifelinesActivityV2;
import com.obrodor.lifeline.activity.MonitoringActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The last registration step, lifelines picked from the phone's contacts and saved. */
@RunWith(RobolectricTestRunner.class)
public class LifelinesTest {

    PhoneContacts mContacts;

    @Before
    public void addressBook() {
        mContacts = PhoneContacts.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The contacts loaded for one test's phone stay in the app's statics otherwise.
        LifeLineApp.mStarredLifeLines = null;
        LifeLineApp.mContactsReady = false;
    }

    /** AddLifelinesActivityV2 as ProfileActivity opens it at the end of the profile step. */
    static AddLifelinesActivityV2 openRegistering() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLifelinesActivityV2.class);
        intent.putExtra("registering", true);
        return Screens.open(AddLifelinesActivityV2.class, intent);
    }

    /** The list row showing this name, once the list holds it. */
    static View row(AddLifelinesActivityV2 screen, String name) {
        RecyclerView list = screen.findViewById(R.id.add_lifelines_list_rv);
        View[] found = new View[1];
        Waits.until("row " + name, () -> {
            Lists.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Lists.withText(list.getChildAt(i), name) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static JSONArray lifelines(String id) throws Exception {
        return new JSONObject(Members.call("GET", "v1/member/" + id, null)).getJSONArray("lifelines");
    }

    @Test
    public void contactsAddedAndSavedThenMainScreen() throws Exception {
        String id = RegistrationTest.unfinished("Profile");
        String good = Members.newPhone();
        mContacts.add("Mom Sample", good, null, true);
        mContacts.add("Old Pager", "5550", null, true);
        AddLifelinesActivityV2 screen = openRegistering();

        row(screen, "Mom Sample").findViewById(R.id.item_lifeline_action_iv).performClick();
        // The unreachable number comes back from the check as a failed row.
        row(screen, "Old Pager").findViewById(R.id.item_lifeline_action_iv).performClick();
        Waits.until("failed row", () -> row(screen, "Old Pager").findViewById(R.id.item_lifeline_action_iv) instanceof android.widget.LinearLayout);

        shadowOf(screen).clickMenuItem(R.id.menu_add_lifelines_done);
        Screens.nextOf(MonitoringActivity.class);
        assertEquals("Done", LifeLineApp.settings.getString("registration_progress", ""));
        JSONArray saved = lifelines(id);
        assertEquals(2, saved.length());
        JSONObject first = saved.getJSONObject(0).getString("name").equals("Mom Sample") ? saved.getJSONObject(0) : saved.getJSONObject(1);
        JSONObject other = first == saved.getJSONObject(0) ? saved.getJSONObject(1) : saved.getJSONObject(0);
        assertEquals(1, first.getInt("status"));
        assertEquals(0, other.getInt("status"));
        Waits.until("registration step 4", () -> {
            try {
                return "4".equals(RegistrationTest.member(id).getString("registration_step"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void belowMinimumSavesNothing() throws Exception {
        String id = RegistrationTest.unfinished("Profile");
        mContacts.add("Aunt Sample", Members.newPhone(), null, true);
        AddLifelinesActivityV2 screen = openRegistering();
        row(screen, "Aunt Sample");

        // No lifeline picked: Done asks the server nothing and registration ends on the main screen.
        shadowOf(screen).clickMenuItem(R.id.menu_add_lifelines_done);
        Screens.nextOf(MonitoringActivity.class);
        assertEquals(0, lifelines(id).length());
    }
}
