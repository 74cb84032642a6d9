package com.linklib.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads gson trees where a missing member or a member of another type gives null.
 */
public final class JsonHelper {
    // Throws when text is not a JSON object.
    public static JsonObject getAsObject(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public static JsonArray getAsArray(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }

    public static String getAsString(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
