/*
 * Renders one row of the app drawer as a clickable label whose alpha, scale and font weight follow
 * a shared selected-key state. Every row reads the same MutableState, so selecting one row fades
 * the others out and enlarges the chosen one. Clicks stay disabled on all rows until the key is
 * cleared again. The box alignment and the text alignment both come from the settings' text
 * alignment.
 */
package app.drawer

import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clockwidget.AppListLambda
import app.clockwidget.HapticClickAction
import app.theme.ThemeColors
import app.theme.appFontFamily
import kotlinx.coroutines.CoroutineScope
import launcher.model.AppItem
import launcher.model.LauncherSettings

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.DrawerItemContent(
    index: Int,
    items: List<AppItem>,
    drawerState: LauncherSettings,
    view: View,
    onClick: (AppItem) -> Unit,
    scope: CoroutineScope,
    onLongClick: (AppItem) -> Unit,
    selectedKey: MutableState<String?>,
    styles: ThemeColors,
) {
    val appItem = items[index]
    val componentKeyString = appItem.componentKey
    // Example: with selectedKey "a", row "a" targets alpha 1 and scale 1.05, and row "b" targets
    // alpha 0 and scale 1. With no selection, every row returns to alpha 1 and scale 1.
    val isSelected = selectedKey.value == componentKeyString
    val alpha = animateFloatAsState(
        targetValue = if (selectedKey.value == null || isSelected) 1.0f else 0.0f,
        animationSpec = tween(170, 0, FastOutSlowInEasing),
        label = "drawerAlpha_$componentKeyString"
    )
    val scale = animateFloatAsState(
        targetValue = if (isSelected) 1.05f else 1.0f,
        animationSpec = tween(170, 0, FastOutSlowInEasing),
        label = "drawerScale_$componentKeyString"
    )
    val nextScope: Modifier = Modifier.Companion.fillMaxWidth()
    // Keyed on the two State objects, so the layer block is reused across recompositions and reads
    // the animated values itself when the layer is drawn.
    val anyVariable = remember(alpha, scale) { DrawerItemGraphicsLayer(alpha, scale) }
    val nextScopeNext1 = nextScope.graphicsLayer(anyVariable)
    val nextScopeNext2 = nextScopeNext1.clip(RoundedCornerShape(8.dp))
    // Any selection disables clicks on every row, so a second item cannot be picked while a
    // selection is showing.
    val alphaCondition1: Boolean = selectedKey.value == null

    // Paired with the null indication below, so presses show no ripple.
    val alphaCondition1Remember = remember { MutableInteractionSource() }
    val lambdaHapticClickAction = remember(drawerState, view, onClick, appItem) {
        HapticClickAction(
            drawerState.hapticFeedback, view, onClick, appItem, 0
        )
    }
    val lambdaSelectAppAction = remember(drawerState, view, appItem, scope, onLongClick) {
        // VIRTUAL_KEY feedback, then the selection, the 180 ms flash and the launch.
        HapticClickAction(
            drawerState.hapticFeedback, view, AppListLambda(scope, selectedKey, onLongClick), appItem, 1
        )
    }
    // Clip comes before the click handler and padding after it, so the rounded touch area includes
    // the 12 dp vertical and 4 dp horizontal padding.
    val nextScopeNext3 = nextScopeNext2.combinedClickable(
        interactionSource = alphaCondition1Remember,
        indication = null,
        enabled = alphaCondition1,
        onLongClick = lambdaHapticClickAction,
        onClick = lambdaSelectAppAction
    )
    val verticalVariable = 12.dp
    val horizontalVariable = 4.dp
    val nextScopeNext4 =
        nextScopeNext3.padding(horizontal = horizontalVariable, vertical = verticalVariable)
    val enumAlignment = drawerState.textAlignment
    // Ordinals 0, 1 and 2 map to start, center and end; any other ordinal throws.
    val alignmentValue = when (enumAlignment.ordinal) {
        0 -> Alignment.Companion.CenterStart
        1 -> Alignment.Companion.Center
        2 -> Alignment.Companion.CenterEnd
        else -> throw kotlin.NoWhenBranchMatchedException()
    }

    val boxModifier = nextScopeNext4
    val boxContentAlignment = alignmentValue

    Box(modifier = boxModifier, contentAlignment = boxContentAlignment) {
        val labelCharSequence = appItem.displayLabel
        val labelString = labelCharSequence
        // The selected row is drawn in Normal weight, and all others in Light.
        val fontWeightValue = if (isSelected) FontWeight.Companion.Normal else FontWeight.Companion.Light
        val enumAlignment1 = drawerState.textAlignment
        // Uses the same ordinal mapping as the box alignment, so the text and its container always
        // line up the same way.
        val alignment1Value = when (enumAlignment1.ordinal) {
            0 -> TextAlign.Companion.Start
            1 -> TextAlign.Companion.Center
            2 -> TextAlign.Companion.End
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
        val colorVariable = styles.textColor
        val textAlign1Value = alignment1Value
        val fontSizeVariable = 18.sp
        Text(
            text = labelString,
            color = colorVariable,
            fontSize = fontSizeVariable,
            fontWeight = fontWeightValue,
            fontFamily = appFontFamily,
            textAlign = textAlign1Value
        )
    }
}
