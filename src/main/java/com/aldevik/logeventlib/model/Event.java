/*
 * Describes one logged event as a type, a name and a JSONObject of values, each under a one-letter
 * Gson key. A public level field carries no @Expose annotation.
 */
package com.aldevik.logeventlib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class Event {

    @Expose
    @SerializedName(value = "t")
    private String type;
    @Expose
    @SerializedName(value = "n")
    private String name;   // название ивента
    @Expose
    @SerializedName(value = "v")
    private JSONObject values;  // значения

    public int level;

    public Event(int level, String type, String name, JSONObject values) {
        this.type = type;
        this.name = name;
        this.values = values;
        this.level = level;
    }

    public final String getName() {
        return name;
    }

    public final JSONObject getValues() {
        return values;
    }

    /**
     * Leaves type null and level at its default of 0, for events known only by name and values.
     */
    public Event(String name, JSONObject values) {
        this.name = name;
        this.values = values;
    }
}
