/*
 * Stand-in for the app's server: alerts (from the alert queue) and timer mode, reports, map places
 * around a point with their details and tracking, organizations, countries, meta values, the
 * relation dictionary and the FAQ, answered from the stored state and seed.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.LifeLineServer.Call;
import static server.LifeLineServer.Reply;
import static server.LifeLineServer.env;
import static server.LifeLineServer.error;
import static server.LifeLineServer.json;
import static server.LifeLineServer.ok;
import static server.ServerState.number;
import static server.ServerState.obj;
import static server.ServerState.str;

class PlaceApi {

    private static final List<String> REPORT_TYPES = List.of("disturbance", "shady-activity", "repair-needed", "meetup", "other");
    // Keys of OrganizationInfo (api.md 3.4); those the seed lacks go out empty.
    private static final String ORGANIZATION_KEYS = ("id name import_name acronym type keywords logo_id icon_id"
            + " self_service credits total_credits validation_type_1 validation_type_2 contract_start_date"
            + " contract_end_date invoice_interval department phone email address lat lon zoom oauth_token"
            + " oauth_token_secret tw_id tw_name created_at updated_at active count demo demo_name upload_in_progress"
            + " api_key expiration_emails landing expiration_days report_email support_email sirens_lights"
            + " reports_private adoption_emails adoption_emails_start_at callback_number dashboard heatmap"
            + " medical_assistance medical_facilities travelers facilities pdf_brief days_pdf_brief"
            + " facility_status_upload threat_user traveler_status_upload permission_email permission_email_days"
            + " permission_email_days_counter awards_badges demographics_fields broaden_inclusivity"
            + " demographic_fields_optional callback_language_settings lifeline_app");
    private static final double NEARBY_METERS = 50000;
    private static final double MILE = 1609.34;
    // Android registers at most 100 geofences; one is the app's own "myLocation".
    private static final int MAX_GEOFENCES = 99;

    private final ServerState mS;

    PlaceApi(ServerState state) {
        mS = state;
    }

    Reply route(Call c) {
        if (c.at("GET", "v1/meta")) return ok(meta());
        if (c.at("GET", "v1|v3/countries")) return ok(countries());
        if (c.at("GET", "v1|v3/dictionary/*")) {
            JsonArray words = mS.mSeed.getAsJsonObject("dictionary").getAsJsonArray(c.arg(0));
            return words == null ? env(102, "no dictionary for this language", new JsonArray()) : env(105, "", words);
        }
        if (c.at("GET", "v1/questions")) return env(105, "", mS.mSeed.getAsJsonArray("questions"));
        if (c.at("GET", "v1/organizations")) return ok(organizations());
        if (c.at("GET", "v1/organizations/*")) return organizationInfo(c.arg(0));
        if (c.at("GET", "v1/organizations/*/directories")) return directories(c.arg(0));
        if (c.at("GET", "v1/organization/*/feeds")) {
            JsonObject org = mS.mOrganizations.get(c.arg(0));
            return org == null ? env(102, "organization not found", null) : env(100, "", org.getAsJsonArray("feeds"));
        }
        if (c.at("POST", "v1/admin/request")) return adminRequest(c);
        if (c.at("GET", "v3/member/*/active/alert")) return activeAlert(c.arg(0));
        if (c.at("GET", "v1/alert/status/*")) return alertStatus(c.arg(0));
        if (c.at("POST", "v1/alert/*/minutes")) return minutes(c, c.arg(0));
        if (c.at("GET", "v1/alert/*/panic")) return panic(c.arg(0));
        if (c.at("POST", "v1/reports")) return createReport(c);
        // AlertDetailsActivity's base is API_URL less its last two characters ("v1/" → "v").
        if (c.at("GET", "v/reports/*")) return alert(c.arg(0));
        if (c.at("GET", "v/reports/*/verify")) return verify(c.arg(0));
        if (c.at("POST", "v4/geofences")) return places(c, false);
        if (c.at("POST", "v4/geofence/all")) return places(c, true);
        if (c.at("POST", "v4/geofence/tracking")) return tracking(c);
        if (c.at("POST", "v4/geofence/details")) return details(c);
        if (c.at("POST", "v4/global/details")) return globalDetails(c);
        return null;
    }

    // Meta, countries, organizations

    private JsonArray meta() {
        JsonArray out = mS.mSeed.getAsJsonArray("meta").deepCopy();
        // The emergency numbers travel as one JSON text, built from the countries.
        JsonArray numbers = new JsonArray();
        for (JsonElement e : mS.mSeed.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            JsonObject n = country.getAsJsonObject("emergency").deepCopy();
            n.addProperty("isoalpha2", str(country, "cca2"));
            n.addProperty("name", str(country.getAsJsonObject("name"), "common"));
            numbers.add(n);
        }
        out.add(obj("slug", "emergency_numbers", "value", numbers.toString()));
        return out;
    }

    private JsonArray countries() {
        JsonArray out = new JsonArray();
        for (JsonElement e : mS.mSeed.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject().deepCopy();
            country.remove("emergency");
            out.add(country);
        }
        return out;
    }

    private JsonArray organizations() {
        JsonArray out = new JsonArray();
        for (JsonObject org : mS.mOrganizations.values()) {
            if (!str(org, "id").equals("1")) {
                out.add(ServerState.set(ServerState.pick(org, "id name acronym"), "active", ServerState.active(org)));
            }
        }
        return out;
    }

    private Reply organizationInfo(String id) {
        JsonObject org = mS.mOrganizations.get(id);
        if (org == null) return error(404, "organization not found");
        long count = mS.mMembers.values().stream().filter(m -> str(m, "organization_id").equals(id)).count();
        JsonObject o = ServerState.set(ServerState.pick(org, ORGANIZATION_KEYS), "active", ServerState.active(org) ? "1" : "0",
                "type", id.equals("1") ? "consumer" : "enterprise", "icon_id", mS.mRoot + "media/org-" + id + ".png",
                "count", String.valueOf(count), "organization_languages", org.getAsJsonArray("languages"));
        JsonArray out = new JsonArray();
        out.add(o);
        return ok(out);
    }

    private Reply directories(String id) {
        JsonObject org = mS.mOrganizations.get(id);
        if (org == null) return env(102, "organization not found", null);
        // Button images in the seed name the server root as {root}.
        JsonObject data = JsonParser.parseString(
                org.getAsJsonObject("directory").toString().replace("{root}", mS.mRoot)).getAsJsonObject();
        data.addProperty("id", id);
        return env(105, "", data);
    }

    private Reply adminRequest(Call c) {
        JsonObject org = mS.mOrganizations.get(c.str("organization_id"));
        if (org == null) return env(102, "organization not found", null);
        if (!ServerState.isEmail(c.str("email"))) return env(103, "a valid email is needed", null);
        if (!org.has("requests")) org.add("requests", new JsonArray());
        org.getAsJsonArray("requests").add(ServerState.set(ServerState.pick(c.json, "name email error_type"), "created_at", ServerState.now()));
        return env(105, "request sent to the organization's administrators", null);
    }

    // Alerts

    /** One message from the alert queue: an alert state change, or a location-trail record (id_). */
    void alertMessage(JsonObject msg) {
        JsonObject received = msg.deepCopy();
        received.addProperty("received_at", ServerState.now());
        String id = msg.has("id_") ? str(msg, "id_") : str(msg, "alert_id");
        if (id.isEmpty()) return;
        JsonObject a = mS.mAlerts.get(id);
        if (a == null) {
            a = obj("id", mS.newId(), "alert_id", id, "created_at", ServerState.now(), "history", new JsonArray(), "trail", new JsonArray());
            mS.mAlerts.put(id, a);
        }
        for (String key : new String[]{"lat", "lon"}) {
            if (msg.has(key)) a.addProperty(key, str(msg, key));
        }
        if (msg.has("id_")) {
            a.getAsJsonArray("trail").add(received);
            return;
        }
        a.getAsJsonArray("history").add(received);
        if (!ServerState.running(a)) {
            return; // a closed alert stays closed
        }
        for (String key : new String[]{"type", "status", "member_id", "organization_id", "is_us", "country", "source"}) {
            if (!str(msg, key).isEmpty()) a.addProperty(key, str(msg, key));
        }
        String type = str(msg, "type");
        String status = str(msg, "status");
        long now = System.currentTimeMillis();
        if (type.equals("timer") && status.equals("armed") && !a.has("deadline")) {
            int minutes = (int) number(str(msg, "minutes"));
            a.addProperty("minutes", minutes);
            a.addProperty("deadline", now + minutes * 60000L);
        } else if (type.equals("thumb") && status.equals("triggered")) {
            a.addProperty("deadline", now + 20000L);
        }
    }

    private JsonObject alertJson(JsonObject a) {
        return ServerState.set(ServerState.pick(a, "id alert_id type status lat lon"),
                "minutes", (int) number(str(a, "minutes")), "seconds_remaining", ServerState.remaining(a));
    }

    /** The member's latest alert whose disarm countdown runs (silent ones stay hidden). */
    private Reply activeAlert(String memberId) {
        JsonObject found = null;
        for (JsonObject a : mS.mAlerts.values()) {
            String type = str(a, "type");
            String status = str(a, "status");
            boolean counting = (type.equals("timer") && (status.equals("armed") || status.equals("triggered")))
                    || (type.equals("thumb") && status.equals("triggered"));
            if (str(a, "member_id").equals(memberId) && counting && ServerState.running(a)) found = a;
        }
        return ok(found == null ? new JsonObject() : alertJson(found));
    }

    private Reply alertStatus(String alertId) {
        JsonObject a = mS.mAlerts.get(alertId);
        if (a == null) return env(102, "alert not found", null);
        return ServerState.running(a) ? env(100, "alert running", alertJson(a)) : env(105, "alert closed", alertJson(a));
    }

    private Reply minutes(Call c, String alertId) {
        JsonObject a = mS.mAlerts.get(alertId);
        if (a == null) return error(404, "alert not found");
        int delta = c.str("minutes").equals("1") ? 1 : c.str("minutes").equals("-1") ? -1 : 0;
        if (delta == 0) return error(422, "minutes is 1 or -1");
        int minutes = (int) number(str(a, "minutes"));
        if (!ServerState.running(a) || !str(a, "type").equals("timer") || a.has("panic")
                || (delta < 0 && ServerState.remaining(a) <= 60) || (delta > 0 && minutes >= 300)) {
            return error(409, "the timer cannot change now");
        }
        a.addProperty("minutes", minutes + delta);
        a.addProperty("deadline", a.get("deadline").getAsLong() + delta * 60000L);
        return ok(alertJson(a));
    }

    private Reply panic(String alertId) {
        JsonObject a = mS.mAlerts.get(alertId);
        if (a == null) return error(404, "alert not found");
        if (!ServerState.running(a)) return error(409, "alert closed");
        a.addProperty("panic", true);
        a.addProperty("deadline", System.currentTimeMillis() + 20000L);
        return ok(alertJson(a));
    }

    // Reports

    private Reply createReport(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        String type = c.str("type");
        double lat = number(c.str("lat"));
        double lon = number(c.str("lon"));
        if (m == null || !REPORT_TYPES.contains(type) || (lat == 0 && lon == 0)) {
            return error(422, "a member, a report type and a location are needed");
        }
        StringBuilder title = new StringBuilder();
        for (String word : type.split("-")) {
            title.append(title.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        // A report is public (no organization_id), shown for three days within a mile.
        String id = mS.newId();
        JsonObject r = obj("id", id, "type", "report", "sub_type", type, "organization_id", "",
                "member_id", str(m, "id"), "lat", String.valueOf(lat),
                "lon", String.valueOf(lon), "distance", String.valueOf((int) MILE), "expiration_hours", "72",
                "title", title, "message", c.str("message"), "msg_enter", title + " reported nearby: " + c.str("message"),
                "meetup_at", c.str("meetup_at"), "anonymous", c.str("anonymous").equals("1") ? "1" : "0", "verified", "0",
                "created_at", ServerState.now());
        if (!c.str("base64").isEmpty()) r.addProperty("media_url", mS.saveMedia("report-" + id + ".jpg", c.str("base64")));
        mS.mLocations.put(id, r);
        return json(201, r);
    }

    /** A report or organization place as the raw Alert the details screen reads. */
    private Reply alert(String id) {
        JsonObject loc = mS.mLocations.get(id);
        if (loc == null || expired(loc)) return error(404, "report not found");
        JsonObject org = mS.mOrganizations.get(str(loc, "organization_id"));
        String icon = org != null ? mS.mRoot + "media/org-" + str(org, "id") + ".png" : "";
        return ok(obj("id", id, "message", str(loc, "message"), "lat", number(str(loc, "lat")),
                "lon", number(str(loc, "lon")), "address", str(loc, "address"), "created_at", str(loc, "created_at"),
                "organization", obj("name", org != null ? str(org, "name") : str(loc, "reported_by"), "icon", obj("url", icon)),
                "media", obj("url", str(loc, "media_url"))));
    }

    private Reply verify(String id) {
        JsonObject loc = mS.mLocations.get(id);
        if (loc == null || expired(loc)) return error(404, "report not found");
        loc.addProperty("verified", "1");
        return ok(obj("id", id, "verified", "1"));
    }

    // Map places

    /** A place lives expiration_hours from its creation, as the app's fences do (0: already gone). */
    private static boolean expired(JsonObject loc) {
        double hours = number(str(loc, "expiration_hours"));
        return ServerState.millis(str(loc, "created_at")) + (long) (hours * 3600000) < System.currentTimeMillis();
    }

    /** Feeds switched on for the member's organization, with the member's own radius tags. */
    private boolean visible(JsonObject loc, JsonObject m, double metres, boolean useTags) {
        JsonObject org = mS.mOrganizations.getOrDefault(m == null ? "1" : str(m, "organization_id"), mS.mOrganizations.get("1"));
        String type = str(loc, "type");
        if (!str(loc, "organization_id").isEmpty() && !str(loc, "organization_id").equals(str(org, "id"))) return false;
        String slug = ServerState.slug(str(loc, "sub_type"));
        if (type.equals("global")) {
            boolean on = false;
            for (JsonElement e : org.getAsJsonArray("feeds")) {
                JsonObject feed = e.getAsJsonObject();
                on |= ServerState.slug(str(feed, "name")).equals(slug) && feed.get("status").getAsInt() != -1;
            }
            if (!on) return false;
        }
        if (useTags && m != null && (type.equals("global") || type.equals("report"))) {
            // Radius tags are miles; 0 or -1 switch the kind off, no tag means 10 miles.
            String tag = str(m.getAsJsonObject("tags"), slug + "_radius");
            double miles = tag.isEmpty() ? 10 : number(tag);
            return miles > 0 && metres <= miles * MILE;
        }
        return true;
    }

    private Reply places(Call c, boolean all) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        double lat = number(c.str("lat"));
        double lon = number(c.str("lon"));
        double radius = NEARBY_METERS;
        double zoom = number(c.str("map_zoom"));
        if (all && zoom > 0) {
            // The map's view: its centre and about the width the zoom level shows.
            lat = number(c.str("map_lat"));
            lon = number(c.str("map_lon"));
            radius = Math.max(1000, 40075000 / Math.pow(2, zoom) * 1.5);
        }
        final double fromLat = lat;
        final double fromLon = lon;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject loc : mS.mLocations.values()) {
            double metres = metres(fromLat, fromLon, loc);
            if (!expired(loc) && metres <= radius && visible(loc, m, metres, !all)) {
                found.add(loc);
            }
        }
        found.sort(Comparator.comparingDouble(l -> metres(fromLat, fromLon, l)));
        JsonArray locations = new JsonArray();
        JsonArray data = new JsonArray();
        for (JsonObject loc : found.subList(0, all ? found.size() : Math.min(found.size(), MAX_GEOFENCES))) {
            locations.add(locationJson(loc));
            data.add(dataJson(loc, m));
        }
        return env(105, "", obj("locations", locations, "data_locations", data));
    }

    private static double metres(double lat, double lon, JsonObject loc) {
        return ServerState.distance(lat, lon, number(str(loc, "lat")), number(str(loc, "lon")));
    }

    private static JsonObject locationJson(JsonObject loc) {
        JsonObject o = ServerState.set(ServerState.pick(loc, "id type sub_type lat lon distance expiration_hours"),
                "is_geofence", str(loc, "type").equals("geofence"));
        // Organization geofences have no sub type and send none: the app keeps their own radius
        // then, while any sub type (even "") is looked up in the member's radius settings.
        if (str(loc, "sub_type").isEmpty()) o.remove("sub_type");
        return o;
    }

    private JsonObject dataJson(JsonObject loc, JsonObject m) {
        JsonObject o = ServerState.set(ServerState.pick(loc, "type title msg_enter msg_leave question ans1 ans2 ans3 red1 red2 red3 icon_map"),
                "location_id", str(loc, "id"), "question_flag", str(loc, "question").isEmpty() ? "0" : "1",
                "id_notification", Integer.parseInt(str(loc, "id")), "is_geofence", str(loc, "type").equals("geofence"));
        // A place without a leave message sends none: the app notifies an exit only when there is one.
        if (str(loc, "msg_leave").isEmpty()) o.remove("msg_leave");
        // The member's last answer to this place, from the tracking rows.
        for (JsonObject track : mS.mTracks) {
            if (m != null && str(track, "member_id").equals(str(m, "id")) && str(track, "geofence_id").equals(str(loc, "id"))
                    && !str(track, "answer").isEmpty()) {
                o.add("geofence_track_response", ServerState.pick(track, "answer message"));
            }
        }
        return o;
    }

    private Reply tracking(Call c) {
        if (!c.json.has("tracks") || !c.json.get("tracks").isJsonArray()) return env(102, "no tracks", null);
        int stored = 0;
        for (JsonElement e : c.json.getAsJsonArray("tracks")) {
            JsonObject track = e.getAsJsonObject().deepCopy();
            if (mS.mLocations.containsKey(str(track, "geofence_id")) && mS.mMembers.containsKey(str(track, "member_id"))) {
                track.addProperty("received_at", ServerState.now());
                mS.mTracks.add(track);
                stored++;
            }
        }
        return env(105, stored + " tracks stored", null);
    }

    private Reply details(Call c) {
        JsonObject loc = mS.mLocations.get(c.str("id"));
        // The details screen asks for mass alerts as "geofence".
        boolean mass = str(loc, "type").equals("alert") && c.str("type").equals("geofence");
        if (loc == null || !(mass || str(loc, "type").equalsIgnoreCase(c.str("type"))) || expired(loc)) {
            return env(102, "place not found", null);
        }
        JsonObject reporter = mS.mMembers.get(str(loc, "member_id"));
        boolean anonymous = str(loc, "anonymous").equals("1");
        // Reports name their member unless anonymous; organization places name the organization.
        JsonObject org = mS.mOrganizations.get(str(loc, "organization_id"));
        String by = reporter != null ? (anonymous ? "" : str(reporter, "name")) : org != null ? str(org, "name") : str(loc, "reported_by");
        String avatar = reporter != null ? (anonymous ? "" : str(reporter, "media_url"))
                : org != null ? mS.mRoot + "media/org-" + str(org, "id") + ".png" : "";
        return env(100, "", ServerState.set(ServerState.pick(loc, "id type sub_type address message verified url"),
                "anonymous", anonymous ? "1" : "0", "media_detail_url", str(loc, "media_url"),
                "created_at", ServerState.chicago(str(loc, "created_at")), "reported_by", by, "media_reported_url", avatar,
                "is_geofence", str(loc, "type").equals("geofence")));
    }

    /** 102 when the point lies inside the global's area ("nearby"), 103 otherwise. */
    private Reply globalDetails(Call c) {
        JsonObject loc = mS.mLocations.get(c.str("id"));
        if (loc == null || !str(loc, "type").equals("global") || expired(loc)) return env(101, "global not found", null);
        double lat = number(c.str("lat"));
        double lon = number(c.str("lon"));
        boolean known = lat != 0 || lon != 0;
        double metres = metres(lat, lon, loc);
        boolean nearby = known && metres <= number(str(loc, "distance"));
        JsonObject d = ServerState.set(ServerState.pick(loc, "title type address msg_enter reported_by priority"),
                "date", ServerState.chicago(str(loc, "created_at")), "media_reported_url", str(loc, "media_url"),
                "location_id", str(loc, "id"), "distance", known ? String.format(Locale.US, "%.1f", metres / MILE) : "0.0",
                "timelines", loc.has("timelines") ? loc.get("timelines") : new JsonArray());
        if (loc.has("global_detail")) d.add("global_detail", loc.get("global_detail"));
        JsonArray locations = new JsonArray();
        locations.add(locationJson(loc));
        JsonArray data = new JsonArray();
        data.add(d);
        return env(nearby ? 102 : 103, nearby ? "you are inside this area" : "", obj("locations", locations, "data_locations", data));
    }

}
