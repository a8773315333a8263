/*
 * Turns a JSON string into a JsonUpdateResult with Gson, through a shared instance made on first
 * use.
 */
package com.jaldaria.update.utils;

import com.jaldaria.update.utils.bean.JsonUpdateResult;
import com.google.gson.Gson;

public class JsonUtils {
    private static final String TAG = "JsonUtils";

    private static JsonUtils mJsonUtils;

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        if (null == mJsonUtils)
            mJsonUtils = new JsonUtils();
        return mJsonUtils;
    }

    public JsonUpdateResult getUpdateResult(String data) {
        Gson gson = new Gson();
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        return gson.fromJson(data, JsonUpdateResult.class);
    }

}
