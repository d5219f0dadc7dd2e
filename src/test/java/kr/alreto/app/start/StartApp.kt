package kr.alreto.app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The program's start under Robolectric (README): launches the manifest's launcher activity,
 * prints what its screen shows and writes target/start-screen.png. Surefire leaves it out of the
 * test run; `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        server.Backend.start()
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        val activityClass = try {
            Class.forName(launcher).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("Launcher $launcher is not in the build yet; only the Application ran.")
            return
        }
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("Screen of ${activityClass.simpleName}:")
        val image = BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, 1080, 1920)
        g.font = g.font.deriveFont(28f)
        draw(root, 0, 0, g)
        File("target").mkdirs()
        ImageIO.write(image, "png", File("target/start-screen.png"))
        println("Wrote target/start-screen.png")
    }

    /** Prints each shown text and draws each shown view's frame and text at its place. */
    private fun draw(view: View, x: Int, y: Int, g: java.awt.Graphics2D) {
        if (view.visibility != View.VISIBLE) return
        val left = x + view.left
        val top = y + view.top
        g.color = Color.LIGHT_GRAY
        g.drawRect(left, top, view.width, view.height)
        if (view is TextView && view.text.isNotEmpty()) {
            println("  ${view.text}")
            g.color = Color.BLACK
            g.drawString(view.text.toString(), left + 4, top + 32)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            draw(view.getChildAt(i), left - view.scrollX, top - view.scrollY, g)
        }
    }
}
