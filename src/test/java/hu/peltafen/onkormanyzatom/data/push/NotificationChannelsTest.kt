/*
 * Checks that createNotificationChannels registers exactly the seven expected channel ids with
 * their names, and that asking for the channel of an unknown type yields the general one.
 */
package hu.peltafen.onkormanyzatom.data.push

import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationChannelsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun createNotificationChannelsRegistersTheSevenChannelsAndUnknownTypesUseTheGeneralOne() {
        MessagingManager.createNotificationChannels(context)

        // Mapping id to name means a missing, extra or renamed channel all fail the one equality
        // check below.
        val channels = context.getSystemService(NotificationManager::class.java).notificationChannels
            .associate { it.id to it.name.toString() }
        assertEquals(
            mapOf(
                "general" to "General", "news" to "News", "events" to "Events",
                "questionnaires" to "Questionnaires", "problems" to "Problem reports", "radio" to "Radio",
                "publication" to "Publications"
            ),
            channels
        )
        // An unknown type falls back to the general channel.
        assertEquals("general", MessagingManager.createNotificationChannel(context, "unknown").id)
    }
}
