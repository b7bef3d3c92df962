package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a member as the v1/v4 member calls return it (the Retrofit twin of the Kotlin
 * data.dto.User). Every scalar arrives as a String; callers store the values in preferences as they
 * are. The v3/v4 generation names the member id "id" and the zip "zip", so both spellings are read.
 * Absent keys stay null; media is null when the member has no profile photo.
 */
public class Member {
    @SerializedName(value = "member_id", alternate = {"id"})
    private String member_id;
    @SerializedName("organization_id")
    private String organization_id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    @SerializedName("ethnicity")
    private String ethnicity;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("carrier")
    private String carrier;
    @SerializedName("eye_color")
    private String eye_color;
    @SerializedName("hair_color")
    private String hair_color;
    @SerializedName("gender")
    private String gender;
    @SerializedName("disarm_code")
    private String disarm_code;
    @SerializedName("silent_alarm_code")
    private String silent_alarm_code;
    @SerializedName("verification_code")
    private String verification_code;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country_code")
    private String country_code;
    @SerializedName("expiration_date")
    private String expiration_date;
    @SerializedName("registration_step")
    private String registration_step;
    @SerializedName("referral_code")
    private String referral_code;
    @SerializedName(value = "zip_code", alternate = {"zip"})
    private String zip_code;
    @SerializedName("allergies")
    private String allergies;
    @SerializedName("snooze_notifications")
    private String snooze_notifications;
    @SerializedName("snooze_hours")
    private String snooze_hours;
    @SerializedName("snooze_start_date")
    private String snooze_start_date;
    @SerializedName("media")
    private Media media;

    public String getMember_id() {
        return member_id;
    }

    public String getOrganization_id() {
        return organization_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getEye_color() {
        return eye_color;
    }

    public String getHair_color() {
        return hair_color;
    }

    public String getGender() {
        return gender;
    }

    public String getDisarm_code() {
        return disarm_code;
    }

    public String getSilent_alarm_code() {
        return silent_alarm_code;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public String getRegistration_step() {
        return registration_step;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getZip_code() {
        return zip_code;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getSnooze_notifications() {
        return snooze_notifications;
    }

    public String getSnooze_hours() {
        return snooze_hours;
    }

    public String getSnooze_start_date() {
        return snooze_start_date;
    }

    public Media getMedia() {
        return media;
    }
}
