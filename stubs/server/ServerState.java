/*
 * Stand-in for the app's server: the in-memory state behind LifeLineServer, filled from seed.json.
 * Records are Gson JsonObjects; the APIs copy out the keys the app reads.
 */
package server;

import com.google.gson.Gson;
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
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.*;

class ServerState {

    private static final Gson GSON = new Gson();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    // Keys of a member that go out as text (api.md 3.1 and data.dto.User).
    static final String MEMBER_KEYS = "organization_id type name email phone alpha_cc height weight ethnicity"
            + " birthday carrier eye_color hair_color gender disarm_code silent_alarm_code verification_code address"
            + " city state country_code expiration_date registration_step zip referral_code allergies"
            + " snooze_notifications snooze_hours";
    // Final alert states as the app lists them (MonitoringActivity.checkStatusAlert).
    static final List<String> FINAL_STATES = List.of("autocancelled", "verified", "cancelled", "autoclear",
            "cleared", "autoresolve", "terminate", "autoterminate", "autoverification");

    final String mRoot;
    final JsonObject mSeed;
    final Map<String, JsonObject> mMembers = new LinkedHashMap<>();
    final Map<String, JsonObject> mOrganizations = new LinkedHashMap<>();
    final Map<String, JsonObject> mLifelines = new LinkedHashMap<>();
    final Map<String, JsonObject> mAlerts = new LinkedHashMap<>();
    // Geofences, globals and mass alerts of the seed, and the reports members add; keyed by id.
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
        for (JsonElement e : mSeed.getAsJsonArray("organizations")) {
            JsonObject org = e.getAsJsonObject();
            mOrganizations.put(str(org, "id"), org);
            // Each organization gets a plain icon in its colour, served under media/.
            mMedia.put("org-" + str(org, "id") + ".png", icon(str(org, "color")));
        }
        for (JsonElement e : mSeed.getAsJsonArray("locations")) {
            JsonObject loc = e.getAsJsonObject().deepCopy();
            loc.addProperty("created_at", now());
            mLocations.put(str(loc, "id"), loc);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = ServerState.class.getResourceAsStream("/server/seed.json");
             Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                     : Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json is neither on the class path nor in stubs/server", e);
        }
    }

    private static byte[] icon(String hex) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, hex.isEmpty() ? Color.GRAY.getRGB() : Color.decode(hex).getRGB());
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // JSON helpers

    /** A JsonObject from key/value pairs; JsonElements go in as they are, numbers and booleans as such, the rest as text. */
    static JsonObject obj(Object... pairs) {
        return set(new JsonObject(), pairs);
    }

    /** Puts key/value pairs into o, as obj does; returns o. */
    static JsonObject set(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1] == null ? "" : pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    /** Copies the space-separated keys as text ("" when absent) into a new object. */
    static JsonObject pick(JsonObject from, String keys) {
        JsonObject o = new JsonObject();
        for (String key : keys.split(" ")) {
            o.addProperty(key, str(from, key));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds one to a counter kept on a record. */
    static void count(JsonObject o, String key) {
        o.addProperty(key, (int) number(str(o, key)) + 1);
    }

    // Ids, dates, text

    String newId() {
        return String.valueOf(mNextId++);
    }

    /** Random text of the given length from the alphabet, e.g. a four-digit code. */
    String random(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(mRandom.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** A referral code no member holds yet, of letters and digits that cannot be mistaken. */
    String newReferralCode() {
        String code;
        do {
            code = "LL" + random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (memberBy("referral_code", code) != null);
        return code;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /** A stored date as Chicago time, the zone in which the app reads created_at and date. */
    static String chicago(String stored) {
        long millis = millis(stored);
        return millis == 0 ? stored : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.of("America/Chicago")).format(DATE);
    }

    /** Millis of a stored "yyyy-MM-dd HH:mm:ss" date, 0 when empty or unreadable. */
    static long millis(String date) {
        try {
            return LocalDateTime.parse(date.trim(), DATE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** The later of now and the given date, plus months. */
    static String extend(String from, int months) {
        long current = millis(from);
        LocalDateTime base = current > System.currentTimeMillis()
                ? LocalDateTime.ofInstant(Instant.ofEpochMilli(current), ZoneId.systemDefault()) : LocalDateTime.now();
        return base.plusMonths(months).format(DATE);
    }

    static boolean isEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Same rule as the app's getSlug: lower case, spaces to '_', '-' and '/' kept. */
    static String slug(String name) {
        return name.trim().toLowerCase(Locale.US).replace(' ', '_');
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Stores a Base64 picture (line breaks allowed) and returns its URL. */
    String saveMedia(String name, String base64) {
        mMedia.put(name, Base64.getMimeDecoder().decode(base64));
        return mRoot + "media/" + name;
    }

    String meta(String slug) {
        for (JsonElement e : mSeed.getAsJsonArray("meta")) {
            if (str(e.getAsJsonObject(), "slug").equals(slug)) {
                return str(e.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    // Members and organizations

    JsonObject memberBy(String key, String value) {
        for (JsonObject m : mMembers.values()) {
            if (!value.isEmpty() && str(m, key).equalsIgnoreCase(value.trim())) {
                return m;
            }
        }
        return null;
    }

    JsonObject memberByPhone(String callingCode, String phone) {
        for (JsonObject m : mMembers.values()) {
            if (e164(str(m, "country_code"), str(m, "phone")).equals(e164(callingCode, phone))) {
                return m;
            }
        }
        return null;
    }

    /** The number in E.164 as libphonenumber parses it (a national prefix such as the UK's 0 is dropped). */
    static String e164(String callingCode, String phone) {
        String digits = (callingCode + phone).replaceAll("\\D", "");
        try {
            return PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().parse("+" + digits, "ZZ"), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return "+" + digits;
        }
    }

    List<JsonObject> organizationsOfEmail(String email) {
        List<JsonObject> found = new ArrayList<>();
        String domain = email.substring(email.lastIndexOf('@') + 1);
        for (JsonObject org : mOrganizations.values()) {
            for (JsonElement d : org.getAsJsonArray("domains")) {
                if (isEmail(email) && d.getAsString().equalsIgnoreCase(domain)) {
                    found.add(org);
                }
            }
        }
        return found;
    }

    static boolean active(JsonObject org) {
        return org != null && org.get("active").getAsBoolean();
    }

    /**
     * Applies what time changes: a paid plan past its expiry falls back to a trial (returns true,
     * the caller answers 106), a run-out trial becomes expired, an elapsed snooze ends.
     */
    boolean refresh(JsonObject m) {
        boolean turnedTrial = false;
        long expires = millis(str(m, "expiration_date"));
        String type = str(m, "type");
        if (expires != 0 && expires < System.currentTimeMillis()) {
            if (type.equals("monthly") || type.equals("yearly") || type.equals("premium")) {
                m.addProperty("type", "trial");
                m.addProperty("expiration_date", LocalDateTime.now().plusDays((long) number(meta("free_trial_days"))).format(DATE));
                turnedTrial = true;
            } else if (type.equals("trial")) {
                m.addProperty("type", "expired");
            }
        }
        long snoozeStart = millis(str(m, "snooze_start_date"));
        if (snoozeStart != 0 && snoozeStart + (long) (number(str(m, "snooze_hours")) * 3600000) < System.currentTimeMillis()) {
            m.addProperty("snooze_notifications", "0");
            m.remove("snooze_start_date");
        }
        return turnedTrial;
    }

    /** The member as the app reads it: the keys of model.Member (Gson) and data.dto.User (kotlinx) together. */
    JsonObject memberJson(JsonObject m) {
        JsonObject out = pick(m, MEMBER_KEYS);
        out.addProperty("id", str(m, "id"));
        out.addProperty("member_id", str(m, "id"));
        out.addProperty("user_id", Integer.parseInt(str(m, "id")));
        out.addProperty("zip_code", str(m, "zip"));
        if (!str(m, "snooze_start_date").isEmpty()) {
            out.addProperty("snooze_start_date", str(m, "snooze_start_date"));
        }
        out.add("media", str(m, "media_url").isEmpty() ? new JsonObject() : obj("url", str(m, "media_url")));
        return out;
    }

    void notice(JsonObject m, String name, String message, String link) {
        m.getAsJsonArray("notices").add(obj("name", name, "created_at", now(), "msg", message, "link", link));
    }

    // Phone numbers

    /**
     * Classifies calling code plus national digits (no '+') into the codes of api.md P1: 100 mobile,
     * 101 landline, 104 toll-free, 105 VoIP, 102 no SMS (pager, premium...), 103 invalid; with data
     * {country_code (alpha-2), phone_number (E.164), national_format}.
     */
    JsonObject phoneCheck(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String digits = number.replaceAll("\\D", "");
        JsonObject data = obj("country_code", "", "phone_number", "+" + digits, "national_format", digits);
        int status = 103;
        try {
            Phonenumber.PhoneNumber parsed = util.parse("+" + digits, "ZZ");
            String region = util.getRegionCodeForNumber(parsed);
            data = obj("country_code", region, "phone_number", util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164),
                    "national_format", util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
            PhoneNumberUtil.PhoneNumberType type = util.getNumberType(parsed);
            if (util.isValidNumber(parsed)) {
                status = type == MOBILE || type == FIXED_LINE_OR_MOBILE ? 100 : type == FIXED_LINE ? 101
                        : type == TOLL_FREE ? 104 : type == VOIP ? 105 : 102;
            }
        } catch (NumberParseException e) {
            status = 103;
        }
        return obj("status", status, "data", data);
    }

    static boolean phoneValid(JsonObject check) {
        int status = check.get("status").getAsInt();
        return status == 100 || status == 101 || status == 104 || status == 105;
    }

    /** Calling code ("1") of an alpha-2 code ("US"); digits are kept as they are. */
    static String callingCode(String code) {
        if (code.matches("\\+?\\d+")) {
            return code.replace("+", "");
        }
        int cc = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code.toUpperCase(Locale.US));
        return cc == 0 ? "" : String.valueOf(cc);
    }

    /** Alpha-2 region of a number, or the main region of its calling code when the number is not valid. */
    String regionOf(String callingCode, String phone) {
        String region = str(phoneCheck(callingCode + phone).getAsJsonObject("data"), "country_code");
        return region.isEmpty() ? PhoneNumberUtil.getInstance().getRegionCodeForCountryCode((int) number(callingCode)) : region;
    }

    // Alerts

    static boolean running(JsonObject alert) {
        return !FINAL_STATES.contains(str(alert, "status"));
    }

    static long remaining(JsonObject alert) {
        return alert.has("deadline") ? Math.max(0, (alert.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000) : 0;
    }

}
