/*
 * Looks up one geofence record in a JSON array kept in shared preferences and returns it
 * re-serialized with Gson. The notification type chooses the key: "geofence" reads
 * testNotificationGeofenceValues, and any other value reads testNotificationMassValues.
 */
package com.obrodor.lifeline.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrodor.lifeline.model.GeofencesData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GeoFenceNotificationsUtil {
    SharedPreferences mSettings;
    private Gson gson = new Gson();

    public GeoFenceNotificationsUtil(SharedPreferences mSettings) {
        this.mSettings = mSettings;
    }

    /**
     * Returns the JSON of the first element whose location_id equals locationId. It returns ""
     * when the stored value is empty or parses to a null or empty array. testNotificationType must
     * be non-null because equals is called on it.
     */
    public String getGeoFenceElementFromJsonArray(String testNotificationType, String locationId) {
        String geofenceElementJson = "";
        List<GeofencesData> geofencesDataList;

        if (testNotificationType.equals("geofence")) {
            geofenceElementJson = mSettings.getString("testNotificationGeofenceValues", "");
        } else {
            geofenceElementJson = mSettings.getString("testNotificationMassValues", "");
        }

        if (!geofenceElementJson.equals("")) {
            GeofencesData[] geofenceDataArray = gson.fromJson(geofenceElementJson, GeofencesData[].class);
            if (geofenceDataArray != null && geofenceDataArray.length > 0) {
                geofencesDataList = new ArrayList<>(Arrays.asList(geofenceDataArray));
                if (geofencesDataList.size() > 0) {
                    GeofencesData geofencesData = null;

                    for (GeofencesData data : geofencesDataList) {
                        if (data.getLocation_id().equals(locationId)) {
                            geofencesData = data;
                            break;
                        }
                    }

                    // If no element matched, geofencesData is still null and Gson serializes it as
                    // the text "null".
                    return gson.toJson(geofencesData);
                }
            }
        }
        return "";
    }
}
