package app.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/**
 * The onDrag step of the top-zone pull-down (kind 1): consumes the move and adds its vertical
 * part to the running total that DragThresholdAction tests at drag end.
 */
class DragCancelHandler(kind: Int, private val offsetRef: Ref.FloatRef) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        offsetRef.element += dragAmount.y
    }
}
