package app.prefs.store

import launcher.model.AppItem

/**
 * The combine transform over (all apps, hidden keys, custom labels); arity counts those three and
 * the continuation. Kind 1 keeps the visible apps, kind 0 the hidden ones, each with its custom label.
 */
fun AppsTransform(arity: Int, kind: Int): suspend (List<AppItem>, Set<String>, Map<String, String>) -> List<AppItem> =
    { allApps, hidden, labels ->
        allApps
            .filter { (it.componentKey in hidden) == (kind == 0) }
            .map { it.withCustomLabel(labels[it.componentKey]) }
    }
