/*
 * Selects what the clock's second line shows; NONE removes that line.
 */
package launcher.model

enum class ClockWidgetModeType { WEATHER, BATTERY, DATE_ONLY, DATE_AND_BATTERY, DATE_AND_WEATHER, NONE }
