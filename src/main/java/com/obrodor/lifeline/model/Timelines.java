/*
 * Holds one timeline entry decoded by Gson. Unlike the other models its fields are private, so
 * outside code reads and writes them only through the getters and setters.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class Timelines {

    @SerializedName("global_id")
    private String global_id;
    @SerializedName("media_url")
    private String media_url;
    @SerializedName("pub_date")
    private String pub_date;
    @SerializedName("description")
    private String description;

    public String getGlobal_id() {
        return global_id;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getPub_date() {
        return pub_date;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The setters let entries be built or changed outside Gson. None of them validates its input,
     * so null or any text is stored as given.
     */
    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
