package com.norlavik;

// names of the preferences DeviceInfoHelper keeps
public final class ParamKeys {
    public static final String advertisingIdKey = "advertisingId";
    public static final String launchPrefsName = "launchPrefs";
}
