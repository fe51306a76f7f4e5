/*
 * Renders the launcher's app drawer: a search field, an inline calculator result, cross-app search
 * shortcuts and the app list passed in. The caller owns the query, and every edit goes back
 * through onSearchQueryChange, so each keystroke recomposes the screen with the new text. That
 * recomposition re-evaluates the calculator block and decides which shortcut sections appear. The
 * remembered launchingApp state is shared by the IME search action and the list rows, so both
 * paths mark the same row as launching. The open* functions at the end build Android intents for
 * web, Play Store, contacts and file searches, and each one falls back when startActivity throws.
 */
package app.drawer

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.HapticFeedbackConstants
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.launcher.ExpressionParser
import app.launcher.MathResult
import app.launcher.NumberFormats
import app.theme.LocalLeapColors
import app.theme.ThemeColors
import app.theme.appFontFamily
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launcher.model.AppItem
import launcher.model.LauncherSettings
import java.net.URLEncoder

/**
 * The drawer keeps no copy of the query or the app list: both come from the caller, and the drawer
 * only reports query edits, taps and long presses back.
 */
@Composable
fun AppDrawerScreen(
    apps: List<AppItem>,
    searchQuery: String,
    settings: LauncherSettings,
    onSearchQueryChange: (String) -> Unit,
    onAppClick: (AppItem) -> Unit,
    onAppLongClick: (AppItem) -> Unit,
    onCloseDrawer: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalLeapColors.current
    // The view is used only to play haptic feedback, and the clipboard only for the calculator's
    // copy button.
    val view = LocalView.current
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    // Remembered so the same FocusRequester stays attached to the text field across
    // recompositions; the LaunchedEffect below uses it to focus the field.
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // This scope is tied to the drawer's composition and is handed to the IME action and the list
    // content, so coroutines they start are cancelled when the drawer leaves composition.
    val scope = rememberCoroutineScope()

    // Component key of the row being launched; it drives the row flash and is cleared after it.
    val launchingApp = remember { mutableStateOf<String?>(null) }

    // Recomputed only when the query or the calculator setting changes. It yields null whenever no
    // result should show, which makes the AnimatedVisibility below hide the result panel.
    val mathComputed: MathResult? = remember(searchQuery, settings.enableDrawerCalculator) {
        if (!settings.enableDrawerCalculator || searchQuery.isBlank()) null
        else {
            // The formatter is used only for results with a fractional part; whole numbers are
            // printed as plain Long text.
            val fmt = NumberFormats.DECIMAL
            // Trimmed so surrounding spaces don't count toward the length check and don't reach
            // the regex or the parser.
            val query = searchQuery.trim()

            // Only attempt if query contains a number and at least one math operator
            if (query.length < 2) null
            else {
                // This is a cheap filter run before any regex or parsing. "hello" has no digit and
                // "12" has no operator, so both stop here. The letter x is not in the operator
                // set, so "2x3" alone returns null, while "2x3+1" passes because of the "+".
                val hasDigit = query.any { it.isDigit() }
                val hasOp = query.any { it in "+-*/%^" } ||
                            query.contains("sqrt", ignoreCase = true)
                if (!hasDigit || !hasOp) null
                else {
                    // "<percent> % [of] <base>"
                    val percentMatch = Regex("(?i)^\\s*([\\d.]+)\\s*%\\s*(?:of)?\\s*([\\d.]+)\\s*$")
                        .matchEntire(query)
                    // Percent form: "15% of 200" captures pct 15 and base 200. Since "of" is
                    // optional, "15 % 200" matches too and takes this branch instead of the
                    // parser.
                    if (percentMatch != null) {
                        val pct = percentMatch.groupValues[1].toDoubleOrNull()
                        val base = percentMatch.groupValues[2].toDoubleOrNull()
                        if (base == null || pct == null) null
                        else {
                            // Worked example: 200 * (15 / 100.0) = 30.0.
                            val result = base * (pct / 100.0)
                            // A result equal to its Long conversion prints without a fraction, so
                            // 30.0 becomes "30", while 12.5 goes through the decimal formatter.
                            val formatted = if (result == result.toLong().toDouble())
                                result.toLong().toString() else fmt.format(result)
                            // The expression shown above the result is the trimmed query as typed,
                            // not the normalised text.
                            MathResult(query, formatted, result)
                        }
                    } else {
                        // Fix multiplication symbols before parsing
                        val normalized = query
                            .replace(Regex("(?<=\\d)\\s*[xX]\\s*(?=\\d)"), "*")
                            .replace("×", "*").replace("÷", "/").replace("−", "-")
                        // Any exception from parsing is swallowed and becomes null, including the
                        // one thrown below for leftover text. Input the parser rejects therefore
                        // shows no result rather than an error.
                        try {
                            // The parser works on the normalised string. For example, "2 x 3 + 1"
                            // becomes "2*3 + 1": the x is replaced only between digits, so letters
                            // in words such as "sqrt" stay as they are. ×, ÷ and − are also mapped
                            // to ASCII operators.
                            val parser = ExpressionParser(normalized)
                            // advance() is called once before parseExpression(). Afterwards, the
                            // parser's pos and current are read to see how far parsing got.
                            parser.advance()
                            val value = parser.parseExpression()
                            // Must have consumed the entire string
                            if (parser.pos < normalized.length) {
                                // Text left after parseExpression stops is turned into an
                                // exception. The catch below then discards the whole result
                                // instead of showing a value computed from only a prefix.
                                throw RuntimeException("Unexpected: ${parser.current.toChar()}")
                            }
                            // and produce a real number
                            if (value.isInfinite() || value.isNaN()) null
                            else {
                                // This uses the same whole-number rule as the percent branch.
                                // Values beyond the Long range saturate in toLong(), fail the
                                // equality check, and are printed through the formatter.
                                val formatted = if (value == value.toLong().toDouble())
                                    value.toLong().toString() else fmt.format(value)
                                MathResult(query, formatted, value)
                            }
                        } catch (e: Exception) { null }
                    }
                }
            }
        }
    }

    // Keyed on the setting, so the effect restarts whenever autoOpenKeyboard changes. It always
    // waits 130 ms first, then focuses the field and shows the keyboard only if the setting is on.
    LaunchedEffect(settings.autoOpenKeyboard) {
        delay(130)
        if (settings.autoOpenKeyboard) {
            focusRequester.requestFocus()
            // The keyboard controller can be null; in that case only focus is requested.
            keyboard?.show()
        }
    }

    // The column is inset for both system bars and padded 28 dp on each side. The sections below
    // stack in this order: search row, calculator result, shortcut chips, no-match rows, app list.
    Column(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 28.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))

        // Search input row
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // A controlled field: its value is the caller's searchQuery, so the visible text
            // changes only after the caller feeds the new query back through recomposition.
            BasicTextField(
                value = searchQuery, onValueChange = onSearchQueryChange,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = colors.textColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = appFontFamily
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                // The IME search action opens the first entry of apps in the order given, drawn in
                // its launching state, or runs a web search when no app is listed.
                keyboardActions = KeyboardActions(onSearch = SearchKeyboardActions(apps, scope, searchQuery, context, launchingApp, onAppClick)),
                singleLine = true, cursorBrush = SolidColor(colors.textColor),
                decorationBox = { inner ->
                    Box {
                        // The placeholder is drawn beneath the field only while the query is
                        // empty. inner() runs in both cases, so the editable text and cursor are
                        // always present.
                        if (searchQuery.isEmpty()) Text(
                            "Type to search...",
                            color = colors.hintColor,
                            fontSize = 20.sp,
                            fontFamily = appFontFamily
                        ); inner()
                    }
                })

            // The clear button appears only for a non-empty query. It empties the query through
            // the same callback as typing, so the calculator and shortcut sections disappear in
            // the same recomposition.
            if (searchQuery.isNotEmpty()) {
                Text(
                    "\u2715",
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { onSearchQueryChange("") }
                        .padding(8.dp),
                    color = colors.secondaryColor,
                    fontSize = 16.sp,
                    fontFamily = appFontFamily
                )
            }
        }

        // ────────────────────────────────────────────────────────
        // MATH RESULT
        // ────────────────────────────────────────────────────────
                AnimatedVisibility(
                    visible = mathComputed != null,
                    enter = fadeIn(tween(140)),
                    exit = fadeOut(tween(140))
                ) {
                    // mathComputed is checked again inside the animated block because the visible
                    // flag alone does not smart-cast it to non-null.
                    mathComputed?.let { math ->
                        Column(
                            Modifier.fillMaxWidth().padding(vertical = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start
                        ) {
                            Text(math.expression, color = colors.secondaryColor, fontSize = 16.sp, fontFamily = appFontFamily)
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Text(
                                    math.formattedResult,
                                    color = colors.textColor,
                                    fontSize = 34.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily
                                )

                                // Copy result button
                                Text(
                                    "\u29C9",
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(colors.surfaceAlt)
                                        .clickable {
                                            // Haptic feedback is opt-in through settings, as it is
                                            // for the chips below.
                                            if (settings.hapticFeedback) {
                                                 view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                            }
                                            // This copies the formatted string shown on screen,
                                            // not the raw Double, so the clipboard gets "30"
                                            // rather than 30.0.
                                            clipboard.setText(AnnotatedString(math.formattedResult))
                                            Toast.makeText(
                                                context,
                                                "Copied: ${math.formattedResult}",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                        .padding(horizontal = 12.dp, vertical = 6.dp),
                                    color = colors.secondaryColor,
                                    fontSize = 18.sp,
                                    fontFamily = appFontFamily
                                )
                            }
                        }
                    }
                }

                // ────────────────────────────────────────────────────────
                // CROSS-APP SEARCH — shown whenever the query is not blank
                // ────────────────────────────────────────────────────────
                if (!searchQuery.isBlank()) {
                    // The chip row scrolls horizontally so all four chips stay reachable on narrow
                    // screens. It appears for any non-blank query, even when apps matched.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState())
                            .padding(bottom = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top
                    ) {
                        // Each chip plays the optional haptic tick, then hands the raw query to
                        // its open* helper, which does its own encoding where a URL is built.
                        CrossAppSearchChip(
                            emoji = "\uD83C\uDF10",
                            label = "Web",
                            colors = colors,
                            onClick = {
                                if (settings.hapticFeedback) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                openWebSearch(context, searchQuery)
                            }
                        )
                        CrossAppSearchChip(
                            emoji = "\uD83D\uDECD\uFE0F",
                            label = "Play Store",
                            colors = colors,
                            onClick = {
                                if (settings.hapticFeedback) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                openPlayStoreSearch(context, searchQuery)
                            }
                        )
                        CrossAppSearchChip(
                            emoji = "\uD83D\uDC64",
                            label = "Contacts",
                            colors = colors,
                            onClick = {
                                if (settings.hapticFeedback) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                openContactsSearch(context, searchQuery)
                            }
                        )
                        CrossAppSearchChip(
                            emoji = "\uD83D\uDCC1",
                            label = "Files",
                            colors = colors,
                            onClick = {
                                if (settings.hapticFeedback) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                openFilesSearch(context, searchQuery)
                            }
                        )
                    }
                }

                // ────────────────────────────────────────────────────────
                // NO APPS FOUND — offer cross-app search
                // ────────────────────────────────────────────────────────
                if (apps.isEmpty() && !searchQuery.isBlank()) {
                    // This section appears only when no app is listed for a non-blank query. It
                    // offers the same four searches as the chips, as full-width rows with a
                    // description. These rows play no haptic feedback.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "No apps found. Search in:",
                            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                            color = colors.hintColor,
                            fontSize = 13.sp,
                            fontFamily = appFontFamily
                        )
                        // The subtitle quotes the raw query, so whatever the user typed appears
                        // verbatim inside the quotes.
                        CrossAppSearchRow(
                            emoji = "\uD83C\uDF10",
                            title = "Google / Web Search",
                            subtitle = "Search web for \"$searchQuery\"",
                            colors = colors
                        ) {
                            openWebSearch(context, searchQuery)
                        }
                        CrossAppSearchRow(
                            emoji = "\uD83D\uDECD\uFE0F",
                            title = "Google Play Store",
                            subtitle = "Find \"$searchQuery\" on Play Store",
                            colors = colors
                        ) {
                            openPlayStoreSearch(context, searchQuery)
                        }
                        CrossAppSearchRow(
                            emoji = "\uD83D\uDC64",
                            title = "Contacts & People",
                            subtitle = "Search contacts for \"$searchQuery\"",
                            colors = colors
                        ) {
                            openContactsSearch(context, searchQuery)
                        }
                        CrossAppSearchRow(
                            emoji = "\uD83D\uDCC1",
                            title = "Files & Documents",
                            subtitle = "Search stored files for \"$searchQuery\"",
                            colors = colors
                        ) {
                            openFilesSearch(context, searchQuery)
                        }
                    }
                }

                // ────────────────────────────────────────────────────────
                // APP LIST
                // ────────────────────────────────────────────────────────
                LazyColumn(
                    modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(
                        4.dp
                    ),
                    // Each row is a DrawerItemContent: a tap marks it in launchingApp (the other
                    // rows fade), then launches it; a long press opens the action sheet. Only the
                    // row last tapped, or the one opened through the IME action, shows the
                    // launching state.
                    content = LazyListContent(apps, settings, view, onAppLongClick, scope, onAppClick, launchingApp, colors)
                )
            }
}

// ── Helper composables ──────────────────────────────────────────────────────

@Composable
fun CrossAppSearchChip(
    emoji: String, label: String, colors: ThemeColors, onClick: () -> Unit
) {
    // Clip comes before background and clickable, so both the fill and the press ripple follow the
    // 20 dp pill. Padding comes last, so the padded area is tappable too. The fill is translucent
    // white on dark themes and translucent black otherwise.
    Row(
        Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (colors.isDark) Color(0x22FFFFFF) else Color(0x12000000))
            .border(1.dp, colors.borderColor, RoundedCornerShape(20.dp))
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(emoji, fontSize = 14.sp)
        Text(label, color = colors.textColor, fontSize = 13.sp, fontFamily = appFontFamily)
    }
}

@Composable
fun CrossAppSearchRow(
    emoji: String, title: String, subtitle: String, colors: ThemeColors, onClick: () -> Unit
) {
    // This uses the same modifier order as the chip. The text column takes the remaining width
    // through weight, which keeps the chevron at the end.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (colors.isDark) Color(0x18FFFFFF) else Color(0x0C000000))
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(emoji, fontSize = 22.sp)
        Column(Modifier.weight(1f)) {
            Text(
                title,
                color = colors.textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
            Text(subtitle, color = colors.secondaryColor, fontSize = 12.sp, fontFamily = appFontFamily)
        }
        Text("\u203A", color = colors.chevronColor, fontSize = 20.sp, fontFamily = appFontFamily)
    }
}

// ── Cross-app search intents ─────────────────────────────────────────────────
fun openContactsSearch(context: Context, query: String) {
    // First tries a contacts search that carries the query. If no activity accepts it,
    // startActivity throws and the contacts list opens without the query. If that also fails, a
    // toast reports it.
    try {
        val intent = Intent(Intent.ACTION_SEARCH).apply {
            putExtra(SearchManager.QUERY, query)
            type = ContactsContract.Contacts.CONTENT_TYPE
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                ContactsContract.Contacts.CONTENT_URI))
        } catch (e: Exception) {
            // Reached only when neither contacts intent could be started.
            Toast.makeText(context, "Contacts app not found", Toast.LENGTH_SHORT).show()
        }
    }
}

fun openFilesSearch(context: Context, query: String) {
    try {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"; addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(SearchManager.QUERY, query)
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply { type = "*/*" }
            context.startActivity(intent)
        } catch (e: Exception) { Toast.makeText(context, "Files manager not found", Toast.LENGTH_SHORT).show() }
    }
}

fun openPlayStoreSearch(context: Context, query: String) {
    // Tries the market scheme first. If no app handles it, the same search opens as a web URL.
    // URLEncoder uses form encoding, so "c++ ide" becomes "c%2B%2B+ide".
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("market://search?q=${URLEncoder.encode(query, "UTF-8")}&c=apps")))
    } catch (e: Exception) {
        val web = "https://play.google.com/store/search?q=${URLEncoder.encode(query, "UTF-8")}&c=apps"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web)))
    }
}

fun openWebSearch(context: Context, query: String) {
    // Asks for the system web search with the query as an extra. If nothing handles it, a Google
    // search URL is built with the same form encoding as the Play Store fallback.
    try {
        context.startActivity(Intent(Intent.ACTION_WEB_SEARCH).apply {
            putExtra(SearchManager.QUERY, query)
        })
    } catch (e: Exception) {
        val web = "https://www.google.com/search?q=${URLEncoder.encode(query, "UTF-8")}"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web)))
    }
}
