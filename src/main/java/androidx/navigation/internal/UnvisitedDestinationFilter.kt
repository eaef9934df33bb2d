/*
 * Both modes return true only when controller.m has no key equal to the destination's b.e, so the
 * filter keeps only destinations not yet recorded there.
 */
package androidx.navigation.internal

import androidx.navigation.NavDestination

class UnvisitedDestinationFilter(
    val controller: NavControllerImpl,
    val mode: Int
) : Function1<NavDestination, Boolean> {
    override fun invoke(destination: NavDestination): Boolean = when (mode) {
        0 -> controller.m.containsKey(destination.b.e).not()
        else -> controller.m.containsKey(destination.b.e).not()
    }
}
