/*
 * Turns the end of a drawer drag into the configured swipe-down gesture. It reads a drag offset
 * shared through a float reference and passes the settings' swipe-down action and package on to
 * performGestureAction.
 */
package app.drawer

import android.content.Context
import android.view.View
import kotlin.jvm.internal.Ref
import launcher.model.AppItem
import launcher.model.GestureAction
import launcher.model.LauncherSettings

class DragThresholdAction(
    private val offsetRef: Ref.FloatRef,
    private val drawer: LauncherSettings,
    private val view: View,
    private val context: Context,
    private val onDismiss: Function0<Unit>,
    private val items: List<AppItem>,
) : Function0<Unit> {

    // Runs the configured gesture only when the accumulated drag exceeds the threshold.
    override fun invoke() {
        // The check is strictly greater than 60: an offset of exactly 60.0 does nothing, 60.5
        // fires, and negative offsets never fire.
        if (offsetRef.element > 60.0f) {
            val q: GestureAction = drawer.swipeDownAction
            val packageStr: String? = drawer.swipeDownPackage
            val gestureAction: GestureAction = q
            val pkg: String? = packageStr
            val lambda: Function0<Unit> = onDismiss
            val appList: List<AppItem> = items
            performGestureAction(
                drawer, view, context, lambda,
                appList, gestureAction, pkg
            )
        }
    }
}
