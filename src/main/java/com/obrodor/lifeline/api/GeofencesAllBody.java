/*
 * Request body for the all-geofences query: a member id, a lat/lon pair, a map_lat/map_lon pair
 * and a map_zoom, each under its own snake_case key. The three constructors fill different subsets
 * of these, and since every coordinate and the zoom are primitives, Gson writes any that were left
 * unset as 0.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class GeofencesAllBody {

    @SerializedName("member_id")
    String member_id;

    @SerializedName("lat")
    double lat;

    @SerializedName("lon")
    double lon;

    @SerializedName("map_lat")
    double map_lat;

    @SerializedName("map_lon")
    double map_lon;

    @SerializedName("map_zoom")
    float map_zoom;

    public GeofencesAllBody(String memberId, double lat, double lon, double mapLat, double mapLon, float floatZoom) {
        this.member_id = memberId;
        this.lat= lat;
        this.lon = lon;
        this.map_lat = mapLat;
        this.map_lon = mapLon;
        this.map_zoom = floatZoom;
    }

    /**
     * Map-only variant: lat and lon are sent as 0.0.
     */
    public GeofencesAllBody(String memberId, double mapLat, double mapLon, float floatZoom) {
        this.member_id = memberId;
        this.map_lat = mapLat;
        this.map_lon = mapLon;
        this.map_zoom = floatZoom;
    }

    /**
     * Coordinate-only variant: map_lat, map_lon and map_zoom are sent as 0.
     */
    public GeofencesAllBody(String memberId, double lat, double lon) {
        this.member_id = memberId;
        this.lat= lat;
        this.lon = lon;
    }

}
