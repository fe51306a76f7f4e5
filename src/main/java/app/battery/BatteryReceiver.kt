package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Keeps a battery percent and a charging flag up to date from ACTION_BATTERY_CHANGED broadcasts.
 */
class BatteryReceiver(
    private val level: MutableIntState,
    private val charging: MutableState<Boolean>,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A missing level or scale leaves the last percent in place.
        if (raw >= 0 && scale > 0) {
            level.intValue = raw * 100 / scale
        }
        charging.value = status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL
    }
}
