/*
 * Gson request body that sends a list of GeofencesTracking entries under the tracks key, holding
 * the caller's list reference as given.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;
import com.obrodor.lifeline.model.GeofencesTracking;

import java.util.List;

public class GeofencesTrackingBody {

    @SerializedName("tracks")
    List<GeofencesTracking> geofencesTrackings;

    public GeofencesTrackingBody(List<GeofencesTracking> geofencesTrackings) {
        this.geofencesTrackings = geofencesTrackings;
    }
}
