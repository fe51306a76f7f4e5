/*
 * Covers how the app list is built and kept current, icon packs, search ranking and the drawer's
 * calculator. Apps are installed through Robolectric's package manager and LauncherApps shadows
 * before start(), which launches MainActivity without passing the guide. Results are read from the
 * view model's flows through Device.settle. installResolvable registers a package that only the
 * package manager knows, for code paths that query intents rather than LauncherApps. The
 * ExpressionParser cases pin down operator precedence and its error behaviour on their own, apart
 * from the drawer.
 */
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
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import androidx.compose.ui.graphics.asAndroidBitmap
import app.action.AppSheetAction
import app.action.Screen
import app.launcher.AppIconLoader
import app.launcher.ExpressionParser
import com.google.common.collect.Multimap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The installed apps, their icons and icon packs, search ranking and the drawer calculator. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppsAndSearchTest {
    private val context: Context get() = Device.context
    private lateinit var activity: MainActivity
    private val vm get() = activity.viewModel
    /**
     * Unlike the other suites, this starts without passing the first-run guide, because most
     * checks here read the view model rather than the screen.
     */
    private fun start() { activity = Device.start().get() }
    private fun labels() = vm.apps.value.map { it.displayLabel }

    /** A package the package manager resolves for [intent], absent from LauncherApps. */
    private fun installResolvable(pkg: String, label: String, intent: Intent) {
        // The activity and the installed package share one ApplicationInfo, so the resolve result
        // and the package record agree.
        val activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label; applicationInfo = ApplicationInfo().apply { packageName = pkg } }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = activityInfo.applicationInfo })
        // Only this exact intent resolves to the package, so it is visible to queries for that
        // intent and to nothing else.
        shadowOf(context.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply { this.activityInfo = activityInfo; nonLocalizedLabel = label })
    }

    @Test
    fun listHoldsLauncherActivitiesOfAllProfilesByLabelWithoutTheLauncher() {
        // User id 10 adds a second profile; the app installed under it must still be listed.
        val work = UserHandle.of(10)
        shadowOf(context.getSystemService(UserManager::class.java)).addUserProfile(work)
        Device.installApp("com.example.zebra", "Zebra Notes")
        Device.installApp("com.example.mail", "mail")
        Device.installApp("com.example.chat", "Chat", work)
        // The launcher's own activity as LauncherApps reports it.
        val own = ActivityInfo().apply { packageName = context.packageName; name = MainActivity::class.java.name; nonLocalizedLabel = "Leap"; applicationInfo = context.applicationInfo }
        // LauncherActivityInfo is built by reflection from the context and an internal record, in
        // the launcher's own user, so that LauncherApps reports the launcher itself.
        val internal = LauncherActivityInfoInternal(own, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
        shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
            ClassParameter.from(Context::class.java, context), ClassParameter.from(LauncherActivityInfoInternal::class.java, internal)))
        start()
        // Three labels rather than four means the launcher's own entry is dropped.
        assertTrue(Device.settle { labels().size == 3 })
        // Ordering ignores case: lowercase "mail" sorts between Chat and Zebra Notes, where a
        // case-sensitive sort would put it last.
        assertEquals(listOf("Chat", "mail", "Zebra Notes"), labels())
        // Chat sorts first, so index 0 is the app from the work profile, and it keeps that
        // profile's user handle.
        assertEquals(work, vm.apps.value[0].userHandle)
    }

    @Test
    fun listFallsBackToThePackageManagerWhenLauncherAppsListsNothing() {
        // With LauncherApps empty, this app can only come from querying the package manager for
        // MAIN/LAUNCHER activities.
        installResolvable("com.example.old", "Old Timer", Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        start()
        assertTrue(Device.settle { labels().isNotEmpty() })
        assertEquals(listOf("Old Timer"), labels())
    }

    @Test
    fun installingOrRemovingAPackageReloadsTheList() {
        Device.installDefaultApps()
        start()
        assertTrue(Device.settle { labels().size == 3 })
        // Added: the manifest's PackageChangeReceiver hears the broadcast (sent without the package: data, which
        // Robolectric's manifest filters leave out).
        Device.installApp("com.example.news", "News")
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED))
        assertTrue(labels().toString(), Device.settle { labels() == listOf("Camera", "Mail", "News", "Zebra Notes") })
        // Removed: LauncherApps reports it to the registered callback.
        ReflectionHelpers.getStaticField<Multimap<UserHandle, LauncherActivityInfo>>(ShadowLauncherApps::class.java, "activityList")
            .entries().removeIf { it.value.componentName.packageName == "com.example.mail" }
        // Mail is taken out of both the LauncherApps list and the package manager before the
        // callback fires, so the reload it triggers no longer finds Mail.
        shadowOf(context.packageManager).removePackage("com.example.mail")
        shadowOf(context.getSystemService(LauncherApps::class.java)).notifyPackageRemoved("com.example.mail")
        assertTrue(labels().toString(), Device.settle { labels() == listOf("Camera", "News", "Zebra Notes") })
    }

    @Test
    fun iconPackIsListedInSettingsChosenThereAndItsDrawablesBecomeTheIcons() {
        Device.installDefaultApps()
        // The pack is found only by resolving this theme action, so it needs no launcher activity
        // of its own.
        installResolvable("com.example.pack", "Mono Icons", Intent("org.adw.launcher.THEMES"))
        // The pack's resources: one drawable, named after the Mail activity.
        ShadowPackageManager.resources["com.example.pack"] = object : Resources(context.assets, context.resources.displayMetrics, context.resources.configuration) {
            // Any other name yields 0, the not-found value of getIdentifier, so Camera has no
            // drawable in the pack.
            override fun getIdentifier(name: String, defType: String, defPackage: String) = if (name == "com_example_mail_mainactivity") 0x7f0f0001 else 0
            override fun getDrawable(id: Int, theme: Theme?): Drawable = ColorDrawable(Color.RED)
        }
        start()
        // The pack is listed by package together with its resolved label.
        assertTrue(Device.settle { vm.iconPacks.value.map { it.packageName to it.name } == listOf("com.example.pack" to "Mono Icons") })
        val ui = LauncherUi(activity)
        activity.screen.value = Screen.Settings
        assertTrue(ui.waitFor("APPEARANCE"))
        ui.click("APPEARANCE")
        ui.click("Icon Pack")
        ui.click("Mono Icons")
        assertTrue(Device.settle { vm.settings.value.selectedIconPackPackage == "com.example.pack" })

        // Reloading after the choice makes the icons load with the pack selected. Cache keys join
        // componentKey and the pack's package with an underscore.
        vm.reloadApps()
        val mail = vm.apps.value.first { it.label == "Mail" }
        val camera = vm.apps.value.first { it.label == "Camera" }
        assertTrue(Device.settle { AppIconLoader.iconCache["${mail.componentKey}_com.example.pack"] != null })
        // A red pixel means Mail's icon came from the pack's ColorDrawable; Camera, with no
        // drawable in the pack, must not be red there.
        assertEquals(Color.RED, AppIconLoader.iconCache["${mail.componentKey}_com.example.pack"]!!.asAndroidBitmap().getPixel(70, 70))
        assertTrue(Device.settle { AppIconLoader.iconCache["${camera.componentKey}_com.example.pack"] != null })
        assertFalse(AppIconLoader.iconCache["${camera.componentKey}_com.example.pack"]!!.asAndroidBitmap().getPixel(70, 70) == Color.RED)
    }

    @Test
    fun searchRanksExactPrefixWordPrefixAcronymSubstringSubsequenceAndSkipsHiddenApps() {
        for ((index, label) in listOf("Clock Alarm", "Scamper", "Cool App Maker", "Calendar And Mail", "Web Camera", "Camera", "Cam", "Zebra", "Camping").withIndex())
            // Each label gets its own package, com.example.app0 through app8, by position.
            Device.installApp("com.example.app$index", label)
        start()
        assertTrue(Device.settle { labels().size == 9 })
        // AppSheetAction kind 1 on Camping grows the hidden list to one, so Camping must be left
        // out of results even though it contains "cam".
        AppSheetAction(activity, vm.apps.value.first { it.label == "Camping" }, 1).invoke()
        assertTrue(Device.settle { vm.hiddenApps.value.size == 1 })
        // The spaces and capitals show that the query is trimmed and matched without regard to
        // case.
        vm.setQuery(" CAM ")
        // Seven of the nine apps match: Zebra matches nothing and Camping is hidden.
        assertTrue(Device.settle { vm.searchResults.value.size == 7 })
        // Worked ranking for "cam": Cam is exact; Camera is a prefix; Web Camera is a word prefix;
        // Calendar And Mail and Cool App Maker match by initials and stay in label order; Scamper
        // is a substring; Clock Alarm is a subsequence (c, a, m).
        assertEquals(listOf("Cam", "Camera", "Web Camera", "Calendar And Mail", "Cool App Maker", "Scamper", "Clock Alarm"),
            vm.searchResults.value.map { it.displayLabel })
        vm.setQuery("  ")
        assertTrue(Device.settle { vm.searchResults.value.size == 8 })
        // A blank query lists every visible app (eight) in label order, ignoring case.
        assertEquals(labels().sortedBy { it.lowercase() }, vm.searchResults.value.map { it.displayLabel })
    }

    private fun eval(text: String): Double = ExpressionParser(text).run { advance(); parseExpression() }

    @Test
    fun parserEvaluatesOperatorsParenthesesAndFunctions() {
        assertEquals(14.0, eval("2 + 3 * 4"), 1e-9)
        assertEquals(-4.0, eval("(2 - 6) * 3 / 3"), 1e-9)
        assertEquals(1.0, eval("10 % 3"), 1e-9)
        // 512 = 2^9 shows that ^ groups to the right; grouping to the left would give 8^2 = 64.
        assertEquals(512.0, eval("2^3^2"), 1e-9)
        // -4 shows that unary minus binds looser than ^, so this is -(2^2).
        assertEquals(-4.0, eval("-2^2"), 1e-9)
        assertEquals(4.0, eval("sqrt(16)"), 1e-9)
        assertEquals(4.0, eval("sqrt 16"), 1e-9)
        // sin(30) = 0.5 and the next two results show that the trig functions take degrees.
        assertEquals(0.5, eval("sin(30)"), 1e-9)
        assertEquals(0.5, eval("cos(60)"), 1e-9)
        assertEquals(1.0, eval("tan(45)"), 1e-9)
        // An uppercase function name is accepted.
        assertEquals(5.0, eval("ABS(2-7)"), 1e-9)
        // Division by zero throws rather than yielding infinity.
        assertThrows(ArithmeticException::class.java) { eval("1/0") }
        // An unknown function and a trailing operator both fail with a RuntimeException.
        assertThrows(RuntimeException::class.java) { eval("log(2)") }
        assertThrows(RuntimeException::class.java) { eval("2*") }
    }

    @Test
    fun drawerShowsTheResultOfAnExpressionAndNothingForOtherText() {
        activity = Device.startPastGuide().get()
        val ui = LauncherUi(activity)
        activity.screen.value = Screen.AppDrawer
        assertTrue(ui.waitFor("Type to search..."))
        ui.type("15% of 200")
        // "15% of 200" evaluates to 30.
        assertTrue(ui.texts().toString(), ui.waitFor("30"))
        ui.type("(1 + 2) * 2.5")
        assertTrue(ui.texts().toString(), ui.waitFor("7.5"))
        ui.type("mail 2+2")
        // Text that starts with a word is not treated as an expression, so the 4 that 2+2 would
        // give must not appear.
        assertFalse(ui.texts().toString(), ui.has("4"))
    }
}
