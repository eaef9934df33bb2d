/*
 * Loads further items of a playlist off the main thread from the URL and a next-page token.
 * doInBackground returns early when the library flag is false or the token is null, and otherwise
 * invokes a reflected static extractor method with both values. Each path sets type, which
 * onPostExecute reads on the main thread to choose the callback. A successful array holds the JSON
 * for a ListStreamInfoItemImpl at index 0 and the next token at index 1, to be passed into the
 * next call.
 */
package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import com.pridedex.source1.lib.model.stream.g1.ListStreamInfoItemImpl;

public class GetPlaylistMoreAsync extends AsyncTask<Void, Void, Object[]> {
    final GetPlaylistMoreCallback callback;
    final Object nextPage;
    final String url;
    TYPE type;

    public GetPlaylistMoreAsync(String url, Object nextPage, GetPlaylistMoreCallback callback) {
        this.url = url;
        this.nextPage = nextPage;
        this.callback = callback;
    }

    private void whenSuccess(Object[] result) {
        try {
            ListStreamInfoItemImpl listStreamInfoItem = LibService.get().gson.fromJson((String) result[0], ListStreamInfoItemImpl.class);
            this.callback.onSuccess(listStreamInfoItem, result[1]);
        } catch (Exception e) {
            this.callback.onError(new Exception(LibService.createMessage(e)));
        }
    }

    @Override
    public Object[] doInBackground(Void... voi) {
        if (!LibService.get().initLibSuccess) {
            this.type = TYPE.LIB_FAILED;
            return null;
        } else if (this.nextPage == null) {
            this.type = TYPE.NEXTPAGE_NULL;
            return null;
        } else {
            Object[] objArr;
            try {
                objArr = (Object[]) LibService.get().ExtractorHelper_getPlaylistMore.invoke(null, new Object[]{this.url, this.nextPage});
                this.type = TYPE.SUCCESS;
            } catch (Exception e) {
                // The failure array has only one slot, the message, which the FAILED branch turns
                // into the exception text.
                this.type = TYPE.FAILED;
                objArr = new Object[1];
                objArr[0] = LibService.createMessage(e);
            }
            return objArr;
        }
    }

    @Override
    public void onPostExecute(Object[] result) {
        super.onPostExecute(result);
        switch (this.type) {
            case SUCCESS:
                if (result != null) {
                    whenSuccess(result);
                } else {
                    this.callback.onError(new Exception("GetPlaylistMoreAsync result is null"));
                }
                break;
            case FAILED:
                this.callback.onError(new Exception(String.valueOf(result[0])));
                break;
            case LIB_FAILED:
                this.callback.onError(new Exception(LibService.get().getMessageInitLibFailed()));
                break;
            case NEXTPAGE_NULL:
                this.callback.onError(new Exception("GetPlaylistMoreAsync nextPage is null"));
                break;
        }
    }

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED, NEXTPAGE_NULL
    }

    public interface GetPlaylistMoreCallback {
        void onError(Exception error);

        void onSuccess(ListStreamInfoItemImpl streamInfoItem, Object nextPage);
    }
}
