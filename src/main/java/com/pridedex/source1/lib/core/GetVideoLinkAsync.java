package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import java.lang.reflect.Method;

/**
 * Gets the video link of one video from the loaded library.
 */
public class GetVideoLinkAsync extends AsyncTask<Void, Void, String> {
    final String url;
    final GetVideoLinkCallback callback;
    TYPE type;

    public GetVideoLinkAsync(String url, GetVideoLinkCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... voi) {
        if (!LibService.get().initLibSuccess) {
            this.type = TYPE.LIB_FAILED;
            return null;
        }
        try {
            this.type = TYPE.SUCCESS;
            return (String) extractorMethod().invoke(null, this.url);
        } catch (Exception e) {
            this.type = TYPE.FAILED;
            return LibService.createMessage(e);
        }
    }

    Method extractorMethod() {
        return LibService.get().ExtractorHelper_getVideoLink;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        switch (this.type) {
            case SUCCESS:
                if (result != null) {
                    this.callback.onSuccess(result);
                } else {
                    this.callback.onError(new Exception("Get link result is null"));
                }
                break;
            case FAILED:
                this.callback.onError(new Exception(result));
                break;
            case LIB_FAILED:
                this.callback.onError(new Exception(LibService.get().getMessageInitLibFailed()));
                break;
        }
    }

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED
    }

    public interface GetVideoLinkCallback {
        void onError(Exception error);

        void onSuccess(String link);
    }
}
