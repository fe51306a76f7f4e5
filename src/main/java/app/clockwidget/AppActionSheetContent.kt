/*
 * Builds the body of a per-app action sheet: the app's display label and package name, then a
 * column of actions. Each action except Rename runs its own callback first and then onDismiss, so
 * the sheet closes only after the action has been started. The class holds no state; isPinned and
 * all behaviour come from the caller.
 */
package app.clockwidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import launcher.model.AppItem
import app.theme.ThemeColors
import app.theme.appFontFamily

class AppActionSheetContent(
    val appInfo: AppItem,
    val colors: ThemeColors,
    val isPinned: Boolean,
    val onPinToggle: () -> Unit,
    val onDismiss: () -> Unit,
    val onAppInfo: () -> Unit,
    val onShare: () -> Unit,
    val onHide: () -> Unit,
    val onUninstall: () -> Unit,
    val onShowRenameDialog: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
                // navigationBarsPadding is applied before the 24/20 dp padding, so the system
                // inset comes first and the last items stay above the navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 24.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = appInfo.displayLabel,
                        color = colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                    )
                    // Sits 2 dp under the label and leaves 16 dp before the first action item.
                    Text(
                        text = appInfo.packageName,
                        color = colors.textSecondary,
                        fontSize = 12.sp,
                        fontFamily = appFontFamily,
                        modifier = Modifier.padding(bottom = 16.dp, top = 2.dp),
                    )

                    // Keyed on both callbacks, so passing a new pin or dismiss handler rebuilds
                    // the combined lambda; without keys the first pair would be kept across
                    // recompositions.
                    val onPinAndDismiss = remember(onPinToggle, onDismiss) { { onPinToggle(); onDismiss() } }
                    // isPinned only changes the wording; the same onPinToggle runs either way.
                    ActionItem(
                        text = if (isPinned) "Unpin from Home" else "Pin to Home",
                        onClick = onPinAndDismiss
                    )
                    // Unlike every other action, Rename only opens the rename dialog and leaves the
                    // sheet open.
                    val onRename = onShowRenameDialog
                    ActionItem(
                        text = "Rename",
                        onClick = onRename
                    )
                    // Same action-then-dismiss pattern as the pin item, rebuilt whenever either
                    // callback changes.
                    val onAppInfoAndDismiss = remember(onAppInfo, onDismiss) { { onAppInfo(); onDismiss() } }
                    ActionItem(
                        text = "App Info",
                        onClick = onAppInfoAndDismiss
                    )
                    // Sharing follows the same order: onShare runs, then the sheet is dismissed.
                    val onShareAndDismiss = remember(onShare, onDismiss) { { onShare(); onDismiss() } }
                    ActionItem(
                        text = "Share App",
                        onClick = onShareAndDismiss
                    )
                    // Hiding follows the same order: onHide runs, then onDismiss.
                    val onHideAndDismiss = remember(onHide, onDismiss) { { onHide(); onDismiss() } }
                    ActionItem(
                        text = "Hide from Drawer",
                        onClick = onHideAndDismiss
                    )
                    // onDismiss runs as soon as onUninstall returns, whatever that call starts.
                    val onUninstallAndDismiss = remember(onUninstall, onDismiss) { { onUninstall(); onDismiss() } }
                    ActionItem(
                        text = "Uninstall",
                        onClick = onUninstallAndDismiss
                    )
                    // Adds 8 dp below the last action, inside the padded column.
                    Spacer(modifier = Modifier.height(8.dp))
                }
    }
}
