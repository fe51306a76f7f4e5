package app.drawer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.model.AppItem
import java.net.URLEncoder

/**
 * Keyboard action for the drawer search field. It opens the top result, or runs a web search when
 * nothing matched.
 */
class SearchKeyboardActions(
    private val results: List<AppItem>,
    private val scope: CoroutineScope,
    private val query: String,
    private val context: Context,
    private val queryState: MutableState<String?>,
    private val onResultSelected: (AppItem) -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // App results take priority over web search, and only the first entry is used.
        if (results.isNotEmpty()) {
            val firstApp = results.first()
            // The chosen app's component key is marked as selected before the launched coroutine
            // hands it to the selection callback.
            queryState.value = firstApp.componentKey
            scope.launch { DelayedActionCoroutine(onResultSelected, firstApp, queryState)() }
        } else if (!query.isBlank()) {
            try {
                val intent = Intent(Intent.ACTION_WEB_SEARCH).apply { putExtra("query", query) }
                context.startActivity(intent)
            } catch (e: Exception) {
                // No web search handler; open the search page in a browser instead
                val encodedQuery = URLEncoder.encode(query, "UTF-8")
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=$encodedQuery")))
            }
        }
    }
}
