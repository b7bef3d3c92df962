package com.obrodor.lifeline.parts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.CreateLifelineActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J: a lifeline created, edited and deleted through CreateLifelineActivity, as AddLifelinesActivityV2 starts it and reads its result. */
@RunWith(RobolectricTestRunner.class)
public class CreateLifelineTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static Intent resultOf(CreateLifelineActivity screen) {
        Waits.until("the screen to hand back", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    /** As AddLifelinesActivityV2.editContact passes a contact. */
    private static Intent edit(String name, String phone, String idServer, int status, int index) {
        return new Intent().putExtra("lifeline_name", name).putExtra("lifeline_phone", phone)
                .putExtra("lifeline_email", "").putExtra("lifeline_index", index).putExtra("lifeline_country_code", "1")
                .putExtra("lifeline_phone_array", new String[0]).putExtra("lifeline_email_array", new String[0])
                .putExtra("lifeline_country_code_array", new String[0])
                .putExtra("lifeline_id_server", idServer).putExtra("lifeline_status", status);
    }

    @Test
    public void lifelineIsCreatedThenEditedAndDeleted() throws Exception {
        String memberId = Members.registered("1");

        // Create (AddLifelinesActivityV2.createNew passes no extras).
        CreateLifelineActivity create = Robolectric.buildActivity(CreateLifelineActivity.class, new Intent()).setup().get();
        create.findViewById(R.id.create_lifeline_add_btn).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.giftApp_invalid_full_error).getVisibility());
        assertEquals(View.VISIBLE, create.findViewById(R.id.create_lifeline_mobile_error_tv).getVisibility());
        assertFalse(create.isFinishing());
        String phone = Members.newPhone();
        type(create, R.id.create_lifeline_name_et, "Ann Lee");
        type(create, R.id.create_lifeline_phone_number_actv, phone);
        create.findViewById(R.id.create_lifeline_add_btn).performClick();
        Intent created = resultOf(create);
        assertEquals("Ann Lee", created.getStringExtra("lifeline_name"));
        assertEquals(phone, created.getStringExtra("lifeline_phone").replaceAll("\\D", ""));
        assertEquals("1", created.getStringExtra("lifeline_country_code"));
        assertEquals(3, created.getIntExtra("lifeline_status", -1));
        assertEquals("-1", created.getStringExtra("lifeline_id_server"));

        // Saved on the server and accepted; a new number sends it back to pending.
        Members.call("POST", "v1/lifeline", new JSONObject().put("member_id", memberId).put("name", "Ann Lee").put("phone", "+1" + phone).toString());
        JSONArray lifelines = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONArray("lifelines");
        String id = lifelines.getJSONObject(0).getString("id");
        CreateLifelineActivity change = Robolectric.buildActivity(CreateLifelineActivity.class, edit("Ann Lee", phone, id, 2, 4)).setup().get();
        assertEquals(View.VISIBLE, change.findViewById(R.id.create_lifeline_delete_btn).getVisibility());
        String newPhone = Members.newPhone();
        type(change, R.id.create_lifeline_phone_number_actv, newPhone);
        change.findViewById(R.id.create_lifeline_add_btn).performClick();
        Intent changed = resultOf(change);
        assertEquals(1, changed.getIntExtra("lifeline_status", -1));
        assertEquals(id, changed.getStringExtra("lifeline_id_server"));
        assertEquals(4, changed.getIntExtra("lifeline_index", -1));

        // Delete: gone from the server, status -2 for the caller.
        CreateLifelineActivity delete = Robolectric.buildActivity(CreateLifelineActivity.class, edit("Ann Lee", newPhone, id, 1, 4)).setup().get();
        delete.findViewById(R.id.create_lifeline_delete_btn).performClick();
        Intent deleted = resultOf(delete);
        assertEquals(-2, deleted.getIntExtra("lifeline_status", 0));
        assertEquals(id, deleted.getStringExtra("lifeline_id_server"));
        lifelines = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONArray("lifelines");
        assertEquals(0, lifelines.length());
    }
}
