/*
 * Supplies cursors to the platform SQLite database, choosing how to build each one by the number
 * a. Kind 0 binds the arguments of a stored query itself. Any other kind hands the call to a
 * stored b_2 cursor function. Both paths end in a SQLiteCursor over the compiled query.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class a_2(
    val b: Any,
    val a: Int,
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor =
        when (a) {
            0 -> {
                val query1 = b as SupportSQLiteQuery
                val databaseTags = FrameworkSQLiteDatabase.b
                // Arguments are bound before the cursor is created, so the cursor runs with them;
                // a null compiled query throws here.
                query1.bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            else -> {
                val queryCursorFactory = b as b_2
                val databaseTags = FrameworkSQLiteDatabase.b
                queryCursorFactory.invoke(database, driver, editTable, query)
            }
        }
}
