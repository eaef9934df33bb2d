/*
 * Reads video playlists when invoked with an SQLiteConnection: operation 0 returns at most the
 * first row of the video playlist table, and any other value returns every row. Both branches map
 * the id, title and listVideo columns into VideoPlaylist objects, turn the listVideo text into a
 * list through TypeConverter, and close the statement in a finally block. The dao constructor
 * parameter is neither stored nor read.
 */
package app.playlist

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.elbedex.videodownloadfree21.data.local.TypeConverter
import com.elbedex.videodownloadfree21.data.local.VideoPlaylistDAO_Impl
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist

class VideoPlaylistLoadAllAction(
    dao: VideoPlaylistDAO_Impl,
    val operation: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?) : Any? {
        // Throws ClassCastException if invoked with anything other than an SQLiteConnection.
        val _connection = p1 as SQLiteConnection
        if (operation == 0) {
            val _stmtGetOneVideo: SQLiteStatement =
                _connection.prepare("SELECT * FROM VIDEO_PLAYLIST_TABLE LIMIT 1")
            try {
                // Indexes are found by column name once, before stepping; a renamed column makes
                // getColumnIndexOrThrow throw instead of reading the wrong field.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmtGetOneVideo, "id")
                val _cursorIndexOfTitle: Int =
                    getColumnIndexOrThrow(_stmtGetOneVideo, "title")
                val _cursorIndexOfListVideo: Int =
                    getColumnIndexOrThrow(_stmtGetOneVideo, "listVideo")
                val _result: MutableList<VideoPlaylist> = mutableListOf()
                while (_stmtGetOneVideo.step()) {
                    val _item: VideoPlaylist
                    val _tmpId: Long
                    _tmpId = _stmtGetOneVideo.getLong(_cursorIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmtGetOneVideo.getText(_cursorIndexOfTitle)
                    val _tmp: String
                    _tmp = _stmtGetOneVideo.getText(_cursorIndexOfListVideo)
                    val _tmpListVideo = TypeConverter.toVideoList(_tmp).toMutableList()
                    _item = VideoPlaylist(_tmpId,_tmpTitle,_tmpListVideo)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmtGetOneVideo.close()
            }
        } else {
            val _stmtGetAllVideo: SQLiteStatement =
                _connection.prepare("SELECT * FROM VIDEO_PLAYLIST_TABLE")
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtGetAllVideo, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmtGetAllVideo, "title")
                val _columnIndexOfListVideo: Int =
                    getColumnIndexOrThrow(_stmtGetAllVideo, "listVideo")
                val _result: MutableList<VideoPlaylist> = mutableListOf()
                while (_stmtGetAllVideo.step()) {
                    val _item: VideoPlaylist
                    val _tmpId: Long
                    _tmpId = _stmtGetAllVideo.getLong(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmtGetAllVideo.getText(_columnIndexOfTitle)
                    val _tmp: String
                    _tmp = _stmtGetAllVideo.getText(_columnIndexOfListVideo)
                    // Each row's list is copied into a mutable list before the playlist is built.
                    val _tmpListVideo = TypeConverter.toVideoList(_tmp).toMutableList()
                    _item = VideoPlaylist(_tmpId,_tmpTitle,_tmpListVideo)
                    _result.add(_item)
                }
                return  _result
            } finally {
                _stmtGetAllVideo.close()
            }
        }
    }
}
