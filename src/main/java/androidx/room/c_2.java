package androidx.room;

import com.elbedex.videodownloadfree21.service.music.MediaButtonIntentReceiver;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.ironsource.xr;
import com.vungle.ads.AnalyticsClient;

public final class c_2 implements Runnable {
    public final int a;

    public c_2(int type) {
        this.a = type;
    }

    @Override
    public final void run() {
        // The type fixes which single static action runs; any value other than 0 to 4 takes the
        // default branch.
        switch (this.a) {
            case 0:
                throw null;
            case 1:
                MediaButtonIntentReceiver.pending = false;
                return;
            case 2:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            case 3:
                CrashlyticsWorker.c();
                return;
            case 4:
                xr.g();
                return;
            default:
                AnalyticsClient.b();
                return;
        }
    }
}
