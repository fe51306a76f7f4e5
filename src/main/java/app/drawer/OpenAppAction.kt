package app.drawer

import androidx.compose.runtime.MutableState
import launcher.model.AppItem
import launcher.model.GestureAction

/** Click on an app in the gesture app picker: closes the picker and stores OPEN_APP with its package. */
class OpenAppAction(
    private val onChange: (GestureAction, String?) -> Unit,
    private val app: AppItem,
    private val optionState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        optionState.value = false
        onChange(GestureAction.OPEN_APP, app.packageName)
    }
}
