/*
 * Shows a modal bottom sheet of actions for one app and, on top of it, a dialog for renaming that
 * app. The sheet's body comes from AppActionSheetContent, whose returned block is invoked with the
 * sheet's content scope. Each action is forwarded to a caller-supplied callback. The only state
 * this function owns is the flag that opens the rename dialog. The content sets that flag through
 * onShowRenameDialog, and the dialog clears it. The Save path also dismisses the sheet, while
 * Cancel leaves the sheet open underneath.
 */
package app.clockwidget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.LocalLeapColors
import app.theme.appFontFamily
import launcher.model.AppItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppActionSheet(
    appInfo: AppItem,
    isPinned: Boolean,
    onDismiss: () -> Unit,
    onTogglePin: () -> Unit,
    onHideApp: () -> Unit,
    onRenameApp: (String) -> Unit,
    onOpenAppInfo: () -> Unit,
    onShareApp: () -> Unit,
    onUninstallApp: () -> Unit
) {
    val leap = LocalLeapColors.current
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This flag is separate from the sheet's own visibility, so the dialog can appear while the
    // sheet is still showing.
    var showRenameDialog by remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        containerColor = leap.surface,
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
        content = {
            AppActionSheetContent(
                appInfo = appInfo,
                colors = leap,
                isPinned = isPinned,
                onPinToggle = onTogglePin,
                onDismiss = onDismiss,
                onAppInfo = onOpenAppInfo,
                onShare = onShareApp,
                onHide = onHideApp,
                onUninstall = onUninstallApp,
                onShowRenameDialog = { showRenameDialog = true }
            ).invoke(this)
        }
    )

    if (showRenameDialog) {
        // The text state is remembered inside the if block, so it leaves composition when the
        // dialog closes. Each reopening therefore starts again from appInfo.displayLabel.
        var nameText by remember { mutableStateOf(appInfo.displayLabel) }
        AlertDialog(
            onDismissRequest = { showRenameDialog = false },
            confirmButton = { ActionSheetButton(onDismiss, onRenameApp, nameText, showRenameDialog = { showRenameDialog = false }, leap) },
            dismissButton = { ActionButtonContent(showRenameDialog = { showRenameDialog = false }, leap) },
            title = { RenameDialogTitle(leap) },
            text = { RenameField(leap, onNameTextChange = { nameText = it }, nameText) },
            containerColor = leap.surface
        )
    }
}

@Composable
fun ActionItem(text: String, onClick: () -> Unit) {
    val leap = LocalLeapColors.current
    // Clipping comes before clickable so the press ripple follows the rounded corners. Padding
    // comes after it so the padded area also accepts taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = leap.text, fontSize = 16.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily)
    }
}

@Composable
private fun ActionSheetButton(onDismiss: () -> Unit, onRename: (String) -> Unit, nameText: String, showRenameDialog: () -> Unit, leap: ThemeColors) {
    // The typed name is trimmed before use, so "  Mail " is saved as "Mail". An empty or
    // whitespace-only name does nothing and keeps the dialog open. Otherwise the rename is
    // reported first, then the sheet is dismissed, then the dialog flag is cleared.
    TextButton(onClick = {
        val name = nameText.trim()
        if (name.isNotEmpty()) {
            onRename(name)
            onDismiss()
            showRenameDialog()
        }
    }) {
        Text("Save", color = leap.text, fontSize = 20.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily)
    }
}

@Composable
private fun ActionButtonContent(showRenameDialog: () -> Unit, leap: ThemeColors) {
    // The passed lambda only clears the dialog flag, so cancelling returns to the still-open
    // sheet.
    TextButton(onClick = showRenameDialog) {
        Text("Cancel", color = leap.text, fontSize = 20.sp, fontWeight = FontWeight.Light, fontFamily = appFontFamily)
    }
}

@Composable
private fun RenameDialogTitle(leap: ThemeColors) {
    Text("Rename", color = leap.text, fontWeight = FontWeight.Light, fontFamily = appFontFamily)
}

@Composable
private fun RenameField(leap: ThemeColors, onNameTextChange: (String) -> Unit, nameText: String) {
    // The field holds no text of its own: every keystroke goes through onNameTextChange to the
    // caller's state and comes back as nameText.
    OutlinedTextField(
        value = nameText,
        onValueChange = onNameTextChange,
        singleLine = true
    )
}
