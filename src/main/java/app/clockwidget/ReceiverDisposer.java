/*
 * Unregisters a broadcast receiver from its context when the owning Compose DisposableEffect
 * leaves composition. Kind 0 treats the receiver as a BatteryReceiver, and any other kind treats
 * it as a ClockWidgetReceiver.
 */
package app.clockwidget;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;

import app.battery.BatteryReceiver;

public final class ReceiverDisposer implements DisposableEffectResult {
    public final int kind;
    public final Context context;
    public final BroadcastReceiver receiver;

    public ReceiverDisposer(Context context, BroadcastReceiver broadcastReceiver, int i) {
        this.kind = i;
        this.context = context;
        this.receiver = broadcastReceiver;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Any exception is swallowed. This includes the IllegalArgumentException Android raises
        // for a receiver that is not registered, and a ClassCastException if kind does not match
        // the receiver's type.
        try {
            switch (this.kind) {
                case 0:
                    this.context.unregisterReceiver((BatteryReceiver) this.receiver);
                    return;
                default:
                    this.context.unregisterReceiver((ClockWidgetReceiver) this.receiver);
                    return;
            }
        } catch (Exception ignored) {
            // failures while unregistering are ignored
        }
    }
}
