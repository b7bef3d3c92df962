/*
 * Gson request body for the global details lookup: an item id and type plus a lat/lon pair and the
 * member id, each under its own JSON key.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class GlobalDetailsBody {
    @SerializedName("id")
    String id;

    @SerializedName("type")
    String type;

    @SerializedName("lat")
    double lat;

    @SerializedName("lon")
    double lon;

    @SerializedName("member_id")
    String memberId;

    public GlobalDetailsBody(String id, String type, double lat, double lon, String memberId) {
        this.id = id;
        this.type = type;
        this.lat=lat;
        this.lon=lon;
        this.memberId=memberId;
    }
}
