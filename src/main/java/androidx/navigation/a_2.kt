package androidx.navigation

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem

/**
 * The browser DAOs' queries without arguments, run on the connection Room hands in: 13 clears
 * Bookmark, 14 reads every bookmark, 15 clears History, 16 and 17 read every history row in the
 * order they were stored.
 */
class a_2(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val connection = value as SQLiteConnection
        return when (kind) {
            13 -> connection.execSQL("DELETE FROM Bookmark")
            14 -> connection.prepare("SELECT * FROM Bookmark").use { _stmt ->
                val _url = getColumnIndexOrThrow(_stmt, "url")
                val _title = getColumnIndexOrThrow(_stmt, "title")
                val _date = getColumnIndexOrThrow(_stmt, "date")
                val _iconUrl = getColumnIndexOrThrow(_stmt, "iconUrl")
                val _result: MutableList<BookmarkItem> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(BookmarkItem(_stmt.getText(_url), _stmt.getText(_title), _stmt.getText(_date), _stmt.getText(_iconUrl)))
                }
                _result
            }
            15 -> connection.execSQL("DELETE FROM History")
            else -> connection.prepare("SELECT * FROM History").use { _stmt ->
                val _id = getColumnIndexOrThrow(_stmt, "id")
                val _url = getColumnIndexOrThrow(_stmt, "url")
                val _title = getColumnIndexOrThrow(_stmt, "title")
                val _date = getColumnIndexOrThrow(_stmt, "date")
                val _iconUrl = getColumnIndexOrThrow(_stmt, "iconUrl")
                val _result: MutableList<HistoryItem> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(HistoryItem(_stmt.getLong(_id), _stmt.getText(_url), _stmt.getText(_title), _stmt.getText(_date), _stmt.getText(_iconUrl)))
                }
                _result
            }
        }
    }
}
