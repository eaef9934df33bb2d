/*
 * Builds a playlist DAO on the given Room database each time it is invoked, choosing the video or
 * the audio implementation by the kind code passed in.
 */
package app.playlist;

import com.elbedex.videodownloadfree21.data.local.AppRoomDB_Impl;
import com.elbedex.videodownloadfree21.data.local.AudioPlaylistDAO_Impl;
import com.elbedex.videodownloadfree21.data.local.VideoPlaylistDAO_Impl;

import kotlin.jvm.functions.Function0;

public final class PlaylistDaoFactory implements Function0 {
    public final int kind;
    public final AppRoomDB_Impl database;

    public PlaylistDaoFactory(AppRoomDB_Impl appRoomDB_Impl, int i) {
        this.kind = i;
        this.database = appRoomDB_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 yields the video DAO, and any other value yields the audio one; every call makes
        // a new instance.
        switch (this.kind) {
            case 0:
                return new VideoPlaylistDAO_Impl(this.database);
            default:
                return new AudioPlaylistDAO_Impl(this.database);
        }
    }
}
