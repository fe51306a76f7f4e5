package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FlowWrapper : Flow<Any?> {
    private val source: Any
    private val mode: Int

    constructor(source: Flow<Preferences>, mode: Int) { this.source = source; this.mode = mode }
    constructor(source: suspend FlowCollector<Any?>.() -> Unit) { this.source = source; this.mode = 2 }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The mode must match the constructor. Only 0 or 1 work with a preferences source: 0 gives
        // the pinned keys as a list, 1 the hidden keys as a set. Any other mode casts the source to
        // a block.
        when (mode) {
            0 -> (source as Flow<Preferences>).map { (it[PreferenceKeys.pinnedApps] ?: emptySet()).toList() }.collect(collector)
            1 -> (source as Flow<Preferences>).map { it[PreferenceKeys.hiddenApps] ?: emptySet() }.collect(collector)
            // Runs the block against a safe collector that is released afterwards, as flow { } does
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
