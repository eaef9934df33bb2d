/*
 * Fetches a further page of video search results off the main thread and reports to a
 * SearchVideoAsync.SearchVideoCallback. The background step checks library readiness and the page
 * token, calls the library's search-more entry, and stores the outcome in type. onPostExecute
 * switches on type: it either decodes the JSON page into a ListStreamInfoItemImpl with the
 * library's Gson or wraps an error message in an Exception for onError.
 */
package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import com.pridedex.source1.lib.model.stream.g1.ListStreamInfoItemImpl;

public class SearchMoreVideoAsync extends AsyncTask<Void, Void, Object[]> {

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED, NEXTPAGE_NULL
    }

    String keyword;
    Object nextPage;
    TYPE type;
    SearchVideoAsync.SearchVideoCallback callback;

    public SearchMoreVideoAsync(String keyword, Object nextPage, SearchVideoAsync.SearchVideoCallback callback) {
        this.keyword = keyword;
        this.nextPage = nextPage;
        this.callback = callback;
    }

    /**
     * result[0] must be a JSON string and result[1] the token for the next page; any failure here,
     * including one raised inside onSuccess, goes to onError as is.
     */
    private void whenSuccess(Object[] result){
        try{
            callback.onSuccess(LibService.get().gson.fromJson((String)result[0], ListStreamInfoItemImpl.class), result[1]);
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
            // A null return from the call stays SUCCESS and is turned into an error in
            // onPostExecute.
            type = TYPE.SUCCESS;
            // Passes 0 where SearchMorePlaylistAsync passes 1, with the same keyword and token
            // shape.
            return (Object[]) LibService.get().ExtractorHelper_searchMore.invoke(null, keyword, 0, nextPage);
        } catch (Exception e) {
            type = TYPE.FAILED;
            return new Object[]{LibService.createMessage(e)};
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
