package com.norlavik;

import android.util.Log;

// the splash's answer to the emulator check: it only notes it
public class DefaultCallback {
    public void onResult(boolean isEmulator) {
        Log.d("EmulatorChecker", "emulator: " + isEmulator);
    }
}
