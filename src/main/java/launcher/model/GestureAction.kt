/*
 * Actions a gesture zone can run, each with its label; NONE starts nothing, and OPEN_APP is stored
 * with a package name.
 */
package launcher.model

enum class GestureAction(val label: String) {
    OPEN_DRAWER("Open App Drawer / Search"),
    NOTIFICATIONS("Expand Notifications"),
    QUICK_SETTINGS("Quick Settings"),
    OPEN_CAMERA("Open Camera"),
    OPEN_PHONE("Open Phone"),
    LOCK_SCREEN("Lock Screen"),
    OPEN_APP("Open Specific App..."),
    NONE("None")
}
