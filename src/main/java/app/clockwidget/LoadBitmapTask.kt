/*
 * Loads the bitmap for the key and item on the IO dispatcher and stores it in the state. It skips
 * the load whenever the state already holds a bitmap.
 */
package app.clockwidget

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.launcher.loadBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.model.AppItem

private suspend fun LoadBitmapTask(context: Context, item: AppItem, key: String, bitmapState: MutableState<ImageBitmap?>) {
    if (bitmapState.value == null) {
        bitmapState.value = withContext(Dispatchers.IO) { loadBitmap(key, item, context) }
    }
}
