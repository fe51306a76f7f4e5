package app.action

import androidx.compose.runtime.MutableState
import com.leap.launcher.MainActivity

/** Kind 1 reopens the first-run guide from Settings, over the Home screen it describes. */
class ShowGuideAction(
    private val activity: MainActivity,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            state.value = true
            activity.screen.value = Screen.Home
        }
    }
}
