package com.leap.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.datastore.preferences.core.edit
import app.prefs.dataStore
import kotlinx.coroutines.runBlocking
import android.os.Process
import android.os.UserHandle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The device's part in tests: installed apps, a started MainActivity, and a walk over its Compose semantics. */
object Device {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Installs a launchable app in the host's package manager and LauncherApps. */
    fun installApp(pkg: String, label: String, user: UserHandle = Process.myUserHandle()) {
        val app = ApplicationInfo().apply { packageName = pkg; name = label; nonLocalizedLabel = label; flags = ApplicationInfo.FLAG_INSTALLED; enabled = true }
        val activity = ActivityInfo().apply {
            packageName = pkg; name = "$pkg.MainActivity"; nonLocalizedLabel = label; applicationInfo = app; exported = true; enabled = true
        }
        val spm = shadowOf(context.packageManager)
        spm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app; activities = arrayOf(activity); firstInstallTime = 1L })
        spm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = activity; nonLocalizedLabel = label })
        spm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
            ResolveInfo().apply { activityInfo = activity; nonLocalizedLabel = label })
        val internal = LauncherActivityInfoInternal(activity, IncrementalStatesInfo(false, 1f, 0L), user)
        val info = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
            ClassParameter.from(Context::class.java, context), ClassParameter.from(LauncherActivityInfoInternal::class.java, internal))
        shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(user, info)
    }

    fun installDefaultApps() {
        installApp("com.example.camera", "Camera")
        installApp("com.example.mail", "Mail")
        installApp("com.example.zebra", "Zebra Notes")
    }

    /** Runs the main looper a frame ahead, so animations and delayed work move on. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    /** Lets Dispatchers.IO work (DataStore) finish and the main looper settle until [done] holds. */
    fun settle(timeoutMs: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        idle()
        return done()
    }

    /**
     * Starts MainActivity. The DataStore is one per process and Robolectric keeps it across tests, so a start
     * empties it first unless [keepSettings] (a second activity that must see the first one's settings).
     */
    /**
     * Compose's main dispatcher lives once per process. Robolectric drops the looper's messages and resets the
     * Choreographer between tests, so a test that ended with a dispatch or a frame pending would leave it waiting
     * forever (the next test's UI never recomposes): point it at this test's Choreographer and clear those flags.
     */
    private fun resumeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        fun set(owner: Any, name: String, value: Any) =
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        dispatcher.dispatch(dispatcher, Runnable {})
    }

    fun start(keepSettings: Boolean = false): ActivityController<MainActivity> {
        if (!keepSettings) runBlocking { context.dataStore.edit { it.clear() } }
        resumeComposeDispatcher()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1500)
        return controller
    }

    const val GOT_IT = "Got It \u2022 Start Exploring"

    /** Starts MainActivity with the default apps installed and closes the first-run guide with "Got It". */
    fun startPastGuide(): ActivityController<MainActivity> {
        installDefaultApps()
        val controller = start()
        val ui = LauncherUi(controller.get())
        assertTrue(ui.texts().toString(), ui.waitFor(GOT_IT, 20000)) // a cold first start is slow
        ui.click(GOT_IT)
        assertTrue(settle { !ui.has(GOT_IT) }) // the fading guide still takes touches
        return controller
    }
}

/** Reads and drives the Compose content of an activity through its semantics tree. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class LauncherUi(private val activity: android.app.Activity) {
    private fun findRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findRoot(v.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.ownTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    private fun SemanticsNode.allTexts(): List<String> = all().flatMap { it.ownTexts() }

    /** Every semantics root: the activity's content and any dialog or popup windows. */
    private fun roots(): List<SemanticsNode> {
        val views = listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }
        // A screen change leaves the new content unmeasured until the next frame, so lay it out first.
        return views.mapNotNull { findRoot(it)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode }
    }

    fun texts(): List<String> { Device.idle(); return roots().flatMap { it.allTexts() } }
    fun has(text: String) = texts().any { it == text }
    fun hasPart(text: String) = texts().any { it.contains(text) }
    fun waitFor(text: String, timeoutMs: Long = 5000) = Device.settle(timeoutMs) { has(text) }

    private fun node(text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): SemanticsNode =
        roots().flatMap { it.all() }.filter { it.config.getOrNull(action) != null && it.allTexts().any { t -> t == text } }
            .minByOrNull { it.allTexts().size } ?: error("no node with '$text' for $action in ${texts()}")

    fun click(text: String) { node(text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke(); Device.settle(300) }
    fun longClick(text: String) { node(text, SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke(); Device.settle(300) }

    /** Types into the first text field (or the one showing [current]). */
    fun type(value: String, current: String? = null) {
        val field = roots().flatMap { it.all() }.first { it.config.getOrNull(SemanticsActions.SetText) != null &&
            (current == null || it.config.getOrNull(SemanticsProperties.EditableText)?.text == current) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); Device.settle(300)
    }

    fun imeAction(): Boolean {
        val field = roots().flatMap { it.all() }.first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
        return field.config[SemanticsActions.OnImeAction].action!!.invoke().also { Device.settle(300) }
    }
}
