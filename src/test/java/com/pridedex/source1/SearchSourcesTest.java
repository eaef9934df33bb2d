package com.pridedex.source1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.norlavik.DesCipher;
import com.norlavik.RuleMatcher;
import com.norlavik.config.serverconf.Config_V1;
import com.pridedex.source1.common.core.ApiHelper;
import com.pridedex.source1.common.core.GetLinkCallback;
import com.pridedex.source1.common.core.SearchCallback;
import com.pridedex.source1.common.model.Stream;
import com.pridedex.source1.common.model.Video;
import com.pridedex.source1.common.util.JsoupExtension;
import com.pridedex.source1.lib.core.LibHelper;
import com.pridedex.source1.lib.core.LibService;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

// All archive.org traffic goes through JsoupExtension.getBody; the shadow below sends it to the
// local server and runs the real fetch.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchSourcesTest.LocalArchive.class,
        instrumentedPackages = "com.pridedex.source1.common.util")
public class SearchSourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Object> outcomes = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Implements(JsoupExtension.class)
    public static class LocalArchive {
        static String base;

        @Implementation
        protected static String getBody(String url) throws IOException {
            return reflector(RealFetch.class).getBody(url.replace("https://archive.org", base));
        }
    }

    @ForType(JsoupExtension.class)
    interface RealFetch {
        @Static @Direct
        String getBody(String url) throws IOException;
    }

    /** The outside extractor library's helper, as the tests load it into LibService. */
    public static class FakeExtractorHelper {
        public static Object[] search(String keyword, int type) {
            return new Object[]{"{\"items\":[" + item("aaa", "Cats") + "," + item("bad", "Cats leaked") + "]}", "page-2"};
        }

        public static Object[] searchMore(String keyword, int type, Object nextPage) {
            return new Object[]{"{\"items\":[" + item("ccc", "More cats") + "]}", null};
        }

        static String item(String id, String name) {
            return "{\"url\":\"https://www.youtube.com/watch?v=" + id + "\",\"name\":\"" + name + "\",\"duration\":95,"
                    + "\"uploaderId\":\"ch1\",\"uploaderName\":\"Channel\"}";
        }
    }

    private final SearchCallback searchCallback = new SearchCallback() {
        @Override public void onSuccess(List<Video> data, Object nextPage) { outcomes.add(data); outcomes.add(String.valueOf(nextPage)); }
        @Override public void onError(Exception e) { outcomes.add(e.getMessage()); }
        @Override public void onRecordException(Exception e) { }
        // as the search screen's callback does
        @Override public boolean isTYBlackList(Context context, String uid, String name, String channelTitle, String uploaderName, String authorName) {
            return Config_V1.isListedUrl(context, uid, name, channelTitle, uploaderName, authorName);
        }
    };

    private final GetLinkCallback linkCallback = new GetLinkCallback() {
        @Override public void onSuccess(Video video) { outcomes.add(video); }
        @Override public void onError(Exception e) { outcomes.add(e.getMessage()); }
        @Override public void onRecordException(Exception e) { }
    };

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
            byte[] body = answer(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        LocalArchive.base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        LibService.get().removeInstance();
        RuleMatcher.rules = null;
    }

    // pages shaped like archive.org's search and metadata answers
    private static String answer(String path) {
        if (path.startsWith("/services/search/")) {
            return "{\"response\":{\"body\":{\"hits\":{\"hits\":["
                    + "{\"fields\":{\"identifier\":\"moon1\",\"title\":\"Moon: part 1/2\",\"publicdate\":\"2020-01-02T03:04:05Z\",\"downloads\":41}},"
                    + "{\"fields\":{\"identifier\":\"stars\",\"title\":\"Stars\"}}]}}}}";
        }
        if (path.equals("/metadata/moon1")) {
            return "{\"files\":[{\"name\":\"moon one.mp4\",\"length\":\"125.9\",\"height\":\"480\",\"size\":\"1048576\"},"
                    + "{\"name\":\"moon.ogv\",\"length\":\"125.9\"},{\"name\":\"raw.mp4\",\"private\":\"true\"},"
                    + "{\"name\":\"moon.HD.mp4\",\"length\":\"02:06\",\"height\":\"720\",\"size\":\"2097152\"}],"
                    + "\"metadata\":{\"title\":\"Moon\",\"publicdate\":\"2020-01-02 03:04:05\",\"uploader\":\"up@example.org\"}}";
        }
        return "{\"files\":[{\"name\":\"poster.jpg\"}],\"metadata\":{\"title\":\"Poster\"}}";
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.shadowMainLooper().idle();
            Thread.yield();
        }
    }

    private static List<String> names(Object videos) {
        List<String> names = new ArrayList<>();
        for (Video video : (List<Video>) videos) names.add(video.id + " " + video.name);
        return names;
    }

    @Test
    public void aKeywordSearchListsTheArchiveMoviesOnOnePage() {
        ApiHelper.search(app, "night sky", Config_V1.getSearchClient(app), searchCallback);
        waitFor(() -> outcomes.size() == 2);

        assertEquals(List.of("moon1 Moon- part 1\\2", "stars Stars"), names(outcomes.get(0)));
        Video moon = ((List<Video>) outcomes.get(0)).get(0);
        assertEquals("https://archive.org/details/moon1", moon.url);
        assertEquals("https://archive.org/services/img/moon1", moon.thumbnail);
        assertEquals("00:00", moon.durationText);
        assertEquals("null", outcomes.get(1));
        assertTrue(requests.get(0), requests.get(0).contains("user_query=%28night%20sky%29+AND+mediatype%3A%28movies%29&hits_per_page=30&page=1"));
    }

    @Test
    public void anArchiveItemLinkGivesItsPublicMp4Streams() {
        ApiHelper.getLink(app, "https://archive.org/details/moon1", "archive", linkCallback);
        waitFor(() -> !outcomes.isEmpty());

        Video video = (Video) outcomes.get(0);
        assertEquals("Moon", video.name);
        assertEquals(126, video.duration);
        List<String> streams = new ArrayList<>();
        for (Stream s : video.videoStreams) streams.add(s.format + " " + s.resolution + " " + s.sizeText + " " + s.url);
        assertEquals(List.of("mp4 480p 1.00 MB https://archive.org/download/moon1/moon%20one.mp4",
                "mp4 720p 2.00 MB https://archive.org/download/moon1/moon.HD.mp4"), streams);
        assertEquals(List.of("/metadata/moon1?null"), requests);
    }

    @Test
    public void anItemWithoutMp4IsAnError() {
        ApiHelper.getLink(app, "poster", "archive", linkCallback);
        waitFor(() -> !outcomes.isEmpty());

        assertEquals(List.of("There is no suitable video"), outcomes);
    }

    @Test
    public void withTheExtractorLibraryAbsentInitReportsFailure() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getPackageName(), DesCipher.encryptDes("{\"usingY\":\"1\"}")).commit();
        ApiHelper.init(app, "", "", new LibHelper.APIServiceCallback() {
            @Override public void initClassloader(boolean success, Exception error) { outcomes.add(success); outcomes.add(error); }
            @Override public void onRecordException(Exception error) { outcomes.add(error); }
        });
        waitFor(() -> outcomes.size() == 2);

        assertEquals(false, outcomes.get(0));
        assertTrue(outcomes.get(1) instanceof FileNotFoundException);
        assertFalse(LibService.get().initLibSuccess);

        outcomes.clear();
        ApiHelper.getLink(app, "abc", "yt", linkCallback);
        assertEquals(List.of("Init lib failed, try get link again"), outcomes);
    }

    @Test
    public void theLoadedLibrarysSearchDropsAListedResultAndPagesOn() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("listVD_", DesCipher.encryptDes("{\"Y\":[{\"i\":\"bad\",\"n\":\"\",\"u\":\"\"}]}")).commit();
        LibService lib = LibService.get();
        lib.ExtractorHelper_search = FakeExtractorHelper.class.getMethod("search", String.class, int.class);
        lib.ExtractorHelper_searchMore = FakeExtractorHelper.class.getMethod("searchMore", String.class, int.class, Object.class);
        lib.initLibSuccess = true;

        ApiHelper.search(app, "cats", "yt", searchCallback);
        waitFor(() -> outcomes.size() == 2);
        assertEquals(List.of("aaa Cats"), names(outcomes.get(0)));
        assertEquals("page-2", outcomes.get(1));

        outcomes.clear();
        ApiHelper.searchMore(app, "cats", "page-2", searchCallback);
        waitFor(() -> outcomes.size() == 2);
        assertEquals(List.of("ccc More cats"), names(outcomes.get(0)));
        assertEquals("null", outcomes.get(1));
    }
}
