package app.prefs.store

import launcher.model.AppItem

/**
 * Kind 4 orders (score, app) pairs with the higher score first; any other kind orders apps by
 * label, ignoring case.
 */
class ComparatorDelegate<T>(private val kind: Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = when (kind) {
        4 -> compareValues((o2 as Pair<*, *>).first as Int, (o1 as Pair<*, *>).first as Int)
        else -> (o1 as AppItem).displayLabel.compareTo((o2 as AppItem).displayLabel, ignoreCase = true)
    }
}
