package app.action

import com.leap.launcher.MainActivity

/** Kind 0 dismisses the app action sheet by clearing the selected app. */
class DismissSheetAction(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) activity.viewModel.select(null)
    }
}
