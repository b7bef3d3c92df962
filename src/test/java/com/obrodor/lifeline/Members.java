package com.obrodor.lifeline;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Members for the tests. The server stand-in is shared by every test in the run, so each member gets a
 * fresh phone number and email. {@link #registered} leaves the stored state that the registration chain
 * (VerifyConsumer, VerifyCode, DisarmCreate, ThumbTest, Profile, AddLifelines) leaves behind.
 */
public final class Members {

    private static final AtomicInteger sNext = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Members() {
    }

    /** A US mobile number not used before in this run (national digits). */
    public static String newPhone() {
        return "20155" + String.format("%05d", sNext.incrementAndGet() % 100000);
    }

    /** Calls the server stand-in as the app does (X-Auth-Token, JSON); returns the answer's JSON text. */
    public static String call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("lifeline.server") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Auth-Token", "test");
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(body);
        }
        return body.toString(StandardCharsets.UTF_8);
    }

    /** Creates a member on the server (POST v1/member, as VerifyConsumer/VerifyEnterprise send it). */
    public static JSONObject createMember(String name, String email, String phone, String organizationId) throws Exception {
        JSONObject body = new JSONObject()
                .put("name", name).put("email", email).put("phone", phone).put("carrier", "")
                .put("country_code", "1").put("organization_id", organizationId).put("code", "")
                .put("model", "robolectric").put("version", "15").put("build_number", "1")
                .put("registration_step", 1).put("base64", "");
        return new JSONObject(call("POST", "v1/member", body.toString())).getJSONObject("data");
    }

    /**
     * A member registered on the server (organization "1": a consumer on trial, which the subscription
     * gate stops; "12": the seed's active organization, whose email domain is northfield.example.org)
     * whose stored state is the one the finished registration chain
     * leaves: member, country, disarm and silent codes, progress "Done". Returns the member_id.
     */
    public static String registered(String organizationId) throws Exception {
        String phone = newPhone();
        String email = "member" + phone + ("1".equals(organizationId) ? "@example.com" : "@northfield.example.org");
        JSONObject member = createMember("Test Member", email, phone, organizationId);
        SharedPreferences.Editor e = LifeLineApp.settings.edit();
        e.putString("name", "Test Member").putString("email", email)
                .putString("phone", phone).putString("country_code", "1").putString("country_alpha", "US")
                .putString("country_name", "United States").putString("organization_id", organizationId)
                .putString("member_id", member.getString("member_id"))
                .putString("member_type", member.getString("type"))
                .putString("expiration_date", member.getString("expiration_date"))
                .putString("disarm_code", "1234").putString("secret_alarm_code", "1235")
                .putString("registration_progress", "Done").commit();
        // the codes reach the server as DisarmCreateActivity sends them, or the member refresh clears them
        call("PUT", "v1/member/" + member.getString("member_id"), new JSONObject().put("_method", "put")
                .put("disarm_code", "1234").put("silent_alarm_code", "1235").put("registration_step", 2).toString());
        return member.getString("member_id");
    }

    /** From here on the app's v1 Retrofit calls go to a path the server doesn't serve: each one fails. */
    public static void unreachableV1() throws Exception {
        java.lang.reflect.Field endpoint = LifeLineApp.class.getDeclaredField("sApiUrlV1Endpoint");
        endpoint.setAccessible(true);
        endpoint.set(null, endpoint.get(null) + "/unreachable");
        java.lang.reflect.Field adapter = LifeLineApp.class.getDeclaredField("sRestAdapter");
        adapter.setAccessible(true);
        adapter.set(null, null);
    }
}
