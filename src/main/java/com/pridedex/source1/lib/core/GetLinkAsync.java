/*
 * Resolves a single stream's details off the main thread by invoking a reflected static extractor
 * method with the URL. On the main thread it parses the returned JSON into StreamInfoImpl. Unlike
 * the sibling tasks it returns a plain String, which holds either the JSON or an error message
 * depending on type. Every error path goes through writeAndCallbackError, so the failure is
 * recorded before the callback hears of it.
 */
package com.pridedex.source1.lib.core;

import android.content.Context;
import android.os.AsyncTask;

import com.elvarel.utils.FirebaseEventUtils;
import com.pridedex.source1.common.util.Txt;
import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;

import crypto.TripleDesCipher;

import java.io.File;

public class GetLinkAsync extends AsyncTask<Void, Void, String> {
    private final String url;
    private final Context context;
    private final GetLinkCallback callback;
    private final boolean isLogError;
    private TYPE type;

    public GetLinkAsync(Context context, String url, GetLinkCallback callback, boolean isLogError) {
        super();
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.isLogError = isLogError;
    }

    /**
     * Encrypts the exception text and hands it to Txt.s2t with a path in the app's external files
     * directory, named by the current time in milliseconds. If that throws, the exception goes to
     * Firebase instead, and onError is called in either case.
     */
    private void writeAndCallbackError(Exception e) {
        //log error
        try {
            String strData = TripleDesCipher.encrypt(e.toString());
            File logError = new File(context.getExternalFilesDir(null), System.currentTimeMillis() + "");
            Txt.s2t(strData, logError.getAbsolutePath());
        } catch (Exception d) {
            FirebaseEventUtils.logException(d);
        }

        callback.onError(e);
    }

    @Override
    public String doInBackground(Void... voi) {
        if (!LibService.get().initLibSuccess) {
            this.type = TYPE.LIB_FAILED;
            return null;
        } else {
            String result;
            try {
                result = (String) LibService.get().ExtractorHelper_getLink.invoke(null, new Object[]{this.url});
                this.type = TYPE.SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
                this.type = TYPE.FAILED;
                result = LibService.createMessage(e);
            }
            return result;
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // The whole dispatch is wrapped so that a JSON parse failure, or an exception thrown from
        // onSuccess, is also recorded and reported through onError.
        try {
            switch (this.type) {
                case SUCCESS:
                    if (result != null) {
                        StreamInfoImpl g1StreamInfo = LibService.get().gson.fromJson(result, StreamInfoImpl.class);
                        callback.onSuccess(g1StreamInfo);
                    } else {
                        writeAndCallbackError(new Exception("Getlink result is null"));
                    }
                    break;

                case FAILED:
                    writeAndCallbackError(new Exception(result));
                    break;

                case LIB_FAILED:
                    writeAndCallbackError(new Exception(LibService.get().getMessageInitLibFailed()));
                    break;
            }
        } catch (Exception e) {
            writeAndCallbackError(e);
        }
    }

    public enum TYPE {
        SUCCESS,
        FAILED,
        LIB_FAILED
    }

    public interface GetLinkCallback {

        void onError(Exception error);

        void onSuccess(StreamInfoImpl data);

    }
}
