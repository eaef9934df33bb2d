package com.unity3d.services.ads.operation.show;

import org.greenrobot.eventbus.EventBus;

/**
 * Merged runnables. Kind 9 runs on the main thread after a converted MP3 is scanned: it tells the
 * open screens (BaseActivity.onEvent) that a conversion succeeded.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventBus.getDefault().post("VIDEO_TO_MP3_SUCCESS");
    }
}
