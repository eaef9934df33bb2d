/*
 * Supplies one of two app-wide services lazily, as a Kotlin Function0 whose invoke() picks what to
 * build from the classId given at construction. classId 0 yields the SharedPreferencesAES256Helper
 * instance for the application, and any other value yields the AppRoomDB database. The cast to T
 * is unchecked, so the caller must pair each id with the matching type argument.
 */
package com.elbedex.videodownloadfree21;

import com.elbedex.videodownloadfree21.data.local.AppRoomDB;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider<T> implements Function0<T> {
    public final int classId;
    public final AppApplication application;

    public ServiceProvider(AppApplication application, int classId) {
        this.classId = classId;
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        AppApplication app = this.application;
        // Only 0 is matched explicitly, so an unknown id such as 5 falls to default and returns
        // the database.
        switch (this.classId) {
            case 0:
                return (T) SharedPreferencesAES256Helper.getInstance(app);
            default:
                return (T) AppRoomDB.getDatabase(app);
        }
    }
}
