/*
 * Request body for the report call. It is filled in field by field through setters and then posted
 * by ReportsClient, with Gson mapping each field to its annotated snake_case key.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class ReportsBody {

    @SerializedName("type")
    String type;
    @SerializedName("organization_id")
    String organization_id;
    @SerializedName("member_id")
    String member_id;
    /**
     * The Java name meetup is written under the JSON key meetup_at.
     */
    @SerializedName("meetup_at")
    String meetup;
    /**
     * Coordinates are sent as strings, so callers format lat and lon before setting them.
     */
    @SerializedName("lat")
    String lat;
    @SerializedName("lon")
    String lon;
    @SerializedName("message")
    String message;
    @SerializedName("base64")
    String base64;
    /**
     * anonymous is a string, not a boolean, so its JSON value is whatever text the caller sets.
     */
    @SerializedName("anonymous")
    String anonymous;

    /**
     * Has no arguments; any field not set through a setter stays null.
     */
    public ReportsBody() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMeetup(String meetup) {
        this.meetup = meetup;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }
}
