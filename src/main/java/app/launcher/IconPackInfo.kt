/*
 * Describes an icon pack by package name and display name, with an optional preview icon.
 */
package app.launcher

import androidx.compose.ui.graphics.ImageBitmap

data class IconPackInfo(val packageName: String, val name: String, val icon: ImageBitmap?)
