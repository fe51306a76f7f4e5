package launcher.model

/**
 * The order matters: ordinals 0, 1 and 2 map to start, center and end.
 */
enum class ClockAlignment { LEFT, CENTER, RIGHT }
