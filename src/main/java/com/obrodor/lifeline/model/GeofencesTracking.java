package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

/**
 * One tracking event of a geofence: an enter ("1"), exit ("2") or answer ("3") stored in DBHelper's
 * tracking table and uploaded in GeofencesTrackingBody, where the action code is replaced by its
 * display text. answer is "1".."3" for the chosen reply and message the free text of an answer. The
 * same shape comes back from the server as GeofencesData's geofence_track_response.
 */
public class GeofencesTracking {
    @SerializedName("geofence_id")
    private String geofence_id;
    @SerializedName("type")
    private String type;
    @SerializedName("member_id")
    private String member_id;
    @SerializedName("action")
    private String action;
    @SerializedName("answer")
    private String answer;
    @SerializedName("message")
    private String message;
    @SerializedName("is_geofence")
    private boolean is_geofence;

    public String getGeofence_id() {
        return geofence_id;
    }

    public void setGeofence_id(String geofence_id) {
        this.geofence_id = geofence_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isGeofence() {
        return is_geofence;
    }

    public void setGeofence(boolean is_geofence) {
        this.is_geofence = is_geofence;
    }
}
