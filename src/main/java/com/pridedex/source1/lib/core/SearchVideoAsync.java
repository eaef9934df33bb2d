/*
 * Runs the first page of a video search in the background and reports the result to a
 * SearchVideoCallback. type, set in doInBackground, decides in onPostExecute whether the JSON page
 * is decoded into a ListStreamInfoItemImpl. Every error path goes through writeAndCallbackError,
 * which first stores an encrypted copy of the error text in the app's external files directory and
 * then calls onError.
 */
package com.pridedex.source1.lib.core;

import android.content.Context;
import android.os.AsyncTask;

import com.pridedex.source1.common.util.Txt;
import com.pridedex.source1.lib.model.stream.g1.ListStreamInfoItemImpl;

import crypto.TripleDesCipher;

import java.io.File;

public class SearchVideoAsync extends AsyncTask<Void, Void, Object[]> {

    public enum TYPE {
        SUCCESS, FAILED, LIB_FAILED
    }

    public interface SearchVideoCallback {
        /**
         * nextPage is the token that SearchMoreVideoAsync takes to load the following page.
         */
        void onSuccess(ListStreamInfoItemImpl list, Object nextPage);
        void onError(Exception e);
    }

    /**
     * Used only to locate the external files directory for error records.
     */
    Context context;
    String keyword;
    TYPE type;
    SearchVideoCallback callback;

    public SearchVideoAsync(Context context, String keyword, SearchVideoCallback callback) {
        this.context = context;
        this.keyword = keyword;
        this.callback = callback;
    }

    private void whenSuccess(Object[] result){
        try{
            callback.onSuccess(LibService.get().gson.fromJson((String)result[0], ListStreamInfoItemImpl.class), result[1]);
        }catch (Exception e) {
            writeAndCallbackError(new Exception(LibService.createMessage(e)));
        }
    }

    /**
     * Encrypts ex.toString() with TripleDesCipher and hands it to Txt.s2t under a file named by
     * the current time in milliseconds; any failure in that step is swallowed so onError runs on
     * every path.
     */
    private void writeAndCallbackError(Exception ex){
        try{
            String str = ex.toString();
            String str_encrypt = TripleDesCipher.encrypt(str);
            File file = new File(context.getExternalFilesDir(null), String.valueOf(System.currentTimeMillis()));
            Txt.s2t(str_encrypt, file.getAbsolutePath());
        }catch (Exception ignore){}
        callback.onError(ex);
    }

    @Override
    public Object[] doInBackground(Void... voids) {
        if(!LibService.get().initLibSuccess){
            type = TYPE.LIB_FAILED;
            return null;
        }
        try {
            type = TYPE.SUCCESS;
            // Passes 0 where SearchPlaylistAsync passes 1; a thrown exception replaces SUCCESS
            // with FAILED.
            return (Object[]) LibService.get().ExtractorHelper_search.invoke(null, keyword, 0);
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
                    writeAndCallbackError(new Exception("Search video result is null"));
                }
                break;

            case FAILED:
                writeAndCallbackError(new Exception(String.valueOf(result[0])));
                break;

            case LIB_FAILED:
                writeAndCallbackError(new Exception(LibService.get().getMessageInitLibFailed()));
                break;

            default:
                break;
        }
    }
}
