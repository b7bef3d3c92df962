/*
 * Gson target for the geofence list replies, holding the locations and data_locations arrays as
 * typed lists; either getter returns null when its key is absent from the JSON.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;

import java.util.List;

public class GeofencesResponse {

    @SerializedName("locations")
    List<GeofencesLocations> geofencesLocationsList;

    @SerializedName("data_locations")
    List<GeofencesData> geofencesDataList;

    public List<GeofencesLocations> getGeofencesLocationsList() {
        return geofencesLocationsList;
    }

    public List<GeofencesData> getGeofencesDataList() {
        return geofencesDataList;
    }
}
