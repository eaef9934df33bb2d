/*
 * Fetches a further page of playlist search results on a worker thread and hands the outcome to a
 * SearchPlaylistAsync.SearchPlaylistCallback on the main thread. doInBackground records the
 * outcome in type, and onPostExecute reads type to choose between decoding the page and calling
 * onError, so each instance serves one run.
 */
package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import com.pridedex.source1.lib.model.playlist.ListPlaylistInfoItemImpl;

public class SearchMorePlaylistAsync extends AsyncTask<Void, Void, Object[]> {

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED, NEXTPAGE_NULL
    }

    String keyword;
    /**
     * Page token from an earlier result, passed back to the library unchanged; a null token ends
     * the run with NEXTPAGE_NULL before any library call.
     */
    Object nextPage;
    TYPE type;
    SearchPlaylistAsync.SearchPlaylistCallback callback;

    public SearchMorePlaylistAsync(String keyword, Object nextPage, SearchPlaylistAsync.SearchPlaylistCallback callback) {
        this.keyword = keyword;
        this.nextPage = nextPage;
        this.callback = callback;
    }

    /**
     * Expects result[0] to be the page as a JSON string and result[1] the next token; a cast,
     * index or parse error, or one thrown by onSuccess itself, reaches onError unwrapped.
     */
    private void whenSuccess(Object[] result){
        try{
            callback.onSuccess(LibService.get().gson.fromJson((String)result[0], ListPlaylistInfoItemImpl.class), result[1]);
        }catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public Object[] doInBackground(Void... voids) {
        if(!LibService.get().initLibSuccess){
            type = TYPE.LIB_FAILED;
            return null;
        }
        if(nextPage == null){
            type = TYPE.NEXTPAGE_NULL;
            return null;
        }
        try {
            // Set before the call so a normal return keeps SUCCESS, even a null one, while a
            // thrown exception overwrites it with FAILED; passes 1 where SearchMoreVideoAsync
            // passes 0.
            type = TYPE.SUCCESS;
            return (Object[]) LibService.get().ExtractorHelper_searchMore.invoke(null, keyword, 1, nextPage);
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
                    callback.onError(new Exception("Getlink result is null"));
                }
                break;

            case FAILED:
                // In this case result always holds exactly one element, the message built in
                // doInBackground.
                callback.onError(new Exception(String.valueOf(result[0])));
                break;

            case LIB_FAILED:
                callback.onError(new Exception(LibService.get().getMessageInitLibFailed()));
                break;

            case NEXTPAGE_NULL:
                callback.onError(new Exception("Searchmore nextPage is null"));
                break;

            default:
                break;
        }
    }
}
