package androidx.media3.extractor.ts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Editable;

import androidx.activity.result.ActivityResult;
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
import com.bumptech.glide.load.resource.bitmap.GlideBitmapFactory;
import com.bumptech.glide.util.GlideSuppliers;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.SplashActivity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistActivity;
import com.elbedex.videodownloadfree21.core.search.SearchResultActivity;
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.norlavik.config.serverconf.ExceptionCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

/**
 * One class backs many callback interfaces. Methods that switch on a use it as a selector, and the
 * rest ignore it.
 */
public final class a_2 implements ExtractorsFactory, GlideSuppliers.GlideSupplier, ActivityResultCallback, ExceptionCallback, PurchasesUpdatedListener, Consumer, ItemClickSupport.OnItemLongClickListener, StatisticsCallback, LogCallback, OnFailureListener, TransportScheduleCallback, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, Deferred.DeferredHandler, Transformer, ObjectConstructor {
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
        // obj must be a Throwable. Selectors 9 and 12 log it, and every other selector only prints
        // the stack trace.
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
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override
    public void c(int i) {
        int i2 = SearchResultActivity.I;
    }

    @Override
    public Object construct() {
        return ConstructorConstructor.p();
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.c(editable);
    }

    @Override
    public Extractor[] createExtractors() {
        // Each selector yields exactly one extractor. Any value other than 0–3, including
        // unrelated selectors, gets a WavExtractor.
        switch (this.a) {
            case 0:
                return new Extractor[]{new Ac4Extractor()};
            case 1:
                return new Extractor[]{new AdtsExtractor(0)};
            case 2:
                return new Extractor[]{new PsExtractor()};
            case 3:
                // The timestamp adjuster starts at 0, and the payload reader factory gets an empty
                // list.
                TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                ImmutableList of = ImmutableList.of();
                DefaultTsPayloadReaderFactory defaultTsPayloadReaderFactory = new DefaultTsPayloadReaderFactory(0, of);
                SubtitleParser.Factory factory = SubtitleParser.Factory.a;
                return new Extractor[]{new TsExtractor(1, 1, factory, timestampAdjuster, defaultTsPayloadReaderFactory, 112800)};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    public void d(Exception exc) {
        int i = SplashActivity.A;
        androidx.media3.extractor.text.ttml.a_2.D(exc);
    }

    @Override
    public void apply(Log log) {
        TrimmerActivity trimmerActivity = TrimmerActivity.instance;
    }

    @Override
    public String extract(Object obj) {
        // Only 21–23 choose a specific extractor. Every other selector falls to
        // FirebaseCommonRegistrar.a, and obj must be a Context in every case.
        switch (this.a) {
            case 21:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 22:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 23:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override
    public Object get() {
        GlideSuppliers.GlideSupplier glideSupplier = GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.a;
        boolean z = true;
        // Only API 34 runs the probe: a 1x1 ALPHA_8 bitmap is copied to HARDWARE config. The
        // result is true when that copy fails (null). Both bitmaps are recycled so the probe keeps
        // no memory. Other API levels always give false.
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap copy = createBitmap.copy(Bitmap.Config.HARDWARE, false);
            createBitmap.recycle();
            if (copy != null) {
                z = false;
            }
            if (copy != null) {
                copy.recycle();
            }
            return Boolean.valueOf(z);
        }
        return Boolean.FALSE;
    }

    @Override
    public void handle(Provider provider) {
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.a) {
            case 6:
                MainActivity.MusicStateReceiver receiver = MainActivity.T;
                int i2 = ((ActivityResult) obj).a;
                return;
            case 10:
                ActivityResult activityResult = (ActivityResult) obj;
                // The extra is read only for result code -1 (RESULT_OK) with non-null data.
                if (activityResult.a == -1) {
                    Intent intent = activityResult.b;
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
        // Selector 16 logs through D, and any other selector goes to FirebaseCrashlytics.a.
        switch (this.a) {
            case 16:
                androidx.media3.extractor.text.ttml.a_2.D(exc);
                return;
            default:
                FirebaseCrashlytics.a(exc);
                return;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int i = SplashActivity.A;
        Objects.toString(billingResult);
        Objects.toString(list);
    }

    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Components are returned unchanged.
        return componentRegistrar.getComponents();
    }

    public a_2(TrimmerActivity trimmerActivity) {
        // The argument is ignored, and the selector is fixed at 14.
        this.a = 14;
    }

    @Override
    public Object apply(Object obj) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }
}
