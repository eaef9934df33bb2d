package com.norlavik;

import android.content.Context;

public final class AppContext {
    public static Context appContext;
    public static String cachedValue = "";

    public AppContext() {
    }
}
