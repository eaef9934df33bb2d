/*
 * Creates the platform open helper for a FrameworkSQLiteOpenHelper, reading that owner's name,
 * context, callback and logging flag. A named database that asks for the no-backup directory gets
 * an absolute path inside that directory. Otherwise the name passes through unchanged, so a null
 * name stays null. Each call makes a fresh DBRefHolder.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteOpenHelper
import java.io.File

class c_2(
    val a: FrameworkSQLiteOpenHelper,
) : () -> SQLiteOpenHelper {
    override fun invoke(): SQLiteOpenHelper {
        val databaseName = a.databaseName
        val helper: SQLiteOpenHelper =
            if (databaseName != null && a.useNoBackupDirectory) {
                val context = a.context
                val backupDirectory: File = context.getNoBackupFilesDir()
                val file = File(backupDirectory, databaseName)
                val absolutePath = file.getAbsolutePath()
                val holder = FrameworkSQLiteOpenHelper.DBRefHolder()

                FrameworkSQLiteOpenHelper.OpenHelper(
                    a.context,
                    absolutePath,
                    holder,
                    a.callback,
                )
            } else {
                val holder = FrameworkSQLiteOpenHelper.DBRefHolder()

                FrameworkSQLiteOpenHelper.OpenHelper(
                    a.context,
                    databaseName,
                    holder,
                    a.callback,
                )
            }
        // Write-ahead logging is set after construction, on both paths, from the owner's flag.
        helper.setWriteAheadLoggingEnabled(a.writeAheadLoggingEnabled)

        return helper
    }
}
