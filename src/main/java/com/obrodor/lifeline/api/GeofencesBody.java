/*
 * Gson request body with a member id and a coordinate pair sent as lat and lon.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class GeofencesBody {

    @SerializedName("member_id")
    String member_id;

    @SerializedName("lat")
    double latitude;

    @SerializedName("lon")
    double longitude;

    /**
     * latitude and longitude stay 0.0 and are still serialized, since primitives are never
     * omitted.
     */
    public GeofencesBody(String memberId) {
        this.member_id = memberId;
    }

    public GeofencesBody(String memberId, double latitude, double longitude) {
        this.member_id = memberId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
