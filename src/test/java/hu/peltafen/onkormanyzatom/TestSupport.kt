package hu.peltafen.onkormanyzatom

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf

/** One web service for the tests: apiService is built once, against the first base URL it reads. */
object TestWebService {
    val server = MockWebServer().apply {
        start()
        System.setProperty("ws.base_url", url("/").toString())
    }
}

/** Runs the main looper, as a device would, until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** The views a person sees in the tree, the root first. */
fun shownViews(view: View): List<View> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) }
    else -> listOf(view)
}

fun texts(view: View) = shownViews(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
