/*
 * Packs many unrelated callbacks into one object whose int selector picks the behavior: an
 * extractor factory, an RxJava error consumer, an activity-result handler, a failure listener, and
 * billing, ffmpeg-kit and long-click hooks that do little or nothing. The selector is fixed at
 * construction, and only accept, createExtractors, onActivityResult and onFailure branch on it;
 * the rest behave the same for every instance.
 */
package androidx.media3.extractor.ts;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.wav.WavExtractor;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistActivity;
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlavik.config.serverconf.ExceptionCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class a_2 implements ExtractorsFactory, ActivityResultCallback<ActivityResult>, ExceptionCallback, PurchasesUpdatedListener, Consumer, ItemClickSupport.OnItemLongClickListener, StatisticsCallback, LogCallback, OnFailureListener {
    /**
     * Selector read by the switches below; a value a switch does not name falls to that switch's
     * default branch.
     */
    public final int a;

    public a_2(int selector) {
        this.a = selector;
    }

    @Override
    public void apply(Statistics statistics) {
        TrimmerActivity trimmerActivity = TrimmerActivity.instance;
    }

    @Override
    public void accept(Object obj) {
        // The cast comes before the switch, so a non-Throwable argument throws ClassCastException
        // whatever the selector.
        Throwable th = (Throwable) obj;
        switch (this.a) {
            case 9:
                FirebaseEventUtils.getInstance().getClass();
                FirebaseEventUtils.logException(th);
                return;
            case 12:
                FirebaseEventUtils.getInstance().getClass();
                FirebaseEventUtils.logException(th);
                return;
            default:
                th.printStackTrace();
                return;
        }
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new array holding a single new extractor: 0 gives AC-4, 1 ADTS, 2
        // program stream, 3 transport stream, and any other selector WAV.
        switch (this.a) {
            case 0:
                return new Extractor[]{new Ac4Extractor()};
            case 1:
                return new Extractor[]{new AdtsExtractor(0)};
            case 2:
                return new Extractor[]{new PsExtractor()};
            case 3:
                // The transport-stream extractor gets a timestamp adjuster starting at 0, a
                // payload-reader factory with flags 0 and an empty closed-caption format list, and
                // the UNSUPPORTED subtitle parser factory.
                TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                ImmutableList of = ImmutableList.of();
                DefaultTsPayloadReaderFactory defaultTsPayloadReaderFactory = new DefaultTsPayloadReaderFactory(0, of);
                SubtitleParser.Factory factory = SubtitleParser.Factory.UNSUPPORTED;
                return new Extractor[]{new TsExtractor(1, 1, factory, timestampAdjuster, defaultTsPayloadReaderFactory, 112800)};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    /**
     * Forwards to the shared helper's logger, the same path onFailure takes for selector 16.
     */
    public void d(Exception exc) {
        androidx.media3.extractor.text.ttml.a_2.D(exc);
    }

    @Override
    public void apply(Log log) {
        TrimmerActivity trimmerActivity = TrimmerActivity.instance;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        // Selector 6 and the default branch read the result code without acting on it; selector 10
        // goes further only for result code -1 with non-null data.
        switch (this.a) {
            case 6:
                obj.getResultCode();
                return;
            case 10:
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        intent.getBooleanExtra("HAS_CUT_VIDEO", false);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i3 = VideoPlaylistActivity.DEFAULT_LIST_TYPE;
                int i4 = ((ActivityResult) obj).getResultCode();
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Selector 16 logs through D, and any other selector goes to FirebaseCrashlytics.
        switch (this.a) {
            case 16:
                androidx.media3.extractor.text.ttml.a_2.D(exc);
                return;
            default:
                FirebaseCrashlytics.getInstance().recordException(exc);
                return;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Objects.toString turns null into the text null, so neither argument can throw here.
        Objects.toString(billingResult);
        Objects.toString(list);
    }

    /**
     * This constructor always sets selector 14 and keeps no reference to the activity; 14 matches
     * no case, so every switch takes its default: accept prints the stack trace, createExtractors
     * returns WAV, and onFailure goes to Crashlytics.
     */
    public a_2(TrimmerActivity trimmerActivity) {
        this.a = 14;
    }
}
