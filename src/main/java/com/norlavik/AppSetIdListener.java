package com.norlavik;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

public final class AppSetIdListener implements OnSuccessListener<AppSetIdInfo> {
    public final Application application;

    public AppSetIdListener(Application application) {
        this.application = application;
    }

    @Override
    public void onSuccess(AppSetIdInfo appSetIdInfo) {
        AppSetIdInfo appSetIdInfo1 = appSetIdInfo;
        appSetIdInfo.getScope();
        String id = appSetIdInfo1.getId();

        Context ctx = this.application;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(ctx.getApplicationContext().getPackageName() + "AppSetId", id);
        editor.apply();
        long l = System.currentTimeMillis();
    }
}
