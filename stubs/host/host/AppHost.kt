// Stand-in for the device that hosts the app: starts the backend stand-in, launches the manifest's
// launcher activity under Robolectric and prints each screen that opens (activity and visible
// texts). Run by `main`; it is not a test.
package host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backendstub.BackendServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppHost {
    @Test
    fun run() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen: Activity = open(launcher)
        // The user accepts the terms on a first run; every screen started after that is shown.
        val accept = screen.resources.getIdentifier("btn_accept", "id", app.packageName)
        screen.findViewById<View>(accept)?.takeIf { it.isShown }?.performClick()
        var next = shadowOf(screen).nextStartedActivity
        while (next != null) {
            screen = open(next)
            next = shadowOf(screen).nextStartedActivity
        }
    }

    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("== " + cls.simpleName)
        texts(activity.window.decorView).forEach { println("   " + it) }
        return activity
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }
}

fun main() {
    val result = JUnitCore.runClasses(AppHost::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
