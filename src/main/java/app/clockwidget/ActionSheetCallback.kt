package app.clockwidget

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// kind 0: stores the new text, 1: resets the float ref, otherwise forwards the value as an Int
class ActionSheetCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    /**
     * kind 0 needs a MutableState<String> target and a String value. kind 1 ignores value.
     * Otherwise the target takes an Int, and value must be a Float.
     */
    @Suppress("UNCHECKED_CAST") override fun invoke(value: Any?) {
        // Float to Int truncates toward zero, for example 2.7f becomes 2 and -0.5f becomes 0.
        when (kind) {
            0 -> { (target as MutableState<String>).value = value as String }
            1 -> { (target as Ref.FloatRef).element = 0f }
            else -> { val idx = (value as Float).toInt(); (target as (Int) -> Unit).invoke(idx) }
        }
    }
}
