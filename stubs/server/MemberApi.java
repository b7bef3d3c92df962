/*
 * Stand-in for the app's server: member resources. Sign-up and sign-in, verification codes, phone
 * checks, referral and promo codes, receipts, gifts, lifelines, notifications, tags, wearables,
 * networks and support requests, each worked out from the request and the stored state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Iterator;
import java.util.Locale;

import static server.LifeLineServer.Call;
import static server.LifeLineServer.Reply;
import static server.LifeLineServer.env;
import static server.LifeLineServer.envelope;
import static server.LifeLineServer.error;
import static server.LifeLineServer.ok;
import static server.ServerState.str;

class MemberApi {

    // Member keys a PUT may change (the rest belong to the server).
    private static final String[] EDITABLE = ("name email zip height weight gender birthday ethnicity eye_color"
            + " hair_color allergies disarm_code silent_alarm_code registration_step carrier address city state"
            + " snooze_notifications snooze_hours model version build_number").split(" ");

    private final ServerState mS;

    MemberApi(ServerState state) {
        mS = state;
    }

    Reply route(Call c) {
        if (c.at("POST", "v1/member")) return create(c);
        if (c.at("POST", "v4/member/signin")) return signIn(c);
        if (c.at("GET", "v1/member/*")) return getMember(c.arg(0));
        if (c.at("PUT", "v1/member/*")) return update(c, c.arg(0));
        if (c.at("POST", "v1|v3/member/enterprise/check")) return enterpriseCheck(c);
        if (c.at("POST", "v1/member/enterprise")) return enterprise(c);
        if (c.at("POST", "v1|v3/member/verification")) return sendCode(c);
        if (c.at("POST", "v1|v3/member/validate")) return validateCode(c);
        if (c.at("POST", "v1/phone/verification")) {
            JsonObject check = mS.phoneCheck(c.str("phone"));
            return env(check.get("status").getAsInt(), "", check.get("data"));
        }
        if (c.at("POST", "v1/code/validate")) return validateReferral(c);
        if (c.at("POST", "user/login")) return login(c);
        if (c.at("POST", "user/register")) return register(c);
        if (c.at("POST", "v3/member/receipt")) return receipt(c, false);
        if (c.at("POST", "v3/member/giftreceipt")) return receipt(c, true);
        if (c.at("POST", "v1/gift")) return gift(c);
        if (c.at("POST", "v1/member/tags")) return tags(c);
        if (c.at("POST", "v1/lifeline")) return saveLifelines(c);
        if (c.at("PUT", "v3/lifeline/*")) return updateLifeline(c, c.arg(0));
        if (c.at("DELETE", "v1/lifeline/*")) return deleteLifeline(c.arg(0));
        if (c.at("GET", "v1/lifeline/*/invitation")) return invitation(c.arg(0));
        if (c.at("POST", "v1/network")) return network(c);
        if (c.at("POST", "v1/support")) return support(c);
        if (c.at("POST", "v1/member/*/devices")) return linkDevice(c, c.arg(0));
        if (c.at("GET", "v1/member/*/devices/*/delete")) return unlinkDevice(c.arg(0), c.arg(1));
        JsonObject m = c.parts.length == 3 && c.parts[1].equals("member") ? mS.mMembers.get(c.parts[2]) : null;
        if (c.parts.length == 4 && c.parts[1].equals("member")) {
            m = mS.mMembers.get(c.parts[2]);
        }
        if (c.at("GET", "v1/member/*/siren")) {
            if (m == null) return env(102, "member not found", null);
            return env(100, "", new JsonPrimitive(str(mS.mOrganizations.get(str(m, "organization_id")), "sirens_lights")));
        }
        if (c.at("GET", "v1/member/*/referral")) {
            return m == null ? env(102, "member not found", null) : env(100, "", new JsonPrimitive(str(m, "referral_code")));
        }
        if (c.at("GET", "v1/member/*/freemonths")) {
            return m == null ? env(102, "member not found", null) : env(100, "", m.get("free_months"));
        }
        if (c.at("GET", "v1/member/*/applyfreemonths")) return applyFreeMonths(m);
        if (c.at("GET", "v1/member/*/notifications")) return m == null ? error(404, "member not found") : ok(notifications(m));
        if (c.at("GET", "v1/member/*/simulation")) return simulation(m);
        if (c.at("GET", "v1/member/*/devices")) {
            JsonArray devices = new JsonArray();
            for (JsonObject d : mS.mDevices.values()) {
                if (m != null && str(d, "member_id").equals(str(m, "id"))) devices.add(d);
            }
            return m == null ? error(404, "member not found") : ok(devices);
        }
        return null;
    }

    // region Sign-up, sign-in, member record

    private JsonObject newMember(String name, String email, String callingCode, String phone, String orgId) {
        JsonObject m = new JsonObject();
        for (String key : ServerState.MEMBER_KEYS) {
            m.addProperty(key, "");
        }
        String id = mS.newId();
        m.addProperty("id", id);
        m.addProperty("name", name);
        m.addProperty("email", email);
        m.addProperty("phone", phone);
        m.addProperty("country_code", callingCode);
        m.addProperty("alpha_cc", ServerState.regionOf(callingCode, phone));
        m.addProperty("organization_id", orgId);
        JsonObject org = mS.mOrganizations.get(orgId);
        if (orgId.equals("1")) {
            m.addProperty("type", "trial");
            m.addProperty("expiration_date", LocalDateTime.now()
                    .plusDays((long) ServerState.number(mS.meta("free_trial_days"))).format(ServerState.DATE));
        } else {
            m.addProperty("type", "enterprise");
            m.addProperty("expiration_date", str(org, "contract_end_date"));
        }
        m.addProperty("verification_code", mS.digits(4));
        m.addProperty("referral_code", mS.newReferralCode());
        m.addProperty("registration_step", "1");
        m.addProperty("snooze_notifications", "0");
        m.addProperty("snooze_hours", "0");
        m.addProperty("free_months", 0);
        m.add("notices", new JsonArray());
        m.add("tags", new JsonObject());
        m.add("networks", new JsonArray());
        mS.mMembers.put(id, m);
        mS.notice(m, "Welcome", "Add the people who should hear from you in an emergency.", "lifelines");
        // A gift bought for this phone or email becomes the new member's coverage.
        for (JsonObject g : mS.mGifts) {
            boolean forMe = str(g, "recipient_phone").equals(ServerState.e164(callingCode, phone))
                    || (!email.isEmpty() && str(g, "recipient_email").equalsIgnoreCase(email));
            if (forMe && !g.get("redeemed").getAsBoolean()) {
                redeem(g, m);
            }
        }
        return m;
    }

    private void redeem(JsonObject gift, JsonObject m) {
        gift.addProperty("redeemed", true);
        gift.addProperty("recipient_id", str(m, "id"));
        m.addProperty("type", "yearly");
        m.addProperty("expiration_date", ServerState.extend(str(m, "expiration_date"), 12 * gift.get("years").getAsInt()));
        mS.notice(m, "Gift", "You received " + str(gift, "years") + " year(s) of coverage as a gift.", "");
    }

    private JsonObject organizationOfPromo(String code) {
        for (JsonObject org : mS.mOrganizations.values()) {
            if (!code.isEmpty() && str(org, "promo_code").equalsIgnoreCase(code)) return org;
        }
        return null;
    }

    private Reply create(Call c) {
        String name = c.str("name");
        String email = c.str("email");
        String phone = c.str("phone").replaceAll("\\D", "");
        String cc = ServerState.callingCode(c.str("country_code"));
        if (name.isEmpty() || !ServerState.isEmail(email) || phone.isEmpty() || cc.isEmpty()) {
            return env(103, "name, email, phone and country_code are required", null);
        }
        if (mS.memberByPhone(cc, phone) != null || mS.memberBy("email", email) != null) {
            return env(101, "phone number or email already in use", null);
        }
        String orgId = c.str("organization_id").isEmpty() ? "1" : c.str("organization_id");
        String code = c.str("code");
        JsonObject referrer = mS.memberBy("referral_code", code);
        if (!code.isEmpty()) {
            JsonObject promoOrg = organizationOfPromo(code);
            if (promoOrg != null) {
                orgId = str(promoOrg, "id");
            } else if (referrer == null) {
                return env(100, "invalid promo code", null);
            }
        }
        JsonObject org = mS.mOrganizations.get(orgId);
        if (org == null || !org.get("active").getAsBoolean()) {
            return env(103, "unknown or inactive organization", null);
        }
        JsonObject m = newMember(name, email, cc, phone, orgId);
        for (String key : new String[]{"carrier", "model", "version", "build_number", "registration_step"}) {
            if (!c.str(key).isEmpty()) m.addProperty(key, c.str(key));
        }
        if (!c.str("base64").isEmpty()) {
            m.addProperty("media_url", mS.saveMedia("member-" + str(m, "id") + ".jpg", c.str("base64")));
        }
        if (referrer != null) {
            m.addProperty("referred_by", str(referrer, "id"));
            referrer.addProperty("free_months", referrer.get("free_months").getAsInt() + 1);
            mS.notice(referrer, "Referral", name + " joined with your code: one free month earned.", "");
        }
        return env(105, "member created", mS.memberJson(m));
    }

    private Reply signIn(Call c) {
        String cc = ServerState.callingCode(c.str("country_code").isEmpty() ? "1" : c.str("country_code"));
        JsonObject byEmail = mS.memberBy("email", c.str("email"));
        JsonObject byPhone = mS.memberByPhone(cc, c.str("phone"));
        if (byEmail == null && byPhone == null) return env(102, "email and phone not found", null);
        if (byEmail != null && byEmail == byPhone) {
            // Every sign-in needs a fresh code sent to the phone.
            byEmail.addProperty("verification_code", mS.digits(4));
            mS.refresh(byEmail);
            return env(105, "", mS.memberJson(byEmail));
        }
        if (byEmail != null && byPhone != null) return env(100, "email and phone belong to different members", null);
        return byEmail == null ? env(103, "email not found", null) : env(104, "phone number does not match", null);
    }

    /** Envelope for the Retrofit reader plus top-level id and lifelines for the Volley reader. */
    private Reply getMember(String id) {
        JsonObject m = mS.mMembers.get(id);
        if (m == null) return env(102, "member not found", null);
        boolean turnedTrial = mS.refresh(m);
        JsonObject out = envelope(true, turnedTrial ? 106 : 105,
                turnedTrial ? "subscription expired, member moved to a trial" : "", mS.memberJson(m));
        out.addProperty("id", id);
        out.add("lifelines", lifelinesOf(id));
        JsonArray defaults = new JsonArray();
        JsonObject org = mS.mOrganizations.get(str(m, "organization_id"));
        if (org != null) defaults = org.getAsJsonArray("default_lifelines");
        out.add("lifeline_defaults", defaults);
        return LifeLineServer.ok(out);
    }

    private Reply update(Call c, String id) {
        JsonObject m = mS.mMembers.get(id);
        if (m == null) return error(404, "member not found");
        String disarm = c.json.has("disarm_code") ? c.str("disarm_code") : str(m, "disarm_code");
        String silent = c.json.has("silent_alarm_code") ? c.str("silent_alarm_code") : str(m, "silent_alarm_code");
        if ((c.json.has("disarm_code") && !disarm.matches("\\d{4}"))
                || (c.json.has("silent_alarm_code") && !silent.matches("\\d{4}"))) {
            return error(422, "codes have four digits");
        }
        if (!disarm.isEmpty() && disarm.equals(silent)) return error(422, "disarm and silent alarm codes must differ");
        if (c.json.has("email")) {
            JsonObject owner = mS.memberBy("email", c.str("email"));
            if (!ServerState.isEmail(c.str("email")) || (owner != null && owner != m)) {
                return error(422, "email invalid or in use");
            }
        }
        for (String key : EDITABLE) {
            if (c.json.has(key) && !c.json.get(key).isJsonNull()) m.addProperty(key, c.str(key));
        }
        if (!c.str("base64").isEmpty()) {
            String name = "member-" + id + "-" + System.currentTimeMillis() + ".jpg";
            m.addProperty("media_url", mS.saveMedia(name, c.str("base64")));
        }
        if (c.str("add_snooze").equals("1")) m.addProperty("snooze_start_date", ServerState.now());
        if (c.str("snooze_notifications").equals("0")) m.remove("snooze_start_date");
        return ok(mS.memberJson(m));
    }

    // endregion

    // region Organizations by email

    private Reply enterpriseCheck(Call c) {
        JsonArray found = new JsonArray();
        String domain = ServerState.domain(c.str("email"));
        for (JsonObject org : mS.mOrganizations.values()) {
            for (JsonElement d : org.getAsJsonArray("domains")) {
                if (d.getAsString().equalsIgnoreCase(domain)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(org, "id"));
                    o.addProperty("name", str(org, "name"));
                    o.addProperty("active", org.get("active").getAsBoolean());
                    found.add(o);
                }
            }
        }
        return found.size() > 0 ? env(103, "", found) : env(102, "no organization for this email", null);
    }

    private Reply enterprise(Call c) {
        JsonObject org = mS.mOrganizations.get(c.str("organization_id"));
        String email = c.str("email");
        if (org == null) return env(101, "unknown organization", null);
        if (!org.get("active").getAsBoolean()) return env(100, "organization inactive", null);
        if (!ServerState.isEmail(email)) return env(103, "an email is needed", null);
        if (mS.memberBy("email", email) != null) return env(106, "email already registered, sign in", null);
        for (JsonElement d : org.getAsJsonArray("domains")) {
            if (d.getAsString().equalsIgnoreCase(ServerState.domain(email))) return env(105, "email accepted", null);
        }
        return env(104, "email not of this organization", null);
    }

    // endregion

    // region Codes

    private Reply sendCode(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return env(102, "member not found", null);
        JsonObject check = mS.phoneCheck(str(m, "country_code") + str(m, "phone"));
        if (!ServerState.phoneValid(check)) return env(103, "the phone number cannot take a code", null);
        m.addProperty("code_sends", ServerState.number(str(m, "code_sends")) + 1);
        return env(105, "code sent to " + check.getAsJsonObject("data").get("phone_number").getAsString(), new JsonObject());
    }

    private Reply validateCode(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return ok(envelope(false, 102, "member not found", null));
        String code = c.str("verification_code");
        if (!code.matches("\\d{4}")) return env(101, "the code has four digits", null);
        if (!code.equals(str(m, "verification_code"))) return env(100, "wrong code", null);
        m.addProperty("verified", "1");
        return env(105, "", mS.memberJson(m));
    }

    /** 100 a member's referral code, 101 an organization's promo code, 102 already in an organization, 105 invalid. */
    private Reply validateReferral(Call c) {
        String code = c.str("code");
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        JsonObject org = organizationOfPromo(code);
        if (org != null) {
            if (m != null && !str(m, "organization_id").equals("1")) return env(102, "already an organization member", null);
            return env(101, "organization code", new JsonPrimitive(str(org, "id")));
        }
        JsonObject owner = mS.memberBy("referral_code", code);
        if (owner != null && owner != m) return env(100, "referral code", null);
        return env(105, "invalid code", null);
    }

    // endregion

    // region Ktor sign-in and sign-up

    private static JsonObject signInResponse(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("internal_user_id", Integer.parseInt(str(m, "id")));
        o.addProperty("organization", str(m, "organization_id"));
        return o;
    }

    private Reply login(Call c) {
        String email = c.str("email");
        String employee = c.str("ext_employee_id");
        for (JsonObject m : mS.mMembers.values()) {
            boolean idMatches = (!email.isEmpty() && str(m, "email").equalsIgnoreCase(email))
                    || (!employee.isEmpty() && str(m, "ext_employee_id").equals(employee));
            if (idMatches && str(m, "name").equalsIgnoreCase(c.str("full_name"))) {
                return env(105, "", signInResponse(m));
            }
        }
        return ok(envelope(false, 102, "no member with this name and email or employee id", null));
    }

    private Reply register(Call c) {
        String name = c.str("full_name");
        String cc = ServerState.callingCode(c.str("country_code"));
        String phone = c.str("phone").replaceAll("\\D", "");
        String email = c.str("email");
        if (name.isEmpty() || cc.isEmpty() || !ServerState.phoneValid(mS.phoneCheck(cc + phone))) {
            return ok(envelope(false, 103, "a name, a country and a valid phone number are needed", null));
        }
        if ((!email.isEmpty() && !ServerState.isEmail(email)) || (email.isEmpty() && c.str("ext_employee_id").isEmpty())) {
            return ok(envelope(false, 103, "an email or an employee id is needed", null));
        }
        if (mS.memberByPhone(cc, phone) != null || mS.memberBy("email", email) != null) {
            return ok(envelope(false, 101, "already registered", null));
        }
        JsonObject org = mS.organizationOfEmail(email);
        String orgId = org != null && org.get("active").getAsBoolean() ? str(org, "id") : "1";
        JsonObject m = newMember(name, email, cc, phone, orgId);
        m.addProperty("ext_employee_id", c.str("ext_employee_id"));
        return env(105, "", signInResponse(m));
    }

    // endregion

    // region Receipts, gifts, free months

    private Reply receipt(Call c, boolean gift) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        String receiptId = c.str("receipt_id");
        if (m == null) return error(422, "member not found");
        if (receiptId.isEmpty() || mS.mReceipts.containsKey(receiptId)) return error(422, "receipt missing or already used");
        JsonObject purchase;
        try {
            byte[] raw = Base64.getMimeDecoder().decode(c.str("receipt_data"));
            purchase = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(422, "receipt_data is not a Base64 purchase");
        }
        JsonObject sku = mS.mSeed.getAsJsonObject("skus").getAsJsonObject(str(purchase, "productId"));
        if (sku == null || sku.has("gift") != gift) return error(422, "product does not fit this receipt");
        if (!str(purchase, "purchaseState").isEmpty() && !str(purchase, "purchaseState").equals("0")) {
            return error(422, "purchase not completed");
        }
        int months = sku.get("months").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("id", mS.newId());
        r.addProperty("member_id", str(m, "id"));
        r.addProperty("receipt_id", receiptId);
        r.addProperty("product_id", str(purchase, "productId"));
        r.addProperty("store", c.str("store"));
        r.addProperty("price", c.str("price"));
        r.addProperty("type", c.str("type"));
        r.addProperty("created_at", ServerState.now());
        if (gift) {
            // A renewed gift extends the giver's latest gift, not the giver's own coverage.
            JsonObject g = null;
            for (JsonObject each : mS.mGifts) {
                if (str(each, "member_id").equals(str(m, "id"))) g = each;
            }
            if (g == null) return error(422, "no gift to renew");
            g.addProperty("expiration_date", ServerState.extend(str(g, "expiration_date"), months));
            r.addProperty("gift_expiration_date", str(g, "expiration_date"));
        } else {
            m.addProperty("expiration_date", ServerState.extend(str(m, "expiration_date"), months));
            m.addProperty("type", months >= 12 ? "yearly" : "monthly");
            m.addProperty("organization_id", "1");
            JsonObject referrer = mS.memberBy("referral_code", c.str("code"));
            if (referrer != null && referrer != m) {
                int bonus = (int) ServerState.number(mS.meta("free_months_renewal"));
                m.addProperty("expiration_date", ServerState.extend(str(m, "expiration_date"), bonus));
                referrer.addProperty("free_months", referrer.get("free_months").getAsInt() + 1);
            }
            mS.notice(m, "Subscription", "Thank you! You are covered until " + str(m, "expiration_date") + ".", "");
        }
        r.addProperty("expiration_date", str(m, "expiration_date"));
        mS.mReceipts.put(receiptId, r);
        return ok(r);
    }

    private Reply gift(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return env(102, "member not found", null);
        int years = (int) ServerState.number(c.str("years"));
        String phone = c.str("recipient_phone");
        String email = c.str("recipient_email");
        if (years < 1 || years > 5 || (phone.isEmpty() && email.isEmpty()) || (!email.isEmpty() && !ServerState.isEmail(email))) {
            return env(103, "1 to 5 years and a recipient phone or email are needed", null);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", mS.newId());
        g.addProperty("member_id", str(m, "id"));
        g.addProperty("type", c.str("type"));
        g.addProperty("years", years);
        g.addProperty("recipient_name", c.str("recipient_name"));
        g.addProperty("recipient_phone", phone.isEmpty() ? "" : phone.startsWith("+")
                ? "+" + phone.replaceAll("\\D", "") : ServerState.e164(str(m, "country_code"), phone));
        g.addProperty("recipient_email", email);
        g.addProperty("transacted_at", c.str("transacted_at"));
        g.addProperty("expiration_date", ServerState.extend("", 12 * years));
        g.addProperty("redeemed", false);
        mS.mGifts.add(g);
        JsonObject recipient = mS.memberByPhone("", str(g, "recipient_phone"));
        if (recipient == null) recipient = mS.memberBy("email", email);
        if (recipient != null) redeem(g, recipient);
        mS.notice(m, "Gift", "Your gift to " + str(g, "recipient_name") + " is on its way.", "");
        return env(105, "gift recorded", g);
    }

    private Reply applyFreeMonths(JsonObject m) {
        if (m == null) return env(102, "member not found", null);
        int months = m.get("free_months").getAsInt();
        if (months <= 0) return env(102, "no free months earned", null);
        m.addProperty("expiration_date", ServerState.extend(str(m, "expiration_date"), months));
        String type = str(m, "type");
        if (!type.equals("monthly") && !type.equals("yearly") && !type.equals("enterprise")) m.addProperty("type", "premium");
        m.addProperty("free_months", 0);
        return env(100, months + " free months applied", new JsonPrimitive(str(m, "expiration_date")));
    }

    // endregion

    // region Notifications and tags

    private JsonArray notifications(JsonObject m) {
        mS.refresh(m);
        JsonArray out = new JsonArray();
        String type = str(m, "type");
        if (type.equals("expired") || type.equals("trial")) {
            out.add(notice(type.equals("expired") ? "Coverage ended" : "Free trial",
                    type.equals("expired") ? "Your coverage has ended. Renew to stay protected."
                            : "Your trial ends on " + str(m, "expiration_date") + ".", "purchase"));
        }
        int minimum = Math.max(1, (int) ServerState.number(mS.meta("lifeline_minimum")));
        if (lifelinesOf(str(m, "id")).size() < minimum) {
            out.add(notice("LifeLines", "Add at least " + minimum + " LifeLine(s) to be reached in an emergency.", "lifelines"));
        }
        if (str(m, "birthday").isEmpty() || str(m, "height").isEmpty()) {
            out.add(notice("Profile", "Complete your profile so responders can recognize you.", "profile"));
        }
        JsonArray stored = m.getAsJsonArray("notices");
        for (int i = stored.size() - 1; i >= 0; i--) {
            out.add(stored.get(i));
        }
        return out;
    }

    private static JsonObject notice(String name, String message, String link) {
        JsonObject n = new JsonObject();
        n.addProperty("name", name);
        n.addProperty("created_at", ServerState.now());
        n.addProperty("msg", message);
        n.addProperty("link", link);
        return n;
    }

    private Reply tags(Call c) {
        int stored = 0;
        if (c.json.has("tags") && c.json.get("tags").isJsonArray()) {
            for (JsonElement e : c.json.getAsJsonArray("tags")) {
                JsonObject tag = e.getAsJsonObject();
                JsonObject m = mS.mMembers.get(str(tag, "member_id"));
                if (m != null && !str(tag, "tag").isEmpty()) {
                    m.getAsJsonObject("tags").addProperty(str(tag, "tag"), str(tag, "distance"));
                    stored++;
                }
            }
        }
        return stored > 0 ? env(105, "", new JsonPrimitive(stored)) : env(102, "no tags stored", null);
    }

    // endregion

    // region Lifelines

    private JsonArray lifelinesOf(String memberId) {
        JsonArray out = new JsonArray();
        for (JsonObject l : mS.mLifelines.values()) {
            if (str(l, "member_id").equals(memberId)) out.add(lifelineJson(l));
        }
        return out;
    }

    private static JsonObject lifelineJson(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "email", "phone"}) {
            o.addProperty(key, str(l, key));
        }
        o.addProperty("status", l.get("status").getAsInt());
        return o;
    }

    /** Status 1 (pending) for a number that takes calls or an email alone, 0 (failed) otherwise. */
    private int contactStatus(JsonObject m, String phone, String email) {
        if (phone.replaceAll("\\D", "").isEmpty()) return ServerState.isEmail(email) ? 1 : 0;
        String number = phone.trim().startsWith("+") ? phone : str(m, "country_code") + phone;
        return ServerState.phoneValid(mS.phoneCheck(number)) ? 1 : 0;
    }

    private Reply saveLifelines(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return env(102, "member not found", null);
        JsonArray list = new JsonArray();
        if (c.json.has("lifeline_list")) {
            list = c.json.getAsJsonArray("lifeline_list");
        } else {
            list.add(c.json);
        }
        JsonArray saved = new JsonArray();
        for (JsonElement e : list) {
            JsonObject contact = e.getAsJsonObject();
            String name = str(contact, "name").trim();
            String phone = str(contact, "phone").trim();
            String email = str(contact, "email").trim();
            if (name.isEmpty() && phone.isEmpty() && email.isEmpty()) continue;
            JsonObject l = null;
            String digits = phone.replaceAll("\\D", "");
            for (JsonObject each : mS.mLifelines.values()) {
                boolean same = !digits.isEmpty() ? each.get("phone").getAsString().replaceAll("\\D", "").endsWith(digits)
                        : str(each, "email").equalsIgnoreCase(email);
                if (str(each, "member_id").equals(str(m, "id")) && same) l = each;
            }
            if (l == null) {
                l = new JsonObject();
                l.addProperty("id", mS.newId());
                l.addProperty("member_id", str(m, "id"));
                l.addProperty("invitations", 0);
                mS.mLifelines.put(str(l, "id"), l);
            }
            l.addProperty("name", name);
            l.addProperty("phone", phone);
            l.addProperty("email", email);
            int status = contactStatus(m, phone, email);
            l.addProperty("status", status);
            l.addProperty("invitations", l.get("invitations").getAsInt() + (status == 1 ? 1 : 0));
            JsonObject out = new JsonObject();
            out.addProperty("name", name);
            out.addProperty("phone", phone);
            out.addProperty("email", email);
            out.addProperty("response", status == 1 ? "invited" : "failed");
            saved.add(out);
        }
        return saved.size() > 0 ? env(105, "", saved) : env(102, "no lifelines given", null);
    }

    private Reply updateLifeline(Call c, String id) {
        JsonObject l = mS.mLifelines.get(id);
        if (l == null) return error(404, "lifeline not found");
        String oldPhone = str(l, "phone").replaceAll("\\D", "");
        for (String key : new String[]{"name", "email", "phone"}) {
            if (c.json.has(key)) l.addProperty(key, c.str(key));
        }
        if (!str(l, "phone").replaceAll("\\D", "").equals(oldPhone)) {
            // A new number is checked and invited again.
            l.addProperty("status", contactStatus(mS.mMembers.get(str(l, "member_id")), str(l, "phone"), str(l, "email")));
        } else if (c.str("status").matches("[012]")) {
            l.addProperty("status", Integer.parseInt(c.str("status")));
        }
        return ok(lifelineJson(l));
    }

    private Reply deleteLifeline(String id) {
        if (mS.mLifelines.remove(id) == null) return error(404, "lifeline not found");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("deleted", true);
        return ok(o);
    }

    private Reply invitation(String id) {
        JsonObject l = mS.mLifelines.get(id);
        if (l == null) return env(102, "lifeline not found", null);
        if (l.get("status").getAsInt() == 2) return env(103, "already accepted", null);
        if (l.get("status").getAsInt() == 0) return env(104, "the contact cannot be reached", null);
        l.addProperty("invitations", l.get("invitations").getAsInt() + 1);
        return env(105, "invitation sent", lifelineJson(l));
    }

    // endregion

    // region Test alert, wearables, networks, support

    private Reply simulation(JsonObject m) {
        JsonObject o = new JsonObject();
        if (m == null) {
            o.addProperty("status", "error");
            o.addProperty("message", "member not found");
        } else if (str(m, "disarm_code").isEmpty() || str(m, "silent_alarm_code").isEmpty()) {
            o.addProperty("status", "failed");
            o.addProperty("message", "disarm and silent alarm codes are not set");
        } else {
            m.addProperty("simulations", ServerState.number(str(m, "simulations")) + 1);
            o.addProperty("status", "success");
            o.addProperty("lifelines", lifelinesOf(str(m, "id")).size());
        }
        return ok(o);
    }

    private Reply linkDevice(Call c, String memberId) {
        JsonObject m = mS.mMembers.get(memberId);
        String deviceId = c.str("device_id");
        String type = c.str("type");
        JsonArray out = new JsonArray();
        JsonObject owner = mS.mDevices.get(deviceId);
        boolean knownType = false;
        for (String each : mS.meta("wearable_types").split(",")) {
            knownType |= each.trim().equalsIgnoreCase(type);
        }
        if (m == null || deviceId.isEmpty() || !knownType || (owner != null && !str(owner, "member_id").equals(memberId))) {
            JsonObject failure = new JsonObject();
            failure.addProperty("error", "unknown member or type, or the device belongs to another member");
            out.add(failure);
            return ok(out);
        }
        // One wearable per member: a new one replaces the old.
        mS.mDevices.values().removeIf(d -> str(d, "member_id").equals(memberId));
        JsonObject d = new JsonObject();
        d.addProperty("id", mS.newId());
        d.addProperty("member_id", memberId);
        d.addProperty("device_id", deviceId);
        d.addProperty("type", type);
        d.addProperty("created_at", ServerState.now());
        mS.mDevices.put(deviceId, d);
        out.add(d);
        return ok(out);
    }

    private Reply unlinkDevice(String memberId, String deviceId) {
        JsonObject d = mS.mDevices.get(deviceId);
        if (d == null || !str(d, "member_id").equals(memberId)) return error(404, "device not linked to this member");
        mS.mDevices.remove(deviceId);
        JsonObject o = new JsonObject();
        o.addProperty("status", "unlinked");
        o.addProperty("device_id", deviceId);
        return ok(o);
    }

    private Reply network(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return env(103, "member not found", null);
        JsonArray networks = m.getAsJsonArray("networks");
        for (Iterator<JsonElement> it = networks.iterator(); it.hasNext(); ) {
            JsonObject n = it.next().getAsJsonObject();
            if (str(n, "ssid").equals(c.str("ssid")) && str(n, "mac_address").equalsIgnoreCase(c.str("mac_address"))) {
                return env(102, "network already known", n);
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("ssid", c.str("ssid"));
        n.addProperty("mac_address", c.str("mac_address").toLowerCase(Locale.US));
        n.addProperty("created_at", ServerState.now());
        networks.add(n);
        return env(100, "network saved", n);
    }

    private Reply support(Call c) {
        if (c.str("feedback").isEmpty() || !ServerState.isEmail(c.str("email"))) {
            return error(422, "feedback and a valid email are needed");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", mS.newId());
        for (String key : new String[]{"member_id", "topic", "feedback", "name", "email", "phone"}) {
            t.addProperty(key, c.str(key));
        }
        t.addProperty("status", "open");
        t.addProperty("created_at", ServerState.now());
        mS.mTickets.add(t);
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m != null) mS.notice(m, "Support", "We received your request about " + c.str("topic") + ".", "");
        return ok(t);
    }

    // endregion
}
