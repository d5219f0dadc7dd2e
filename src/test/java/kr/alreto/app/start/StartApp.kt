package kr.alreto.app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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
        // what the manifest's FirebaseInitProvider does on a device; Robolectric installs no providers
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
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
        awaitFeed(activity)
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

    /**
     * Runs the main looper, its clock included, until the home feed shows rows (at most 30 s). A
     * screen the start opens for a result (the first open's tutorial login) is closed as a user
     * closing it would.
     */
    private fun awaitFeed(activity: Activity) {
        val pagerId = activity.resources.getIdentifier("pager_section", "id", activity.packageName)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivityForResult?.let {
                println("Opened ${it.intent.component?.shortClassName}; closing it")
                shadowOf(activity).receiveResult(it.intent, Activity.RESULT_CANCELED, null)
            }
            val pager = activity.findViewById<View>(pagerId)
            if (pager != null && rows(pager) > 0) return
            Thread.sleep(20)
        }
        println("The home feed did not arrive within 30 s.")
    }

    private fun rows(view: View): Int = when (view) {
        is RecyclerView -> view.adapter?.itemCount ?: 0
        is ViewGroup -> (0 until view.childCount).sumOf { rows(view.getChildAt(it)) }
        else -> 0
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
