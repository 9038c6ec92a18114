// Start driver (a stand-in for the device, not part of the app): runs the app under Robolectric as a phone would.
// It starts the backend stand-in, launches the launcher activity, follows every activity the app starts, and plays
// typed commands from the file named by -Dcommands (one a line):
//   tap <id name or visible text> | type <id name> <text> | back | screen | shot <file.png> | wait <ms> | # comment
// After each command it prints the current activity and the screen's visible text.
// Run: mvn -B test -Dtest=StartDriver -Dcommands=start-commands.txt
package driver

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDriver {

    private val stack = ArrayList<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        BackendServer.start(8088)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        start(launch)
        settle()
        show("start")
        val file = System.getProperty("commands")
        val lines = if (file.isNullOrBlank()) emptyList() else File(file).readLines()
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            val (cmd, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (cmd) {
                "tap" -> find(arg)?.performClick() ?: println("!! no view '$arg'")
                "type" -> {
                    val (id, text) = arg.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    (find(id) as? EditText)?.setText(text) ?: println("!! no field '$id'")
                }
                "back" -> current()?.onBackPressed()
                "wait" -> { Thread.sleep(arg.toLongOrNull() ?: 500L) }
                "shot" -> shot(arg)
                "screen" -> {}
                else -> println("!! unknown command '$cmd'")
            }
            settle()
            show(line)
        }
    }

    private fun current(): Activity? = stack.lastOrNull()?.get()

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Runs the main looper while background work (network, database) finishes, following started and finished activities. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) start(next)
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
            }
            Thread.sleep(50)
        }
    }

    private fun root(): View? = current()?.window?.decorView

    private fun find(key: String): View? {
        val root = root() ?: return null
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return views(root).firstOrNull { it is TextView && it.isShown && it.text.toString().equals(key, true) }
            ?.let { clickable(it) }
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun show(step: String) {
        val activity = current()
        println("== $step -> ${activity?.javaClass?.simpleName ?: "(no activity)"}")
        root()?.let { r ->
            views(r).filter { it is TextView && it.isShown && it.text.isNotBlank() }
                .forEach { println("   " + (it as TextView).text.toString().replace('\n', ' ')) }
        }
    }

    private fun shot(path: String) {
        val r = root() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(r.width, 1), maxOf(r.height, 1), Bitmap.Config.ARGB_8888)
        r.draw(Canvas(bitmap))
        FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $path")
    }
}
