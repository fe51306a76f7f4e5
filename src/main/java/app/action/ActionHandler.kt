/*
 * Turns a gesture-settings callback into a coroutine launch. An ActionHandler is a function object
 * that takes a GestureAction and an optional value. Its fixed index picks which view-model
 * extension receives them. The call returns at once, and the chosen setter runs later inside the
 * view model's scope rather than on the caller's stack.
 */
package app.action

import androidx.lifecycle.viewModelScope
import app.prefs.store.setDoubleTapAction
import app.prefs.store.SetGestureActionJob
import app.prefs.store.setSwipeDownAction
import app.prefs.store.setSwipeLeftAction
import app.prefs.store.setSwipeRightAction
import com.leap.launcher.MainActivity
import kotlinx.coroutines.launch
import launcher.model.GestureAction

/**
 * Index 0 goes through SetGestureActionJob, and 1 to 3 go to the swipe down, left and right
 * setters. Every other value, including 4 or a negative number, falls to the double-tap setter.
 */
class ActionHandler(
    private val activity: MainActivity,
    private val index: Int,
) : (GestureAction, String?) -> Unit {
    // Each index launches a different update job in the view model's scope.
    override fun invoke(action: GestureAction, value: String?) {
        when (index) {
            0 -> {
                // The view model is read from the activity on each call, not captured when the
                // handler is built.
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { SetGestureActionJob(viewModel, action, value).run() }
            }
            1 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.setSwipeDownAction(action, value) }
            }
            2 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.setSwipeLeftAction(action, value) }
            }
            3 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.setSwipeRightAction(action, value) }
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.setDoubleTapAction(action, value) }
            }
        }
    }
}
