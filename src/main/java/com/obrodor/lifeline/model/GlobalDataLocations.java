/*
 * Holds one global data location as Gson reads it from JSON: mostly strings, plus a nested
 * GlobalDetail object under global_detail and a list of Timelines entries under timelines. Every
 * field is private and reached through a getter and setter pair. The global_detail key fills a
 * field named global_detailObject, so its accessors carry that name.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalDataLocations {

    @SerializedName("date")
    private String date;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("address")
    private String address;
    @SerializedName("media_reported_url")
    private String media_reported_url;
    @SerializedName("msg_enter")
    private String msg_enter;
    @SerializedName("reported_by")
    private String reported_by;
    @SerializedName("location_id")
    private String location_id;
    /**
     * This priority is separate from the one inside GlobalDetail; each is filled from its own JSON
     * level.
     */
    @SerializedName("priority")
    private String priority;
    /**
     * Starts null, and a missing distance key leaves it null, so getDistance can return null.
     */
    @SerializedName("distance")
    private String distance = null;
    @SerializedName("global_detail")
    private GlobalDetail global_detailObject;
    /**
     * Null rather than an empty list when timelines is absent, so check for null before iterating
     * the result of getTimelines.
     */
    @SerializedName("timelines")
    private List<Timelines> timelines = null;

    public String getLocation_id() {
        return location_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getReported_by() {
        return reported_by;
    }

    public String getMedia_reported_url() {
        return media_reported_url;
    }

    public String getMsg_enter() {
        return msg_enter;
    }

    /**
     * Returns the raw date text; no parsing happens here.
     */
    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public List<Timelines> getTimelines() {
        return timelines;
    }

    public GlobalDetail getGlobal_detailObject() {
        return global_detailObject;
    }

    public String getDistance() {
        return distance;
    }

    public String getPriority() {
        return priority;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReported_by(String reported_by) {
        this.reported_by = reported_by;
    }

    public void setMedia_reported_url(String media_reported_url) {
        this.media_reported_url = media_reported_url;
    }

    public void setMsg_enter(String msg_enter) {
        this.msg_enter = msg_enter;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTimelines(List<Timelines> timelines) {
        this.timelines = timelines;
    }

    public void setGlobal_detailObject(GlobalDetail global_detailObject) {
        this.global_detailObject = global_detailObject;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
