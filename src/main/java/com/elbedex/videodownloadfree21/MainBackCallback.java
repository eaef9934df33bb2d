/*
 * Back-gesture callback (OnBackInvokedCallback, API level 33 and up) that forwards every back
 * invocation to MainActivity.handleBackPress, so all back handling stays in that one method.
 */
package com.elbedex.videodownloadfree21;

import android.window.OnBackInvokedCallback;

final public class MainBackCallback implements OnBackInvokedCallback {
    public final MainActivity activity;

    public MainBackCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onBackInvoked() {
        MainActivity mainActivity = this.activity;
        MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
        mainActivity.handleBackPress();
    }
}
