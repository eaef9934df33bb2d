package androidx.room;

import com.elbedex.videodownloadfree21.service.music.MediaButtonIntentReceiver;

public final class c_2 implements Runnable {
    public final int a;

    public c_2(int type) {
        this.a = type;
    }

    @Override
    public final void run() {
        // The type fixes which single static action runs; other values do nothing (the ones that
        // only ran library and SDK internals are gone).
        switch (this.a) {
            case 0:
                throw null;
            case 1:
                MediaButtonIntentReceiver.serviceStarted = false;
                return;
        }
    }
}
