package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one "data_locations" entry: the texts of a geofence, report, global or mass location,
 * paired by list position with the GeofencesLocations entry of the same response. DBHelper stores
 * the string fields in its datas table and reads them back through the setters; the app also keeps
 * these objects as JSON in preferences, so every field round-trips through Gson.
 */
public class GeofencesData {
    @SerializedName("location_id")
    private String location_id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("question_flag")
    private String question_flag;
    @SerializedName("msg_enter")
    private String msg_enter;
    @SerializedName("msg_leave")
    private String msg_leave;
    @SerializedName("question")
    private String question;
    @SerializedName("ans1")
    private String ans1;
    @SerializedName("ans2")
    private String ans2;
    @SerializedName("ans3")
    private String ans3;
    @SerializedName("red1")
    private String red1;
    @SerializedName("red2")
    private String red2;
    @SerializedName("red3")
    private String red3;
    @SerializedName("icon_map")
    private String icon_map;
    /**
     * Notification id of the entry; passed on as the int extra "id_notification".
     */
    @SerializedName("id_notification")
    private int id_notification;
    @SerializedName("is_geofence")
    private boolean is_geofence;
    /**
     * The member's stored answer to this entry's question; null while unanswered.
     */
    @SerializedName("geofence_track_response")
    private GeofencesTracking geofence_track_response;

    /**
     * Row id in DBHelper's datas table; local only, never part of the JSON.
     */
    private transient String id_db;

    public void setId_db(String id_db) {
        this.id_db = id_db;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion_flag() {
        return question_flag;
    }

    public void setQuestion_flag(String question_flag) {
        this.question_flag = question_flag;
    }

    public String getMsg_enter() {
        return msg_enter;
    }

    public void setMsg_enter(String msg_enter) {
        this.msg_enter = msg_enter;
    }

    public String getMsg_leave() {
        return msg_leave;
    }

    public void setMsg_leave(String msg_leave) {
        this.msg_leave = msg_leave;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAns1() {
        return ans1;
    }

    public void setAns1(String ans1) {
        this.ans1 = ans1;
    }

    public String getAns2() {
        return ans2;
    }

    public void setAns2(String ans2) {
        this.ans2 = ans2;
    }

    public String getAns3() {
        return ans3;
    }

    public void setAns3(String ans3) {
        this.ans3 = ans3;
    }

    public String getRed1() {
        return red1;
    }

    public void setRed1(String red1) {
        this.red1 = red1;
    }

    public String getRed2() {
        return red2;
    }

    public void setRed2(String red2) {
        this.red2 = red2;
    }

    public String getRed3() {
        return red3;
    }

    public void setRed3(String red3) {
        this.red3 = red3;
    }

    public String getIcon_map() {
        return icon_map;
    }

    public int getID_notification() {
        return id_notification;
    }

    public boolean isGeofence() {
        return is_geofence;
    }

    public GeofencesTracking getGeofence_track_response() {
        return geofence_track_response;
    }
}
