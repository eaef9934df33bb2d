/*
 * On each call, sets handled to true and passes entry.b, args, the entry and a run of entries to
 * controller.a.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref

class EntrySublistAction(
    val handled: Ref.BooleanRef,
    val entries: ArrayList<NavBackStackEntry>,
    val startIndex: Ref.IntRef,
    val controller: NavControllerImpl,
    val args: Bundle
) : Function1<NavBackStackEntry, Unit> {
    override fun invoke(entry: NavBackStackEntry) {
        handled.element = true

        val entriesIndex = entries.indexOf(entry)
        // startIndex is shared and moves past each entry that is found, so calls made in list
        // order get consecutive runs that do not overlap. For example, with startIndex 0, an entry
        // at index 2 gets entries 0 to 2 and startIndex becomes 3. The entry must not sit before
        // startIndex, or subList throws.
        val entriesToPass = if (entriesIndex != -1) {
            // Ajouter +1 à l'indice final, car les plages de sous-liste en Kotlin sont
            // de la forme [startIndex, endIndex).
            entries.subList(startIndex.element, entriesIndex + 1).also {
                startIndex.element = entriesIndex + 1
            }
        } else {
            // An entry that is not in the list gets an empty run, and startIndex does not change.
            emptyList()
        }
        controller.a(
            entry.b,
            args,
            entry,
            entriesToPass
        )
    }
}
