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
import java.util.List;

import static server.LifeLineServer.Call;
import static server.LifeLineServer.Reply;
import static server.LifeLineServer.env;
import static server.LifeLineServer.envelope;
import static server.LifeLineServer.error;
import static server.LifeLineServer.ok;
import static server.ServerState.obj;
import static server.ServerState.str;

class MemberApi {

    // Member keys a PUT may change; the rest belong to the server.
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
        if (c.at("PUT", "v1/member/*")) return update(c, mS.mMembers.get(c.arg(0)));
        if (c.at("POST", "v1|v3/member/enterprise/check")) return enterpriseCheck(c);
        if (c.at("POST", "v1/member/enterprise")) return enterprise(c);
        if (c.at("POST", "v1|v3/member/verification")) return sendCode(c);
        if (c.at("POST", "v1|v3/member/validate")) return validateCode(c);
        if (c.at("POST", "v1/phone/verification")) {
            JsonObject check = mS.phoneCheck(c.str("phone"));
            int status = check.get("status").getAsInt();
            // A carrier check wants a mobile line: a landline or VoIP number answers 107, "mobile required".
            if (c.str("carrier").equals("true") && (status == 101 || status == 105)) status = 107;
            return env(status, "", check.get("data"));
        }
        if (c.at("POST", "v1/code/validate")) return validateReferral(c);
        if (c.at("POST", "user/login")) return login(c);
        if (c.at("POST", "user/register")) return register(c);
        if (c.at("POST", "v3/member/receipt")) return receipt(c, false);
        if (c.at("POST", "v3/member/giftreceipt")) return receipt(c, true);
        if (c.at("POST", "v1/gift")) return gift(c);
        if (c.at("POST", "v1/member/tags")) return tags(c);
        if (c.at("POST", "v1/lifeline")) return saveLifelines(c);
        if (c.at("PUT", "v3/lifeline/*")) return updateLifeline(c, mS.mLifelines.get(c.arg(0)));
        if (c.at("DELETE", "v1/lifeline/*")) {
            return mS.mLifelines.remove(c.arg(0)) == null ? error(404, "lifeline not found") : ok(obj("id", c.arg(0), "deleted", true));
        }
        if (c.at("GET", "v1/lifeline/*/invitation")) return invitation(mS.mLifelines.get(c.arg(0)));
        if (c.at("POST", "v1/network")) return network(c);
        if (c.at("POST", "v1/support")) return support(c);
        if (c.at("POST", "v1/member/*/devices")) return linkDevice(c, c.arg(0));
        if (c.at("GET", "v1/member/*/devices/*/delete")) return unlinkDevice(c.arg(0), c.arg(1));
        // The remaining paths are v1/member/{member_id}/...
        JsonObject m = c.parts.length > 2 && c.parts[1].equals("member") ? mS.mMembers.get(c.parts[2]) : null;
        if (c.at("GET", "v1/member/*/siren")) {
            return m == null ? env(102, "member not found", null)
                    : env(100, "", new JsonPrimitive(str(mS.mOrganizations.get(str(m, "organization_id")), "sirens_lights")));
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
            mS.mDevices.values().stream().filter(d -> str(d, "member_id").equals(c.arg(0))).forEach(devices::add);
            return m == null ? error(404, "member not found") : ok(devices);
        }
        return null;
    }

    // Sign-up, sign-in, member record

    private JsonObject newMember(String name, String email, String callingCode, String phone, String orgId) {
        String id = mS.newId();
        boolean consumer = orgId.equals("1");
        String trialEnd = LocalDateTime.now().plusDays((long) ServerState.number(mS.meta("free_trial_days"))).format(ServerState.DATE);
        JsonObject m = ServerState.set(ServerState.pick(new JsonObject(), ServerState.MEMBER_KEYS), "id", id, "name", name, "email", email, "phone", phone,
                "country_code", callingCode, "alpha_cc", mS.regionOf(callingCode, phone), "organization_id", orgId,
                "type", consumer ? "trial" : "enterprise",
                "expiration_date", consumer ? trialEnd : str(mS.mOrganizations.get(orgId), "contract_end_date"),
                "verification_code", mS.random("0123456789", 4), "referral_code", mS.newReferralCode(), "registration_step", "1",
                "snooze_notifications", "0", "snooze_hours", "0", "free_months", 0, "notices", new JsonArray(),
                "tags", new JsonObject(), "networks", new JsonArray());
        mS.mMembers.put(id, m);
        mS.notice(m, "Welcome", "Add the people who should hear from you in an emergency.", "lifelines");
        // A gift bought for this phone or email becomes the new member's coverage.
        for (JsonObject g : mS.mGifts) {
            boolean forMe = str(g, "recipient_phone").equals(ServerState.e164(callingCode, phone))
                    || (!email.isEmpty() && str(g, "recipient_email").equalsIgnoreCase(email));
            if (forMe && !g.get("redeemed").getAsBoolean()) redeem(g, m);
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
        return mS.mOrganizations.values().stream()
                .filter(org -> !code.isEmpty() && str(org, "promo_code").equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private Reply create(Call c) {
        String email = c.str("email");
        String phone = c.str("phone").replaceAll("\\D", "");
        String cc = ServerState.callingCode(c.str("country_code"));
        if (cc.isEmpty() || !ServerState.isEmail(email) || !ServerState.phoneValid(mS.phoneCheck(cc + phone))) {
            return env(103, "an email and a valid phone number are required", null);
        }
        if (mS.memberByPhone(cc, phone) != null || mS.memberBy("email", email) != null) {
            return env(101, "phone number or email already in use", null);
        }
        String orgId = c.str("organization_id").isEmpty() ? "1" : c.str("organization_id");
        JsonObject referrer = mS.memberBy("referral_code", c.str("code"));
        JsonObject promoOrg = organizationOfPromo(c.str("code"));
        if (promoOrg != null) {
            orgId = str(promoOrg, "id");
        } else if (!c.str("code").isEmpty() && referrer == null) {
            return env(100, "invalid promo code", null);
        }
        if (!ServerState.active(mS.mOrganizations.get(orgId))) return env(103, "unknown or inactive organization", null);
        JsonObject m = newMember(c.str("name"), email, cc, phone, orgId);
        for (String key : new String[]{"carrier", "model", "version", "build_number", "registration_step"}) {
            if (!c.str(key).isEmpty()) m.addProperty(key, c.str(key));
        }
        if (!c.str("base64").isEmpty()) m.addProperty("media_url", mS.saveMedia("member-" + str(m, "id") + ".jpg", c.str("base64")));
        if (referrer != null) {
            m.addProperty("referred_by", str(referrer, "id"));
            ServerState.count(referrer, "free_months");
            mS.notice(referrer, "Referral", c.str("name") + " joined with your code: one free month earned.", "");
        }
        return env(105, "member created", mS.memberJson(m));
    }

    private Reply signIn(Call c) {
        JsonObject byEmail = mS.memberBy("email", c.str("email"));
        JsonObject byPhone = mS.memberByPhone(ServerState.callingCode(c.str("country_code").isEmpty() ? "1" : c.str("country_code")), c.str("phone"));
        if (byEmail == null && byPhone == null) return env(102, "email and phone not found", null);
        if (byEmail != null && byPhone != null && byEmail != byPhone) return env(100, "email and phone belong to different members", null);
        if (byEmail == null) return env(103, "email not found", null);
        if (byPhone == null) return env(104, "phone number does not match", null);
        // Every sign-in needs a fresh code sent to the phone.
        byEmail.addProperty("verification_code", mS.random("0123456789", 4));
        mS.refresh(byEmail);
        return env(105, "", mS.memberJson(byEmail));
    }

    /** Envelope for the Retrofit reader plus top-level id and lifelines for the Volley reader. */
    private Reply getMember(String id) {
        JsonObject m = mS.mMembers.get(id);
        if (m == null) return env(102, "member not found", null);
        boolean turnedTrial = mS.refresh(m);
        JsonObject out = envelope(true, turnedTrial ? 106 : 105, turnedTrial ? "subscription expired, now on a trial" : "", mS.memberJson(m));
        out.addProperty("id", id);
        out.add("lifelines", lifelinesOf(id));
        out.add("lifeline_defaults", mS.mOrganizations.get(str(m, "organization_id")).getAsJsonArray("default_lifelines"));
        return ok(out);
    }

    private Reply update(Call c, JsonObject m) {
        if (m == null) return error(404, "member not found");
        String disarm = c.json.has("disarm_code") ? c.str("disarm_code") : str(m, "disarm_code");
        String silent = c.json.has("silent_alarm_code") ? c.str("silent_alarm_code") : str(m, "silent_alarm_code");
        if ((c.json.has("disarm_code") && !disarm.matches("\\d{4}")) || (c.json.has("silent_alarm_code") && !silent.matches("\\d{4}"))) {
            return error(422, "codes have four digits");
        }
        if (!disarm.isEmpty() && disarm.equals(silent)) return error(422, "disarm and silent alarm codes must differ");
        JsonObject owner = mS.memberBy("email", c.str("email"));
        if (c.json.has("email") && (!ServerState.isEmail(c.str("email")) || (owner != null && owner != m))) {
            return error(422, "email invalid or in use");
        }
        for (String key : EDITABLE) {
            if (c.json.has(key) && !c.json.get(key).isJsonNull()) m.addProperty(key, c.str(key));
        }
        if (!c.str("base64").isEmpty()) {
            m.addProperty("media_url", mS.saveMedia("member-" + str(m, "id") + "-" + System.currentTimeMillis() + ".jpg", c.str("base64")));
        }
        if (c.str("add_snooze").equals("1")) m.addProperty("snooze_start_date", ServerState.now());
        if (c.str("snooze_notifications").equals("0")) m.remove("snooze_start_date");
        return ok(mS.memberJson(m));
    }

    // Organizations by email, codes

    private Reply enterpriseCheck(Call c) {
        JsonArray found = new JsonArray();
        for (JsonObject org : mS.organizationsOfEmail(c.str("email"))) {
            found.add(obj("id", str(org, "id"), "name", str(org, "name"), "active", ServerState.active(org)));
        }
        return found.size() > 0 ? env(103, "", found) : env(102, "no organization for this email", null);
    }

    private Reply enterprise(Call c) {
        JsonObject org = mS.mOrganizations.get(c.str("organization_id"));
        String email = c.str("email");
        if (org == null) return env(101, "unknown organization", null);
        if (!ServerState.active(org)) return env(100, "organization inactive", null);
        if (!ServerState.isEmail(email)) return env(103, "an email is needed", null);
        if (mS.memberBy("email", email) != null) return env(106, "email already registered, sign in", null);
        return mS.organizationsOfEmail(email).contains(org) ? env(105, "email accepted", null) : env(104, "email not of this organization", null);
    }

    private Reply sendCode(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return env(102, "member not found", null);
        JsonObject check = mS.phoneCheck(str(m, "country_code") + str(m, "phone"));
        if (!ServerState.phoneValid(check)) return env(103, "the phone number cannot take a code", null);
        ServerState.count(m, "code_sends");
        return env(105, "code sent to " + str(check.getAsJsonObject("data"), "phone_number"), new JsonObject());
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
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        JsonObject org = organizationOfPromo(c.str("code"));
        if (org != null && m != null && !str(m, "organization_id").equals("1")) return env(102, "already an organization member", null);
        if (org != null) return env(101, "organization code", new JsonPrimitive(str(org, "id")));
        JsonObject owner = mS.memberBy("referral_code", c.str("code"));
        return owner != null && owner != m ? env(100, "referral code", null) : env(105, "invalid code", null);
    }

    // Ktor sign-in and sign-up

    private static JsonObject signInResponse(JsonObject m) {
        return obj("internal_user_id", Integer.parseInt(str(m, "id")), "organization", str(m, "organization_id"));
    }

    private Reply login(Call c) {
        String email = c.str("email");
        String employee = c.str("ext_employee_id");
        for (JsonObject m : mS.mMembers.values()) {
            boolean idMatches = (!email.isEmpty() && str(m, "email").equalsIgnoreCase(email))
                    || (!employee.isEmpty() && str(m, "ext_employee_id").equals(employee));
            if (idMatches && str(m, "name").equalsIgnoreCase(c.str("full_name"))) return env(105, "", signInResponse(m));
        }
        return ok(envelope(false, 102, "no member with this name and email or employee id", null));
    }

    private Reply register(Call c) {
        String cc = ServerState.callingCode(c.str("country_code"));
        String phone = c.str("phone").replaceAll("\\D", "");
        String email = c.str("email");
        if (c.str("full_name").isEmpty() || cc.isEmpty() || !ServerState.phoneValid(mS.phoneCheck(cc + phone))) {
            return ok(envelope(false, 103, "a name, a country and a valid phone number are needed", null));
        }
        if ((!email.isEmpty() && !ServerState.isEmail(email)) || (email.isEmpty() && c.str("ext_employee_id").isEmpty())) {
            return ok(envelope(false, 103, "an email or an employee id is needed", null));
        }
        if (mS.memberByPhone(cc, phone) != null || mS.memberBy("email", email) != null) {
            return ok(envelope(false, 101, "already registered", null));
        }
        List<JsonObject> orgs = mS.organizationsOfEmail(email);
        String orgId = !orgs.isEmpty() && ServerState.active(orgs.get(0)) ? str(orgs.get(0), "id") : "1";
        JsonObject m = newMember(c.str("full_name"), email, cc, phone, orgId);
        m.addProperty("ext_employee_id", c.str("ext_employee_id"));
        return env(105, "", signInResponse(m));
    }

    // Receipts, gifts, free months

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
        if (sku == null || sku.has("gift") != gift) return error(422, "the product does not fit this receipt");
        if (!str(purchase, "purchaseState").isEmpty() && !str(purchase, "purchaseState").equals("0")) {
            return error(422, "purchase not completed");
        }
        int months = sku.get("months").getAsInt();
        JsonObject r = obj("id", mS.newId(), "member_id", str(m, "id"), "receipt_id", receiptId,
                "product_id", str(purchase, "productId"), "store", c.str("store"), "price", c.str("price"),
                "type", c.str("type"), "created_at", ServerState.now());
        if (gift) {
            // A renewed gift extends the giver's latest gift, not the giver's own coverage.
            JsonObject g = mS.mGifts.stream().filter(each -> str(each, "member_id").equals(str(m, "id")))
                    .reduce((first, second) -> second).orElse(null);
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
                ServerState.count(referrer, "free_months");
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
        String e164 = phone.isEmpty() ? "" : phone.startsWith("+") ? ServerState.e164("", phone) : ServerState.e164(str(m, "country_code"), phone);
        JsonObject g = obj("id", mS.newId(), "member_id", str(m, "id"), "type", c.str("type"), "years", years,
                "recipient_name", c.str("recipient_name"), "recipient_phone", e164, "recipient_email", email,
                "transacted_at", c.str("transacted_at"), "expiration_date", ServerState.extend("", 12 * years), "redeemed", false);
        mS.mGifts.add(g);
        JsonObject recipient = e164.isEmpty() ? null : mS.memberByPhone("", e164);
        recipient = recipient != null ? recipient : mS.memberBy("email", email);
        if (recipient != null) redeem(g, recipient);
        mS.notice(m, "Gift", "Your gift to " + str(g, "recipient_name") + " is on its way.", "");
        return env(105, "gift recorded", g);
    }

    private Reply applyFreeMonths(JsonObject m) {
        if (m == null) return env(102, "member not found", null);
        int months = m.get("free_months").getAsInt();
        if (months <= 0) return env(102, "no free months earned", null);
        m.addProperty("expiration_date", ServerState.extend(str(m, "expiration_date"), months));
        if (!List.of("monthly", "yearly", "enterprise").contains(str(m, "type"))) m.addProperty("type", "premium");
        m.addProperty("free_months", 0);
        return env(100, months + " free months applied", new JsonPrimitive(str(m, "expiration_date")));
    }

    // Notifications, tags

    /** What the member should act on (coverage, lifelines, profile), then the stored notices, newest first. */
    private JsonArray notifications(JsonObject m) {
        mS.refresh(m);
        JsonArray out = new JsonArray();
        String now = ServerState.now();
        if (str(m, "type").equals("expired")) {
            out.add(obj("name", "Coverage ended", "created_at", now, "msg", "Renew to stay protected.", "link", "purchase"));
        } else if (str(m, "type").equals("trial")) {
            out.add(obj("name", "Free trial", "created_at", now, "msg", "Your trial ends on " + str(m, "expiration_date") + ".", "link", "purchase"));
        }
        int minimum = Math.max(1, (int) ServerState.number(mS.meta("lifeline_minimum")));
        if (lifelinesOf(str(m, "id")).size() < minimum) {
            out.add(obj("name", "LifeLines", "created_at", now, "msg", "Add at least " + minimum + " LifeLine(s).", "link", "lifelines"));
        }
        if (str(m, "birthday").isEmpty() || str(m, "height").isEmpty()) {
            out.add(obj("name", "Profile", "created_at", now, "msg", "Complete your profile so responders can recognize you.", "link", "profile"));
        }
        JsonArray stored = m.getAsJsonArray("notices");
        for (int i = stored.size() - 1; i >= 0; i--) {
            out.add(stored.get(i));
        }
        return out;
    }

    private Reply tags(Call c) {
        int stored = 0;
        JsonArray tags = c.json.has("tags") && c.json.get("tags").isJsonArray() ? c.json.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement e : tags) {
            JsonObject tag = e.getAsJsonObject();
            JsonObject m = mS.mMembers.get(str(tag, "member_id"));
            if (m != null && !str(tag, "tag").isEmpty()) {
                m.getAsJsonObject("tags").addProperty(str(tag, "tag"), str(tag, "distance"));
                stored++;
            }
        }
        return stored > 0 ? env(105, "", new JsonPrimitive(stored)) : env(102, "no tags stored", null);
    }

    // Lifelines

    private JsonArray lifelinesOf(String memberId) {
        JsonArray out = new JsonArray();
        mS.mLifelines.values().stream().filter(l -> str(l, "member_id").equals(memberId)).forEach(l -> out.add(lifelineJson(l)));
        return out;
    }

    private static JsonObject lifelineJson(JsonObject l) {
        JsonObject o = ServerState.pick(l, "id name email phone");
        o.addProperty("status", l.get("status").getAsInt());
        return o;
    }

    /** 1 (pending) for a number that takes calls, or an email alone; 0 (failed) otherwise. */
    private int contactStatus(JsonObject m, String phone, String email) {
        if (phone.replaceAll("\\D", "").isEmpty()) return ServerState.isEmail(email) ? 1 : 0;
        return ServerState.phoneValid(mS.phoneCheck(phone.startsWith("+") ? phone : str(m, "country_code") + phone)) ? 1 : 0;
    }

    private Reply saveLifelines(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return env(102, "member not found", null);
        JsonArray list = new JsonArray();
        if (c.json.has("lifeline_list")) list = c.json.getAsJsonArray("lifeline_list");
        else list.add(c.json);
        JsonArray saved = new JsonArray();
        for (JsonElement e : list) {
            JsonObject contact = e.getAsJsonObject();
            String phone = str(contact, "phone");
            String email = str(contact, "email");
            if (str(contact, "name").isEmpty() && phone.isEmpty() && email.isEmpty()) continue;
            // The same number (or email) again updates that lifeline.
            String digits = phone.replaceAll("\\D", "");
            JsonObject l = mS.mLifelines.values().stream().filter(each -> str(each, "member_id").equals(str(m, "id"))
                    && (digits.isEmpty() ? str(each, "email").equalsIgnoreCase(email) : str(each, "phone").replaceAll("\\D", "").endsWith(digits)))
                    .findFirst().orElse(obj("id", mS.newId(), "member_id", str(m, "id")));
            int status = contactStatus(m, phone, email);
            ServerState.set(l, "name", str(contact, "name"), "phone", phone, "email", email, "status", status);
            if (status == 1) ServerState.count(l, "invitations");
            mS.mLifelines.put(str(l, "id"), l);
            saved.add(obj("name", str(contact, "name"), "phone", phone, "email", email, "response", status == 1 ? "invited" : "failed"));
        }
        return saved.size() > 0 ? env(105, "", saved) : env(102, "no lifelines given", null);
    }

    private Reply updateLifeline(Call c, JsonObject l) {
        if (l == null) return error(404, "lifeline not found");
        String oldPhone = str(l, "phone").replaceAll("\\D", "");
        for (String key : new String[]{"name", "email", "phone"}) {
            if (c.json.has(key)) l.addProperty(key, c.str(key));
        }
        if (!str(l, "phone").replaceAll("\\D", "").equals(oldPhone)) {
            // A new number is checked and invited again.
            l.addProperty("status", contactStatus(mS.mMembers.get(str(l, "member_id")), str(l, "phone"), str(l, "email")));
            ServerState.count(l, "invitations");
        } else if (c.str("status").matches("[012]")) {
            l.addProperty("status", Integer.parseInt(c.str("status")));
        }
        return ok(lifelineJson(l));
    }

    private Reply invitation(JsonObject l) {
        if (l == null) return env(102, "lifeline not found", null);
        if (l.get("status").getAsInt() == 2) return env(103, "already accepted", null);
        if (l.get("status").getAsInt() == 0) return env(104, "the contact cannot be reached", null);
        ServerState.count(l, "invitations");
        return env(105, "invitation sent", lifelineJson(l));
    }

    // Test alert, wearables, networks, support

    private Reply simulation(JsonObject m) {
        if (m == null) return ok(obj("status", "error", "message", "member not found"));
        if (str(m, "disarm_code").isEmpty() || str(m, "silent_alarm_code").isEmpty()) {
            return ok(obj("status", "failed", "message", "disarm and silent alarm codes are not set"));
        }
        ServerState.count(m, "simulations");
        return ok(obj("status", "success", "lifelines", lifelinesOf(str(m, "id")).size()));
    }

    private Reply linkDevice(Call c, String memberId) {
        String deviceId = c.str("device_id");
        JsonObject owner = mS.mDevices.get(deviceId);
        boolean knownType = false;
        for (String each : mS.meta("wearable_types").split(",")) {
            knownType |= each.trim().equalsIgnoreCase(c.str("type"));
        }
        JsonArray out = new JsonArray();
        if (!mS.mMembers.containsKey(memberId) || deviceId.isEmpty() || !knownType || (owner != null && !str(owner, "member_id").equals(memberId))) {
            out.add(obj("error", "unknown member or type, or the device belongs to another member"));
            return ok(out);
        }
        // One wearable per member: a new one replaces the old.
        mS.mDevices.values().removeIf(d -> str(d, "member_id").equals(memberId));
        JsonObject d = obj("id", mS.newId(), "member_id", memberId, "device_id", deviceId, "type", c.str("type"), "created_at", ServerState.now());
        mS.mDevices.put(deviceId, d);
        out.add(d);
        return ok(out);
    }

    private Reply unlinkDevice(String memberId, String deviceId) {
        JsonObject d = mS.mDevices.get(deviceId);
        if (d == null || !str(d, "member_id").equals(memberId)) return error(404, "device not linked to this member");
        mS.mDevices.remove(deviceId);
        return ok(obj("status", "unlinked", "device_id", deviceId));
    }

    private Reply network(Call c) {
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        if (m == null) return env(103, "member not found", null);
        for (JsonElement e : m.getAsJsonArray("networks")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "ssid").equals(c.str("ssid")) && str(n, "mac_address").equalsIgnoreCase(c.str("mac_address"))) {
                return env(102, "network already known", n);
            }
        }
        JsonObject n = obj("ssid", c.str("ssid"), "mac_address", c.str("mac_address"), "created_at", ServerState.now());
        m.getAsJsonArray("networks").add(n);
        return env(100, "network saved", n);
    }

    private Reply support(Call c) {
        // A signed-in member's request comes without contact fields: the member's own are used.
        JsonObject m = mS.mMembers.get(c.str("member_id"));
        String email = c.str("email").isEmpty() && m != null ? str(m, "email") : c.str("email");
        if (c.str("feedback").isEmpty() || !ServerState.isEmail(email)) return error(422, "feedback and a valid email are needed");
        JsonObject t = ServerState.pick(c.json, "member_id topic feedback name email phone");
        t.addProperty("email", email);
        if (m != null && c.str("name").isEmpty()) t.addProperty("name", str(m, "name"));
        t.addProperty("id", mS.newId());
        t.addProperty("status", "open");
        t.addProperty("created_at", ServerState.now());
        mS.mTickets.add(t);
        if (m != null) mS.notice(m, "Support", "We received your request about " + c.str("topic") + ".", "");
        return ok(t);
    }

}
