/*
 * Starts MainActivity over the default apps and checks that the home screen shows all three app
 * labels and a clock reading. The texts are printed, and the decor view is drawn into a bitmap
 * saved as a PNG for viewing.
 */
package com.leap.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The README's start command: MainActivity with a few apps installed; prints the home screen's texts and writes a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun startsOnHomeWithClockAndApps() {
        Device.installDefaultApps()
        val activity = Device.start().get()
        val ui = LauncherUi(activity)
        ui.waitFor("Mail")
        val texts = ui.texts()
        println("Home screen texts: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Camera", "Mail", "Zebra Notes")))
        // A one- or two-digit hour, a colon and two digits, so the check passes in both 12-hour
        // and 24-hour formats.
        assertTrue(texts.toString(), texts.any { Regex("""\d{1,2}:\d{2}""").containsMatchIn(it) })

        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, so the view must already be measured;
        // waiting for "Mail" happens before this.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder has to exist there
        // for the stream to open.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot ${view.width}x${view.height} -> target/home.png")
    }
}
