/*
 * Feeds push messages straight into FirebaseMessagingService under Robolectric. It checks the
 * notification the service posts (its channel, title and text, and the MainActivity intent behind
 * it) and what onNewToken stores and sends. setUp creates the channels, opens the database and
 * fixes the device id that the regPush body must carry. The token tests share TestWebService's
 * single server with the other test classes.
 */
package hu.peltafen.onkormanyzatom.data.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.messaging.RemoteMessage
import hu.peltafen.onkormanyzatom.TestWebService
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.service.RegPushParams
import hu.peltafen.onkormanyzatom.data.service.migz
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds the class anew for each test, so each test gets its own service.
     */
    private val service = Robolectric.setupService(FirebaseMessagingService::class.java)

    @Before
    fun setUp() {
        MessagingManager.createNotificationChannels(context)
        Database.initDatabase(context)
        // Fixes the device id so that the expected regPush body can name it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /**
     * Builds a RemoteMessage from plain string pairs. single() fails on zero or on several
     * notifications, so a test that posts twice must cancel in between.
     */
    private fun receive(vararg entries: Pair<String, String>): Notification {
        service.onMessageReceived(RemoteMessage(Bundle().apply { entries.forEach { putString(it.first, it.second) } }))
        return shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    @Test
    fun dataMessageIsShownInItsChannelAndOpensMainActivity() {
        val notification = receive("type" to "article", "id" to "12")

        assertEquals("news", notification.channelId)
        // With no notification part in the message, these are the default title and text the test
        // expects.
        assertEquals("My Municipality", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("You have a new message", notification.extras.getString(Notification.EXTRA_TEXT))
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(true, intent.getBooleanExtra("deleteNotifications", false))
        assertEquals(true, intent.getBooleanExtra("notification", false))
        assertEquals("article", intent.getStringExtra("type"))
        assertEquals("12", intent.getStringExtra("id"))
    }

    @Test
    fun notificationPartGivesTitleAndBody() {
        // The gcm.n. keys carry a notification part; the test expects its title and body to
        // replace the defaults.
        val notification = receive("gcm.n.e" to "1", "gcm.n.title" to "Road works", "gcm.n.body" to "Main street is closed")

        assertEquals("Road works", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Main street is closed", notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun unknownOrNoTypeGoesToTheGeneralChannelWithoutId() {
        val unknown = receive("type" to "lottery")
        assertEquals("general", unknown.channelId)
        assertFalse(shadowOf(unknown.contentIntent).savedIntent.hasExtra("id"))

        // Cleared so that the next receive finds exactly one notification.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        val untyped = receive()
        assertEquals("general", untyped.channelId)
        // A message with no type is passed on as general in the tapped intent.
        assertEquals("general", shadowOf(untyped.contentIntent).savedIntent.getStringExtra("type"))
    }

    @Test
    fun newTokenIsStoredAndSentForASignedInUser() {
        val server = TestWebService.server
        // Queued first, so the answer is waiting when onNewToken sends its regPush call.
        server.enqueue(MockResponse().setBody("""{"jsonrpc":"2.0","result":true,"id":1}"""))
        // A stored auth token marks the user as signed in, the case in which the token must be
        // stored and sent.
        UserDBHelper.token = "user-token"

        service.onNewToken("push-1")

        assertEquals("push-1", UserDBHelper.pushToken)
        // Waits up to 10 seconds, since the call may finish off the test thread; a null here fails
        // the !!.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals(
            """{"method":"regPush","params":{"pushToken":"push-1","deviceId":"device-1"},"id":1,"jsonrpc":"2.0"}""",
            request.body.readUtf8()
        )
        // The header must be the hash of the same params the body carries.
        assertEquals(migz(RegPushParams("push-1", "device-1")), request.getHeader("MIGZ"))
    }

    @Test
    fun newTokenWithoutUserIsNeitherStoredNorSent() {
        // The server is shared, so the test compares counts instead of expecting zero.
        val sent = TestWebService.server.requestCount

        service.onNewToken("push-1")

        assertNull(UserDBHelper.pushToken)
        assertEquals(sent, TestWebService.server.requestCount)
    }
}
