/*
 * Holds a geofence location as Gson reads it from JSON. Coordinates, radius and expiration are
 * kept as strings and parsed on demand by getLatParse, getLonParse, getRadiusParse and
 * getExpHoursMillis. getIdMerge joins id and type into one key. id_db has no JSON mapping and must
 * be set through setId_db.
 */
package com.obrodor.lifeline.model;

import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

public class GeofencesLocations {

    @SerializedName("id")
    String id;
    @SerializedName("type")
    String type;
    @SerializedName("sub_type")
    String sub_type;
    @SerializedName("lat")
    String lat;
    @SerializedName("lon")
    String lon;
    /**
     * The JSON key distance fills radius, which getRadiusParse reads as metres.
     */
    @SerializedName("distance")
    String radius;
    @SerializedName("expiration_hours")
    String expiration_hours;
    @SerializedName("is_geofence")
    boolean isGeofence;

    String id_db;
    private SharedPreferences mSettings;

    public void setSettings(SharedPreferences mSettings) {
        this.mSettings = mSettings;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getId_db() {
        return id_db;
    }

    public void setId_db(String id_db) {
        this.id_db = id_db;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getExpiration_hours() {
        return expiration_hours;
    }

    public void setExpiration_hours(String expiration_hours) {
        this.expiration_hours = expiration_hours;
    }

    /**
     * Joins id and type with an underscore: id 12 and type alert give 12_alert, and a null part
     * appears as the text null.
     */
    public String getIdMerge() {
        return this.getId() + "_" + this.getType();
    }

    /**
     * A null lat gives 0.0; text that is not a number throws NumberFormatException.
     */
    public Double getLatParse() {
        return lat != null ? Double.parseDouble(lat) : 0.0;
    }

    public boolean isGeofence() {
        return isGeofence;
    }

    public void setGeofence(boolean geofence) {
        isGeofence = geofence;
    }

    /**
     * Follows the same rules as getLatParse: null gives 0.0, and non-numeric text throws.
     */
    public Double getLonParse() {
        return lon != null ? Double.parseDouble(lon) : 0.0;
    }

    /**
     * Falls back to 1609 when radius is null, zero or negative: "0" or "-5" give 1609, while "250"
     * gives 250. Non-numeric text throws NumberFormatException.
     */
    public float getRadiusParse() {
        float radius_parse;
        if (radius != null) {
            radius_parse = Float.parseFloat(radius);
            if (radius_parse > 0) {
                return radius_parse;
            }
        }
        // Default radius in meters
        return 1609.0F;
    }

    /**
     * Converts whole hours to milliseconds: "2" gives 2 * 3600000 = 7200000. Null gives 0, and a
     * decimal such as "1.5" throws NumberFormatException from parseLong.
     */
    public long getExpHoursMillis() {
        return (expiration_hours != null ? Long.parseLong(expiration_hours) * 60 * 60 * 1000 : 0);
    }

    @Override
    public String toString() {
        return "GeofencesLocations{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", radius='" + radius + '\'' +
                ", expiration_hours='" + expiration_hours + '\'' +
                '}';
    }
}
