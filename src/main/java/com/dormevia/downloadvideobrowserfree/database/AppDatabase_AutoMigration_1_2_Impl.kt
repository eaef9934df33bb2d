/*
 * Rebuilds the History table for version 2: it creates _new_History, copies the rows over, drops
 * the old table and renames the copy into place, in that order.
 */
package com.dormevia.downloadvideobrowserfree.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_1_2_Impl : Migration {
  public constructor(startVersion: Int, endVersion: Int) : super(startVersion, endVersion) {
  }

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `date` TEXT NOT NULL, `iconUrl` TEXT NOT NULL)")
    // Only these five columns are carried over; any other column of the old History table is lost
    // when it is dropped.
    connection.execSQL("INSERT INTO `_new_History` (`id`,`url`,`title`,`date`,`iconUrl`) SELECT `id`,`url`,`title`,`date`,`iconUrl` FROM `History`")
    connection.execSQL("DROP TABLE `History`")
    connection.execSQL("ALTER TABLE `_new_History` RENAME TO `History`")
  }
}
