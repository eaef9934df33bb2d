/*
 * Returns a value chosen by the integer type fixed at construction, so one class serves as several
 * unrelated Function0 callbacks. Types 0, 1 and 7 return constants or the current time. Types 2
 * and 3 use reflection on SQLiteDatabase: type 2 finds getThreadSession, and type 3 calls type 2
 * to find a four-argument beginTransaction on that method's return type; both return null on any
 * failure. Type 9 builds a list of extractor objects, while every other type returns the simple
 * class names of the elements in APIHelper.extractorList.
 */
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.google.gson.Gson;
import com.solletor.lib_getlink_for_browser.core.APIHelper;
import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor;
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.Dailymotion;
import com.solletor.lib_getlink_for_browser.extractor.eporner.Eporner;
import com.solletor.lib_getlink_for_browser.extractor.erome.Erome;
import com.solletor.lib_getlink_for_browser.extractor.euscreen.Euscreen;
import com.solletor.lib_getlink_for_browser.extractor.facebook.Facebook;
import com.solletor.lib_getlink_for_browser.extractor.fandom.Fandom;
import com.solletor.lib_getlink_for_browser.extractor.flickr.Flickr;
import com.solletor.lib_getlink_for_browser.extractor.ijavhd.Ijavhd;
import com.solletor.lib_getlink_for_browser.extractor.imdb.Imdb;
import com.solletor.lib_getlink_for_browser.extractor.instagram.Instagram;
import com.solletor.lib_getlink_for_browser.extractor.linkedin.Linkedin;
import com.solletor.lib_getlink_for_browser.extractor.lovehomeporn.LoveHomePorn;
import com.solletor.lib_getlink_for_browser.extractor.mediaccc.MediaCCC;
import com.solletor.lib_getlink_for_browser.extractor.murrtube.Murrtube;
import com.solletor.lib_getlink_for_browser.extractor.ninegag.Ninegag;
import com.solletor.lib_getlink_for_browser.extractor.noodlemagazine.NoodleMagazine;
import com.solletor.lib_getlink_for_browser.extractor.okxxx.OkXXX;
import com.solletor.lib_getlink_for_browser.extractor.panopto.Panopto;
import com.solletor.lib_getlink_for_browser.extractor.peertube.Peertube;
import com.solletor.lib_getlink_for_browser.extractor.periscope.Periscope;
import com.solletor.lib_getlink_for_browser.extractor.pinterest.Pinterest;
import com.solletor.lib_getlink_for_browser.extractor.pornhub.Pornhub;
import com.solletor.lib_getlink_for_browser.extractor.redtube.Redtube;
import com.solletor.lib_getlink_for_browser.extractor.rule34video.Rule34Video;
import com.solletor.lib_getlink_for_browser.extractor.rumble.Rumble;
import com.solletor.lib_getlink_for_browser.extractor.rumble.RumbleWeb;
import com.solletor.lib_getlink_for_browser.extractor.sexu.Sexu;
import com.solletor.lib_getlink_for_browser.extractor.spankbang.Spankbang;
import com.solletor.lib_getlink_for_browser.extractor.streamable.Streamable;
import com.solletor.lib_getlink_for_browser.extractor.ted.Ted;
import com.solletor.lib_getlink_for_browser.extractor.tiktok.Tiktok;
import com.solletor.lib_getlink_for_browser.extractor.twitch.Twitch;
import com.solletor.lib_getlink_for_browser.extractor.twitch.TwitchClip;
import com.solletor.lib_getlink_for_browser.extractor.twitter.TwitterVer2;
import com.solletor.lib_getlink_for_browser.extractor.utreon.Utreon;
import com.solletor.lib_getlink_for_browser.extractor.veoh.Veoh;
import com.solletor.lib_getlink_for_browser.extractor.viddler.Viddler;
import com.solletor.lib_getlink_for_browser.extractor.vimeo.Vimeo;
import com.solletor.lib_getlink_for_browser.extractor.xhamster.XhamsterV2;
import com.solletor.lib_getlink_for_browser.extractor.xhvictory.Xhvictory;
import com.solletor.lib_getlink_for_browser.extractor.xnxx.Xnxx;
import com.solletor.lib_getlink_for_browser.extractor.xvideos.Xvideos;
import com.solletor.lib_getlink_for_browser.extractor.xxxvideosblog.XxxVideosBlog;
import com.solletor.lib_getlink_for_browser.extractor.youporn.Youporn;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int a;

    /**
     * Any type other than 0, 1, 2, 3, 7 or 9 runs the default branch, so for example type 4 or a
     * negative type returns extractor names.
     */
    public a_2(int type) {
        this.a = type;
    }

    /**
     * The tracker argument is not stored or read; the instance always acts as type 0 and returns
     * Unit.
     */
    public a_2(InvalidationTracker invalidationTracker) {
        this.a = 0;
    }

    @Override
    public final Object invoke() {
        // Every type above 9 takes the default branch.
        switch (this.a) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Boolean.TRUE;
            case 2:
                try {
                    // getDeclaredMethod also finds non-public methods, and setAccessible lets a
                    // caller invoke the returned Method even if it is not public.
                    Method ret = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    ret.setAccessible(true);
                    return ret;
                } catch (Throwable unused) {
                    // Catching Throwable turns a missing method or a refused setAccessible into a
                    // null result, so callers must check for null.
                    return null;
                }
            case 3:
                try {
                    // The transaction method is looked up on the type returned by getThreadSession
                    Method threadSessionMethod = (Method) new a_2(2).invoke();
                    Method method = null;
                    // A null session method leaves returnType null, so the lookup is skipped and
                    // the still-null method is returned.
                    Class<?> returnType = threadSessionMethod != null ? threadSessionMethod.getReturnType() : null;
                    if (returnType != null) {
                        // The parameter types must match exactly and in this order: int,
                        // SQLiteTransactionListener, int, CancellationSignal; any other signature
                        // raises NoSuchMethodException, which the catch below turns into null.
                        method = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        return method;
                    }
                    return method;
                } catch (Throwable unused2) {
                    return null;
                }
            case 7:
                // Boxed as a Long because invoke returns Object; the value is milliseconds since
                // the Unix epoch.
                return Long.valueOf(System.currentTimeMillis());
            case 9:
                // Reading this static field runs APIHelper's class initialization first, if it has
                // not run yet.
                Gson gson = APIHelper.gson;
                Dailymotion dailymotion = new Dailymotion();
                Eporner eporner = new Eporner();
                Erome erome = new Erome();
                Euscreen euscreen = new Euscreen();
                Fandom fandom = new Fandom();
                Pattern.compile("BANDWIDTH=(\\d*),RESOLUTION=\\d*x(\\d*).*\\n(.*)");
                Flickr flickr = new Flickr();
                Ijavhd ijavhd = new Ijavhd();
                Imdb imdb = new Imdb();
                Linkedin linkedin = new Linkedin();
                LoveHomePorn loveHomePorn = new LoveHomePorn();
                MediaCCC mediaCCC = new MediaCCC();
                Murrtube murrtube = new Murrtube();
                Ninegag ninegag = new Ninegag();
                NoodleMagazine noodleMagazine = new NoodleMagazine();
                Panopto panopto = new Panopto();
                Pattern.compile("BANDWIDTH=(\\d*).*?RESOLUTION=\\d*x(\\d*).*?\\s(.*?m3u8)");
                Peertube peertube = new Peertube();
                Periscope periscope = new Periscope();
                Pinterest pinterest = new Pinterest();
                Pattern.compile("http.*?jpg");
                Pattern.compile("AVERAGE-BANDWIDTH=(\\d*).*RESOLUTION=\\d*x(\\d*).*\\n(.*m3u8)");
                Pornhub pornhub = new Pornhub();
                Redtube redtube = new Redtube();
                Rule34Video rule34Video = new Rule34Video();
                Rumble rumble = new Rumble();
                RumbleWeb rumbleWeb = new RumbleWeb();
                Sexu sexu = new Sexu();
                Spankbang spankbang = new Spankbang();
                Streamable streamable = new Streamable();
                Ted ted = new Ted();
                Pattern.compile("RESOLUTION=\\d*x(\\d*).*AVERAGE-BANDWIDTH=(\\d*).*\\n(.*)");
                Twitch twitch = new Twitch();
                TwitchClip twitchClip = new TwitchClip();
                TwitterVer2 twitterVer2 = new TwitterVer2();
                Utreon utreon = new Utreon();
                Veoh veoh = new Veoh();
                Viddler viddler = new Viddler();
                Vimeo vimeo = new Vimeo();
                Pattern.compile("https.*video");
                Pattern.compile("AVERAGE-BANDWIDTH=(\\d*),RESOLUTION=\\d*x(\\d*).*?(\\/\\d.*?m3u8)", 32);
                XhamsterV2 xhamsterV2 = new XhamsterV2();
                Xhvictory xhvictory = new Xhvictory();
                Xnxx xnxx = new Xnxx();
                Xvideos xvideos = new Xvideos();
                Youporn youporn = new Youporn();
                Tiktok tiktok = new Tiktok();
                tiktok.setCookie("");
                // The list keeps this array order: 44 extractors, the last four created inline.
                // Each invoke builds new instances, so two calls share no extractor objects.
                BaseExtractor[] baseExtractorArr = {dailymotion, eporner, erome, euscreen, fandom, flickr, ijavhd, imdb, linkedin, loveHomePorn, mediaCCC, murrtube, ninegag, noodleMagazine, panopto, peertube, periscope, pinterest, pornhub, redtube, rule34Video, rumble, rumbleWeb, sexu, spankbang, streamable, ted, twitch, twitchClip, twitterVer2, utreon, veoh, viddler, vimeo, xhamsterV2, xhvictory, xnxx, xvideos, youporn, tiktok, new XxxVideosBlog(), new OkXXX(), new Facebook(), new Instagram()};
                return CollectionsKt.listOf(baseExtractorArr);
            default:
                Gson gson2 = APIHelper.gson;
                ArrayList arrayList = new ArrayList();
                // The value is cast to List and each element to BaseExtractor; an element of
                // another type throws ClassCastException. An empty list yields an empty result.
                for (Object extractor : (List) APIHelper.extractorList.getValue()) {
                    // getSimpleName drops the package, so an element of class a.b.Foo adds "Foo";
                    // two extractors of the same class add the same name twice.
                    arrayList.add(((BaseExtractor) extractor).getClass().getSimpleName());
                }
                return arrayList;
        }
    }
}
