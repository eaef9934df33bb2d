package com.elbedex.videodownloadfree21;

import com.elbedex.videodownloadfree21.data.local.AppRoomDB;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider implements Function0 {
    public final int classId;
    public final AppApplication application;

    public ServiceProvider(AppApplication application, int classId) {
        this.classId = classId;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        AppApplication app = this.application;
        switch (this.classId) {
            case 0:
                return SharedPreferencesAES256Helper.getInstance(app);
            default:
                return AppRoomDB.getDatabase(app);
        }
    }
}
