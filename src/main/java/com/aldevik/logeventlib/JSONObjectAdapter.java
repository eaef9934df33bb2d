/*
 * Lets Gson read and write org.json JSONObject values by converting them through JSON text.
 * flushEvents registers it so that event values are serialized as nested JSON objects instead of
 * reflected fields.
 */
package com.aldevik.logeventlib;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONObject;

class JSONObjectAdapter implements JsonSerializer, JsonDeserializer {
    public JSONObjectAdapter() {
    }

    @Override
    final public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            return new JSONObject(jsonElement.toString());
        } catch (Exception e) {
            // Unparseable input gives an empty object instead of failing the whole
            // deserialization.
            return new JSONObject();
        }
    }

    @Override
    final public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        // The cast relies on Gson sending only JSONObject values here, which holds because the
        // adapter is registered for JSONObject.class.
        return JsonParser.parseString(((JSONObject) obj).toString());
    }
}
