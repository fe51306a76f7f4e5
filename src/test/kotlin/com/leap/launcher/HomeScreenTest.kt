/*
 * Tests Home by sending raw MotionEvents to the decor view and reading positions and texts from
 * the merged Compose semantics tree. Settings are changed through the view model's setters in
 * set(), which blocks until the settings flow shows the change and then lets 300ms pass for
 * recomposition. Activity starts are popped one at a time with nextIntent. Several checks use 54%
 * of the root height as the wheel's centre line. SoundEffectRecorder replaces ViewRootImpl's sound
 * playback, only in the test that names it in @Config, so that clicks can be counted.
 */
package com.leap.launcher

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.BatteryManager
import android.os.SystemClock
import android.provider.AlarmClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.action.ActivityAction
import app.action.Screen
import app.drawer.performGestureAction
import app.prefs.store.LauncherViewModel
import app.prefs.store.SetAlignmentJob
import app.prefs.store.SetGestureActionJob
import app.prefs.store.SetIntPrefJob
import app.prefs.store.SetWallpaperModeJob
import app.prefs.store.setAppDisplayMode
import app.prefs.store.setArcHandedness
import app.prefs.store.setClockFormat24h
import app.prefs.store.setClockWidgetMode
import app.prefs.store.setDoubleTapAction
import app.prefs.store.setShowAppLaunchCount
import app.prefs.store.setShowBatteryArc
import app.prefs.store.setShowDate
import app.prefs.store.setSoundFeedback
import app.prefs.store.setSwipeDownAction
import app.prefs.store.setSwipeLeftAction
import app.prefs.store.setSwipeRightAction
import com.leap.launcher.service.LeapAccessibilityService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import launcher.model.AppDisplayModeType
import launcher.model.ArcHandednessType
import launcher.model.ClockAlignment
import launcher.model.ClockWidgetModeType
import launcher.model.ComposableSlot
import launcher.model.GestureAction
import launcher.model.LauncherSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Records the sound effects that views play; Robolectric's own ViewRootImpl shadow drops them. */
@Implements(ViewRootImpl::class, isInAndroidSdk = false)
class SoundEffectRecorder : ShadowViewRootImpl() {
    /**
     * Every view root's sound effect is appended here instead of being played.
     */
    @Implementation
    override fun playSoundEffect(effectId: Int) { played += effectId }

    /**
     * Shared by all instances and kept across tests, so a test must clear it before counting.
     */
    companion object { val played = mutableListOf<Int>() }
}

/** Home's arc app wheel, clock widget and gesture zones, from MainActivity with apps installed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    private lateinit var activity: MainActivity
    private lateinit var ui: LauncherUi
    private val vm get() = activity.viewModel
    private val root get() = activity.window.decorView
    /**
     * Launches are compared against this component by equality.
     */
    private val mail = ComponentName("com.example.mail", "com.example.mail.MainActivity")

    /** Starts on Home with the default apps and dismisses the first-run guide. */
    private fun start() {
        activity = Device.startPastGuide().get()
        ui = LauncherUi(activity)
    }

    /** Writes settings through the view model's setters and waits until [done] holds for them. */
    private fun set(write: suspend LauncherViewModel.() -> Unit, done: (LauncherSettings) -> Boolean) {
        // runBlocking lets the suspending setters finish first. The settle then needs the settings
        // flow to reflect them, and the following 300ms gives recomposition time.
        runBlocking { vm.write() }
        assertTrue(Device.settle { done(vm.settings.value) })
        Device.settle(300)
    }

    private fun nextIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun findRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    /** The merged node whose text or description is [text]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun node(text: String): SemanticsNode = findRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true).first {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } ||
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
    }

    /** One finger put down at the first point, moved through the others and lifted at the last after [holdMs]. */
    private fun drag(points: List<Offset>, holdMs: Long = 0) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, p ->
            if (i == points.lastIndex) Device.settle(holdMs)
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            // Every event shares down time t and is 16ms later than the one before it.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, p.x, p.y, 0))
            Device.idle()
        }
    }

    /**
     * A tap is a down and an up at the same point with no hold.
     */
    private fun tap(p: Offset) = drag(listOf(p, p))

    /**
     * Matches both "9:05 PM" and "21:05"; the first such text on screen is the clock.
     */
    private fun time() = ui.texts().first { Regex("""^\d{1,2}:\d{2}( [AP]M)?$""").matches(it) }

    @Test
    fun wheelShowsAppsAsNamesOrIconsOnTheHandednessSide() {
        start()
        val half = root.width / 2f
        // The first three texts on screen are the wheel's labels, in label order.
        assertEquals(listOf("Camera", "Mail", "Zebra Notes"), ui.texts().take(3))
        // With the default handedness the wheel lies left of centre; LEFT moves it to the right
        // half.
        assertTrue(node("Mail").boundsInRoot.right < half)
        set({ setArcHandedness(ArcHandednessType.LEFT) }) { it.arcHandedness == ArcHandednessType.LEFT }
        assertTrue(node("Mail").boundsInRoot.left > half)
        // The letter strip (on the left now) centres the app under the finger: near its top the first.
        fun scrub(y: Float) = drag(listOf(Offset(10f, y - 20f), Offset(10f, y), Offset(10f, y)))
        scrub(250f)
        Device.settle(300)
        // The scrub ends at y=250, near the strip's top, and brings Camera, the first app, to the
        // centre line at 54% of the root height, within 3px.
        assertEquals(root.height * 0.54f, node("Camera").boundsInRoot.center.y, 3f)
        set({ setAppDisplayMode(AppDisplayModeType.APP_ICONS) }) { it.appDisplayMode == AppDisplayModeType.APP_ICONS }
        val icon = node("Mail")
        // In icon mode the node has no Text, only a content description.
        assertNull(icon.config.getOrNull(SemanticsProperties.Text)) // drawn as an image described by its name
        assertTrue(icon.boundsInRoot.left > half)
        // Near its bottom the last, at the icons' item spacing.
        scrub(700f)
        Device.settle(300)
        // At y=700 the last app, Zebra Notes, is centred instead.
        assertEquals(root.height * 0.54f, node("Zebra Notes").boundsInRoot.center.y, 3f)
    }

    @Test
    fun tappingAnAppStartsItAndCountsTheLaunch() {
        start()
        tap(node("Mail").boundsInRoot.center)
        // The tap counts as one launch in total; the 1x badge appears only once
        // setShowAppLaunchCount is on.
        assertTrue(Device.settle { vm.launchCounts.value.values.sum() == 1 })
        assertEquals(mail, nextIntent()!!.component)
        assertFalse(ui.has("1x"))
        set({ setShowAppLaunchCount(true) }) { it.showAppLaunchCount }
        assertTrue(ui.waitFor("1x"))
    }

    @Test
    fun longPressingAnAppOpensItsActionSheet() {
        start()
        ui.longClick("Mail")
        assertTrue(ui.waitFor("Uninstall"))
        assertEquals(mail.packageName, vm.selected.value?.packageName)
    }

    @Test
    fun longPressingTheLetterStripOpensSettings() {
        start()
        // With the default handedness the strip sits at the right edge; this point is at the
        // wheel's centre height, and the 900ms hold makes the touch a long press.
        val p = Offset(root.width - 10f, root.height * 0.54f)
        drag(listOf(p, p), holdMs = 900)
        assertTrue(Device.settle { activity.screen.value == Screen.Settings })
    }

    @Test
    fun clockShowsTimeIn12Or24Hours() {
        start()
        // The 12-hour format carries AM or PM, and the 24-hour format always uses two-digit hours.
        assertTrue(Regex("""^\d{1,2}:\d{2} [AP]M$""").matches(time()))
        set({ setClockFormat24h(true) }) { it.clockFormat24h }
        assertTrue(Regex("""^\d{2}:\d{2}$""").matches(time()))
    }

    @Test
    fun clockSecondLineFollowsTheWidgetMode() {
        // Level 3 of scale 5 is 60%, with status charging, which gives the "⚡ 60%" text.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 3).putExtra(BatteryManager.EXTRA_SCALE, 5)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        start()
        val now = Date()
        val short = SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now)
        // Each mode's expected second line: the date modes use the long date alone, or the short
        // date joined by a bullet.
        val lines = mapOf(
            ClockWidgetModeType.WEATHER to "28°C",
            ClockWidgetModeType.BATTERY to "⚡ 60%",
            ClockWidgetModeType.DATE_ONLY to SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(now),
            ClockWidgetModeType.DATE_AND_BATTERY to "$short • ⚡ 60%",
            ClockWidgetModeType.DATE_AND_WEATHER to "$short • 28°C",
        )
        assertTrue(ui.has("Weather")) // the cloud icon beside the temperature
        for ((mode, line) in lines) {
            set({ setClockWidgetMode(mode) }) { it.clockWidgetMode == mode }
            assertTrue("$mode: ${ui.texts()}", ui.has(line))
        }
        val withLine = ui.texts()
        set({ setClockWidgetMode(ClockWidgetModeType.NONE) }) { it.clockWidgetMode == ClockWidgetModeType.NONE }
        // NONE removes only the second line: the texts from before, minus the DATE_AND_WEATHER
        // line set last, must equal the texts after.
        assertEquals(withLine - "$short • 28°C", ui.texts())
        set({ setClockWidgetMode(ClockWidgetModeType.WEATHER); setShowDate(false) }) { !it.showDate }
        assertFalse(ui.has("28°C"))
    }

    @Test
    fun clockFollowsTheAlignmentSetting() {
        start()
        val width = root.width.toFloat()
        // The clock's side inset is 28dp, converted to pixels.
        val inset = 28 * activity.resources.displayMetrics.density
        assertEquals(inset, node(time()).boundsInRoot.left, 1f)
        set({ SetAlignmentJob(this, ClockAlignment.CENTER).run() }) { it.textAlignment == ClockAlignment.CENTER }
        // Centred, the time's midpoint sits at half the width.
        assertEquals(width / 2, node(time()).boundsInRoot.center.x, 1f)
        set({ SetAlignmentJob(this, ClockAlignment.RIGHT).run() }) { it.textAlignment == ClockAlignment.RIGHT }
        assertEquals(width - inset, node(time()).boundsInRoot.right, 1f)
        assertEquals(width - inset, node("28°C").boundsInRoot.right, 1f) // the second line too
    }

    @Test
    fun batteryArcDrawsTheLevelAlongTheRimWhileOn() {
        // With scale 100, the level is the percentage itself.
        fun battery(level: Int) = RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
        battery(40)
        start()
        /** Pixels in the wallpaper theme's accent above and below the wheel's centre line. */
        fun accentPixels(): Pair<Int, Int> {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Only pixels of exactly this ARGB value count, so anti-aliased edges are left out.
            fun count(rows: IntRange) = rows.sumOf { y -> (0 until root.width).count { x -> bitmap.getPixel(x, y) == 0xFFE2EDF8.toInt() } }
            val middle = (root.height * 0.54f).toInt()
            return count(0 until middle) to count(middle until root.height)
        }
        val (above, below) = accentPixels()
        assertEquals(0, above) // 40% of the rim's visible half, from its bottom end
        assertTrue(below > 100)
        battery(80)
        Device.settle(300)
        // At 80% the arc reaches past the centre line, so accent pixels appear above it.
        assertTrue(accentPixels().first > 0)
        set({ setShowBatteryArc(false) }) { !it.showBatteryArc }
        // With the arc off, no accent pixels remain on either side.
        assertEquals(0 to 0, accentPixels())
    }

    @Test
    @Config(shadows = [SoundEffectRecorder::class])
    fun scrollingTheWheelClicksOnANewCentredAppOnlyWithScrollSound() {
        start()
        SoundEffectRecorder.played.clear()
        val x = root.width * 0.3f
        // Eight points spread evenly over dy, at 30% of the width, drag the wheel by one app.
        fun scroll(dy: Float) = drag(List(8) { Offset(x, root.height * 0.5f + dy * it / 7) })
        scroll(150f) // from Mail, in the middle, to Camera
        Device.settle(500)
        // Exactly one click, for the newly centred app.
        assertEquals(listOf(SoundEffectConstants.CLICK), SoundEffectRecorder.played)
        set({ setSoundFeedback(false) }) { !it.soundFeedback }
        scroll(-150f) // on to Zebra Notes, silently
        Device.settle(500)
        // With sound off, the second scroll adds nothing, so the list still holds only the first
        // click.
        assertEquals(listOf(SoundEffectConstants.CLICK), SoundEffectRecorder.played)
    }

    @Test
    fun tappingTheTimeOpensTheClockAndTheDateTheCalendar() {
        start()
        tap(node(time()).boundsInRoot.center)
        // Tapping the time shows the alarms.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextIntent()?.action)
        // In the default WEATHER mode, the second line reads 28°C; tapping it opens the calendar
        // at a time URI.
        tap(node("28°C").boundsInRoot.center)
        val calendar = nextIntent()!!
        assertEquals(Intent.ACTION_VIEW, calendar.action)
        assertTrue(calendar.dataString!!.startsWith("content://com.android.calendar/time/"))
    }

    @Test
    fun eachGestureZoneRunsItsStoredAction() {
        start()
        set({
            // The top zone's drag below starts the still-image camera, so this job sets that
            // zone's action.
            SetGestureActionJob(this, GestureAction.OPEN_CAMERA, null).run()
            setSwipeDownAction(GestureAction.OPEN_PHONE, null)
            setSwipeLeftAction(GestureAction.OPEN_APP, mail.packageName)
            setSwipeRightAction(GestureAction.NONE, null)
            setDoubleTapAction(GestureAction.OPEN_DRAWER, null)
        }) { it.doubleTapAction == GestureAction.OPEN_DRAWER && it.swipeRightAction == GestureAction.NONE }
        val w = root.width.toFloat()
        // Top zone: fast upward moves once past the touch slop run the action once per drag.
        drag(listOf(Offset(w - 20f, 128f), Offset(w - 20f, 110f), Offset(w - 20f, 59f), Offset(w - 20f, 8f), Offset(w - 20f, 8f)))
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, nextIntent()?.action)
        // null on the second pop proves that the action ran once for the whole drag.
        assertNull(nextIntent())
        // Bottom zone: swipes decided by their whole movement, then a double tap.
        val bottom = Offset(w / 2, root.height - 90f)
        // Index 7 repeats index 6 because the step count is capped at 6, so a 15px step moves 90px
        // down and a 40px step moves 240px sideways.
        fun swipe(step: Offset) = drag(List(8) { bottom + step * it.coerceAtMost(6).toFloat() })
        swipe(Offset(0f, 15f))
        // Swiping down runs OPEN_PHONE, which is a dial intent.
        assertEquals(Intent.ACTION_DIAL, nextIntent()?.action)
        swipe(Offset(-40f, 0f))
        // Swiping left runs OPEN_APP with Mail's package, which starts Mail's component.
        assertEquals(mail, nextIntent()?.component)
        swipe(Offset(40f, 0f))
        // Swiping right is set to NONE, so it starts nothing and Home stays.
        assertNull(nextIntent())
        assertEquals(Screen.Home, activity.screen.value)
        tap(bottom)
        Device.idle(); Device.idle()
        tap(bottom)
        // Two taps at the same spot form the double tap that opens the drawer.
        assertTrue(Device.settle { activity.screen.value == Screen.AppDrawer })
    }

    @Test
    fun systemGesturesGoThroughTheAccessibilityService() {
        start()
        // As HomeScreen's gesture zones call it.
        fun run(action: GestureAction) =
            performGestureAction(vm.settings.value, root, activity, ActivityAction(activity, 2), vm.apps.value, action, null)
        run(GestureAction.LOCK_SCREEN)
        // With no service connected, LOCK_SCREEN only shows this toast.
        assertEquals("Enable Leap Gestures in Accessibility settings to lock screen", ShadowToast.getTextOfLatestToast())
        val service = Robolectric.setupService(LeapAccessibilityService::class.java)
        // onServiceConnected is called by hand, through reflection.
        ReflectionHelpers.callInstanceMethod<Unit>(service, "onServiceConnected")
        try {
            for (action in listOf(GestureAction.NOTIFICATIONS, GestureAction.QUICK_SETTINGS, GestureAction.LOCK_SCREEN)) run(action)
            assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS, AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS,
                AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).globalActionsPerformed)
            // The count is still one: with the service connected, none of the three actions shows
            // another toast.
            assertEquals(1, ShadowToast.shownToastCount())
        } finally {
            // Unbinding runs in finally, so it happens even when an assertion fails.
            service.onUnbind(null)
        }
    }

    @Test
    fun wallpaperThemeWithBlurShowsTheDimOverlay() {
        start()
        fun pixel(): Int {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // A pixel near the bottom-left corner is sampled.
            return bitmap.getPixel(5, root.height - 5)
        }
        val clear = pixel()
        set({ SetIntPrefJob(this, 30).run() }) { it.wallpaperBlurRadius == 30 }
        // A blur radius of 30 adds a dim overlay, so the sampled pixel's alpha rises.
        assertTrue(Color.alpha(pixel()) > Color.alpha(clear))
        set({ SetWallpaperModeJob(this, ComposableSlot.AMOLED_BLACK).run() }) { it.themeMode == ComposableSlot.AMOLED_BLACK }
        val other = pixel()
        set({ SetIntPrefJob(this, 0).run() }) { it.wallpaperBlurRadius == 0 }
        // Under AMOLED_BLACK, changing the radius leaves the pixel unchanged.
        assertEquals(other, pixel()) // other themes draw no overlay
    }
}
