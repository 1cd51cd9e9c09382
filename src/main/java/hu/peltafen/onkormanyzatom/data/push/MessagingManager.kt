/*
 * Manages the device side of push messaging: fetching and deleting the FCM token, uploading it
 * with the device's ANDROID_ID, switching topic subscriptions from NotificationSettings, and
 * building one notification channel per message type. As a CoroutineScope on a SupervisorJob with
 * Dispatchers.Default, it runs the blocking Tasks.await calls of registration, unregistration and
 * upload off the caller's thread. The topic methods instead block the thread that calls them.
 * Debug builds use the -dev topic names, keeping them apart from release subscriptions.
 */
package hu.peltafen.onkormanyzatom.data.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.preferences.NotificationSettings
import hu.peltafen.onkormanyzatom.data.service.migz
import hu.peltafen.onkormanyzatom.data.service.RegPushParams
import hu.peltafen.onkormanyzatom.data.service.Rpc
import hu.peltafen.onkormanyzatom.data.service.apiService

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MessagingManager : CoroutineScope {

    /**
     * With a SupervisorJob, one failed launch does not cancel the scope or later launches.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    private const val TAG = "MessagingManager"

    /**
     * Values expected in a message's data["type"]; they select the channel, the category and the
     * type extra sent to MainActivity.
     */
    const val MESSAGE_NORMAL = "general"
    const val MESSAGE_PUBLICATION = "publication"
    const val MESSAGE_ARTICLES = "article"
    const val MESSAGE_PROBLEM = "problem"
    const val MESSAGE_QUESTION = "questionnaire"
    const val MESSAGE_RADIO = "radio"
    const val MESSAGE_EVENT = "event"

    //region notification types
    const val TYPE_NORMAL = "NORMAL"
    const val TYPE_PROBLEM = "Problem"
    const val TYPE_QUESTION = "Questionnaire"
    const val TYPE_ARTICLES = "News"
    const val TYPE_EVENT = "Event"
    const val TYPE_RADIO = "Radio"
    //endregion

    const val TOPIC_EVERYONE_DEV = "everyone-dev"
    const val TOPIC_EVENTS_DEV = "events-dev"
    const val TOPIC_ARTICLES_DEV = "articles-dev"
    const val TOPIC_PROBLEMS_DEV = "problems-dev"
    const val TOPIC_QUESTIONNAIRES_DEV = "questionnaires-dev"

    /**
     * Release topic names; debug builds use the -dev names above instead.
     */
    const val TOPIC_EVERYONE = "everyone"
    const val TOPIC_EVENTS = "events"
    const val TOPIC_PROBLEMS = "problems"
    const val TOPIC_QUESTIONNAIRES = "questionnaires"
    const val TOPIC_ARTICLES = "articles"

    /**
     * Sent with the push token in RegPushParams to identify this device.
     */
    private fun deviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Firebase is initialized before the token is requested. idComplete runs on a
     * Default-dispatcher thread, not the caller's, and only when the token fetch succeeded.
     */
    fun registration(context: Context, settings: NotificationSettings? = null,idComplete: (()->Unit)? = null) {
        FirebaseApp.initializeApp(context)
        launch {
            registerDevice(context,idComplete)
        }
    }

    /**
     * Each topic follows one boolean from settings. Every call blocks until Firebase finishes, so
     * this must run off the main thread. Failures are printed only in debug builds, and the
     * Boolean results are discarded.
     */
    fun subscribeToTopics(settings: NotificationSettings) {
        if (BuildConfig.BUILD_TYPE == "debug") {
            changeSubscription(TOPIC_EVERYONE_DEV, settings.email)
            changeSubscription(TOPIC_ARTICLES_DEV, settings.news)
            changeSubscription(TOPIC_QUESTIONNAIRES_DEV, settings.questionnaires)
            changeSubscription(TOPIC_EVENTS_DEV, settings.events)
            changeSubscription(TOPIC_QUESTIONNAIRES_DEV, settings.questionnaires)
            changeSubscription(TOPIC_PROBLEMS_DEV, settings.problems)
        } else {
            changeSubscription(TOPIC_EVERYONE, settings.email)
            changeSubscription(TOPIC_ARTICLES, settings.news)
            changeSubscription(TOPIC_QUESTIONNAIRES, settings.questionnaires)
            changeSubscription(TOPIC_EVENTS, settings.events)
            changeSubscription(TOPIC_QUESTIONNAIRES, settings.questionnaires)
            changeSubscription(TOPIC_PROBLEMS, settings.problems)
        }
    }

    /**
     * Drops all five topics of the current build type, blocking the same way as subscribeToTopics.
     */
    fun runNotificationUnSubscriptions() {
        if (BuildConfig.BUILD_TYPE == "debug") {
            changeSubscription(TOPIC_EVERYONE_DEV, false)
            changeSubscription(TOPIC_ARTICLES_DEV, false)
            changeSubscription(TOPIC_EVENTS_DEV, false)
            changeSubscription(TOPIC_PROBLEMS_DEV, false)
            changeSubscription(TOPIC_QUESTIONNAIRES_DEV, false)
        } else {
            changeSubscription(TOPIC_EVERYONE, false)
            changeSubscription(TOPIC_ARTICLES, false)
            changeSubscription(TOPIC_EVENTS, false)
            changeSubscription(TOPIC_PROBLEMS, false)
            changeSubscription(TOPIC_QUESTIONNAIRES, false)
        }
    }

    /**
     * Only deletes the FCM token; nothing is sent to the backend here.
     */
    fun unregister( ) {
        launch {
            unregisterDevice()
        }
    }

    /**
     * Fetches the FCM token and hands it on; idComplete runs only once a token was had. Blocks on
     * Tasks.await, so it runs in a launch.
     */
    private fun registerDevice(context: Context, idComplete: (() -> Unit)?) {
        runCatching {
            Tasks.await(FirebaseMessaging.getInstance().token)
        }.onFailure {
            if (BuildConfig.DEBUG) it.printStackTrace()
        }.onSuccess {
            saveAndSendToken(context, it)
            idComplete?.invoke()
        }
    }

    private fun unregisterDevice() {
        runCatching {
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())
        }.onFailure {
            if (BuildConfig.DEBUG) it.printStackTrace()
        }
    }

    /**
     * execute() runs the regPush call synchronously on the coroutine's thread. Only thrown
     * exceptions are caught, and the response is not inspected.
     */
    private fun sendToken(pushIdHash: String, params: RegPushParams) {
        runCatching {
            apiService.regPush(pushIdHash, Rpc("regPush", params)).execute()
        }.onFailure {
            if (BuildConfig.DEBUG) it.printStackTrace()
        }
    }

    /**
     * Reached from registerDevice and from the messaging service's token refresh, possibly before
     * the database is open, hence the lazy init. While UserDBHelper.token is null the push token
     * is neither stored nor sent, so it arrives only through a later registration call.
     */
    fun saveAndSendToken(context: Context,pushToken: String) {

        if(!Database.isInitialized()){
            Database.initDatabase(context)
        }
        if (UserDBHelper.token != null) {
            UserDBHelper.pushToken = pushToken
            val deviceId = deviceId(context)
            val params=RegPushParams(pushToken,deviceId)
            // When migz returns null the push token stays saved locally but is not uploaded.
            val pushIdHash =migz(params)
            if(pushIdHash!=null){
                launch {

                    sendToken(pushIdHash,params)
                }
            }
        }
    }


    /**
     * Returns true only when the Firebase task completed; false means it threw and was logged.
     */
    fun changeSubscription(topic: String, subscribe: Boolean): Boolean {
        return if (subscribe) subscribeToTopic(topic)
        else unsubscribeFromTopic(topic)
    }

    fun subscribeToTopic(topic: String): Boolean {
        return runCatching {
            // Tasks.await throws when called on the main thread, and runCatching turns that into a
            // false result.
            Tasks.await(FirebaseMessaging.getInstance().subscribeToTopic(topic))
        }.onFailure {
            if (BuildConfig.DEBUG) it.printStackTrace()
        }.isSuccess
    }

    fun unsubscribeFromTopic(topic: String): Boolean {
        return runCatching {
            Tasks.await(FirebaseMessaging.getInstance().unsubscribeFromTopic(topic))
        }.onFailure {
            if (BuildConfig.DEBUG) it.printStackTrace()
        }.isSuccess
    }

    /**
     * Registers every MESSAGE_* channel in one call. Creating a channel whose id already exists
     * leaves the user's settings on it unchanged.
     */
    fun createNotificationChannels(context: Context) {
        val list = listOf(
            createNotificationChannel(context, MESSAGE_NORMAL),
            createNotificationChannel(context, MESSAGE_ARTICLES),
            createNotificationChannel(context, MESSAGE_EVENT),
            createNotificationChannel(context, MESSAGE_QUESTION),
            createNotificationChannel(context, MESSAGE_PROBLEM),
            createNotificationChannel(context, MESSAGE_RADIO),
            createNotificationChannel(context, MESSAGE_PUBLICATION)
        )

        NotificationManagerCompat.from(context).createNotificationChannels(list)
    }

    fun createNotificationChannel(context: Context, type: String?): NotificationChannel {
        // Null or unknown types fall back to the normal channel, so "foo" gets the
        // notification_normal_channel id. The ids come from string resources, so changing one
        // creates a new channel rather than renaming the old one.
        val (id: String, name: String) = when (type) {
            MESSAGE_NORMAL -> context.getString(R.string.notification_normal_channel) to context.getString(R.string.notification_normal_channel_name)
            MESSAGE_RADIO -> context.getString(R.string.notification_radio) to context.getString(R.string.notification_radio_name)
            MESSAGE_EVENT -> context.getString(R.string.notification_events) to context.getString(R.string.notification_events_name)
            MESSAGE_PROBLEM -> context.getString(R.string.notification_problems) to context.getString(R.string.notification_problems_name)
            MESSAGE_QUESTION -> context.getString(R.string.notification_questionnaires) to context.getString(R.string.notification_questionnaires_name)
            MESSAGE_ARTICLES -> context.getString(R.string.notification_news) to context.getString(R.string.notification_news_name)
            MESSAGE_PUBLICATION -> context.getString(R.string.notification_publication) to context.getString(R.string.notification_publication_name)
            else -> context.getString(R.string.notification_normal_channel) to context.getString(R.string.notification_normal_channel_name)
        }

        // The channel is only built here, not registered; createNotificationChannels does the
        // registering.
        return NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
    }

}
