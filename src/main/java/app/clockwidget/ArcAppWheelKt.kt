/*
 * Lays out an app list as a vertical wheel along a circular arc whose centre sits off screen on
 * the side chosen by handedness, in icon or text-label form. ArcAppWheel owns a single Animatable
 * scroll offset in pixels, where index times item spacing centres that item. Each ArcAppItem reads
 * that offset inside its graphicsLayer to work out its own angle, position, scale and alpha.
 * Drags, flings and a letter-scrub strip on the outer edge all write the same offset. A tap first
 * sets a launching key that freezes input and dims the rest, then calls the click callback after a
 * delay.
 */
@file:JvmName("ArcAppWheelKt")

package app.clockwidget

import android.graphics.Paint
import android.graphics.Typeface
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalLeapColors
import app.theme.appFontFamily
import app.launcher.AppIconLoader
import launcher.model.AppDisplayModeType
import launcher.model.AppItem
import launcher.model.ArcHandednessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Places one app on the arc from its angle to the scroll position, given in radians as arc
 * distance over radius. scrollOffset is read only inside graphicsLayer, so scrolling changes just
 * the layer properties and does not recompose the item. Example: with a spacing of 138 px and a
 * radius of 777.6 px, index 5 seen at offset 414 is 276 px along the arc, about 0.355 rad. Its sin
 * (0.348) puts it about 271 px below centerY, and its cos (0.938) gives arcX ≈ 729 px. Its alpha
 * is 1 − 0.355/1.6 ≈ 0.78.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ArcAppItem(
    item: AppItem,
    index: Int,
    scrollOffset: () -> Float,
    itemSpacing: Float,
    centerY: Float,
    radius: Float,
    centerX: Float,
    edgePaddingPx: Float,
    arcInsetPx: Float,
    itemHeightPx: Float,
    launchingKey: String?,
    displayMode: AppDisplayModeType,
    isLeft: Boolean,
    showNotificationCounts: Boolean,
    notificationCount: Int,
    iconPack: String?,
    density: Density,
    hapticsEnabled: Boolean,
    onClick: (AppItem) -> Unit,
    onLongClick: (AppItem) -> Unit,
) {
    val colors = LocalLeapColors.current
    val view = LocalView.current
    // While any key is launching, every item turns off its click handling; the matching item grows
    // to 1.15 and all others fade to 0.3 alpha.
    val isLaunching = launchingKey == item.componentKey

    // Icon mode sizes and centres the box by the 52 dp icon itself; label mode uses itemHeightPx
    // for vertical centring instead.
    if (displayMode == AppDisplayModeType.APP_ICONS) {
        val iconSize = 52.dp
        val iconSizePx = with(density) { iconSize.toPx() }
        Box(
            modifier = Modifier
                .size(iconSize)
                .graphicsLayer {
                    // Place the icon on the arc according to its distance from the scroll position
                    val angle = (index * itemSpacing - scrollOffset()) / radius
                    // Angle 0 is the centred item, which sits at the arc point nearest the middle
                    // of the screen; larger angles in either direction move it along the curve,
                    // above or below.
                    val arcX = radius * cos(angle)
                    // On the right-hand side the icon width is subtracted, so the icon's right
                    // edge, not its left edge, sits arcInsetPx inside the arc.
                    translationX = if (isLeft) centerX + arcX + arcInsetPx else centerX - arcX - arcInsetPx - iconSizePx
                    // Half the icon size is subtracted so the icon's vertical centre lies on the
                    // arc.
                    translationY = centerY + radius * sin(angle) - iconSizePx / 2f
                    val launchScale = if (isLaunching) 1.15f else 1f
                    scaleX = launchScale
                    scaleY = launchScale
                    // Alpha falls to 0 once |angle| reaches 1.6 rad, so items far along the arc
                    // vanish rather than being removed.
                    alpha = if (launchingKey != null && !isLaunching) 0.3f else (1f - abs(angle) / 1.6f).coerceIn(0f, 1f)
                }
                .clip(RoundedCornerShape(14.dp))
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = launchingKey == null,
                    onLongClick = {
                        if (hapticsEnabled) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        onLongClick(item)
                    },
                    onClick = {
                        if (hapticsEnabled) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onClick(item)
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            AppIconImage(item, iconPack)
        }
    } else {
        // The label box is as wide as the radius less the edge padding, but never narrower than
        // 120 px. Example: a radius of 777.6 px with 48 px of padding gives 729.6 px.
        val labelWidthPx = (radius - edgePaddingPx).coerceAtLeast(120f)
        val labelWidth = with(density) { labelWidthPx.toDp() }
        Box(
            modifier = Modifier
                .width(labelWidth)
                .height(48.dp)
                .graphicsLayer {
                    // Place the label row on the arc according to its distance from the scroll position
                    val angle = (index * itemSpacing - scrollOffset()) / radius
                    val arcX = radius * cos(angle)
                    // Same anchoring as icon mode: on the right the label's right edge meets the
                    // inset arc point, matching the CenterEnd alignment below.
                    translationX = if (isLeft) centerX + arcX + arcInsetPx else centerX - arcX - arcInsetPx - labelWidthPx
                    // Uses itemHeightPx (48 dp in label mode, the same as the box height) so the
                    // row's vertical centre lies on the arc.
                    translationY = centerY + radius * sin(angle) - itemHeightPx / 2f
                    val launchScale = if (isLaunching) 1.15f else 1f
                    scaleX = launchScale
                    scaleY = launchScale
                    alpha = if (launchingKey != null && !isLaunching) 0.3f else (1f - abs(angle) / 1.6f).coerceIn(0f, 1f)
                },
            contentAlignment = if (isLeft) Alignment.CenterStart else Alignment.CenterEnd,
        ) {
            // Long labels get a smaller font
            val fontSize = if (item.displayLabel.length > 14) 25.sp else 29.sp
            // Only the Row, not the whole wide box, is clipped and clickable, so taps on the empty
            // part of a short label's box are not handled by this Row.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = launchingKey == null,
                        onLongClick = {
                            if (hapticsEnabled) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            onLongClick(item)
                        },
                        onClick = {
                            if (hapticsEnabled) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            onClick(item)
                        },
                    )
                    .padding(horizontal = 4.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // On the right-hand wheel the count is placed before the label, toward the screen
                // interior; it appears only for counts above zero, formatted like "3x".
                if (showNotificationCounts && !isLeft && notificationCount > 0) {
                    Text(
                        text = "${notificationCount}x",
                        modifier = Modifier.padding(end = 6.dp),
                        color = colors.textSecondary.copy(alpha = 0.55f),
                        fontSize = 12.sp,
                        fontFamily = appFontFamily,
                    )
                }
                Text(
                    text = item.displayLabel,
                    color = colors.textPrimary,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    textAlign = if (isLeft) TextAlign.Start else TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // On the left-hand wheel the count follows the label instead, again only for
                // counts above zero.
                if (showNotificationCounts && isLeft && notificationCount > 0) {
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "${notificationCount}x",
                        color = colors.textSecondary.copy(alpha = 0.55f),
                        fontSize = 12.sp,
                        fontFamily = appFontFamily,
                    )
                }
            }
        }
    }
}

/**
 * Hosts the wheel: it measures the container, derives the arc geometry from it, draws the disc,
 * rim, battery arc, launch pulse and letter index on a Canvas, then lays out one ArcAppItem per
 * app and the scrub strip. Every input path reports the centred index through centre(), so the
 * click sound fires once per change of centred app.
 */
@Composable
fun ArcAppWheel(
    apps: List<AppItem>,
    onAppClick: (AppItem) -> Unit,
    onAppLongClick: (AppItem) -> Unit,
    onEmptySpaceLongClick: () -> Unit,
    modifier: Modifier,
    displayMode: AppDisplayModeType,
    handedness: ArcHandednessType,
    showLetterIndex: Boolean,
    showNotificationCounts: Boolean,
    notificationCounts: Map<String, Int>,
    iconPack: String?,
    hapticsEnabled: Boolean,
    soundFeedback: Boolean,
) {
    val colors = LocalLeapColors.current
    val view = LocalView.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    var containerWidth by remember { mutableStateOf(0f) }
    var containerHeight by remember { mutableStateOf(0f) }
    var launchingKey by remember { mutableStateOf<String?>(null) }
    val isLeft = handedness == ArcHandednessType.LEFT
    // The floor of 10 px keeps the many divisions by itemSpacing away from zero.
    val itemSpacing = with(density) {
        (if (displayMode == AppDisplayModeType.APP_ICONS) 58.dp else 46.dp).toPx()
    }.coerceAtLeast(10f)
    // maxIndex is the last index as a float and bounds every scroll clamp; an empty list gives 0,
    // so the only allowed offset is 0.
    val maxIndex = if (apps.isEmpty()) 0f else (apps.size - 1).toFloat()
    // Starts on the middle item, for example index 4 for 9 apps, or index 2 for 4 apps.
    val initialIndex = if (apps.isEmpty()) 0 else (apps.size / 2).coerceIn(0, apps.size - 1)
    // The offset is kept in pixels, not in item units, so changing itemSpacing requires the
    // rescale effect below.
    val scrollOffset = remember { Animatable(initialIndex * itemSpacing) }
    val currentIndex = remember { mutableIntStateOf(initialIndex) }
    var isScrubbing by remember { mutableStateOf(false) }
    var scrubLetter by remember { mutableStateOf<Char?>(null) }
    val fontScale = remember { mutableFloatStateOf(1f) }

    // Tracks the system font scale for the letter index
    DisposableEffect(context) {
        fontScale.floatValue = context.resources.configuration.fontScale
        onDispose { }
    }

    // The battery level the rim arc shows; AppListLambda kind 1 registers the BATTERY_CHANGED
    // receiver that keeps it (and the charging flag) current, and the effect unregisters it.
    val batteryLevel = remember { mutableIntStateOf(100) }
    val charging = remember { mutableStateOf(false) }
    DisposableEffect(context) { AppListLambda(context, batteryLevel, charging, 1).invoke(this) as DisposableEffectResult }

    // The letter strip's gesture blocks outlive recompositions, so they read the current haptics
    // flag and long-press callback through these.
    val hapticsEnabled by rememberUpdatedState(hapticsEnabled)
    val onEmptySpaceLongClick by rememberUpdatedState(onEmptySpaceLongClick)

    // Marks the centred app; a change while the wheel moves (drag, settle, letter scrub) plays the
    // system click while soundFeedback, the scroll sound setting, is on.
    val soundEnabled by rememberUpdatedState(soundFeedback)
    fun centre(index: Int) {
        if (index != currentIndex.intValue && soundEnabled) view.playSoundEffect(SoundEffectConstants.CLICK)
        currentIndex.intValue = index
    }

    var hasCentered by remember { mutableStateOf(false) }
    // Keyed on the list size only. The first non-empty list snaps to the middle item; after that a
    // shrinking list clamps an offset that would point past the new last item. Example: with 10
    // apps the offset is 1242 px at a 138 px spacing, but with 6 apps it clamps to 690 px.
    LaunchedEffect(apps.size) {
        if (apps.isEmpty()) return@LaunchedEffect
        val maxScroll = (apps.size - 1) * itemSpacing
        if (!hasCentered) {
            scrollOffset.snapTo((apps.size / 2) * itemSpacing)
            hasCentered = true
        } else if (scrollOffset.value > maxScroll) {
            scrollOffset.snapTo(maxScroll)
        }
        // Set directly rather than through centre(), so list changes never play the click sound.
        currentIndex.intValue = (scrollOffset.value / itemSpacing).roundToInt()
    }
    // A new item spacing (the display mode switched) rescales the scroll, so the same app stays
    // centred.
    LaunchedEffect(itemSpacing) { scrollOffset.snapTo(currentIndex.intValue * itemSpacing) }

    // Recomputed from the offset on every frame, rounding to the nearest item and clamping into
    // range. Example: 300 px / 138 px ≈ 2.17, which gives index 2.
    val centeredIndex = remember(apps.size, itemSpacing) {
        derivedStateOf {
            if (apps.isEmpty()) 0 else (scrollOffset.value / itemSpacing).roundToInt().coerceIn(0, apps.size - 1)
        }
    }

    // A finger moving down gives a positive delta, which lowers the offset; every item's angle
    // then grows and the items follow the finger downward. Each delta snaps inside a coroutine,
    // clamped to the range between the first and last item.
    val draggableState = rememberDraggableState { delta ->
        if (apps.isNotEmpty() && launchingKey == null && !isScrubbing) {
            scope.launch {
                scrollOffset.snapTo((scrollOffset.value - delta).coerceIn(0f, maxIndex * itemSpacing))
                centre(centeredIndex.value)
            }
        }
    }

    // Dims the disc canvas to 0.2 while an app is launching.
    val glassDiscAlpha by animateFloatAsState(
        targetValue = if (launchingKey == null) 1f else 0.2f,
        animationSpec = tween(180, easing = FastOutSlowInEasing),
        label = "glassDiscAlpha",
    )
    // Rises from 0 to 1 over 350 ms once a launch starts, the same length as the delay before the
    // click callback runs.
    val launchPulse by animateFloatAsState(
        targetValue = if (launchingKey != null) 1f else 0f,
        animationSpec = tween(350, easing = FastOutSlowInEasing),
        label = "launchPulse",
    )

    // A single native Paint is reused across draws for the letter index; its size, colour and
    // alpha are set again on every draw.
    val paint = remember {
        Paint().apply {
            isAntiAlias = true
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
    }
    // Reused Path, reset before each draw so earlier arcs do not add up.
    val path = remember { Path() }
    // Distinct uppercase first letters; apps with empty labels add nothing, and an empty set hides
    // the letter index.
    val letters = remember(apps) {
        apps.mapNotNull { it.displayLabel.firstOrNull()?.uppercaseChar() }.toSet()
    }

    val discColors = remember(colors.isDark) {
        if (colors.isDark) {
            listOf(Color(0x32FFFFFF), Color(0x12FFFFFF), Color(0x02FFFFFF))
        } else {
            listOf(Color(0x16000000), Color(0x08000000), Color(0x01000000))
        }
    }
    val rimColors = remember(colors.isDark) {
        if (colors.isDark) {
            listOf(Color(0x55FFFFFF), Color(0x1EFFFFFF), Color(0x04FFFFFF))
        } else {
            listOf(Color(0x40000000), Color(0x1C000000), Color(0x04000000))
        }
    }
    val pulseColors = remember(colors.isDark) {
        if (colors.isDark) {
            listOf(Color(0x50FFFFFF), Color(0x18FFFFFF))
        } else {
            listOf(Color(0x38000000), Color(0x14000000))
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned {
                containerWidth = it.size.width.toFloat()
                containerHeight = it.size.height.toFloat()
            }
            .draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                enabled = launchingKey == null && !isScrubbing && apps.isNotEmpty(),
                onDragStopped = { velocity ->
                    // Settle on the nearest item
                    if (apps.isNotEmpty()) {
                        // Rounds to the nearest item, clamps it to the list, then converts back to
                        // pixels. Example: at 300 px with a 138 px spacing the target is 276 px.
                        val target = (scrollOffset.value / itemSpacing).roundToInt().toFloat()
                            .coerceIn(0f, maxIndex) * itemSpacing
                        // The fling velocity is negated for the same reason the drag delta is
                        // subtracted; the per-frame block keeps the centred index, and its click,
                        // current while the spring settles.
                        scrollOffset.animateTo(
                            target,
                            spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessMediumLow),
                            initialVelocity = -velocity,
                            block = { centre(centeredIndex.value) },
                        )
                    }
                },
            ),
    ) {
        if (containerWidth > 0f && containerHeight > 0f) {
            // The wheel's vertical centre sits just below the middle of the container.
            val centerY = containerHeight * 0.54f
            // Example for a 1080 px wide container: radius 777.6 px with centerX at −194.4 px
            // (left) or 1274.4 px (right).
            val radius = (containerWidth * 0.72f).coerceAtLeast(50f)
            // The arc's center lies off screen on the chosen side
            val centerX = if (isLeft) -containerWidth * 0.18f else containerWidth * 1.18f
            // The arc's innermost point: 0.54 of the width on the left, 0.46 on the right. The
            // letter column and the scrub strip are measured from it.
            val indexEdgeX = if (isLeft) centerX + radius else centerX - radius

            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = glassDiscAlpha },
            ) {
                val center = Offset(centerX, centerY)
                // A translucent disc filling the whole circle, of which only the on-screen part
                // shows.
                drawCircle(
                    brush = Brush.radialGradient(discColors, center = center, radius = radius),
                    radius = radius,
                    center = center,
                )
                path.reset()
                // Compose measures angles clockwise from 3 o'clock, so a start at −90° or 90° with
                // a 180° sweep traces just the half of the circle facing the screen.
                path.addArc(Rect(center, radius), if (isLeft) -90f else 90f, 180f)
                drawPath(
                    path,
                    brush = Brush.verticalGradient(rimColors),
                    style = Stroke(width = with(density) { 1.dp.toPx() }),
                )
                if (showLetterIndex) {
                    // The battery level fills that share of the rim's visible half, from its bottom end.
                    val sweep = 180f * batteryLevel.intValue.coerceIn(0, 100) / 100f
                    // Starts at the bottom (90°) and runs toward the screen-side point; negative
                    // sweeps go anticlockwise for the left wheel. Example: 50% sweeps 90°, ending
                    // level with centerY.
                    drawArc(
                        color = colors.accent,
                        startAngle = 90f,
                        sweepAngle = if (isLeft) -sweep else sweep,
                        useCenter = false,
                        topLeft = Offset(centerX - radius, centerY - radius),
                        size = Size(radius * 2, radius * 2),
                        style = Stroke(width = with(density) { 3.dp.toPx() }),
                    )
                }
                if (launchPulse > 0f) {
                    // The pulse circle grows up to 8% beyond the radius and fades in with the same
                    // animated value.
                    drawCircle(
                        brush = Brush.radialGradient(pulseColors, center = center, radius = radius),
                        radius = radius * (1f + 0.08f * launchPulse),
                        center = center,
                        alpha = launchPulse,
                    )
                }
                // Letters are drawn in a straight column at the arc's innermost x, not along the
                // curve itself.
                if (showLetterIndex && letters.isNotEmpty()) {
                    val sortedLetters = letters.sorted()
                    // The column spans from 0.8 radius above centerY to 0.8 radius below it.
                    val top = centerY - radius * 0.8f
                    // Divides that span into equal slots, one per letter, and each letter sits in
                    // the middle of its slot. Example: 4 letters with a radius of 777.6 px gives
                    // slots of about 311 px, with the first letter 155.5 px below the top.
                    val step = radius * 1.6f / sortedLetters.size
                    paint.textSize = with(density) { 11.dp.toPx() } * fontScale.floatValue
                    paint.color = colors.textSecondary.toArgb()
                    drawIntoCanvas { canvas ->
                        sortedLetters.forEachIndexed { i, letter ->
                            paint.alpha = if (isScrubbing && letter == scrubLetter) 255 else 140
                            // The letter being scrubbed to is drawn fully opaque; all others use
                            // alpha 140.
                            canvas.nativeCanvas.drawText(letter.toString(), indexEdgeX, top + step * (i + 0.5f), paint)
                        }
                    }
                }
            }

            // Gaps and heights are rederived for each mode: icons use a larger 64 dp item height
            // and a smaller 18 dp inset.
            if (apps.isNotEmpty() && itemSpacing > 0f) {
                val edgePaddingPx = with(density) { 16.dp.toPx() }
                val arcInsetPx = with(density) {
                    (if (displayMode == AppDisplayModeType.APP_ICONS) 18.dp else 26.dp).toPx()
                }
                val itemHeightPx = with(density) {
                    (if (displayMode == AppDisplayModeType.APP_ICONS) 64.dp else 48.dp).toPx()
                }
                // Every app is composed and positioned each time; items far along the arc become
                // invisible through alpha rather than being skipped.
                for (index in apps.indices) {
                    val app = apps[index]
                    // Keying by componentKey keeps each item's remembered state, such as its icon
                    // bitmap and interaction source, attached to the same app when the list is
                    // reordered.
                    key(app.componentKey) {
                        ArcAppItem(
                            item = app,
                            index = index,
                            scrollOffset = { scrollOffset.value },
                            itemSpacing = itemSpacing,
                            centerY = centerY,
                            radius = radius,
                            centerX = centerX,
                            edgePaddingPx = edgePaddingPx,
                            arcInsetPx = arcInsetPx,
                            itemHeightPx = itemHeightPx,
                            launchingKey = launchingKey,
                            displayMode = displayMode,
                            isLeft = isLeft,
                            showNotificationCounts = showNotificationCounts,
                            notificationCount = notificationCounts[app.componentKey] ?: 0,
                            iconPack = iconPack,
                            density = density,
                            hapticsEnabled = hapticsEnabled,
                            onClick = { clicked ->
                                launchingKey = clicked.componentKey
                                scope.launch {
                                    // Lets the launch pulse play before the app opens
                                    delay(350)
                                    // Runs after the 350 ms pulse; clearing launchingKey
                                    // afterwards re-enables dragging and clicks and restores the
                                    // disc and item alpha.
                                    onAppClick(clicked)
                                    launchingKey = null
                                }
                            },
                            onLongClick = onAppLongClick,
                        )
                    }
                }
            }

            // Strip along the outer edge for scrubbing by letter
            val stripWidth = with(density) {
                (if (isLeft) {
                    (density.density * 24f + indexEdgeX).coerceAtLeast(160f)
                } else {
                    (containerWidth - (indexEdgeX - density.density * 24f)).coerceAtLeast(160f)
                }).toDp()
            }
            // The strip covers from the container edge to 24 dp past the letter column, and is at
            // least 160 px wide. It handles both the letter scrub and the long press on empty
            // space.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(stripWidth)
                    .align(if (isLeft) Alignment.CenterStart else Alignment.CenterEnd)
                    .pointerInput(apps, isLeft, centerY, radius, itemSpacing) {
                        // The block restarts whenever the list or the geometry changes, so scrubTo
                        // always uses current values; with no apps no gesture detector is
                        // installed.
                        if (apps.isEmpty()) return@pointerInput
                        val insetPx = with(density) { 24.dp.toPx() }
                        // Maps a touch y to an app index, moves the wheel there at once and
                        // updates the scrub letter.
                        fun scrubTo(y: Float) {
                            // The scrub range is the circle's full height, inset by 24 dp at each
                            // end.
                            val top = centerY - radius + insetPx
                            val span = (2 * radius - 2 * insetPx).coerceAtLeast(1f)
                            val fraction = ((y - top) / span).coerceIn(0f, 1f)
                            // The index is proportional across the whole list, not across the
                            // letter slots. Example: with 9 apps, a touch halfway down the range
                            // gives index 4.
                            val target = (fraction * (apps.size - 1)).roundToInt()
                            val letter = apps[target].displayLabel.firstOrNull()?.uppercaseChar()
                            // The tick haptic fires only when the first letter changes, not for
                            // every app passed.
                            if (letter != scrubLetter) {
                                scrubLetter = letter
                                if (hapticsEnabled) view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                            }
                            // The snap is launched in a coroutine while centre() runs immediately,
                            // so the sound and the index update do not wait for the snap.
                            scope.launch { scrollOffset.snapTo(target * itemSpacing) }
                            centre(target)
                        }
                        // While scrubbing, the wheel's drag is disabled; isScrubbing is reset on
                        // both end and cancel so the wheel never stays locked.
                        detectVerticalDragGestures(
                            onDragStart = { offset ->
                                isScrubbing = true
                                scrubTo(offset.y)
                            },
                            onDragEnd = {
                                isScrubbing = false
                                scrubLetter = null
                            },
                            onDragCancel = {
                                isScrubbing = false
                                scrubLetter = null
                            },
                            onVerticalDrag = { change, _ ->
                                change.consume()
                                scrubTo(change.position.y)
                            },
                        )
                    }
                    .pointerInput(Unit) {
                        // Keyed on Unit, so this detector is never restarted; launchingKey and
                        // isScrubbing are state reads, so they are current when the long press
                        // fires.
                        detectTapGestures(
                            onLongPress = {
                                if (launchingKey == null && !isScrubbing) {
                                    if (hapticsEnabled) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                    onEmptySpaceLongClick()
                                }
                            },
                        )
                    },
            )

            // A centred bubble showing the current scrub letter, visible only while a scrub is
            // active and a letter is set.
            AnimatedVisibility(
                visible = isScrubbing && scrubLetter != null,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(tween(120)) + scaleIn(tween(120)),
                exit = fadeOut(tween(150)) + scaleOut(tween(150)),
            ) {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(if (colors.isDark) Color.White.copy(alpha = 0.15f) else Color.Black.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = scrubLetter?.toString() ?: "",
                        color = colors.textPrimary,
                        fontSize = 40.sp,
                        fontFamily = appFontFamily,
                    )
                }
            }
        }
    }
}

/**
 * Shows an app's icon bitmap, or a first-letter tile until a bitmap is available. It takes the
 * bitmap from AppIconLoader.iconCache when present, otherwise loads it off the main thread once
 * per cache key.
 */
@Composable
fun AppIconImage(item: AppItem, iconPack: String?) {
    val context = LocalContext.current
    // Icon-pack icons are cached separately from the default icon of the same app.
    val cacheKey = if (iconPack != null) "${item.componentKey}_$iconPack" else item.componentKey
    // remember is keyed on cacheKey, so switching app or icon pack starts from that key's cached
    // entry instead of reusing the old bitmap.
    val loadedBitmap = remember(cacheKey) {
        mutableStateOf<ImageBitmap?>(AppIconLoader.iconCache[cacheKey])
    }

    // Loads only when the cache had no entry; a null result leaves the letter tile in place.
    LaunchedEffect(cacheKey) {
        if (loadedBitmap.value == null) {
            // The load runs on the IO dispatcher and the result is written back as state, which
            // recomposes the image.
            val loaded = withContext(Dispatchers.IO) {
                AppIconLoader.loadIcon(context, item, iconPack)
            }
            loadedBitmap.value = loaded
        }
    }

    if (loadedBitmap.value != null) {
        Image(
            bitmap = loadedBitmap.value!!,
            contentDescription = item.displayLabel,
            modifier = Modifier
                .size(52.dp)
                .shadow(5.dp, RoundedCornerShape(14.dp))
                .clip(RoundedCornerShape(14.dp)),
        )
    } else {
        // Fallback: first letter on a translucent rounded tile
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color(0x30FFFFFF)),
            contentAlignment = Alignment.Center,
        ) {
            // An empty label gives an empty tile, because take(1) returns an empty string.
            Text(
                text = item.displayLabel.take(1).uppercase(),
                color = Color.White,
                fontSize = 22.sp,
                fontFamily = appFontFamily,
            )
        }
    }
}
