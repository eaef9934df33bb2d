/*
 * Wraps a Deferred as a CallbackToFutureAdapter resolver; attachCompleter registers a handler
 * holding the completer and deferred, and returns the future's debug tag.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.JobSupport;

public final class a_2 implements CallbackToFutureAdapter.Resolver {
    public final Deferred a;

    public a_2(Deferred deferred) {
        this.a = deferred;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Deferred deferred2 = this.a;
        ((JobSupport) deferred2).g(new CoroutineAdapterKt$asListenableFuture$1$1(completer, deferred2));
        return "Deferred.asListenableFuture";
    }
}
