/*
 * Robolectric tests of how MainActivity handles a tapped notification and what it sets up on
 * launch. Each tap test posts one notification, then launches MainActivity with notification
 * extras through its lifecycle. It then checks that the notification manager is empty and which
 * activity, if any, was started next.
 */
package hu.peltafen.onkormanyzatom.view.main

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(NotificationManager::class.java)

    /** MainActivity started with the extras the push service puts on its notification. */
    private fun tapNotification(type: String): MainActivity {
        // Posting first means the later zero-count assertion proves the launch cleared existing
        // notifications.
        notifications.notify(1, Notification.Builder(context, "news").build())
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("deleteNotifications", true).putExtra("notification", true)
            .putExtra("type", type).putExtra("id", "12")
        // setup() drives the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun tappedArticleNotificationOpensTheArticle() {
        val activity = tapNotification("article")

        assertEquals(0, shadowOf(notifications).size())
        val started = shadowOf(activity).nextStartedActivity
        // The !! fails the test with an exception if no activity was started.
        assertEquals(ArticleDetailActivity::class.java.name, started.component!!.className)
        assertEquals("12", started.getStringExtra("id"))
    }

    @Test
    fun otherTypeOpensNoArticle() {
        val activity = tapNotification("event")

        assertEquals(0, shadowOf(notifications).size())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun startRegistersTheNotificationChannels() {
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // A plain launch with no extras must register exactly seven channels.
        assertEquals(7, notifications.notificationChannels.size)
    }
}
