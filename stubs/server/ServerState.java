/*
 * Stand-in for the app's server: the in-memory state behind LifeLineServer, filled from seed.json.
 * Records are Gson JsonObjects, so what is stored is what goes out, less the internal keys.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class ServerState {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    // The app reads created_at of details and globals as Chicago time.
    static final ZoneId CHICAGO = ZoneId.of("America/Chicago");
    // Keys of a member that go out as strings (api.md 3.1 / data.dto.User).
    static final String[] MEMBER_KEYS = ("organization_id type name email phone alpha_cc height weight ethnicity"
            + " birthday carrier eye_color hair_color gender disarm_code silent_alarm_code verification_code address"
            + " city state country_code expiration_date registration_step zip referral_code allergies"
            + " snooze_notifications snooze_hours").split(" ");
    // Final alert states as the app lists them (MonitoringActivity.checkStatusAlert).
    static final List<String> FINAL_STATES = List.of("autocancelled", "verified", "cancelled", "autoclear",
            "cleared", "autoresolve", "terminate", "autoterminate", "autoverification");

    final String mRoot;
    final JsonObject mSeed;
    final Map<String, JsonObject> mMembers = new LinkedHashMap<>();
    final Map<String, JsonObject> mOrganizations = new LinkedHashMap<>();
    final Map<String, JsonObject> mLifelines = new LinkedHashMap<>();
    final Map<String, JsonObject> mAlerts = new LinkedHashMap<>();
    // Geofences, globals and mass alerts from the seed, reports added by members; keyed by id.
    final Map<String, JsonObject> mLocations = new LinkedHashMap<>();
    final Map<String, JsonObject> mReceipts = new LinkedHashMap<>();
    final Map<String, JsonObject> mDevices = new LinkedHashMap<>();
    final Map<String, byte[]> mMedia = new LinkedHashMap<>();
    final List<JsonObject> mTracks = new ArrayList<>();
    final List<JsonObject> mGifts = new ArrayList<>();
    final List<JsonObject> mTickets = new ArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextId = 1001;

    ServerState(String root) {
        mRoot = root;
        mSeed = loadSeed();
        String startedAt = now();
        for (JsonElement e : mSeed.getAsJsonArray("organizations")) {
            JsonObject org = e.getAsJsonObject();
            mOrganizations.put(org.get("id").getAsString(), org);
            // Each organization gets a plain icon of its colour, served under media/.
            mMedia.put("org-" + org.get("id").getAsString() + ".png", icon(str(org, "color")));
        }
        for (JsonElement e : mSeed.getAsJsonArray("locations")) {
            JsonObject loc = e.getAsJsonObject().deepCopy();
            loc.addProperty("created_at", startedAt);
            mLocations.put(loc.get("id").getAsString(), loc);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = ServerState.class.getResourceAsStream("/server/seed.json")) {
            Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                    : Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8);
            try (Reader r = reader) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found on the class path or in stubs/server", e);
        }
    }

    private static byte[] icon(String hex) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = hex.isEmpty() ? Color.GRAY : Color.decode(hex);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // region Small helpers

    String newId() {
        return String.valueOf(mNextId++);
    }

    String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(mRandom.nextInt(10));
        }
        return sb.toString();
    }

    /** A referral code no member holds yet; letters and digits that cannot be mistaken. */
    String newReferralCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder("LL");
            for (int i = 0; i < 6; i++) {
                sb.append(alphabet.charAt(mRandom.nextInt(alphabet.length())));
            }
            if (memberBy("referral_code", sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static String format(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DATE);
    }

    static String chicago(String stored) {
        long millis = millis(stored);
        return millis == 0 ? stored : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), CHICAGO).format(DATE);
    }

    /** Millis of a stored "yyyy-MM-dd HH:mm:ss" date, 0 when empty or unreadable. */
    static long millis(String date) {
        try {
            return LocalDateTime.parse(date.trim(), DATE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** Adds months to the later of now and the given date. */
    static String extend(String from, int months) {
        LocalDateTime base = LocalDateTime.now();
        long current = millis(from);
        if (current > System.currentTimeMillis()) {
            base = LocalDateTime.ofInstant(Instant.ofEpochMilli(current), ZoneId.systemDefault());
        }
        return base.plusMonths(months).format(DATE);
    }

    static boolean isEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String domain(String email) {
        int at = email.lastIndexOf('@');
        return at < 0 ? "" : email.substring(at + 1).toLowerCase(Locale.US);
    }

    /** Same rule as the app's getSlug: lower case, spaces to '_', '-' and '/' kept. */
    static String slug(String name) {
        return name.trim().toLowerCase(Locale.US).replace(' ', '_');
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Stores a Base64 picture (MIME line breaks allowed) and returns its URL. */
    String saveMedia(String name, String base64) {
        mMedia.put(name, Base64.getMimeDecoder().decode(base64));
        return mRoot + "media/" + name;
    }

    // endregion

    // region Seed look-ups

    String meta(String slug) {
        for (JsonElement e : mSeed.getAsJsonArray("meta")) {
            if (str(e.getAsJsonObject(), "slug").equals(slug)) {
                return str(e.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    JsonArray countries() {
        return mSeed.getAsJsonArray("countries");
    }

    // endregion

    // region Members

    JsonObject memberBy(String key, String value) {
        for (JsonObject m : mMembers.values()) {
            if (!value.isEmpty() && str(m, key).equalsIgnoreCase(value)) {
                return m;
            }
        }
        return null;
    }

    JsonObject memberByPhone(String callingCode, String phone) {
        String wanted = e164(callingCode, phone);
        for (JsonObject m : mMembers.values()) {
            if (e164(str(m, "country_code"), str(m, "phone")).equals(wanted)) {
                return m;
            }
        }
        return null;
    }

    static String e164(String callingCode, String phone) {
        return "+" + (callingCode + phone).replaceAll("\\D", "");
    }

    JsonObject organizationOfEmail(String email) {
        String domain = domain(email);
        for (JsonObject org : mOrganizations.values()) {
            for (JsonElement d : org.getAsJsonArray("domains")) {
                if (!domain.isEmpty() && d.getAsString().equalsIgnoreCase(domain)) {
                    return org;
                }
            }
        }
        return null;
    }

    /**
     * Applies what time changes: a paid plan past its expiry falls back to a trial (true is
     * returned, status 106 for the caller), a run-out trial becomes expired, an elapsed snooze ends.
     */
    boolean refresh(JsonObject m) {
        boolean turnedTrial = false;
        long expires = millis(str(m, "expiration_date"));
        String type = str(m, "type");
        if (expires != 0 && expires < System.currentTimeMillis()) {
            if (type.equals("monthly") || type.equals("yearly") || type.equals("premium")) {
                m.addProperty("type", "trial");
                m.addProperty("expiration_date", LocalDateTime.now()
                        .plusDays((long) number(meta("free_trial_days"))).format(DATE));
                turnedTrial = true;
            } else if (type.equals("trial") || type.equals("free")) {
                m.addProperty("type", "expired");
            }
        }
        long snoozeStart = millis(str(m, "snooze_start_date"));
        if (str(m, "snooze_notifications").equals("1") && snoozeStart != 0
                && snoozeStart + (long) (number(str(m, "snooze_hours")) * 3600000) < System.currentTimeMillis()) {
            m.addProperty("snooze_notifications", "0");
            m.remove("snooze_start_date");
        }
        return turnedTrial;
    }

    /** The member as the app reads it: Member (Gson) and User (kotlinx) keys together. */
    JsonObject memberJson(JsonObject m) {
        JsonObject out = new JsonObject();
        String id = str(m, "id");
        out.addProperty("id", id);
        out.addProperty("member_id", id);
        out.addProperty("user_id", Integer.parseInt(id));
        for (String key : MEMBER_KEYS) {
            out.addProperty(key, str(m, key));
        }
        out.addProperty("zip_code", str(m, "zip"));
        if (!str(m, "snooze_start_date").isEmpty()) {
            out.addProperty("snooze_start_date", str(m, "snooze_start_date"));
        }
        JsonObject media = new JsonObject();
        if (!str(m, "media_url").isEmpty()) {
            media.addProperty("url", str(m, "media_url"));
        }
        out.add("media", media);
        return out;
    }

    void notice(JsonObject m, String name, String message, String link) {
        JsonObject n = new JsonObject();
        n.addProperty("name", name);
        n.addProperty("created_at", now());
        n.addProperty("msg", message);
        n.addProperty("link", link);
        m.getAsJsonArray("notices").add(n);
    }

    // endregion

    // region Phone numbers

    /**
     * Classifies a number given as calling code plus national digits (no '+') into the status
     * codes of api.md P1, with data {country_code (alpha-2), phone_number (E.164), national_format}.
     */
    JsonObject phoneCheck(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String digits = number.replaceAll("\\D", "");
        JsonObject data = new JsonObject();
        data.addProperty("country_code", "");
        data.addProperty("phone_number", "+" + digits);
        data.addProperty("national_format", digits);
        int status = 103;
        try {
            Phonenumber.PhoneNumber parsed = util.parse("+" + digits, "ZZ");
            String region = util.getRegionCodeForNumber(parsed);
            data.addProperty("country_code", region == null ? "" : region);
            data.addProperty("phone_number", util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164));
            data.addProperty("national_format", util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
            if (util.isValidNumber(parsed)) {
                switch (util.getNumberType(parsed)) {
                    case MOBILE:
                    case FIXED_LINE_OR_MOBILE:
                        status = 100;
                        break;
                    case FIXED_LINE:
                        status = 101;
                        break;
                    case TOLL_FREE:
                        status = 104;
                        break;
                    case VOIP:
                        status = 105;
                        break;
                    default:
                        // Pagers, premium and shared-cost lines take no SMS.
                        status = 102;
                        break;
                }
            }
        } catch (NumberParseException e) {
            status = 103;
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.add("data", data);
        return result;
    }

    static boolean phoneValid(JsonObject check) {
        int status = check.get("status").getAsInt();
        return status == 100 || status == 101 || status == 104 || status == 105;
    }

    /** Calling code ("1") of an alpha-2 code ("US"), or the digits themselves if given. */
    static String callingCode(String code) {
        if (code.matches("\\+?\\d+")) {
            return code.replace("+", "");
        }
        int cc = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code.toUpperCase(Locale.US));
        return cc == 0 ? "" : String.valueOf(cc);
    }

    static String regionOf(String callingCode, String phone) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            String region = util.getRegionCodeForNumber(util.parse(e164(callingCode, phone), "ZZ"));
            if (region != null) {
                return region;
            }
        } catch (NumberParseException e) {
            // falls back to the main region of the calling code
        }
        return callingCode.matches("\\d+") ? util.getRegionCodeForCountryCode(Integer.parseInt(callingCode)) : "";
    }

    // endregion

    // region Alerts

    static boolean running(JsonObject alert) {
        return !FINAL_STATES.contains(str(alert, "status"));
    }

    static long remaining(JsonObject alert) {
        if (!alert.has("deadline")) {
            return 0;
        }
        return Math.max(0, (alert.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    // endregion
}
