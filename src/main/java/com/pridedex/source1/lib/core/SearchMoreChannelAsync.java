/*
 * Fetches a further page of channel search results from the keyword and a next-page token,
 * reporting through the same callback type as SearchChannelAsync. doInBackground rejects a false
 * library flag or a null token before invoking a reflected static extractor method with the
 * keyword, the fixed 2 and the token. type records the path taken, and onPostExecute dispatches on
 * it on the main thread.
 */
package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import com.pridedex.source1.lib.model.channel.ListChannelInfoItemImpl;

public class SearchMoreChannelAsync extends AsyncTask<Void, Void, Object[]> {
    SearchChannelAsync.SearchChannelCallback callback;
    String keyword;
    Object nextPage;
    TYPE type;

    public SearchMoreChannelAsync(String keyword, Object nextPage, SearchChannelAsync.SearchChannelCallback callback) {
        this.keyword = keyword;
        this.nextPage = nextPage;
        this.callback = callback;
    }

    /**
     * Unlike the first-page search, a parse or callback failure goes to onError as the caught
     * exception itself, not rewrapped with a message.
     */
    private void whenSuccess(Object[] result) {
        try {
            ListChannelInfoItemImpl listChannelInfoItem = LibService.get().gson.fromJson((String) result[0], ListChannelInfoItemImpl.class);
            this.callback.onSuccess(listChannelInfoItem, result[1]);
        } catch (Exception e) {
            this.callback.onError(e);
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
                // The argument order is keyword, the same 2 used by the first-page search, then
                // the token. Index 1 of a successful result is the token for the page after.
                objArr = (Object[]) LibService.get().ExtractorHelper_searchMore.invoke(null, new Object[]{this.keyword, 2, this.nextPage});
                this.type = TYPE.SUCCESS;
            } catch (Exception e) {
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
                    this.callback.onError(new Exception("Getlink result is null"));
                }
                break;
            case FAILED:
                this.callback.onError(new Exception(String.valueOf(result[0])));
                break;
            case LIB_FAILED:
                this.callback.onError(new Exception(LibService.get().getMessageInitLibFailed()));
                break;
            case NEXTPAGE_NULL:
                this.callback.onError(new Exception("Searchmore nextPage is null"));
                break;
        }
    }

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED, NEXTPAGE_NULL
    }
}
