/*
 * Stand-in for the OneSignal push SDK (its push and tag server can't be reached here): the members this
 * app calls. Tags are kept per device in this process; getTags answers them; promptLocation asks for
 * nothing, there being no push server to share the location with.
 */
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static final JSONObject sTags = new JSONObject();
    private static boolean sLocationShared;

    public static synchronized void sendTag(String key, String value) {
        try {
            sTags.put(key, value);
        } catch (JSONException ignored) {
            // a string key and value always fit
        }
    }

    public static synchronized void deleteTag(String key) {
        sTags.remove(key);
    }

    public static synchronized void deleteTags(java.util.Collection<String> keys) {
        for (String key : keys) {
            sTags.remove(key);
        }
    }

    public static synchronized void getTags(OSGetTagsHandler handler) {
        try {
            handler.tagsAvailable(new JSONObject(sTags.toString()));
        } catch (JSONException e) {
            handler.tagsAvailable(null);
        }
    }

    public static void promptLocation() {
        sLocationShared = true;
    }

    public static boolean isLocationShared() {
        return sLocationShared;
    }
}
