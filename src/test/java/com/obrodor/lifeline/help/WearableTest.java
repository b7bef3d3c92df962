package com.obrodor.lifeline.help;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.WearableActivity;
import com.obrodor.lifeline.activity.WearableTypeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WearableTest {

    private static JSONArray devices(String memberId) throws Exception {
        return new JSONArray(Members.call("GET", "v1/member/" + memberId + "/devices", null));
    }

    /** An unlinked member links a wearable of a picked type, then unlinks it; the server follows. */
    @Test
    public void linkAndUnlinkWearable() throws Exception {
        MonitoringActivity m = Launch.tab("12", 3);
        String memberId = LifeLineApp.settings.getString("member_id", "");
        WearableActivity w = Launch.open(WearableActivity.class, Launch.helpRow(m, R.string.wearable_help));
        Button connect = w.findViewById(R.id.wearable_connect_btn);
        // Unlinked: the server has no device, the button offers to connect.
        Waits.until("link check", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(w.getString(R.string.wearable_device_id), connect.getText().toString());
        // Harmless mistakes: no id, then no type.
        connect.performClick();
        assertTrue(Launch.shows(w, w.getString(R.string.wearable_error_blank_id)));
        String deviceId = "WB-" + Members.newPhone();
        ((EditText) w.findViewById(R.id.wearable_device_id_et)).setText(deviceId);
        connect.performClick();
        assertTrue(Launch.shows(w, w.getString(R.string.wearable_error_no_type)));

        w.findViewById(R.id.wearable_device_type_ll).performClick();
        Launch.pick(w, WearableTypeActivity.class, R.id.wearable_type_list_rv, "Fitness Band");
        assertEquals("Fitness Band", ((TextView) w.findViewById(R.id.wearable_device_type_tv)).getText().toString());
        connect.performClick();
        Waits.until("linked", () -> connect.getText().toString().equals(w.getString(R.string.wearable_disconnect)));
        JSONObject linked = devices(memberId).getJSONObject(0);
        assertEquals(deviceId, linked.getString("device_id"));
        assertEquals("Fitness Band", linked.getString("type"));

        connect.performClick();
        Waits.until("unlinked", () -> connect.getText().toString().equals(w.getString(R.string.wearable_device_id)));
        assertEquals(0, devices(memberId).length());
    }
}
