/*
 * Keeps one process-wide f that hands out a cached handler per CrashType and assembles crash
 * payloads. The instance is built lazily from the context returned by
 * com.ralnevan.insight.e_2.g(). Each handler is created on first request with the fields b, d and
 * e, then reused from the map c. The single-crash a overloads pass different argument patterns to
 * that handler, and the list overload merges several crashes into one payload with a header.
 */
package com.ralnevan.insight.runtime.a;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class f {
    @SuppressLint("StaticFieldLeak")
    private static volatile f a;
    private Context b;
    private b_2 d;
    private d_2 e;
    private Map<CrashType, c_2> c = new HashMap<>();

    private f(@NonNull Context context) {
        this.b = context;
        try {
            this.d = b_2.d();
            this.e = new d_2(context);
        } catch (Throwable t) {
            com.ralnevan.insight.c_2.a();
            com.ralnevan.insight.runtime.j.a(t, "NPTH_CATCH");
        }
    }

    public static f a() {
        if (a == null) {
            Context context = com.ralnevan.insight.e_2.g();
            if (context == null) {
                // Every call throws until e_2.g() returns a context.
                throw new IllegalArgumentException("NpthBus not init");
            }

            a = new f(context);
        }

        return a;
    }

    @Nullable
    private c_2 a(CrashType crashType) {
        // Returning the cached handler keeps one instance per crash type. A type without a case
        // returns null and nothing is cached.
        c_2 handler = c.get(crashType);
        if (handler != null) {
            return handler;
        }
        switch (crashType) {
            case JAVA:
                handler = new j(b, d, e);
                break;
            case LAUNCH:
                handler = new k(b, d, e);
                break;
            case NATIVE:
                handler = new l(b, d, e);
                break;
            case ANR:
                handler = new a_2(b, d, e);
                break;
            case DART:
                handler = new h(b, d, e);
                break;
            case CUSTOM_JAVA:
                handler = new g(b, d, e);
                break;
            case BLOCK:
                handler = new e_2(b, d, e);
                break;
            case ENSURE:
                handler = new i(b, d, e);
                break;
            default:
                handler = null;
                break;
        }

        if (handler != null) {
            c.put(crashType, handler);
        }

        return handler;
    }

    public final com.ralnevan.insight.entity.a_2 a(CrashType crashType, @Nullable c_2.a_2 logTypeJsonObject) {
        if (crashType == null) {
            return null;
        }
        c_2 handler = a(crashType);
        if (handler != null) {
            // Calls the handler with no crash, the given object and true; a null type or missing
            // handler gives null.
            return handler.a(null, logTypeJsonObject, true);
        }
        return null;
    }


    public final com.ralnevan.insight.entity.a_2 a(CrashType crashType, com.ralnevan.insight.entity.a_2 crash) {
        if (crashType == null) {
            return crash;
        }
        c_2 handler = a(crashType);
        if (handler != null) {
            // Calls the handler with the crash, null and false; a null type or missing handler
            // returns the crash unchanged.
            return handler.a(crash, null, false);
        }
        return crash;
    }

    public final com.ralnevan.insight.entity.a_2 a(List<com.ralnevan.insight.entity.a_2> crashList, JSONArray logcat) {
        // An empty list gives null, and a null list throws.
        if (crashList.isEmpty()) {
            return null;
        }

        com.ralnevan.insight.entity.a_2 payload = new com.ralnevan.insight.entity.a_2();

        JSONArray allData = new JSONArray();
        for (com.ralnevan.insight.entity.a_2 crash : crashList) {
            // Each crash adds its c() value to the data array in list order; for example, three
            // crashes give a three-element array.
            allData.put(crash.c());
        }
        payload.a("data", allData);
        payload.a("all_data", logcat);

        // The Header calls run in this fixed order on the header built from the context, before it
        // is attached to the payload.
        Header header = Header.a(b);
        Header.a(header);
        header.c();
        header.d();
        header.e();
        Header.b(header);
        payload.a(header);
        return payload;
    }
}
