package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

/**
 * Gets the audio link of one video from the loaded library.
 */
public class GetAudioLinkAsync extends AsyncTask<Void, Void, String> {
    final String url;
    final GetAudioLinkCallback callback;
    TYPE type;

    public GetAudioLinkAsync(String url, GetAudioLinkCallback callback) {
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
            return (String) LibService.get().ExtractorHelper_getAudioLink.invoke(null, this.url);
        } catch (Exception e) {
            this.type = TYPE.FAILED;
            return LibService.createMessage(e);
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        switch (this.type) {
            case SUCCESS:
                if (result != null) {
                    this.callback.onSuccess(result);
                } else {
                    this.callback.onError(new Exception("Get audio link result is null"));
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

    public interface GetAudioLinkCallback {
        void onError(Exception error);

        void onSuccess(String link);
    }
}
