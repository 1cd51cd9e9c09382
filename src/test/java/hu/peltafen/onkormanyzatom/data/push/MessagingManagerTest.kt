/*
 * Calls each MessagingManager entry point once while FCM is unavailable. It checks that none of
 * them reports success, that the registration callback never runs, and that no launched coroutine
 * dies with an uncaught exception.
 */
package hu.peltafen.onkormanyzatom.data.push

import hu.peltafen.onkormanyzatom.data.preferences.NotificationSettings
import java.util.Collections
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** No Firebase configuration ships, so FirebaseApp does not start and every FCM call fails softly. */
@RunWith(RobolectricTestRunner::class)
class MessagingManagerTest {

    private val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    @Test
    fun withoutFirebaseEverythingFailsSoftly() {
        // A failing coroutine with no handler of its own ends up in the default handler;
        // collecting its exceptions here turns such a crash into a failed assertion.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        var idComplete = false

        assertFalse(MessagingManager.changeSubscription(MessagingManager.TOPIC_ARTICLES, true))
        assertFalse(MessagingManager.changeSubscription(MessagingManager.TOPIC_ARTICLES, false))
        MessagingManager.subscribeToTopics(NotificationSettings(true, true, false, true, false))
        MessagingManager.runNotificationUnSubscriptions()
        MessagingManager.registration(RuntimeEnvironment.getApplication()) { idComplete = true }
        MessagingManager.unregister()
        // Joins every child job of MessagingManager's scope so that the asynchronous calls have
        // finished before the checks.
        runBlocking { MessagingManager.coroutineContext.job.children.forEach { it.join() } }

        assertFalse(idComplete)
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
