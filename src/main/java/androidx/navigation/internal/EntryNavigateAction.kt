/*
 * Sets the shared handled flag to true, then passes the fixed destination and arguments, with the
 * received entry, to controller.a, always with an empty list as the last argument.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlin.jvm.internal.Ref

class EntryNavigateAction(
    val handled: Ref.BooleanRef,
    val controller: NavControllerImpl,
    val destination: NavDestination,
    val arguments: Bundle
) : Function1<NavBackStackEntry, Unit> {
    override fun invoke(entry: NavBackStackEntry) {
        handled.element = true
        controller.a(
            destination,
            arguments,
            entry,
            emptyList()
        )
    }
}
