package androidx.room

import androidx.sqlite.SQLiteConnection

// Adapts a no-argument callback to a one-argument function; kind 0 expects a SQLiteConnection.
class b_2(
    val a: Int,
    val b: () -> Any?,
) : (Any) -> Any? {
    override fun invoke(p: Any): Any? =
        when (a) {
            0 -> {
                p as SQLiteConnection
                b()
            }
            else ->
                b()
        }
}
