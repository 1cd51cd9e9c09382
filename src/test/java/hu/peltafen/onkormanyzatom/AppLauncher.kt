package hu.peltafen.onkormanyzatom

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import hu.peltafen.onkormanyzatom.data.push.FirebaseMessagingService
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleDetailActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app with Robolectric as the phone, doing the host's part only. Not a test (surefire's
 * default includes skip it): run it with -Dtest=AppLauncher. With no push options it starts the
 * app as the home screen does; with -Dpush.type and -Dpush.id (-Dpush.title, -Dpush.body) it hands
 * that message to the push service as FCM would and taps the notification it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launch() {
        val type = System.getProperty("push.type")
        if (type == null) {
            app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName))
        } else {
            val message = Bundle().apply {
                putString("type", type)
                System.getProperty("push.id")?.let { putString("id", it) }
                System.getProperty("push.title")?.let { putString("gcm.n.e", "1"); putString("gcm.n.title", it) }
                System.getProperty("push.body")?.let { putString("gcm.n.e", "1"); putString("gcm.n.body", it) }
            }
            Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(message))
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            println("Notification in channel '${notification.channelId}': " +
                "${notification.extras.getString(Notification.EXTRA_TITLE)} / ${notification.extras.getString(Notification.EXTRA_TEXT)}")
            println("Tapping the notification")
            notification.contentIntent.send()
        }

        var screen: Activity? = null
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val screenClass = Class.forName(intent.component!!.className) as Class<Activity>
            println("Starting ${screenClass.simpleName}")
            screen = Robolectric.buildActivity(screenClass, intent).setup().get()
        }
        val root = screen!!.findViewById<View>(android.R.id.content)
        if (screen is ArticleDetailActivity) waitFor { screen.isFinishing || texts(root).isNotEmpty() }

        println("${screen.javaClass.simpleName} shows:")
        texts(root).forEach { println("  $it") }
        shownViews(root).filterIsInstance<WebView>().forEach { println("  HTML: ${shadowOf(it).lastLoadDataWithBaseURL?.data}") }
        ShadowToast.getTextOfLatestToast()?.let { println("  message: $it") }
        if (screen.isFinishing) println("${screen.javaClass.simpleName} closed")
    }
}
