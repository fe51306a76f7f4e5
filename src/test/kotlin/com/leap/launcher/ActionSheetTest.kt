/*
 * Drives the sheet by clicking on a started MainActivity through LauncherUi, then checks both the
 * view model's state and the activity starts that Robolectric records. Every test begins in
 * openSheetOnMail, so Mail's sheet is already open. openSheet takes the "Uninstall" label as the
 * sign that a sheet is showing. closed() needs the selection cleared and that label gone.
 * nextIntent pops one recorded start per call and gives null once none are left, so the order of
 * calls has to match the order of the clicks.
 */
package com.leap.launcher

import android.content.Intent
import android.provider.Settings
import app.action.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app action sheet opened by a long press on an app on Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // with legacy graphics the labels read as package names
class ActionSheetTest {
    private lateinit var activity: MainActivity
    private lateinit var ui: LauncherUi
    private val vm get() = activity.viewModel

    @Before
    fun openSheetOnMail() {
        activity = Device.startPastGuide().get()
        ui = LauncherUi(activity)
        openSheet("Mail")
    }

    private fun openSheet(name: String) {
        ui.longClick(name)
        // The failure message is the screen's texts, so a sheet that never opens shows what was on
        // screen instead.
        assertTrue(ui.texts().toString(), ui.waitFor("Uninstall"))
    }

    /**
     * Both halves must hold: a cleared selection with the sheet still drawn, or the reverse, does
     * not count as closed.
     */
    private fun closed() = Device.settle { vm.selected.value == null && !ui.has("Uninstall") }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so a second call sees the
     * next start or null.
     */
    private fun nextIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun sheetShowsAppNameAndActions() {
        assertEquals("com.example.mail", vm.selected.value?.packageName)
        val texts = ui.texts()
        for (t in listOf("com.example.mail", "Pin to Home", "Rename", "App Info", "Share App", "Hide from Drawer", "Uninstall"))
            assertTrue("$t in $texts", t in texts)
        assertTrue(texts.count { it == "Mail" } >= 2) // on the wheel and as the sheet's title
    }

    /** The wheel on Home and the drawer's list both show the installed apps in [expected] order. */
    private fun assertOrder(vararg expected: String) {
        // The screen state is set directly rather than navigated to. Filtering the texts down to
        // the expected labels ignores everything else on screen, so only the relative order of
        // these apps is compared.
        for (screen in listOf(Screen.AppDrawer, Screen.Home)) {
            activity.screen.value = screen
            assertTrue("$screen: ${ui.texts()}", Device.settle { ui.texts().filter { it in expected } == expected.toList() })
        }
    }

    @Test
    fun pinnedAppsComeFirstAndNextSheetOffersUnpin() {
        ui.click("Pin to Home")
        assertTrue(closed())
        // A pin shows up as an entry in the view model's clock list that begins with the package
        // name.
        assertTrue(Device.settle { vm.clock.value.any { it.startsWith("com.example.mail") } })
        openSheet("Zebra Notes")
        ui.click("Pin to Home")
        assertTrue(closed())
        // With Mail and then Zebra Notes pinned, the pinned apps lead in pin order, and Camera,
        // not pinned, comes after them.
        assertOrder("Mail", "Zebra Notes", "Camera")
        vm.setQuery("a") // search results keep their ranking: equal substring scores, then by label
        assertTrue(Device.settle { vm.searchResults.value.map { it.label } == listOf("Camera", "Mail", "Zebra Notes") })
        vm.clearQuery()
        openSheet("Mail")
        ui.click("Unpin from Home")
        assertTrue(closed())
        // Once Mail is unpinned, only Zebra Notes stays pinned and leads, and Mail falls back
        // behind Camera in label order.
        assertOrder("Zebra Notes", "Camera", "Mail")
        openSheet("Zebra Notes")
        ui.click("Unpin from Home")
        assertTrue(closed())
        // Unpinning the last pinned app leaves the clock list empty.
        assertTrue(Device.settle { vm.clock.value.isEmpty() })
    }

    @Test
    fun hideRemovesFromWheelAndDrawerAndListsIt() {
        ui.click("Hide from Drawer")
        assertTrue(closed())
        // The hidden list holds exactly Mail, matched by package name.
        assertTrue(Device.settle { vm.hiddenApps.value.map { it.packageName } == listOf("com.example.mail") })
        // Camera staying visible shows that only the hidden app left the wheel, not the whole
        // list.
        assertTrue(Device.settle { !ui.has("Mail") && ui.has("Camera") })
        activity.screen.value = Screen.AppDrawer
        // Waiting for Zebra Notes first makes sure the drawer has composed, so the assertFalse
        // below cannot pass on an empty screen.
        assertTrue(ui.waitFor("Zebra Notes"))
        assertFalse(ui.has("Mail"))
    }

    @Test
    fun renameShowsNewNameInLists() {
        ui.click("Rename")
        assertTrue(ui.waitFor("Save"))
        ui.type("Post Office")
        ui.click("Save")
        assertTrue(closed())
        assertTrue(Device.settle { ui.has("Post Office") && !ui.has("Mail") })
        // The app is found by package name because its label changed; displayLabel carries the new
        // name.
        assertEquals("Post Office", vm.apps.value.single { it.packageName == "com.example.mail" }.displayLabel)
        activity.screen.value = Screen.AppDrawer
        assertTrue(ui.waitFor("Post Office"))
    }

    @Test
    fun renameWithBlankNameChangesNothingAndCancelClosesDialogOnly() {
        ui.click("Rename")
        ui.type("   ")
        ui.click("Save")
        // A name of only spaces is refused: Save leaves the dialog open.
        assertTrue(ui.has("Save"))
        ui.click("Cancel")
        assertTrue(Device.settle { !ui.has("Save") })
        // Cancel closes only the rename dialog; the sheet underneath stays open.
        assertTrue(ui.has("Uninstall"))
        assertEquals("Mail", vm.apps.value.single { it.packageName == "com.example.mail" }.displayLabel)
    }

    @Test
    fun appInfoShareAndUninstallStartTheirIntentsAndClose() {
        ui.click("App Info")
        assertTrue(closed())
        val info = nextIntent()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.action)
        assertEquals("package:com.example.mail", info.dataString)

        openSheet("Mail")
        ui.click("Share App")
        assertTrue(closed())
        val chooser = nextIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT, and the shared text has to
        // name the package.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("com.example.mail"))

        openSheet("Mail")
        ui.click("Uninstall")
        assertTrue(closed())
        val delete = nextIntent()!!
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals("package:com.example.mail", delete.dataString)
    }

    @Test
    fun dismissingTheSheetClosesIt() {
        ui.click("Close sheet")
        assertTrue(closed())
        // Dismissing starts no activity at all.
        assertNull(nextIntent())
    }
}
