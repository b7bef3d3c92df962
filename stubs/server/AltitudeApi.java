/*
 * Plain stand-in for the two outside services of the altitude test (TestAltitudeActivity): the
 * elevation service (maps/api/elevation/json) and the weather service (data/2.5/weather). No terrain
 * or weather data is here: both answer with the values of the seed's "altitude" point nearest to the
 * asked location; any key is accepted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.LifeLineServer.Call;
import static server.LifeLineServer.Reply;
import static server.LifeLineServer.error;
import static server.LifeLineServer.ok;
import static server.ServerState.obj;
import static server.ServerState.str;

class AltitudeApi {

    private final ServerState mS;

    AltitudeApi(ServerState state) {
        mS = state;
    }

    Reply route(Call c) {
        if (c.at("GET", "maps/api/elevation/json")) {
            // locations=lat,lon
            String[] at = c.query.getOrDefault("locations", "").split(",");
            if (at.length != 2) {
                return ok(obj("results", new JsonArray(), "status", "INVALID_REQUEST"));
            }
            double lat = Double.parseDouble(at[0]);
            double lon = Double.parseDouble(at[1]);
            JsonArray results = new JsonArray();
            results.add(obj("elevation", nearest(lat, lon).get("elevation"), "location", obj("lat", lat, "lng", lon)));
            return ok(obj("results", results, "status", "OK"));
        }
        if (c.at("GET", "data/2.5/weather")) {
            if (!c.query.containsKey("lat") || !c.query.containsKey("lon")) {
                return error(400, "Nothing to geocode");
            }
            double lat = Double.parseDouble(c.query.get("lat"));
            double lon = Double.parseDouble(c.query.get("lon"));
            JsonObject point = nearest(lat, lon);
            return ok(obj("coord", obj("lat", lat, "lon", lon), "main", obj("pressure", point.get("pressure"),
                    "sea_level", point.get("sea_level"), "grnd_level", point.get("grnd_level"))));
        }
        return null;
    }

    private JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        double bestMetres = Double.MAX_VALUE;
        for (JsonElement e : mS.mSeed.getAsJsonArray("altitude")) {
            JsonObject point = e.getAsJsonObject();
            double metres = ServerState.distance(lat, lon, Double.parseDouble(str(point, "lat")), Double.parseDouble(str(point, "lon")));
            if (metres < bestMetres) {
                best = point;
                bestMetres = metres;
            }
        }
        return best;
    }
}
