// Stand-in for EmulatorDetector (com.framgia.android.emulator, not served): looks for emulator signs in the device's
// build properties, its network operator and the packages it has installed.
package com.framgia.android.emulator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public final class EmulatorDetector {
    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    @SuppressLint("StaticFieldLeak")
    private static EmulatorDetector emulatorDetector;

    private final Context context;
    private final List<String> packageNames = new ArrayList<>();
    private boolean checkTelephony;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        if (emulatorDetector == null) {
            emulatorDetector = new EmulatorDetector(context.getApplicationContext());
        }
        return emulatorDetector;
    }

    public EmulatorDetector setCheckTelephony(boolean telephony) {
        checkTelephony = telephony;
        return this;
    }

    /** An installed package of this name counts as an emulator sign. */
    public EmulatorDetector addPackageName(String packageName) {
        packageNames.add(packageName);
        return this;
    }

    /** Checks on a new thread and gives the result to the listener on that thread. */
    public void detect(OnEmulatorDetectorListener listener) {
        new Thread(() -> {
            boolean isEmulator = checkBuild() || (checkTelephony && checkOperator()) || checkPackages();
            if (listener != null) {
                listener.onResult(isEmulator);
            }
        }).start();
    }

    private static boolean checkBuild() {
        String model = Build.MODEL;
        String hardware = Build.HARDWARE.toLowerCase();
        String product = Build.PRODUCT;
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || model.toLowerCase().contains("droid4x") || Build.MANUFACTURER.contains("Genymotion")
                || hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.equals("vbox86")
                || hardware.contains("nox") || Build.BOARD.toLowerCase().contains("nox")
                || product.equals("sdk") || product.equals("google_sdk") || product.equals("sdk_x86")
                || product.equals("vbox86p") || product.startsWith("sdk_gphone") || product.toLowerCase().contains("nox")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    // The emulator's radio names its operator "Android".
    private boolean checkOperator() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && "android".equalsIgnoreCase(telephony.getNetworkOperatorName());
    }

    private boolean checkPackages() {
        for (String packageName : packageNames) {
            if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return true;
            }
        }
        return false;
    }
}
