package com.obrodor.lifeline.reports;

import android.content.Intent;

import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.AlertDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertDetailsTest {

    /** The alert shows; Verify counts once on the server and a second tap only warns. */
    @Test
    public void verifyAlertOnce() throws Exception {
        String memberId = Members.registered("12");
        JSONObject report = new JSONObject(Members.call("POST", "v1/reports", new JSONObject()
                .put("member_id", memberId).put("type", "shady-activity").put("lat", "41.8781")
                .put("lon", "-87.6298").put("message", "Someone trying car doors").toString()));
        String id = report.getString("id");
        AlertDetailsActivity screen = Robolectric.buildActivity(AlertDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlertDetailsActivity.class).putExtra("id", id)).setup().get();
        Clock.until("alert shown", () -> TestViews.texts(screen.getWindow().getDecorView()).contains("Someone trying car doors"));
        screen.findViewById(R.id.alert_details_verify_btn).performClick();
        Clock.until("verified", () -> verified(id).equals("1"));
        screen.findViewById(R.id.alert_details_verify_btn).performClick();
        Clock.until("warning", () -> TestViews.texts(screen.getWindow().getDecorView())
                .contains(screen.getString(R.string.alert_details_only_once_verify)));
    }

    private static String verified(String id) {
        try {
            return new JSONObject(Members.call("POST", "v4/geofence/details", new JSONObject().put("id", id)
                    .put("type", "report").put("is_geofence", false).toString())).getJSONObject("data").getString("verified");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
