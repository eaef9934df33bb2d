/*
 * Groups a batch of media entities into playlists named after each file's parent folder. It
 * appends them to the playlist list given at construction, which is mutated in place and shared
 * with the caller. kind 0 treats the batch as audio and any other value as video; both branches
 * follow the same steps. An entity joins the first playlist whose title matches its folder, or
 * else starts a new playlist. The callback then receives the whole list.
 */
package com.elbedex.videodownloadfree21.utils.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import java.io.File
import java.util.function.Consumer

class PlaylistGroupingConsumer(
    private val playlists: ArrayList<*>,
    private val callback: Function1<ArrayList<*>, Unit>,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val cb = callback
                val audioList = playlists as ArrayList<AudioPlaylist>
                val audios = t as ArrayList<AudioEntity>
                audios.forEach { audio ->
                    // Group by the name of the containing folder
                    val folder = File(audio.path).parent?.split("/")?.lastOrNull().orEmpty()
                    // Folder example: "/storage/Music/Rock/a.mp3" has parent
                    // "/storage/Music/Rock", whose last "/" segment is "Rock". A bare "a.mp3" has
                    // no parent and yields "".
                    var found = false
                    // This is a linear scan per entity, so the cost grows with entities times
                    // playlists, and duplicate titles never gain members past the first.
                    for (it in audioList) {
                        if (folder == it.title) {
                            it.listAudio.add(audio)
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        // The id comes from the clock, so playlists created within the same
                        // millisecond share an id.
                        val playlist = AudioPlaylist(System.currentTimeMillis(), folder,
                            arrayListOf<AudioEntity>())
                        playlist.listAudio.add(audio)
                        audioList.add(playlist)
                        // The callback fires only when a playlist is created. Appending to an
                        // existing playlist fires nothing, so a batch spanning two new folders
                        // triggers two calls with the same list object.
                        cb.invoke(audioList)
                    }
                }
            }
            else -> {
                val cb = callback
                // This mirrors the audio branch for video entities and listVideo.
                val videoList = playlists as ArrayList<VideoPlaylist>
                val videos = t as ArrayList<VideoEntity>
                videos.forEach { video ->
                    // Group by the name of the containing folder
                    val folder = File(video.path).parent?.split("/")?.lastOrNull().orEmpty()
                    var found = false
                    for (it in videoList) {
                        if (folder == it.title) {
                            it.listVideo.add(video)
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        val playlist = VideoPlaylist(System.currentTimeMillis(), folder,
                            arrayListOf<VideoEntity>())
                        playlist.listVideo.add(video)
                        videoList.add(playlist)
                        cb.invoke(videoList)
                    }
                }
            }
        }
    }
}
