/*
 * Describes one launchable activity in a user profile, with its labels and flags.
 */
package launcher.model

import android.os.UserHandle

data class AppItem(
    val label: String,
    val customLabel: String? = null,
    val packageName: String,
    val activityName: String,
    val userHandle: UserHandle?,
    val isFavorite: Boolean = false,
    val isHidden: Boolean = false,
    val firstInstallTime: Long = 0L
) {
    /**
     * A blank custom label counts as unset, so the system label is shown.
     */
    val displayLabel: String get() = customLabel?.takeIf { it.isNotBlank() } ?: label

    val componentKey: String get() {
        // A null handle drops the suffix, giving pkg/Activity; otherwise /hashCode is appended, so
        // profiles differ.
        val userSuffix = userHandle?.let { "/${it.hashCode()}" } ?: ""
        return "$packageName/$activityName$userSuffix"
    }

    fun withCustomLabel(label: String?): AppItem = copy(customLabel = label)
}
