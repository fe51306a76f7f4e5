package app.action

import com.leap.launcher.MainActivity
import launcher.model.AppItem

/** Kind 2 is the action sheet's rename: it stores the typed label for the app. */
class RenameAppAction(
    private val kind: Int,
    private val activity: MainActivity,
    private val item: AppItem,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 2) activity.viewModel.renameApp(item, value as String)
    }
}
