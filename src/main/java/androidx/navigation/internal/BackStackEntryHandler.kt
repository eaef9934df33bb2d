/*
 * Sets both shared flags to true on every call, then passes the entry, restoreState and backStack
 * on to controller.l, so the caller can later see that at least one entry came through.
 */
package androidx.navigation.internal

import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref

class BackStackEntryHandler(
    val popped: Ref.BooleanRef,
    val changed: Ref.BooleanRef,
    val controller: NavControllerImpl,
    val restoreState: Boolean,
    val backStack: ArrayDeque<NavBackStackEntry>
) : Function1<NavBackStackEntry, Unit> {
    override fun invoke(entry: NavBackStackEntry) {
        popped.element = true
        changed.element = true
        controller.l(entry, restoreState, backStack)
    }
}
