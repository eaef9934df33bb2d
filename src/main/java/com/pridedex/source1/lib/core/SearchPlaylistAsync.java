/*
 * Runs the first page of a playlist search in the background and reports the parsed list and a
 * continuation token to a SearchPlaylistCallback. The outcome is carried from doInBackground to
 * onPostExecute in type, which selects a success decode or one of the error messages.
 */
package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import com.pridedex.source1.lib.model.playlist.ListPlaylistInfoItemImpl;

public class SearchPlaylistAsync extends AsyncTask<Void, Void, Object[]> {

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED
    }

    public interface SearchPlaylistCallback{
        /**
         * nextPage is the token a caller can give to SearchMorePlaylistAsync to fetch the
         * following page.
         */
        void onSuccess(ListPlaylistInfoItemImpl list, Object nextPage);
        void onError(Exception e);
    }

    String keyword;
    TYPE type;
    SearchPlaylistCallback callback;

    public SearchPlaylistAsync(String keyword, SearchPlaylistCallback callback) {
        this.keyword = keyword;
        this.callback = callback;
    }

    private void whenSuccess(Object[] result){
        try{
            // Unlike the search-more tasks, failures here are rebuilt as a new Exception from
            // LibService.createMessage rather than passed on directly.
            callback.onSuccess(LibService.get().gson.fromJson((String)result[0], ListPlaylistInfoItemImpl.class), result[1]);
        }catch (Exception e) {
            callback.onError(new Exception(LibService.createMessage(e)));
        }
    }

    @Override
    public Object[] doInBackground(Void... voids) {
        if(!LibService.get().initLibSuccess){
            type = TYPE.LIB_FAILED;
            return null;
        }
        try {
            // Stays SUCCESS on a normal return, null or not; an exception switches it to FAILED
            // and returns a one-element message array.
            type = TYPE.SUCCESS;
            return (Object[]) LibService.get().ExtractorHelper_search.invoke(null, keyword, 1);
        } catch (Exception e) {
            type = TYPE.FAILED;
            return new Object[]{ LibService.createMessage(e)};
        }
    }

    @Override
    public void onPostExecute(Object[] result){
        super.onPostExecute(result);
        switch (type){
            case SUCCESS:
                if(result != null){
                    whenSuccess(result);
                }else{
                    callback.onError(new Exception("Search playlist result is null"));
                }
                break;

            case FAILED:
                callback.onError(new Exception(String.valueOf(result[0])));
                break;

            case LIB_FAILED:
                callback.onError(new Exception(LibService.get().getMessageInitLibFailed()));
                break;

            default:
                break;
        }
    }
}
