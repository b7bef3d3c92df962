/*
 * Gson request body naming one item by id and type, plus an is_geofence flag.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class GeofenceDetailsBody {

    @SerializedName("id")
    String id;

    @SerializedName("type")
    String type;

    @SerializedName("is_geofence")
    boolean isGeofence;

    /**
     * isGeofence stays false here, and Gson still writes the primitive, so is_geofence is sent as
     * false.
     */
    public GeofenceDetailsBody(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public GeofenceDetailsBody(String id, String type, boolean isGeofence) {
        this.id = id;
        this.type = type;
        this.isGeofence = isGeofence;
    }
}
