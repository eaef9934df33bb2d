/*
 * Fetches a playlist's info off the main thread and hands it to a callback with the token for its
 * next page. doInBackground invokes a reflected static extractor method with the URL and sets type
 * before returning on every path, and onPostExecute dispatches on that field. A successful result
 * is an array holding the JSON for a PlaylistInfoImpl and the next-page token, which
 * GetPlaylistMoreAsync takes to load later pages.
 */
package com.pridedex.source1.lib.core;

import android.os.AsyncTask;

import com.pridedex.source1.lib.model.playlist.PlaylistInfoImpl;

public class GetPlaylistAsync extends AsyncTask<Void, Void, Object[]> {
    final String url;
    final GetPlaylistCallback callback;
    TYPE type;

    public GetPlaylistAsync(String url, GetPlaylistCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    /**
     * Cast, parse or callback exceptions are caught here and reported through onError instead of
     * escaping onPostExecute.
     */
    private void whenSuccess(Object[] result) {
        try {
            PlaylistInfoImpl playlistInfo = LibService.get().gson.fromJson((String) result[0], PlaylistInfoImpl.class);
            this.callback.onSuccess(playlistInfo, result[1]);
        } catch (Exception e) {
            this.callback.onError(new Exception(LibService.createMessage(e)));
        }
    }

    @Override
    public Object[] doInBackground(Void... voi) {
        // When the flag is false the extractor is never invoked and null is returned, which the
        // LIB_FAILED branch does not read.
        if (!LibService.get().initLibSuccess) {
            this.type = TYPE.LIB_FAILED;
            return null;
        }
        Object[] objArr;
        try {
            objArr = (Object[]) LibService.get().ExtractorHelper_getPlaylist.invoke(null, new Object[]{this.url});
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
                    this.callback.onError(new Exception("Get playlist result is null"));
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

    public interface GetPlaylistCallback {
        void onError(Exception error);

        void onSuccess(PlaylistInfoImpl info, Object nextPage);
    }
}
