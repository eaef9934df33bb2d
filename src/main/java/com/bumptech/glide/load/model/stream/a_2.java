package com.bumptech.glide.load.model.stream;

import android.app.AppOpsManager;

/**
 * Merged static helpers: whether this app may enter picture-in-picture.
 */
public abstract class a_2 {
    public static int b(AppOpsManager appOps, int uid, String packageName) {
        return appOps.unsafeCheckOpNoThrow("android:picture_in_picture", uid, packageName);
    }
}
