package com.calrinia.controlpanel.center.overlay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads of a JSON object that fall back to a default when the key is missing or of another type.
 */
class JsonHelper {
    static int optInt(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    static boolean optBoolean(JSONObject json, String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    static String optString(JSONObject json, String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    /** Whether the text is a JSON object. */
    static boolean isValid(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
