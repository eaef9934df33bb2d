/*
 * Table and column names used for the Event table; they must match the names written into
 * DatabaseHelper's CREATE TABLE statements.
 */
package com.aldevik.logeventlib;

public class EventConstants {
    public static final String TABLE_NAME = "Event";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_VALUE = "value";
}
