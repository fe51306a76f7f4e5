package app.action

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import app.theme.LocalLeapColors
import app.theme.ThemeColors
import com.leap.launcher.MainActivity
import common.EntryFormatter
import app.clockwidget.AppActionSheet
import components.FirstTimeGuideOverlay
import flow.ValueHolder
import handlers.DragStartHandler
import holder.SystemBarsHolder
import launcher.model.AppItem
import launcher.model.LauncherSettings
import systembars.FloatUtils

/**
 * Composable body drawn inside the theme: it sets the system bar icon style, installs back
 * handling, then lays out a full-size gradient box that holds the animated screen, the optional
 * app action sheet and the guide overlay.
 */
class MainContentLambda(val scaffoldHolder: SystemBarsHolder, val activity: MainActivity, val navState: State<*>, val overlayVisible: MutableState<Boolean>, val pendingList: State<*>, val uiState: State<*>, val sortState: State<*>, val itemsState: State<*>, val searchState: State<*>, val drawerState: State<*>, val selectedItem: State<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
        // Low bits equal to 2 mean no argument changed, so when the composer can skip, the whole
        // body is bypassed, including the system bar updates below.
        if ((intValue and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1800233322,
                intValue,
                -1,
                "com.leap.launcher.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:112)"
            )
        }
        val themeColors = composer.consume(LocalLeapColors) as ThemeColors
        // Light system bar icons are used whenever the theme is not dark.
        val lightBars = !themeColors.isDark
        val controller = scaffoldHolder.controller as FloatUtils
        controller.setLightStatusBars(lightBars)
        controller.setLightNavigationBars(!themeColors.isDark)
        // Back is intercepted on every screen except HOME, and on HOME too while the overlay is
        // visible; otherwise this handler stays disabled.
        val backEnabled = (activity.screen.value as Screen) != Screen.HOME || overlayVisible.value
        composer.startReplaceGroup(-385064708)
        // The back callback is rebuilt only when the activity instance or the navState object
        // changes, so the handler is not handed a new lambda on every recomposition.
        val backInvalid = composer.changedInstance(activity) or composer.changed(navState)
        var backCallback = composer.rememberedValue()
        if (backInvalid || backCallback == Composer.Empty) {
            backCallback = SettingSelectHandler(activity, overlayVisible, navState)
            composer.updateRememberedValue(backCallback)
        }
        val onBack = backCallback as () -> Unit
        composer.endReplaceGroup()
        FloatUtils.backHandler(backEnabled, onBack, composer, 0)
        var modifierBackground =
            BackgroundKt.background(SizeKt.fillMaxSize(Modifier, 1.0f), Brush.verticalGradient(
                themeColors.backgroundGradient), RectangleShape, 1.0f)
        var boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        var currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        var currentCompositionLocalMap = composer.currentCompositionLocalMap
        var materializedModifier =
            ComposedModifierKt.materializeModifier(composer, modifierBackground)
        val companion = ComposeUiNode.Companion
        val constructor = companion.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // A new layout node is created on first insertion; on later passes the existing node is
        // reused, so startReusableNode must stay paired with endNode at the end.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        var nodeComposer = Updater.constructor_impl(composer)
        var setCompositeKeyHash =
            androidx.compose.animation.a_2.i(companion, nodeComposer, boxMeasurePolicy, nodeComposer, currentCompositionLocalMap)
        // The stored key hash is rewritten only on insertion or when it differs from the current
        // one.
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
            androidx.compose.animation.a_2.t(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        Updater.set_impl_2(nodeComposer, materializedModifier, companion.SetModifier)
        val targetScreen = activity.screen.value as Screen
        composer.startReplaceGroup(-1394806235)
        var transitionSpec = composer.rememberedValue()
        // Remembered without keys, so the transition spec is created once for this slot and never
        // rebuilt.
        if (transitionSpec == Composer.Empty) {
            transitionSpec = EntryFormatter(5)
            composer.updateRememberedValue(transitionSpec)
        }
        val screenTransition = transitionSpec as AnimatedContentTransitionScope<Screen>.() -> ContentTransform
        composer.endReplaceGroup()
        // Content switches, with animation, whenever the current Screen value changes.
        AnimatedContentKt.AnimatedContent(targetScreen, null, screenTransition, null, "ScreenTransition", null, ComposableLambdaKt.rememberComposableLambda(-1599929163, true, ScreenContent(activity, pendingList, uiState, sortState, itemsState, navState, searchState, drawerState, overlayVisible), composer, 54), composer, 1597824, 42)
        val selected = selectedItem.value as AppItem?
        composer.startReplaceGroup(-1394551641)
        // The sheet exists only while an item is selected; the surrounding replace group is opened
        // and closed either way, keeping the slot layout stable.
        selected?.let {
            // Read fresh on every recomposition rather than remembered, so the sheet reflects the
            // current key list.
            val containsItem = ((activity.viewModel.repository.componentKeys as ValueHolder).value as List<*>).contains(it.componentKey)
            composer.startReplaceGroup(1685690057)
            val navigateInvalid = composer.changedInstance(activity)
            var navigateCallback = composer.rememberedValue()
            if (navigateInvalid || navigateCallback == Composer.Empty) {
                // Navigation depends only on the activity, so a different selected item keeps the
                // same callback.
                navigateCallback = NavigationAction(activity, 0)
                composer.updateRememberedValue(navigateCallback)
            }
            val onNavigate = navigateCallback as () -> Unit
            // The helper switches to the next replace group and reports whether the activity changed.
            val primaryInvalid = androidx.compose.ui.contentcapture.a_2.r(composer, 1685692519, activity) or composer.changedInstance(it)
            var primaryCallback = composer.rememberedValue()
            if (primaryInvalid || primaryCallback == Composer.Empty) {
                // Item actions are keyed on both the activity and the selected item, so selecting
                // another app yields callbacks bound to that app.
                primaryCallback = AppInfoAction(activity, it, 0)
                composer.updateRememberedValue(primaryCallback)
            }
            val primaryAppAction = primaryCallback as () -> Unit
            val secondaryInvalid = androidx.compose.ui.contentcapture.a_2.r(composer, 1685694850, activity) or composer.changedInstance(it)
            var secondaryCallback = composer.rememberedValue()
            if (secondaryInvalid || secondaryCallback == Composer.Empty) {
                secondaryCallback = AppInfoAction(activity, it, 1)
                composer.updateRememberedValue(secondaryCallback)
            }
            val secondaryAppAction = secondaryCallback as () -> Unit
            val dragInvalid = androidx.compose.ui.contentcapture.a_2.r(composer, 1685697112, activity) or composer.changedInstance(it)
            var dragCallback = composer.rememberedValue()
            if (dragInvalid || dragCallback == Composer.Empty) {
                dragCallback = DragStartHandler(2, activity, it)
                composer.updateRememberedValue(dragCallback)
            }
            val dragHandler = dragCallback as (Any?) -> Unit
            val tertiaryInvalid = androidx.compose.ui.contentcapture.a_2.r(composer, 1685700135, activity) or composer.changedInstance(it)
            var tertiaryCallback = composer.rememberedValue()
            if (tertiaryInvalid || tertiaryCallback == Composer.Empty) {
                tertiaryCallback = AppInfoAction(activity, it, 2)
                composer.updateRememberedValue(tertiaryCallback)
            }
            val tertiaryAppAction = tertiaryCallback as () -> Unit
            val quaternaryInvalid = androidx.compose.ui.contentcapture.a_2.r(composer, 1685703541, activity) or composer.changedInstance(it)
            var quaternaryCallback = composer.rememberedValue()
            if (quaternaryInvalid || quaternaryCallback == Composer.Empty) {
                quaternaryCallback = AppInfoAction(activity, it, 3)
                composer.updateRememberedValue(quaternaryCallback)
            }
            val quaternaryAppAction = quaternaryCallback as () -> Unit
            val quinaryInvalid = androidx.compose.ui.contentcapture.a_2.r(composer, 1685707503, activity) or composer.changedInstance(it)
            var quinaryCallback = composer.rememberedValue()
            if (quinaryInvalid || quinaryCallback == Composer.Empty) {
                quinaryCallback = AppInfoAction(activity, it, 4)
                composer.updateRememberedValue(quinaryCallback)
            }
            val quinaryAppAction = quinaryCallback as () -> Unit
            composer.endReplaceGroup()
            // Composed after AnimatedContent so the sheet draws above the screen content in the
            // Box.
            AppActionSheet(it, containsItem, onNavigate, primaryAppAction, secondaryAppAction, dragHandler, tertiaryAppAction, quaternaryAppAction, quinaryAppAction, composer, 8)
        }
        composer.endReplaceGroup()
        // Example: guide not yet seen with a non-empty pending list shows it; guide not seen but
        // list empty hides it unless the overlay flag is set.
        val showGuide = (!(uiState.value as LauncherSettings).hasSeenFirstTimeGuide && !(pendingList.value as List<*>).isEmpty()) || overlayVisible.value
        composer.startReplaceGroup(-1394514883)
        val unlockInvalid = composer.changedInstance(activity)
        var unlockCallback = composer.rememberedValue()
        if (unlockInvalid || unlockCallback == Composer.Empty) {
            unlockCallback = HiddenAppsUnlockAction(activity, overlayVisible, 0)
            composer.updateRememberedValue(unlockCallback)
        }
        val onUnlock = unlockCallback as () -> Unit
        composer.endReplaceGroup()
        // Placed last in the Box so the overlay draws above both the screen and the sheet.
        FirstTimeGuideOverlay(null, onUnlock, showGuide, composer, 0)
        // Closes the Box node opened by startReusableNode.
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }


}
