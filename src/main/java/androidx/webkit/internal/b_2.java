package androidx.webkit.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Callable;

/**
 * Merged lambda. Kind 2: NetworkUtils' background check, true when a network is connected.
 */
public final class b_2 implements Callable<Boolean> {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        ConnectivityManager manager = (ConnectivityManager) ((Context) target).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
