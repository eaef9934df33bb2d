/*
 * Writes one audio playlist through the DAO's adapters when invoked with an SQLiteConnection:
 * operation 0 inserts it, any other value passes it to the update adapter, and the result is Unit.
 */
package app.playlist

import androidx.sqlite.SQLiteConnection
import com.elbedex.videodownloadfree21.data.local.AudioPlaylistDAO_Impl
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist

class AudioPlaylistWriteAction(val dao: AudioPlaylistDAO_Impl, val playlist: AudioPlaylist, val operation: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?) : Any? {
        val _connection = p1 as SQLiteConnection
        when(operation) {
            0 -> dao.playlistInsertAdapter.insert(_connection, playlist)
            else -> dao.playlistUpdateAdapter.handle(_connection, playlist)
        }
        return Unit
    }
}
