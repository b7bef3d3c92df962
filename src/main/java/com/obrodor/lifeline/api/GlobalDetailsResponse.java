/*
 * Gson target for the global details reply; its locations list reuses the GeofencesLocations type
 * from the geofence replies, while data_locations uses GlobalDataLocations.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GlobalDataLocations;

import java.util.List;

public class GlobalDetailsResponse {

    @SerializedName("locations")
    private List<GeofencesLocations> globalLocationsList;

    @SerializedName("data_locations")
    private List<GlobalDataLocations> globalDataLocations;

    public List<GeofencesLocations> getGlobalLocationsList() {
        return globalLocationsList;
    }

    public List<GlobalDataLocations> getGlobalDataLocations() {
        return globalDataLocations;
    }
}
