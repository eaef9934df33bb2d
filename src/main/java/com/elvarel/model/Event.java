/*
 * Holds an event's numeric id and its payload text as plain public fields.
 */
package com.elvarel.model;

public class Event {
    public int eventId;
    public String payload;
}
