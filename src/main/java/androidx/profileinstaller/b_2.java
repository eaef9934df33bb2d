/*
 * Runnable whose type picks one step: type 0 moves work to a background pool by queuing a type-1
 * copy, type 1 writes the app profile, and other types pass the context to b1_2.e.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.my.tracker.obfuscated.b1_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b_2 implements Runnable {
    public final int a;
    public final Context b;

    public b_2(Context context, int type) {
        this.a = type;
        this.b = context;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // Core size 0 lets the pool's one thread exit once idle.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new b_2(this.b, 1));
                return;
            case 1:
                ProfileInstaller.writeProfile(this.b, new androidx.arch.core.executor.a_2(1), ProfileInstaller.a, false);
                return;
            default:
                b1_2.e(this.b);
                return;
        }
    }
}
