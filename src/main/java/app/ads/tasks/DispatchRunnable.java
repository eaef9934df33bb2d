/*
 * Defers one of several static calls, each taking four arguments, so that the call can be handed
 * over as a plain Runnable and made later. The constructor stores the four arguments and a kind.
 * run() switches on that kind, casts each argument to the parameter type the chosen case expects
 * and forwards them in order. Only case 1 has inline logic: it releases an audio track, notifies a
 * listener through a Handler and then does shared cleanup.
 */
package app.ads.tasks;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.webkit.WebView;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.qr;
import com.ironsource.rr;
import com.ironsource.xr;
import com.my.tracker.obfuscated.b3;
import com.my.tracker.obfuscated.e0_2;
import com.my.tracker.obfuscated.l2;
import com.my.tracker.obfuscated.m0;
import com.my.tracker.obfuscated.q2;
import com.my.tracker.obfuscated.w0;
import com.my.tracker.obfuscated.w1;
import com.my.tracker.obfuscated.y2;
import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;
import com.my.tracker.personalize.PersonalizeResponse;
import com.thinkup.basead.webtemplet.o.n_2;
import com.thinkup.basead.webtemplet.oo;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.json.JSONObject;

// Runs one of several deferred calls with four arguments, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 16 map to specific calls, and any other value falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Passed as the first argument of the selected call. A non-null value of a type other than the
     * one that case casts to makes run() throw ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Takes the kind last, after the four arguments, unlike the field order. Because every field
     * is final, an instance always runs the same branch with the same arguments.
     */
    public DispatchRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LevelPlayNativeAd.b((LevelPlayNativeAd) arg1, (AdapterNativeAdData) arg2, (AdapterNativeAdViewBinder) arg3, (AdInfo) arg4);
                break;
            case 1:
                // Case 1 releases an AudioTrack. flush() discards any pending audio before
                // release() frees the track.
                AudioTrack audioTrack = (AudioTrack) arg1;
                AudioSink.Listener listener = (AudioSink.Listener) arg2;
                Handler handler = (Handler) arg3;
                AudioSink.AudioTrackConfig configuration = (AudioSink.AudioTrackConfig) arg4;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The finally block runs even if flush or release throws, so neither the
                    // notification nor the shared cleanup is skipped. The notification is posted
                    // only when a listener exists and the handler's looper thread is still alive.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new ActionRunnable(11, listener, configuration));
                    }
                    // The decrement and the zero check both happen under the lock on
                    // DefaultAudioSink.l0, so two concurrent releases cannot both see zero or both
                    // miss it. With n0 at 2, the first release leaves 1, and only the second one
                    // shuts down m0 and sets it to null.
                    synchronized (DefaultAudioSink.l0) {
                        if (--DefaultAudioSink.n0 == 0) {
                            DefaultAudioSink.m0.shutdown();
                            DefaultAudioSink.m0 = null;
                        }
                    }
                }
                break;
            case 2:
                MintegralMediationAdapter.a((MintegralMediationAdapter) arg1, (Map) arg2, (Context) arg3, (InitializationCompleteCallback) arg4);
                break;
            case 3:
                UserMetadata.c((UserMetadata) arg1, (String) arg2, (Map) arg3, (List) arg4);
                break;
            case 4:
                xr.h((Context) arg1, (qr) arg2, (rr) arg3, (Context) arg4);
                break;
            case 5:
                l2.a((l2) arg1, (q2) arg2, (Boolean) arg3, (b3) arg4);
                break;
            case 6:
                m0.g((ArrayList) arg1, (String) arg2, (m0.b_2) arg3, (Context) arg4);
                break;
            case 7:
                w0.b((Context) arg1, (y2) arg2, (e0_2) arg3, (w1) arg4);
                break;
            case 8:
                PersonalizeApiClient.a((PersonalizeApiClient) arg1, (PersonalizeApiClient.OnCompleteListener) arg2, (PersonalizeRequest) arg3, (String) arg4);
                break;
            case 9:
                PersonalizeApiClient.c((PersonalizeApiClient) arg1, (PersonalizeApiClient.OnCompleteListener) arg2, (PersonalizeRequest) arg3, (PersonalizeResponse) arg4);
                break;
            case 10:
                VungleInitializer.a((Context) arg1, (String) arg2, (VungleInitializer) arg3, (Lazy) arg4);
                break;
            case 11:
                BaseAdLoader$assetDownloadListener$1.a((File) arg1, (BaseAdLoader$assetDownloadListener$1) arg2, (DownloadRequest) arg3, (BaseAdLoader) arg4);
                break;
            case 12:
                MraidJsLoader$downloadJs$1$2.b((File) arg1, (File) arg2, (AdPayload) arg3, (File) arg4);
                break;
            case 13:
                MraidJsLoader$downloadJs$1$2.a((AssetDownloadListener.DownloadError) arg1, (DownloadRequest) arg2, (AdPayload) arg3, (File) arg4);
                break;
            case 14:
                n_2.d((n_2) arg1, (oo) arg2, (String) arg3, (String) arg4);
                break;
            case 15:
                n_2.a((n_2) arg1, (WebView) arg2, (String) arg3, (String) arg4);
                break;
            case 16:
                DefaultScheduler.b((DefaultScheduler) arg1, (TransportContext) arg2, (TransportScheduleCallback) arg3, (EventInternal) arg4);
                break;
            // Any kind outside 0 to 16, including a negative value, reaches this branch.
            default:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) arg1, (JSONObject) arg2, (NativeAdSmashListener) arg3, (String) arg4);
                break;
        }
    }
}
