/*
 * Wraps one shared Gson for converting objects to and from JSON. fromJson returns Object, so
 * callers must cast the result.
 */
package com.pridedex.source1.lib.util;

import com.google.gson.Gson;

public abstract class GsonUtils {

    public static final Gson gson = new Gson();

    public static Object fromJson(String json, Class classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

}
