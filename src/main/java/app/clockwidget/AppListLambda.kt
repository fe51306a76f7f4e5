/*
 * Packs three different callbacks into one class, chosen by kind, with first, second and third
 * holding untyped inputs that each branch casts back. kind 0 marks an app as selected and starts a
 * ClearHintAfterDelay coroutine. kind 1 registers a BatteryReceiver, seeds level and charging
 * state from the returned broadcast, and returns a ReceiverDisposer. Any other kind adds one
 * lazy-list row per hidden app.
 */
package app.clockwidget

import android.content.Context
import android.content.IntentFilter
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.battery.BatteryReceiver
import app.drawer.HiddenAppItem
import app.drawer.ListIndexNoOp
import app.drawer.ListItemMapper
import app.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.model.AppItem

internal class AppListLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : ValueCallback {

    /**
     * Builds the kind 0 callback with the scope as first, onClick as second and selectedKey as
     * third.
     */
    constructor(scope: CoroutineScope, selectedKey: MutableState<String?>, onClick: (AppItem) -> Unit) :
        this(scope, onClick, selectedKey, 0)

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val app = value as AppItem
                @Suppress("UNCHECKED_CAST")
                val selectedKey = third as MutableState<String?>
                // The selection key is written before the coroutine is launched, so the highlight
                // appears immediately.
                selectedKey.value = app.componentKey
                (first as CoroutineScope).launch(block = ClearHintAfterDelay(second as (AppItem) -> Unit, app, selectedKey))
                return Unit
            }
            // Registering for the battery broadcast returns its current sticky intent, which is
            // used here to fill the states before the receiver sees any change.
            1 -> {
                val levelState = second as MutableIntState
                @Suppress("UNCHECKED_CAST")
                val chargingState = third as MutableState<Boolean>
                val batteryReceiver = BatteryReceiver(levelState, chargingState)
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                val context = first as Context
                val battery = context.registerReceiver(batteryReceiver, filter)
                if (battery != null) {
                    val level = battery.getIntExtra("level", -1)
                    val scale = battery.getIntExtra("scale", -1)
                    val status = battery.getIntExtra("status", -1)
                    // Integer division truncates, so level 45 with scale 50 gives 90. A missing
                    // level or non-positive scale leaves the previous level untouched.
                    if (level >= 0 && scale > 0) {
                        levelState.intValue = (level * 100) / scale
                    }
                    // Either of the status codes 2 or 5 counts as charging. Any other status,
                    // including a missing one (-1), clears the flag.
                    chargingState.value = status == 2 || status == 5
                }
                // The returned object is handed the same context and receiver so it can undo this
                // registration.
                return ReceiverDisposer(context, batteryReceiver, 0)
            }
            else -> {
                // Rows are keyed by componentKey, so duplicate keys in the list would collide.
                val keyMapper: (Any?) -> Any? = { (it as AppItem).componentKey }
                val list = first as List<*>
                (value as LazyListScope).items(
                    list.size,
                    ListItemMapper(list, keyMapper) as (Int) -> Any,
                    ListIndexNoOp(list),
                ) { i -> HiddenAppItem(second as (AppItem) -> Unit, list as List<AppItem>, third as ThemeColors).invoke(this, i) }
                // A new HiddenAppItem is built for each row with the click callback, the list and
                // the theme colours, then invoked with the row scope and index.
                return Unit
            }
        }
    }
}
