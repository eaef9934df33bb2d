/*
 * Runs one statement, keyed by a single row id, on the audio or video playlist table when invoked
 * with an SQLiteConnection. The operation code picks the statement: 0 deletes an audio playlist, 1
 * reads an audio playlist, 2 reads a video playlist, and any other value deletes a video playlist.
 * Reads return a list of at most one playlist, and deletes return Unit. Each prepared statement is
 * closed in a finally block, whether stepping succeeds or throws.
 */
package app.playlist

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.elbedex.videodownloadfree21.data.local.TypeConverter
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist

class PlaylistStatementAction(val id: Long, val operation: Int) :
    (Any?) -> Any? {

    /**
     * Takes operation before id, the reverse of the primary constructor, and drops owner; for
     * example (1, 5L, x) builds a read of audio playlist row 5.
     */
    constructor(operation: Int, id: Long, owner: Any?) : this(id, operation)

    override fun invoke(p1: Any?) : Any? {
        // The cast throws ClassCastException if the argument is not an SQLiteConnection.
        val _connection = p1 as SQLiteConnection
        when(operation) {
            0 -> {
                val _stmtDelete = _connection.prepare("DELETE FROM AUDIO_PLAYLIST_TABLE WHERE id=?")
                try {
                    // SQLite bind indexes start at 1, matching the single ? placeholder.
                    var _argIndex: Int = 1
                    _stmtDelete.bindLong(_argIndex, id)
                    _stmtDelete.step()
                } finally {
                    _stmtDelete.close()
                }
            }
            1 -> {
                val _stmtGetById =
                    _connection.prepare("SELECT * FROM AUDIO_PLAYLIST_TABLE WHERE id=? LIMIT 1")
                try {
                    var _argIndex: Int = 1
                    _stmtGetById.bindLong(_argIndex, id)
                    // Column indexes are looked up by name once, before stepping; a missing column
                    // makes getColumnIndexOrThrow throw instead of reading the wrong field.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtGetById, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmtGetById, "title")
                    val _columnIndexOfListAudio: Int = getColumnIndexOrThrow(_stmtGetById, "listAudio")
                    val _result: MutableList<AudioPlaylist> = mutableListOf()
                    // With LIMIT 1 this loop runs at most once, so the returned list is empty when
                    // no row has the id.
                    while (_stmtGetById.step()) {
                        val _item: AudioPlaylist
                        val _tmpId: Long
                        _tmpId = _stmtGetById.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmtGetById.getText(_columnIndexOfTitle)
                        val _tmp: String
                        _tmp = _stmtGetById.getText(_columnIndexOfListAudio)
                        // The listAudio text is turned back into a list by TypeConverter, then
                        // copied into a mutable list for the playlist.
                        val _tmpListAudio = TypeConverter.toAudioList(_tmp).toMutableList()
                        _item = AudioPlaylist(_tmpId,_tmpTitle,_tmpListAudio)
                        _result.add(_item)
                    }
                    return  _result
                } finally {
                    _stmtGetById.close()
                }
            }
            2 -> {
                val _stmtGetById =  _connection.prepare("SELECT * FROM VIDEO_PLAYLIST_TABLE WHERE id=? LIMIT 1")
                try {
                    var _argIndex: Int = 1
                    _stmtGetById.bindLong(_argIndex, id)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtGetById, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmtGetById, "title")
                    val _columnIndexOfListVideo: Int = getColumnIndexOrThrow(_stmtGetById, "listVideo")
                    val _result: MutableList<VideoPlaylist> = mutableListOf()
                    while (_stmtGetById.step()) {
                        val _item: VideoPlaylist
                        val _tmpId: Long
                        _tmpId = _stmtGetById.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmtGetById.getText(_columnIndexOfTitle)
                        val _tmp: String
                        _tmp = _stmtGetById.getText(_columnIndexOfListVideo)
                        val _tmpListVideo = TypeConverter.toVideoList(_tmp).toMutableList()
                        _item = VideoPlaylist(_tmpId,_tmpTitle,_tmpListVideo)
                        _result.add(_item)
                    }
                    return  _result
                } finally {
                    _stmtGetById.close()
                }
            }
            else -> {
                // Any operation other than 0, 1 or 2 lands here, so an unknown code deletes from
                // the video table.
                val _stmtDelete =  _connection.prepare("DELETE FROM VIDEO_PLAYLIST_TABLE WHERE id=?")
                try {
                    var _argIndex: Int = 1
                    _stmtDelete.bindLong(_argIndex, id)
                    _stmtDelete.step()
                } finally {
                    _stmtDelete.close()
                }
            }
        }
        return Unit
    }
}
