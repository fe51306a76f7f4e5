package app.clockwidget

import android.content.BroadcastReceiver

/** The clock widget's broadcast receiver type, which ReceiverDisposer unregisters for kinds other than 0. */
abstract class ClockWidgetReceiver : BroadcastReceiver()
