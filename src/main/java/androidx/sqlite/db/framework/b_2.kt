/*
 * Builds a SQLiteCursor for a compiled platform query after binding the held SupportSQLiteQuery's
 * arguments onto it through a FrameworkSQLiteProgram wrapper.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class b_2(
    val a: SupportSQLiteQuery,
) : (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {
    override fun invoke(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        sqliteQuery: SQLiteQuery?,
    ): SQLiteCursor {
        val databaseTags = FrameworkSQLiteDatabase.b
        // A null compiled query throws here, before any binding.
        val program = FrameworkSQLiteProgram(sqliteQuery!!)
        a.bindTo(program)

        // The cursor is created only after binding, so it runs with the bound arguments.
        return SQLiteCursor(driver, editTable, sqliteQuery)
    }
}
