/*
 * Holds the app's fixed strings and numbers in one place: key strings, type and status words,
 * labels, default profile values, icon names, integer codes and a few numeric limits. Other
 * classes read them by name, so an entry written under one constant is found again only under that
 * constant or another with an equal string. Many constants share a value with others, and those
 * pairs must change together. Most fields are final and set from literals, so the compiler copies
 * them into the classes that use them, and a changed value needs those classes rebuilt. The
 * non-final static fields can be reassigned at run time by any code, and every later reader sees
 * the new value.
 */
package com.obrodor.lifeline;

/**
 * Has only static members and the implicit public no-argument constructor, so an instance carries
 * nothing and members are read as Constants.NAME.
 */
public class Constants {

    public static final String TIMER_DURATION = "timer_mode_duration";


    /**
     * The five KEY_ENV_* values that follow are distinct lowercase words, so an equals check picks
     * at most one of them. A startsWith("dev") test would match both "dev" and "dev7".
     */
    public static final String KEY_SERVER_ENV = "KEY_SERVER_ENV";
    public static final String KEY_ENV_DEV = "dev";
    public static final String KEY_ENV_DEV7 = "dev7";
    public static final String KEY_ENV_UAT7 = "uat7";
    public static final String KEY_ENV_UAT = "uat";
    public static final String KEY_ENV_PRODUCTION = "production";

    public static final String F_KEY_SHARE_PANEL = "share_panel";

    /**
     * Same string as S_KEY_ADDRESS, I_EXTRA_ADDRESS and J_KEY_ADDRESS, so any of the four names
     * reaches the same entry.
     */
    public static final String ADDRESS = "address";

    /**
     * Only 0 and 1 are defined here for this status, so any other int matches neither constant.
     */
    public static final int S_KEY_STATUS_SAFETY_TRIP = 0;
    public static final int S_KEY_STATUS_TRIGGERED_TRIP = 1;

    /**
     * The three ID keys "lifeline_id", "lifeline_id_server" and "lifeline_id_local" are different
     * strings, so a value stored under one is not found under the others.
     */
    public static final String I_KEY_LIFELINE_EMAIL = "lifeline_email";
    public static final String I_KEY_LIFELINE_PHONE = "lifeline_phone";
    public static final String I_KEY_LIFELINE_COUNTRY_CODE = "lifeline_country_code";
    public static final String I_KEY_LIFELINE_NAME = "lifeline_name";
    public static final String I_KEY_LIFELINE_ID = "lifeline_id";
    public static final String I_KEY_LIFELINE_ID_SERVER = "lifeline_id_server";
    public static final String I_KEY_LIFELINE_ID_LOCAL = "lifeline_id_local";
    public static final String I_KEY_LIFELINE_STATUS = "lifeline_status";
    public static final String I_KEY_LIFELINE_REGISTERED = "lifeline_registered";

    /**
     * The phones key's value is the singular "lifeline_phone_array" despite the plural constant
     * name, so code that spells the key by hand must use that exact string.
     */
    public static final String I_KEY_LIFELINE_EMAIL_ARRAY = "lifeline_email_array";
    public static final String I_KEY_LIFELINE_PHONES_ARRAY = "lifeline_phone_array";
    public static final String I_KEY_LIFELINE_COUNTRY_CODE_ARRAY = "lifeline_country_code_array";
    public static final String I_KEY_LIFELINE_INDEX = "lifeline_index";

    public static final String I_KEY_REGISTERING = "registering";
    public static final String I_KEY_HAVE_ACCOUNT = "have_account";
    public static final String I_KEY_MASS_ALERT = "mass_alert";
    /**
     * "tabPosition" is camelCase, unlike the snake_case values around it. Lookups match exactly,
     * so "tab_position" would not find it.
     */
    public static final String I_KEY_TAB_POSITION = "tabPosition";
    public static final String I_KEY_PROFILE_EDIT = "edit";

    public static final String I_KEY_TEST_ALARM = "test_alarm";
    public static final String I_KEY_TEST_THUMB = "test_thumb_mode";

    /**
     * Private and final, so callers reach these values only through the three getters below and
     * cannot reassign them.
     */
    private static final String TEST_NAME = "Googe Store";
    private static final String TEST_NUMBER = "15550100199";
    private static final String TEST_EMAIL = "employee@google.com";

    /**
     * Each getter returns its field directly with no formatting. Strings are immutable, so handing
     * out the same instance needs no copy.
     */
    public static String getTestName(){
        return TEST_NAME;
    }
    public static String getTestNumber(){
        return TEST_NUMBER;
    }
    public static String getTestEmail(){
        return TEST_EMAIL;
    }

    /**
     * The DP_KEY_* values are CamelCase words ending in "Screen". DP_KEY_ALERT_SCREEN holds the
     * plural "AlertsScreen", and only that spelling matches.
     */
    public static final String DP_KEY_ACCOUNT_INFO = "AccountInfoScreen";
    public static final String DP_KEY_SHARE_SCREEN = "ShareScreen";
    public static final String DP_KEY_LIFELINES = "LifeLinesScreen";
    public static final String DP_KEY_ALERT_SCREEN = "AlertsScreen";
    public static final String DP_KEY_LIVE_MAP = "LiveMapScreen";
    public static final String DP_KEY_RENEWAL = "RenewalScreen";

    /**
     * A plain int with no range check here. Code comparing it with a reading must use the same
     * scale.
     */
    public static final int BATTERY_LEVEL_DEFAULT = 20;

    public static final String CHANNEL_ID = "timer_warnings";
    /**
     * Not final, so any class may assign a new value and all later reads see it. Since it is not a
     * compile-time constant, users read it at run time instead of inlining 5000.
     */
    public static int DISARM_TEST_WARNING_FADEOUT_DURATION = 5000;
    public static final String UNIQUE_KEY = "uniqueKey";

    /**
     * Also non-final, unlike the RC_* codes near the end of the class, so its value can be changed
     * by assignment while the app runs.
     */
    public static int NOTIFICATION_TIMER_MODE = 101;

    public static final String I_EXTRA_FROM_ACCOUNTS = "from_accounts";

    public static final String V_KEY_STORE = "google";
    public static final String J_KEY_STORE = "store";

    public static final String VERIFICATION_CODE_FIRST_SEND = "verification_code_first_send";

    /**
     * Two separate keys, so a URL and its title travel as two entries and must both be written to
     * be read together.
     */
    public static final String I_FLAG_URL_WEBVIEW = "web_url";
    public static final String I_FLAG_URL_WEBVIEW_TITLE = "web_url_title";

    /**
     * "id_notification" differs from the plain "id" of I_EXTRA_ID, so the two entries can sit in
     * the same bundle without clashing.
     */
    public static final String I_EXTRA_ID_NOT = "id_notification";
    public static final String I_EXTRA_DATE_CREATED_AT = "dateCreatedAt";

    /**
     * "type" is also the value of J_KEY_TYPE and J_KEY_PURCHASE_TYPE.
     */
    public static final String I_EXTRA_TYPE = "type";
    public static final String I_EXTRA_NOTIFICATION = "open_notification";
    public static final String I_EXTRA_GEOFENCE_DATA = "geoFenceData";
    public static final String I_EXTRA_ANONYMOUS= "anonymous";

    /**
     * "lat" is shared with LATITUDE and J_KEY_LAT, and "lon" with LONGITUDE and J_KEY_LON, so each
     * set of names addresses one entry.
     */
    public static final String I_EXTRA_LATITUDE = "lat";

    public static final String I_EXTRA_LONGITUDE = "lon";

    public static final String I_EXTRA_REPORT_TYPE = "report_type";

    /**
     * "id" is also the value of J_KEY_ID and J_KEY_RESPONSE_ID.
     */
    public static final String I_EXTRA_ID = "id";

    /**
     * Has the same "id" value as I_EXTRA_ID, so a bundle holds only one value for both names, and
     * writing one replaces the other.
     */
    public static final String I_EXTRA_MASS_ALERT_ID = "id";

    public static final String I_EXTRA_MESSAGE = "message";

    public static final String I_EXTRA_ADDRESS = "address";

    public static final String I_EXTRA_REPORTED_BY = "reported_by";

    public static final String I_EXTRA_VIDEO_LINK = "video_link";

    /**
     * "imagePath" is camelCase, while the flag keys below are snake_case.
     */
    public static final String I_EXTRA_IMAGE_PATH = "imagePath";
    public static final String I_FLAG_RESUME = "flag_resume";
    public static final String I_FLAG_REMINDER = "flag_reminder";

    public static final String I_EXTRA_ETHNICITY_OPTIONAL = "ethnicity_optional";



    public static final String I_IS_GEOFENCE = "is_geofence";

    /**
     * The A_ATR_* and A_VAL_* values contain capitals and spaces, for example "Member ID". Exact
     * comparison treats "member id" as a different string.
     */
    public static final String A_ATR_MEMBER = "Member ID";
    public static final String A_ATR_TYPE = "Type";
    public static final String A_ATR_ORGANIZATION = "Organization Name";

    /**
     * Six distinct capitalised words, so an equals check against any one of them matches at most
     * one constant.
     */
    public static final String A_VAL_TYPE_PANIC = "Panic";
    public static final String A_VAL_TYPE_TIMEOUT = "Timeout";
    public static final String A_VAL_TYPE_DISARM = "Disarm";
    public static final String A_VAL_TYPE_PASSIVE = "Passive";
    public static final String A_VAL_TYPE_TIMER = "Timer";
    public static final String A_VAL_TYPE_THUMB = "Thumb";

    public static final String A_EVENT_GR = "Geofence Refresh";
    public static final String A_EVENT_TM = "Thumb Mode";
    public static final String A_EVENT_SMF = "Safety Mode Finish";

    /**
     * Lowercase with no separator, so "sign_in" or "signIn" would not match.
     */
    public static final String A_METHOD_LOGIN = "signin";
    public static final String A_METHOD_SIGNUP = "signup";

    public static final String S_KEY_LAST_OPENED = "last_opened";

    /**
     * Seven distinct lowercase member-type words. The default is the word "free", so a value
     * stored from S_KEY_MEMBER_TYPE_DEFAULT reads back as "free" and equals nothing called
     * default.
     */
    public static final String S_KEY_MEMBER_TYPE_PREMIUM = "premium";
    public static final String S_KEY_MEMBER_TYPE_ENTERPRISE = "enterprise";
    public static final String S_KEY_MEMBER_TYPE_DEFAULT = "free";
    public static final String S_KEY_MEMBER_TYPE_YEARLY = "yearly";
    public static final String S_KEY_MEMBER_TYPE_MONTHLY = "monthly";
    public static final String S_KEY_MEMBER_TYPE_TRIAL = "trial";
    public static final String S_KEY_MEMBER_TYPE_EXPIRED = "expired";

    /**
     * These keys differ from the "pending_" keys under the rescue status section. For example
     * "snooze_hours" and "pending_snooze_hours" are two separate entries.
     */
    public static final String S_KEY_SNOOZE_NOTIFICATIONS = "snooze_notifications";
    public static final String S_KEY_SNOOZE_HOURS = "snooze_hours";
    public static final String S_KEY_SNOOZE_START_DATE = "snooze_start_date";
    public static final String S_KEY_MOBILE_CARRIER = "mobileCarrier";



    /**
     * "mass" and "massAlert" are different strings, so equals("mass") is false for "massAlert".
     * J_TYPE_MASS is yet another form, "MASS ALERT".
     */
    public static final String V_KEY_TYPE_MASSALERT = "massAlert";
    public static final String V_KEY_TYPE_MASS = "mass";
    public static final String V_KEY_TYPE_GLOBAL = "global";
    public static final String V_KEY_TYPE_GEOFENCE = "geofence";
    public static final String V_KEY_TYPE_REPORT = "report";
    public static final String V_KEY_TYPE_ALERT = "alert";

    /**
     * The four multipliers are 22, 11, -11 and -22, all distinct and non-zero, so the same
     * non-zero factor gives four different products. For example, 3 gives -66, 33, -33 and 66 for
     * mass, global, geofence and report.
     */
    public static final int V_KEY_MASS_MULT = -22;
    public static final int V_KEY_GLOBAL_MULT = 11;
    public static final int V_KEY_GEOFENCE_MULT = -11;
    public static final int V_KEY_REPORT_MULT = 22;



    /**
     * Prices are held as non-final strings, so users parse them, for example
     * Double.parseDouble("399.99") gives 399.99. Assigning a new string changes what every later
     * reader sees.
     */
    public static String V_KEY_YEAR_PRICE = "399.99" ;
    public static String V_KEY_MONTH_PRICE = "49.99";

    /**
     * Final, unlike the price strings above, so this one cannot be reassigned.
     */
    public static final String J_KEY_PRICE_499= "4.99";

    public static final String J_KEY_PRICE = "price" ;
    /**
     * J_KEY_PROMO_CODE is "code", while S_KEY_PROMO_CODE is "promoCode", so the two promo keys are
     * not interchangeable.
     */
    public static final String J_KEY_PROMO_CODE= "code";








    /**
     * Not final, so the key string itself can be replaced at run time. Entries written before such
     * a change stay under the old string.
     */
    public static String V_PURCHASE_LAST_PURCHASE_TEST = "date_purchase_test" ;

    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lon";



    //Keys for shareprefs and intents
    public static  final String S_KEY_COUNTRY_NAME = "country_name"  ;
    /**
     * "country_alpha" and "country_code" are different keys, so an alpha value and a numeric code
     * can be stored side by side.
     */
    public static final String S_KEY_COUNTRY_ALPHA = "country_alpha";
    public static final String S_KEY_MEMBER_TYPE = "member_type";
    public static final String S_KEY_PURCHASE_REQUIRED = "purchase_required";
    public static final String S_KEY_NAME = "name";
    public static final String S_KEY_EMAIL = "email";
    public static final String S_KEY_PHONE = "phone";
    /**
     * Same string as J_KEY_VERIFICATION_CODE.
     */
    public static final String S_KEY_VERIFICATION_CODE = "verification_code";
    /**
     * Equal to SECRET_CODE but not to J_KEY_SILENT_ALARM_CODE, whose value is "silent_alarm_code".
     */
    public static final String S_KEY_SECRET_ALARM_CODE = "secret_alarm_code";
    /**
     * Same string as J_KEY_DISARM_CODE.
     */
    public static final String S_KEY_DISARM_CODE = "disarm_code";
    /**
     * The value's word order is "profile_url_image", which does not follow the constant name, so
     * build the key from this constant.
     */
    public static final String S_KEY_URL_MEDIA = "profile_url_image";
    public static final String S_KEY_BASE64 = "base64";
    public static final String S_KEY_BIRTHDAY = "birthday";
    public static final String S_KEY_COUNTRY_CODE = "country_code";
    public static final String S_KEY_ADDRESS = "address";
    public static final String S_KEY_CITY = "city";
    public static final String S_KEY_STATE = "state";
    public static final String S_KEY_MEMBER_ID = "member_id";
    public static final String S_KEY_ZIP = "zip";
    public static final String S_KEY_GENDER = "gender";
    /**
     * Gender values are single capital letters. S_KEY_GENDER_DEFAULT is set from S_KEY_GENDER_F,
     * so it follows any change to "F" and still counts as a compile-time constant.
     */
    public static final String S_KEY_GENDER_M = "M";
    public static final String S_KEY_GENDER_F = "F";
    public static final String S_KEY_GENDER_T = "T";
    public static final String S_KEY_GENDER_DEFAULT = S_KEY_GENDER_F;

    /**
     * Both fields hold "registration_step", even though J_REGISTRATION_STEPS has a plural name.
     */
    public static final String S_KEY_REGISTRATION_STEP = "registration_step";
    public static final String J_REGISTRATION_STEPS = "registration_step";
    public static final String V_COUNTRIES_TIME = "countries_time";

    /**
     * The value keeps the spelling "acepted", so a lookup with "accepted" finds nothing.
     */
    public static final String S_KEY_SUBSCRIPTION_AGREEMENT_ACEPTED = "subscription_agreement_acepted";
    /**
     * Non-final strings like the prices above. The one-year gift value equals V_KEY_YEAR_PRICE's
     * text but is a separate field, so assigning one leaves the other unchanged.
     */
    public static String V_KEY_ONE_YEAR_PRICE_GIFT = "399.99" ;
    public static String V_KEY_TWO_YEAR_PRICE_GIFT = "110" ;
    public static String V_KEY_MONTHS_FREE_GIFT = "1"; ;
    public static  final String V_COUNTRIES = "countries";

    public static final String J_KEY_SUCCESS = "success";
    public static final String J_KEY_STATUS = "status";
    public static final String J_KEY_RECEIPT_DATA = "receipt_data";

    public static final String S_KEY_PROMO_CODE= "promoCode";
    public static final String S_KEY_REFERRAL_CODE = "referral_code";
    public static final String S_KEY_SIREN_LIGHTS = "siren_lights";
    public static final String S_KEY_IS_ENTERPRISE = "is_enterprise";

    /**
     * The J_KEY_* strings from phone through zip, and the profile fields after them, equal the
     * matching S_KEY_* strings, for example "member_id" in both.
     */
    public static final String J_KEY_PHONE = "phone";
    public static final String J_KEY_DEVICE_ID = "device_id";
    public static final String J_KEY_CARRIER = "carrier";
    public static final String J_KEY_VERSION = "version";
    public static final String J_KEY_BUILD_NUMBER = "build_number";
    public static final String J_KEY_MODEL = "model";
    public static final String J_KEY_EMAIL = "email";
    public static final String J_KEY_BASE64 = "base64";
    public static final String J_KEY_ID = "id";
    public static final String J_KEY_NAME = "name";
    public static final String J_KEY_COUNTRY_CODE= "country_code";
    public static final String J_KEY_ADDRESS = "address";
    public static final String J_KEY_CITY = "city";
    public static final String J_KEY_STATE = "state";
    public static final String J_KEY_MEMBER_ID = "member_id";
    public static final String J_KEY_ZIP = "zip";
    public static final String J_KEY_ETHNICITY= "ethnicity";
    public static final String J_KEY_EYE_COLOR= "eye_color";
    public static final String J_KEY_HAIR_COLOR= "hair_color";
    public static final String J_KEY_HEIGHT= "height";
    public static final String J_KEY_WEIGHT= "weight";
    /**
     * Both code keys are lowercase snake_case. "silent_alarm_code" differs from the
     * "secret_alarm_code" used by S_KEY_SECRET_ALARM_CODE and SECRET_CODE.
     */
    public static final String J_KEY_DISARM_CODE= "disarm_code";
    public static final String J_KEY_SILENT_ALARM_CODE = "silent_alarm_code";
    public static final String J_KEY_GENDER = "gender";
    public static final String J_KEY_BIRTHDAY = "birthday";
    public static final String J_KEY_YEAR = "year";
    public static final String J_KEY_EXPIRATION_DATE = "expiration_date";
    /**
     * The key is "_method" with a leading underscore, and its three values are lowercase "post",
     * "put" and "get".
     */
    public static final String J_KEY_METHOD = "_method";
    public static final String J_KEY_METHOD_POST = "post";
    public static final String J_KEY_METHOD_PUT = "put";
    public static final String J_KEY_METHOD_GET = "get";



    /**
     * Three fields with the same "organization_id" string, so any of them reaches the same entry.
     */
    public static final String S_KEY_ORGANIZATION_ID = "organization_id";
    public static final String J_KEY_ORGANIZATION_ID = "organization_id";
    public static final String O_KEY_ORG_ID = "organization_id";
    /**
     * A string "1", not an int, so it compares with equals and parses to 1.
     * S_KEY_ORGANIZATION_ID_DEFAULT holds the same text in a separate field, so changing one does
     * not change the other.
     */
    public static final String ORGANIZATION_DEFAULT = "1";

    public static final String S_KEY_ORGANIZATION_NAME = "organization_name";

    public static final String S_KEY_ORGANIZATION_LANGUAGE_ID = "organization_language_id";
    public static final String S_KEY_ORGANIZATION_LANGUAGE_NAME = "organization_language_name";


    /**
     * The value "splash_start_activity" does not contain "rate_us". Only the value matters when
     * the key is used.
     */
    public static final String S_KEY_RATE_US_START_APP = "splash_start_activity";
    public static final String S_KEY_RATE_US_ENABLE= "rate_us_enable";
    public static final String S_KEY_RATE_US_INTENT= "rate_us_number_intent";
    public static final int V_KEY_RATE_US_MAX_INTENT= 5;

    public static final String S_KEY_REGISTRATION_TIME = "registration_time";
    public static final String S_KEY_ETHNICITY = "ethnicity";
    /**
     * Set from its own literal, not from another constant.
     */
    public static final String S_KEY_ETHNICITY_DEFAULT = "asian";
    public static final String S_KEY_EYE_COLOR = "eye_color";
    /**
     * The eye-colour default points at S_KEY_EYE_COLOR_BROWN, so it follows that field.
     */
    public static final String S_KEY_EYE_COLOR_BLUE = "blue";
    public static final String S_KEY_EYE_COLOR_GREEN = "green";
    public static final String S_KEY_EYE_COLOR_BROWN = "brown";
    public static final String S_KEY_EYE_COLOR_BALD = "bald";
    public static final String S_KEY_EYE_COLOR_HAZEL = "hazel";
    public static final String S_KEY_EYE_COLOR_DEFAULT = S_KEY_EYE_COLOR_BROWN;

    public static final String S_KEY_HAIR_COLOR = "hair_color";
    /**
     * "brown" and "bald" are also eye-colour values, but each set has its own fields, and its
     * default follows its own BROWN field.
     */
    public static final String S_KEY_HAIR_COLOR_BLOND = "blond";
    public static final String S_KEY_HAIR_COLOR_BROWN = "brown";
    public static final String S_KEY_HAIR_COLOR_GREY = "grey";
    public static final String S_KEY_HAIR_COLOR_BLACK = "black";
    public static final String S_KEY_HAIR_COLOR_RED= "red";
    public static final String S_KEY_HAIR_COLOR_BALD= "bald";
    public static final String S_KEY_HAIR_COLOR_DEFAULT = S_KEY_HAIR_COLOR_BROWN;
    public static final String S_KEY_HEIGHT = "height";
    /**
     * The backslash escapes the double quote, so the stored text is 5' 4" with five characters: 5,
     * apostrophe, space, 4 and a double quote.
     */
    public static final String S_KEY_HEIGHT_DEFAULT = "5' 4\"";
    public static final String S_KEY_WEIGHT = "weight";
    /**
     * A string, so Integer.parseInt("125") is needed to get the number 125.
     */
    public static final String S_KEY_WEIGHT_DEFAULT = "125";
    public static final String S_KEY_EMPLOYEE_ID = "employee_id";
    public static final String S_KEY_ALLERGIES = "allergies";
    /**
     * Same string as J_KEY_EXPIRATION_DATE.
     */
    public static final String S_KEY_EXPIRATION_DATE = "expiration_date";

    /**
     * The first value is the singular "organization_demographic_field". The optional key is
     * "demographic_fields_optional", with no organization prefix.
     */
    public static final String S_KEY_ORGANIZATION_DEMOGRAPHICS_FIELDS = "organization_demographic_field";
    public static final String S_KEY_ORGANIZATION_DEMOGRAPHICS_FIELDS_OPTIONAL = "demographic_fields_optional";
    public static final String S_KEY_ORGANIZATION_AWARDS_SWITCH = "organization_awards_switch";
    public static final String S_KEY_ORGANIZATION_INCLUSIVITY_SWITCH = "organization_broaden_inclusivity_switch";
    /**
     * The value is "lifeline_app", which matches neither the organization prefix nor the word
     * switch.
     */
    public static final String S_KEY_ORGANIZATION_LIFELINE_SWITCH = "lifeline_app";
    public static final String S_KEY_ORGANIZATION_CALLBACK_LANG_SETTING = "callback_language_settings";


    /**
     * The value is "disarm_times_used", while the name says TIME.
     */
    public static final String S_KEY_DISARM_TIME = "disarm_times_used";
    public static final String S_KEY_DISARM_SUCCESS = "disarm_success_used";
    public static final String S_KEY_THUMB_TEST_USAGES = "thumb_test_usages";

    /**
     * These seven keys carry a "notification_" prefix. The category keys below use bare words
     * instead.
     */
    public static final String S_KEY_NOTIFICATION_MASS = "notification_mass";
    public static final String S_KEY_NOTIFICATION_GLOBAL = "notification_global";
    public static final String S_KEY_NOTIFICATION_DISTURBANCE = "notification_disturbance";
    public static final String S_KEY_NOTIFICATION_REPAIR = "notification_repair";
    public static final String S_KEY_NOTIFICATION_MEET = "notification_meet";
    public static final String S_KEY_NOTIFICATION_SHADY = "notification_shady";
    public static final String S_KEY_NOTIFICATION_OTHER = "notification_other";


    /**
     * The category values have no prefix, and two of them contain a '/', for example
     * "terrorism/suspicious_activity". The slash is an ordinary character of the key.
     */
    public static final String S_KEY_NOTIFICATION_CRIME = "crime";
    public static final String S_KEY_NOTIFICATION_TERRORISM = "terrorism/suspicious_activity";
    public static final String S_KEY_NOTIFICATION_AVIATION = "aviation";
    /**
     * The value is "weather", so look it up through this constant rather than through its name.
     */
    public static final String S_KEY_NOTIFICATION_NOAA = "weather";
    public static final String S_KEY_NOTIFICATION_UFO = "ufo_sighting";
    public static final String S_KEY_NOTIFICATION_DISEASE = "disease_outbreaks";
    public static final String S_KEY_NOTIFICATION_CHURCH = "church_security_incident";
    public static final String S_KEY_NOTIFICATION_FOOD = "food/medicine_incidents";
    public static final String S_KEY_NOTIFICATION_PRESIDENTIAL = "presidential_threat";
    public static final String S_KEY_NOTIFICATION_QUAKES = "quakes";
    public static final String S_KEY_NOTIFICATION_IRANIAN = "iranian_conflict";
    public static final String S_KEY_NOTIFICATION_SCHOOL = "school_security";
    public static final String S_KEY_NOTIFICATION_KIDNAPPING = "kidnapping_for_ransom";
    public static final String S_KEY_NOTIFICATION_JOURNALIST = "threats_to_journalists";
    public static final String S_KEY_NOTIFICATION_DRUG = "drug_interdictions";
    public static final String S_KEY_NOTIFICATION_OFFICER = "officer_safety_incident";
    public static  final String S_KEY_NOTIFICATION_EXTREMIST_AND_REBEL_MESSAGING = "extremist_and_rebel_messaging";
    public static final String S_KEY_NOTIFICATION_POLITICS_AND_INTERNATIONAL_AFFAIRS = "politics_and_international_affairs";
    public static final String S_KEY_NOTIFICATION_TRANSPORTATION = "transportation";
    public static final String S_KEY_NOTIFICATION_DISASTERS_AND_WEATHER = "disasters_and_weather";
    public static final String S_KEY_NOTIFICATION_INFRASTRUCTURE = "infrastructure";
    /**
     * The name lacks NOTIFICATION but the value follows the same bare pattern as its neighbours.
     */
    public static final String S_KEY_MANUFACTURING_INDUSTRIAL_INCIDENTS = "manufacturing_industrial_incidents";
    public static final String S_KEY_NOTIFICATION_PUBLIC_HEALTH = "public_health";
    public static final String S_KEY_NOTIFICATION_RIOTS_AND_PROTESTS = "riots_and_protests";
    public static final String S_KEY_NOTIFICATION_NATURAL_DISASTERS = "natural_disasters";
    public static final String S_KEY_NOTIFICATION_BORDER = "border_security_issues";
    public static final String S_KEY_NOTIFICATION_BUSINESS = "business_and_economics";
    public static final String S_KEY_NOTIFICATION_CYBERSECURITY = "cybersecurity";
    public static final String S_KEY_NOTIFICATION_THREATS_AND_PRECAUTIONS = "threats_and_precautions";
    public static final String S_KEY_NOTIFICATION_CONFLICT_AND_TERRORISM = "conflict_and_terrorism";
    public static final String S_KEY_NOTIFICATION_TRAVEL = "travel_warnings_and_safety";
    public static final String S_KEY_NOTIFICATION_MURDER = "murder_for_hire";
    public static final String S_KEY_NOTIFICATION_ABUSE = "abuse_of_power";
    public static final String S_KEY_NOTIFICATION_GANG = "gang_activity";


    /**
     * Every DM_SUBTYPE_* value is a distinct "dm_" string. Only some end in "_icon", for example
     * DM_SUBTYPE_TRAVEL "dm_global_travel" and DM_SUBTYPE_TRAVELING "dm_global_traveling_icon".
     */
    public static final String DM_SUBTYPE_ABUSE = "dm_abuse_power_icon";
    public static final String DM_SUBTYPE_BORDER = "dm_global_border_security_icon";
    public static final String DM_SUBTYPE_BUSINESS_ECONOMICS = "dm_business_economics";
    public static final String DM_SUBTYPE_CHURCH = "dm_church_icon";
    public static final String DM_SUBTYPE_CONFLICT_TERRORISM = "dm_conflict_terrorism";
    public static final String DM_SUBTYPE_CYBERSECURITY = "dm_cybersecurity";
    public static final String DM_SUBTYPE_DISASTER_WEATHER = "dm_disaster_weather";
    public static final String DM_SUBTYPE_DISEASE = "dm_global_disease_outbreak_icon";
    public static final String DM_SUBTYPE_DRUG = "dm_drug_icon";
    public static final String DM_SUBTYPE_FOODMEDS = "dm_global_food_drug_icon";
    public static final String DM_SUBTYPE_GANG = "dm_gang_activity_icon";
    public static final String DM_SUBTYPE_INFRASTRUCTURE = "dm_infrastructure";
    public static final String DM_SUBTYPE_IRANIAN = "dm_global_iranian_conflict_icon";
    public static final String DM_SUBTYPE_KIDNAPPING = "dm_global_kidnapping_icon";
    public static final String DM_SUBTYPE_LOCALIZED = "dm_localized_crime_icon";
    public static final String DM_SUBTYPE_MANUFACTURINFG = "dm_manufacturing_industrial_icon";
    public static final String DM_SUBTYPE_MURDER = "dm_global_murder_icon";
    public static final String DM_SUBTYPE_NATURAL = "dm_natural_disasters";
    public static final String DM_SUBTYPE_OFFICE = "dm_global_office_safety_icon";
    public static final String DM_SUBTYPE_OFFICER_SAFETY = "dm_officer_safety_icon";
    public static final String DM_SUBTYPE_POLITICS_INTERNATIONAL = "dm_politics_international";
    public static final String DM_SUBTYPE_PRESIDENTIAL = "dm_global_presidential_threat_icon";
    public static final String DM_SUBTYPE_PUBLIC_HEALTH = "dm_public_health";
    public static final String DM_SUBTYPE_QUAKES = "dm_quake_icon";
    public static final String DM_SUBTYPE_RIOTS_PROTESTS = "dm_riots_protests";
    public static final String DM_SUBTYPE_SCHOOL = "dm_global_school_safety";
    public static final String DM_SUBTYPE_TERRORISM = "dm_global_terrorism_icon";
    /**
     * The value names a journalist icon, while the constant is called THREATS.
     */
    public static final String DM_SUBTYPE_THREATS = "dm_global_journalist_icon";
    public static final String DM_SUBTYPE_THREATS_AND_PRECAUTIONS = "dm_threats_precaution";
    public static final String DM_SUBTYPE_TRANSPORTATION = "dm_transportation";
    public static final String DM_SUBTYPE_TRAVEL = "dm_global_travel";
    public static final String DM_SUBTYPE_TRAVELING = "dm_global_traveling_icon";
    public static final String DM_SUBTYPE_UFO = "dm_ufo_icon";
    public static final String DM_SUBTYPE_WEATHER = "dm_global_weather_icon";

    public static final String S_KEY_DATE_LAST_TRIP = "date_last_trip";
    public static final String S_KEY_TIME_LAST_TRIP = "time_last_trip";
    public static final String S_KEY_STATUS_LAST_TRIP = "status_last_trip";

    /**
     * "renewal" and "renewal_gift" are separate values, so a startsWith("renewal") test would
     * match both.
     */
    public static final String J_KEY_PURCHASE_TYPE = "type";
    public static final String J_KEY_PURCHASE_TYPE_GIFT = "initial_gift";
    public static final String J_KEY_PURCHASE_TYPE_RENEWAL = "renewal";
    public static final String J_KEY_PURCHASE_TYPE_RENEWAL_GIFT = "renewal_gift";

    /**
     * The badge, last-id and last-title keys use the same four words, mass, global, geofence and
     * report, as V_KEY_TYPE_* and the multipliers.
     */
    public static final String S_KEY_BADGE_MASS = "badge_mass";
    public static final String S_KEY_BADGE_GLOBAL = "badge_global";
    public static final String S_KEY_BADGE_GEOFENCE = "badge_geofence";
    public static final String S_KEY_BADGE_REPORT = "badge_report";

    public  static final String V_AWARDS_COMPLETE= "awards_complete";

    public  static final String S_KEY_GAMES_AUTO_LOGIN= "google_game_login";
    public static final String S_KEY_MONITORING_PUSH = "monitoring_push";


    /**
     * ID keys start with "id_noti_" and title keys with "title_noti_", giving eight distinct keys.
     */
    public static final String S_KEY_ID_LAST_MASS= "id_noti_mass";
    public static final String S_KEY_ID_LAST_GEOFENCE= "id_noti_geofence";
    public static final String S_KEY_ID_LAST_GLOBAL= "id_noti_global";
    public static final String S_KEY_ID_LAST_REPORT= "id_noti_report";
    public static final String S_KEY_ID_LAST_MASS_TITLE= "title_noti_mass";
    public static final String S_KEY_ID_LAST_GEOFENCE_TITLE= "title_noti_geofence";
    public static final String S_KEY_ID_LAST_GLOBAL_TITLE= "title_noti_global";
    public static final String S_KEY_ID_LAST_REPORT_TITLE= "title_noti_report";

    /**
     * S_KEY_COUNTRY_CODE_DEFAULT is the two-letter "US", while COUNTRY_CODE_DEFAULT is the numeric
     * string "1". Despite the similar names, the two are not interchangeable.
     */
    public static final String S_KEY_COUNTRY_CODE_DEFAULT= "US";
    public static final String COUNTRY_NAME_DEFAULT= "United States";
    public static final String COUNTRY_ALPHA_DEFAULT= "US";
    public static final String COUNTRY_CODE_DEFAULT= "1";

    /**
     * Each AD_* value is its constant name's words written in CamelCase.
     */
    public static final String AD_DIRECTORYITEMS = "DirectoryItems";
    public static final String AD_DIRECTORYITEMSLABEL = "DirectoryItemsLabel";
    public static final String AD_ORGANIZATIONDATADIRECTORYFROMACTIVITY = "OrganizationDataDirectoryFromActivity";
    public static final String AD_ORGANIZATIONSETTINGS = "OrganizationSettings";
    public static final String AD_ORGANIZATIONSETTINGSDATA = "OrganizationSettingsData";
    public static final String AD_ORGANIZATIONSETTINGSDATACUSTOMBUTTON = "OrganizationSettingsDataCustomButton";
    public static final String AD_ORGANIZATIONSETTINGSDATACUSTOMBUTTONIMAGEURL = "OrganizationSettingsDataCustomButtonImageUrl";
    public static final String AD_ORGANIZATIONSETTINGSDATACUSTOMBUTTONISENABLED = "OrganizationSettingsDataCustomButtonIsEnabled";
    public static final String AD_ORGANIZATIONSETTINGSDATADIRECTORY = "OrganizationSettingsDataDirectory";
    public static final String AD_ORGANIZATIONSETTINGSDATAQUICKBUTTONS = "OrganizationSettingsDataQuickButtons";
    public static final String AD_URIDIRECTORYITEMS = "UriDirectoryItems";

    //GOOGLE Analytics labales
    public static final String L_TAG_REGISTER_SUBMIT = "Register Submitted";
    public static final String L_TAG_REGISTER_PUSH = "YOUR_PUSH_SENDER_ID";
    public static final String L_TAG_REGISTRATION_START = "Registration Start";
    public static final String L_TAG_UPDATE_PROFILE= "Update Profile Info";


    /**
     * The name lacks TAG but the value is a label like the others.
     */
    public static final String L_EXPIRATION_DAYS_LEFT= "Expiration Days Left";
    public static final String L_TAG_EXPIRATION_DATE= "Expiration Date";
    public static final String L_TAG_RENEWAL_VIEWED= "Renewal Viewed";
    public static final String L_TAG_RENEWAL_PURCHASED= "Renewal Purchased";
    public static final String L_TAG_ALREADY_USER_VIEWED= "Already User Viewed";
    public static final String L_TAG_ALREADY_USER_SUBMIT= "Already User Submitted";
    public static final String L_TAG_PROFILE_COMPLETE = "Profile Complete";
    public static final String L_TAG_CARRIER = "Carrier";




    /**
     * Human-readable labels with capitals and spaces, for example "Member Id", compared exactly.
     */
    public static final String L_TAG_MEMBER_ID="Member Id";
    public static final String L_TAG_ORGANIZATION_ID="Organization Id";
    public static final String L_TAG_WEIGHT = "Weight";
    public static final String L_TAG_HEIGHT = "Height";
    public static final String L_TAG_GENDER= "Gender";
    public static final String L_TAG_AGE= "Age";
    public static final String L_TAG_HAIR_COLOR = "Hair Color";
    public static final String L_TAG_EYE_COLOR = "Eye Color";
    public static final String L_TAG_ETHNICITY = "Ethnicity";
    public static final String L_TAG_CITY= "City";
    public static final String L_TAG_STATE= "State";
    public static final String L_TAG_ZIP= "ZIP";

    /**
     * Plain int limits with no units given here. Check how callers use them before changing them.
     */
    public static final int V_KEY_MIN_RADIUS_GEOFENCES = 1609;
    public static final int V_KEY_MAX_GEOFENCES = 20;
    public static final int V_KEY_DEFAULT_CONTACT_STATUS = 3;
    public static final int V_MAX_TIME_SETTIMER = 300;


    //QUERY CONSTANT KEYS

    public static final String J_TYPE_MASS = "MASS ALERT";
    /**
     * J_TYPE_VALUE_* hold the same five strings as V_TYPE_* below, hyphens included, for example
     * "shady-activity".
     */
    public static final String J_TYPE_VALUE_MEETUP = "meetup";
    public static final String J_TYPE_VALUE_SHADY = "shady-activity";
    public static final String J_TYPE_VALUE_REPAIR= "repair-needed";
    public static final String J_TYPE_VALUE_OTHER = "other";
    public static final String J_TYPE_VALUE_DISTURBANCE = "disturbance";


    public static final String O_KEY_ENV = "environment";
    public static final String O_KEY_DEVELOP = "develop";
    public static final String O_KEY_MEMBER_ID = "member_id";
    /**
     * Each radius key is a type value plus "_radius", for example "shady-activity" + "_radius" =
     * "shady-activity_radius".
     */
    public static final String O_KEY_DISTURBANCE= "disturbance_radius";
    public static final String O_KEY_REPAIR = "repair-needed_radius";
    public static final String O_KEY_MEETUP = "meetup_radius";
    public static final String O_KEY_OTHER= "other_radius";
    public static final String O_KEY_SHADY= "shady-activity_radius";




    /**
     * Both fields hold "response".
     */
    public static final String J_KEY_RESPONSE = "response";
    public static final String J_KEY_RESPONSE_RESPONSE = "response";
    public static final String J_KEY_MESSAGE = "message";
    public static final String J_KEY_ANONYMOUS= "anonymous";
    public static final String J_KEY_LAT = "lat";
    public static final String J_KEY_LON = "lon";
    public static final String J_KEY_RECEIPT_ID = "receipt_id";
    /**
     * Hyphenated mixed case, unlike the snake_case keys around it.
     */
    public static final String KEY_AUTH_TOKEN = "X-Auth-Token";
    public static final String J_KEY_VERIFICATION_CODE = "verification_code";
    public static final String J_KEY_SIGNATURE = "signature";
    public static final String J_KEY_TOPIC = "topic";
    public static final String J_KEY_FEEDBACK = "feedback";
    public static final String J_KEY_TYPE = "type";
    public static final String J_KEY_SNOOZE_NOTIFICATIONS = "snooze_notifications";
    public static final String J_KEY_RESPONSE_ID = "id";
    public static final String J_KEY_MEETUP_AT = "meetup_at";

    /**
     * A lowercase phrase with spaces. equals matches it only letter for letter, so a capitalised
     * or punctuated variant would not match.
     */
    public static final String J_RESPONSE_USER_NOT_EXIST = "user does not exist";


    /**
     * Starts with the same text as V_URL_LIFELINE_PACKAGE_NAME.
     * SHARED_PREFS_MINIMUM_REQUIRED_VERSION holds its own name as its value.
     */
    public static final String SHARED_PREFS = "com.obrodor.lifeline.SHARED_PREFS";
    public static final String SHARED_PREFS_TEST_NOTIFICATION_MASS_VALUES = "testNotificationMassValues";
    public static final String SHARED_PREFS_TEST_NOTIFICATION_GEOFENCE_VALUES = "testNotificationGeofenceValues";
    public static final String SHARED_PREFS_MINIMUM_REQUIRED_VERSION = "SHARED_PREFS_MINIMUM_REQUIRED_VERSION";

    // numbers and constants for the system
    public static final int V_TYPE_FAILED = 0;
    /**
     * Four distinct ints, -1, 0, 1 and 2, so a switch on one of them selects at most one case.
     */
    public static final int V_TYPE_PENDING = 1;
    public static final int V_TYPE_ACCEPTED = 2;
    public static final int V_TYPE_RESEND = -1;

    //Vaules to Query
    public static final String V_TYPE_DISTURBANCE= "disturbance";
    public static final String V_TYPE_REPAIR = "repair-needed";
    public static final String V_TYPE_MEETUP = "meetup";
    public static final String V_TYPE_SHADY= "shady-activity";
    public static final String V_TYPE_OTHER= "other";


    //RESCUE STATUS
    public static final String S_KEY_ADD_SNOOZE = "add_snooze";
    /**
     * Pending keys differ from S_KEY_SNOOZE_HOURS and the other plain snooze keys, so pending and
     * current values are stored apart.
     */
    public static final String S_KEY_PENDING_SNOOZE_HOURS = "pending_snooze_hours";
    public static final String S_KEY_PENDING_SNOOZE_NOTIFICATIONS = "pending_snooze_notifications";
    public static final String S_KEY_PENDING_ADD_SNOOZE = "pending_add_snooze";
    /**
     * Lowercase status words. Each "auto" form is a separate string, for example "cancelled" and
     * "autocancelled", so equals never treats them as the same.
     */
    public static final String S_CLEARED = "cleared";
    public static final String S_VERIFIED = "verified";
    public static final String S_CANCELLED = "cancelled";
    public static final String S_A_CANCELLED = "autocancelled";
    public static final String S_A_VERIFICATION = "autoverification";
    public static final String S_A_RESOLVE = "autoresolve";
    public static final String S_A_TERMINATE = "autoterminate";
    public static final String S_A_CLEAR = "autoclear";
    public static final String S_TERMINATE = "terminate";


    public static final String S_KEY_ORGANIZATION_ID_DEFAULT = "1";

    public static final String ACTIVE_ALERT = "active_alert";
    /**
     * "status" is also the value of J_KEY_STATUS.
     */
    public static final String STATUS_ALERT = "status";
    public static final String ALERT_ID = "alert_id";


    /**
     * The six RC_* ints are all different, so a check on one code picks at most one of them. A new
     * code must avoid these values.
     */
    public static final int RC_SIGN_IN = 9112;
    public static final int RC_CAPTURE_IMAGE = 1002;
    public static final int RC_CHOOSE_IMAGE = 1001;
    public static final int RC_DISARM_EDIT = 2001;
    public static final String EXTRA_DISARM_NEW = "disarm_new";
    public static final String EXTRA_DISARM_SECRET_NEW = "disarm_secret_new";
    public static final int RC_PROFILE_EDIT = 10011;
    public static final int RC_LANGUAGE_ALERT = 3001;

    /**
     * Same string as S_KEY_SECRET_ALARM_CODE.
     */
    public static final String SECRET_CODE = "secret_alarm_code";

    public static final String GLOBAL_TREAT_LAT = "global_treat_lat";
    public static final String GLOBAL_TREAT_LON = "global_treat_lon";

    /**
     * The URL's id parameter repeats V_URL_LIFELINE_PACKAGE_NAME as literal text rather than
     * building from it, so a change to one must be made in both.
     */
    public static final String V_URL_LIFELINE_PLAYSTORE = "https://play.google.com/store/apps/details?id=com.obrodor.lifeline&hl=en";
    public static final String V_URL_LIFELINE_PACKAGE_NAME = "com.obrodor.lifeline";
}
