package app.prefs

import P0.H_2
import P0.r_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FlowWrapper : Flow<Any?> {
    private val source: Any
    private val mode: Int

    constructor(source: r_2, mode: Int) { this.source = source; this.mode = mode }
    constructor(source: suspend FlowCollector<Any?>.() -> Unit) { this.source = source; this.mode = 2 }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The mode must match the constructor. Only 0 or 1 work with an r_2 source; any other mode
        // casts the source to a block.
        when (mode) {
            0 -> (source as r_2).collect(H_2(collector, 2))
            1 -> (source as r_2).collect(H_2(collector, 3))
            // Runs the block against a safe collector that is released afterwards, as flow { } does
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
