package com.pridedex.source1.lib.core;

import android.content.Context;

import com.google.gson.Gson;

import dalvik.system.DexClassLoader;

import prefs.AppPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Loads the extractor library, a dex file kept in the app's files dir under the name stored as
 * KEY_FILE_ABOVE_8, and holds its ExtractorHelper's static methods for the tasks to invoke. The
 * library reaches back into this app's classes (DownloaderImplHelper, JsSignatureDecoder, ...)
 * through the parent class loader.
 */
public class LibService {
    private static final String EXTRACTOR_HELPER = "ExtractorHelper";
    private static LibService instance;

    public final Gson gson = new Gson();
    public boolean initLibSuccess;
    private Exception initError;

    public Method ExtractorHelper_getLink;
    public Method ExtractorHelper_getVideoLink;
    public Method ExtractorHelper_getAudioLink;
    public Method ExtractorHelper_getStreamInfo;
    public Method ExtractorHelper_search;
    public Method ExtractorHelper_searchMore;
    public Method ExtractorHelper_getChannel;
    public Method ExtractorHelper_getChannelMore;
    public Method ExtractorHelper_getPlaylist;
    public Method ExtractorHelper_getPlaylistMore;

    public static synchronized LibService get() {
        if (instance == null) instance = new LibService();
        return instance;
    }

    /**
     * Forgets the loaded library; the next call loads it again.
     */
    public void removeInstance() {
        synchronized (LibService.class) {
            if (instance == this) instance = null;
        }
    }

    /**
     * Loads the library and reports the outcome through callback.initClassloader, on the calling
     * thread. A load that throws is also handed to onRecordException.
     */
    public static synchronized void init(Context context, LibHelper.APIServiceCallback callback) {
        LibService service = get();
        try {
            String fileName = new AppPreferences(context).preferences.getString("KEY_FILE_ABOVE_8", "");
            File file = new File(context.getFilesDir(), fileName);
            if (!file.isFile()) {
                throw new FileNotFoundException("Library file not found: " + fileName);
            }
            // Android 14 refuses to load a dex file the app can still write.
            file.setReadOnly();
            ClassLoader loader = new DexClassLoader(file.getAbsolutePath(), context.getCodeCacheDir().getAbsolutePath(),
                    null, LibService.class.getClassLoader());
            Class<?> helper = loader.loadClass(EXTRACTOR_HELPER);
            service.ExtractorHelper_getLink = find(helper, "getLink");
            service.ExtractorHelper_getVideoLink = find(helper, "getVideoLink");
            service.ExtractorHelper_getAudioLink = find(helper, "getAudioLink");
            service.ExtractorHelper_getStreamInfo = find(helper, "getStreamInfo");
            service.ExtractorHelper_search = find(helper, "search");
            service.ExtractorHelper_searchMore = find(helper, "searchMore");
            service.ExtractorHelper_getChannel = find(helper, "getChannel");
            service.ExtractorHelper_getChannelMore = find(helper, "getChannelMore");
            service.ExtractorHelper_getPlaylist = find(helper, "getPlaylist");
            service.ExtractorHelper_getPlaylistMore = find(helper, "getPlaylistMore");
            service.initLibSuccess = true;
            service.initError = null;
        } catch (FileNotFoundException e) {
            service.fail(e);
        } catch (Exception e) {
            service.fail(e);
            callback.onRecordException(e);
        }
        callback.initClassloader(service.initLibSuccess, service.initError);
    }

    /**
     * Reports at once when the library is loaded, else tries to load it.
     */
    public static void checkInstance(Context context, LibHelper.APIServiceCallback callback) {
        if (get().initLibSuccess) {
            callback.initClassloader(true, null);
        } else {
            init(context, callback);
        }
    }

    public String getMessageInitLibFailed() {
        return initError == null ? "Init lib failed" : "Init lib failed: " + createMessage(initError);
    }

    /**
     * The message of a failed call: the library's own exception rather than reflection's wrapper.
     */
    public static String createMessage(Exception e) {
        Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
        return cause.toString();
    }

    private void fail(Exception e) {
        initLibSuccess = false;
        initError = e;
    }

    private static Method find(Class<?> helper, String name) throws NoSuchMethodException {
        for (Method method : helper.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())) return method;
        }
        throw new NoSuchMethodException(EXTRACTOR_HELPER + "." + name);
    }
}
