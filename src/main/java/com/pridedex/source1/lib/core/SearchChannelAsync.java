/*
 * Runs a channel search off the main thread by invoking a reflected static extractor search method
 * with the keyword. On the main thread it parses the JSON at result[0] into
 * ListChannelInfoItemImpl. The type field, set on every path of doInBackground, selects the
 * callback branch in onPostExecute. The object at result[1] is passed on as the token
 * SearchMoreChannelAsync needs for the next page.
 */
package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import com.pridedex.source1.lib.model.channel.ListChannelInfoItemImpl;

public class SearchChannelAsync extends AsyncTask<Void, Void, Object[]> {
    SearchChannelCallback callback;
    String keyword;
    TYPE type;

    public SearchChannelAsync(String keyword, SearchChannelCallback callback) {
        this.keyword = keyword;
        this.callback = callback;
    }

    /**
     * A cast or parse failure, or an exception from onSuccess, ends in onError with the message
     * from LibService.createMessage.
     */
    private void whenSuccess(Object[] result) {
        try {
            ListChannelInfoItemImpl listChannelInfoItem = LibService.get().gson.fromJson((String) result[0], ListChannelInfoItemImpl.class);
            this.callback.onSuccess(listChannelInfoItem, result[1]);
        } catch (Exception e) {
            this.callback.onError(new Exception(LibService.createMessage(e)));
        }
    }

    @Override
    public Object[] doInBackground(Void... voi) {
        if (!LibService.get().initLibSuccess) {
            this.type = TYPE.LIB_FAILED;
            return null;
        }
        Object[] objArr;
        try {
            // The extractor receives the keyword and the fixed integer 2, and the follow-up page
            // call passes the same value in the same position.
            objArr = (Object[]) LibService.get().ExtractorHelper_search.invoke(null, new Object[]{this.keyword, 2});
            this.type = TYPE.SUCCESS;
        } catch (Exception e) {
            this.type = TYPE.FAILED;
            objArr = new Object[1];
            objArr[0] = LibService.createMessage(e);
        }
        return objArr;
    }

    @Override
    public void onPostExecute(Object[] result) {
        super.onPostExecute(result);
        switch (this.type) {
            case SUCCESS:
                if (result != null) {
                    whenSuccess(result);
                } else {
                    this.callback.onError(new Exception("Search video result is null"));
                }
                break;
            case FAILED:
                this.callback.onError(new Exception(String.valueOf(result[0])));
                break;
            case LIB_FAILED:
                this.callback.onError(new Exception(LibService.get().getMessageInitLibFailed()));
                break;
        }
    }

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED
    }

    public interface SearchChannelCallback {
        void onError(Exception error);

        void onSuccess(ListChannelInfoItemImpl info, Object nextPage);
    }
}
