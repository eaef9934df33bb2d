package com.norlavik;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

// tells an emulator by its build properties or by an emulator app that is installed
public final class EmulatorChecker {
    public static EmulatorChecker instance;
    public final Context context;
    public final List<String> emulatorPackages = new ArrayList<>();

    public EmulatorChecker(Context context) {
        this.context = context;
    }

    public boolean isEmulator() {
        if (Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu") || Build.HARDWARE.equals("vbox86")
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.equals("vbox86p")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))) {
            return true;
        }
        for (String packageName : emulatorPackages) {
            if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return true;
            }
        }
        return false;
    }
}
