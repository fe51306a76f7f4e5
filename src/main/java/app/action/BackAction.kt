package app.action

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.leap.launcher.MainActivity

/** Back: closes the guide overlay, clears a typed query and returns to Home. */
class BackAction(
    private val activity: MainActivity,
    private val overlayVisible: MutableState<Boolean>,
    private val queryState: State<String>,
) : () -> Unit {
    override fun invoke() {
        overlayVisible.value = false
        if (queryState.value.isNotEmpty()) activity.viewModel.clearQuery()
        activity.screen.value = Screen.Home
    }
}
