package holder

import androidx.core.view.WindowInsetsControllerCompat

/** Hands the window's insets controller to the composition, which sets the bar icon style. */
class SystemBarsHolder(val controller: WindowInsetsControllerCompat)
