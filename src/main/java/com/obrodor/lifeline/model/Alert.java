/*
 * Holds one alert as Gson reads it from JSON, each public field bound to its key by
 * @SerializedName. The organization and media keys are nested objects, and the inner classes map
 * their keys, including the organization's icon url.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class Alert {

    @SerializedName("id")
    public String id;

    @SerializedName("message")
    public String message;

    @SerializedName("lat")
    public float lat;

    @SerializedName("lon")
    public float lon;

    @SerializedName("address")
    public String address;

    /**
     * The JSON key created_at fills date and is kept as raw text, with no date parsing.
     */
    @SerializedName("created_at")
    public String date;

    @SerializedName("organization")
    public Organization organization;

    public class Organization {
        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public Icon icon;

        public class Icon {
            @SerializedName("url")
            public String url;
        }
    }

    @SerializedName("media")
    public Media media;

    public class Media {
        @SerializedName("url")
        public String url;
    }
}
