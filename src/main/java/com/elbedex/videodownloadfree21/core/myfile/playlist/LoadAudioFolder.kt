/*
 * Builds the audio list for one folder. It queries MediaStore for all music entries, newest id
 * first, and keeps those whose file still exists with a positive size. It then keeps only files
 * whose direct parent equals the given path. Each kept entry is marked favourite if its path
 * appears in the first stored playlist, which becomes favouritePlaylist. The result goes to
 * setDataToAudioList. An empty playlist table throws at the first line, outside the try.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.provider.MediaStore
import androidx.media3.extractor.text.ttml.a_2
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.utils.Utils
import java.io.File

internal suspend fun AudioPlaylistActivity.loadAudioFolder(path: String) {
    favouritePlaylist = appDb.audioPlaylistDAO().getAllAudioPlaylists()[0]
    val listFileEntities = ArrayList<AudioEntity>()
    val listAudios = ArrayList<AudioEntity>()
    try {
        // LIKE with "%%" matches any non-null _data, so the folder filter is applied afterwards in
        // Kotlin rather than in the query.
        val perm = "%%"
        val projection =
            arrayOf("_id", "artist",
                    "_display_name",
                    "_data",
                    "duration",
                    "album",
                    "album_id",
                    "_size",
                    "date_added"
            )
        val where = "_data like ? and is_music != 0"
        val cursor = this@loadAudioFolder.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            where,
            arrayOf(perm),
            "_id DESC"
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if a projected column is absent; the catch below
                // absorbs it, and listAudios keeps the rows already read.
                do {
                    val idColumn = cursor.getColumnIndexOrThrow("_id")
                    val displayColumn = cursor.getColumnIndexOrThrow("_display_name")
                    val artistColumn = cursor.getColumnIndexOrThrow("artist")
                    val dataColumn = cursor.getColumnIndexOrThrow("_data")
                    val durationColumn = cursor.getColumnIndexOrThrow("duration")
                    val sizeColumn = cursor.getColumnIndexOrThrow("_size")
                    val timeModify = cursor.getColumnIndexOrThrow("date_added")
                    val albumIdColumn =
                        cursor.getColumnIndexOrThrow("album_id")
                    val albumNameColumn =
                        cursor.getColumnIndexOrThrow("album")
                    val currentAudio = AudioEntity()
                    val path = cursor.getString(dataColumn)
                    val fileSize = cursor.getLong(sizeColumn)
                    // Skip entries whose file is gone or empty
                    if (!File(path).exists() || fileSize < 1) {
                        // In a do-while, continue jumps to the moveToNext condition, so a skipped
                        // row does not end the loop.
                        continue
                    }
                    currentAudio.id = cursor.getString(idColumn)
                    currentAudio.path = path
                    currentAudio.title = cursor.getString(displayColumn)
                    currentAudio.setArtist(cursor.getString(artistColumn))
                    currentAudio.imageThumb = cursor.getString(albumIdColumn)
                    currentAudio.timeSong = Utils.formatDuration(cursor.getLong(durationColumn))
                    currentAudio.timeCount = cursor.getLong(durationColumn)
                    currentAudio.fileSize = fileSize
                    currentAudio.timeModified = cursor.getLong(timeModify)
                    currentAudio.setAlbumName(
                        cursor.getString(albumNameColumn))
                    listAudios.add(currentAudio)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
    } catch (e: Exception) {
        a_2.D(e)
    }
    for (audioEntity in listAudios) {
        val parent = File(audioEntity.path).parent
        // This path is the function parameter, because the cursor's path is scoped to the loop.
        // Only direct children match: for /sdcard/Music, /sdcard/Music/a.mp3 is kept but
        // /sdcard/Music/x/b.mp3 is not. A trailing slash on path matches nothing, since
        // File.parent has none.
        if (parent == path) {
            listFileEntities.add(audioEntity)
        }
    }
    for (audioEntity in listFileEntities) {
        // Flags are reset first so entities carry no state from earlier loads; matching compares
        // full paths against each favourite entry.
        audioEntity.isFavorite = false
        audioEntity.isCurrentPlaying = false
        for (audioEntity1 in favouritePlaylist.listAudio) {
            if (audioEntity1.path == audioEntity.path) {
                audioEntity.isFavorite = true
                break
            }
        }
    }
    setDataToAudioList(listFileEntities)
}
