/*
 * Applies two animated states to a graphics layer on each layer update, converting each Number to
 * float and using the one scale value for both axes.
 */
package app.drawer

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class DrawerItemGraphicsLayer(
    private val alphaState: State<Number>,
    private val scaleState: State<Number>,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        val alpha: Number = alphaState.value
        val scale: Number = scaleState.value
        graphicsLayerScope.alpha = alpha.toFloat()
        graphicsLayerScope.scaleX = scale.toFloat()
        graphicsLayerScope.scaleY = scale.toFloat()
    }
}
