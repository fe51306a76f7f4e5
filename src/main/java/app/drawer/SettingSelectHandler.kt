package app.drawer

import androidx.compose.runtime.MutableState

/** Click on an option of a setting's dialog: hands the option's value on, then closes the dialog. */
class SettingSelectHandler<T>(
    private val onSelect: (T) -> Unit,
    private val value: T,
    private val selectedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelect(value)
        selectedState.value = false
    }
}
