/*
 * Puts four separate callbacks behind one Function1, chosen by kind: an equality test against
 * query, a converter from a regex match to a VideoFormat, and two SQLite searches that return
 * every Bookmark or History row whose url contains query. The secondary constructor ignores its
 * first argument and fixes kind to 1, so query must then be the page URL used to resolve relative
 * links. Each branch casts value to the type it expects, so a value of any other type throws
 * ClassCastException.
 */
package androidx.navigation.internal

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.solletor.lib_getlink_for_browser.extractor.vimeo.Vimeo
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import java.net.URL

class BrowserDataQuery(
    val query: String?,
    val kind: Int
) : Function1<Any?, Any?> {
    constructor(vimeo: Vimeo, query: String?) : this(query, 1)

    override fun invoke(value: Any?): Any? = when (kind) {
        // Kotlin's == treats two nulls as equal, so with a null query this returns true only for a
        // null value.
        0 -> (value as String?) == query
        1 -> (value as MatchResult).let {
            // Group 1 becomes the resolution label and group 2 the link, so the regex that
            // produced the match needs at least two groups, or groupValues[2] throws.
            val res = it.groupValues[1]
            var link = it.groupValues[2]
            if (!link.startsWith("http")) {
                // A relative link such as 720/index.m3u8 is resolved against query, replacing the
                // last path segment of query. A null or malformed query makes URL throw.
                link = URL(query).toURI().resolve(link).toString()
            }
            VideoFormat().apply {
                this.videoLink = link
                // The size is not known here and stays zero, and every match is labelled m3u8.
                this.videoSize = 0L
                this.videoFormat = "m3u8"
                this.videoResolution = res
            }
        }
        2 -> (value as SQLiteConnection).let { connection ->
            val _sql: String = "SELECT * FROM Bookmark WHERE url LIKE '%' || ? || '%'"
            // The pattern puts % on both sides of the argument, so any url containing query
            // matches, and any % or _ inside query also act as wildcards. use closes the statement
            // even if a read throws.
            connection.prepare(_sql).use { _stmt ->
                val _argIndex: Int = 1
                // bindText takes non-null text, so a null query is bound as NULL instead.
                if (query == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, query)
                }
                // Column indices are looked up by name once, before stepping, and the lookup
                // throws if any of these columns is missing.
                val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _cursorIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
                val _result: MutableList<BookmarkItem> = mutableListOf()
                // step returns false after the last row, so when nothing matches the result is an
                // empty list, and rows come back in SQLite's order because there is no ORDER BY.
                while (_stmt.step()) {
                    val _item: BookmarkItem
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                    val _tmpDate: String
                    _tmpDate = _stmt.getText(_cursorIndexOfDate)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl)
                    _item = BookmarkItem(_tmpUrl,_tmpTitle,_tmpDate,_tmpIconUrl)
                    _result.add(_item)
                }
                _result
            }
        }
        else -> (value as SQLiteConnection).let { connection ->
            val _sql: String = "SELECT * FROM History WHERE url LIKE '%' || ? || '%'"
            // This is the same substring search as the bookmark branch, but over History, and it
            // also reads id as a Long.
            connection.prepare(_sql).use { _stmt ->
                val _argIndex: Int = 1
                if (query == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, query)
                }
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _cursorIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
                val _result: MutableList<HistoryItem> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HistoryItem
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                    val _tmpDate: String
                    _tmpDate = _stmt.getText(_cursorIndexOfDate)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl)
                    _item = HistoryItem(_tmpId,_tmpUrl,_tmpTitle,_tmpDate,_tmpIconUrl)
                    _result.add(_item)
                }
                _result
            }
        }
    }

}
