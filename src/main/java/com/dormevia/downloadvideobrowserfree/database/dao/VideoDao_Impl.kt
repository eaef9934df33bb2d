/*
 * Stores downloaded-video records in the Video table through a RoomDatabase. The init block builds
 * only the insert adapter. insertVideo hands this DAO and the item to MultiCallback with code 5
 * and runs it as a read-write transaction. Delete and update adapters for the same table are
 * declared as nested classes keyed by id.
 */
package com.dormevia.downloadvideobrowserfree.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.callbacks.MultiCallback
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem

@Suppress("UNCHECKED_CAST")
class VideoDao_Impl(
  __db: RoomDatabase,
) : VideoDao {
  val __db: RoomDatabase

  /**
   * Holds the insert SQL and its bind step, and is created once per DAO in init.
   */
  val __insertAdapterOfVideoItem: EntityInsertAdapter<VideoItem>

  init {
    this.__db = __db
    this.__insertAdapterOfVideoItem = object : EntityInsertAdapter<VideoItem>() {
      // The query lists 16 columns. nullif(?, 0) lets an id of 0 become NULL so the database
      // assigns one. OR ABORT cancels the statement on a constraint conflict rather than replacing
      // the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Video` (`id`,`file_title`,`file_source`,`thumbnail_url`,`download_date`,`file_size`,`file_duration`,`file_type`,`video_quality`,`_video_url`,`isM3u8File`,`file_extension`,`file_link`,`file_local_path`,`file_status`,`lock_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VideoItem) {
        // Each index must line up with the column list above. Long-typed fields use bindLong and
        // the rest use bindText, so a changed field type needs the matching bind call.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.fileTitle)
        statement.bindText(3, entity.fileSource)
        statement.bindText(4, entity.thumbnailUrl)
        statement.bindLong(5, entity.downloadDate)
        statement.bindLong(6, entity.fileSize)
        statement.bindText(7, entity.fileDuration)
        statement.bindLong(8, entity.fileType)
        statement.bindText(9, entity.videoQuality)
        statement.bindText(10, entity.videoUrl)
        statement.bindLong(11, entity.isM3u8File)
        statement.bindText(12, entity.fileExtension)
        statement.bindText(13, entity.fileLink)
        statement.bindText(14, entity.fileLocalPath)
        statement.bindLong(15, entity.fileStatus)
        statement.bindLong(16, entity.lockDate)
      }
    }
  }

  public override suspend fun insertVideo(video: VideoItem) {
    // The false and true arguments are isReadOnly and inTransaction, so the insert runs in a write
    // transaction and is rolled back if the block throws.
    performSuspending(__db, false, true, MultiCallback(5, this, video))
  }

  // Delete and update adapters for Video rows; this DAO does not instantiate them.
  public class VideoDeleteAdapter : EntityDeleteOrUpdateAdapter<VideoItem>() {
    /**
     * Removes only the row whose id equals the item's id; other columns are ignored.
     */
    protected override fun createQuery(): String = "DELETE FROM `Video` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VideoItem) {
      statement.bindLong(1, entity.id)
    }
  }

  public class VideoUpdateAdapter : EntityDeleteOrUpdateAdapter<VideoItem>() {
    /**
     * This statement has 17 parameters. The first 16 set every column and the 17th is the id again
     * for the WHERE clause, so a row keeps its id while all other fields are overwritten.
     */
    protected override fun createQuery(): String = "UPDATE OR ABORT `Video` SET `id` = ?,`file_title` = ?,`file_source` = ?,`thumbnail_url` = ?,`download_date` = ?,`file_size` = ?,`file_duration` = ?,`file_type` = ?,`video_quality` = ?,`_video_url` = ?,`isM3u8File` = ?,`file_extension` = ?,`file_link` = ?,`file_local_path` = ?,`file_status` = ?,`lock_date` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VideoItem) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.fileTitle)
      statement.bindText(3, entity.fileSource)
      statement.bindText(4, entity.thumbnailUrl)
      statement.bindLong(5, entity.downloadDate)
      statement.bindLong(6, entity.fileSize)
      statement.bindText(7, entity.fileDuration)
      statement.bindLong(8, entity.fileType)
      statement.bindText(9, entity.videoQuality)
      statement.bindText(10, entity.videoUrl)
      statement.bindLong(11, entity.isM3u8File)
      statement.bindText(12, entity.fileExtension)
      statement.bindText(13, entity.fileLink)
      statement.bindText(14, entity.fileLocalPath)
      statement.bindLong(15, entity.fileStatus)
      statement.bindLong(16, entity.lockDate)
      // This index must stay last and equal to the total parameter count in the query above.
      statement.bindLong(17, entity.id)
    }
  }

  public companion object
}
