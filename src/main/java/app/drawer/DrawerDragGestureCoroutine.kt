/*
 * Installs drag detection on the drawer, and the start, end and per-drag callbacks all hold the
 * same float reference. Whatever the start and drag handlers store in it is the value the end
 * handler compares against its threshold.
 */
package app.drawer

import android.content.Context
import android.view.View
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.clockwidget.ActionSheetCallback
import app.gestures.DragCancelHandler
import kotlin.jvm.internal.Ref
import launcher.model.AppItem
import launcher.model.LauncherSettings

suspend fun PointerInputScope.drawerDragGestures(
    drawer: LauncherSettings,
    view: View,
    context: Context,
    onDismiss: Function0<Unit>,
    items: List<AppItem>,
) {

    // Each call to this function creates one reference, starting at 0.0, so every pointer-input
    // session begins from zero.
    val intRef = Ref.FloatRef()

    val offsetRefStart: Ref.FloatRef = intRef
    val lambdaActionSheet = ActionSheetCallback(offsetRefStart, 1)

    val intRefAlias: Ref.FloatRef = intRef
    val dragAction = DragThresholdAction(
        intRefAlias, drawer, view, context,
        onDismiss, items
    )

    val constRef: Ref.FloatRef = intRef
    val constInt = 1
    val lambdaDragCancel = DragCancelHandler(constInt, constRef)

    val lambda0 = lambdaActionSheet
    val lambda1 = dragAction
    val lambda2 = lambdaDragCancel

    detectDragGestures(
        onDragStart = lambda0,
        onDragEnd = lambda1,
        onDrag = lambda2
    )
}
