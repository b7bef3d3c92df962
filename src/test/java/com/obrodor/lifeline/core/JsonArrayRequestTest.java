package com.obrodor.lifeline.core;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.util.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** util.JsonArrayRequest sends a JSON object and reads back an array, as WearableActivity links a device. */
@RunWith(RobolectricTestRunner.class)
public class JsonArrayRequestTest {

    @Test
    public void objectBodyArrayAnswer() throws Exception {
        String memberId = Members.registered("1");
        JSONObject body = new JSONObject().put("member_id", memberId).put("type", "Smart Watch").put("device_id", "W-" + memberId);
        AtomicReference<JSONArray> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();

        LifeLineApp.get().getRequestQueue().add(new JsonArrayRequest(Request.Method.POST,
                LifeLineApp.API_URL + "member/" + memberId + "/devices", body, answer::set, failure::set));
        Waits.until("the devices answer", () -> answer.get() != null || failure.get() != null);
        assertEquals("W-" + memberId, answer.get().getJSONObject(0).getString("device_id"));
        assertTrue(answer.get().getJSONObject(0).has("id"));

        // an object where an array is expected is a parse error
        LifeLineApp.get().getRequestQueue().add(new JsonArrayRequest(Request.Method.GET,
                LifeLineApp.API_URL + "member/" + memberId, null, answer::set, failure::set));
        Waits.until("the member answer", () -> failure.get() != null);
        assertTrue(failure.get() instanceof ParseError);
    }
}
