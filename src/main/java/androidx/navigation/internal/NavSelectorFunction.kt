/*
 * Picks a transformation by selector. Case 0 wraps a SavedStateHandle built from CreationExtras in
 * a SavedStateViewModel. Cases 1 and 2 return c only when c.g.c equals b.e. All other cases return
 * b.e.
 */
package androidx.navigation.internal

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination

// selector choisit le cas à exécuter.
class NavSelectorFunction(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> NavBackStackEntryImpl.SavedStateViewModel((value as CreationExtras).createSavedStateHandle())
        1 -> (value as NavDestination).let { if (it.c?.g?.c == it.b.e) it.c else null }
        2 -> (value as NavDestination).let { if (it.c?.g?.c == it.b.e) it.c else null }
        else -> (value as NavDestination).b.e
    }
}
