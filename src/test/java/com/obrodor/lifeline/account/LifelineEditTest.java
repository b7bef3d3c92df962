package com.obrodor.lifeline.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AddLifelinesActivityV2;
import com.obrodor.lifeline.activity.CreateLifelineActivity;
import com.obrodor.lifeline.activity.GiftAppActivity;
import com.obrodor.lifeline.activity.LifeLineSelectActivity;
import com.obrodor.lifeline.fragment.LifeLinesDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating and editing a lifeline by hand, a pending one cancelled and a failed one given a new number,
 * and one picked from the list (its one caller is the gift screen).
 */
@RunWith(RobolectricTestRunner.class)
public class LifelineEditTest {

    @Before
    public void addressBook() {
        PhoneContacts.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        LifeLineApp.mStarredLifeLines = null;
        LifeLineApp.mContactsReady = false;
    }

    /** A registered member with these lifelines on the server (name, phone with calling code, ...). */
    static String memberWith(String... lifelines) throws Exception {
        String id = Members.registered("12");
        JSONArray list = new JSONArray();
        for (int i = 0; i < lifelines.length; i += 2) {
            list.put(new JSONObject().put("name", lifelines[i]).put("phone", lifelines[i + 1]).put("email", ""));
        }
        Members.call("POST", "v1/lifeline", new JSONObject().put("member_id", id).put("lifeline_list", list).toString());
        return id;
    }

    /** The lifelines screen as the Account tab's row opens it. */
    static AddLifelinesActivityV2 fromAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLifelinesActivityV2.class);
        intent.putExtra("from_accounts", true);
        return Screens.open(AddLifelinesActivityV2.class, intent);
    }

    static JSONObject serverLifeline(String id, String name) throws Exception {
        JSONArray all = LifelinesTest.lifelines(id);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("name").equals(name)) return all.getJSONObject(i);
        }
        return null;
    }

    static LifeLinesDialogFragment dialog(AddLifelinesActivityV2 screen) {
        LifeLinesDialogFragment[] found = new LifeLinesDialogFragment[1];
        Waits.until("lifeline dialog", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof LifeLinesDialogFragment && f.getView() != null) found[0] = (LifeLinesDialogFragment) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A lifeline made by hand, as the create screen returns it. */
    static void created(AddLifelinesActivityV2 screen, String name) {
        screen.findViewById(R.id.create_lifeline_bottom_ll).performClick();
        shadowOf(screen).receiveResult(Screens.next(), android.app.Activity.RESULT_OK, new Intent().putExtra("lifeline_name", name)
                .putExtra("lifeline_phone", Members.newPhone()).putExtra("lifeline_email", "").putExtra("lifeline_country_code", "1"));
    }

    @Test
    public void createAndEditByHand() throws Exception {
        String first = Members.newPhone();
        String id = memberWith("Sis Sample", "+1" + first);
        AddLifelinesActivityV2 screen = fromAccount();

        // Editing the server lifeline's name sends it at once.
        LifelinesTest.row(screen, "Sis Sample").findViewById(R.id.item_contact_ll).performClick();
        Intent editIntent = Screens.next();
        assertEquals(CreateLifelineActivity.class.getName(), editIntent.getComponent().getClassName());
        CreateLifelineActivity edit = Screens.open(CreateLifelineActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.create_lifeline_name_et)).setText("Sister Sample");
        edit.findViewById(R.id.create_lifeline_add_btn).performClick();
        Waits.until("edit verified", edit::isFinishing);
        shadowOf(screen).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Waits.until("name on the server", () -> {
            try {
                return serverLifeline(id, "Sister Sample") != null;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("+1" + first, serverLifeline(id, "Sister Sample").getString("phone").replaceAll("[^+\\d]", ""));

        // A new one by hand: a missing name is asked for, then it is added to the list and saved with Done.
        screen.findViewById(R.id.create_lifeline_bottom_ll).performClick();
        Intent createIntent = Screens.next();
        CreateLifelineActivity create = Screens.open(CreateLifelineActivity.class, createIntent);
        ((EditText) create.findViewById(R.id.create_lifeline_phone_number_actv)).setText(Members.newPhone());
        create.findViewById(R.id.create_lifeline_add_btn).performClick();
        assertEquals(create.getString(R.string.required), ((TextView) create.findViewById(R.id.giftApp_invalid_full_error)).getText().toString());
        ((EditText) create.findViewById(R.id.create_lifeline_name_et)).setText("Coach Sample");
        create.findViewById(R.id.create_lifeline_add_btn).performClick();
        Waits.until("create verified", create::isFinishing);
        shadowOf(screen).receiveResult(createIntent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        LifelinesTest.row(screen, "Coach Sample");
        shadowOf(screen).clickMenuItem(R.id.menu_add_lifelines_done);
        Waits.until("saved", screen::isFinishing);
        assertEquals(1, serverLifeline(id, "Coach Sample").getInt("status"));
    }

    @Test
    public void removedNewLifelineIsTheOneTapped() throws Exception {
        String id = memberWith("Sis Sample", "+1" + Members.newPhone());
        AddLifelinesActivityV2 screen = fromAccount();
        LifelinesTest.row(screen, "Sis Sample");
        created(screen, "One Sample");
        created(screen, "Two Sample");
        LifelinesTest.row(screen, "One Sample").findViewById(R.id.item_lifeline_action_iv).performClick();
        created(screen, "Three Sample");

        // Taking Two off the list leaves Three, made after One was taken off, listed and saved.
        LifelinesTest.row(screen, "Two Sample").findViewById(R.id.item_lifeline_action_iv).performClick();
        LifelinesTest.row(screen, "Three Sample");
        shadowOf(screen).clickMenuItem(R.id.menu_add_lifelines_done);
        Waits.until("saved", screen::isFinishing);
        assertEquals(1, serverLifeline(id, "Three Sample").getInt("status"));
        assertNull(serverLifeline(id, "Two Sample"));
    }

    @Test
    public void pickedFromListForGift() throws Exception {
        String phone = Members.newPhone();
        memberWith("Friend Sample", "+1" + phone);
        GiftAppActivity gift = Screens.open(GiftAppActivity.class, new Intent());
        gift.findViewById(R.id.giftApp_selectLifeLine_iv).performClick();
        Intent pickIntent = Screens.next();
        LifeLineSelectActivity pick = Screens.open(LifeLineSelectActivity.class, pickIntent);
        RecyclerView list = pick.findViewById(R.id.select_lifelines_list_rv);
        View[] row = new View[1];
        Waits.until("lifeline listed", () -> {
            Lists.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Lists.withText(list.getChildAt(i), "Friend Sample") != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.item_lifeline_action_rl).performClick();
        assertTrue(pick.isFinishing());
        shadowOf(gift).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("Friend Sample", ((TextView) gift.findViewById(R.id.giftApp_fullNameRecipient_et)).getText().toString());
        assertTrue(((TextView) gift.findViewById(R.id.giftApp_mobileNumberRecipient_et)).getText().toString().replaceAll("\\D", "").endsWith(phone));
    }

    @Test
    public void pendingCancelledFailedFixed() throws Exception {
        String id = memberWith("Pending Pal", "+1" + Members.newPhone(), "Bad Number", "+15550");
        AddLifelinesActivityV2 screen = fromAccount();

        LifelinesTest.row(screen, "Pending Pal").findViewById(R.id.item_lifeline_action_iv).performClick();
        dialog(screen).getView().findViewById(R.id.dialogLifeline_pending_cancel_btn).performClick();
        Waits.until("cancelled on the server", () -> {
            try {
                return serverLifeline(id, "Pending Pal") == null;
            } catch (Exception e) {
                return false;
            }
        });

        // The closed dialog is gone, as it would be before a person's next tap.
        Waits.until("pending dialog gone", () -> screen.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof LifeLinesDialogFragment));
        LifelinesTest.row(screen, "Bad Number").findViewById(R.id.item_lifeline_action_iv).performClick();
        LifeLinesDialogFragment failed = dialog(screen);
        // The new number's country is picked first, from the country list the field opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        failed.getView().findViewById(R.id.dialogLifeline_country_code_et).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Intent countries = Screens.next();
        shadowOf(screen).receiveResult(countries, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("countrycode", "1").putExtra("countryalpha", "US").putExtra("countryname", "United States"));
        String fixed = Members.newPhone();
        ((EditText) failed.getView().findViewById(R.id.dialogLifeline_enterPhone_et)).setText(fixed);
        failed.getView().findViewById(R.id.dialogLifeline_failed_resend_btn).performClick();
        Waits.until("new number on the server", () -> {
            try {
                JSONObject l = serverLifeline(id, "Bad Number");
                return l != null && l.getString("phone").replaceAll("\\D", "").endsWith(fixed);
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(1, serverLifeline(id, "Bad Number").getInt("status"));
        assertNull(serverLifeline(id, "Pending Pal"));
    }
}
