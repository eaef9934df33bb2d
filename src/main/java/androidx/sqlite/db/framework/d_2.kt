/*
 * Handles a corrupt platform database by deleting its files, after first wrapping it through the
 * open helper's reference holder. When the database is already closed, only its main file is
 * removed. When it is open, the attached databases are listed, the connection is closed, and then
 * the listed files are deleted.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.IOException

class d_2(
    val a: SupportSQLiteOpenHelper.Callback,
    val b: FrameworkSQLiteOpenHelper.DBRefHolder,
) : DatabaseErrorHandler {
    override fun onCorruption(database: SQLiteDatabase) {
        val openHelperVersion = FrameworkSQLiteOpenHelper.OpenHelper.g
        val database1 = FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(b, database)
        a.javaClass
        val delegate = database1.delegate
        if (!delegate.isOpen) {
            delegate.path?.let { SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(it) }
        } else {
            var list: List<Pair<String, String>>? = null
            try {
                try {
                    // A failure to list the attached databases is ignored and leaves the list
                    // null.
                    list = delegate.attachedDbs
                } catch (e: SQLiteException) {
                }
                try {
                    database1.close()
                } catch (e: IOException) {
                }
            } finally {
                // This runs even if closing throws. A null list falls back to deleting the main
                // path; otherwise each attached path is deleted, taking the second value of each
                // name and path pair.
                if (list != null) {
                    list.forEach { pair ->
                        SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(pair.second)
                    }
                } else {
                    delegate.path?.let { SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(it) }
                }
            }
        }
    }
}
