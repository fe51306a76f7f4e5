package app.launcher

import java.text.DecimalFormat

/** Shared number formats. DECIMAL prints the drawer calculator's non-whole results. */
object NumberFormats {
    val DECIMAL = DecimalFormat("0.##########")
}
