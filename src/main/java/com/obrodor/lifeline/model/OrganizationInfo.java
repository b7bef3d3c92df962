/*
 * Holds one organization record decoded from JSON by Gson. Each JSON key maps to a public String
 * field with the same name. Because every field is a String, Gson stores JSON numbers and booleans
 * as their text, so callers must parse counts, flags, coordinates and dates themselves. Keys
 * missing from the JSON leave the matching field null. Getters return the fields unchanged, only
 * two fields have setters, and toString builds a readable dump of most fields.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson fills a default-constructed instance. Because the fields are
 * public, other code can also read and overwrite them directly without going through the getters.
 */
public class OrganizationInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * A second name value, kept separately from name; nothing in this class links the two or fills
     * one from the other.
     */
    @SerializedName("import_name")
    public String import_name;
    @SerializedName("acronym")
    public String acronym;
    /**
     * Free text: no set of allowed values is checked here, so any string from the JSON is
     * accepted.
     */
    @SerializedName("type")
    public String type;
    /**
     * A single String, not a list; splitting it into separate keywords is left to whoever reads
     * the field.
     */
    @SerializedName("keywords")
    public String keywords;
    /**
     * Only identifiers are stored here, for both logo and icon; this class does not resolve them
     * to images.
     */
    @SerializedName("logo_id")
    public String logo_id;
    @SerializedName("icon_id")
    public String icon_id;
    @SerializedName("self_service")
    public String self_service;
    /**
     * Both credit values are text, so compare them only after parsing: as strings, "9" sorts after
     * "10".
     */
    @SerializedName("credits")
    public String credits;
    @SerializedName("total_credits")
    public String total_credits;
    /**
     * Two independent validation settings; nothing here requires both to be set or forbids them
     * from holding the same value.
     */
    @SerializedName("validation_type_1")
    public String validation_type_1;
    @SerializedName("validation_type_2")
    public String validation_type_2;
    /**
     * Contract dates are stored exactly as received with no format enforced, so parse them before
     * comparing them or computing a span between them.
     */
    @SerializedName("contract_start_date")
    public String contract_start_date;
    @SerializedName("contract_end_date")
    public String contract_end_date;
    @SerializedName("invoice_interval")
    public String invoice_interval;
    @SerializedName("department")
    public String department;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("address")
    public String address;
    /**
     * Coordinates and zoom arrive as text. Double.parseDouble throws on null or non-numeric input,
     * so check each value before parsing.
     */
    @SerializedName("lat")
    public String lat;
    @SerializedName("lon")
    public String lon;
    @SerializedName("zoom")
    public String zoom;
    @SerializedName("oauth_token")
    public String oauth_token;
    @SerializedName("oauth_token_secret")
    public String oauth_token_secret;
    @SerializedName("tw_id")
    public String tw_id;
    @SerializedName("tw_name")
    public String tw_name;
    /**
     * Creation and update times are raw text, like the contract dates; no ordering between them is
     * checked.
     */
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("updated_at")
    public String updated_at;
    /**
     * Flag-like values such as active, demo and the feature switches below stay strings. Test them
     * by their exact text with equals, not as booleans; a JSON true becomes the string "true".
     */
    @SerializedName("active")
    public String active;
    /**
     * A count held as text; Integer.parseInt on it throws NumberFormatException for null or
     * non-digit values.
     */
    @SerializedName("count")
    public String count;
    @SerializedName("demo")
    public String demo;
    @SerializedName("demo_name")
    public String demo_name;
    @SerializedName("upload_in_progress")
    public String upload_in_progress;
    @SerializedName("api_key")
    public String api_key;
    @SerializedName("expiration_emails")
    public String expiration_emails;
    @SerializedName("landing")
    public String landing;
    /**
     * A day count held as text, so it needs parsing before any date arithmetic.
     */
    @SerializedName("expiration_days")
    public String expiration_days;
    @SerializedName("report_email")
    public String report_email;
    @SerializedName("support_email")
    public String support_email;
    @SerializedName("sirens_lights")
    public String sirens_lights;
    @SerializedName("reports_private")
    public String reports_private;
    @SerializedName("adoption_emails")
    public String adoption_emails;
    @SerializedName("adoption_emails_start_at")
    public String adoption_emails_start_at;
    @SerializedName("callback_number")
    public String callback_number;
    @SerializedName("dashboard")
    public String dashboard;
    @SerializedName("heatmap")
    public String heatmap;
    @SerializedName("medical_assistance")
    public String medical_assistance;
    @SerializedName("medical_facilities")
    public String medical_facilities;
    @SerializedName("travelers")
    public String travelers;
    @SerializedName("facilities")
    public String facilities;
    @SerializedName("pdf_brief")
    public String pdf_brief;
    @SerializedName("days_pdf_brief")
    public String days_pdf_brief;
    @SerializedName("facility_status_upload")
    public String facility_status_upload;
    @SerializedName("threat_user")
    public String threat_user;
    @SerializedName("traveler_status_upload")
    public String traveler_status_upload;
    @SerializedName("permission_email")
    public String permission_email;
    /**
     * Two separate day values. This class never updates the counter; it only carries what was
     * decoded.
     */
    @SerializedName("permission_email_days")
    public String permission_email_days;
    @SerializedName("permission_email_days_counter")
    public String permission_email_days_counter;
    @SerializedName("awards_badges")
    public String awards_badges;
    /**
     * The keys are spelled differently: "demographics_fields" here and
     * "demographic_fields_optional" below. Keep each spelling as it is when mapping.
     */
    @SerializedName("demographics_fields")
    public String demographics_fields;
    @SerializedName("broaden_inclusivity")
    public String broaden_inclusivity;
    @SerializedName("demographic_fields_optional")
    public String demographic_fields_optional;
    @SerializedName("callback_language_settings")
    public String callback_language_settings;
    /**
     * Declared last, and besides demographic_fields_optional it is the only field with a setter.
     * toString leaves it out.
     */
    @SerializedName("lifeline_app")
    public String lifeline_app;

    public String getLifeline_app() {
        return lifeline_app;
    }

    /**
     * Replaces the stored value in place and touches nothing else. A later Gson serialization of
     * this instance writes the new value.
     */
    public void setLifeline_app(String lifeline_app) {
        this.lifeline_app = lifeline_app;
    }

    /**
     * Every getter returns the stored reference as is, null included; none of them parses a value
     * or supplies a default.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImport_name() {
        return import_name;
    }

    public String getAcronym() {
        return acronym;
    }

    public String getType() {
        return type;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLogo_id() {
        return logo_id;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public String getSelf_service() {
        return self_service;
    }

    public String getCredits() {
        return credits;
    }

    public String getTotal_credits() {
        return total_credits;
    }

    public String getValidation_type_1() {
        return validation_type_1;
    }

    public String getValidation_type_2() {
        return validation_type_2;
    }

    public String getContract_start_date() {
        return contract_start_date;
    }

    public String getContract_end_date() {
        return contract_end_date;
    }

    public String getInvoice_interval() {
        return invoice_interval;
    }

    public String getDepartment() {
        return department;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getZoom() {
        return zoom;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public String getOauth_token_secret() {
        return oauth_token_secret;
    }

    public String getTw_id() {
        return tw_id;
    }

    public String getTw_name() {
        return tw_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Returns the raw flag text, so a missing key gives null rather than false.
     */
    public String getActive() {
        return active;
    }

    public String getCount() {
        return count;
    }

    public String getDemo() {
        return demo;
    }

    public String getDemo_name() {
        return demo_name;
    }

    public String getUpload_in_progress() {
        return upload_in_progress;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getExpiration_emails() {
        return expiration_emails;
    }

    public String getLanding() {
        return landing;
    }

    public String getExpiration_days() {
        return expiration_days;
    }

    public String getReport_email() {
        return report_email;
    }

    public String getSupport_email() {
        return support_email;
    }

    public String getSirens_lights() {
        return sirens_lights;
    }

    public String getReports_private() {
        return reports_private;
    }

    public String getAdoption_emails() {
        return adoption_emails;
    }

    public String getAdoption_emails_start_at() {
        return adoption_emails_start_at;
    }

    public String getCallback_number() {
        return callback_number;
    }

    public String getDashboard() {
        return dashboard;
    }

    public String getHeatmap() {
        return heatmap;
    }

    public String getMedical_assistance() {
        return medical_assistance;
    }

    public String getMedical_facilities() {
        return medical_facilities;
    }

    public String getTravelers() {
        return travelers;
    }

    public String getFacilities() {
        return facilities;
    }

    public String getPdf_brief() {
        return pdf_brief;
    }

    public String getDays_pdf_brief() {
        return days_pdf_brief;
    }

    public String getFacility_status_upload() {
        return facility_status_upload;
    }

    public String getThreat_user() {
        return threat_user;
    }

    public String getTraveler_status_upload() {
        return traveler_status_upload;
    }

    public String getPermission_email() {
        return permission_email;
    }

    public String getPermission_email_days() {
        return permission_email_days;
    }

    public String getPermission_email_days_counter() {
        return permission_email_days_counter;
    }

    public String getAwards_badges() {
        return awards_badges;
    }

    public String getDemographics_fields() {
        return demographics_fields;
    }

    public String getBroaden_inclusivity() {
        return broaden_inclusivity;
    }

    public String getDemographic_fields_optional() {
        return demographic_fields_optional;
    }

    /**
     * Overwrites only the optional demographic value, which toString then reports. The required
     * demographics_fields value is separate and has no setter.
     */
    public void setDemographic_fields_optional(String demographic_fields_optional) {
        this.demographic_fields_optional = demographic_fields_optional;
    }

    public String getCallback_language_settings() {
        return callback_language_settings;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, quoting each value. A null field appears
        // as the word null inside the quotes, e.g. id='null'. lifeline_app is not included.
        return "OrganizationInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", import_name='" + import_name + '\'' +
                ", acronym='" + acronym + '\'' +
                ", type='" + type + '\'' +
                ", keywords='" + keywords + '\'' +
                ", logo_id='" + logo_id + '\'' +
                ", icon_id='" + icon_id + '\'' +
                ", self_service='" + self_service + '\'' +
                ", credits='" + credits + '\'' +
                ", total_credits='" + total_credits + '\'' +
                ", validation_type_1='" + validation_type_1 + '\'' +
                ", validation_type_2='" + validation_type_2 + '\'' +
                ", contract_start_date='" + contract_start_date + '\'' +
                ", contract_end_date='" + contract_end_date + '\'' +
                ", invoice_interval='" + invoice_interval + '\'' +
                ", department='" + department + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", zoom='" + zoom + '\'' +
                ", oauth_token='" + oauth_token + '\'' +
                ", oauth_token_secret='" + oauth_token_secret + '\'' +
                ", tw_id='" + tw_id + '\'' +
                ", tw_name='" + tw_name + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", active='" + active + '\'' +
                ", count='" + count + '\'' +
                ", demo='" + demo + '\'' +
                ", demo_name='" + demo_name + '\'' +
                ", upload_in_progress='" + upload_in_progress + '\'' +
                ", api_key='" + api_key + '\'' +
                ", expiration_emails='" + expiration_emails + '\'' +
                ", landing='" + landing + '\'' +
                ", expiration_days='" + expiration_days + '\'' +
                ", report_email='" + report_email + '\'' +
                ", support_email='" + support_email + '\'' +
                ", sirens_lights='" + sirens_lights + '\'' +
                ", reports_private='" + reports_private + '\'' +
                ", adoption_emails='" + adoption_emails + '\'' +
                ", adoption_emails_start_at='" + adoption_emails_start_at + '\'' +
                ", callback_number='" + callback_number + '\'' +
                ", dashboard='" + dashboard + '\'' +
                ", heatmap='" + heatmap + '\'' +
                ", medical_assistance='" + medical_assistance + '\'' +
                ", medical_facilities='" + medical_facilities + '\'' +
                ", travelers='" + travelers + '\'' +
                ", facilities='" + facilities + '\'' +
                ", pdf_brief='" + pdf_brief + '\'' +
                ", days_pdf_brief='" + days_pdf_brief + '\'' +
                ", facility_status_upload='" + facility_status_upload + '\'' +
                ", threat_user='" + threat_user + '\'' +
                ", traveler_status_upload='" + traveler_status_upload + '\'' +
                ", permission_email='" + permission_email + '\'' +
                ", permission_email_days='" + permission_email_days + '\'' +
                ", permission_email_days_counter='" + permission_email_days_counter + '\'' +
                ", awards_badges='" + awards_badges + '\'' +
                ", demographics_fields='" + demographics_fields + '\'' +
                ", broaden_inclusivity='" + broaden_inclusivity + '\'' +
                ", demographic_fields_optional='" + demographic_fields_optional + '\'' +
                ", callback_language_settings='" + callback_language_settings + '\'' +
                '}';
    }
}
