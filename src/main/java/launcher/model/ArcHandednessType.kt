/*
 * Handedness of the app wheel; each value carries the label shown for it.
 */
package launcher.model

enum class ArcHandednessType(val label: String) { RIGHT("Right Hand (Default)"), LEFT("Left Hand") }
