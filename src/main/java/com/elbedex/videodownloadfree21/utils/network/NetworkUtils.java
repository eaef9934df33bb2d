/*
 * Holds network helpers. checkNetworkAsync wraps a callable built from the context in a Single
 * that is subscribed on RxJava's io scheduler and observed on the Android main thread. The
 * callable therefore runs off the main thread, and the success and error consumers run on it.
 * hasVpnOrProxy reports true when any network has a VPN transport, or when the JVM's HTTP proxy
 * host and port properties are both set.
 */
package com.elbedex.videodownloadfree21.utils.network;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.core.view.inputmethod.a_2;
import androidx.webkit.internal.b_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class NetworkUtils {
    public static int retryCount;

    /**
     * Returns at once; the result arrives later through the consumer built around the listener.
     */
    public static void checkNetworkAsync(ContextWrapper contextWrapper, final Listener listener) {
        b_2 networkCheck = new b_2(contextWrapper, 2);
        SingleFromCallable fromCallable = new SingleFromCallable(networkCheck);
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        SingleSubscribeOn subscribeOn = new SingleSubscribeOn(fromCallable, subscribeScheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Single single = new SingleObserveOn(subscribeOn, observeScheduler);
        // Subscribing starts the work, and the returned disposable is not kept, so the check
        // cannot be cancelled here.
        single.subscribe(new ConsumerSingleObserver(new a_2(listener, 19), new androidx.media3.extractor.ts.a_2(17)));
    }

    public static boolean hasVpnOrProxy(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // transport 4 is VPN
            if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                return true;
            }
        }
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // The port is parsed before the host is checked, so a non-numeric port throws
        // NumberFormatException even when no host is set.
        int port = proxyPort == null ? -1 : Integer.parseInt(proxyPort);
        if (proxyHost != null) {
            // Walks by code point, and the first non-whitespace character decides. For example,
            // host "p" with port "8080" returns true, while a blank host or a missing port returns
            // false.
            for (int i = 0; i < proxyHost.length(); i += Character.charCount(proxyHost.codePointAt(i))) {
                if (!Character.isWhitespace(proxyHost.codePointAt(i))) {
                    if (port != -1) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    public interface Listener {
        void onFinish(boolean result);
    }
}
