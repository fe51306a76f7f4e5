package app.clockwidget

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Applies the state's value as alpha (kind 0) or as Z rotation (any other kind).
class StateLayerBlock(
    val valueState: State<Float>,
    val layerKind: Int
) : ((GraphicsLayerScope) -> Unit) {

    /**
     * The state is read inside the layer block, so a change redraws the layer without recomposing.
     */
    override fun invoke(layer: GraphicsLayerScope) {
        when (layerKind) {
            0 -> layer.alpha = valueState.value
            else -> layer.rotationZ = valueState.value
        }
    }
}
